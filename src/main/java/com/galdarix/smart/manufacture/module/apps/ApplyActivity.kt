/*
 * Shows the list of apps the user can apply for and applies for the one they tap. Data comes from
 * ApplyViewModel as LiveData. listObserver fills the adapter, and applyObserver handles the result
 * of an application. A successful application sets applySucceeded and starts the program. It goes
 * through MainActivity when the screen was opened from registration, and through MPassHelper
 * otherwise. Leaving the screen goes through finishWithResult, which either opens MainActivity or
 * returns RESULT_OK to the caller. Each lifecycle override wraps its super call in LaunchManager
 * and PageManger tracing.
 */
package com.galdarix.smart.manufacture.module.apps

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.app.language.LanguageType
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.ApplyAdapter
import com.galdarix.smart.manufacture.databinding.ActivityApplyBinding
import com.galdarix.smart.manufacture.module.apps.viewmodel.ApplyViewModel
import com.galdarix.smart.manufacture.module.main.MainActivity
import com.galdarix.smart.manufacture.mpaas.MPassHelper
import com.umeng.pagesdk.PageManger

/**
 * 申请App
 */

@Route(path = "/app/activity/ApplyActivity")
class ApplyActivity : BaseToolbarActivity() {

    /**
     * Kept so initView can remove the previous decoration before adding a new one; without this,
     * spacing would stack if initView ran again.
     */
    private var itemDecoration: LinearItemDecoration? = null
    private val binding: ActivityApplyBinding by lazy {
        ActivityApplyBinding.inflate(layoutInflater)
    }
    private lateinit var viewModel: ApplyViewModel
    private lateinit var adapter: ApplyAdapter
    /**
     * Read from the "from_reg" extra and defaults to false. It picks both the exit path in
     * finishWithResult and the launch path in launchApp.
     */
    private var fromReg: Boolean = false
    /**
     * Set only by applyObserver on success and read only by finishWithResult.
     */
    private var applySucceeded: Boolean = false
    /**
     * appId and programId are assigned only in the item-select listener, before applyApp runs.
     * applyObserver reads programId, which relies on that order.
     */
    private lateinit var appId: String
    private lateinit var programId: String
    private var languageCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            statusBarColor(R.color.color_blue0)
            navigationBarColor(R.color.color_F5F5F5)
            navigationBarDarkIcon(true)
            fitsSystemWindows(true)
            init()
        }
        // Order matters: initData creates viewModel, and initView creates the adapter that
        // listObserver fills. Both must exist before request() starts observing.
        initData()
        initView()
        request()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    private fun initData() {
        setTitle(R.string.title_apply_apps)
        fromReg = intent.getBooleanExtra("from_reg", false)
        // Derived from the "international_code" extra through LanguageType. It may be null, and it
        // is passed as is to applyApp.
        languageCode = LanguageType.getIndonesiaFlag(intent.getStringExtra("international_code"))
        // The factory is called directly instead of going through a ViewModelProvider bound to
        // this activity, so each onCreate gets a new instance.
        viewModel = ViewModelProvider.NewInstanceFactory().create(ApplyViewModel::class.java)
    }

    private fun initView() {
        adapter = ApplyAdapter()
        binding.rvApply.adapter = adapter
        val manager = LinearLayoutManager(this)
        binding.rvApply.layoutManager = manager
        itemDecoration?.let {
            binding.rvApply.removeItemDecoration(it)
        }
        itemDecoration = LinearItemDecoration.Builder(this)
            .setTopSpacing(com.galdarix.baselib.R.dimen.dp_12)
            .setBottomSpacing(com.galdarix.baselib.R.dimen.dp_12)
            .setDividerHeight(com.galdarix.baselib.R.dimen.dp_12)
            .setPaddingLeft(com.galdarix.baselib.R.dimen.dp_20)
            .setPaddingRight(com.galdarix.baselib.R.dimen.dp_20)
            .build()
        // Index 0 puts this decoration before any others on the list.
        binding.rvApply.addItemDecoration(itemDecoration!!, 0)
        // The tapped item's id becomes appId, and its picUrl is kept as programId for launchApp
        // after the application succeeds.
        adapter.itemSelectListener = (object : ApplyAdapter.OnItemSelectListener {
            override fun onItemSelect(id: String, picUrl: String) {
                appId = id
                programId = picUrl
                applyApp(appId)
            }
        })
        // Pull-to-refresh fetches again without showing the progress dialog. listObserver still
        // calls finishRefresh to stop the refresh indicator.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getAllApps()
                .observe(this@ApplyActivity, listObserver)
        }
    }

    private fun request() {
        // The dialog is dismissed by listObserver on both success and failure.
        ProgressDialog.showProgress(this)
        viewModel.getAllApps()
            .observe(this, listObserver)
    }

    private fun applyApp(appId: String) {
        // The dialog is dismissed by applyObserver whatever the outcome.
        ProgressDialog.showProgress(this)
        viewModel.applyApp(appId, languageCode)
            .observe(this, applyObserver)
    }

    /**
     * Returning true consumes the back key, so super never handles it and finishWithResult is the
     * only exit path taken here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        finishWithResult()
        super.onBackPressed()
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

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

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    /**
     * Example: when not opened from registration and no application succeeded, nothing is set, so
     * the caller gets the default canceled result. After one success it gets RESULT_OK.
     */
    private fun finishWithResult() {
        if (fromReg) {
            MainActivity.start(this)
            finish()
        } else {
            if (applySucceeded) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    private fun launchApp(programId: String) {
        val token: String? = PreferenceUtil.userToken
        // token and locale are used only in the non-registration branch; locale falls back to
        // "en".
        var locale = PreferenceUtil.localLan ?: "en"
        if (fromReg) {
            // From registration, the program is handed to MainActivity together with the true
            // flag, and this screen closes.
            MainActivity.startWithProgram(this, programId, true)
            finish()
        } else {
            // Otherwise the program is started directly, with parameters built from the token,
            // locale and programId.
            val params = MPassHelper.generateParams(token, locale, programId)
            MPassHelper.startApp(programId, params)
        }
    }

    /**
     * Shared by the first load and every refresh, so it also ends the refresh animation. On
     * success it replaces the adapter's items with the returned data.
     */
    private val listObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        binding.refreshLayout.finishRefresh()
        if (it.isSuccess) {
            adapter.setItems(it.data as List<Nothing>)
        } else {
            CommonUtil.handleError(this@ApplyActivity, it.msg, it.ecode)
        }
    }

    /**
     * On success it shows a toast, records applySucceeded, and launches the selected program at
     * once.
     */
    private val applyObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            applySucceeded = true
            ToastUtil.showCustomViewToast(this, R.layout.toast_apply_success)
            launchApp(programId)
        } else {
            CommonUtil.handleError(this@ApplyActivity, it.msg, it.ecode)
        }
    }

    companion object {
        /**
         * The intent carries no extras, so fromReg is false and languageCode comes from a missing
         * code.
         */
        fun createIntent(fragment: Fragment): Intent = Intent(fragment.activity, ApplyActivity::class.java)
    }
}
