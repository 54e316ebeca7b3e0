/*
 * Builds a screen where the user picks data-access scopes for one sales organisation and submits
 * an access request. createIntent packs a MyAccessSaleTypeBean, and onCreate reads the sales org
 * code and user permission id back out of it. After that, initView wires the list and request()
 * starts ten loads, each one handled by its own observer that passes the result to the shared
 * ApplyDataAccessAdapter. Category and brand rows load their children on demand: the adapter hands
 * over a code and a callback, the activity stores the callback in a field, and a branch observer
 * later passes the fetched list to it. Submitting sends the adapter's selections and, on success,
 * finishes with RESULT_OK.
 */
package com.galdarix.smart.manufacture.module.main

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessAdapter
import com.galdarix.smart.manufacture.adapter.listener.OnBrandBranchResponseListener
import com.galdarix.smart.manufacture.adapter.listener.OnCategoryBranchResponseListener
import com.galdarix.smart.manufacture.databinding.ActivityApplyDataAccessBinding
import com.galdarix.smart.manufacture.entity.ApplyAuthorizationAppListBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessBrandBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessCategoryBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessChannelBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessDealerBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessRegionBean
import com.galdarix.smart.manufacture.entity.MyAccessSaleTypeBean
import com.galdarix.smart.manufacture.module.main.viewmodel.ApplyDataAccessViewModel
import com.umeng.pagesdk.PageManger

/**申请数据权限*/
class ApplyDataAccessActivity : BaseToolbarActivity() {

    /**
     * Both are set in onCreate before the extra is checked, so they exist even when the screen
     * returns early without loading.
     */
    private lateinit var binding: ActivityApplyDataAccessBinding
    private lateinit var viewModel: ApplyDataAccessViewModel

    /**
     * Set only in initView, so it stays uninitialised if onCreate returns early because the extra
     * is missing.
     */
    private lateinit var adapter: ApplyDataAccessAdapter

    /**
     * Read from the intent bean, and must be non-null by the time loadAllData runs, because every
     * org-specific request unwraps it with !!.
     */
    private var salesOrgCode: String? = null
    /**
     * Passed as is, possibly null, into adapter.buildDataAccessParams when the user submits.
     */
    private var userPermissionId: String? = null

    /**
     * Cached so the divider is added to the RecyclerView only once, even if initView runs again;
     * otherwise the spacing would stack.
     */
    private var itemDecoration: LinearItemDecoration? = null

