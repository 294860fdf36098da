/*
 * Non-cancelable dialog offering two actions, try again and back, each forwarded to its own
 * optional listener. Neither button dismisses the dialog, so each listener decides whether it
 * closes.
 */
package com.seldatec.supervpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.seldatec.supervpn.R

class OrderCheckHawaFaileDialog(context: Context) : Dialog(context, R.style.DialogTranslucentNoTitle) {
    private var btn_tryagain: TextView? = null
    private var btn_back: TextView? = null
    private var onTryAgainApiListener: OnTryAgainApiListener? = null
    private var onBackHomeListener: OnBackHomeListener? = null
    /**
     * Does nothing when no try-again listener has been set.
     */
    fun tryAgainApi() {
        if (onTryAgainApiListener != null) {
            onTryAgainApiListener!!.onTryAgainApiClick()
        }
    }

    interface OnTryAgainApiListener {
        fun onTryAgainApiClick()
    }

    interface OnBackHomeListener {
        fun onBackHomeClick()
    }

    fun setTryAgainApiListener(mClickListener: OnTryAgainApiListener) {
        onTryAgainApiListener = mClickListener
    }

    fun backHome() {
        if (onBackHomeListener != null) {
            onBackHomeListener!!.onBackHomeClick()
        }
    }

    fun setBackHomeListener(mClickListener: OnBackHomeListener) {
        onBackHomeListener = mClickListener
    }

    fun show(context: String) {
        super.show()
    }

    init {
        setContentView(R.layout.dialog_order_check_faile)
        btn_tryagain = findViewById(R.id.ace_order_dialog_tryagain)
        btn_back = findViewById(R.id.ace_order_dialog_back)
        btn_tryagain?.setOnClickListener(View.OnClickListener { tryAgainApi() })
        btn_back?.setOnClickListener(View.OnClickListener { backHome() })
        // Blocks both back press and outside taps, leaving dismissal to code that calls dismiss(),
        // such as a listener.
        setCancelable(false)
    }
}
