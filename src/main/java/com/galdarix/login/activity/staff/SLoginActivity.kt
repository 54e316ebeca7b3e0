/*
 * Runs a login screen where the user signs in with either an account name or a phone number (with
 * a country prefix taken from a label) plus a password. When the user taps the login button, the
 * input is checked and the account's source type is fetched under "GTM". sourceObserver then
 * routes "OAM" accounts to loginViewModel and "AAC" accounts to sloginViewModel, and each success
 * handler saves the result and opens a different main screen. The forgot-password tap follows the
 * same source lookup but opens a recovery screen instead. The methods share loginType,
 * userAccount, password and the PreferenceUtil values, and every request shows the progress
 * dialog, which the observer branch that handles it dismisses.
 */
package com.galdarix.login.activity.staff

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.R
import com.galdarix.login.activity.CountryActivity
import com.galdarix.login.activity.PhonePwdActivity
import com.galdarix.login.activity.viewmodel.CountryViewModel
import com.galdarix.login.activity.viewmodel.LoginViewModel
import com.galdarix.login.activity.viewmodel.staff.LCounViewModel
import com.galdarix.login.bean.Coun
import com.galdarix.login.bean.CountryBean
import com.galdarix.login.bean.LoginResultBean
import com.galdarix.login.bean.RegInfo
import com.galdarix.login.bean.SLoginResultBean
import com.galdarix.login.bean.SourceType
import com.galdarix.login.databinding.LoginActivitySloginNewBinding
import com.galdarix.login.util.LoginUtil
import com.galdarix.login.util.SLoginUtil
import com.galdarix.login.vm.SLoginViewModel
import com.galdarix.login.vm.SourceViewModel
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.app.language.LanguageType
import com.galdarix.mainlib.app.language.LanguageUtil
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.LocalLanguage
import com.galdarix.mainlib.module.CommonWebActivity
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.RegexUtil
import com.galdarix.mainlib.utils.SpaceInputFilter
import com.galdarix.mainlib.utils.ToastUtil
import com.umeng.pagesdk.PageManger

@Deprecated("登录")
class SLoginActivity: BaseToolbarActivity(),View.OnClickListener{

    /**
     * countryCode and countryName are filled by the country-list observers and by
     * onActivityResult, and are shown together in tvCn as "name(code)".
     */
    private var countryCode:String?=null
    private var countryName:String?=null

    /**
     * The binding is inflated in onCreate, so every method that reads it must run after onCreate.
     */
    private lateinit var binding: LoginActivitySloginNewBinding

    /**
     * These view models are built with NewInstanceFactory.create, which only instantiates the
     * class, so each onCreate gets fresh instances that no ViewModelStore keeps.
     */
    private lateinit var loginViewModel:LoginViewModel
    private lateinit var sloginViewModel: SLoginViewModel
    private lateinit var sourceViewModel:SourceViewModel
    private lateinit var countryViewModel:CountryViewModel
    private lateinit var lcountryViewModel: LCounViewModel
    /**
     * userAccount and password are written by the check methods and the login button branch, and
     * the source observers read them back with !!.
     */
    private var userAccount: String? = null
    private var password: String? = null
    /**
     * loginType holds either "ACCOUNT_NAME_PASSWORD" or "PHONE_PASSWORD". initView overwrites it
     * from PreferenceUtil.slogintype, and the rl_chg_login toggle flips it.
     */
    private var loginType:String="PHONE_PASSWORD"

    /**
     * Only onCountryBeansLoaded appends to this list, and nothing shown here clears it.
     */
    private val countryList=ArrayList<CountryBean>()

    private val countryListObserver= Observer<ApiResult<*>> { onCountryBeansLoaded(this@SLoginActivity, it) }

    /**
     * Attached in initView to the LCounViewModel load, and hands the result to the companion
     * handler with this activity passed in explicitly.
     */
    private val lcountryObserver = androidx.lifecycle.Observer<ApiResult<*>> { handleLCountryResult(this@SLoginActivity, it) }

