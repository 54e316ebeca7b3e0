/*
 * Builds the home screen: a four-column grid of apps under a full-width banner and announcement
 * header, filled by observers that all write into one shared HomeAdapter. On the first load the
 * app list result starts a chain of steps. First comes an update check. Then unread notices are
 * fetched. Once no unread notices remain, the first app in the grid is opened. The flag
 * firstFetchApps makes that chain run only once per saved state, and the two notice dialog fields
 * let repeat results refresh an open dialog instead of stacking new ones.
 */
package com.galdarix.smart.manufacture.module.main

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.galdarix.baselib.R as BaseR
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.HomeAdapter
import com.galdarix.smart.manufacture.databinding.FragmentHomeBinding
import com.galdarix.smart.manufacture.dialog.EmergencyNoticeDialog
import com.galdarix.smart.manufacture.dialog.NonNoticeDialog
import com.galdarix.smart.manufacture.dialog.UpdateInfoDialog
import com.galdarix.smart.manufacture.entity.AnnouncementBean
import com.galdarix.smart.manufacture.entity.HomeBannerBean
import com.galdarix.smart.manufacture.entity.LocalAppWithUpdateInfoBean
import com.galdarix.smart.manufacture.entity.UpdateInfo
import com.galdarix.smart.manufacture.entity.UserAppBean
import com.galdarix.smart.manufacture.module.apps.ApplyActivity
import com.galdarix.smart.manufacture.module.common.viewmodel.DownloadFileViewModel
import com.galdarix.smart.manufacture.module.main.viewmodel.AnnouncementViewModel
import com.galdarix.smart.manufacture.module.main.viewmodel.HomeViewModel
import com.galdarix.smart.manufacture.mpaas.MPassHelper
import com.galdarix.smart.manufacture.utils.AppUtil
import com.galdarix.smart.manufacture.widget.GridItemSpacingDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout

