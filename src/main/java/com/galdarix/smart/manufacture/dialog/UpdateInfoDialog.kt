/*
 * Shows an app-update prompt with an optional version line, release notes, a store button and a
 * link button. The companion `show` puts version, content and the cancelable flag into the
 * fragment arguments and sets the listener directly on the instance. `onCreateView` reads those
 * arguments back, fills the views and wires each button to the listener. Back-press and
 * outside-touch cancelling are always turned off. The cancelable argument only decides whether the
 * close icon appears and whether store or link clicks may dismiss.
 */
package com.galdarix.smart.manufacture.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galdarix.baselib.R
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.mainlib.widget.RoundCornerTransform
import com.galdarix.smart.manufacture.databinding.DialogUpdateInfoBinding

class UpdateInfoDialog : DialogFragment() {

    private lateinit var dialogBinding: DialogUpdateInfoBinding
    /**
     * Defaults to true and keeps that value when the fragment has no arguments; otherwise it is
     * overwritten from the "cancelable" argument in onCreateView.
     */
    private var cancelable = true
    private var listener: OnBtnClickListener? = null

    interface OnBtnClickListener {

        /**
         * return true to dismiss the dialog when it is cancelable, false to keep it
         */
        fun onStoreClick(): Boolean

        /**
         * Same contract as onStoreClick: returning true lets a cancelable dialog dismiss, and
         * false keeps it open.
         */
        fun onLinkClick(): Boolean

        /**
         * Called just before the close icon dismisses the dialog; the icon exists only when the
         * dialog is cancelable.
         */
        fun onCloseClick()
    }

    companion object {
        /**
         * The manager must be non-null, because `!!` throws otherwise. A null or empty version
         * hides the version line, and null content is shown as empty text.
         */
        fun show(
            manager: FragmentManager?,
            version: String?,
            content: CharSequence?,
            cancelable: Boolean,
            listener: OnBtnClickListener?
        ) {
            val dialog = UpdateInfoDialog()
            val bundle = Bundle()
            bundle.putString("version", version)
            bundle.putCharSequence("content", content)
            bundle.putBoolean("cancelable", cancelable)
            // The listener goes on the instance field rather than into the Bundle, so it is
            // available only on this instance.
            dialog.setOnBtnClickListener(listener)
            dialog.arguments = bundle
            dialog.show(manager!!, "UpdateInfoDialog")
        }
    }

    private fun setOnBtnClickListener(listener: OnBtnClickListener?) {
        this.listener = listener
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        CommonUtil.initDialog(dialog)
        dialogBinding = DialogUpdateInfoBinding.inflate(layoutInflater)
        if (arguments != null) {
            val version = arguments!!.getString("version")
            val content = arguments!!.getCharSequence("content")
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the version
            // view.
            if (TextUtils.isEmpty(version)) {
                dialogBinding.tvVersion.visibility = View.GONE
            } else {
                dialogBinding.tvVersion.visibility = View.VISIBLE
                dialogBinding.tvVersion.text = version
            }
            dialogBinding.tvContent.text = content ?: ""
            cancelable = arguments!!.getBoolean("cancelable")
        } else {
            dialogBinding.tvVersion.text = ""
            dialogBinding.tvContent.text = ""
        }
        val options = RequestOptions()
            .transform(RoundCornerTransform(requireContext(), R.dimen.dp_6, RoundCornerTransform.CornerType.TOP))
        Glide.with(dialogBinding.ivTopBg).load(com.galdarix.smart.manufacture.R.drawable.ic_update_dialog).apply(options)
            .into(dialogBinding.ivTopBg)
        // Always blocks back-press and outside-touch cancelling, even when cancelable is true;
        // only the buttons and the close icon can dismiss.
        setCancelable(false)
        val language = getLanguage()
        if (language != null) {
            dialogBinding.btnStore.text = language.gtM_updateFromStore
            dialogBinding.btnLink.text = language.gtM_updateByLink
        }
        // The store button is offered only when an app store is available; otherwise the link
        // button is the sole update action.
        if (CommonUtil.isAppStoreAvailable(requireContext())) {
            dialogBinding.btnStore.visibility = View.VISIBLE
            dialogBinding.btnStore.setOnClickListener {
                // A missing listener counts as true. With cancelable true and no listener, a click
                // dismisses; with cancelable false, nothing dismisses whatever the return value.
                val invoke = listener?.onStoreClick() ?: true
                if (cancelable && invoke) {
                    dismiss()
                }
            }
        } else {
            dialogBinding.btnStore.visibility = View.GONE
        }
        dialogBinding.btnLink.setOnClickListener {
            val invoke = listener?.onLinkClick() ?: true
            if (cancelable && invoke) {
                dismiss()
            }
        }
        if (cancelable) {
            dialogBinding.ivClose.visibility = View.VISIBLE
            dialogBinding.ivClose.setOnClickListener {
                listener?.onCloseClick()
                dismiss()
            }
        } else {
            dialogBinding.ivClose.visibility = View.GONE
        }
        return dialogBinding.root
    }
}
