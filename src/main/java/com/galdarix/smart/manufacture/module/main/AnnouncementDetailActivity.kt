/*
 * Shows one announcement's detail screen: the id arrives in the launch intent, and a single query
 * fills the title, the date range, the HTML body and a bottom-sheet list of attachments. If the
 * loaded announcement is not yet read, a follow-up call marks it read, and leaving by back then
 * returns RESULT_OK. An attachment download starts from FilePreviewHelper's callback and goes into
 * downloadFile, which maps the file name to its list position. The shared downloadObserver uses
 * that map to route progress to the right adapter row. onCreate must build the view models and
 * helper before initListener, and initListener before request, because the later steps use the
 * earlier fields.
 */
package com.galdarix.smart.manufacture.module.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.efs.sdk.launch.LaunchManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galdarix.baselib.httpbase.factroy.GsonFactory
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.DownFileParams
import com.galdarix.mainlib.helper.GlideImageGetter
import com.galdarix.mainlib.helper.ImageTagHelper
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ConvertTime
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.AnnouncementAttachmentAdapter
import com.galdarix.smart.manufacture.databinding.ActivityAnnouncementDetailBinding
import com.galdarix.smart.manufacture.entity.AnnouncementDetailAttachmentBean
import com.galdarix.smart.manufacture.entity.AnnouncementDetailBean
import com.galdarix.smart.manufacture.entity.AttachmentDownloadResultBean
import com.galdarix.smart.manufacture.module.common.helper.FilePreviewHelper
import com.galdarix.smart.manufacture.module.common.viewmodel.DownloadFileViewModel
import com.galdarix.smart.manufacture.module.main.viewmodel.AnnouncementDetailViewModel
import com.umeng.pagesdk.PageManger

/**
 * 公告明细
 */
class AnnouncementDetailActivity : BaseToolbarActivity() {

    companion object {

        /**
         * Intent extra key for the announcement id; readAnnouncementId reads it back with
         * getStringExtra.
         */
        const val EXTRA_ANNOUNCEMENT_ID = "announcement_id"

        /**
         * Returns the intent without launching it, so a caller can start it in a way that receives
         * the RESULT_OK this screen sets once the announcement is marked read.
         */
        fun createIntent(context: Context, announcementId: String?): Intent {
            val intent = Intent(context, AnnouncementDetailActivity::class.java)
            intent.putExtra(EXTRA_ANNOUNCEMENT_ID, announcementId)
            return intent
        }

        /**
         * Launches with plain startActivity, so the caller gets no result back.
         */
        fun start(context: Context, announcementId: String?) {
            context.startActivity(createIntent(context, announcementId))
        }
    }

    /**
     * Set once in onCreate from the intent; a null or empty value makes request do nothing.
     */
    private var announcementId: String? = null
    private lateinit var activityAnnouncementDetailBinding: ActivityAnnouncementDetailBinding
    private lateinit var announcementDetailViewModel: AnnouncementDetailViewModel
    private lateinit var announcementAttachmentAdapter: AnnouncementAttachmentAdapter
    private lateinit var downloadFileViewModel: DownloadFileViewModel
    /**
     * Always 1 after downloadFile, since each call builds one parameter; the partial-success toast
     * uses it as the total, e.g. 0 successes gives 0 succeeded and 1 failed.
     */
    private var attachmentCount: Int = 0
    /**
     * Becomes true only after the read call succeeds; both back paths check it to decide whether
     * to set RESULT_OK.
     */
    private var markedRead = false
    // file name -> adapter position of the attachments being downloaded
    private var downloadPositions: HashMap<String, Int>? = null
    private lateinit var filePreviewHelper: FilePreviewHelper
    /**
     * Original bottom padding of tvContent, captured in initListener before any binding, so
     * bindAnnouncement can restore it when there are no attachments.
     */
    private var bottomPadding: Int = 0
    /**
     * Dismisses the progress dialog shown by request on success and on failure alike; binding is
     * null-safe, and the read call runs only for a non-null bean with isReadFlag false.
     */
    private val detailObserver = Observer<ApiResult<*>> { apiResult ->
        ProgressDialog.dismissProgress()
        if (apiResult.isSuccess) {
            bindAnnouncement(apiResult.data as AnnouncementDetailBean?)
            if (apiResult.data != null) {
                val detailBean = apiResult.data as AnnouncementDetailBean
                if (!detailBean.isReadFlag) {
                    // announcementId is non-empty here, because request returns early on an empty
                    // id and this observer only receives request's result.
                    announcementDetailViewModel.readAnnouncement(announcementId!!).observe(this@AnnouncementDetailActivity, readObserver)
                }
            }
        } else {
            CommonUtil.showErrorMessage(this@AnnouncementDetailActivity, apiResult.msg, apiResult.ecode)
        }
    }

