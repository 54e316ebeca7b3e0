/*
 * Lists sale types from MyAccessSaleTypeViewModel.loadSaleTypes() and lets the user pick one to
 * apply for. onCreate builds the binding and view model, initView wires the list, refresh and
 * row-click listener, and request shows progress and loads. A tapped row opens
 * ApplyDataAccessActivity with that bean through launcher. When that screen returns RESULT_OK,
 * this activity also sets RESULT_OK and finishes, which makes MyAccessActivity reload. Loads share
 * dataObserver, which closes the progress dialog and either fills the adapter or passes msg and
 * ecode to CommonUtil.handleError.
 */
package com.galdarix.smart.manufacture.module.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.galdarix.smart.manufacture.adapter.MyAccessSaleTypeAdapter
import com.galdarix.smart.manufacture.databinding.ActivityMyAccessSaleTypeBinding
import com.galdarix.smart.manufacture.entity.MyAccessSaleTypeBean
import com.galdarix.smart.manufacture.module.main.viewmodel.MyAccessSaleTypeViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.pagesdk.PageManger

class MyAccessSaleTypeActivity : BaseToolbarActivity() {

    companion object {
        /**
         * Carries no extras. MyAccessActivity starts this screen with it through its own launcher.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MyAccessSaleTypeActivity::class.java)
        }

    }

    private lateinit var viewModel: MyAccessSaleTypeViewModel
    private lateinit var binding: ActivityMyAccessSaleTypeBinding
    private lateinit var adapter: MyAccessSaleTypeAdapter
    private var itemDecoration: LinearItemDecoration? = null

    /**
     * A property initializer, so it is registered during construction, as the Activity Result API
     * requires, before any row can be tapped.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSaleTypeResult(it)
    }

    /**
     * Passes success back with only a result code and no data Intent; any other code keeps this
     * screen open for another pick.
     */
    private fun onSaleTypeResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    /**
     * The binding and view model must exist before initView and request, which both read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        binding = ActivityMyAccessSaleTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created by the factory directly, not stored in this activity's ViewModelStore, so a
        // recreated activity gets a fresh instance and reloads.
        viewModel = ViewModelProvider.NewInstanceFactory().create(MyAccessSaleTypeViewModel::class.java)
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
        adapter = MyAccessSaleTypeAdapter()
        binding.recyclerView.adapter = adapter
        if (itemDecoration == null) {
            itemDecoration = LinearItemDecoration.Builder(this)
                .setPaddingLeft(com.galdarix.baselib.R.dimen.dp_20)
                .setPaddingRight(com.galdarix.baselib.R.dimen.dp_20)
                .setTopSpacing(com.galdarix.baselib.R.dimen.dp_15)
                .setBottomSpacing(com.galdarix.baselib.R.dimen.dp_15)
                .setDividerHeight(com.galdarix.baselib.R.dimen.dp_1)
                .setEdgeColor(R.color.color_EBECEE)
                .build()
            // Index 0 puts this decoration first in the RecyclerView's decoration list. It uses a
            // dp_1 divider with an edge color, where MyAccessActivity uses a dp_15 gap.
            binding.recyclerView.addItemDecoration(itemDecoration!!, 0)
        }

        binding.refreshLayout.setOnRefreshListener {
            refreshData(it)
        }
        // Set right after the adapter is created. Each click launches ApplyDataAccessActivity for
        // the clicked bean, and the result comes back to onSaleTypeResult.
        adapter.listener = object : MyAccessSaleTypeAdapter.OnSaleClickListener {
            override fun onSaleClick(myAccessSaleTypeBean: MyAccessSaleTypeBean) {
                launcher.launch(ApplyDataAccessActivity.createIntent(this@MyAccessSaleTypeActivity, myAccessSaleTypeBean))
            }
        }
    }

    /**
     * Reloads without a progress dialog; handleResult stops the refresh indicator when the data
     * arrives.
     */
    private fun refreshData(it: RefreshLayout) {
        viewModel.loadSaleTypes().observe(this, dataObserver)

    }

    /**
     * Declared below initView, but Kotlin runs property initializers during construction, before
     * onCreate, so it is already set when request and refresh use it.
     */
    private val dataObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        handleResult(it)
    }

    /**
     * Opens the progress dialog that dataObserver closes on the first result, whether it succeeds
     * or fails.
     */
    fun request() {
        ProgressDialog.showProgress(this)
        viewModel.loadSaleTypes().observe(this, dataObserver)
    }

    private fun handleResult(it: ApiResult<*>) {
        // Called before the branch so the refresh indicator stops whether the load succeeded or
        // not.
        binding.refreshLayout.finishRefresh()
        if (it.isSuccess) {
            // data is cast to a list of MyAccessSaleTypeBean before the adapter shows it.
            adapter.setItems(it.data as MutableList<MyAccessSaleTypeBean>)
        } else {
            CommonUtil.handleError(this, it.msg, it.ecode)
        }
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

    /**
     * The begin and end traces surround super.onResume. The launch trace comes last and passes
     * false, where the other lifecycle traces pass true.
     */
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
