/*
 * Walks a user through email verification: the email is entered, a code is requested through a
 * dialog, then the code is submitted and, on success, the password-setting screen opens.
 * `initViews` creates the view model and wires both buttons. `initData` prefills the email from
 * the arguments and attaches watchers that keep the submit button enabled only while both fields
 * hold text. A successful code request starts a 180-second countdown that locks the request
 * button. `submitVerifyCode` stores the entered email and code in fields that `verifyObserver`
 * later reads. `binding` is set only in `getView`, so every other method depends on that having
 * run first.
 */
package com.galdarix.login.fragment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.login.R
import com.galdarix.login.activity.staff.SetPwdActivity
import com.galdarix.login.databinding.LoginFragmentMailBinding
import com.galdarix.login.util.verify.RequestVerifyCodeBean
import com.galdarix.login.util.verify.VerifyCodeDialogFragment
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd
import com.galdarix.mainlib.module.viewmodel.staff.SCaptchaViewModel2
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.ktx.getLanguage

class EmailFragment : BaseFragment() {
    /**
     * Stays null when the "fromSet" argument is missing, so the email field is not prefilled.
     */
    private var fromSet: Boolean? = false
    /**
     * Holds the email captured at submit time; `verifyObserver` forwards it to the next screen.
     */
    private var email: String? = null
    private var verificationCode: String? = null
    private val TAG = "EmailFragment"
    private lateinit var binding: LoginFragmentMailBinding
    private lateinit var captchaViewModel2: SCaptchaViewModel2

    private var countDownTimer : CountDownTimer? = null  //计时器

    private val languageDataBean by lazy {
        getLanguage()
    }

    // 延迟初始化
    private val verifyCodeDialogLazy : Lazy<VerifyCodeDialogFragment> = lazy {
        VerifyCodeDialogFragment()
    }

    /**
     * Handles the verification response. It dismisses the progress dialog shown in
     * `submitVerifyCode`, then either opens the password screen or shows the server's message and
     * error code.
     */
    private val verifyObserver = Observer { result: ApiResult<*>? ->
        ProgressDialog.dismissProgress()
        if (result!!.isSuccess) {
            //校验成功，跳转到设置密码
            val intent = Intent(activity, SetPwdActivity::class.java)
            intent.putExtra("username", email)
            intent.putExtra("isPhone", false)
            intent.putExtra("captcha", verificationCode)
            // The response payload goes forward as a string under "log_id", whatever its type.
            intent.putExtra("log_id", result.data.toString())
            activity?.apply {
                // The activity is launched from the host activity with request code 10, so the
                // result is delivered to the activity's handler, not to this fragment.
                startActivityForResult(intent, 10)
            }

        } else {
            CommonUtil.showErrorDialog(activity, result!!.msg, result.ecode)

        }
    }

    /**
     * On success, shows the server message, focuses the email field and starts the resend
     * countdown; otherwise shows an error dialog.
     */
    private val sendCodeObserver = Observer { result: ApiResult<*>? ->
        ProgressDialog.dismissProgress()
        if (result!!.isSuccess) {
            ToastUtil.showToast(activity,result!!.msg)
            // 获得输入框焦点
            binding.etMail.requestFocus()
            startCountdown()

        } else {
            CommonUtil.showErrorDialog(activity, result!!.msg, result.ecode)

        }
    }

    /**
     * 校验邮箱框内容，不为空返回true，否则提示并返回false
     *
     */
    private fun validateEmail(): Boolean {
        val emailStr = binding.etMail.text.toString()

        if (TextUtils.isEmpty(emailStr)){
            ToastUtil.showToast(activity, languageDataBean?.gtM_emailIsNull)
            return false
        }

        binding.etMail.setText(emailStr)
        return true
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton(mailStr: String?, verificationCodeStr: String?) {
        // An empty value in either field disables the button and gives it the lighter background.
        // Once both fields have text, it is enabled with the active background.
        if (TextUtils.isEmpty(mailStr)||TextUtils.isEmpty(verificationCodeStr)) {
            binding.tvNext.isEnabled = false
            binding.tvNext.setBackgroundDrawable(resources.getDrawable(R.drawable.login_rrect_radius8dp_bluec2d4ff_bg))
        } else {
            binding.tvNext.isEnabled = true
            binding.tvNext.setBackgroundDrawable(resources.getDrawable(R.drawable.login_blue_btn_bg2))
        }
    }

    private fun startCountdown() {
        // 创建一个180秒的CountDownTimer
        countDownTimer = object : CountDownTimer(180000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // `isAdded` checks keep callbacks from touching the binding after the fragment
                // detaches while the timer is still running.
                if(isAdded())
                    binding.btnVerify.setText("${millisUntilFinished/1000}s")
            }
            override fun onFinish() {
                if(isAdded()){
                // 倒计时结束后的操作
                binding.btnVerify.setEnabled(true);
                binding.btnVerify.setText(languageDataBean?.gtM_getCode)
                cancel()
                }

            }
        }.start()

        if(isAdded()){
            // The request button stays disabled until `onFinish` enables it again and restores its
            // label.
            binding.btnVerify.setEnabled(false);


        }

    }
    /**
     * 验证邮箱验证码
     */
    private fun submitVerifyCode() {

        val ret = validateEmail()
        if (!ret) {
            return
        }
        // Both values are saved in fields before the asynchronous call, because `verifyObserver`
        // reads them when the response arrives.
        verificationCode = binding.etVerycode.text.toString()
        email = binding.etMail.text.toString()
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showToast(activity, languageDataBean?.gtM_enterVerificationCode)

            return
        }