    companion object {
        /**
         * Shared by createIntent and onCreate, so the bean is written and read under the same key.
         */
        private const val KEY_SALE_TYPE_BEAN = "sale_type_bean"
        fun createIntent(
            context: Context,
            myAccessSaleTypeBean: MyAccessSaleTypeBean
        ): Intent {
            val intent = Intent(context, ApplyDataAccessActivity::class.java)
            // onCreate reads this back with getSerializableExtra, so the bean goes through the
            // intent as a Serializable.
            intent.putExtra(KEY_SALE_TYPE_BEAN, myAccessSaleTypeBean)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Trace calls come in begin/end pairs around the lifecycle work, and every exit path of
        // onCreate closes the pair.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .autoDarkModeEnable(true)
            .statusBarColor(R.color.color_blue0)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        setTitle(R.string.txt_apply_data_access)

        binding = ActivityApplyDataAccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Calling the factory directly makes a new view model each time onCreate runs, instead of
        // taking one from the activity's ViewModelStore.
        val factory = ViewModelProvider.NewInstanceFactory()
        viewModel = factory.create(ApplyDataAccessViewModel::class.java)

        val serializable = intent.getSerializableExtra(KEY_SALE_TYPE_BEAN)
        // Without the extra there is no org code to query, so the view is never set up and nothing
        // is requested.
        if (serializable == null) {
            PageManger.onTracePageEnd(this, "onCreate", true);
            return
        }
        // The cast both checks the type (ClassCastException for any other type) and smart-casts
        // serializable for the next two lines.
        serializable as MyAccessSaleTypeBean
        salesOrgCode = serializable.getSalesOrgCode()
        userPermissionId = serializable.getUserPermissionId()

        initView()
        request()
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    fun initView() {
        adapter = ApplyDataAccessAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        // The decoration is added at index 0, which places it before any other decorations on the
        // list.
        if (this.itemDecoration == null) {
            this.itemDecoration =
                LinearItemDecoration.Builder(this)
                    .setDividerHeight(com.galdarix.baselib.R.dimen.dp_12)
                    .setPaddingLeft(com.galdarix.baselib.R.dimen.dp_20)
                    .setPaddingRight(com.galdarix.baselib.R.dimen.dp_20)
                    .setTopSpacing(com.galdarix.baselib.R.dimen.dp_14)
                    .setBottomSpacing(com.galdarix.baselib.R.dimen.dp_14)
                    .build().apply {
                        binding.recyclerView.addItemDecoration(this, 0)
                    }
        }
        binding.recyclerView.adapter = adapter
        adapter.setItemClickListener(object : ApplyDataAccessAdapter.OnItemClickListener {
            override fun onItemClick(type: String) {
                // The submit button follows the adapter's selection state for the type of the item
                // just clicked.
                binding.tvSubmit.isEnabled = adapter.hasSelection(type)
            }
        })
        // The callback is stored first, so categoryBranchObserver can hand the fetched children
        // back to the row that asked; a null code fails at !!.
        adapter.setCategoryExpandBranchListener { code, listener ->
            categoryBranchListener = listener
            loadCategories(code!!)
        }
        adapter.setBrandExpandBranchListener { code, listener ->
            brandBranchListener = listener
            loadBrands(code!!)
        }
        // The refresh indicator stops as soon as the requests are issued, not when the responses
        // arrive; no progress dialog is shown on this path.
        binding.refreshLayout.setOnRefreshListener {
            loadAllData()
            binding.refreshLayout.finishRefresh()
        }
        binding.tvSubmit.setOnClickListener {
            // The dialog stays open until applyObserver dismisses it on either outcome.
            ProgressDialog.showProgress(this)
            viewModel
                .applyDataAccess(adapter.buildDataAccessParams(userPermissionId))
                .observe(
                    this,
                    applyObserver
                )
        }
    }

    fun request() {
        ProgressDialog.showProgress(this)
        loadAllData()
    }

    /**
     * Five org-specific lists are requested, each paired with an app list fetched by type name.
     * The pairs are fetchSalesGroup with Region, fetchSalesGroupList with Channel,
     * fetchSalesGroupDetail with Dealer, fetchSalesOrgList with Category and fetchSalesOrg with
     * Brand. Each result reaches the adapter only through the observer it is bound to.
     */
    fun loadAllData() {
        viewModel
            .fetchSalesGroup(salesOrgCode!!)
            .observe(this, sessionObserver)
        viewModel
            .fetchByTypeName("Region")
            .observe(this, regionObserver)
        viewModel
            .fetchSalesGroupList(salesOrgCode!!)
            .observe(this, channelObserver)
        viewModel
            .fetchByTypeName("Channel")
            .observe(this, productObserver)
        viewModel
            .fetchSalesGroupDetail(salesOrgCode!!)
            .observe(this, salesOrgObserver)
        viewModel
            .fetchByTypeName("Dealer")
            .observe(this, dealerObserver)
        viewModel
            .fetchSalesOrgList(salesOrgCode!!)
            .observe(this, storeObserver)
        viewModel
            .fetchByTypeName("Category")
            .observe(this, categoryObserver)
        viewModel
            .fetchSalesOrg(salesOrgCode!!)
            .observe(this, productListObserver)
        viewModel
            .fetchByTypeName("Brand")
            .observe(this, brandObserver)
    }

    /**
     * Every observer below follows one pattern. It dismisses the dialog, so the first of the ten
     * responses closes the dialog that request() opened. On success it casts data to the type the
     * adapter expects; the generic list cast is unchecked, so wrong element types are not caught
     * here. On failure it shows the API message and error code.
     */
    private val sessionObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            adapter.updateRegions(data as MutableList<ApplyDataAccessRegionBean>?)
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }
    private val regionObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            adapter.setRegionApps(data as MutableList<ApplyAuthorizationAppListBean>?)
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }
    private val channelObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            adapter.updateChannels(data as MutableList<ApplyDataAccessChannelBean>?)
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }
    private val productObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            adapter.setChannelApps(data as MutableList<ApplyAuthorizationAppListBean>?)
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }
    private val salesOrgObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            // The dealer result is a single bean, not a list like the other org-specific results.
            adapter.updateDealer(data as ApplyDataAccessDealerBean?)
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }
    private val dealerObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            adapter.setDealerApps(data as MutableList<ApplyAuthorizationAppListBean>?)
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }
    private val storeObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            // Despite its name, this observer fills the category rows from fetchSalesOrgList.
            adapter.updateCategories(data as MutableList<ApplyDataAccessCategoryBean>?)
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }
    private val categoryObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            adapter.setCategoryApps(data as MutableList<ApplyAuthorizationAppListBean>?)
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }
    private val productListObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            // Fills the brand rows with the result of fetchSalesOrg.
            adapter.updateBrands(data as MutableList<ApplyDataAccessBrandBean>?)
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }
    private val brandObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            adapter.setBrandApps(data as MutableList<ApplyAuthorizationAppListBean>?)
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }

    private fun loadCategories(code: String) {
        ProgressDialog.showProgress(this)
        viewModel
            .fetchAppList(code)
            .observe(this, categoryBranchObserver)
    }

    /**
     * Holds only the callback from the latest category expand, so a second expand before the first
     * response arrives sends the data to the newer row.
     */
    private var categoryBranchListener: OnCategoryBranchResponseListener? = null

    private val categoryBranchObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            // If no listener is set, the data is dropped; the dialog is still dismissed.
            val data = it.data as MutableList<ApplyDataAccessCategoryBean>?
            if (categoryBranchListener != null) {
                categoryBranchListener!!.onCategoryBranchResponse(data)
            }
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }

    private fun loadBrands(code: String) {
        ProgressDialog.showProgress(this)
        // Brand children come from fetchAppDetail, while category children come from fetchAppList.
        viewModel
            .fetchAppDetail(code)
            .observe(
                this,
                brandBranchObserver
            )
    }

    /**
     * Works like categoryBranchListener: it is overwritten on each brand expand and read when
     * brandBranchObserver fires.
     */
    private var brandBranchListener: OnBrandBranchResponseListener? = null

    private val brandBranchObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            if (brandBranchListener != null) {
                brandBranchListener!!.onBrandBranchResponse(data as MutableList<ApplyDataAccessBrandBean>?)
            }
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }

    private val applyObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            ToastUtil.showToastResId(this, R.string.txt_access_apply_success)
            // RESULT_OK tells the caller the request went through; on failure the screen stays
            // open so the user can submit again.
            setResult(RESULT_OK)
            finish()
        } else {
            CommonUtil.showApiError(this, it.msg, it.ecode)
        }
    }

    override fun onPause() {
        // Each trace is begun before super and ended after it, so the traced span covers the
        // framework's own work for that step.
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
        // Unlike the other lifecycle traces, this launch trace passes false and runs after the
        // page trace has ended.
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    override fun onStop() {
        // onStop and onRestart log a launch trace only, with no page begin/end pair.
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()
    }
}
