/*
 * Lets a registering user choose a role and then runs registration, login and the profile fetch in
 * sequence before opening the main screen. onCreate creates the view models, then init reads the
 * RegisterInfo extra and wires the adapter's selection callback, and request loads the roles for
 * the user's country. Submit calls registerNew; on success login uses the registered username and
 * password; on success the login result is saved and fetchUserInfo runs; on success profile fields
 * go into PreferenceUtil, the router opens "/app/activity/SMainActivity" with mpaasId, and the
 * activity finishes. Each request shows a progress dialog that its observer dismisses, and any
 * failure shows CommonUtil.showError and leaves the screen open.
 */
package com.galdarix.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.DeviceUtils
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.activity.viewmodel.IdentityViewModel
import com.galdarix.login.activity.viewmodel.RegisterViewModel
import com.galdarix.login.adapter.RoleListAdapter
import com.galdarix.login.bean.RegisterInfo
import com.galdarix.login.bean.RoleBean
import com.galdarix.login.bean.SLoginResultBean
import com.galdarix.login.bean.SUserInfoNew
import com.galdarix.login.databinding.LoginActivityIdentityBinding
import com.galdarix.login.util.SLoginUtil
import com.galdarix.login.vm.SLoginViewModel
import com.galdarix.login.vm.UserInfoViewModel2
import com.galdarix.mainlib.R
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.GrowingTrackUtils
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.umeng.pagesdk.PageManger
import org.json.JSONObject

class IdentityActivity: BaseToolbarActivity() {

    private lateinit var activityIdentityBinding: LoginActivityIdentityBinding

    private lateinit var registerViewModel: RegisterViewModel
    private lateinit var identityViewModel: IdentityViewModel
    private lateinit var sloginViewModel: SLoginViewModel
    private lateinit var userViewModel: UserInfoViewModel2

    private var roleListAdapter: RoleListAdapter? = null
    private var itemDecoration: LinearItemDecoration? = null
    /**
     * Never null once init has run, because init substitutes an empty RegisterInfo; fetchRoles,
     * onNextClick and onRegisterResult depend on this through !!.
     */
    private var registerInfo: RegisterInfo? = null
    /**
     * Only the adapter's selection callback sets roleCode, mpaasId and roleName. While roleCode is
     * null or empty, submit shows a toast instead of registering.
     */
    private var roleCode: String? = null
    private var roleName: String? = null
    private var mpaasId: String? = null