    /**
     * Returns the text between the first "(" and the first ")". For example, "Name(+12)" gives
     * "+12". "Name" gives "", and ")x(" also gives "" because end <= start.
     */
    private fun phonePrefixOf(text: String): String {
        val start = text.indexOf("(")
        val end = text.indexOf(")")
        return if (start < 0 || end <= start) "" else text.substring(start + 1, end)
    }

    /**
     * Used only on the "OAM" path. It rebuilds userAccount for the current mode and stores that
     * mode in PreferenceUtil.slogintype. It then checks, in order: empty account, empty password,
     * RegexUtil.isValidPassword and the agreement box, and the first failure shows a toast and
     * returns false. In phone mode, a label "X(+12)" with phone "345" gives "+12345". With an
     * empty phone field but a prefix present, userAccount is "+12", so the empty check passes. If
     * loginType matches neither string, userAccount keeps its earlier value.
     */
    private fun checkLoginInput():Boolean
    {
        if (loginType=="ACCOUNT_NAME_PASSWORD")
        {
            PreferenceUtil.slogintype = "ACCOUNT_NAME_PASSWORD"
            userAccount = binding.etUser.text.toString()
        }
        else if (loginType=="PHONE_PASSWORD")
        {
            PreferenceUtil.slogintype = "PHONE_PASSWORD"
            userAccount =binding.etPhone.text.toString()
            val phonePrex=binding.tvCn.text.toString()
            val prex=phonePrefixOf(phonePrex)
            userAccount=prex+userAccount
            LogUtil.logMessage("userphone:$userAccount")
        }

        password = binding.etPwd.text.toString()

        if (TextUtils.isEmpty(userAccount)) {
            ToastUtil.showToastResId(this, R.string.login_tip_enter_your_name)
            return false
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastResId(this, R.string.login_tip_enter_your_password)
            return false
        }

        if (!RegexUtil.isValidPassword(password)) {
            ToastUtil.showToastResId(this, R.string.login_txt_password_not_match)
            return false
        }
        if (!binding.cbAgree.isChecked) {
            ToastUtil.showToastResId(this, R.string.login_taost_login_check_agreement)
            return false
        }

        return true
    }

    ///校验
    private fun checkAccountInput():Boolean{
        if (loginType=="ACCOUNT_NAME_PASSWORD")
        {
            PreferenceUtil.slogintype = "ACCOUNT_NAME_PASSWORD"
            userAccount = binding.etUser.text.toString()
        }
        else if (loginType=="PHONE_PASSWORD")
        {
            PreferenceUtil.slogintype = "PHONE_PASSWORD"
            userAccount =binding.etPhone.text.toString()
            val phonePrex=binding.tvCn.text.toString()
            val prex=phonePrefixOf(phonePrex)
            userAccount=prex+userAccount
            LogUtil.logMessage("userphone:$userAccount")
        }

        password = binding.etPwd.text.toString()

        if (TextUtils.isEmpty(userAccount)) {
            ToastUtil.showToastResId(this, R.string.login_tip_enter_your_name)
            return false
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastResId(this, R.string.login_tip_enter_your_password)
            return false
        }

        if (!binding.cbAgree.isChecked) {
            ToastUtil.showToastResId(this, R.string.login_taost_login_check_agreement)
            return false
        }

        return true
    }

    /**
     * Needs only an account, not a password. In account mode an empty field falls back to the
     * stored PreferenceUtil.suserName. In phone mode the prefix is joined to the number as in the
     * other checks.
     */
    private fun checkForgetInput():Boolean{
        if (loginType=="ACCOUNT_NAME_PASSWORD")
        {
            PreferenceUtil.slogintype = "ACCOUNT_NAME_PASSWORD"
            userAccount = binding.etUser.text.toString()
            if (TextUtils.isEmpty(userAccount))
            {
                userAccount=PreferenceUtil.suserName
            }
        }
        else if (loginType=="PHONE_PASSWORD")
        {
            PreferenceUtil.slogintype = "PHONE_PASSWORD"
            userAccount =binding.etPhone.text.toString()
            val phonePrex=binding.tvCn.text.toString()
            val prex=phonePrefixOf(phonePrex)
            userAccount=prex+userAccount
            LogUtil.logMessage("userphone:$userAccount")
        }

        if (TextUtils.isEmpty(userAccount)) {
            ToastUtil.showToastResId(this, R.string.login_tip_enter_your_name)
            return false
        }

        return true
    }


