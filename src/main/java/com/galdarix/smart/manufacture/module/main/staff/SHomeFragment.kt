/*
 * Builds a staff home screen with four parts: a banner of notice images, a paged grid of menu apps
 * with dot indicators, and three short previews (messages, to-dos, approvals), each with a count
 * badge and a red dot. request() registers with EventBus and loads the update info, banner notices
 * and menu. request2() fires the four list queries, and it runs only once the fragment is both
 * resumed and visible to the user. Each query returns LiveData whose result lands in one of the
 * observer fields, and each observer dismisses the shared progress dialog. Clicks go through
 * startTinyApp1/2/3, which add the stored token and language before launching through MPassHelper.
 * Unread must-read announcements are shown as a chain of dialogs, and the isShowDialog flag holds
 * that chain back while an update dialog is open.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ktx.language
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.staff.AppAdapter
import com.galdarix.smart.manufacture.adapter.staff.Banner2Adapter
import com.galdarix.smart.manufacture.adapter.staff.SapproveAdapter
import com.galdarix.smart.manufacture.adapter.staff.SdolistAdapter
import com.galdarix.smart.manufacture.adapter.staff.SmsgAdapter
import com.galdarix.smart.manufacture.databinding.FragmentShomeBinding
import com.galdarix.smart.manufacture.dialog.UpdateInfoDialog
import com.galdarix.smart.manufacture.entity.App
import com.galdarix.smart.manufacture.entity.SApp
import com.galdarix.smart.manufacture.entity.UpdateInfo
import com.galdarix.smart.manufacture.entity.staff.Ann
import com.galdarix.smart.manufacture.entity.staff.Approve
import com.galdarix.smart.manufacture.entity.staff.Approves
import com.galdarix.smart.manufacture.entity.staff.Menu
import com.galdarix.smart.manufacture.entity.staff.MiniInfo
import com.galdarix.smart.manufacture.entity.staff.Msg
import com.galdarix.smart.manufacture.entity.staff.Record
import com.galdarix.smart.manufacture.entity.staff.Record2
import com.galdarix.smart.manufacture.entity.staff.RecordApv
import com.galdarix.smart.manufacture.entity.staff.SBanner
import com.galdarix.smart.manufacture.entity.staff.SortByMenu
import com.galdarix.smart.manufacture.entity.staff.TodoPage
import com.galdarix.smart.manufacture.entity.staff.TodoReq
import com.galdarix.smart.manufacture.module.common.JsWebViewActivity
import com.galdarix.smart.manufacture.module.main.viewmodel.staff.AnnounceReadViewModel
import com.galdarix.smart.manufacture.module.main.viewmodel.staff.SHomeViewModel
import com.galdarix.smart.manufacture.module.main.viewmodel.staff.SHomeViewModel2
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.SaleCodeViewModel
import com.galdarix.smart.manufacture.mpaas.MPassHelper
import com.galdarix.smart.manufacture.widget.dialog.DialogAn
import com.galdarix.smart.manufacture.widget.page.PagerGridLayoutManager
import com.galdarix.smart.manufacture.widget.page.PagerGridSnapHelper

import java.util.ArrayList

import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements PagerGridLayoutManager.PageListener so that the app grid reports page count and page
 * selection back to onPageSizeChanged and onPageSelect, which drive the dot indicator.
 */
class SHomeFragment : BaseFragment(), PagerGridLayoutManager.PageListener {
    /**
     * All four view models are built directly in initViews through NewInstanceFactory. They are
     * lateinit, so any observer or request path that touches them before initViews has run throws.
     */
    private lateinit var shomeViewModel: SHomeViewModel
    private lateinit var shomeViewModel2: SHomeViewModel2
    private lateinit var saleCodeViewModel: SaleCodeViewModel
    private lateinit var annViewModel: AnnounceReadViewModel

    private lateinit var fragmentHomeBinding: FragmentShomeBinding
    /**
     * Resolved once, on first access. When it is null, every localized label falls back to string
     * resources: see initViews and checkUpdate.
     */
    private val languageDataBean: LanguageDataBean? by lazy { language }
    private lateinit var msgAdapter: SmsgAdapter
    private lateinit var doListAdapter: SdolistAdapter
    private lateinit var approveAdapter: SapproveAdapter
    /**
     * Created in initViews. indic reaches it through a safe call, so a null manager just skips the
     * scroll reset.
     */
    private var mLayoutManager: PagerGridLayoutManager? = null
    /**
     * Together with mColumns this gives 2 × 4 = 8 apps per page, the same 8 that userMenuObserver
     * divides by to count pages.
     */
    private val mRows = 2
    private val mColumns = 4
    /**
     * Written by onPageSizeChanged and onPageSelect. They are only stored and logged here; the
     * indicator itself is driven by dotViews.
     */
    private var mTotal = 0
    private var mCurrent = 0
    /**
     * Holds the chain of must-read dialogs. aIds holds the announcement ids at the same indexes,
     * so both lists must be cleared, filled and reversed together.
     */
    var list: ArrayList<DialogAn> = ArrayList<DialogAn>()
    var aIds = ArrayList<Long>()