    companion object {
        /**
         * regInfo may be null; init reads it back with getSerializableExtra under the same
         * "reg_info" key and falls back to a new RegisterInfo.
         */
        fun createIntent(activity: Activity, regInfo: RegisterInfo?): Intent {
            return Intent(activity, IdentityActivity::class.java).also {
                it.putExtra("reg_info", regInfo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace begin and end calls wrap super.onCreate and all setup, so the end marker comes
        // after the role request has started.
        LaunchManager.onTracePage(this, "page_onCreate", true)
       PageManger.onTracePageBegin(this,"onCreate", true)
        super.onCreate(savedInstanceState)
        activityIdentityBinding = LoginActivityIdentityBinding.inflate(layoutInflater)
        setContentView(activityIdentityBinding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(false)
            .navigationBarColor(R.color.trans00_black)
            .fitsSystemWindows(true)
            .init()
        // NewInstanceFactory.create only instantiates the class and stores nothing in the
        // activity's ViewModelStore, so each onCreate, including one after a configuration change,
        // gets fresh view models.
        identityViewModel = ViewModelProvider.NewInstanceFactory().create(IdentityViewModel::class.java)
        registerViewModel = ViewModelProvider.NewInstanceFactory().create(RegisterViewModel::class.java)
        sloginViewModel = ViewModelProvider.NewInstanceFactory().create(SLoginViewModel::class.java)
        userViewModel = ViewModelProvider.NewInstanceFactory().create(UserInfoViewModel2::class.java)
        // init must come before request, because fetchRoles dereferences registerInfo with !!.
        init()
        request()

        PageManger.onTracePageEnd(this,"onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)

        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this,"onResume", true)

        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this,"onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)

        super.onStop()
    }

    private fun init() {
        hideTitleBar(true)
        registerInfo = intent.getSerializableExtra("reg_info") as RegisterInfo?
        if (registerInfo == null) {
            registerInfo = RegisterInfo()
        }
        roleListAdapter = RoleListAdapter()
        activityIdentityBinding.rvIdent.layoutManager = LinearLayoutManager(this).also {
            it.orientation = RecyclerView.VERTICAL
        }
        // The null check ensures that a single divider decoration is added for the life of this
        // instance.
        if (itemDecoration == null) {
            itemDecoration = LinearItemDecoration.Builder(this)
                .setDividerStartInset(com.galdarix.baselib.R.dimen.dp_24)
                .setDividerEndInset(com.galdarix.baselib.R.dimen.dp_24)
                .setDividerHeight(com.galdarix.baselib.R.dimen.dp_1)
                .setEdgeColor(R.color.color_EBECEE)
                .setDividerColor(R.color.white)
                .build()
            activityIdentityBinding.rvIdent.addItemDecoration(itemDecoration!!, 0)
        }
        activityIdentityBinding.rvIdent.adapter = roleListAdapter
        activityIdentityBinding.ivBack.setOnClickListener(::onCloseClick)
        activityIdentityBinding.tvSubmit.setOnClickListener(::onNextClick)
        // The adapter sends back the chosen role's code, mpaasId and display name; a later
        // selection overwrites all three.
        roleListAdapter!!.onItemSelectListener = object : RoleListAdapter.OnItemSelectListener {
            override fun onItemSelect(identified: String, mpaasIds: String, name: String) {
                this@IdentityActivity.roleCode = identified
                this@IdentityActivity.mpaasId = mpaasIds
                this@IdentityActivity.roleName = name
            }
        }
    }

    private fun request() {
        fetchRoles()
    }

    private fun fetchRoles() {
        ProgressDialog.showProgress(this)

        // Stored identity is cleared on each role load, before the list arrives.
        PreferenceUtil.clearIdentity()


        // Roles are requested for the RegisterInfo's countryId, and the LiveData is observed with
        // this activity as lifecycle owner.
        identityViewModel.loadRoles(registerInfo!!.countryId).observe(this@IdentityActivity, roleListObserver)
    }

    private val roleListObserver = Observer<ApiResult<*>> {
        handleRoleList(it)
    }

    private fun handleRoleList(apiResult: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            // The data is cast without a check to a nullable List<RoleBean> and passed straight to
            // the adapter.
            roleListAdapter!!.setItems(apiResult.data as List<RoleBean>?)
        } else {
            CommonUtil.showError(this, apiResult.msg, apiResult.ecode)
        }
    }

    private val registerObserver = Observer<ApiResult<*>> {
        onRegisterResult(it)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onNextClick(view: View) {
        // TextUtils.isEmpty is true for both null and "", so either case blocks registration.
        if (!TextUtils.isEmpty(roleCode)) {
            // roleCode is non-null in this branch, so toString returns the selected code itself.
            registerInfo?.roleCode = roleCode.toString()
            ProgressDialog.showProgress(this)
            registerViewModel.registerNew(registerInfo!!).observe(this@IdentityActivity, registerObserver)
        } else {
            ToastUtil.showToast(this, "Please select your role")
        }
    }

    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onRoleSelectResult(it)
    }

    /**
     * Any result other than RESULT_OK leaves this screen open. RESULT_OK is passed on to the
     * caller and this activity closes.
     */
    private fun onRoleSelectResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onRegisterResult(apiResult: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            // A registration tracking event records the role name and code before login starts.
            val jsonObject = JSONObject()
            jsonObject.put("registerUserRoleName",roleName)
            jsonObject.put("registerUserRoleCode",registerInfo?.roleCode)
            GrowingTrackUtils.trackEvent("GTMRE0003",jsonObject)
            // Login uses the credentials carried in RegisterInfo; a null username or password
            // throws at the !! in login.
            login(registerInfo!!.username, registerInfo!!.password)
        } else {
            CommonUtil.showError(this, apiResult.msg, apiResult.ecode)
        }
    }

    private fun login(user: String?, pwd: String?) {
        ProgressDialog.showProgress(this)
        // The progress dialog shown here is dismissed by onLoginResult on both the success and the
        // failure path.
        sloginViewModel.login(user!!, pwd!!).observe(this@IdentityActivity, loginObserver)
    }

    private val loginObserver = Observer<ApiResult<*>> {
        onLoginResult(it)
    }

    private fun onLoginResult(apiResult: ApiResult<*>) {
        if (apiResult.isSuccess) {
            PreferenceUtil.sType = "AAC"
            SLoginUtil.saveSLoginResult(this, apiResult.data as SLoginResultBean?)

            // Each of these reads recasts apiResult.data and walks user_info, so a null result or
            // user_info gives null values and not an exception.
            val saleOrgCode =(apiResult.data as SLoginResultBean?)?.user_info?.defaultSalesOrgCode
            val userId =(apiResult.data as SLoginResultBean?)?.user_info?.id
            val username =(apiResult.data as SLoginResultBean?)?.user_info?.username
            // The dialog is dismissed before the profile fetch starts, so that fetch runs without
            // a visible progress indicator.
            ProgressDialog.dismissProgress()
            AppTrackEvent.instance.setUserCode(userId)
            val jsonObject = JSONObject()
            jsonObject.put("username",username)
            jsonObject.put("brand",DeviceUtils.getBrand())
            jsonObject.put("model",DeviceUtils.getModel())
            jsonObject.put("platform","Android")
            jsonObject.put("version",DeviceUtils.getOsVersion())
            GrowingTrackUtils.trackEvent("GTMS0001",jsonObject)
            // When user_info or its id is null no fetch is made, so the screen stays open even
            // though the login result is already saved. The id is converted with toLong for the
            // request.
            userId?.let { userViewModel.fetchUserInfo(it.toLong(),"").observe(this@IdentityActivity, userInfoObserver) }

        } else {
            ProgressDialog.dismissProgress()
            CommonUtil.showError(this, apiResult.msg, apiResult.ecode)
        }
    }

    private val userInfoObserver = Observer<ApiResult<*>> {
        onUserInfoResult(it)
    }

    private fun onUserInfoResult(apiResult: ApiResult<*>){
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess){
            // Null fields in the profile are written to PreferenceUtil as null, replacing any
            // earlier values.
            val sUserInfo=apiResult.data as SUserInfoNew?
            PreferenceUtil.sIdType = sUserInfo?.idType
            PreferenceUtil.sfullname =  sUserInfo?.fullName
            PreferenceUtil.suserLoginId = sUserInfo?.username
            PreferenceUtil.saleCode = sUserInfo?.sysIdentityDto?.saleCode
            AppTrackEvent.instance
                .trackDeviceInfo()
            // mpaasId is set, because submit requires a selection and the selection callback sets
            // roleCode and mpaasId together.
            ARouter.getInstance().build("/app/activity/SMainActivity").withString("mpaasId",mpaasId).navigation()

            // The activity finishes after navigation, so pressing back from the main screen does
            // not return to role selection.
            finish()
        }else{
            // On failure the user stays here, already logged in with the login result saved;
            // pressing submit again repeats registration from the start.
            CommonUtil.showError(this, apiResult.msg, apiResult.ecode)
        }

    }
}