            // Records an analytics event before the verification request is sent.
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0013",true)


        // 验证码验证
        ProgressDialog.showProgress(activity)

        // 验证码校验
        val mailReq = VerifyCd()
        mailReq.email = email
        mailReq.verificationCode = verificationCode
        // Each submit registers `verifyObserver` on the returned LiveData, with this fragment as
        // the lifecycle owner.
        captchaViewModel2!!.sendCaptchaV2(mailReq).observe(this, verifyObserver)
    }

    private fun showVerifyDialog() {
        val ret = validateEmail()
        if (!ret) {
            return
        }
        val mailReq = binding.etMail.text.toString()

        // Built from the current field text after validation.
        val verifyCodeBean = RequestVerifyCodeBean(
            email = mailReq,
            sendType = true
        )
        verifyCodeDialogLazy.value.setVerifyCodeBean(verifyCodeBean).setVerifyListener(
            object : VerifyCodeDialogFragment.VerifyCodeListener {
                // Runs after the dialog reports a successful send; it starts the same countdown as
                // `sendCodeObserver`.
                override fun onSuccess() { // 倒计时
                    binding.etMail.requestFocus()
                    startCountdown()
                }
            }
        ).showDialog(childFragmentManager)
    }

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding=LoginFragmentMailBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun initData() {
        // A missing argument makes `toString()` on null return the text "null", which the check
        // below treats as no email.
        email= arguments?.get("mail").toString()
        fromSet= arguments?.get("fromSet") as Boolean?

        // 邮箱地址赋值
        if (!email.isNullOrEmpty() && fromSet == true && !"null".equals(email)) {
            binding.etMail.setText(email)
        }
        // The initial button state is computed once here, because the watchers fire only on later
        // edits.
        val mailTextVerify = binding.etMail.text.toString()
        val verificationCodeTextVerify = binding.etVerycode.text.toString()
        updateSubmitButton(mailTextVerify,verificationCodeTextVerify)

        // Both watchers recompute the button state from both fields, since either edit can change
        // whether both are filled.
        binding.etVerycode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun afterTextChanged(code: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                val mailTextVerify = binding.etMail.text.toString()
                val verificationCodeTextVerify = binding.etVerycode.text.toString()
                updateSubmitButton(mailTextVerify,verificationCodeTextVerify)
            }
        })


        binding.etMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun afterTextChanged(code: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                val mailTextVerify = binding.etMail.text.toString()
                val verificationCodeTextVerify = binding.etVerycode.text.toString()
                updateSubmitButton(mailTextVerify,verificationCodeTextVerify)
            }
        })
    }

    override fun initViews() {
        // `NewInstanceFactory.create` builds a new view model each time; it is not kept in this
        // fragment's ViewModelStore.
        captchaViewModel2 = ViewModelProvider.NewInstanceFactory()
            .create(SCaptchaViewModel2::class.java)

        // All visible labels and hints come from the language bean; a null bean leaves them as
        // null text.
        binding.btnVerify.setText(languageDataBean?.gtM_getCode)

        binding.etMail.setHint(languageDataBean?.gtM_enterYourEmail)
        binding.etVerycode.setHint(languageDataBean?.gtM_enterVerificationCode)
        binding.tvNext.setText(languageDataBean?.gtM_verify)
        binding.txtMail.setText(languageDataBean?.gtM_email)
        binding.tvInfo.setText(languageDataBean?.gtM_weWillSendYouAn)

        binding.btnVerify.setOnClickListener {
            showVerifyDialog()
        }

        binding.tvNext.setOnClickListener {
            submitVerifyCode()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // 确保在Fragment销毁时取消计时器以避免内存泄漏
        countDownTimer?.cancel()
    }


    override fun request() {
        Log.e(tag, "request")
    }

    /**
     * 创建带参数的页面实例
     */
    fun newInstance(fromSet: Boolean,mail: String): EmailFragment {
        val fragment = EmailFragment()
        val args = Bundle()
        args.putBoolean("fromSet",fromSet)
        args.putString("mail",mail)
        fragment.arguments = args
        return fragment
    }


}
