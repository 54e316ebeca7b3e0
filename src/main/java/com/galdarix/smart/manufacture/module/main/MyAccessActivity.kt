/*
 * Shows the signed-in user's access entries (MyAccessBean) in a pull-to-refresh RecyclerView and
 * reloads them when a sale type is applied for. onCreate inflates the binding, creates
 * MyAccessViewModel, wires the list, refresh and submit button in initView, then starts the first
 * load. The first load, a pull-to-refresh and a RESULT_OK return from MyAccessSaleTypeActivity all
 * observe loadUserAuth() with the same dataObserver. That observer closes the progress dialog and
 * either fills the adapter or passes msg and ecode to CommonUtil.handleError. The lifecycle
 * overrides only wrap their super calls with page-trace calls.
 */
package com.galdarix.smart.manufacture.module.main

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.MyAccessAdapter
import com.galdarix.smart.manufacture.databinding.ActivityMyAccessBinding
import com.galdarix.smart.manufacture.entity.MyAccessBean
import com.galdarix.smart.manufacture.module.main.viewmodel.MyAccessViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.pagesdk.PageManger

class MyAccessActivity : BaseToolbarActivity() {

    companion object {
    }

    /**
     * Assigned in onCreate before initView and request, so a load started earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MyAccessViewModel
    private lateinit var binding: ActivityMyAccessBinding
    private lateinit var adapter: MyAccessAdapter
    /**
     * Stays null until the first initView, so the null check adds the decoration to the
     * RecyclerView only once per instance.
     */
    private var itemDecoration: LinearItemDecoration? = null

    /**
     * Registered while the activity is being constructed, because the Activity Result API only
     * allows registering before the activity reaches STARTED.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSaleTypeResult(it)
    }

    private fun openSaleType(v: View) {
        val intent = MyAccessSaleTypeActivity.createIntent(this)
        launcher.launch(intent)
    }

    /**
     * Only RESULT_OK reloads, without a progress dialog; a cancelled or failed pick leaves the
     * current list as it is.
     */
    private fun onSaleTypeResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.loadUserAuth().observe(this, dataObserver)
        }
    }

    /**
     * Shared by every load path here, so it dismisses the progress dialog even after a
     * pull-to-refresh, which opens none.
     */
    private val dataObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        handleResult(it)
    }

    private fun handleResult(it: ApiResult<*>) {
        // Runs before the success check, so the pull-to-refresh indicator stops on both success
        // and error.
        binding.refreshLayout.finishRefresh()
        if (it.isSuccess) {
            // data is cast to a list of MyAccessBean, which the adapter then shows.
            adapter.setItems(it.data as MutableList<MyAccessBean>)
        } else {
            CommonUtil.handleError(this, it.msg, it.ecode)
        }
    }

    /**
     * The binding must be set as content and the view model created before initView and request,
     * which both use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        binding = ActivityMyAccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The factory builds the view model directly, not through this activity's ViewModelStore,
        // so each onCreate gets a new instance and loads again.
        viewModel = ViewModelProvider.NewInstanceFactory().create(MyAccessViewModel::class.java)
        initView()
        request()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }


    private fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_blue0)
            .navigationBarColor(R.color.color_F5F5F5)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true).init()
        setTitle(R.string.txt_my_access)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = MyAccessAdapter()
        binding.recyclerView.adapter = adapter
        if (itemDecoration == null) {
            itemDecoration = LinearItemDecoration.Builder(this)
                .setPaddingLeft(com.galdarix.baselib.R.dimen.dp_20)
                .setPaddingRight(com.galdarix.baselib.R.dimen.dp_20)
                .setTopSpacing(com.galdarix.baselib.R.dimen.dp_15)
                .setBottomSpacing(com.galdarix.baselib.R.dimen.dp_15)
                .setDividerHeight(com.galdarix.baselib.R.dimen.dp_15)
                .build()
            binding.recyclerView.addItemDecoration(itemDecoration!!)
        }

        binding.refreshLayout.setOnRefreshListener {
            refreshData(it)
        }

        binding.btnSubmit.setOnClickListener {
            openSaleType(it)
        }
    }

    /**
     * Loads without the progress dialog, since the refresh layout shows its own indicator, which
     * handleResult stops.
     */
    private fun refreshData(it: RefreshLayout) {
        viewModel.loadUserAuth().observe(this, dataObserver)
    }

    /**
     * Opens a progress dialog that dataObserver closes once the first result arrives.
     */
    private fun request() {
        ProgressDialog.showProgress(this)
        viewModel.loadUserAuth().observe(this, dataObserver)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