    /**
     * Routes a download result to one adapter row; the map is non-null here because this observer
     * is only reached through downloadFile, which creates it.
     */
    private val downloadObserver = Observer<ApiResult<*>> { apiResult ->
        if (apiResult.isSuccess) {
            val bean = apiResult.data as AttachmentDownloadResultBean? ?: return@Observer
            var position = -1
            // A progress of 100 or more counts as finished, so the entry leaves the map and the
            // same file can be downloaded again later.
            if (bean.progress >= 100) {
                ToastUtil.showToastResId(this@AnnouncementDetailActivity, R.string.txt_files_dolwnload_success)
                val removePosition = downloadPositions!!.remove(bean.fileName)
                if (removePosition != null) {
                    position = removePosition
                }

            } else {
                // Intermediate progress keeps the entry; if the name is not tracked, position
                // stays -1 and that value is still passed to the adapter.
                val getPosition: Int? = downloadPositions!![bean.fileName]
                if (getPosition != null) {
                    position = getPosition
                }
            }
            announcementAttachmentAdapter.updateProgress(position, bean.progress)
        } else {
            // Code -2 reports a partial result: the success count is the size of downloadResult,
            // or 0 when data is null, and the failed count is attachmentCount minus that.
            if (apiResult.code != null && apiResult.code == -2) {
                val successCount = if (apiResult.data == null) 0 else (apiResult.data as AttachmentDownloadResultBean).downloadResult.size
                val msg = resources.getString(R.string.txt_files_part_download_success, successCount, attachmentCount - successCount)
                ToastUtil.showToast(this@AnnouncementDetailActivity, msg)
            } else {
                CommonUtil.showErrorMessage(
                    this@AnnouncementDetailActivity,
                    resources.getString(R.string.txt_files_download_failed), apiResult.ecode
                )
            }
        }
    }

    private val readObserver = Observer<ApiResult<*>> { apiResult ->
        if (apiResult.isSuccess) {
            markedRead = true
        }
    }

    /**
     * Takes the click's view and does nothing.
     */
    private fun ignoreClick(view: View) {

    }

