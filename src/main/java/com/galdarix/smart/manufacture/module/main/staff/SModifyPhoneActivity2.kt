/*
 * Runs the screen where a signed-in user replaces their phone number. First the user picks a
 * country dial code and requests an SMS captcha. Then the captcha is verified, the new number is
 * sent to the server, and the locally stored user is updated. On start, the country list is loaded
 * and one dial code is preset in tvCn, and text watchers keep the Next button enabled only while
 * both fields have text. Tapping the verify button sends the captcha, and a success starts a
 * 60-second lockout. Tapping Next chains three steps: verifyCaptcha, then updatePhone, then the
 * local database write. areaCode is copied from tvCn only when a captcha is requested, and both
 * verification and the update send it, so the flow expects a captcha request before Next.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.DeviceUtils
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.login.R
import com.galdarix.login.activity.staff.SCounActivity
import com.galdarix.login.activity.viewmodel.staff.SCounViewModel
import com.galdarix.login.activity.viewmodel.staff.SMpdifyPhoneCounViewModel2
import com.galdarix.login.bean.Coun
import com.galdarix.login.bean.CountryListBean
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.VerifyCd
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.module.viewmodel.staff.SModifyPhoneCaptchaViewModel2
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.RSAUtils
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.smart.manufacture.databinding.ActivitySmodifyPhone2Binding
import com.galdarix.smart.manufacture.entity.staff.UpdateUser
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.UpdatePhoneViewModel
import com.umeng.pagesdk.PageManger
import org.json.JSONObject

/*修改手机号*/
class SModifyPhoneActivity2 : BaseSToolbarActivity() {
    /**
     * Dial code sent with the captcha request, the verification and the update. It starts empty
     * and is filled by checkPhone from tvCn's text.
     */
    private var areaCode: String? = ""
    /**
     * Set to the entered number only after the captcha is verified. phoneObserver then writes this
     * value into the local user.
     */
    private var phone: String? = ""
    private var captcha: String? = ""
    /**
     * International code of the country matched in the country list. If it is still empty after
     * matching, the entry with shortCode "cn" is used instead.
     */
    private var areaCunCode: String? = ""
    private var fromSet: Boolean? = false
    /**
     * Local name of the matched country. In the fallback path of scountryObserver it is
     * overwritten with the flag image URL.
     */
    private var cname: String? = null

