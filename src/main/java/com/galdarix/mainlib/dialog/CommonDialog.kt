/*
 * Shows a confirm/cancel dialog with an optional title and content. showDialog packs the texts and
 * the cancelable flag into the fragment arguments, puts the listeners straight on the new
 * instance, and shows it. onCreateView reads the arguments back, fills the views, and uses
 * localized labels from getLanguage for any empty button label. The click and dismiss handlers
 * then pass events to the listeners.
 */
package com.galdarix.mainlib.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.databinding.LayoutCommonDialogBinding
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ktx.getLanguage

/**
 *  Dialog组件 不与contentView组件化
 */
class CommonDialog : DialogFragment() {

    private lateinit var dialogBinding: LayoutCommonDialogBinding
    private var btnClickListener: OnBtnClickListener? = null
    private var dismissListener: OnDialogDismissListener? = null
    private var cancelable: Boolean = true

    /**
     * Lazy, so getLanguage runs at most once, and only when a button label has to fall back to the
     * localized text.
     */
    private val languageDataBean : LanguageDataBean? by lazy {
        getLanguage()
    }

    companion object {
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager?,
            title: String?,
            content: CharSequence?,
            onBtnClickListener: OnBtnClickListener?
        ) {
            // No custom labels are passed here, so both buttons show the localized labels; the
            // dialog is cancelable and has no dismiss listener.
            showDialog(
                fragmentManager, title, content, null, null,
                true, onBtnClickListener
            )
        }

        fun showDialog(
            fragmentManager: FragmentManager?,
            title: String?,
            content: CharSequence?,
            leftBtnStr: String? = null,
            rightBtnStr: String? = null,
            cancelable: Boolean = true,
            onBtnClickListener: OnBtnClickListener? = null,
            onDialogDismissListener: OnDialogDismissListener? = null
        ) {
            val dialog = CommonDialog()

            val bundle = Bundle()
            // These keys must match the ones read back in onCreateView.
            bundle.putString("title", title)
            bundle.putCharSequence("content", content)
            bundle.putString("left_btn", leftBtnStr)
            bundle.putString("right_btn", rightBtnStr)
            bundle.putBoolean("cancelable", cancelable)

            // The listeners are not in the bundle; they live only on this instance.
            dialog.dismissListener = onDialogDismissListener
            dialog.btnClickListener = onBtnClickListener

            dialog.arguments = bundle

            // fragmentManager must be non-null; the !! throws otherwise.
            dialog.show(fragmentManager!!, "CommonDialog")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        CommonUtil.initDialog(dialog)
        dialogBinding = LayoutCommonDialogBinding.inflate(layoutInflater)

        arguments?.apply {
            val title = getString("title")
            val content = getCharSequence("content")
            // TextUtils.isEmpty treats null and "" alike, so the title view is hidden in either
            // case.
            if (TextUtils.isEmpty(title)) {
                dialogBinding.titleText.visibility = View.GONE
            } else {
                dialogBinding.titleText.visibility = View.VISIBLE
                dialogBinding.titleText.text = title
            }
            dialogBinding.contentText.text = content ?: ""

            val leftBtn = getString("left_btn")
            if (!TextUtils.isEmpty(leftBtn)) {
                dialogBinding.cancelButton.text = leftBtn
            } else {
                // When the bean is null, the safe call yields null and the button text is cleared.
                dialogBinding.cancelButton.text = languageDataBean?.gtM_cancel
            }

            val rightBtn = getString("right_btn")
            if (!TextUtils.isEmpty(rightBtn)) {
                dialogBinding.confirmButton.text = rightBtn
            } else {
                dialogBinding.confirmButton.text = languageDataBean?.gtM_confirm
            }

            // getBoolean returns false for an absent key; showDialog always writes it.
            cancelable = getBoolean("cancelable")

        } ?: run {
            dialogBinding.titleText.text = ""
            dialogBinding.contentText.text = ""
        }

        // Controls whether back press and outside touch can close the dialog.
        isCancelable = cancelable

        dialogBinding.confirmButton.setOnClickListener { view ->
            val isDismiss = btnClickListener?.onConfirmClick() ?: true
            // Confirm closes when the listener returns true, or there is no listener; a listener
            // that returns false keeps the dialog open.
            if (isDismiss) {
                dismiss()
            }
        }

        // A non-cancelable dialog hides the cancel button, so confirm is the only way out through
        // the UI.
        if (cancelable) {
            dialogBinding.cancelButton.visibility = View.VISIBLE
            dialogBinding.cancelButton.setOnClickListener { view ->
                btnClickListener?.onCancelClick()
                dismiss()
            }
        } else {
            dialogBinding.cancelButton.visibility = View.GONE
        }

        // Setting this listener replaces the one DialogFragment put on its dialog, so onDismiss is
        // called by hand to keep the fragment's own dismiss handling.
        dialog?.setOnDismissListener { dialogInterface ->
            dismissListener?.onDialogDismiss()
            this@CommonDialog.onDismiss(dialogInterface)
        }

        return dialogBinding.root
    }

    /**
     * The Boolean from onConfirmClick decides whether confirm closes the dialog.
     */
    interface OnBtnClickListener {
        fun onConfirmClick(): Boolean
        fun onCancelClick()
    }

    interface OnDialogDismissListener {
        fun onDialogDismiss()
    }

}