    /**
     * Any state other than collapsed, such as expanded, dragging or settling, collapses the sheet,
     * so a tap during a drag collapses it; the view argument is unused.
     */
    private fun toggleBottomSheet(sheetBehavior: BottomSheetBehavior<*>, view: View) {
        if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun readAnnouncementId() {
        announcementId = intent.getStringExtra(EXTRA_ANNOUNCEMENT_ID)
    }

    private fun bindAnnouncement(bean: AnnouncementDetailBean?) {
        if (bean == null) return
        // Title is built as the type in full-width parentheses followed by the title, e.g. type
        // Notice and title Holiday give "（Notice）Holiday"; either part is skipped when empty.
        val value = StringBuffer()
        if (!TextUtils.isEmpty(bean.typeName)) {
            value.append("（" + bean.typeName + "）")
        }
        if (!TextUtils.isEmpty(bean.title)) {
            value.append(bean.title)
        }
        activityAnnouncementDetailBinding.tvTitle.text = value.toString()
        // The date row appears only when both ends are non-empty, joined as "start ~ end" after
        // ConvertTime.formatDate.
        if (!TextUtils.isEmpty(bean.startDate) && !TextUtils.isEmpty(bean.endDate)) {
            activityAnnouncementDetailBinding.tvDate.visibility = View.VISIBLE
            activityAnnouncementDetailBinding.tvDate.text = (ConvertTime.formatDate(bean.startDate) + " ~ " + ConvertTime.formatDate(bean.endDate))
        } else {
            activityAnnouncementDetailBinding.tvDate.visibility = View.GONE
        }
        // Renders the body as compact HTML; GlideImageGetter loads img sources into tvContent, and
        // ImageTagHelper handles tags that HtmlCompat does not handle itself.
        activityAnnouncementDetailBinding.tvContent.text = HtmlCompat.fromHtml(bean.content, HtmlCompat.FROM_HTML_MODE_COMPACT, GlideImageGetter(this, activityAnnouncementDetailBinding.tvContent), ImageTagHelper())
        // Without LinkMovementMethod, links in the rendered HTML would display but not respond to
        // taps.
        activityAnnouncementDetailBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        // With attachments, the body's bottom padding is set to dp_55 while the sheet is shown;
        // otherwise the saved bottomPadding is restored and the sheet is hidden.
        if ((bean.attachment?.size ?: 0) > 0) {
            activityAnnouncementDetailBinding.tvContent.setPadding(activityAnnouncementDetailBinding.tvContent.paddingLeft, activityAnnouncementDetailBinding.tvContent.paddingTop, activityAnnouncementDetailBinding.tvContent.paddingRight, resources.getDimensionPixelSize(com.galdarix.baselib.R.dimen.dp_55))
            activityAnnouncementDetailBinding.layoutAttachments.visibility = View.VISIBLE
            val attachments = mutableListOf<AnnouncementDetailAttachmentBean>()
            // Each attachment entry is a JSON string parsed with Gson into its own bean; a
            // malformed entry makes fromJson throw here.
            for (jsonStr in bean.attachment!!) {
                attachments.add(GsonFactory.createGson().fromJson<AnnouncementDetailAttachmentBean>(jsonStr, AnnouncementDetailAttachmentBean::class.java))
            }
            this.announcementAttachmentAdapter.setItems(attachments)
        } else {
            activityAnnouncementDetailBinding.tvContent.setPadding(activityAnnouncementDetailBinding.tvContent.paddingLeft, activityAnnouncementDetailBinding.tvContent.paddingTop, activityAnnouncementDetailBinding.tvContent.paddingRight, bottomPadding)
            activityAnnouncementDetailBinding.layoutAttachments.visibility = View.GONE
        }
    }

    /**
     * A null name is ignored, and a name already in the map means a download is in flight, so
     * repeat requests are dropped until it finishes or fails.
     */
    private fun downloadFile(fileName: String?, position: Int) {
        if (fileName == null) {
            return
        }
        if (downloadPositions == null) {
            downloadPositions = HashMap()
        }
        if (downloadPositions!!.containsKey(fileName)) {
            return
        }
        downloadPositions!![fileName] = position
        val params = mutableListOf<DownFileParams>()
        val lastOfIndex = CommonUtil.concatFileUrl(fileName)
        params.add(DownFileParams(fileName, lastOfIndex))
        this.attachmentCount = params.size
        // Each call observes a fresh LiveData with this activity's lifecycle; on failure the name
        // leaves the map before delegating, so the file can be retried.
        downloadFileViewModel.downloadFiles(params).observe(this, Observer<ApiResult<*>> { apiResult ->
            if (!apiResult.isSuccess) {
                downloadPositions?.remove(fileName)
            }
            downloadObserver.onChanged(apiResult)
        })
    }

    /**
     * 初始化控件监听事件
     */
    private fun initListener() {
        // The sheet starts collapsed; the same behavior instance is captured by the toggle
        // listener below.
        val sheetBehavior = BottomSheetBehavior.from(activityAnnouncementDetailBinding.layoutAttachments)
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Read before bindAnnouncement can change it, which keeps the restore value the layout's
        // own padding.
        bottomPadding = activityAnnouncementDetailBinding.tvContent.paddingBottom

        val layoutManager = LinearLayoutManager(this)
        activityAnnouncementDetailBinding.recyclerView.layoutManager = layoutManager
        announcementAttachmentAdapter = AnnouncementAttachmentAdapter()
        activityAnnouncementDetailBinding.recyclerView.adapter = announcementAttachmentAdapter
        (activityAnnouncementDetailBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val itemDecoration = LinearItemDecoration.Builder(this)
            .setPaddingLeft(com.galdarix.baselib.R.dimen.dp_15)
            .setPaddingRight(com.galdarix.baselib.R.dimen.dp_15)
            .setDividerHeight(com.galdarix.baselib.R.dimen.dp_5)
            .setBottomSpacing(com.galdarix.baselib.R.dimen.dp_5)
            .setTopSpacing(com.galdarix.baselib.R.dimen.dp_5)
            .setEdgeColor(R.color.white).build()
        // Index 0 puts this decoration first among any other decorations on the list.
        activityAnnouncementDetailBinding.recyclerView.addItemDecoration(itemDecoration, 0)

        announcementAttachmentAdapter.itemClickListener = (object : AnnouncementAttachmentAdapter.OnItemClickListener {
            override fun onItemClick(fileName: String, fileType: String?, position: Int) {
                // A tap opens the file through the static FilePreviewHelper.openFile with the URL
                // from concatFileUrl; long press does nothing.
                FilePreviewHelper.openFile(this@AnnouncementDetailActivity, CommonUtil.concatFileUrl(fileName), fileType)
            }

            override fun onItemLongClick(fileName: String, position: Int) {
            }

        })

        // Deleting a file resets its row's progress to 0, and a download request goes through
        // downloadFile so duplicate tracking applies.
        filePreviewHelper.setFileChangeListener(object : FilePreviewHelper.OnFileChangeListener {
            override fun onFileDelete(position: Int) {
                announcementAttachmentAdapter.updateProgress(position, 0)
            }

            override fun onFileDownload(fileName: String, position: Int) {
                downloadFile(fileName, position)
            }
        })

        activityAnnouncementDetailBinding.tvAttachments.setOnClickListener { view -> ignoreClick(view) }

        // A view holds only one click listener, so this toggle replaces the one set just above.
        activityAnnouncementDetailBinding.tvAttachments.setOnClickListener { view -> toggleBottomSheet(sheetBehavior, view) }

    }

    private fun request() {
        if (TextUtils.isEmpty(announcementId)) {
            return
        }
        // Shown only when a request is actually sent; detailObserver dismisses it.
        ProgressDialog.showProgress(this@AnnouncementDetailActivity)
        announcementDetailViewModel.queryAnnouncement(announcementId!!).observe(this, detailObserver)
    }

    /**
     * Reports RESULT_OK only if the read call succeeded, otherwise the result is left as it is.
     */
    override fun onBackPressed() {
        if (markedRead) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    /**
     * Trace begin is called before super.onCreate and end after request, so the traced span covers
     * all of the setup below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        activityAnnouncementDetailBinding = ActivityAnnouncementDetailBinding.inflate(layoutInflater)
        setContentView(activityAnnouncementDetailBinding.root)
        ImmersionBar.with(this).statusBarColor(R.color.color_blue0).statusBarDarkFont(false)
            .autoDarkModeEnable(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init()
        setTitle(R.string.title_details)
        // NewInstanceFactory.create builds a plain instance that is not kept in the activity's
        // ViewModelStore, so each onCreate gets new view models.
        announcementDetailViewModel = ViewModelProvider.NewInstanceFactory().create(
            AnnouncementDetailViewModel::class.java
        )
        downloadFileViewModel = ViewModelProvider.NewInstanceFactory().create(
            DownloadFileViewModel::class.java
        )
        // Must exist before initListener, which registers its file-change listener and would
        // otherwise hit an uninitialized lateinit field.
        filePreviewHelper = FilePreviewHelper(this)
        readAnnouncementId()
        initListener()
        request()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the preview helper after the base class has run its own teardown.
        filePreviewHelper.dispose()
    }

    /**
     * The back key is consumed here: the result is set the same way as in onBackPressed, then
     * finish is called without passing the key to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (markedRead) {
                setResult(Activity.RESULT_OK)
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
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
        // Unlike the other LaunchManager calls, this runs after super and passes false.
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
