/*
 * Builds a centered privacy-policy dialog that shows a message with tappable links and two
 * buttons, and routes taps to a listener that the caller supplies. The first showDialog call
 * builds the dialog without showing it; a later showDialog or show call displays the built dialog.
 * Each button notifies the listener first and then dismisses, and the dialog is kept for reuse.
 */
package com.galdarix.login.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.galdarix.mainlib.R
import com.galdarix.mainlib.utils.ktx.getLanguage

class DialogPrivacyPolicy() {
    private var dialog: Dialog? = null
    private var clickListener: OnClickListener? = null
    private var contentView: View? = null

    /**
     * Returns this for chaining; with no listener set, taps only dismiss the dialog.
     */
    fun setClickListener(clickListener: OnClickListener): DialogPrivacyPolicy {
        this.clickListener = clickListener
        return this
    }

    @SuppressLint("MissingInflatedId")
    fun showDialog(activity: Activity, message: CharSequence?): DialogPrivacyPolicy {
        // If the activity is finishing and nothing is built yet, the else branch runs on a null
        // dialog and does nothing.
        if (dialog == null && !activity.isFinishing) {
            dialog = Dialog(activity, R.style.dialogTransparent)
            val inflater = LayoutInflater.from(activity)
            contentView = inflater.inflate(com.galdarix.login.R.layout.dialog_privacy_policy, null)
            val textView = contentView?.findViewById<TextView?>(com.galdarix.login.R.id.tv_two_title)
            val back = contentView?.findViewById<TextView?>(com.galdarix.login.R.id.tv_back)
            val submit = contentView?.findViewById<TextView?>(com.galdarix.login.R.id.tv_stay)
            val language = getLanguage()
            // When getLanguage returns null, the buttons keep their layout text.
            language?.let {
                back?.text = it.gtM_refuse
                submit?.text = it.gtM_agree
            }
            textView?.text = message
            // Lets clickable spans in the message respond to taps.
            textView?.movementMethod = LinkMovementMethod.getInstance()
            textView?.highlightColor = activity.resources.getColor(R.color.trans00_black)
            back?.setOnClickListener { onCancelClicked(it) }
            submit?.setOnClickListener { onConfirmClicked(it) }
            contentView?.let { dialog?.setContentView(it) }
            dialog?.setCanceledOnTouchOutside(false)
            // The back key still cancels the dialog, and that path calls neither listener method.
            dialog?.setCancelable(true)
            dialog?.window?.setGravity(Gravity.CENTER)
            val displayMetrics = activity.resources.displayMetrics
            val window = dialog?.window
            // The content width is the full screen minus 150 px of padding on each side, so a 1080
            // px screen leaves 780 px for content.
            window?.decorView?.setPadding(150, 0, 150, 0)
            val layoutParams = window?.attributes
            layoutParams?.width = displayMetrics.widthPixels
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = layoutParams

        } else {
            dialog?.show()
        }
        return this
    }

    private fun onConfirmClicked(view: View?) {
        clickListener?.click()
        dialog?.dismiss()
    }

    private fun onCancelClicked(view: View?) {
        clickListener?.cancel()
        dialog?.dismiss()
    }

    fun show() {
        if (dialog != null && dialog != null) {
            dialog?.show()
        }
    }

    interface OnClickListener {
        fun click()
        fun cancel()
    }
}
