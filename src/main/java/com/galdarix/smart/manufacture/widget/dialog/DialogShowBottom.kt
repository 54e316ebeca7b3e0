/*
 * Bottom dialog offering to call a number. The first show builds it once, pinned to the bottom at
 * full width, and later calls only reshow it. Tapping the number forwards to the listener's
 * callPhone without dismissing, while cancel, back and outside touches close it.
 */
package com.galdarix.smart.manufacture.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.galdarix.smart.manufacture.R

class DialogShowBottom {
    private var dialog: Dialog? = null
    /**
     * Optional. While it is null, tapping the number does nothing.
     */
    private var listener = null as OnBottomClickListener?

    fun dismiss() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    fun setListener(listener: OnBottomClickListener): DialogShowBottom {
        this.listener = listener
        return this
    }

    fun show(activity: Activity, tel: String, cancel: String): DialogShowBottom {
        // Builds only on the first call and only while the activity is not finishing. If the
        // activity is finishing and nothing was built, the call does nothing.
        if (dialog == null && !activity.isFinishing) {
            dialog = Dialog(activity, R.style.dialogTransparent)
            val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_show_buttom, null)
            val tvTel = inflate.findViewById<TextView>(R.id.tv_tel)!!
            val tvCancel = inflate.findViewById<TextView>(R.id.btn_cancel)!!
            tvCancel.text = cancel
            tvTel.text = "Call: $tel"
            tvTel.setOnClickListener {
                listener?.callPhone() }
            tvCancel.setOnClickListener { dialog!!.dismiss() }
            dialog!!.setContentView(inflate)
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.setCancelable(true)
            val dialogWindow = dialog!!.getWindow()!!
            dialogWindow.setGravity(Gravity.BOTTOM)
            // Width, height and zero decor padding are applied after show, so the content spans
            // the full screen width.
            dialog!!.show()
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            val lp = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
        } else {
            dialog?.show()
        }
        return this
    }


    interface OnBottomClickListener {
        fun callPhone()
    }

}