    /**
     * One dot per grid page. indic rebuilds it, and onPageSelect highlights the dot whose index
     * equals the selected page.
     */
    var dotViews = ArrayList<ImageView>()

    /**
     * True from the moment an update dialog is about to show until one of its buttons is pressed.
     * While it is set, digMsgObserver ignores results, so announcement dialogs never stack over
     * the update dialog.
     */
    private var isShowDialog = false
    /**
     * Both flags must be true before request2 runs. Whichever of onResume or
     * setUserVisibleHint(true) arrives second triggers the load.
     */
    private var isVisibleToUser = false
    private var isResume = false
    /**
     * These are the suffix for the count badges (e.g. "5" + textNew) and the label shown when the
     * count is zero. Both are set in initViews, from languageDataBean or from resources.
     */
    private var textNew: String? = null
    private var textMore: String? = null

    companion object {
        /**
         * Stores type in the arguments. A non-empty type makes the next request2 skip the
         * must-read announcement query once, after which the argument is cleared.
         */
        @JvmStatic
        fun newInstance(type: String?): SHomeFragment {
            val fragment = SHomeFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Inflates the view binding. Every other method reads fragmentHomeBinding, so this must run
     * before initViews, initData and the observers.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentHomeBinding = FragmentShomeBinding.inflate(inflater, container, false)
        return fragmentHomeBinding.root
    }

    /**
     * The ivCal icon opens the scan screen through MPassHelper.startTestScan. requireActivity
     * throws if the fragment is detached.
     */
    override fun initData() {
        fragmentHomeBinding.ivCal.setOnClickListener {
            MPassHelper.startTestScan(requireActivity())
        }
    }

    override fun initViews() {
        // Uses the banner as the title bar, so ImmersionBar pads it below the status bar. It also
        // sets dark status-bar text and a white navigation bar with dark icons.
        ImmersionBar.with(this)
            .titleBar(fragmentHomeBinding.banner)
            .autoDarkModeEnable(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()

        shomeViewModel = ViewModelProvider.NewInstanceFactory().create(SHomeViewModel::class.java)
        shomeViewModel2 = ViewModelProvider.NewInstanceFactory().create(SHomeViewModel2::class.java)
        saleCodeViewModel = ViewModelProvider.NewInstanceFactory().create(SaleCodeViewModel::class.java)
        annViewModel = ViewModelProvider.NewInstanceFactory().create(AnnounceReadViewModel::class.java)

        // Section titles are only overwritten when language data exists; otherwise the layout's
        // own texts stay. The badge suffix and the "more" label always get a value.
        if (languageDataBean != null) {
            fragmentHomeBinding.tvAn.text = languageDataBean!!.gtM_announcement
            fragmentHomeBinding.tvApprove.text = languageDataBean!!.gtM_approvalList
            fragmentHomeBinding.tvTodo.text = languageDataBean!!.gtM_todoList
            textNew = languageDataBean!!.gtM_new
            textMore = languageDataBean!!.gtM_more
        } else {
            textNew = resources.getString(R.string.new99)
            textMore = resources.getString(R.string.more)
        }

        // Ties the banner's auto-play to the activity lifecycle and attaches the indicator view
        // from the layout.
        val banner = fragmentHomeBinding.banner
        banner.addBannerLifecycleObserver(getActivity())
        banner.setIndicator(fragmentHomeBinding.indicator, false)
        // The message adapter needs the activity. The !! throws if the fragment is not attached at
        // this point.
        msgAdapter = activity?.let { SmsgAdapter(R.layout.item_smsg, it) }!!
        doListAdapter = SdolistAdapter(R.layout.item_approval)
        approveAdapter = SapproveAdapter(R.layout.item_approval)

        fragmentHomeBinding.rvMsg.setLayoutManager(LinearLayoutManager(getActivity()))
        fragmentHomeBinding.rvDo.setLayoutManager(LinearLayoutManager(getActivity()))
        fragmentHomeBinding.rvApprove.setLayoutManager(LinearLayoutManager(getActivity()))

        fragmentHomeBinding.rvMsg.setAdapter(msgAdapter)
        // A message row opens its own mini app and jump path when smallProgram is set; otherwise
        // it opens the default message mini app at its detail page. In both cases the record id
        // goes in as a string.
        msgAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as Record2
            LogUtil.logMessage("notice itemId:  ${item.id}")
            if (!TextUtils.isEmpty(item.smallProgram)) {
                startTinyApp3(item.smallProgram, PreferenceUtil.saleCode, item.miniProgramJumpPath, item.id.toString() + "")
            } else {
                startTinyApp3("YOUR_MESSAGE_MINI_APP_ID", PreferenceUtil.saleCode, "pages/message/detail", item.id.toString() + "")
            }
        };

        fragmentHomeBinding.rvDo.setAdapter(doListAdapter)
        // Same routing as for messages, but for to-do records, falling back to the to-do mini
        // app's detail page.
        doListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as Record
            LogUtil.logMessage("todo itemId:  ${item.id}")
            if (!TextUtils.isEmpty(item.smallProgram)) {
                startTinyApp3(item.smallProgram, PreferenceUtil.saleCode, item.miniProgramJumpPath, item.id.toString() + "")
            } else {
                startTinyApp3("YOUR_TODO_MINI_APP_ID", PreferenceUtil.saleCode, "pages/todolist/detail", item.id.toString() + "")
            }
        };

        fragmentHomeBinding.rvApprove.setAdapter(approveAdapter)
        // Approval rows pass taskId rather than a numeric id, and fall back to the approve detail
        // page of the same mini app that the to-do list uses.
        approveAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as RecordApv
            LogUtil.logMessage(" approve itemId:  ${item.taskId}")
            if (!TextUtils.isEmpty(item.smallProgram)) {
                startTinyApp3(item.smallProgram, PreferenceUtil.saleCode, item.miniProgramJumpPath, item.taskId)
            } else {
                startTinyApp3("YOUR_TODO_MINI_APP_ID", PreferenceUtil.saleCode, "pages/approve/detail", item.taskId)
            }
        };