class HomeFragment : BaseFragment() {
    companion object {
        /**
         * The fragment is created with an empty arguments bundle; nothing is read from it.
         */
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * On success with a non-empty list the server banners are shown; a null or empty list falls
     * back to one banner built from the bundled drawable, so the header always has at least one
     * slide. On failure the current banners are left as they are.
     */
    private val bannerObserver = Observer<ApiResult<*>> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            //轮播图配置
            if (apiResult.data != null && (apiResult.data as List<HomeBannerBean>).size > 0) {
                homeAdapter.setBanners(apiResult.data as MutableList<HomeBannerBean>)
            } else {
                val bannerBeanList = arrayListOf<HomeBannerBean>()
                val bannerBean = HomeBannerBean()
                bannerBean.drawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_home_banner,
                    requireContext().theme
                )
                bannerBeanList.add(bannerBean)
                homeAdapter.setBanners(bannerBeanList)
            }
        } else {
            CommonUtil.showError(requireContext(), apiResult.msg, apiResult.ecode)
        }
    }

    /**
     * A successful result may carry null data, and that null is passed on to the adapter
     * unchanged.
     */
    private val announcementObserver = Observer<ApiResult<*>> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {// 公告
            homeAdapter.setAnnouncement(apiResult.data as AnnouncementBean?)
        } else {
            CommonUtil.showError(requireContext(), apiResult.msg, apiResult.ecode)
        }
    }

    private val appListObserver = Observer<ApiResult<*>> { apiResult ->
        ProgressDialog.dismissProgress()
        // Both pull-to-refresh and the post-apply reload report here, so the refresh spinner is
        // stopped on every result, success or failure.
        fragmentHomeBinding.refreshLayout.finishRefresh()
        if (apiResult.isSuccess) {
            homeAdapter.setItems(apiResult.data as List<UserAppBean>?)
        } else {
            CommonUtil.showError(requireContext(), apiResult.msg, apiResult.ecode)
        }
    }

    /**
     * Handles the initial home data load. The app list is replaced only when the bean holds a
     * non-null apps list. If the data itself is null, the observer returns before touching
     * firstFetchApps, so a later emission can still start the startup chain.
     */
    private val localAppsObserver = Observer<ApiResult<*>> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) { // 成功逻辑
            apiResult.data?.let {
                if ((apiResult.data as LocalAppWithUpdateInfoBean).apps != null) {
                    homeAdapter.setItems((apiResult.data as LocalAppWithUpdateInfoBean).apps)
                }
            } ?: run{ return@Observer }
            // Clearing the flag after the first result keeps later emissions from showing the
            // update dialog or fetching notices again.
            if (!firstFetchApps) return@Observer
            firstFetchApps = false
            // When the response has no update info, the update check is skipped and the chain goes
            // straight to unread notices.
            val updateInfo = (apiResult.data as LocalAppWithUpdateInfoBean).updateInfo ?: run {
                fetchNonNotices()
                return@Observer
            }

            checkUpdate(updateInfo)

        } else { // 失败逻辑
            // After a failure, the update check still runs once if the error payload carries
            // update info; without it, no notice fetch follows.
            CommonUtil.showError(requireContext(), apiResult.msg, apiResult.ecode)
            if (!firstFetchApps) return@Observer
            firstFetchApps = false
            apiResult.data?.let {
                if ((apiResult.data as LocalAppWithUpdateInfoBean).updateInfo != null) {
                    val updateInfo = (apiResult.data as LocalAppWithUpdateInfoBean).updateInfo
                    checkUpdate(updateInfo!!)
                }
            }
        }
    }

    /**
     * Only a RESULT_OK return from the apply screen reloads the app list. The reload goes through
     * appListObserver, so the update and notice chain is not started again.
     */
    private val applyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        homeViewModel.loadMyApps().observe(this, appListObserver)
    }

    /**
     * A non-empty must-read list opens the emergency dialog once; later results only swap its
     * content. The dialog's request listener asks for the list again, and once that list comes
     * back empty the dialog is dismissed and the first app is opened.
     */
    private val mustReadObserver = Observer<ApiResult<*>> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            // The let yields null for null data, and records?.isNotEmpty() yields null for null
            // records, so comparing with true treats both cases as an empty list.
            if (apiResult.data?.let { (apiResult.data as AnnouncementBean).records?.isNotEmpty() } == true) {
                if (emergencyNoticeDialog == null) {
                    emergencyNoticeDialog = EmergencyNoticeDialog.show(
                        childFragmentManager,
                        apiResult.data as AnnouncementBean?
                    )
                    emergencyNoticeDialog!!.setReqListener(
                        object : EmergencyNoticeDialog.OnAnnouncementReqListener {
                            override fun onAnnouncementReq() {
                                fetchMustReadAnnouncements()
                            }
                        })
                } else emergencyNoticeDialog!!.setAnnouncement(apiResult.data as AnnouncementBean?)
            } else {
                emergencyNoticeDialog?.dismiss()
                startFirstApp(homeAdapter.items)
            }
        }
    }

    /**
     * Same dialog pattern as mustReadObserver, but for unread notices. This is the final step of
     * the startup chain reached from checkUpdate and showUpdateDialog.
     */
    private val nonObserver = Observer<ApiResult<*>> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            if (apiResult.data?.let { (apiResult.data as AnnouncementBean).records?.isNotEmpty() } == true) {
                val records = (apiResult.data as AnnouncementBean).records
                // sortByDescending sorts the list in place and keeps the original order within
                // ties, so the dialog receives records with the higher isMustRead value first.
                if (records.size > 1) {
                    records.sortByDescending { it.isMustRead }
                }
                if (nonNoticeDialog == null) {
                    nonNoticeDialog = NonNoticeDialog.show(
                        childFragmentManager,
                        apiResult.data as AnnouncementBean?
                    )
                    nonNoticeDialog!!.setReqListener(
                        object : NonNoticeDialog.OnAnnouncementReqListener {
                            override fun onAnnouncementReq() {
                                fetchNonNotices()
                            }
                        })
                } else nonNoticeDialog!!.setAnnouncement(apiResult.data as AnnouncementBean?)
            } else {
                nonNoticeDialog?.dismiss()
                // When no unread notices are left, the chain ends by opening the first app in the
                // grid.
                startFirstApp(homeAdapter.items)
            }
        }
    }

    /**
     * Shows the progress dialog; mustReadObserver dismisses it when the result arrives.
     */
    private fun fetchMustReadAnnouncements() {
        ProgressDialog.showProgress(requireContext())
        announcementViewModel.loadMustReadAnnouncements(true).observe(this, mustReadObserver)
    }

    private fun fetchNonNotices() {
        ProgressDialog.showProgress(requireContext())
        announcementViewModel.loadUnreadAnnouncements().observe(this, nonObserver)
    }

    /**
     * programId serves as the launch scene and also goes into the generated params. The language
     * falls back to "en" when none is stored.
     */
    private fun startTinyApp(programId: String?, jumpPath: String?) {
        val bizScene = programId
        val userToken = PreferenceUtil.userToken
        val localLan = PreferenceUtil.localLan ?: "en"
        val bizParams = MPassHelper.generateParams(userToken, localLan, programId, jumpPath)
        MPassHelper.startApp(bizScene, bizParams)
    }

    /**
     * An update is offered only when both fileUrl and version are non-empty and
     * CommonUtil.needsUpdate agrees. Every other path moves on to the unread notices.
     */
    private fun checkUpdate(updateInfo: UpdateInfo) {
        val fileUrl = updateInfo.fileUrl
        val version = updateInfo.version

        if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(version)) {
            if (CommonUtil.needsUpdate(requireContext(), version)) {
                var content: String? = updateInfo.updateDescEn
                // An empty English description is replaced by the generic new-version string.
                if (TextUtils.isEmpty(content)) content =
                    resources.getString(R.string.new_version_content)
                // fileUrl passed the isEmpty check above, so the non-null assertion holds here.
                showUpdateDialog(updateInfo.version, content, fileUrl!!, updateInfo.mustUpdate())
            } else {
                fetchNonNotices()
            }
        } else {
            fetchNonNotices()
        }
    }

    /**
     * The fourth argument to the dialog is !mustUpdate. Closing the dialog and the store button on
     * an optional update both continue to the unread notices. On a forced update the store button
     * stops the chain, and the link button never continues it.
     */
    private fun showUpdateDialog(
        version: String?,
        content: String?,
        fileUrl: String,
        mustUpdate: Boolean
    ) {
        val builder = SpannableStringBuilder(content)
        UpdateInfoDialog.show(
            childFragmentManager, version, builder, !mustUpdate,
            object : UpdateInfoDialog.OnBtnClickListener {
                override fun onCloseClick() {
                    fetchNonNotices()
                }

                override fun onStoreClick(): Boolean {
                    CommonUtil.openStore(requireContext())
                    if (mustUpdate) return true
                    fetchNonNotices()
                    return true
                }

                override fun onLinkClick(): Boolean {
                    CommonUtil.openLink(requireContext(), fileUrl)
                    return true
                }
            })
    }

    /**
     * Nothing is launched when the list is null or empty, or when its first entry is null.
     */
    private fun startFirstApp(appBeans: List<UserAppBean?>?) {
        if (appBeans.isNullOrEmpty()) return
        if (appBeans[0] == null) return
        startTinyApp(appBeans[0]!!.programId, appBeans[0]!!.jumpPath)
    }

    /**
     * The dialogs are kept here so the observers can tell whether one is already shown and update
     * it in place.
     */
    private var emergencyNoticeDialog: EmergencyNoticeDialog? = null
    private var nonNoticeDialog: NonNoticeDialog? = null
    private lateinit var fragmentHomeBinding: FragmentHomeBinding
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var announcementViewModel: AnnouncementViewModel
    private lateinit var downloadFileViewModel: DownloadFileViewModel
    private var spacingDecoration: GridItemSpacingDecoration? = null

    private lateinit var homeAdapter: HomeAdapter
    /**
     * Stays true until the first home data result is handled. It is saved under "first_fetch_apps"
     * so a recreated fragment does not repeat the startup chain.
     */
    private var firstFetchApps = true

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The saved flag is restored before the view is inflated, so it is set by the time
        // request() triggers localAppsObserver.
        if (savedInstanceState != null) {
            firstFetchApps = savedInstanceState.getBoolean("first_fetch_apps")
        }
        fragmentHomeBinding = FragmentHomeBinding.inflate(inflater, container, false)
        return fragmentHomeBinding.root
    }

    override fun initData() {
        // homeAdapter is a lateinit created in initViews, so initViews must run before this
        // method.
        homeAdapter.setTinyAppClickListener(object : HomeAdapter.OnTinyAppClickListener {
            override fun onTinyAppClick(programId: String?, jumpPath: String?) {
                AppTrackEvent.instance.trackMpaas(programId, jumpPath)
                startTinyApp(programId, jumpPath)
            }

            override fun onMoreClick() {
                applyLauncher.launch(ApplyActivity.createIntent(this@HomeFragment))
            }
        })
        fragmentHomeBinding.ivScan.setOnClickListener {
            MPassHelper.startTestScan(requireActivity())
        }
        // A refresh reloads banners, the app list and announcements, but uses loadMyApps instead
        // of loadHomeData, so no update check or notice chain follows.
        fragmentHomeBinding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            homeViewModel.loadBanners().observe(this, bannerObserver)            //banner配置查询
            homeViewModel.loadMyApps().observe(this, appListObserver)
            announcementViewModel.loadAnnouncements(1, 5)
                .observe(this, announcementObserver)
        }
    }

    override fun initViews() {
        // NewInstanceFactory().create builds a fresh instance on each call, outside any
        // ViewModelStore, so these view models are not kept across recreation.
        homeViewModel =
            ViewModelProvider.NewInstanceFactory().create(HomeViewModel::class.java)
        announcementViewModel =
            ViewModelProvider.NewInstanceFactory().create(
                AnnouncementViewModel::class.java
            )
        downloadFileViewModel =
            ViewModelProvider.NewInstanceFactory().create(
                DownloadFileViewModel::class.java
            )
        homeAdapter = HomeAdapter()
        // A header position spans all 4 columns, while each app item takes 1, so apps sit four to
        // a row under the header.
        val manager = GridLayoutManager(activity, 4)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (homeAdapter.isHeaderPosition(position)) 4 else 1
            }
        }
        fragmentHomeBinding.rvApps.layoutManager = manager
        fragmentHomeBinding.rvApps.adapter = homeAdapter
        // The decoration gets the same span count of 4 and the adapter's announcement view type,
        // which matches the header handled by spanSizeLookup.
        spacingDecoration =
            GridItemSpacingDecoration.Builder(activity)
                .spanCount(4)
                .horizontalSpacing(BaseR.dimen.dp_20)
                .verticalSpacing(BaseR.dimen.dp_10)
                .edgeSpacing(BaseR.dimen.dp_16)
                .headerViewType(homeAdapter.getAnnouncementViewType())
                .build()
        // Index 0 puts this decoration first among the list's decorations.
        fragmentHomeBinding.rvApps.addItemDecoration(spacingDecoration!!, 0)
        fragmentHomeBinding.tvTitle.setOnClickListener {  }
        // The scan icon shows only when AppUtil.isEnabled() returns true; otherwise it is removed
        // from layout.
        if (AppUtil.isEnabled()) fragmentHomeBinding.ivScan.visibility = View.VISIBLE
        else fragmentHomeBinding.ivScan.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("first_fetch_apps", firstFetchApps)
    }

    /**
     * One progress dialog covers three loads, and each observer dismisses it, so the first
     * response to arrive hides it. Only loadHomeData reports to localAppsObserver, which starts
     * the update and notice chain.
     */
    override fun request() {
        ProgressDialog.showProgress(activity)
        homeViewModel.loadBanners().observe(this, bannerObserver)            //banner配置查询
        announcementViewModel.loadAnnouncements(1, 5)
            .observe(this, announcementObserver)    //公告查询
        homeViewModel.loadHomeData().observe(this, localAppsObserver)        //本地应用查询

    }
}
