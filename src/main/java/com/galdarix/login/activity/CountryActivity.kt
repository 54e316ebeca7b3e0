/*
 * Shows a list of countries and, when one is picked, records it and asks for the identities
 * available there. It takes the RegInfo passed in by the caller, fills in the country id,
 * international code and identity id, and passes it on to PhoneActivity. onCreate sets up the list
 * and the selection listener, then fetchCountries loads the list into GCountryAdapter. A selection
 * calls fetchIdentities, and identityObserver looks for the "Installer" identity. When
 * PhoneActivity returns RESULT_OK through phoneLauncher, this screen also returns RESULT_OK and
 * finishes, so the result passes back along the chain to the caller.
 */
package com.galdarix.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.R
import com.galdarix.login.activity.viewmodel.CountryViewModel
import com.galdarix.login.activity.viewmodel.IdentityViewModel
import com.galdarix.login.adapter.GCountryAdapter
import com.galdarix.login.bean.CountryBean
import com.galdarix.login.bean.IdentityBean
import com.galdarix.login.bean.RegInfo
import com.galdarix.login.databinding.LoginActivityCountryBinding
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.umeng.pagesdk.PageManger
import java.io.Serializable

/**
 * 国家地区选择
 */
@Deprecated(message = "国家地区选择")
class CountryActivity : BaseToolbarActivity() {

    /**
     * Both view models are created directly in onCreate with NewInstanceFactory, and each is held
     * for the life of this activity instance.
     */
    private lateinit var countryViewModel: CountryViewModel
    private lateinit var identityViewModel: IdentityViewModel

    private lateinit var activityCountryBinding: LoginActivityCountryBinding
    private var countryAdapter: GCountryAdapter? = null

    /**
     * Holds the shared registration data. onCreate replaces a missing extra with a new RegInfo, so
     * the later !! uses depend on onCreate having run first.
     */
    private var regInfo: RegInfo? = null

    companion object {
        /**
         * Stores RegInfo as a Serializable extra under "reg_info", the same key onCreate reads
         * back, and a null RegInfo is allowed.
         */
        fun createIntent(activity: Activity, regInfo: RegInfo?): Intent {
            val intent = Intent(activity, CountryActivity::class.java)
            intent.putExtra("reg_info", regInfo as Serializable?)
            return intent
        }
    }

