/*
 * Shows the announcement records of one AnnouncementBean one at a time in a dialog that cannot be
 * cancelled. Each record gets a five-second countdown before its acknowledge button is enabled.
 * Pressing the button marks that record read and moves to the next record; after the last one it
 * calls the request listener, or dismisses the dialog if no listener is set. Attachments are
 * parsed from JSON strings into a list inside a bottom sheet. Downloads that FilePreviewHelper
 * asks for are keyed by file name in downloadPositions, so that progress results can be mapped
 * back to list rows.
 */
package com.galdarix.smart.manufacture.dialog

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.galdarix.baselib.httpbase.factroy.GsonFactory
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.DownFileParams
import com.galdarix.mainlib.helper.GlideImageGetter
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ConvertTime
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.AnnouncementAttachmentAdapter
import com.galdarix.smart.manufacture.databinding.DialogEmergencyNoticeBinding
import com.galdarix.smart.manufacture.entity.AnnouncementBean
import com.galdarix.smart.manufacture.entity.AnnouncementDetailAttachmentBean
import com.galdarix.smart.manufacture.entity.AnnouncementItemBean
import com.galdarix.smart.manufacture.entity.AttachmentDownloadResultBean
import com.galdarix.smart.manufacture.module.common.helper.FilePreviewHelper
import com.galdarix.smart.manufacture.module.common.viewmodel.DownloadFileViewModel
import com.galdarix.smart.manufacture.module.main.viewmodel.AnnouncementDetailViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class EmergencyNoticeDialog : DialogFragment() {

    private lateinit var binding: DialogEmergencyNoticeBinding
    private lateinit var downloadFileViewModel: DownloadFileViewModel
    private lateinit var announcementDetailViewModel: AnnouncementDetailViewModel
    private lateinit var filePreviewHelper: FilePreviewHelper

    private lateinit var announcementAttachmentAdapter: AnnouncementAttachmentAdapter
    private var announcement: AnnouncementBean? = null
    /**
     * Index into announcement.records of the record now on screen. It is reset only by
     * setAnnouncement and advanced only by the acknowledge button.
     */
    private var recordIndex = 0

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var reqListener: OnAnnouncementReqListener? = null
    /**
     * Holds the one live countdown subscription, so that a new record or a destroyed view can stop
     * it.
     */
    private var countdownDisposable: Disposable? = null

    // 需要下载的文件名与下载列表下标的对应关系
    private var downloadPositions: HashMap<String, Int>? = null
    // 开始下载的文件数量
    private var pendingDownloadCount = 0

    // 通知详情默认的下边距
    private var bottomPadding = 0

    // 结果无需处理
    private val resultObserver = Observer<ApiResult<*>> { }

    //下载结果监听
    private val downloadObserver = Observer<ApiResult<AttachmentDownloadResultBean>> {
        // Download results are observed with the activity as lifecycle owner, so they can arrive
        // after this dialog is removed, when requireContext would throw.
        if (!isAdded) return@Observer
        if (it.isSuccess) {
            // At 100 the entry is removed, which lets the same file be requested again, and the
            // removed row index is still used for the final update. A file name that is missing
            // from the map gives -1.
            it.data?.also { result ->
                val downloadId = if (result.progress >= 100) {
                    ToastUtil.showToastResId(requireContext(), R.string.txt_files_dolwnload_success)
                    // 移除已完成下载的文件
                    downloadPositions!!.remove(result.fileName) ?: -1
                } else {
                    // 未下载完成的更新对应列表下载进度
                    downloadPositions!!.get(result.fileName) ?: -1
                }
                announcementAttachmentAdapter.updateProgress(downloadId, result.progress)
            }
        } else if (it.code != null && it.code == -2) {
            // 部分文件下载
            val resultSize = it.data?.let { data -> data.downloadResult.size } ?: 0
            // pendingDownloadCount is set to 1 by downloadFile. For example, if downloadResult
            // holds 0 entries, the message is formatted with 0 succeeded and 1 not.
            val format = resources.getString(
                R.string.txt_files_part_download_success,
                resultSize,
                pendingDownloadCount - resultSize
            )
            ToastUtil.showToast(requireContext(), format)
        } else {
            // 下载失败
            val message = resources.getString(R.string.txt_files_download_failed)
            CommonUtil.showErrorToast(requireContext(), message, it.ecode)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        CommonUtil.initDialog(dialog)

        binding = DialogEmergencyNoticeBinding.inflate(inflater)

        // NewInstanceFactory().create builds a plain new instance that is not kept in any owner's
        // ViewModelStore, so each onCreateView gets fresh view models.
        downloadFileViewModel = ViewModelProvider.NewInstanceFactory().create(DownloadFileViewModel::class.java)
        announcementDetailViewModel = ViewModelProvider.NewInstanceFactory().create(AnnouncementDetailViewModel::class.java)
        filePreviewHelper = FilePreviewHelper(requireActivity())

        arguments?.also {
            // Yields null when the bundle has no announcement under the key.
            announcement = it.getSerializable(KEY_ANNOUNCEMENT) as AnnouncementBean?
        }

        // 不可通过点击外部或返回键关闭弹框
        isCancelable = false

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        announcementAttachmentAdapter = AnnouncementAttachmentAdapter().also {
            binding.recyclerView.adapter = it
        }
        val decoration = LinearItemDecoration.Builder(requireActivity())
            .setPaddingLeft(com.galdarix.baselib.R.dimen.dp_15)
            .setPaddingRight(com.galdarix.baselib.R.dimen.dp_15)
            .setDividerHeight(com.galdarix.baselib.R.dimen.dp_5)
            .setTopSpacing(com.galdarix.baselib.R.dimen.dp_5)
            .setBottomSpacing(com.galdarix.baselib.R.dimen.dp_5)
            .setEdgeColor(R.color.white)
            .build()
        binding.recyclerView.addItemDecoration(decoration, 0)

        // BottomSheetBehavior.from throws IllegalArgumentException unless layoutAttachments is a
        // CoordinatorLayout child with a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.layoutAttachments)

        binding.tvAttachments.setOnClickListener {
            // Any state other than collapsed, including dragging or settling, is treated as open
            // and collapses the sheet.
            if (bottomSheetBehavior.state == STATE_COLLAPSED) {
                bottomSheetBehavior.state = STATE_EXPANDED
            } else {
                bottomSheetBehavior.state = STATE_COLLAPSED
            }
        }

        announcementAttachmentAdapter.itemClickListener = (object : AnnouncementAttachmentAdapter.OnItemClickListener {
            override fun onItemClick(fileName: String, fileType: String?, position: Int) {
                // Opens a preview from the URL built from the file name; the position is not used.
                FilePreviewHelper.openFile(requireContext(), CommonUtil.concatFileUrl(fileName), fileType)
            }

            override fun onItemLongClick(fileName: String, position: Int) {
            }

        })

        filePreviewHelper.setFileChangeListener(object : FilePreviewHelper.OnFileChangeListener {
            override fun onFileDownload(fileName: String, position: Int) {
                downloadFile(fileName, position)
            }

            // A deleted local file resets its row's progress to 0.
            override fun onFileDelete(position: Int) {
                announcementAttachmentAdapter.updateProgress(position, 0)
            }
        })

        // 我知道了
        binding.btnNoted.setOnClickListener {
            val data = this.announcement ?: return@setOnClickListener
            // Once every record has been acknowledged and a listener keeps the dialog open, later
            // presses stop here.
            if (recordIndex >= data.records.size) return@setOnClickListener
            // The current record is marked read before the index moves; the result is observed
            // only to start the call, with a no-op observer.
            announcementDetailViewModel.readAnnouncement(data.records[recordIndex].id).observe(this, resultObserver)

            recordIndex++
            if (recordIndex < data.records.size) {
                val announcement = data.records[recordIndex]
                showAnnouncement(announcement)
            } else {
                // The safe call returns Unit when a listener exists, so dismiss runs only when
                // reqListener is null; otherwise the dialog stays open for the listener.
                reqListener?.onAnnouncementReq() ?: dismiss()
            }
        }

        // Taken before any record changes the padding, so records without attachments can restore
        // it.
        bottomPadding = binding.tvContent.paddingBottom
        announcement?.also {
            if (it.records != null && it.records.isNotEmpty()) {
                // With null or empty records, nothing is shown and no countdown starts.
                showAnnouncement(it.records[0])
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticks so they cannot touch the button after the view is gone.
        disposeCountdown()
    }

    private fun showAnnouncement(announcement: AnnouncementItemBean) {
        bottomSheetBehavior.state = STATE_COLLAPSED

        // logo获取
        var logo = ""
        // The owner's logo is used first; otherwise the first list entry named "GTM" supplies it;
        // otherwise logo stays empty.
        if (announcement.announceAppOwn != null && !TextUtils.isEmpty(announcement.announceAppOwn.appLogo)) {
            logo = announcement.announceAppOwn.appLogo
        } else if (announcement.announceAppDtoList != null && announcement.announceAppDtoList.isNotEmpty()) {
            for (item in announcement.announceAppDtoList) {
                if (TextUtils.equals(item.applicationName, "GTM")) {
                    logo = item.appLogo
                    break
                }
            }
        }
        // Glide.with(view) ties the load to that view's lifecycle.
        Glide.with(binding.ivLogo)
            .load(CommonUtil.concatFileUrl(logo))
            .into(binding.ivLogo)

        // 标题
        val title = StringBuffer()
        if (!TextUtils.isEmpty(announcement.typeName)) {
            // The type is prefixed in full-width parentheses, e.g. type "A" and title "B" give
            // "（A）B".
            title.append("（" + announcement.typeName + "）")
        }
        if (!TextUtils.isEmpty(announcement.title)) {
            title.append(announcement.title)
        }
        binding.tvTitle.text = title.toString()
        // 日期
        binding.tvDate.apply {
            // The date range is shown only when both the start and end dates are present.
            if (TextUtils.isEmpty(announcement.startDate) || TextUtils.isEmpty(announcement.endDate)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = "${ConvertTime.formatTime(announcement.startDate)} ~ ${ConvertTime.formatTime(announcement.endDate)}"
            }
        }
        // 内容
        binding.tvContent.apply {
            val imageGetter = GlideImageGetter(requireActivity(), this)
            // Compact mode keeps block spacing tight, and the DIV flag separates div elements with
            // a single line break; image tags are loaded through the getter.
            val text =
                HtmlCompat.fromHtml(announcement.content, HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV, imageGetter, null)
            setText(text)
            // Needed so that links inside the HTML respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // 滚动到顶部
        binding.scrollView.post {
            binding.scrollView.smoothScrollTo(0, 0)
        }

        // 附件
        val attachments: List<String>? = announcement.attachment
        if (attachments != null && attachments.size > 0) {
            binding.layoutAttachments.visibility = View.VISIBLE
            // While the attachment sheet is visible, the content gets a fixed dp_45 bottom padding
            // instead of its default.
            binding.tvContent.setPadding(
                binding.tvContent.paddingLeft,
                binding.tvContent.paddingTop,
                binding.tvContent.paddingRight,
                resources.getDimensionPixelSize(com.galdarix.baselib.R.dimen.dp_45)
            )

            val list: MutableList<AnnouncementDetailAttachmentBean> = ArrayList()
            attachments.forEach {
                // Each attachment string is JSON for one attachment bean; Gson throws
                // JsonSyntaxException on malformed JSON.
                list.add(GsonFactory.createGson().fromJson(it, AnnouncementDetailAttachmentBean::class.java))
            }
            // Replaces the previous record's attachment list.
            announcementAttachmentAdapter.setItems(list)
        } else {
            binding.tvContent.setPadding(
                binding.tvContent.paddingLeft,
                binding.tvContent.paddingTop,
                binding.tvContent.paddingRight,
                bottomPadding
            )
            binding.layoutAttachments.visibility = View.GONE
        }

        // 倒计时
        startCountdown(5, binding.btnNoted)
    }

    /**
     * 启动倒计时
     *
     * @param second 倒计时时间（单位：秒）
     */
    private fun startCountdown(second: Int, tvNoted: TextView) {
        // Disposes any earlier countdown so that only one ticks at a time.
        disposeCountdown()
        tvNoted.isEnabled = false
        // interval emits 0 at once and then one value per second. With second = 5, ticks 0 to 4
        // show 4 down to 0, and tick 5 enables the button.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CountdownTickListener(second, this, tvNoted))
    }

    /**
     * 停止倒计时
     */
    private fun disposeCountdown() {
        countdownDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * 下载文件
     *
     * @param fileName 文件名
     * @param position 当前列表下标
     */
    private fun downloadFile(fileName: String?, position: Int) {
        if (fileName == null) return
        // The map is created lazily on the first download request.
        if (downloadPositions == null) downloadPositions = HashMap()
        // A file already downloading is not requested twice; the entry stays until progress
        // reaches 100 or the download fails.
        if (downloadPositions!!.containsKey(fileName)) return
        // Remembers the row so that downloadObserver can route progress for this file name.
        downloadPositions!![fileName] = position
        val downFileParamsList: MutableList<DownFileParams> = ArrayList<DownFileParams>().also {
            it.add(DownFileParams(fileName, CommonUtil.concatFileUrl(fileName)))
        }
        // Always 1 here, because the list holds one file; it is used only in the partial-success
        // message.
        pendingDownloadCount = downFileParamsList.size

        // Observed on the activity, so results keep coming after the dialog's view is destroyed.
        downloadFileViewModel.downloadFiles(downFileParamsList).observe(requireActivity(), Observer {
            // A failed download clears its entry so the file can be requested again.
            if (!it.isSuccess) downloadPositions?.remove(fileName)
            downloadObserver.onChanged(it)
        })
    }

    // 替换公告数据并从第一条开始展示
    fun setAnnouncement(announcementBean: AnnouncementBean?) {
        // showAnnouncement uses binding, so this needs onCreateView to have run. The arguments
        // bundle still holds the announcement passed to show(). When the new bean has no records,
        // the previous record stays on screen.
        announcement = announcementBean
        recordIndex = 0
        if (announcementBean != null && announcementBean.records != null && announcementBean.records.isNotEmpty()) {
            showAnnouncement(announcementBean.records[0])
        }
    }

    fun setReqListener(reqListener: OnAnnouncementReqListener?) {
        // Kept only in a field and not in arguments, so a fragment instance recreated from its
        // arguments has no listener.
        this.reqListener = reqListener
    }

    interface OnAnnouncementReqListener {
        fun onAnnouncementReq()
    }

    /**
     * Holds the dialog and the button until disposeCountdown ends the subscription.
     */
    private class CountdownTickListener internal constructor(
        private val delay: Int,
        private val dialog: EmergencyNoticeDialog,
        private val view: TextView
        ) : Consumer<Long> {
        override fun accept(t: Long) {
            // Tick delay ends the countdown: the subscription is disposed and the button is
            // enabled with its plain label.
            if (t >= delay) {
                dialog.disposeCountdown()
                view.text = dialog.resources.getString(R.string.txt_noted)
                view.isEnabled = true
            } else {
                // Shows the seconds left, delay - t - 1, so with delay 5 the ticks 0 to 4 show 4,
                // 3, 2, 1, 0.
                view.text = dialog.resources.getString(R.string.txt_noted_timer, (delay - t - 1).toString())
            }
        }
    }

    companion object {
        private const val KEY_ANNOUNCEMENT = "announcement_detail"

        /**
         * The announcement goes into the arguments, and a null announcement is allowed. show()
         * commits asynchronously, so the view and binding do not exist yet when this returns; the
         * returned dialog lets the caller set a listener.
         */
        fun show(fragmentManager: FragmentManager, announcement: AnnouncementBean?): EmergencyNoticeDialog {
            val dialog = EmergencyNoticeDialog()
            val bundle = Bundle()
            bundle.putSerializable(KEY_ANNOUNCEMENT, announcement)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "EmergencyNoticeDialog")
            return dialog
        }
    }
}