        // Header rows open the full list page in the mini app through startTinyApp1. The red-dot
        // check only logs and changes nothing.
        fragmentHomeBinding.rlMsg2.setOnClickListener {
            startTinyApp1("YOUR_MESSAGE_MINI_APP_ID", PreferenceUtil.saleCode, "")
            if (fragmentHomeBinding.ivAnCir.getVisibility() == View.VISIBLE) {
                LogUtil.logMessage("msg red");
            }
        }
        fragmentHomeBinding.rlTodo2.setOnClickListener {
            startTinyApp1("YOUR_TODO_MINI_APP_ID", PreferenceUtil.saleCode, "pages/todolist/todolist")
            if (fragmentHomeBinding.ivTodoCir.getVisibility() == View.VISIBLE) {
                LogUtil.logMessage("todo red");
            }
        }
        fragmentHomeBinding.rlApprove2.setOnClickListener {
            startTinyApp1("YOUR_TODO_MINI_APP_ID", PreferenceUtil.saleCode, "pages/approve/approve")
            if (fragmentHomeBinding.ivApproveCir.getVisibility() == View.VISIBLE) {
                LogUtil.logMessage("todo red");
            }
        }

        // Pages the app grid in rows of 2 and columns of 4. The snap helper below snaps scrolling
        // to whole pages, so onPageSelect gets one index per page.
        mLayoutManager = PagerGridLayoutManager(mRows, mColumns, 1)
        mLayoutManager!!.setPageListener(this)
        fragmentHomeBinding.recyclerView.setLayoutManager(mLayoutManager)
        //设置滚动辅助工具
        val pagerGridSnapHelper = PagerGridSnapHelper()
        pagerGridSnapHelper.attachToRecyclerView(fragmentHomeBinding.recyclerView)

