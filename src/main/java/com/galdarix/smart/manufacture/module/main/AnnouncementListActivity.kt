/*
 * Shows a paged list of announcements in a RecyclerView with pull-to-refresh and load-more.
 * onCreate inflates the binding and then calls initData, initListener and request in that order.
 * initData builds the view model and adapter, initListener wires the refresh and load-more
 * callbacks, and request subscribes dataObserver to the first page. The shared pageIndex tells
 * dataObserver whether a result replaces the list (page 1) or is appended, and which
 * refresh-layout finish call to make. A RESULT_OK return from the detail screen marks the
 * adapter's selected item as read.
 */
package com.galdarix.smart.manufacture.module.main

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.R
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.adapter.AnnouncementListAdapter
import com.galdarix.smart.manufacture.databinding.ActivityAnnouncementListBinding
import com.galdarix.smart.manufacture.entity.AnnouncementBean
import com.galdarix.smart.manufacture.module.main.viewmodel.AnnouncementViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.pagesdk.PageManger

class AnnouncementListActivity : BaseToolbarActivity() {

    private lateinit var activityAnnouncementListBinding: ActivityAnnouncementListBinding
    private lateinit var announcementViewModel: AnnouncementViewModel
    private lateinit var announcementListAdapter: AnnouncementListAdapter

    /**
     * Page number, starting at 1. onRefresh resets it to 1 and onLoadMore increments it before
     * requesting, so dataObserver reads it to tell a refresh result from a load-more result.
     */
    private var pageIndex = 1

    private var itemDecoration: LinearItemDecoration? = null

    /**
     * Dismisses the progress dialog on every result. On success it replaces the items for page 1
     * or appends them for later pages, then ends the matching refresh or load-more animation. On
     * failure it ends that animation and passes msg and ecode to CommonUtil.handleError.
     */
    private val dataObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            //更新数据适配器
            if (pageIndex == 1) {
                if (it.data != null) {
                    // The cast is unchecked, so data of any other type throws ClassCastException.
                    val result = (it.data) as AnnouncementBean
                    if (result.records != null) {
                        // When records is null on page 1, the previously shown items stay in
                        // place.
                        announcementListAdapter.setItems(result.records)
                    }
                }
                activityAnnouncementListBinding.refreshLayout.finishRefresh()
            } else {
                if (it.data != null) {
                    val result = (it.data) as AnnouncementBean
                    if (result.records != null) {
                        // With pages = 3, reaching pageIndex 3 marks no more data, so
                        // load-more stops there.
                        if (pageIndex >= result.pages) {
                            activityAnnouncementListBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            activityAnnouncementListBinding.refreshLayout.finishLoadMore()
                        }
                        // Items are appended even when the last page was just reached, so the
                        // final page is still shown.
                        announcementListAdapter.addItems(result.records)
                    } else {
                        // Null records or null data end loading without the no-more-data state, so
                        // load-more stays available while pageIndex keeps its advanced value.
                        activityAnnouncementListBinding.refreshLayout.finishLoadMore()
                    }
                } else {
                    activityAnnouncementListBinding.refreshLayout.finishLoadMore()
                }
            }
        } else {
            // The spinner matching the request must still be stopped, or the layout stays in its
            // refreshing or loading state.
            if (pageIndex == 1) {
                activityAnnouncementListBinding.refreshLayout.finishRefresh()
            } else {
                activityAnnouncementListBinding.refreshLayout.finishLoadMore()
            }
            CommonUtil.handleError(this, it.msg, it.ecode)
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            // Cancel or back from the detail screen leaves the item unread.
            announcementListAdapter.markSelectedAsRead()
        }

    private fun initData() {
        // NewInstanceFactory.create builds a plain instance that is not held by this activity's
        // ViewModelStore, so each onCreate gets a new one.
        announcementViewModel =
            ViewModelProvider.NewInstanceFactory().create(AnnouncementViewModel::class.java)
        announcementListAdapter = AnnouncementListAdapter()
        announcementListAdapter.itemClickListener = (object :
            AnnouncementListAdapter.OnItemClickListener {
            override fun onItemClick(announcementId: String?) {
                // Launching through activityResultLauncher routes the detail screen's result back
                // to the callback above.
                activityResultLauncher.launch(
                    AnnouncementDetailActivity.createIntent(this@AnnouncementListActivity, announcementId)
                )
            }
        })
        val layoutManager = LinearLayoutManager(this)
        // 设置布局管理器的方向
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        activityAnnouncementListBinding.rvAnnouncements.layoutManager = layoutManager
        // 设置间距
        if (itemDecoration == null) {
            itemDecoration = LinearItemDecoration.Builder(this)
                .setTopSpacing(R.dimen.dp_15)
                .setPaddingLeft(R.dimen.dp_20)
                .setPaddingRight(R.dimen.dp_20)
                .setBottomSpacing(R.dimen.dp_15)
                .build()
            activityAnnouncementListBinding.rvAnnouncements.addItemDecoration(itemDecoration!!, 0)
        }
        activityAnnouncementListBinding.rvAnnouncements.adapter = announcementListAdapter
    }

    private fun initListener() {
        // Both callbacks request pages of 10 but ignore the returned value; only the subscription
        // made in request is connected to dataObserver.
        activityAnnouncementListBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex += 1
                announcementViewModel.loadAnnouncements(pageIndex,10)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                announcementViewModel.loadAnnouncements(pageIndex,10)
            }
        })
    }

    private fun request() {
        // The dialog is shown only for the initial load, while dataObserver dismisses it on every
        // result.
        ProgressDialog.showProgress(this)
        // With the activity as lifecycle owner, the observer is removed when the activity is
        // destroyed.
        announcementViewModel.loadAnnouncements(pageIndex,10).observe(this, dataObserver)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AnnouncementListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle callback is bracketed with a begin trace before super and an end trace
        // after it, so each span covers the super call; onCreate ends only after request().
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        // The binding must exist before initData, since it and the other lateinit fields are read
        // there and accessing them earlier throws UninitializedPropertyAccessException.
        activityAnnouncementListBinding = ActivityAnnouncementListBinding.inflate(layoutInflater)
        setContentView(activityAnnouncementListBinding.root)
        // 设置状态栏与导航栏的颜色和样式
        ImmersionBar.with(this)
            .statusBarColor(com.galdarix.smart.manufacture.R.color.color_blue0)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(true)
            .navigationBarColor(com.galdarix.smart.manufacture.R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        this.setTitle(com.galdarix.smart.manufacture.R.string.title_announcement)
        // initData must come first because initListener, request and dataObserver use the view
        // model and adapter it creates.
        initData()
        initListener()
        request()
        PageManger.onTracePageEnd(this, "onCreate", true)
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

}
