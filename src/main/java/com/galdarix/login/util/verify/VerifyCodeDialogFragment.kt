/*
 * Shows a cancelable dialog that hosts a VerifyWebView, loads its page and reports success to a
 * VerifyCodeListener. The request bean is not kept in the fragment: setVerifyCodeBean stores it in
 * the VerifyCodeManager singleton. When the web view posts true on closeLiveData, the listener is
 * told and the dialog dismisses itself. The web view is destroyed in onDestroy.
 */
package com.galdarix.login.util.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.galdarix.login.databinding.DialogFragmentVerifyCodeBinding

class VerifyCodeDialogFragment(private var verifyListener: VerifyCodeListener? = null) : AppCompatDialogFragment() {
    companion object {
        private val TAG = VerifyCodeDialogFragment::class.java.simpleName
    }


    private lateinit var binding: DialogFragmentVerifyCodeBinding
    /**
     * Only true counts as a close, and false is ignored.
     */
    private val close: (Boolean) -> Unit = { closed ->
        if (closed) {
            verifyListener?.onSuccess()
            dismiss()
        }
    }

    fun setVerifyCodeBean(verifyCodeBean: RequestVerifyCodeBean) = apply {
        VerifyCodeManager.instance.updateVerifyCodeBean(verifyCodeBean)
    }

    fun setVerifyListener(verifySuccessCallBack: VerifyCodeListener) = apply {
        this.verifyListener = verifySuccessCallBack
    }


    /**
     * isAdded stops the same fragment from being added twice. Exceptions from show, such as one
     * thrown after state has been saved, are printed rather than thrown.
     */
    fun showDialog(manager: FragmentManager) {
        try {
            if (!isAdded) {
                show(manager, "")
            }
        } catch (ie: Exception) {
            ie.printStackTrace()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentVerifyCodeBinding.inflate(LayoutInflater.from(activity), container, false)
        setupView();
        return binding.root
    }

    override fun onDestroy() {
        binding.verifyWebView.release()
        super.onDestroy()
    }

    private fun setupView() {
        setCancelable(true)
        // The fragment itself is the lifecycle owner, so updates stop once it is destroyed.
        binding.verifyWebView.closeLiveData.observe(this) { close(it) }
        binding.verifyWebView.loadUrl()
    }


    interface VerifyCodeListener {
        fun onSuccess()
    }

}