        // Logs the item count whenever the adapter reports a full change, such as the setList call
        // in userMenuObserver.
        appAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                LogUtil.logMessage("itemCount=" + appAdapter.itemCount)
            }
        })

        fragmentHomeBinding.recyclerView.setAdapter(appAdapter)

        // An app whose mpaasId equals "h5-0001" opens its url in JsWebViewActivity. Any other app
        // launches as a mini app with its menu codes through startTinyApp2.
        appAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as SApp
            val mpaasId = item.mpaasId
            Log.i(TAG, "initViews: mpaasId=" + mpaasId)
            val url = item.url
            //打开h5
            if (mpaasId == "h5-0001") {
                val intent = Intent(getActivity(), JsWebViewActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            } else {
                startTinyApp2(mpaasId, PreferenceUtil.saleCode, url, item.sysMenuDtoListCodes)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e("LazyLoadingFragment :", "onAttach()")
    }

    /**
     * Clears both visibility flags and unregisters from EventBus, pairing with the register in
     * request.
     */
    override fun onDestroy() {
        super.onDestroy()
        isResume = false
        isVisibleToUser = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * Walks dotViews by index. Example: with 3 dots and pageIndex 1, dot 1 is selected with
     * drawable sed and dots 0 and 2 get s. If no dots exist yet, it only logs.
     */
    override fun onPageSelect(pageIndex: Int) {
        mCurrent = pageIndex
        Log.e("TAG", "选中页码 = $pageIndex")
        var position = 0
        if (dotViews.size > 0) {
            for (imageView in dotViews) {
                if (pageIndex == position) {
                    dotViews[position].setSelected(true)
                    dotViews[position].setImageResource(R.drawable.sed)
                } else {
                    dotViews[position].setSelected(false)
                    dotViews[position].setImageResource(R.drawable.s)
                }
                position++
            }
        } else {
            Log.e("TAG", "size = " + dotViews.size)
        }
    }

    /**
     * Receives the page count from the layout manager. It is stored in mTotal and logged, but the
     * dots are sized separately from the menu count in userMenuObserver.
     */
    override fun onPageSizeChanged(pageSize: Int) {
        mTotal = pageSize
        Log.e("TAG", "总页数 = $pageSize")
    }

    /**
     * Clearing isResume stops setUserVisibleHint from loading while paused.
     */
    override fun onPause() {
        super.onPause()
        isResume = false
    }

    /**
     * Reloads the lists on every resume, as long as the fragment is also marked visible.
     */
    override fun onResume() {
        super.onResume()
        isResume = true
        if (isVisibleToUser) {
            request2()
        }
    }


    /**
     * Shows the update dialog only when the file url and version are both non-empty and
     * CommonUtil.isNewVersion says the version is newer. isShowDialog is set before the dialog
     * opens. An empty English description falls back to the localized or resource text.
     */
    private fun checkUpdate(updateInfo: UpdateInfo) {
        val url = updateInfo.fileUrl
        val version = updateInfo.version

        LogUtil.logMessage("url:$url")
        LogUtil.logMessage("version:$version")

        if (
            !TextUtils.isEmpty(url) &&
            !TextUtils.isEmpty(version) &&
            CommonUtil.isNewVersion(requireContext(), version)
        ) {
            isShowDialog = true
            var updateDescEn = updateInfo.updateDescEn
            if (TextUtils.isEmpty(updateDescEn)) {
                updateDescEn = if (languageDataBean != null) {
                    languageDataBean!!.gtM_newVersionIsPublished
                } else {
                    resources.getString(R.string.new_version_content)
                }
            }
            showUpdateDialog(updateInfo.version, updateDescEn, url, updateInfo.mustUpdate())
        }
    }

    /**
     * The dialog gets the description as a SpannableStringBuilder and !isMust as its fourth
     * argument. Link and store buttons clear the flag, open the browser with the file url or the
     * app market, and return true. Close clears the flag and runs request2 again, so that the
     * must-read query result is no longer dropped by digMsgObserver.
     */
    private fun showUpdateDialog(ver: String?, content: String?, url: String?, isMust: Boolean) {
        val spanContent = SpannableStringBuilder(content)
        UpdateInfoDialog.show(childFragmentManager,
            ver,
            spanContent, !isMust, object : UpdateInfoDialog.OnBtnClickListener {
                override fun onLinkClick(): Boolean {
                    isShowDialog = false
                    CommonUtil.openBrowser(requireContext(), url)
                    return true
                }

                override fun onStoreClick(): Boolean {
                    isShowDialog = false
                    CommonUtil.openMarket(requireContext())
                    return true
                }

                override fun onCloseClick() {
                    isShowDialog = false

                    //默认发必读公告查询
                    request2()
                }
            })
    }

    /**
     * Query for must-read announcements that are unread (mustRead true, readFlag false): page 1,
     * status 1, ascStartDate false, with the sales code. request2 passes a size of 10000 so that a
     * single page holds every pending announcement.
     */
    private fun annReq222(size: Int): TodoReq {
        val todoReq = TodoReq()
        todoReq.setMustRead(true)
        todoReq.setReadFlag(false)
        todoReq.setCurrent(1)
        todoReq.setSize(size)
        todoReq.setAscStartDate(false)
        todoReq.setApplicationCode("GTM")
        todoReq.setClient("1")
        todoReq.getStatusList().add(1)
        todoReq.setSalesCode(PreferenceUtil.saleCode)
        return todoReq
    }

    /**
     * Same announcement query but without the must-read and read filters. request2 asks for a size
     * of 1, and the badge count comes from unReadCount rather than from the record list.
     */
    private fun annReq(size: Int): TodoReq {
        val todoReq = TodoReq()
        todoReq.setCurrent(1)
        todoReq.setSize(size)
        todoReq.setAscStartDate(false)
        todoReq.setApplicationCode("GTM")
        todoReq.setClient("1")
        todoReq.getStatusList().add(1)
        todoReq.setSalesCode(PreferenceUtil.saleCode)
        return todoReq
    }

    /**
     * Turns each record that is must-read and not yet read into a non-cancelable DialogAn, passing
     * a running number from 1 and the total record count. Records that fail the filter are
     * skipped.
     */
    @SuppressLint("SuspiciousIndentation")
    private val digMsgObserver =
        Observer<ApiResult<Msg>> {
            ProgressDialog.dismissProgress()
            if (it.isSuccess) {
                val records = it.data?.records
                if (records != null) {
                    val record = it.data?.records
                    // Drops the whole result while an update dialog is open; closing that dialog
                    // re-runs request2.
                    if (isShowDialog) return@Observer

                    if (record!!.isNotEmpty()) {
                        // Rebuilds both lists from scratch on each result, which keeps dialogs and
                        // ids at matching indexes.
                        list.clear()
                        aIds.clear()
                        var len = 1
                        var sum = record.size
                        for (i in 0 until sum) {
                            val mTitle = record[i].title
                            val content = record[i].content
                            val biaoQianHQ = record[i].displayTime
                            val mustRead = record[i].isMustRead
                            val flag = record[i].readFlag
                            if (mustRead && !flag) {
                                val dialogAn =
                                    DialogAn(
                                        getActivity(), mTitle, content, biaoQianHQ, len, record.size
                                    ) { isRead: Boolean? -> }
                                dialogAn.setCancelable(false)
                                dialogAn.setCanceledOnTouchOutside(false)

                                list.add(dialogAn)

                                val id = record[i].id
                                aIds.add(id)
                                len++
                            }
                        }
                        // Reversing both lists puts the last matching record first. The loop below
                        // shows only index 0 and gives every dialog a callback. All callbacks
                        // share one IntRef counter, and that counter ends at 0 after the loop.
                        list.reverse()
                        aIds.reverse()
                        val temp = Ref.IntRef()
                        var i = list.size - 1
                        while (i >= 0) {
                            temp.element = i
                            if (i == 0) list[i].show()
                            val finalI: Int = i
                            //设置回调
                            list[i].setCallback { isRead ->
                                if (isRead) {
                                    AppTrackEvent.instance.trackEvent("Aovae0wP_GTMS0006")
                                    val ann = Ann()

                                    val re = ArrayList<Long>()
                                    re.add(aIds[finalI])
                                    ann.setAnnounceIdList(re)
                                    ann.setSalesCode(PreferenceUtil.saleCode)
                                    if (getActivity() != null) {
                                        // Sends a read mark for just this announcement id. It is
                                        // skipped when the fragment has no activity, and the
                                        // result is observed on the activity's lifecycle.
                                        annViewModel.loadAnnouncement(ann).observe(
                                            getActivity()!!, readMsgObserver as Observer<in ApiResult<*>>
                                        )
                                    }
                                    if (temp.element < list.size - 1) {
                                        list[++temp.element].show()
                                    }
                                }
                            }
                            i--
                        }
                    }
                }
            } else {
                CommonUtil.showErrorMsg(requireContext(), it.msg, it.ecode)
            }
        }


    /**
     * EventBus subscriber. Only the string event "menuApp" reloads the app grid; any other string
     * is ignored.
     */
    @Subscribe
    fun refreshMenu(event: String) {
        if (event == "menuApp") {
            getMenuList()
        }
    }

    /**
     * Registers for EventBus and starts the update-check, banner and menu loads, each observed on
     * this fragment's lifecycle.
     */
    override fun request() {
        EventBus.getDefault().register(this)
        shomeViewModel.loadHomeData().observe(this,upDateObserver as Observer<in ApiResult<*>>)
        shomeViewModel.loadNotices().observe(this,sbannerObserver as Observer<in ApiResult<*>>)
        getMenuList()
    }

    /**
     * Shows one progress dialog, then fires the to-do count, optional must-read, message preview
     * and approval queries. Each observer dismisses the progress, so the first result to arrive
     * closes it.
     */
    fun request2() {
        LogUtil.logMessage("request2");
        ProgressDialog.showProgress(getActivity())

        // To-do query: page 1, size 2 (the preview shows at most two rows), status 0, asc false,
        // paged, with the sales code.
        val req = TodoReq()
        req.setCurrent(1)
        req.setSize(2)
        req.getStatusList().add(0)
        req.setAsc(false)
        req.setPage(true)
        req.setApplicationCode("GTM")
        req.setClient("1")
        req.setSalesCode(PreferenceUtil.saleCode)
        shomeViewModel.submitTodoCompletion(req).observe(this,pageTodoObserver as Observer<in ApiResult<*>>)

        // A non-empty type (set through newInstance) skips the must-read query for this call and
        // resets the argument to empty, so later calls do run it.
        val type = arguments?.getString("type", "")
        Log.e("GTM111", "type===$type")
        if (TextUtils.isEmpty(type)) {
            val req2: TodoReq = annReq222(10000)
            shomeViewModel.submitTodo(req2).observe(this,digMsgObserver as Observer<in ApiResult<*>>)
        } else {
            arguments?.putString("type", "")
            Log.e("GTM111", "新注册不调用必读公告")
        }


        val req3: TodoReq = annReq(1)
        shomeViewModel2.submitTodo(req3).observe(this,pageMsgObserver as Observer<in ApiResult<*>>)


        // Approval query for view-detail types "0" and "1": page 1, size 2, filtered by the sales
        // org code.
        val approve = Approve()
        val viewDetailTypeList = ArrayList<String>()
        viewDetailTypeList.add("0")
        viewDetailTypeList.add("1")
        approve.setViewDetailTypeList(viewDetailTypeList)
        approve.setCurrent(1)
        approve.setSize(2)
        approve.setApplicationCode("GTM")
        approve.setClient("1")
        approve.setSalesOrgCode(PreferenceUtil.saleCode)
        shomeViewModel.submitApproval(approve).observe(this,approveObserver as Observer<in ApiResult<*>>)
    }

    /**
     * A successful result with null data does nothing; otherwise the info goes to checkUpdate.
     * Failures show the server message and code.
     */
    private val upDateObserver = Observer<ApiResult<UpdateInfo>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data ?: return@Observer
            checkUpdate(data)
        } else {
            CommonUtil.showErrorMsg(requireContext(), it.msg, it.ecode)
        }
    }


    /**
     * Records visibility, and loads the lists only if the fragment is already resumed, matching
     * the check in onResume.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && isResume) {
            request2()
        }
    }

    /**
     * Collects the image of every non-null notice and replaces the banner adapter. An empty or
     * null list leaves the current banner unchanged.
     */
    private val sbannerObserver = Observer<ApiResult<List<SBanner>>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            if (data != null) {
                val len = data.size
                if (len > 0) {
                    val images: MutableList<String> = ArrayList()
                    for (banner in data) {
                        if (banner != null) {
                            val image = banner.image
                            images.add(image)
                        }
                    }
                    fragmentHomeBinding.banner.setAdapter(Banner2Adapter(images))
                }
            }
        } else {
            CommonUtil.showErrorMsg(requireContext(), it.msg, it.ecode)
        }
    }

    /**
     * Builds a fixed list of two App entries with drawable icons.
     */
    private fun getAppList(): MutableList<App> {
        val apps = ArrayList<App>()
        apps.add(App("Attendance", "icon", R.drawable.ic_attendance))
        apps.add(App("Event Man...", "icon", R.drawable.ic_event_management))
        return apps
    }

    /**
     * Badge: total 5 shows "5" + textNew, total 150 shows "99+" + textNew, and 0 shows textMore
     * with the red dot hidden. The preview takes the first two records, or the only one. An empty
     * list hides the badge and shows the to-do empty view. Null records leave the list as it was.
     */
    private val pageTodoObserver = Observer<ApiResult<TodoPage>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            if (data != null) {
                val count = data.total
                if (count > 0) {
                    fragmentHomeBinding.tvTodoMore.setText("" + if (count < 100) "$count$textNew" else "99+$textNew")
                    fragmentHomeBinding.ivTodoCir.setVisibility(View.VISIBLE)
                } else {
                    fragmentHomeBinding.tvTodoMore.setText(textMore)
                    fragmentHomeBinding.ivTodoCir.setVisibility(View.GONE)
                }
                fragmentHomeBinding.tvTodoMore.setVisibility(View.VISIBLE)
                val len = it.data?.records?.size
                if (len != null) {
                    if (len > 0) {
                        val records = it.data?.records
                        if (len > 1) {
                            doListAdapter.setList(records!!.subList(0, 2))
                        } else {
                            doListAdapter.setList(records!!.subList(0, 1))
                        }
                    } else {
                        fragmentHomeBinding.tvTodoMore.setVisibility(View.GONE)
                        fragmentHomeBinding.ivTodoCir.setVisibility(View.GONE)
                        doListAdapter.setNewInstance(it.data?.records?.toMutableList())
                        doListAdapter.setEmptyView(getEmptyDataView(1, fragmentHomeBinding.rvDo))
                    }
                }
            } else {
                LogUtil.logMessage("data null")

                fragmentHomeBinding.tvTodoMore.setVisibility(View.GONE)
                fragmentHomeBinding.ivTodoCir.setVisibility(View.GONE)
            }
        } else {
            CommonUtil.showErrorMsg(requireContext(), it.msg, it.ecode)
        }
    }


    /**
     * Inflates the empty layout without attaching it. Type 0 (messages), 1 (to-dos) and 2
     * (approvals) pick the image and all set the no-data text; any other type keeps the layout
     * defaults.
     */
    private fun getEmptyDataView(type: Int, rv: RecyclerView): View {
        val view = layoutInflater.inflate(R.layout.empty_view, rv, false)

        val ivEmpty = view.findViewById<ImageView>(R.id.iv_empty)!!
        val tvEmpty = view.findViewById<TextView>(R.id.tv_empty)!!
        if (type == 0) {
            ivEmpty.setImageResource(R.drawable.xx)
            tvEmpty.text = getActivity()?.getString(R.string.no_data)
        } else if (type == 1) {
            ivEmpty.setImageResource(R.drawable.td)
            tvEmpty.text = getActivity()?.getString(R.string.no_data)
        } else if (type == 2) {
            ivEmpty.setImageResource(R.drawable.sp)
            tvEmpty.text = getActivity()?.getString(R.string.no_data)
        }
        return view
    }

    /**
     * The badge uses unReadCount with the same 99+ cap as the other lists; a null count shows
     * textMore. The preview keeps at most two records, and an empty list shows the message empty
     * view. Unlike the other observers, a failure here also hides the badge and dot.
     */
    private val pageMsgObserver = Observer<ApiResult<Msg>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            if (it.data != null) {
                val count = it.data?.unReadCount
                val size = it.data?.size
                val total = it.data?.total
                val records = it.data?.records?.size
                LogUtil.logMessage("unread111111:$count")
                LogUtil.logMessage("size111111:$size")
                LogUtil.logMessage("total111111:$total")
                LogUtil.logMessage("size2111111:$records")

                if (count != null) {
                    if (count > 0) {
                        fragmentHomeBinding.tvAnMore.setText("" + if (count < 100) "$count$textNew" else "99+$textNew")
                        fragmentHomeBinding.ivAnCir.setVisibility(View.VISIBLE)
                    } else {
                        fragmentHomeBinding.tvAnMore.setText(textMore)
                        fragmentHomeBinding.ivAnCir.setVisibility(View.GONE)
                    }
                } else {
                    fragmentHomeBinding.tvAnMore.setText(textMore)
                    fragmentHomeBinding.ivAnCir.setVisibility(View.GONE)
                }

                fragmentHomeBinding.tvAnMore.setVisibility(View.VISIBLE)
                val records2 = it.data?.records

                if (records2!!.size > 1) {
                    msgAdapter.setList(records2.subList(0, 2))
                } else if (records2.size > 0) {
                    msgAdapter.setList(records2!!.subList(0, 1))
                } else {
                    msgAdapter.setNewInstance(records2.toMutableList())
                    msgAdapter.setEmptyView(getEmptyDataView(0, fragmentHomeBinding.rvMsg))

                    fragmentHomeBinding.tvAnMore.setVisibility(View.GONE)
                    fragmentHomeBinding.ivAnCir.setVisibility(View.GONE)
                }
            } else {
                LogUtil.logMessage("data null")

                fragmentHomeBinding.tvAnMore.setVisibility(View.GONE)
                fragmentHomeBinding.ivAnCir.setVisibility(View.GONE)
            }
        } else {
            CommonUtil.showErrorMsg(requireContext(), it.msg, it.ecode)

            fragmentHomeBinding.tvAnMore.setVisibility(View.GONE)
            fragmentHomeBinding.ivAnCir.setVisibility(View.GONE)
        }
    }

    /**
     * Same badge and two-row preview rules as the to-do list. Null records here also hide the
     * badge and set the approval empty view, without replacing the current list.
     */
    private val approveObserver = Observer<ApiResult<Approves>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            val data = it.data
            if (data != null) {
                val count = data.total
                if (count > 0) {
                    fragmentHomeBinding.tvApproveMore.setText("" + if (count < 100) "$count$textNew" else "99+$textNew")
                    fragmentHomeBinding.ivApproveCir.setVisibility(View.VISIBLE)
                } else {
                    fragmentHomeBinding.tvApproveMore.setText(textMore)
                    fragmentHomeBinding.ivApproveCir.setVisibility(View.GONE)
                }
                fragmentHomeBinding.tvApproveMore.setVisibility(View.VISIBLE)
                val len = it.data?.records?.size
                if (len != null) {
                    if (len > 0) {
                        val records = it.data?.records
                        if (len > 1) {
                            approveAdapter.setList(records!!.subList(0, 2))
                        } else {
                            approveAdapter.setList(records!!.subList(0, 1))
                        }
                    } else {
                        fragmentHomeBinding.tvApproveMore.setVisibility(View.GONE)
                        fragmentHomeBinding.ivApproveCir.setVisibility(View.GONE)
                        approveAdapter.setNewInstance(it.data?.records?.toMutableList())
                        approveAdapter.setEmptyView(getEmptyDataView(2, fragmentHomeBinding.rvApprove))
                    }
                } else {
                    fragmentHomeBinding.tvApproveMore.setVisibility(View.GONE)
                    fragmentHomeBinding.ivApproveCir.setVisibility(View.GONE)
                    approveAdapter.setEmptyView(getEmptyDataView(2, fragmentHomeBinding.rvApprove))
                }
            } else {
                LogUtil.logMessage("data null")

                fragmentHomeBinding.tvApproveMore.setVisibility(View.GONE)
                fragmentHomeBinding.ivApproveCir.setVisibility(View.GONE)
            }
        } else {
            CommonUtil.showErrorMsg(requireContext(), it.msg, it.ecode)
        }
    }

    /**
     * Result of a single read mark; success is only logged.
     */
    private val readMsgObserver = Observer<ApiResult<Any>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            LogUtil.logMessage("had read")
        } else {
            CommonUtil.showErrorMsg(requireContext(), it.msg, it.ecode)
        }
    }



    /**
     * Created along with the fragment, so initViews can register its observer and click listener
     * before any menu data arrives.
     */
    var appAdapter = AppAdapter(R.layout.app_s_item)


    var imageUrls = listOf(
        "https://img.zcool.cn/community/01b72057a7e0790000018c1bf4fce0.png",
        "https://img.zcool.cn/community/016a2256fb63006ac7257948f83349.jpg",
        "https://img.zcool.cn/community/01233056fb62fe32f875a9447400e1.jpg",
        "https://img.zcool.cn/community/01700557a7f42f0000018c1bd6eb23.jpg"
    )

    /**
     * Log tag used by the app-click logging in initViews.
     */
    val TAG: String = "SHomeFragment"

    /**
     * appId：所需打开小程序的ID  salesOrg：销售id  appUrl：小程序内的地址路由
     */

    private fun startTinyApp1(
        appId: String,
        salesOrg: String?,
        appUrl: String
    ) {
        // Reads the stored user token and language, defaults the language to "en" when none is
        // stored, and hands them with the route to MPassHelper's first parameter builder and
        // launcher.
        val mpToken = PreferenceUtil.suserToken
        var mpLang = PreferenceUtil.localLan

        if(mpLang == null){
            mpLang = "en"
        }
        LogUtil.logMessage("lan:$mpLang")
        LogUtil.logMessage("sale:$salesOrg")

        MPassHelper.startApp1(appId, MPassHelper.generateParams1(mpToken,mpLang,appId,salesOrg,appUrl))
    }

    private fun startTinyApp2(
        appId: String,
        salesOrg: String?,
        appUrl: String,
        sysMenuDtoListCodes: String
    ) {
        // Same token and language handling as startTinyApp1, plus the menu codes of the tapped
        // grid app for the second builder.
        val mpToken = PreferenceUtil.suserToken
        var mpLang = PreferenceUtil.localLan

        if(mpLang == null){
            mpLang = "en"
        }
        LogUtil.logMessage("lan:$mpLang")
        LogUtil.logMessage("sale:$salesOrg")

        MPassHelper.startApp2(appId, MPassHelper.generateParams2(mpToken,mpLang,appId,salesOrg,appUrl,sysMenuDtoListCodes))
    }



    private fun startTinyApp3(
        appId: String,
        salesOrg: String?,
        appUrl: String,
        conde: String
    ) {
        // Same token and language handling, plus a record identifier (message or to-do id, or
        // approval taskId) for the third builder.
        val mpToken = PreferenceUtil.suserToken
        var mpLang = PreferenceUtil.localLan

        if(mpLang == null){
            mpLang = "en"
        }
        LogUtil.logMessage("lan:$mpLang")
        LogUtil.logMessage("sale:$salesOrg")

        MPassHelper.startApp3(appId, MPassHelper.generateParams3(mpToken,mpLang,appId,salesOrg,appUrl,conde))
    }


    /**
     * Keeps only menus with a non-empty name and icon url. They are sorted with SortByMenu, shown
     * in the grid, and counted into pages of 8 for the dots. Example: 10 apps give 10 / 8 = 1 with
     * remainder 2, so 2 pages. Zero apps give 0 pages, which still builds one dot.
     */
    private val userMenuObserver = Observer<ApiResult<List<MiniInfo>>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            Log.e("首页", "app数量=" + it.data?.size)

            var datas = mutableListOf<SApp>()
            it.data?.forEach{
                LogUtil.logMessage("name=" + it!!.name)
                LogUtil.logMessage("iconUrl=" + it.iconUrl)
                LogUtil.logMessage("it.mpaasId=" + it.mpaasId)
                LogUtil.logMessage("it.url=" + it.url)
                LogUtil.logMessage("codes=" + it.sysMenuDtoListCodes)

                if (!TextUtils.isEmpty(it.name) && !TextUtils.isEmpty(it.iconUrl)) {
                    datas.add(SApp(it.name, it.iconUrl, it.mpaasId, it.menuOrder,it.url,it.sysMenuDtoListCodes))
                }
            }

            //默认按照menuOrder排序
            datas.sortWith(SortByMenu())
            datas.forEach{
                LogUtil.logMessage("it.mpaasId2=" + it.mpaasId)
                LogUtil.logMessage("it.menuOrder=" + it.menuOrder)
            }

            Log.e("首页", "排序后app数量=" + datas.size)
            appAdapter.setList(datas);

            var page = datas.size / 8
            if (datas.size % 8 > 0) {
                page++
            }

            if(page>1) {
                indic(page)
            }else{
                indic(1)
            }


        } else {
            CommonUtil.showErrorMsg(requireContext(), it.msg, it.ecode)
        }
    }
    /**
     * Menu query for source "2" and project flag "1", scoped to the stored sales code. It is
     * called from request and from the "menuApp" EventBus event.
     */
    fun getMenuList() {
        val menu = Menu()
        menu.setMenuSource("2")
        menu.setIsProject("1")
        menu.setSalesOrg(PreferenceUtil.saleCode)
        LogUtil.logMessage("saleCode==" + menu.getSalesOrg())
        shomeViewModel.submitMenu(menu).observe(this, userMenuObserver as Observer<in ApiResult<*>>)
    }

    /**
     * Rebuilds the dots from scratch: it clears dotViews and the container, then adds one
     * ImageView per page with 10 px side margins. Dot 0 is selected and drawn with sed. The grid
     * is scrolled back to page 0 so that the highlighted dot matches the page on screen.
     */
    private fun indic(page: Int) {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(10, 0, 10, 0)

        Log.e("ss", "mTotal:$mTotal")

            //先清空
            dotViews.clear()
            fragmentHomeBinding.indicatorLayout.removeAllViews()
            for (i in 0 until page) {
                val dot = ImageView(getActivity())
                dot.layoutParams = params
                dot.setImageResource(R.drawable.s)
                if (i==0) dot.setSelected(true) else dot.setSelected(false)
                dotViews.add(dot)
                dotViews[0].setImageResource(R.drawable.sed)
                mLayoutManager?.scrollToPage(0);
                fragmentHomeBinding.indicatorLayout.addView(dot)
            }


    }


}
