/*
 * Shows a confirm/cancel dialog built from the same argument keys as CommonDialog: "title",
 * "content", "left_btn", "right_btn" and "cancelable". It reads them in onCreateView and wires the
 * buttons and dismiss callback to the listener fields. Unlike CommonDialog, it has no localized
 * label fallback. Confirm closes the dialog only when it is cancelable.
 */
package com.galdarix.mainlib.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galdarix.mainlib.databinding.LayoutCommonDialog2Binding
import com.galdarix.mainlib.utils.CommonUtil

/**
 *  Dialog组件 不与contentView组件化
 */
class CommonDialog2 : DialogFragment() {

    private lateinit var dialogBinding: LayoutCommonDialog2Binding
    private var btnClickListener: OnBtnClickListener? = null
    private var dismissListener: OnDialogDismissListener? = null
    private var cancelable: Boolean = true

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        CommonUtil.initDialog(dialog)
        dialogBinding = LayoutCommonDialog2Binding.inflate(layoutInflater)

        arguments?.apply {
            val title = getString("title")
            val content = getCharSequence("content")
            if (TextUtils.isEmpty(title)) {
                dialogBinding.titleText.visibility = View.GONE
            } else {
                dialogBinding.titleText.visibility = View.VISIBLE
                dialogBinding.titleText.text = title
            }
            dialogBinding.contentText.text = content ?: ""

            val leftBtn = getString("left_btn")
            // No fallback here: an empty label leaves whatever text the layout gives the cancel
            // button.
            if (!TextUtils.isEmpty(leftBtn)) {
                dialogBinding.cancelButton.text = leftBtn
            }

            val rightBtn = getString("right_btn")
            if (!TextUtils.isEmpty(rightBtn)) {
                dialogBinding.confirmButton.text = rightBtn
            }

            // Defaults to false when the key is absent.
            cancelable = getBoolean("cancelable")

        } ?: run {
            dialogBinding.titleText.text = ""
            dialogBinding.contentText.text = ""
        }

        isCancelable = cancelable

        dialogBinding.confirmButton.setOnClickListener { view ->
            val isDismiss = btnClickListener?.onConfirmClick() ?: true
            // With cancelable false, confirm never dismisses, even when the listener returns true.
            // isCancelable is false too, so only a dismiss call from outside closes the dialog.
            if (cancelable && isDismiss) {
                dismiss()
            }
        }

        if (cancelable) {
            dialogBinding.cancelButton.visibility = View.VISIBLE
            dialogBinding.cancelButton.setOnClickListener { view ->
                btnClickListener?.onCancelClick()
                dismiss()
            }
        } else {
            dialogBinding.cancelButton.visibility = View.GONE
        }

        // Forwards to onDismiss because this listener replaces the one DialogFragment set on its
        // dialog.
        dialog?.setOnDismissListener {
            dismissListener?.onDialogDismiss()
            this@CommonDialog2.onDismiss(it)
        }

        return dialogBinding.root
    }

    interface OnBtnClickListener {
        fun onConfirmClick(): Boolean
        fun onCancelClick()
    }

    interface OnDialogDismissListener {
        fun onDialogDismiss()
    }

}