    /**
     * The lookup uses the accountName argument, while checkAccountInput recomputes userAccount
     * from the same fields. The progress dialog appears only after validation passes, and
     * sourceObserver dismisses it.
     */
    private fun fetchAccountSource(accountName: String) {
        if (!checkAccountInput()) return

        ProgressDialog.showProgress(this)
        sourceViewModel.fetchSource(accountName,"GTM").observe(this,sourceObserver)
    }

    /**
     * Account mode and phone mode keep separate keys (suserName/spwd versus
     * phoneCode/phonePrex/spwd2), so switching modes does not overwrite the other mode's data. The
     * remember box decides whether the password is stored or blanked, while the identifier is
     * always stored. phonePrex holds the whole tvCn label, such as "Name(+12)", which initView and
     * the country observers put back into tvCn.
     */
    private fun saveLoginInfo() {
        if (binding.cbPwd.isChecked) {
            if (loginType=="ACCOUNT_NAME_PASSWORD") {
                PreferenceUtil.slogintype = "ACCOUNT_NAME_PASSWORD"
                PreferenceUtil.suserName = binding.etUser.text.toString()
                PreferenceUtil.spwd = binding.etPwd.text.toString()
            }
            else if (loginType=="PHONE_PASSWORD") {
                PreferenceUtil.slogintype = "PHONE_PASSWORD"
                PreferenceUtil.phoneCode = binding.etPhone.text.toString()
                PreferenceUtil.phonePrex = binding.tvCn.text.toString()
                PreferenceUtil.spwd2 = binding.etPwd.text.toString()
            }
        } else {
            if (loginType=="ACCOUNT_NAME_PASSWORD")
            {
                PreferenceUtil.slogintype = "ACCOUNT_NAME_PASSWORD"
                PreferenceUtil.suserName = binding.etUser.text.toString()
                PreferenceUtil.spwd = ""
            }
            else if (loginType=="PHONE_PASSWORD"){
                PreferenceUtil.slogintype = "PHONE_PASSWORD"
                PreferenceUtil.spwd2 = ""
                PreferenceUtil.phoneCode = binding.etPhone.text.toString()
                PreferenceUtil.phonePrex = binding.tvCn.text.toString()
            }
        }
    }

