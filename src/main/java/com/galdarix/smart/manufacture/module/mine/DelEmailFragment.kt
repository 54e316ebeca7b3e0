/*
 * Runs an account-deletion flow confirmed by email. The user enters an address and requests a code
 * through a reused VerifyCodeDialogFragment, which on success starts a 180-second resend
 * countdown. tvNext is enabled only while both the address and code fields are non-empty. Pressing
 * it sends both values through SCaptchaViewModel2; a successful reply opens a confirmation dialog,
 * and accepting that calls deleteAccount. A successful deletion ends every activity, routes to the
 * login screen, and clears the stored session and local user data.
 */
package com.galdarix.smart.manufacture.module.mine

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.login.R
import com.galdarix.login.databinding.LoginFragmentMailBinding
import com.galdarix.login.util.verify.RequestVerifyCodeBean
import com.galdarix.login.util.verify.VerifyCodeDialogFragment
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseActivityManager
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.module.viewmodel.staff.SCaptchaViewModel2
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.NewMailDeleteAccountViewModel
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver

class DelEmailFragment : BaseFragment() {

    private lateinit var binding: LoginFragmentMailBinding
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private var timer: CountDownTimer? = null
    private lateinit var deleteAccountViewModel: NewMailDeleteAccountViewModel
    /**
     * Computed on first use; every read goes through ?., so a missing bean leaves labels and hints
     * null instead of throwing.
     */
    private val languageDataBean by lazy {
        getLanguage()
    }


