/*
 * Prompt dialog with a title, a message and one action button; the label, texts and an integer
 * code are set on each show call. Tapping the button passes the code stored by the latest show to
 * the registered OnBtnClickListener, and the dialog stays open because that handler does not
 * dismiss. The close icon dismisses by default, or runs a cancel listener first once
 * setOnCancelListener is called.
 */
package com.seldatec.supervpn.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.seldatec.supervpn.R

class HwaGuideBugVipDialog(context: Context) : Dialog(context, R.style.DialogTranslucentNoTitle) {
    private var btn_pay_vip: TextView? = null
    private var tv_dialog_context: TextView? = null
    private var tv_dialog_title: TextView? = null
    private var dialog_img_close: ImageView? = null
    /**
     * Written by show and read when the button is tapped, so it holds the value from the latest
     * show call, or 0 before any.
     */
    private var code = 0
    private var onBtnClickListener: OnBtnClickListener? = null
    fun payVip(code: Int) {
        if (onBtnClickListener != null) {
            onBtnClickListener!!.onBtnClick(code)
        }
    }

    interface OnBtnClickListener {
        fun onBtnClick(code: Int)
    }

    fun setmBtnClickListener(mClickListener: OnBtnClickListener) {
        onBtnClickListener = mClickListener
    }

    fun show(title: String, text: String, context: String, code: Int) {
        btn_pay_vip?.text = text
        tv_dialog_title?.text = title
        tv_dialog_context?.text = context
        this.code = code
        super.show()
    }

    init {
        setContentView(R.layout.swift_dialog_guided_bugvip)
        btn_pay_vip = findViewById(R.id.btn_pay_vip)
        tv_dialog_context = findViewById(R.id.tv_dialog_context)
        tv_dialog_title = findViewById(R.id.tv_dialog_title)
        dialog_img_close = findViewById(R.id.dialog_img_close)
        dialog_img_close?.setOnClickListener(View.OnClickListener { dismiss() })
        btn_pay_vip?.setOnClickListener(View.OnClickListener {
            payVip(code)
        })
        setCanceledOnTouchOutside(false)
    }

    fun hideCancelButton() {
        dialog_img_close?.setVisibility(View.GONE)
    }

    /**
     * Does not call super: it replaces the close icon's click handler, so the listener runs only
     * on that tap, followed by dismiss().
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        dialog_img_close?.setOnClickListener(View.OnClickListener {
            listener?.onCancel(this@HwaGuideBugVipDialog)
            dismiss()
        })
    }
}
