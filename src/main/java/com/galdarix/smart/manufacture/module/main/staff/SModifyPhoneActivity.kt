/*
 * Lets the stored current user confirm their phone number by SMS before going on to change it. On
 * create, the phone field is filled from the stored current user, and the country list is loaded.
 * The country list's observer picks the area code and flag shown beside the field, falling back to
 * the "cn" entry. The country can be swapped through SCounActivity (request 1000). The code button
 * validates input, stores areaCode and opens VerifyCodeDialogFragment, whose success starts a
 * 60-second lockout. The next button is enabled only when both fields have text; it submits phone,
 * area code and code, and on success opens SModifyPhoneActivity2 and finishes this screen.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.DeviceUtils
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.R
import com.galdarix.login.activity.staff.SCounActivity
import com.galdarix.login.activity.viewmodel.staff.SCounViewModel
import com.galdarix.login.activity.viewmodel.staff.SMpdifyPhoneCounViewModel
import com.galdarix.login.bean.Coun
import com.galdarix.login.bean.CountryListBean
import com.galdarix.login.util.verify.RequestVerifyCodeBean
import com.galdarix.login.util.verify.VerifyCodeDialogFragment
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.module.viewmodel.staff.SModifyPhoneCaptchaViewModel
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.RSAUtils
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.databinding.ActivitySmodifyPhoneBinding
import com.umeng.pagesdk.PageManger
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class SModifyPhoneActivity : BaseSToolbarActivity() {
    /**
     * Holds the matched country's localName, or the "cn" entry's countryFlag when scountryObserver
     * falls back, which is then loaded as the flag image.
     */
    private var cname: String?=null
    companion object {
        /**
         * Starts the screen with a plain intent and no extras; all data comes from the stored
         * current user and the country list.
         */
        fun start(context: Context) {
            val intent = Intent(context, SModifyPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySmodifyPhoneBinding
    /**
     * Kept so onDestroy can cancel a running countdown; each countDownTime call replaces it with a
     * new timer.
     */
    private var mTimer: CountDownTimer? = null
    /**
     * Starts as "" so the fallback check in scountryObserver fires when no list entry matches.
     */
    private var areaCunCode:String? =""

    private lateinit var pcountryViewModel: SMpdifyPhoneCounViewModel
    private lateinit var captchaViewModel: SModifyPhoneCaptchaViewModel
    private lateinit var countryCodeViewModel: SCounViewModel

    /**
     * Resolved once on first use; every label read through it is null-safe, so a missing bean
     * leaves the texts and hints unset.
     */
    private val languageDataBean by lazy { getLanguage() }
    private var fromSet:Boolean? =false
    private var phone: String? = ""
    /**
     * Set only by checkPhone from tvCn's text; saveSPhoneNumber sends this stored value rather
     * than re-reading tvCn.
     */
    private var areaCode: String? = ""
    private var captcha: String? = ""

    /**
     * One dialog instance is reused for every tap of the code button, so each tap reconfigures the
     * same fragment before showing it.
     */
    private val verifyCodeDialogFragment: VerifyCodeDialogFragment by lazy { VerifyCodeDialogFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace begin and end calls bracket super.onCreate and the rest of setup, so the
        // traced span covers layout and view initialisation.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        // The title bar is passed so the immersive status bar pads the toolbar instead of drawing
        // under it.
        ImmersionBar.with(this).titleBar(getActivityBaseToolbarBinding().barTitle.toolbar).statusBarDarkFont(true).autoDarkModeEnable(true).navigationBarColor(
            com.galdarix.smart.manufacture.R.color.color_F5F5F5).navigationBarDarkIcon(true).init()


        binding = ActivitySmodifyPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isWater(true)

        setTitle(languageDataBean?.gtM_currentPhoneNumber)
        binding.tvNext.text =  languageDataBean?.gtM_verify
        binding.btnVerify.text =  languageDataBean?.gtM_getCode
        binding.etPhone.hint =  languageDataBean?.gtM_pleaseEnterYourPhone
        binding.etVefy.hint =  languageDataBean?.gtM_pleaseEnter
        setTitle(getString(com.galdarix.smart.manufacture.R.string.current_phone_number))
        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * Fails with the same toast for an empty phone field and for an empty area code label. Only on
     * success does it copy tvCn's text into areaCode, which later requests depend on.
     */
    private fun checkPhone(): Boolean {
        var phoneNumber = binding.etPhone.text.toString()
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(this, languageDataBean?.gtM_pleaseEnterYourPhone)
            return false
        }

        var tvCn = binding.tvCn.text.toString()
        if (TextUtils.isEmpty(tvCn)) {
            ToastUtil.showToast(this, languageDataBean?.gtM_pleaseEnterYourPhone)
            return false
        }
        areaCode = tvCn

        return true
    }

    /**
     * 根据输入框是否为空刷新button
     */
    private fun chgBg(phone:String?,captcha:String?) {
        // Example: phone "138..." with an empty code field disables the next button and shows the
        // light background; once both have text it is enabled with the solid background.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(captcha)) {
            binding.tvNext.isEnabled = true
            binding.tvNext.background = resources.getDrawable(R.drawable.login_blue_btn_bg2)
        } else {
            binding.tvNext.isEnabled = false
            binding.tvNext.background =
                resources.getDrawable(R.drawable.login_rrect_radius8dp_bluec2d4ff_bg)
        }
    }

    private fun countDownTime() {
        // Runs 60 000 ms with one tick per 1 000 ms; a tick at 42 500 ms left shows "42s" because
        // of integer division.
        mTimer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnVerify.setText((millisUntilFinished / 1000).toString() + "s")
            }

            override fun onFinish() {
                binding.btnVerify.setEnabled(true)
                binding.btnVerify.setText(languageDataBean?.gtM_getCode)
                // Cancel is harmless here, as the timer has already finished.
                this.cancel()
            }
        }.start()
        // Disabled right after start and re-enabled only in onFinish, so a new code cannot be
        // requested during the 60 seconds.
        binding.btnVerify.setEnabled(false)

    }

    /**
     * The progress dialog is dismissed first, so it closes even when data is null and the observer
     * returns early.
     */
    private val scountryObserver = Observer<ApiResult<List<CountryListBean?>?>> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            val list = apiResult.data ?: return@Observer
            // With a current user, the entry whose internationalCode equals the user's areaCode
            // wins. Without one, the entry whose lowercased shortCode equals the device country
            // code wins.
            val user = AppDb.getInstance().sUserDao().currentUser
            if (user != null) {
                //读取用户账号的地区码
                val userAreaCode = AppDb.getInstance().sUserDao().currentUser.areaCode
                var cCode: String? = null
                var cName: String? = null
                for (countryBean in list) {
                    if (countryBean == null) {
                        continue
                    }
                    if (TextUtils.isEmpty(countryBean.shortCode)) {
                        continue
                    }

                    // The loop does not break, so when several entries match, the last one sets
                    // the label and flag. Entries with an empty shortCode are skipped before this
                    // check and can never match.
                    if (userAreaCode == countryBean.internationalCode) {
                        areaCunCode = countryBean.internationalCode
                        cname  = countryBean.localName
                        binding.tvCn.text = areaCunCode
                        Glide.with(binding.txtPhone).load(countryBean.countryFlag)
                            .into(binding.txtPhone)
                    }
                    // Lowercased with Locale.ROOT so "CN" and "cn" both count as the fallback
                    // entry regardless of the device locale.
                    val shortCode = countryBean.shortCode.lowercase(Locale.ROOT)
                    if ("cn" == shortCode) {
                        cCode = countryBean.internationalCode
                        cName = countryBean.countryFlag
                    }
                }
                // Example: the user's areaCode is "44" but no entry with a shortCode has that
                // internationalCode. areaCunCode stays "", so tvCn shows the "cn" entry's code and
                // its flag. If no "cn" entry exists either, the label becomes empty.
                if (TextUtils.isEmpty(areaCunCode)) {
                    areaCunCode = cCode
                    cname = cName
                    binding.tvCn.text = areaCunCode
                    Glide.with(binding.txtPhone).load(cname)
                        .into(binding.txtPhone)
                }
            } else {
                //没有当前用户时，默认根据当前国家展示
                val countryCode = DeviceUtils.getCountryCode(this)
                var cCode: String? = null
                var cName: String? = null
                // Same scan as above, but keyed on the device country code; it is compared
                // unchanged against the lowercased shortCode, so only an equal lowercase value
                // matches.
                for (countryBean in list) {
                    if (countryBean == null) {
                        continue
                    }
                    if (TextUtils.isEmpty(countryBean.shortCode)) {
                        continue
                    }
                    val shortCode = countryBean.shortCode.lowercase(Locale.ROOT)
                    if (countryCode == shortCode) {
                        areaCunCode = countryBean.internationalCode
                        cname = countryBean.localName
                        binding.tvCn.text = areaCunCode
                        Glide.with(binding.txtPhone).load(countryBean.countryFlag)
                            .into(binding.txtPhone)
                    }
                    val shortCode2 = countryBean.shortCode.lowercase(Locale.ROOT)
                    if ("cn" == shortCode2) {
                        cCode = countryBean.internationalCode
                        cName = countryBean.countryFlag
                    }
                }
                if (TextUtils.isEmpty(areaCunCode)) {
                    areaCunCode = cCode
                    cname = cName
                    binding.tvCn.text = areaCunCode
                    Glide.with(binding.txtPhone).load(cname)
                        .into(binding.txtPhone)
                }
            }
        } else {
            // Any failed country request is reported here, and tvCn then stays empty until the
            // user picks a country.
            CommonUtil.showApiError(this@SModifyPhoneActivity, apiResult.msg, apiResult.ecode)
        }
    }

    @Throws(JSONException::class)
    private fun getCaptcha() {
        if (!checkPhone()) {
            return
        }
        ProgressDialog.showProgress(this)
        LogUtil.logMessage("phone==$phone")
        val verify = VerifyCd()

        var phone = binding.etPhone.text.toString()
        verify.areaCode = areaCode
        verify.phone = phone
        verify.secretText = getSecretText(areaCode + phone)
        captchaViewModel.sendModifyPhoneCaptcha(verify).observe(this, scaptchaObserver as Observer<in ApiResult<Any?>>)

    }

    @Throws(JSONException::class)
    private fun getSecretText(phone: String): String {
        val timeStamp = System.currentTimeMillis()
        val jsonObject = JSONObject()
        jsonObject.put("receiver", phone)
        jsonObject.put("receiverType", "2")
        jsonObject.put("timeStamp", timeStamp)
        return RSAUtils.encryptRsa(jsonObject.toString(), RSAUtils.publicKey)
    }

    private val scaptchaObserver = Observer<ApiResult<Any>> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            ToastUtil.showToast(this, apiResult.msg)
            binding.etVefy.requestFocus()
            countDownTime()
        } else {
            CommonUtil.showApiError(this, apiResult.msg, apiResult.ecode)
        }
    }

    private fun initListener() {
        // The code button goes through the verification dialog, which itself sends the SMS.
        binding.btnVerify.setOnClickListener {
            verifyCode()
        }
        binding.tvNext.setOnClickListener { saveSPhoneNumber() }
        // Both the area code label and the flag open the picker under the same request code, which
        // onActivityResult checks.
        binding.tvCn.setOnClickListener { startActivityForResult(Intent(this, SCounActivity::class.java), 1000) }
        binding.txtPhone.setOnClickListener { startActivityForResult(Intent(this, SCounActivity::class.java), 1000) }
    }

    private fun initView() {

        // NewInstanceFactory builds plain new instances that are not kept in the activity's
        // ViewModelStore, so they do not survive recreation.
        pcountryViewModel = ViewModelProvider.NewInstanceFactory().create(
            SMpdifyPhoneCounViewModel::class.java
        )
        captchaViewModel = ViewModelProvider.NewInstanceFactory().create(
            SModifyPhoneCaptchaViewModel::class.java
        )
        countryCodeViewModel = ViewModelProvider.NewInstanceFactory().create(
            SCounViewModel::class.java
        )

        // Pre-fills the field from the stored current user; a null or empty phone leaves the field
        // blank.
        phone = AppDb.getInstance().sUserDao().currentUser.phone
        if (phone != null && !TextUtils.isEmpty(phone)) {
            binding.etPhone.setText(phone)
        }else{
            binding.etPhone.setText("")
        }
        // Run once before the watchers are attached, so the next button starts disabled when
        // either field is empty.
        chgBg(binding.etPhone.text.toString(),binding.etVefy.text.toString())
        // Both watchers re-read both fields on every edit, so the button state always reflects the
        // pair, whichever field changed.
        binding.etVefy.addTextChangedListener( object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                var phone = binding.etPhone.text.toString()
                var sms = binding.etVefy.text.toString()
                chgBg(phone,sms)
            }

        })
        binding.etPhone.addTextChangedListener( object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtil.logMessage("afterTextChanged")
                var phone = binding.etPhone.text.toString()
                var sms = binding.etVefy.text.toString()
                chgBg(phone,sms)
            }

        })
        // The progress dialog shown here is dismissed by scountryObserver on both success and
        // failure.
        ProgressDialog.showProgress(this)
        countryCodeViewModel.loadCountryList().observe(this, scountryObserver as Observer<in ApiResult<*>>)
    }

    private val smphonecountryObserver = Observer<ApiResult<List<Coun?>?>> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            val data = apiResult.data ?: return@Observer
            val lanuchlist: MutableList<Coun?> = ArrayList()
            val userAreaCode = AppDb.getInstance().sUserDao().currentUser.areaCode
            for (country in data) {
                if (country == null) {
                    continue
                }
                if (!TextUtils.isEmpty(country.label)) {
                    lanuchlist.add(country)
                }
                if (!lanuchlist.isEmpty()) {
                    areaCode = lanuchlist[0]!!.label
                }
                if (userAreaCode == country.label) {
                    cname = country.value
                }
            }
            binding.tvCn.text = "$cname($userAreaCode)"
        }
    }



    /**
     * On success this screen is replaced by SModifyPhoneActivity2, so back navigation does not
     * return here.
     */
    private val mphonesverifyObserver = Observer<ApiResult<Any?>> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {

            SModifyPhoneActivity2.start(this)
            finish()
        } else {
            CommonUtil.showApiError(this@SModifyPhoneActivity, apiResult.msg, apiResult.ecode)
        }
    }


    /**
     * Only the code is checked here; an empty phone field is already prevented because chgBg keeps
     * the button disabled.
     */
    private fun saveSPhoneNumber() {

        var phone = binding.etPhone.text.toString()
        captcha = binding.etVefy.text.toString()
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showToast(this, languageDataBean?.gtM_enterVerificationCode)
            return
        }
        ProgressDialog.showProgress(this)
        val verifyCd = VerifyCd()
        // Uses areaCode from the last successful checkPhone, i.e. the code shown when the SMS was
        // requested, even if tvCn changed since.
        verifyCd.areaCode = areaCode
        verifyCd.phone = phone
        verifyCd.verificationCode = captcha
        captchaViewModel.saveModifyPhone(verifyCd).observe(this, mphonesverifyObserver)

    }

    /**
     * The dialog sends the SMS with sendType = true. The countdown starts only after its success
     * callback. areaCode is nullable, so null is sent as an empty string.
     */
    private fun verifyCode() {
        if (!checkPhone()) {
            return
        }
        // Read after checkPhone has confirmed it is not empty.
        val phone = binding.etPhone.text.toString()

        verifyCodeDialogFragment
            .setVerifyCodeBean(
                RequestVerifyCodeBean(
                    areaCode ?: "",
                    phone,
                    sendType = true
                )
            )
            .setVerifyListener(object :
                VerifyCodeDialogFragment.VerifyCodeListener {
                // Focuses the code field so the user can type the received code, and starts the
                // lockout only once sending succeeded.
                override fun onSuccess() {
                    binding.etVefy.requestFocus()
                    countDownTime()
                }
            })
            .showDialog(supportFragmentManager)
    }

    /**
     * Handles the picker result from request 1000; a cancelled pick changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Missing extras give null, which clears the label and loads no flag.
            var internationalCode = data?.getStringExtra("internationalCode")
            var countryFlag = data?.getStringExtra("countryFlag")
            // Only the label changes here; areaCode picks up the new value at the next checkPhone.
            binding.tvCn.text = internationalCode
            Glide.with(binding.txtPhone).load(countryFlag)
                .into(binding.txtPhone)
        }
    }

    override fun onDestroy() {
        // Stops the countdown so its callbacks do not touch the binding after the activity is
        // destroyed.
        if (mTimer != null) mTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Each lifecycle override brackets or marks its super call with page tracing and adds no other
     * behaviour.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true);
    }
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart()
    }
    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }
    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true);
    }
    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()
    }
}