    private lateinit var binding: ActivitySmodifyPhone2Binding
    private lateinit var captchaViewModel: SModifyPhoneCaptchaViewModel2
    private lateinit var phoneViewModel: UpdatePhoneViewModel
    private lateinit var countryCodeViewModel: SCounViewModel
    private lateinit var pcountryViewModel: SMpdifyPhoneCounViewModel2
    /**
     * Kept in a field so that onDestroy can cancel a countdown that is still running.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Enables Next only when both values are non-empty. For example, phone "1380000" with an empty
     * code disables it and shows the pale background. Every text change in either field calls this
     * with both current values, so the button tracks both fields.
     */
    internal fun chgBg(phone: String?, code: String?) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            binding.tvNext.setEnabled(false);
            binding.tvNext.setBackgroundDrawable(resources.getDrawable(R.drawable.login_rrect_radius8dp_bluec2d4ff_bg));
        } else {
            binding.tvNext.setEnabled(true);
            binding.tvNext.setBackgroundDrawable(resources.getDrawable(R.drawable.login_blue_btn_bg2));
        }
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, SModifyPhoneActivity2::class.java)
            context.startActivity(starter)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracing begin and end calls wrap the work of onCreate so that the traced span covers
        // it.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        // The binding must exist before initView and initListener run, because both read views
        // from it straight away.
        binding = ActivitySmodifyPhone2Binding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        isWater(true)
        setTitle(getString(com.galdarix.smart.manufacture.R.string.new_phone_number))
        initView()
        initListener()

        PageManger.onTracePageEnd(this, "onCreate", true)
    }


    private fun initView() {

        // NewInstanceFactory.create only instantiates the class and does not register it in this
        // activity's ViewModelStore. Each view model here therefore lives only as long as this
        // activity instance.
        pcountryViewModel = ViewModelProvider.NewInstanceFactory()
            .create(SMpdifyPhoneCounViewModel2::class.java)
        captchaViewModel = ViewModelProvider.NewInstanceFactory()
            .create(SModifyPhoneCaptchaViewModel2::class.java)
        phoneViewModel =
            ViewModelProvider.NewInstanceFactory().create(UpdatePhoneViewModel::class.java)
        countryCodeViewModel = ViewModelProvider.NewInstanceFactory().create(
            SCounViewModel::class.java
        )

        // Sets the initial button state so Next starts disabled while the fields are empty.
        chgBg(binding.etPhone.text.toString(),binding.etVefy.text.toString())

        // Only afterTextChanged does work. It re-reads both fields instead of using the edited
        // text, so the result is the same whichever field changed.
        binding.etVefy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")

            }

            override fun afterTextChanged(s: Editable) {
                LogUtil.logMessage("afterTextChanged")
                var phone=binding.etPhone.text.toString()
                var code=binding.etVefy.text.toString()

                  chgBg(phone,code)


            }
        })
        // Same handling as the code field's watcher, so typing in the phone field also
        // re-evaluates the Next button.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                LogUtil.logMessage("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                LogUtil.logMessage("onTextChanged")

            }

            override fun afterTextChanged(s: Editable) {
                LogUtil.logMessage("afterTextChanged")

                var phone=binding.etPhone.text.toString()
                var code=binding.etVefy.text.toString()

                chgBg(phone,code)
            }
        })


        // The progress dialog shown here is dismissed by scountryObserver, whether the country
        // list loads successfully or not.
        ProgressDialog.showProgress(this)
        //getData
        countryCodeViewModel.loadCountryList().observe(this,scountryObserver as Observer<in ApiResult<*>>);
    }

    private fun initListener() {
        // Records a tracking event before the captcha request. The request itself still runs
        // through checkPhone's validation.
        binding.btnVerify.setOnClickListener {
            AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0012", true);
            getCaptcha()
        }
        binding.tvNext.setOnClickListener {
            saveSPhoneNumber()
        }
        // Opens the country picker. Request code 999 is the value onActivityResult checks for.
        binding.tvCn.setOnClickListener {
            val intent = Intent(this, SCounActivity::class.java)
            startActivityForResult(intent, 999)
        }
    }


    /**
     * 检测手机号
     *
     *
     */
    private fun checkPhone(): Boolean {
        // Both an empty phone and an empty dial code show the same toast. tvCn holds the
        // international code set either by scountryObserver or by onActivityResult, and that text
        // becomes areaCode.
        if (TextUtils.isEmpty(binding.etPhone.text.toString())) {
            ToastUtil.showToastResId(this, R.string.login_phone_is_null)
            return false
        }
        val s=binding.tvCn.text.toString();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showToastResId(this, R.string.login_phone_is_null)
            return false
        }
        areaCode = s
        return true
    }



    private fun countDownTime() {
        // Runs 60000 ms in total, ticking every 1000 ms. At millisUntilFinished 45300, integer
        // division makes the label show 45 followed by the seconds suffix.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnVerify.text = (millisUntilFinished / 1000).toString() +getString(R.string.login_ss)
            }

            override fun onFinish() {
                binding.btnVerify.isEnabled = true
                binding.btnVerify.text =getString(R.string.login_txt_get_code)
                cancel()
            }
        }.start()
        // The button is disabled right after the timer starts, so no second countdown can start
        // until onFinish enables the button again.
        binding.btnVerify.isEnabled = false
    }

    /**
     * 获取验证码
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getCaptcha() {
        // Validation runs before the progress dialog appears, so an invalid entry returns without
        // showing or leaving a dialog.
        if (!checkPhone()) {
            return
        }
        ProgressDialog.showProgress(this)
        LogUtil.logMessage("phone==" + phone)
        val cd=VerifyCd();
        val phone=binding.etPhone.text.toString()
        cd.areaCode=areaCode
        cd.phone=phone;
        // The receiver is areaCode followed directly by the phone digits, with no separator. For
        // example, areaCode "86" and phone "1380000" give "861380000".
        cd.secretText = getSecretText(areaCode+phone, "2")
        // scaptchaObserver dismisses the progress dialog shown above.
        captchaViewModel.sendCaptcha(cd).observe(this, scaptchaObserver as Observer<in ApiResult<*>>)
    }


    /**
     * On success, it shows the server's message, moves focus to the code field and starts the
     * countdown. On failure, the verify button stays enabled so the user can retry at once.
     */
    private val scaptchaObserver =
        Observer<ApiResult<Any>> { apiResult: ApiResult<Any> ->
            ProgressDialog.dismissProgress()
            if (apiResult.isSuccess) {
                ToastUtil.showToast(this,apiResult.msg)
                binding.etVefy.requestFocus()
                countDownTime()
            } else {
                CommonUtil.showError(this,apiResult.msg,apiResult.ecode)
            }
        }

    /**
     * After the server verifies the captcha, it stores the entered number in the phone field and
     * builds an UpdateUser. The UpdateUser carries the saved user id, areaCode, the number and
     * filedType 2, and is sent to updatePhone. No progress dialog is shown for this second
     * request.
     */
    private val mphonesverifyObserver =
        Observer<ApiResult<Any>> { apiResult: ApiResult<Any> ->
            ProgressDialog.dismissProgress()
            if (apiResult.isSuccess) {
                var updateUser=UpdateUser();
                var phone=binding.etPhone.text.toString()
                this@SModifyPhoneActivity2.phone = phone
                updateUser.userId=PreferenceUtil.suserId
                updateUser.areaCode=areaCode;
                updateUser.phone=phone
                updateUser.filedType=2;
                phoneViewModel.updatePhone(updateUser)
                    .observe(this, phoneObserver as Observer<in ApiResult<*>>);
            } else {
                CommonUtil.showError(this,apiResult.msg,apiResult.ecode)
            }
        }
    /**
     * Only the captcha is checked here. Next can only be tapped while chgBg has it enabled, which
     * needs both fields non-empty.
     */
    private fun saveSPhoneNumber() {
        val phone = binding.etPhone.text.toString()
        captcha = binding.etVefy.text.toString()
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showToastResId(this, R.string.login_toast_captcha_null)
            return
        }
        ProgressDialog.showProgress(this)
        var vcd=VerifyCd();
        vcd.areaCode=areaCode
        vcd.phone=phone
        vcd.verificationCode=captcha;
        captchaViewModel.verifyCaptcha(vcd)
            .observe(this, mphonesverifyObserver as Observer<in ApiResult<*>>);
    }

    /**
     * Builds a JSON object with receiver, receiverType and the current time in milliseconds, then
     * encrypts it with RSAUtils' public key. Because of the timestamp, two calls with the same
     * receiver encrypt different plaintexts.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getSecretText(receiver:String,receiverType:String): String {
        val currentTimestamp = System.currentTimeMillis() // 获取当前时间戳
        val json = JSONObject()
        json.put("receiver", receiver)
        json.put("receiverType", receiverType)
        json.put("timeStamp", currentTimestamp)
        val normalJsonString = json.toString()

        return RSAUtils.encryptRsa(
            normalJsonString,
            RSAUtils.publicKey
        )

    }


    /**
     * On success, it copies phone and areaCode into the locally stored current user so local data
     * matches what was sent. It then opens the result screen with true and closes this screen. It
     * relies on mphonesverifyObserver having set phone before the update call.
     */
    private val phoneObserver =
        Observer<ApiResult<Any?>> { apiResult: ApiResult<Any?> ->
            if (apiResult.isSuccess) {
                val currentUser = AppDb.getInstance().sUserDao().currentUser
                currentUser.phone = phone
                currentUser.areaCode = areaCode
                LogUtil.logMessage("phone:" + currentUser.phone)
                AppDb.getInstance().sUserDao().updateUser(currentUser)
                ChangePhoneResActivity.start(this, true)
                finish()
            } else {
                CommonUtil.showError(this,apiResult.msg,apiResult.ecode)
            }
        }

    /**
     * Keeps every entry with a non-empty label and sets areaCode to the first kept label. It sets
     * cname to the value of the entry whose label equals the stored user's areaCode. tvCn then
     * shows the name followed by that code in brackets.
     */
    private val smphonecountryObserver =
        Observer<ApiResult<List<Coun>>> { apiResult: ApiResult<List<Coun>> ->
            ProgressDialog.dismissProgress()
            if (apiResult.isSuccess) {
                if (apiResult.data == null) {
                    return@Observer
                }
                val listcoun = ArrayList<Coun>()
                val supported = AppDb.getInstance().sUserDao().currentUser.areaCode
                for (coun in apiResult.data!!) {
                    if (coun == null) continue
                    if (!TextUtils.isEmpty(coun.label)) {
                        listcoun.add(coun)
                    }
                    if (!listcoun.isEmpty()) {
                        areaCode = listcoun.get(0).label
                    }
                    if (supported == coun.label) {
                        cname = coun.value
                    }
                }
                binding.tvCn.setText(cname + "(" + supported + ")")
            }
        }

    /**
     * Picks the dial code to preset. With a stored user, it matches the stored areaCode against
     * internationalCode. Without one, it matches the device country code against the lowercased
     * shortCode. Entries without a shortCode are skipped, and a later match overwrites an earlier
     * one.
     */
    private val scountryObserver =
        Observer<ApiResult<List<CountryListBean>>> { apiResult: ApiResult<List<CountryListBean>> ->
            ProgressDialog.dismissProgress()
            if (apiResult.isSuccess) {
                if (apiResult.data == null) {
                    return@Observer
                }
                 // Across the loop, these collect the code and flag of the entry whose lowercased
                 // shortCode is "cn", to be used as the fallback.
                 var cn: String? = null;//默认为中国
                 var cnflag: String? = null;

                if(AppDb.getInstance().sUserDao().currentUser != null){
                    var supported = AppDb.getInstance().sUserDao().currentUser.areaCode
                    for (coun in apiResult.data!!) {
                        if (coun == null) continue
                        if (TextUtils.isEmpty(coun.shortCode))
                            continue;
                        if (supported == coun.internationalCode) {
                            areaCunCode=coun.internationalCode
                            cname = coun.localName
                            binding.tvCn.setText(areaCunCode);
                            val builder: RequestBuilder<Drawable> =
                                Glide.with(binding.txtPhone)
                                    .load(coun.countryFlag);
                            builder.into(binding.txtPhone);
                        }
                        if("cn".equals(coun.shortCode.lowercase())){
                            cn=coun.internationalCode
                            cnflag= coun.countryFlag;
                        }
                    }
                }else{
                    // Only this branch compares against the device's country code. The other
                    // branch compares against the stored user's area code.
                    var supported = DeviceUtils.getCountryCode(this)
                    for (coun in apiResult.data!!) {
                        if (coun == null) continue
                        if (TextUtils.isEmpty(coun.shortCode))
                            continue;
                        if (supported == coun.shortCode.lowercase()) {
                            areaCunCode=coun.internationalCode
                            cname = coun.localName
                            binding.tvCn.setText(areaCunCode);
                            val builder: RequestBuilder<Drawable> =
                                Glide.with(binding.txtPhone)
                                    .load(coun.countryFlag);
                            builder.into(binding.txtPhone);
                        }

                        if("cn".equals(coun.shortCode.lowercase())){
                            cn=coun.internationalCode
                            cnflag= coun.countryFlag;
                        }
                    }
                }
                // If nothing matched, for example when the stored area code is missing from the
                // list, tvCn shows the "cn" entry's code. The flag is then loaded from cnflag
                // through cname.
                if(TextUtils.isEmpty(areaCunCode)){
                    areaCunCode=cn;
                    cname =cnflag
                    binding.tvCn.setText(areaCunCode);
                    val builder: RequestBuilder<Drawable> =
                        Glide.with(binding.txtPhone).load(cname);
                    builder.into(binding.txtPhone);
                }

            }else{
                CommonUtil.showError(this,apiResult.msg,apiResult.ecode)

            }
        }
    /**
     * The picker returns internationalCode and countryFlag. Only tvCn and the flag change here;
     * areaCode picks up the new code when checkPhone next reads tvCn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            val internationalCode = data?.getStringExtra("internationalCode")
            val countryFlag = data?.getStringExtra("countryFlag");
            binding.tvCn.setText(internationalCode)

            val builder: RequestBuilder<Drawable> =
                Glide.with(binding.txtPhone)
                    .load(countryFlag);
            builder.into(binding.txtPhone);
        }
    }

    /**
     * Each lifecycle override wraps its super call in the same page-tracing calls used in
     * onCreate.
     */
    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }


    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onDestroy() {
        // Cancelling the timer stops onTick and onFinish from writing to the binding's views after
        // the activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }


}
