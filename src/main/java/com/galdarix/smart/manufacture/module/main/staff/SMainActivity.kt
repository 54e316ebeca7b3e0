/*
 * Hosts the staff main screen, a two-page pager (home and mine) linked to a bottom navigation bar,
 * and starts the work that follows sign-in. onCreate attaches the language observer, then builds
 * the views, and only after that starts the language load, the update check and the key fetch.
 * Each request reports back through an Observer field. The pager and bar are built once, either in
 * initViews when language data already exists or in the language observer when it did not. The
 * version check and the bar share versionNew and the badge tb, so whichever finishes second still
 * sets the badge correctly. Token errors arrive on EventBus between onCreate and onDestroy and
 * send the user to login.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils
import com.efs.sdk.launch.LaunchManager
import com.google.android.gms.common.GoogleApiAvailability
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.login.activity.viewmodel.GetKeyViewModel
import com.galdarix.login.util.GetJsonStringUtils
import com.galdarix.login.vm.BuryingPointViewModel
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.event.OnTokenErrorEvent
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.LanguageSaveUtils
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.ShapeBadgeItem
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivitySmainBinding
import com.galdarix.smart.manufacture.entity.UpdateInfo
import com.galdarix.smart.manufacture.entity.UserInfoBean
import com.galdarix.smart.manufacture.event.RefreshUserInfoEvent
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.UpdateVerViewModel2
import com.galdarix.smart.manufacture.mpaas.DeviceModelManager
import com.galdarix.smart.manufacture.mpaas.DeviceViewModel
import com.galdarix.smart.manufacture.mpaas.MPassHelper
import com.galdarix.smart.manufacture.utils.AppUtil
import com.galdarix.smart.manufacture.widget.NoViewPager
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver
import com.umeng.pagesdk.PageManger

import kotlin.system.exitProcess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/activity/SMainActivity")
class SMainActivity : BaseSToolbarActivity() {
    private lateinit var activityMainBinding: ActivitySmainBinding
    private val TAG = "SMainActivity"
    /**
     * Owned by the pager adapter: page index 0 is the home fragment and 1 is the mine fragment,
     * matching the bottom bar's tab positions.
     */
    private val mFragments = mutableListOf<BaseFragment>()
    /**
     * Stored in SystemClock.elapsedRealtime() units, which are milliseconds since boot, so the
     * starting 0 means a first Back press almost always counts as the first of a pair.
     */
    private var firstPressTime = 0L
    private lateinit var getKeyViewModel: GetKeyViewModel
    private lateinit var buryingPointViewModel: BuryingPointViewModel
    private var mpaasId: String? = null
    /**
     * NewInstanceFactory only instantiates the class, so this instance is not kept in the
     * activity's ViewModelStore and is not shared with other owners.
     */
    private val deviceViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(DeviceViewModel::class.java)
    }
    private var isload: Boolean = false

    lateinit var tb: ShapeBadgeItem
    private lateinit var verViewModel: UpdateVerViewModel2
    private var versionNew: String = ""
    /**
     * Re-read on every access rather than cached, so code that runs after the language file is
     * written sees the new data.
     */
    private val languageDataBean
        get() = getLanguage()

    /**
     * Handles the latest-version lookup started in initViews and dismisses the progress dialog
     * whatever the outcome.
     */
    private val uptObserver2 = Observer<ApiResult<UpdateInfo>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            it.data?.let {
                checkUpdate3(it)
            }
        } else CommonUtil.showApiError(this, it.msg,it.ecode)
    }
    /**
     * An empty version returns without touching versionNew or the badge. A newer version stores
     * the value and shows the red dot on the Me tab. Any other version clears versionNew and hides
     * the dot.
     */
    private fun checkUpdate3(updateInfo: UpdateInfo) {
        val fileUrl1 = updateInfo.fileUrl
        val newVersion = updateInfo.version
        LogUtil.logMessage("url:$fileUrl1")
        LogUtil.logMessage("version:$newVersion")
        if (TextUtils.isEmpty(newVersion)) {
            return
        }
        if (CommonUtil.isNewerVersion(this, newVersion)) {
            LogUtil.logMessage("version:$newVersion")
            versionNew = newVersion
            // tb is assigned only in initBottomNavBar, which may run after an update result
            // reaches this point. It then reads versionNew.
            if (::tb.isInitialized) tb.show()
        } else {
            versionNew = ""
            if (::tb.isInitialized) tb.hide()
        }
    }

    /**
     * The dialog cannot be dismissed by a back press or an outside touch, so the user must answer
     * it. Confirming opens system settings with request code 90, which onActivityResult checks
     * for. Declining runs checkPermission again, which shows this dialog again while notifications
     * stay disabled.
     */
    private fun dlg(con: FragmentActivity) {
        val string = languageDataBean?.gtM_pleaseEnableNotificationPermission ?: con.getString(R.string.enable_notication)
        DialogDriver(con, string, true) {
            if (it) {
                val intent = Intent()
                // APP_NOTIFICATION_SETTINGS exists from API 26. Below that, the app details
                // screen is opened instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                    startActivityForResult(intent, 90)
                } else {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivityForResult(intent, 90)
                }
            } else {
                Log.e("sss", "取消 不没打开权限")
                checkPermission()
            }
        }.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.show()
    }

    private fun initBottomNavBar(mBottomNavigationBar: BottomNavigationBar) {
        // The badge is created before the items are added because the Me item takes it through
        // setBadgeItem. Here versionNew carries over any result checkUpdate3 set before this ran.
        tb = ShapeBadgeItem().setShape(0).setShapeColorResource(R.color.red_eb4141).setSizeInDp(this, 9, 9)
        if (versionNew.isEmpty()) tb.hide()
        mBottomNavigationBar
            .addItem(
                BottomNavigationItem(
                    R.drawable.ic_home_act,
                    languageDataBean?.gtM_home ?: "Home"
                ).setInactiveIcon(getDrawable(R.drawable.ic_home_inact))
            )
            .addItem(
                BottomNavigationItem(R.drawable.ic_mine_act, languageDataBean?.gtM_me ?: "Me")
                    .setBadgeItem(tb)
                    .setInactiveIcon(getDrawable(R.drawable.ic_mine_inact))
            )
            .setFirstSelectedPosition(0)
            .setBarBackgroundColor(R.color.white)
            .setMode(1)
            .initialise()
        // Tab taps switch pages without animation, and the pager listener in initViewPager selects
        // the matching tab, so the two stay in step in both directions.
        mBottomNavigationBar.setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                activityMainBinding.viewPager.setCurrentItem(position, false)
            }

            override fun onTabUnselected(position: Int) {
            }

            override fun onTabReselected(position: Int) {
            }
        })
    }

    /**
     * The private key pair fetched here is handled by getPrivatePairDataObserver, which saves it
     * to preferences on success.
     */
    private fun initData() {
        verViewModel.fetchAccountStatus().observe(this, getPrivatePairDataObserver as Observer<in ApiResult<*>>)
    }

    private fun initViewPager(mViewPager: NoViewPager) {
        mViewPager.setCanSwipe(false)
        mFragments.add(SHomeFragment.newInstance(mpaasId))
        mFragments.add(SMineFragment.newInstance())
        // With two pages, a limit of 2 keeps both fragments attached, so switching tabs does not
        // rebuild either page.
        mViewPager.offscreenPageLimit = 2
        mViewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Returns the stored instance for each position instead of creating a new
                // fragment, so both pages use the objects built above.
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }
        }
        //ViewPager 监听 联动 Bottom Nav
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                activityMainBinding.bottomNavigationBar.selectTab(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Notifications are checked first, so the permission dialog can appear before the pages exist.
     * The pager and bar are built here only when language data is already on hand.
     */
    private fun initViews() {
        hideTitleBar(true)
        checkPermission()

        languageDataBean?.let {
            initViewPager(activityMainBinding.viewPager)
            initBottomNavBar(activityMainBinding.bottomNavigationBar)
        }
        // The cast lets the observer typed for UpdateInfo be passed to observe. Its result may
        // arrive before or after initBottomNavBar runs.
        verViewModel.checkLatestVersion().observe(this, uptObserver2 as Observer<in ApiResult<*>>)
    }

    /**
     * areNotificationsEnabled is only called from API 24 up. On older devices nothing is checked
     * and no dialog is shown.
     */
    fun checkPermission() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val aom = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val notificationsEnabled = notificationManager.areNotificationsEnabled()
            if (!notificationsEnabled) {
                LogUtil.logMessage("99999999")
                dlg(this)
                return
            }
        }
    }

    /**
     * Does nothing unless the launching intent carried a non-empty mpaasId. Otherwise it starts
     * the app with the stored user token, the saved language ("en" when none is stored) and the
     * sale code.
     */
    fun handleRegisterToMPNebula() {
        if (!TextUtils.isEmpty(mpaasId)) {
            Log.i(TAG, "onCreate: mpaasId===" + mpaasId)
            mpaasId?.let {
                val suserToken = PreferenceUtil.suserToken
                val localLan = PreferenceUtil.localLan
                MPassHelper.startApp2(
                    "YOUR_MPAAS_APP_ID",
                    MPassHelper.generateParams2(
                        suserToken,
                        localLan ?: "en",
                        "YOUR_MPAAS_APP_ID",
                        PreferenceUtil.saleCode,
                        "",
                        ""
                    )
                )
            }
        }
    }

    /**
     * When the settings screen opened by dlg returns with anything other than RESULT_OK,
     * notifications are checked again, so the dialog reappears while they remain off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 90) {
            if (resultCode != RESULT_OK) {
                checkPermission()
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate",true);
        PageManger.onTracePageBegin(this,"onCreate",true);
        super.onCreate(savedInstanceState)
        activityMainBinding = ActivitySmainBinding.inflate(layoutInflater);
        setContentView(activityMainBinding.root);
        isWater(true)
        // Paired with the unregister in onDestroy. onTokenError is only delivered between these
        // two calls.
        EventBus.getDefault().register(this)
        MPassHelper.configPush(Utils.getApp())
        verViewModel = ViewModelProvider.NewInstanceFactory().create(UpdateVerViewModel2::class.java)
        getKeyViewModel = ViewModelProvider.NewInstanceFactory().create(GetKeyViewModel::class.java)
        // Attached before request() starts the language load at the end of onCreate, so the
        // observer is in place when the result comes back.
        getKeyViewModel.languageDataResult().observe(this, getResourceAllLanguageDataObserver as Observer<in ApiResult<*>>)
        buryingPointViewModel = ViewModelProvider.NewInstanceFactory().create(BuryingPointViewModel::class.java)
        AppTrackEvent.instance.trackEvent("YOUR_TRACK_APP_ID")
        AppTrackEvent.instance.trackDeviceInfo()
        // Read before the device-model observer is attached, because both branches of that
        // observer call handleRegisterToMPNebula, which needs this value.
        mpaasId = intent.getStringExtra("mpaasId")
        // A non-zero code or null data falls back to the local device model. Every path then calls
        // handleRegisterToMPNebula, so device-model handling always runs before that call.
        deviceViewModel.getDeviceModel().observe(this) { result ->
            if (result.code != 0) {
                Log.e(TAG, "onCreate: getDeviceModel error " + result.msg)
                DeviceModelManager.instance.handelDeviceModelLocal()
                handleRegisterToMPNebula()
                return@observe
            }
            val data = result.data
            if (data != null) {
                DeviceModelManager.instance.handelDeviceModel(data)
            } else {
                DeviceModelManager.instance.handelDeviceModelLocal()
                Log.e(TAG, "onCreate: getDeviceModel it.data.isNullOrEmpty===null")
            }
            handleRegisterToMPNebula()
        }
        val jsonString = GetJsonStringUtils.getJsonString(this)
        buryingPointViewModel.reportBuryingPoint("GTM_Awake", jsonString).observe(this, buryingPointDataObserver as Observer<in ApiResult<*>>)
        // Views are built before request(), so the language observer can tell from
        // languageDataBean whether initViews skipped the pager and bar.
        initViews()
        initData()
        request()
        // 0 means Google Play services are available
        val googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        AppTrackEvent.instance.trackGtmAvailable(googlePlayServicesAvailable == 0)
        PageManger.onTracePageEnd(this,"onCreate",true);
        }

    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true);
        super.onStop()
    }
    override fun onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true);
        super.onRestart()
    }
    override fun onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true);
        PageManger.onTracePageBegin(this,"onStart",true);
        super.onStart()

        PageManger.onTracePageEnd(this,"onStart",true);
    }
        override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true);
        super.onResume()
        LaunchManager.onTracePage(this,"page_onResume",false);

        PageManger.onTracePageEnd(this,"onResume",true);

    }
        override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true);
        super.onPause()

        PageManger.onTracePageEnd(this,"onPause",true);
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Two Back presses less than 2000 ms apart end the app: the task is cleared and the process is
     * killed. For example, presses at 10000 ms and 11500 ms exit, because the gap of 1500 is below
     * 2000. A second press at 12500 ms, a gap of 2500, instead becomes the new first press and
     * shows the toast again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SystemClock.elapsedRealtime() - firstPressTime < 2000) {
                clearTask()
                Process.killProcess(Process.myPid())
                exitProcess(1)
            } else {
                firstPressTime = SystemClock.elapsedRealtime()
                // Without language data the toast falls back to an empty message.
                val string = languageDataBean?.gtM_exit_app ?: ""
                ToastUtil.showToast(this, string)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Saves only a successful, non-null result. A failure shows the API error, and a successful
     * null leaves the stored pair unchanged.
     */
    private val getPrivatePairDataObserver = Observer<ApiResult<String>> { resultData ->
        ProgressDialog.dismissProgress()
        if (resultData.isSuccess) {
            if (resultData.data != null) {
                val result = resultData.data
                // 私钥对
                PreferenceUtil.setPrivatePairData(result)
            }
        } else {
            CommonUtil.showApiError(this, resultData.msg, resultData.ecode)
        }
    }

    /**
     * MAIN_ORDERED queues the event on the main thread, so the logout, the task clearing and the
     * move to login run in that order on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTokenError(event: OnTokenErrorEvent) {
        AppUtil.logout(this)
        clearTask()
        AppUtil.navigateToLogin()
    }

    private val reqUserInfoObserver = Observer<ApiResult<UserInfoBean>> {
        if (it.isSuccess) {
            val info = it.data
            if (info != null) {
                val out = info.convertToLocalInfo()
                AppDb.getInstance().userDao().updateUser(out)
                EventBus.getDefault().post(RefreshUserInfoEvent(out))
            }

        }
    }

    private val getResourceAllLanguageDataObserver = Observer<ApiResult<List<LanguageDataBean>>> {
        ProgressDialog.dismissProgress()
        // languageDataBean is read on each access. If it was null in initViews, the pager and
        // bottom bar were skipped there and get built here, after the fetched data is stored.
        isload = languageDataBean == null
        if (it.isSuccess) {
            if (it.data != null) {
                LanguageSaveUtils.writeLanguageFile(JSON.toJSONString(it.data))
            }
        } else {
            CommonUtil.showApiError(this, it.msg,it.ecode)
        }
        if (isload) {
            initViewPager(activityMainBinding.viewPager)
            initBottomNavBar(activityMainBinding.bottomNavigationBar)
        }
    }
    /**
     * Dismisses the progress dialog and shows the API error only when the burying-point report
     * fails.
     */
    private val buryingPointDataObserver = Observer<ApiResult<Any>> {
        ProgressDialog.dismissProgress()

        if (it.isSuccess) {
            if (it.data != null) {
        }
        } else {
            CommonUtil.showApiError(this, it.msg,it.ecode)
        }
    }

    /**
     * Starts the load whose result reaches getResourceAllLanguageDataObserver through the LiveData
     * attached in onCreate.
     */
    private fun request() {
        getKeyViewModel.loadResources()
    }

    companion object {
        private const val EXTRA_PROGRAM_ID = "program_id"

        /**
         * Launches the screen with a null program id and from_reg set to false.
         */
        @JvmStatic
        fun start(context: Context) {
            start(context, null, false)
        }

        @JvmStatic
        fun start(context: Context, programId: String?, fromReg: Boolean) {
            val intent = Intent(context, SMainActivity::class.java)
            intent.putExtra(EXTRA_PROGRAM_ID, programId)
            intent.putExtra("from_reg", fromReg)
            context.startActivity(intent)
        }
    }
}