    private
    var mail: String? = null
    private
    /**
     * The address is pre-filled only when the caller passes true here together with a usable mail
     * value.
     */
    var fromSet: Boolean? = false
    private lateinit var captchaViewModel2: SCaptchaViewModel2
    private var verificationCode: String? = null
    private val logTag = "EmailFragment"

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginFragmentMailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {
        // toString() on a missing argument returns the text "null" rather than null, which is why
        // the check below also rejects that exact text.
        mail = arguments?.get("mail").toString()
        fromSet = arguments?.get("fromSet") as Boolean?
        if (mail != null && !TextUtils.isEmpty(mail) && fromSet == true && "null" != mail) {
            binding.etMail.setText(mail)
        }
        //这里我把几个输入框的Text变化做了监听，当各自都发生了变化，就执行相应的操作
        val mail1 = binding.etMail.text.toString()
        val vercode = binding.etVerycode.text.toString()

        // Sets the initial button state, so a pre-filled address with an empty code still leaves
        // tvNext disabled.
        updateButtonState(mail1, vercode)
        binding.etVerycode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            // Both watchers re-read both fields after any edit, so the button state never depends
            // on which field changed.
            override fun afterTextChanged(s: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                val mail = binding.etMail.text.toString()
                val vercode = binding.etVerycode.text.toString()
                updateButtonState(mail, vercode)
            }
        })

        binding.etMail.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                val mail = binding.etMail.text.toString()
                val vercode = binding.etVerycode.text.toString()
                updateButtonState(mail, vercode)
            }
        })
    }

    override fun initViews() {
        // NewInstanceFactory builds a new instance directly without a ViewModelStore, so these
        // view models are not shared or retained by the framework.
        captchaViewModel2 = ViewModelProvider.NewInstanceFactory().create(
            SCaptchaViewModel2::class.java
        )
        deleteAccountViewModel = ViewModelProvider.NewInstanceFactory().create(
            NewMailDeleteAccountViewModel::class.java
        )
        binding.btnVerify.text = languageDataBean?.gtM_getCode
        binding.etMail.hint = languageDataBean?.gtM_enterYourEmail
        binding.etVerycode.hint = languageDataBean?.gtM_enterVerificationCode
        binding.tvNext.text = languageDataBean?.gtM_verify
        binding.txtMail.text = languageDataBean?.gtM_email
        binding.tvInfo.text = languageDataBean?.gtM_weWillSendYouAn

        binding.btnVerify.setOnClickListener {
            showVerifyCodeDialog()
        }

        binding.tvNext.setOnClickListener {
            verifyCaptcha()
        }
    }

    /**
     * Checks that the address is non-empty, then that the code is non-empty, and only then shows
     * the progress dialog and submits both values. The captcha observer dismisses the progress
     * dialog.
     */
    private fun verifyCaptcha() {
        //校检邮箱
        if (!validateMail()) return
        verificationCode = binding.etVerycode.text.toString()
        val mail = binding.etMail.text.toString()
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showToast(activity, languageDataBean?.gtM_enterYourName)
            return
        }
        ProgressDialog.showProgress(activity)
        val bean = VerifyCd()
        bean.email = mail
        bean.verificationCode = verificationCode
        // Observing with the fragment as owner stops updates once the fragment is destroyed. Each
        // tap observes a newly returned LiveData.
        captchaViewModel2.sendCaptchaV2(bean).observe(this, captchaObserver
        )
    }

    /**
     * On success the user must still confirm in a dialog before anything is deleted. Errors go to
     * the shared API error handler with the server message and code.
     */
    private val captchaObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        //封装了返回bean的字段和公共的错误处理方式
        if (it.isSuccess) {
            activity?.let { con ->
                showConfirmDialog(con)
            }
        } else {
            CommonUtil.handleApiError(
                activity,
                it.msg,
                it.ecode
            )
        }
    }

    /**
     * Requires a non-empty address before opening the code dialog. The countdown starts only from
     * the dialog's success callback, not when the dialog is shown.
     */
    private fun showVerifyCodeDialog() {
        if (!validateMail()) return
        val mail = binding.etMail.text.toString()
        val bena = RequestVerifyCodeBean(email = mail, sendType = true, register = false)
        // The same dialog object is reused, so the bean and listener are set again on every call
        // before it is shown.
        getVerifyCodeDialog()
            .setVerifyCodeBean(bena)
            .setVerifyListener(object : VerifyCodeDialogFragment.VerifyCodeListener {
                override fun onSuccess() {
                    binding.etMail.requestFocus()
                    startCountDown()
                }
            }).showDialog(childFragmentManager)
    }

    /**
     * Created on the first getVerifyCodeDialog call and reused after that.
     */
    private val verifyCodeDialogLazy = lazy { createVerifyCodeDialog() }
    private fun createVerifyCodeDialog() =
        VerifyCodeDialogFragment()

    private val sendCodeObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        //封装了返回bean的字段和公共的错误处理方式
        if (it.isSuccess) {
            ToastUtil.showToast(activity, it.msg)
            binding.etMail.requestFocus()
            startCountDown()
        } else {
            CommonUtil.handleApiError(
                activity,
                it.msg,
                it.ecode
            )
        }
    }

    /**
     * On success, the observer ends every activity tracked by BaseActivityManager and opens the
     * login route with FLAG_ACTIVITY_CLEAR_TASK. It then empties the stored token, full name and
     * login id, deletes the local user record, and finishes the host. Both success and failure
     * report a tracking status, true or false, under the same event key.
     */
    private val deleteAccountObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            ToastUtil.showToastResId(activity, com.galdarix.smart.manufacture.R.string.txt_delete_account_success)
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0011", true)
            BaseActivityManager.getInstance().finishAll()
            ARouter.getInstance().build("/login/activity/NewLoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
            PreferenceUtil.suserToken = ""//清空用户token
            PreferenceUtil.sfullname = "" //清空昵称
            PreferenceUtil.suserLoginId = "" //清空用户loginid

            AppDb.getInstance().sUserDao().deleteUser() //清空本地缓存（本地value存值）的用户信息

            activity?.finish()
        } else {
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0011", false)
            CommonUtil.handleApiError(
                activity,
                it.msg,
                it.ecode
            )
        }
    }

    /**
     * Called only from the confirmation dialog's callback. The progress dialog shown here is
     * dismissed by deleteAccountObserver.
     */
    fun deleteAccount() {
        ProgressDialog.showProgress(activity)
        deleteAccountViewModel.deleteAccountByMail().observe(this, deleteAccountObserver)
    }


    private fun showConfirmDialog(con: FragmentActivity) {
        val s = StringBuilder()
        s.append(resources.getString(R.string.txt_delete_account_tips1))
        s.append("\n")
        val i = s.length
        s.append(resources.getString(R.string.txt_delete_account_tips2))
        val i1 = s.length
        val text = SpannableStringBuilder(s)
        text.setSpan(
            ForegroundColorSpan(resources.getColor(com.galdarix.smart.manufacture.R.color.red_eb4141)),
            i,
            i1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The callback receives true when the user accepts. Only then does deletion start; any
        // other answer just closes the dialog.
        DialogDriver(
            con,
            languageDataBean?.gtM_doYouReallyWantTo.toString(),
            true
        ) { t ->
            if (t) {
                deleteAccount()
            }
        }.apply {
            // Cancelling by back press or by an outside touch is turned off, so the dialog can
            // only be closed through its own buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * Only checks for an empty address, with no format check. An empty value shows a toast and
     * returns false, which stops both callers.
     */
    private fun validateMail(): Boolean {
        val mail = binding.etMail.text.toString()
        return when {
            TextUtils.isEmpty(mail) -> {
                ToastUtil.showToastResId(activity, R.string.login_mail_is_null)
                false
            }
            else -> {
                binding.etMail.setText(mail)
                true
            }
        }
    }


    override fun request() {
        Log.e(tag, "request")
    }

    /**
     * Both values must be non-empty to enable tvNext. Each state also swaps between two background
     * drawables.
     */
    private fun updateButtonState(mail: String, vercode: String) {
        if (!TextUtils.isEmpty(mail) && !TextUtils.isEmpty(vercode)) {
            binding.tvNext.isEnabled = true
            binding.tvNext.setBackgroundDrawable(resources.getDrawable(R.drawable.login_blue_btn_bg2))
        } else {
            binding.tvNext.isEnabled = false
            binding.tvNext.setBackgroundDrawable(
                resources.getDrawable(R.drawable.login_rrect_radius8dp_bluec2d4ff_bg))

        }
    }

    private fun startCountDown() {
        // Runs for 180000 ms and ticks every 1000 ms. For example, 179400 ms remaining divided by
        // 1000 gives 179, so the button shows "179" plus the login_ss suffix.
        timer = object : CountDownTimer(180000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks can arrive after the fragment is detached, and getString and binding need
                // it to be attached.
                if (isAdded) {
                    binding.btnVerify.text =
                        (millisUntilFinished / 1000).toString() + getString(R.string.login_ss)
                }
            }

            // Re-enables the code button and restores its label only if the fragment is still
            // attached when time runs out.
            override fun onFinish() {
                if (isAdded) {
                    binding.btnVerify.isEnabled = true
                    binding.btnVerify.text = getString(R.string.login_txt_get_code)
                    cancel() // 当计时完成时取消定时器
                }
            }
        }.start()

        // The button is disabled right after the timer starts and stays that way until onFinish
        // enables it again.
        if (isAdded) {
            binding.btnVerify.isEnabled = false
        }
    }

    override fun onDestroy() {
        // Stops pending ticks before teardown, so no callbacks reach this fragment after it is
        // destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    private fun getVerifyCodeDialog() = verifyCodeDialogLazy.value
    /**
     * This is an instance method, so a DelEmailFragment must already exist to call it. The bundle
     * keys "fromSet" and "mail" are the ones initData reads.
     */
    fun newInstance(fromSet: Boolean, mail: String): DelEmailFragment {
        val DelEmailFragment = DelEmailFragment()
        val bundle = Bundle()
        bundle.putBoolean("fromSet", fromSet)
        bundle.putString("mail", mail)
        DelEmailFragment.arguments = bundle
        return DelEmailFragment
    }
}
