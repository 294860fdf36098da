/*
 * Loading dialog that shows a message set through show(text) and a cancel view that dismisses it;
 * setOnCancelListener swaps that view's handler so the listener runs before dismissal, and
 * hideCancelButton removes the view from layout.
 */
package com.seldatec.supervpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.seldatec.supervpn.R

class LoadingHawaDialog(context: Context) : Dialog(context, R.style.DialogTranslucentNoTitle) {
    private val tv_message: TextView
    private val btn_cancel: View
    fun show(text: String) {
        tv_message.text = text
        super.show()
    }

    fun hideCancelButton() {
        btn_cancel.visibility = View.GONE
    }

    /**
     * Without super, the listener is tied only to the cancel view, not to the Dialog's own cancel
     * path.
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        btn_cancel.setOnClickListener {
            listener?.onCancel(this@LoadingHawaDialog)
            dismiss()
        }
    }

    init {
        setContentView(R.layout.swift_dialog_loading)
        tv_message = findViewById(R.id.tv_message)
        btn_cancel = findViewById(R.id.btn_cancel)
        btn_cancel.setOnClickListener(View.OnClickListener { dismiss() })
        setCanceledOnTouchOutside(false)
    }
}
