/*
 * Confirmation dialog for logging out: show(text) fills the message, the cancel button dismisses,
 * and the logout button forwards to OnLogOutListener if one was set. The logout tap does not
 * dismiss, so closing is left to the listener or the user.
 */
package com.seldatec.supervpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.seldatec.supervpn.R

class LogOutHawaEmailDialog(context: Context) : Dialog(context, R.style.DialogTranslucentNoTitle) {
    private var btn_cancel: TextView? = null
    private var btn_logout: TextView? = null
    private var tv_dialog_context: TextView? = null
    fun logout() {
        if (onLogOutListener != null) {
            onLogOutListener!!.onLogoutClick()
        }
    }

    interface OnLogOutListener {
        fun onLogoutClick()
    }

    fun setLogOutListener(mClickListener: OnLogOutListener) {
        onLogOutListener = mClickListener
    }

    fun show(context: String) {
        tv_dialog_context?.text = context
        super.show()
    }

    /**
     * Null until setLogOutListener is called; logout() then does nothing.
     */
    private var onLogOutListener: OnLogOutListener? = null

    init {
        setContentView(R.layout.swift_dialog_logout_email)
        btn_cancel = findViewById(R.id.btn_cancel)
        btn_logout = findViewById(R.id.btn_logout)
        tv_dialog_context = findViewById(R.id.tv_dialog_context)
        btn_cancel?.setOnClickListener(View.OnClickListener { dismiss() })
        btn_logout?.setOnClickListener(View.OnClickListener { logout() })
        setCanceledOnTouchOutside(false)
    }
}
