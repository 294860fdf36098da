/*
 * Dialog that lists protocol names in a RecyclerView and records which one the user taps. The view
 * is built in init, but the adapter is created only in show(list), so show must be called with the
 * list before any item click can arrive. A tap updates the adapter's selection, marks that model
 * in the shared list as SELECT, notifies the listener with the position and maps the position to a
 * protocol name string.
 */
package com.seldatec.supervpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldatec.base.model.ProtocolHawaNameModel
import com.seldatec.base.views.RecyclerViewReal
import com.seldatec.supervpn.R
import com.seldatec.supervpn.ui.adapter.HawaSelectProtocolAdapter

class HawaSelectProtocolDialog(context: Context) : Dialog(context, R.style.DialogTranslucentNoTitle),
    HawaSelectProtocolAdapter.OnItemClickListener {
    private var select_dialog_protocol_close: ImageView? = null
    private var recycler_view: RecyclerViewReal? = null
    private var adapter: HawaSelectProtocolAdapter? = null
    private var selectProtocolListener: SelectProtocalListener? = null
    private var selectPosition = 0
    private var mProtocolList: List<ProtocolHawaNameModel> = ArrayList()
    private var switchProtocolName = "automatic"
    /**
     * Positions 0, 1 and 2 each get their own name; every other position, for example 3 or 5,
     * falls into the last branch.
     */
    override fun onItemClick(view: View?, postion: Int) {
        selectPosition = postion
        adapter!!.select(postion)
        // Mutates the list object given to show, so the caller sees the change; this method itself
        // leaves other items' status untouched.
        mProtocolList[selectPosition].selectStatus = HawaSelectProtocolAdapter.State.SELECT
        if (selectProtocolListener != null) {
            selectProtocolListener!!.onSelectClick(postion)
        }
        if (postion == 0) {
            switchProtocolName = "automatic"
        } else if (postion == 1) {
            switchProtocolName = "openvpn"
        } else if (postion == 2) {
            switchProtocolName = "wiregurad"
        } else {
            switchProtocolName = "ikev2"
        }
    }

    interface SelectProtocalListener {
        fun onSelectClick(postion: Int)
    }

    fun setSelectListener(mClickListener: SelectProtocalListener?) {
        selectProtocolListener = mClickListener
    }

    fun show(protocolNameList: List<ProtocolHawaNameModel>) {
        mProtocolList = protocolNameList
        adapter = HawaSelectProtocolAdapter(protocolNameList)
        recycler_view!!.adapter = adapter
        adapter!!.setmClickListener(this)
        super.show()
    }

    init {
        setContentView(R.layout.hawa_dialog_select_protocol)
        select_dialog_protocol_close = findViewById(R.id.select_dialog_protocol_close)
        recycler_view = findViewById(R.id.select_dialog_protocol_recycler)
        recycler_view?.layoutManager = LinearLayoutManager(context)
        //关闭按钮，关闭Dialog
        select_dialog_protocol_close?.setOnClickListener(View.OnClickListener { dismiss() })
        // Taps outside are ignored; the close icon calls dismiss().
        setCanceledOnTouchOutside(false)
    }
}