    /**
     * Dismisses the progress dialog that fetchCountries showed, then either fills the adapter or
     * shows the API error message and code. It relies on the adapter having been created in
     * onCreate before fetchCountries ran.
     */
    private val countryObserver: Observer<ApiResult<*>?> = Observer<ApiResult<*>?> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult!!.isSuccess) {
            countryAdapter!!.setItems(apiResult.data as List<CountryBean>?)
        } else {
            CommonUtil.showApiError(this, apiResult.msg, apiResult.ecode)
        }
    }

    private fun fetchCountries() {
        ProgressDialog.showProgress(this)
        // The LiveData is observed with this activity as lifecycle owner, so results are delivered
        // only while the activity is active.
        countryViewModel!!.loadCountries().observe(this, countryObserver)
    }

    /**
     * On success with data, it takes the first non-null entry whose identityName equals
     * "Installer" ignoring case, so "installer" matches but "Installers" does not. Null data
     * returns silently. If nothing matches, a toast appears and the user stays on this screen.
     */
    private val identityObserver: Observer<ApiResult<*>?> = Observer<ApiResult<*>?> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult!!.isSuccess) {
            if (apiResult.data == null) {
                return@Observer
            }
            var identityId: String? = null
            for (identityBean in apiResult.data as List<IdentityBean?>) {
                if (identityBean != null && !TextUtils.isEmpty(identityBean.identityName) &&
                    identityBean.identityName!!.equals("Installer", true)
                ) {
                    identityId = identityBean.id
                    break
                }
            }
            if (TextUtils.isEmpty(identityId)) {
                ToastUtil.showToastResId(this, R.string.login_tip_no_identity)
                return@Observer
            }
            // The identity id travels in RegInfo to PhoneActivity, and the outcome comes back
            // through phoneLauncher.
            regInfo!!.identityID = identityId
            phoneLauncher.launch(PhoneActivity.createIntent(this, regInfo))
        } else {
            CommonUtil.showApiError(this, apiResult.msg, apiResult.ecode)
        }
    }

    private fun fetchIdentities() {
        ProgressDialog.showProgress(this)
        // The country id and international code used here were set by onItemSelect just before
        // this call. The open-account flag comes from RegInfo as it arrived.
        identityViewModel!!.loadIdentities(regInfo!!.internationalCode, regInfo!!.isOpenAccount(), regInfo!!.countryID)
            .observe(this, identityObserver)
    }

    fun initListener() {
        activityCountryBinding!!.ivBack.setOnClickListener { v: View? -> onBackClicked(v) }
        // Every selection writes the country into RegInfo, saves the international code to
        // PreferenceUtil and starts a new identity request. Picking again overwrites the previous
        // choice.
        countryAdapter!!.onItemSelectListener = object : GCountryAdapter.OnItemSelectListener {
            override fun onItemSelect(countryBean: CountryBean) {
                regInfo!!.countryID = countryBean.countryId
                regInfo!!.internationalCode = countryBean.internationalCode
                PreferenceUtil.userInternationCode = regInfo!!.internationalCode
                fetchIdentities()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        activityCountryBinding = LoginActivityCountryBinding.inflate(layoutInflater)
        setContentView(activityCountryBinding!!.root)
        hideTitleBar(true)
        ImmersionBar.with(this, false)!!
            .statusBarDarkFont(true)
            .titleBar(activityBaseToolbarBinding!!.barTitle.toolbar)
            .navigationBarColor(com.galdarix.mainlib.R.color.color_F5F5F5)
            .autoDarkModeEnable(true)
            .navigationBarDarkIcon(true)
            .init()
        // If the caller passed no RegInfo, an empty one is used, so selection and the identity
        // step can still write into it.
        regInfo = intent.getSerializableExtra("reg_info") as RegInfo?
        if (regInfo == null) {
            regInfo = RegInfo()
        }
        countryViewModel = ViewModelProvider.NewInstanceFactory().create(
            CountryViewModel::class.java
        )
        identityViewModel = ViewModelProvider.NewInstanceFactory().create(
            IdentityViewModel::class.java
        )
        // The adapter must exist before initListener attaches the listener and before
        // countryObserver fills it.
        countryAdapter = GCountryAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        activityCountryBinding!!.rvCountry.layoutManager = linearLayoutManager
        // The decoration is built and inserted at index 0 only while itemDecoration is still null,
        // so dividers are not added twice.
        if (itemDecoration == null) {
            itemDecoration = LinearItemDecoration.Builder(this)
                .setPaddingLeft(com.galdarix.baselib.R.dimen.dp_20)
                .setPaddingRight(com.galdarix.baselib.R.dimen.dp_20)
                .setDividerStartInset(com.galdarix.baselib.R.dimen.dp_16)
                .setDividerEndInset(com.galdarix.baselib.R.dimen.dp_16)
                .setDividerHeight(com.galdarix.baselib.R.dimen.dp_1)
                .setEdgeColor(com.galdarix.mainlib.R.color.color_EBECEE)
                .setDividerColor(com.galdarix.mainlib.R.color.white)
                .build()
            activityCountryBinding!!.rvCountry.addItemDecoration(itemDecoration!!, 0)
        }
        activityCountryBinding!!.rvCountry.adapter = countryAdapter
        initListener()
        fetchCountries()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * Although declared after onCreate, this initialises to null at construction, before onCreate
     * reads it.
     */
    private var itemDecoration: LinearItemDecoration? = null

    /**
     * Registered as a property initialiser, which runs during construction, as the Activity Result
     * API requires before the activity starts. Only RESULT_OK is passed back. Any other code
     * leaves the user on the country list.
     */
    private val phoneLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            setResult(Activity.RESULT_OK)
            finish()
        }

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            setResult(Activity.RESULT_OK)
            finish()
        }

    /**
     * Finishes without calling setResult, so the caller sees RESULT_CANCELED.
     */
    private fun onBackClicked(v: View?) {
        finish()
    }

    /**
     * The lifecycle overrides wrap each super call in begin and end page traces, so each traced
     * span covers the framework's work for that stage.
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
}
