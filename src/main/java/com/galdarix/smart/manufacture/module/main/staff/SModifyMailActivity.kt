/*
 * Lets the signed-in staff user confirm their current email by requesting a code and submitting
 * it, then opens SModifyMailActivity2 and closes itself once the server accepts the code. onCreate
 * inflates the binding, sets the localized texts, then runs initView and initListener; the view
 * model and the text watchers depend on that order. The get-code button goes through verifyCode,
 * whose dialog success starts a three-minute countdown. The next button goes through saveEamil,
 * which sends the email and code and routes the reply to emaiverifyObserver1.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.R
import com.galdarix.login.util.verify.RequestVerifyCodeBean
import com.galdarix.login.util.verify.VerifyCodeDialogFragment
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.bean.VerifyCd
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.module.viewmodel.staff.SEmailCaptchaViewModel1
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.databinding.ActivityChangeMailBinding
import com.umeng.pagesdk.PageManger

class SModifyMailActivity : BaseSToolbarActivity() {

    private var mail: String? = null
    /**
     * Set by saveEamil from the code field just before the request is sent.
     */
    private var captcha: String? = null
    private lateinit var binding: ActivityChangeMailBinding

    private val languageDataBean: LanguageDataBean? by lazy { getLanguage() }
    private lateinit var captchaViewModel1: SEmailCaptchaViewModel1
    /**
     * Held so onDestroy can cancel the countdown and its ticks stop writing to the button of a
     * destroyed screen.
     */
    private var mTimer: CountDownTimer? = null
    /**
     * Lazy, so a single dialog instance is reused; verifyCode sets a new bean and listener on it
     * before each show.
     */
    private val verifyCodeDialogFragment by lazy {
        VerifyCodeDialogFragment()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SModifyMailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        // 透明状态栏
        ImmersionBar.with(this)
            .titleBar(getActivityBaseToolbarBinding().barTitle.toolbar)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(com.galdarix.smart.manufacture.R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        // The binding must exist before initView and initListener run, because both read this
        // lateinit field.
        binding = ActivityChangeMailBinding.inflate(layoutInflater)
        val root: FrameLayout = binding.root
        setContentView(root)
        isWater(true)
        // Every label comes from languageDataBean; if it is null, each of these texts is set to
        // null.
        setTitle(languageDataBean?.gtM_currentEmail)
        binding.tvNext.text = languageDataBean?.gtM_verify
        binding.btnVerify.text = languageDataBean?.gtM_getCode
        binding.tvInfo.text = languageDataBean?.gtM_weWillSendYouAn
        binding.etVerycode.hint = languageDataBean?.gtM_pleaseEnter
        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }


    private val escaptchaObserver = Observer<ApiResult<Any>> { result ->
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            ToastUtil.showToast(this@SModifyMailActivity, result.msg)
            binding.etMail.requestFocus()
            countDownTime()
        } else {
            CommonUtil.showErrorMsg(
                this@SModifyMailActivity,
                result.msg,
                result.ecode
            )
        }
    }

    /**
     * Dismisses the progress shown by saveEamil. On success it opens the next step and finishes
     * this screen so Back does not return to it. On failure it passes both msg and ecode to the
     * shared error display.
     */
    private val emaiverifyObserver1 = Observer<ApiResult<Any>> { result ->
        ProgressDialog.dismissProgress()
        if (result.isSuccess) {
            SModifyMailActivity2.start(this)
            finish()
        } else {
            CommonUtil.showErrorMsg(
                this,
                result.msg,
                result.ecode
            )
        }
    }

    /**
     * Only checks that the field is non-empty and does not validate the format. Writing the text
     * back into the field fires both text watchers, so chgBg runs again.
     */
    private fun checkEmail(): Boolean {
        val email = binding.etMail.text.toString()
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(this, languageDataBean?.gtM_emailIsNull)
            return false
        }
        binding.etMail.setText(email)
        return true
    }


    private fun chgBg(email: String?, captcha: String?) {
        val emailIsEmpty = TextUtils.isEmpty(email)
        val captchaIsEmpty = TextUtils.isEmpty(captcha)
        if (!emailIsEmpty && !captchaIsEmpty) {
            binding.tvNext.isEnabled = true
            binding.tvNext
                .setBackgroundDrawable(resources.getDrawable(R.drawable.login_blue_btn_bg2))
        } else {
            binding.tvNext.isEnabled = false
            binding.tvNext
                .setBackgroundDrawable(resources.getDrawable(R.drawable.login_rrect_radius8dp_bluec2d4ff_bg))
        }
    }


    private fun countDownTime() {
        // 3 * 60 * 1000 = 180000 ms total, ticking every 1000 ms. onTick shows whole seconds by
        // integer division, so 59500 ms left is shown as "59s".
        mTimer = object : CountDownTimer(3 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnVerify.text = "${millisUntilFinished / 1000}s"
            }

            // Restores the button and its localized label so another code can be requested.
            override fun onFinish() {
                binding.btnVerify.isEnabled = true
                binding.btnVerify.text = languageDataBean?.gtM_getCode
                cancel()
            }
        }
        mTimer?.start()
        // Disabling the button while the timer runs keeps it from being pressed again until
        // onFinish.
        binding.btnVerify.isEnabled = false
    }

    private fun getCaptcha() {
        if (!checkEmail()) return
        ProgressDialog.showProgress(this@SModifyMailActivity)
        LogUtil.logMessage("email==$mail")
        val body = VerifyCd()
        body.email = binding.etMail.text.toString()
        captchaViewModel1.sendEmailCaptcha(body)
            .observe(this@SModifyMailActivity, escaptchaObserver as Observer<in ApiResult<Any?>>)
    }

    private fun initListener() {
        binding.btnVerify.setOnClickListener {
            verifyCode()
        }
        binding.tvNext.setOnClickListener {
            saveEamil()
        }

    }

    private fun initView() {
        // Created directly by the factory instead of through a ViewModelProvider store, so each
        // new instance of the activity gets its own view model.
        captchaViewModel1 = ViewModelProvider.NewInstanceFactory()
            .create(SEmailCaptchaViewModel1::class.java)
        // 账号
        val user = AppDb.getInstance().sUserDao().currentUser
        val email = user.email // 查询出的账号
        // The field is prefilled only when the stored account has a non-empty email.
        if (!TextUtils.isEmpty(email)) {
            binding.etMail.setText(email)
        }
        // Computes the starting button state before the watchers are attached. A prefilled email
        // with an empty code leaves the button disabled.
        chgBg(binding.etMail.text.toString(), binding.etVerycode.text.toString())
        // Both fields recompute the button state in afterTextChanged, so it follows every edit to
        // either field.
        binding.etVerycode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                chgBg(binding.etMail.text.toString(), binding.etVerycode.text.toString())
            }
        })
        binding.etMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                chgBg(binding.etMail.text.toString(), binding.etVerycode.text.toString())
            }
        })
    }

    /**
     * Checks the email first and then the code, and each failure shows its own toast. The progress
     * dialog shown here is dismissed by emaiverifyObserver1.
     */
    private fun saveEamil() {
        if (!checkEmail()) return
        captcha = binding.etVerycode.text.toString()
        val email = binding.etMail.text.toString()
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showToast(this@SModifyMailActivity, languageDataBean?.gtM_enterVerificationCode)
            return
        }
        ProgressDialog.showProgress(this)
        val body = VerifyCd()
        body.email = email
        body.verificationCode = captcha
        // The observer is cast so that its ApiResult<Any> type fits the ApiResult<Any?> LiveData
        // returned by the view model.
        captchaViewModel1.saveEmail(body)
            .observe(this, emaiverifyObserver1 as Observer<in ApiResult<Any?>>)
    }

    /**
     * The dialog is given the current email and sendType = true. The countdown starts only from
     * its onSuccess callback, and focus returns to the email field.
     */
    private fun verifyCode() {
        if (!checkEmail()) return
        val email = binding.etMail.text.toString()
        verifyCodeDialogFragment
            .setVerifyCodeBean(RequestVerifyCodeBean(email = email, sendType = true))
            .setVerifyListener(object : VerifyCodeDialogFragment.VerifyCodeListener {
                override fun onSuccess() {
                    binding.etMail.requestFocus()
                    countDownTime()
                }
            })
            .showDialog(supportFragmentManager)
    }

    /**
     * Cancels any running countdown before the views are torn down.
     */
    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Each lifecycle override wraps its super call in tracing begin and end calls, or marks the
     * page event with LaunchManager, and changes no other state.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    /**
     * The launch trace for resume is recorded after super.onResume and its page-end trace, with
     * the flag set to false, unlike the other trace calls.
     */
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    /**
     * Records the stop event before super.onStop, matching the order used in onStart.
     */
    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }


}