    /**
     * Joins four strings and records their end offsets, so the links cover [s1,s2) for the privacy
     * part and [s3,s4) for the terms part. For example, lengths 5, 7, 1 and 9 give s1=5, s2=12,
     * s3=13 and s4=22. Each range gets a click, a color and an underline span.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a range's edges out of that span.
     */
    private fun buildPrivacyText(): SpannableStringBuilder {
        var str = StringBuilder()
        str.append(resources.getString(R.string.login_txt_login_privacy2))
        var s1 = str.length
        str.append(resources.getString(R.string.login_txt_login_privacy3))
        var s2 = str.length
        str.append(resources.getString(R.string.login_txt_and))
        var s3 = str.length
        str.append(resources.getString(R.string.login_txt_user_conditions_and_terms1))
        var s4 = str.length
        var ssb = SpannableStringBuilder(str.toString())
        ssb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    var tt = resources.getString(R.string.login_txt_privacy_statement)
                    var url = resources.getString(R.string.login_url_privacy_policy)
                    CommonWebActivity.launchWithTitle(this@SLoginActivity, tt, url)
                }
            },
            s1,
            s2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    var tt = resources.getString(R.string.login_txt_user_terms_and_conditions)
                    var url = resources.getString(R.string.login_url_user_terms_and_conditions)
                    CommonWebActivity.launchWithTitle(this@SLoginActivity, tt, url)
                }
            },
            s3,
            s4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(resources.getColor(com.galdarix.mainlib.R.color.blue_72a5ff)),
            s1,
            s2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(resources.getColor(com.galdarix.mainlib.R.color.blue_72a5ff)),
            s3,
            s4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            UnderlineSpan(),
            s1,
            s2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            UnderlineSpan(),
            s3,
            s4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return ssb
    }

    /**
     * Handles the "OAM" login result. It sets sType, saves the result through LoginUtil and stores
     * the typed credentials. It then goes straight to MainActivity if user_info.countryCodes is
     * null or empty. Otherwise it loads the countries for the first code and leaves navigation to
     * countryCodeObserver.
     */
    private val loginObserver = Observer<ApiResult<*>> {

        if (it.isSuccess) {
            PreferenceUtil.sType = "OAM"
            LoginUtil.saveLoginResult(this, it.data as LoginResultBean?)
            saveLoginInfo()

            val countryCodes = (it.data as LoginResultBean?)?.user_info?.countryCodes

            if (countryCodes.isNullOrEmpty()) {
                ProgressDialog.dismissProgress()
                ARouter.getInstance().build("/app/activity/MainActivity").navigation()
                finish()
            } else {
                // The progress dialog stays up here on purpose, because navigateToMainFromCountry
                // dismisses it when the country load returns.
                countryViewModel.loadCountries(countryCodes[0]).observe(this, countryCodeObserver)
            }
        } else {
            ProgressDialog.dismissProgress()

            CommonUtil.showErrorMsg(this,it.msg,it.ecode)
        }
    }

    /**
     * Handles the "AAC" login result. It sets sType, saves through SLoginUtil and stores the
     * credentials before opening SMainActivity and finishing. On failure it shows the server
     * message and error code.
     */
    private val sloginObserver = Observer<ApiResult<*>> {
        if (it.isSuccess) {
            PreferenceUtil.sType = "AAC"
            SLoginUtil.saveSLoginResult(this, it.data as SLoginResultBean?)
            saveLoginInfo()

            ProgressDialog.dismissProgress()
            ARouter.getInstance().build("/app/activity/SMainActivity").navigation()
            finish()
        } else {
            ProgressDialog.dismissProgress()
            CommonUtil.showErrorMsg(this,it.msg,it.ecode)
        }
    }

    /**
     * countryCodeObserver, sourceObserver and loginObserverForget each forward the result to a
     * companion handler together with this activity.
     */
    private val countryCodeObserver = Observer<ApiResult<*>> { navigateToMainFromCountry(this@SLoginActivity,it) }

    private val sourceObserver=Observer<ApiResult<*>> { onSourceTypeLogin(this@SLoginActivity,it) }

    private val loginObserverForget = Observer<ApiResult<*>> { onForgetSourceResult(this@SLoginActivity,it) }


    private fun onRegisterResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            val data = result.data

        }
    }

    /**
     * Launched by the "OAM" forgot-password branch, and its result goes to onRegisterResult.
     * Because it is registered in a property initializer, registration happens during
     * construction, before the activity is started, which registerForActivityResult requires.
     */
    private val phoneLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onRegisterResult(
                result
            )
        }


    /**
     * Opens the open-account flow, and onAccountResult decides whether this screen finishes.
     */
    private val countryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onAccountResult(this@SLoginActivity,it)
    }

    /**
     * Starts the country-list load first, behind the progress dialog, and defaults the stored mode
     * to phone when none is saved. It then restores the saved fields for that mode. The remember
     * box is checked only when both the stored identifier and the stored password are non-empty.
     */
    private fun initView() {

        hideTitleBar(isHide = true)

        ProgressDialog.showProgress(this)
        lcountryViewModel.loadCountries().observe(this, lcountryObserver)

        if (PreferenceUtil.slogintype==null)
        {
            PreferenceUtil.slogintype = "PHONE_PASSWORD"
        }

        // This is never the string "null" here, because the branch above fills
        // PreferenceUtil.slogintype when it is null.
        loginType= PreferenceUtil.slogintype.toString()
        Log.e("login","loginType:$loginType")

        // SpaceInputFilter is applied to the account-name field only, not to the phone or password
        // fields.
        binding.etUser.filters= arrayOf<InputFilter>(SpaceInputFilter())
        //Spinner设置
        binding.niceSpinner.setTextSize(14f)
        binding.niceSpinner.setBackgroundResource(com.galdarix.mainlib.R.color.trans00_black)
        var datalist = LanguageType.getLanguageList(this)

        binding.niceSpinner.attachDataSource(LanguageType.getLanguageList(this))
        // When no local language is stored, "en" is used to find the spinner's selected index.
        val currentLan = PreferenceUtil.localLan ?: "en"
        binding.niceSpinner.selectedIndex =
            LanguageType.indexOfLanguage(
                datalist,
                currentLan
            )
        //设置中间的“登录即代表您同意xxx”
        binding.tvAgree.setText(buildPrivacyText())
        // ClickableSpan taps reach their onClick only when the TextView has LinkMovementMethod,
        // and highlightColor sets the color drawn behind a pressed link.
        binding.tvAgree.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgree.highlightColor = resources.getColor(com.galdarix.mainlib.R.color.trans00_black)

        //设置账号密码恢复
        if (loginType=="ACCOUNT_NAME_PASSWORD")
        {
            binding.tvUser.text=getString(R.string.slogin_txt_user_name)
            binding.tvChg.text=getString(R.string.slogin_txt_mobile_login)
            binding.etUser.setText(PreferenceUtil.suserName)
            binding.etPwd.setText(PreferenceUtil.spwd)
            binding.cbPwd.isChecked = !TextUtils.isEmpty(PreferenceUtil.suserName) && !TextUtils.isEmpty(
                PreferenceUtil.spwd
            )
            binding.llAccount.visibility=View.VISIBLE
            binding.llPhone.visibility=View.GONE
        }else{
            binding.tvUser.text=getString(R.string.slogin_txt_user_name_moblile)
            binding.tvChg.text=getString(R.string.slogin_txt_account_login)
            LogUtil.logMessage("phoneCode:"+ PreferenceUtil.phoneCode)
            LogUtil.logMessage("phonePrex:"+ PreferenceUtil.phonePrex)
            binding.etPhone.setText(PreferenceUtil.phoneCode)
            binding.tvCn.setText(PreferenceUtil.phonePrex)
            binding.etPwd.setText(PreferenceUtil.spwd2)
            binding.cbPwd.isChecked = !TextUtils.isEmpty(PreferenceUtil.phoneCode) && !TextUtils.isEmpty(
                PreferenceUtil.spwd2
            )
            binding.llAccount.visibility=View.GONE
            binding.llPhone.visibility=View.VISIBLE
        }
    }

    fun initListener() {
        binding.llRemeber.setOnClickListener(this)//记住密码
        binding.rlChgLogin.setOnClickListener(this)//登录方式切换
        binding.tvFp.setOnClickListener(this) //忘记密码
        binding.tvOa.setOnClickListener(this)//开通账号
        binding.btnLogin.setOnClickListener(this)//登录按钮
        binding.tvAgree.setOnClickListener(this)//登录即代表你同意..
        binding.tvCn.setOnClickListener(this) //国家选择

        // Stores the chosen language as defaultLan before calling LanguageUtil.changeLanguage with
        // it.
        binding.niceSpinner.setOnItemClickListener { pos ->
            var ll = binding.niceSpinner.selectItem as LocalLanguage

            PreferenceUtil.defaultLan = ll.lan
            LanguageUtil.changeLanguage(this, ll.lan)

        }
    }

    /**
     * Receives the SCounActivity pick (request code 10), but any RESULT_OK result lands here
     * because requestCode is not checked. Missing extras give null values, and Kotlin string
     * concatenation turns them into "null(null)".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==Activity.RESULT_OK)
        {
            countryCode = data?.getStringExtra("internationalCode")
            countryName = data?.getStringExtra("countryName")
            binding.tvCn.setText(countryName + "(" + countryCode + ")")

        }

    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {

            // Clears all three fields, then decides the direction by comparing tvUser's text with
            // the account-name label. Going to phone mode restores the phone and prefix when
            // phoneCode is stored, and restores the password only when spwd2 is also stored. Going
            // to account mode restores both the name and spwd whenever suserName is stored.
            R.id.rl_chg_login -> {
                LogUtil.logMessage("rl_chg_login")
                binding.etPwd.setText("")
                binding.etUser.setText("")
                binding.etPhone.setText("")
                LogUtil.logMessage("User:"+ binding.tvUser.text)
                if (binding.tvUser.text.toString()==getString(R.string.slogin_txt_user_name)) {
                    binding.llAccount.visibility = View.GONE
                    binding.llPhone.visibility = View.VISIBLE
                    binding.tvUser.setText(R.string.slogin_txt_user_name_moblile)
                    binding.tvChg.setText(R.string.slogin_txt_account_login)
                    if (!TextUtils.isEmpty(PreferenceUtil.phoneCode) && !TextUtils.isEmpty(
                            PreferenceUtil.spwd2
                        )
                    ) {
                        binding.etPhone.setText(PreferenceUtil.phoneCode)
                        binding.tvCn.setText(PreferenceUtil.phonePrex)
                        binding.etPwd.setText(PreferenceUtil.spwd2)
                    }
                    if (!TextUtils.isEmpty(PreferenceUtil.phoneCode))
                    {
                        binding.etPhone.setText(PreferenceUtil.phoneCode)
                        binding.tvCn.setText(PreferenceUtil.phonePrex)
                    }
                    loginType="PHONE_PASSWORD"
                } else {
                    binding.llAccount.visibility = View.VISIBLE
                    binding.llPhone.visibility = View.GONE
                    binding.tvUser.setText(R.string.slogin_txt_user_name)
                    binding.tvChg.setText(R.string.slogin_txt_mobile_login)
                    if (!TextUtils.isEmpty(PreferenceUtil.suserName) && !TextUtils.isEmpty(
                            PreferenceUtil.spwd
                        )
                    ) {
                        binding.etUser.setText(PreferenceUtil.suserName)
                        binding.etPwd.setText(PreferenceUtil.spwd)
                    }
                    if (!TextUtils.isEmpty(PreferenceUtil.suserName))
                    {
                        binding.etUser.setText(PreferenceUtil.suserName)
                        binding.etPwd.setText(PreferenceUtil.spwd)
                    }
                    loginType="ACCOUNT_NAME_PASSWORD"
                }

            }

            //切换国家
            R.id.tv_cn->{
                // Request code 10 is the one onActivityResult receives.
                startActivityForResult(Intent(this,SCounActivity::class.java),10)
            }

            R.id.llRemeber -> {
                binding.cbPwd.isChecked = !binding.cbPwd.isChecked
            }

            // Starts the source lookup for recovery and routes the result to onForgetSourceResult.
            // userAccount is set by checkForgetInput just before the lookup.
            R.id.tv_fp -> { //忘记密码
                if (checkForgetInput())
                {
                    ProgressDialog.showProgress(this)
                    sourceViewModel.fetchSource(userAccount!!,"GTM").observe(this,loginObserverForget)
                }
            }

            R.id.tv_oa -> { //开通账号
                    val info = RegInfo()

                    info.accountType = "OpenAccount"
                    val intent = CountryActivity.createIntent(this, info)
                    countryLauncher.launch(intent)
            }

            // Rebuilds userAccount for the current mode before fetchAccountSource, because that
            // method's argument is what the source lookup uses.
            R.id.btn_login -> {
                if (loginType=="ACCOUNT_NAME_PASSWORD"){
                    userAccount = binding.etUser.text.toString()
                }else if (loginType=="PHONE_PASSWORD") {
                    userAccount =binding.etPhone.text.toString()
                    val phonePrex=binding.tvCn.text.toString()
                    val prex=phonePrefixOf(phonePrex)
                    userAccount=prex+userAccount
                    LogUtil.logMessage("userphone:$userAccount")
                }

                fetchAccountSource(userAccount!!)

            }

            // Tapping the agreement text flips the agree checkbox.
            R.id.tvAgree -> {
                binding.cbAgree.isChecked = !binding.cbAgree.isChecked
            }
        }
    }


    /**
     * Trace calls wrap creation. The binding and all view models must exist before initView,
     * because it reads the binding and starts the lcountryViewModel load. initListener runs last,
     * once the views are filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate",true)
        PageManger.onTracePageBegin(this,"onCreate",true)
        super.onCreate(savedInstanceState)
        // 初始化沉浸式
        ImmersionBar.with(this).statusBarDarkFont(false).autoDarkModeEnable(false).navigationBarColor(com.galdarix.mainlib.R.color.trans00_black).fitsSystemWindows(true).init();

        binding= LoginActivitySloginNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loginViewModel = ViewModelProvider.NewInstanceFactory().create(LoginViewModel::class.java)
        sloginViewModel =
            ViewModelProvider.NewInstanceFactory().create(SLoginViewModel::class.java)
        countryViewModel=ViewModelProvider.NewInstanceFactory().create(CountryViewModel::class.java)
        lcountryViewModel=ViewModelProvider.NewInstanceFactory().create(LCounViewModel::class.java)
        sourceViewModel= ViewModelProvider.NewInstanceFactory().create(SourceViewModel::class.java)

        initView()
        initListener()

        PageManger.onTracePageEnd(this,"onCreate",true)
    }
    /**
     * Each lifecycle override wraps its super call with begin/end trace calls, and some also
     * record a launch trace.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true)
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true)
    }
    override fun onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true)
        super.onRestart()
    }
    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true)
        super.onResume()
        PageManger.onTracePageEnd(this,"onResume",true)
        LaunchManager.onTracePage(this,"page_onResume",false)
    }
    override fun onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true)
        PageManger.onTracePageBegin(this,"onStart",true)
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true)
    }
    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true)
        super.onStop()
    }

    /**
     * These handlers take the activity as a parameter, and being nested in the class lets them
     * reach its private fields and observers.
     */
    companion object {

        /**
         * Dismisses the progress dialog and, on a non-empty success, stores the first country's
         * internationalCode. It always opens MainActivity and finishes, including when the load
         * failed.
         */
        private fun navigateToMainFromCountry(
            loginActivity: SLoginActivity,
            it: ApiResult<*>
        ) {
            ProgressDialog.dismissProgress()
            if (it.isSuccess) {
                if (it.data != null && (it.data as List<CountryBean?>).isNotEmpty()) {
                    val country = (it.data as List<CountryBean?>)[0]
                    PreferenceUtil.userInternationCode = country?.internationalCode
                }
            }
            ARouter.getInstance().build("/app/activity/MainActivity").navigation()

            loginActivity.finish()
        }

        /**
         * Routes recovery by source type: "OAM" goes to PhonePwdActivity through
         * phoneLoginLauncher and "AAC" goes to ForgetActivity. Any other type only dismisses the
         * progress dialog. equals on the nullable type is false for null, so a missing SourceType
         * matches neither branch.
         */
        private fun onForgetSourceResult(loginActivity: SLoginActivity, it: ApiResult<*>) {
            if (it.isSuccess) {
                LogUtil.logMessage("accountSourceType:" +(it.data as SourceType?)?.accountSourceType)
                // 不记录密码明文
                LogUtil.logMessage("pwd:" + if (TextUtils.isEmpty(loginActivity.password)) "" else "******")

                if ((it.data as SourceType?)?.accountSourceType.equals("OAM")) {
                    loginActivity.phoneLoginLauncher.launch(
                        Intent(
                            loginActivity,
                            PhonePwdActivity::class.java
                        )
                    )
                }else if ((it.data as SourceType?)?.accountSourceType.equals("AAC")) {
                    loginActivity.startActivity(Intent(loginActivity, ForgetActivity::class.java))
                }

                ProgressDialog.dismissProgress()
            } else {
                ProgressDialog.dismissProgress()
                LogUtil.logMessage("msg:" + it.msg)
                CommonUtil.showErrorMsg(loginActivity, it.msg, it.ecode)
            }
        }

        /**
         * Validates again before logging in. "OAM" uses checkLoginInput, which adds the
         * password-format rule, and "AAC" uses checkAccountInput. A failed check or an unknown
         * source type dismisses the progress dialog with no login call. The login observers take
         * over the dialog after the call.
         */
        private fun onSourceTypeLogin(loginActivity: SLoginActivity, it: ApiResult<*>) {
            if (it.isSuccess) {

                LogUtil.logMessage("accountSourceType:" +(it.data as SourceType?)?.accountSourceType)
                // 不记录密码明文
                LogUtil.logMessage("pwd:" + if (TextUtils.isEmpty(loginActivity.password)) "" else "******")

                if ((it.data as SourceType?)?.accountSourceType.equals("OAM")) {
                    if (!loginActivity.checkLoginInput()) {
                        ProgressDialog.dismissProgress()
                        return
                    }
                    loginActivity.loginViewModel.login(loginActivity.userAccount!!, loginActivity.password!!)
                        .observe(loginActivity, loginActivity.loginObserver)

                }else if ((it.data as SourceType?)?.accountSourceType.equals("AAC")) {

                    if (!loginActivity.checkAccountInput()) {
                        ProgressDialog.dismissProgress()
                        return
                    }
                    loginActivity.sloginViewModel.login(loginActivity.userAccount!!, loginActivity.password!!)
                        .observe(loginActivity, loginActivity.sloginObserver)
                } else {
                    ProgressDialog.dismissProgress()
                }

            } else {
                ProgressDialog.dismissProgress()
                LogUtil.logMessage("msg:" + it.msg)
                CommonUtil.showErrorMsg(loginActivity, it.msg, it.ecode)
            }
        }

        /**
         * Returns only when the result is not OK and carries no data. An OK result, or a non-OK
         * result that carries data, finishes this screen. For example, RESULT_CANCELED with null
         * data keeps the screen open.
         */
        private fun onAccountResult(loginActivity: SLoginActivity, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK && result.data == null) return
            loginActivity.finish()
        }

        /**
         * Keeps the non-null Coun entries with a non-empty label, using label as countryCode and
         * value as countryName. The update and the tvCn write run inside the loop for each
         * non-null entry, so tvCn shows res[0] after each pass. A stored phonePrex takes
         * precedence over the list, and an empty or null list leaves tvCn unchanged.
         */
        private fun handleLCountryResult(
            loginActivity: SLoginActivity,
            it: ApiResult<*>
        ) {
            ProgressDialog.dismissProgress()
            if (it.isSuccess) {
                if (it.data == null) return

                val res = ArrayList<Coun>()
                for (bean in it.data as List<Coun?>) {
                    if (bean == null) continue
                    if (!TextUtils.isEmpty(bean.label)) {
                        res.add(bean)
                    }

                    if (res.isNotEmpty()) {
                        loginActivity.countryCode = res[0].label
                        loginActivity.countryName = res[0].value
                    }

                    if (PreferenceUtil.phonePrex!=null) {
                        loginActivity.binding.tvCn.setText( PreferenceUtil.phonePrex)
                    } else {
                        loginActivity.binding.tvCn.setText(loginActivity.countryName + "(" + loginActivity.countryCode + ")")
                    }
                }
            }
        }

        /**
         * Keeps the non-null entries that have an internationalCode, appending each to
         * countryList, and takes the first as the current country. A stored phonePrex takes
         * precedence, otherwise tvCn shows "name(code)". Both values stay null when no entry
         * qualifies.
         */
        private fun onCountryBeansLoaded(loginActivity: SLoginActivity, it: ApiResult<*>) {
            ProgressDialog.dismissProgress()
            if (it.isSuccess) {
                if (it.data == null) return

                val res = ArrayList<CountryBean>()
                for (bean in it.data as List<CountryBean?>) {
                    if (bean == null) continue
                    if (!TextUtils.isEmpty(bean.internationalCode) ){

                        res.add(bean)
                        loginActivity.countryList.add(bean)
                    }
                }

                if (res.isNotEmpty()) {
                    loginActivity.countryCode = res[0].internationalCode
                    loginActivity.countryName = res[0].countryName
                }
                //国家和区号的显示
                if (PreferenceUtil.phonePrex!=null)
                {
                    loginActivity.binding.tvCn.setText(PreferenceUtil.phonePrex)
                }else {
                    loginActivity.binding.tvCn.setText(loginActivity.countryName + "(" + loginActivity.countryCode + ")")
                }
            }
        }
    }
}
