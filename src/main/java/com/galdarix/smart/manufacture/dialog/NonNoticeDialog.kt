/*
 * Shows a non-cancelable dialog that walks through the records of an AnnouncementBean one at a
 * time, showing each record's logo, title, date range, HTML body and attachment list. The bean
 * comes from the fragment arguments written by show(), or later from setAnnouncement(), and
 * recordIndex tracks the record on screen. Each tap on the confirm button reports the current
 * record as read, then either shows the next record or dismisses the dialog and calls the request
 * listener. Must-read records disable the button behind a five-second countdown run by
 * CountdownConsumer. Attachment downloads report progress back to adapter rows through
 * fileDownloadPositions, which is keyed by file name.
 */
package com.galdarix.smart.manufacture.dialog

import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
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
import com.galdarix.smart.manufacture.databinding.DialogNonNoticeBinding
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
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

//公告弹窗
class NonNoticeDialog : DialogFragment() {

    private lateinit var downloadFileViewModel: DownloadFileViewModel
    /**
     * Maps each file name with a download in flight to its adapter row. It is created lazily on
     * the first download, and an entry leaves when progress reaches 100 or the download fails.
     */
    private var fileDownloadPositions: HashMap<String, Int>? = null
    /**
     * Number of files in the latest download request, used to work out the failed count in the
     * partial-success message; startFileDownload always sets it to 1.
     */
    private var downloadFileCount = 0
    private lateinit var announcementDetailViewModel: AnnouncementDetailViewModel
    private var announcementBean: AnnouncementBean? = null
    /**
     * Index into announcementBean.records of the record being shown; setAnnouncement resets it to
     * 0 and each confirm tap advances it.
     */
    private var recordIndex = 0
    /**
     * Called after the last record is confirmed, so the owner can request more announcements.
     */
    private var reqListener: OnAnnouncementReqListener? = null

    interface OnAnnouncementReqListener {
        fun onAnnouncementReq()
    }

    private lateinit var announcementAttachmentAdapter: AnnouncementAttachmentAdapter
    private lateinit var filePreviewHelper: FilePreviewHelper
    private lateinit var nonBinding: DialogNonNoticeBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Bottom padding of the content text as inflated, captured before any record is shown so it
     * can be restored for a record without attachments that follows one with them.
     */
    private var savedBottomPadding = 0

    /**
     * Receives the results of read reports; onDetailResult ignores them.
     */
    private val detailObserver = Observer<ApiResult<*>> { result ->
        onDetailResult(result)
    }

    /**
     * Shared by every download LiveData and routes both progress and errors to
     * handleDownloadResult.
     */
    private val downloadObserver = Observer<ApiResult<*>> { result ->
        handleDownloadResult(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        CommonUtil.initDialog(dialog)
        nonBinding = DialogNonNoticeBinding.inflate(inflater)

        // A plain NewInstanceFactory just constructs these ViewModels, so they are not kept in a
        // ViewModelStore and are built anew with each view.
        downloadFileViewModel =
            ViewModelProvider.NewInstanceFactory().create(DownloadFileViewModel::class.java)

        announcementDetailViewModel =
            ViewModelProvider.NewInstanceFactory().create(AnnouncementDetailViewModel::class.java)

        filePreviewHelper = FilePreviewHelper(requireActivity())

        // A missing bundle leaves announcementBean null, and the dialog then shows no record until
        // setAnnouncement is called.
        val args = arguments
        if (args != null) {
            announcementBean = args.getSerializable(ARG_DETAIL) as AnnouncementBean?
        }

        // Back presses and outside taps do not close the dialog, so it closes only through the
        // confirm flow.
        isCancelable = false

        nonBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity())

        announcementAttachmentAdapter = AnnouncementAttachmentAdapter()
        nonBinding.recyclerView.adapter = announcementAttachmentAdapter
        val itemDecoration = LinearItemDecoration.Builder(requireActivity())
            .setPaddingLeft(com.galdarix.baselib.R.dimen.dp_15)
            .setPaddingRight(com.galdarix.baselib.R.dimen.dp_15)
            .setDividerHeight(com.galdarix.baselib.R.dimen.dp_5)
            .setTopSpacing(com.galdarix.baselib.R.dimen.dp_5)
            .setBottomSpacing(com.galdarix.baselib.R.dimen.dp_5)
            .setEdgeColor(R.color.white)
            .build()
        // Index 0 puts this decoration ahead of any others on the list.
        nonBinding.recyclerView.addItemDecoration(itemDecoration, 0)

        // The attachment panel is a bottom sheet inside the layout, and tapping the attachments
        // label switches it between collapsed and expanded.
        bottomSheetBehavior = BottomSheetBehavior.from(nonBinding.layoutAttachments)
        nonBinding.tvAttachments.setOnClickListener {
            toggleBottomSheet()
        }
        announcementAttachmentAdapter.itemClickListener = (object :
            AnnouncementAttachmentAdapter.OnItemClickListener {
            // A tap opens the attachment's full URL for preview with its reported type; a long
            // click does nothing.
            override fun onItemClick(fileName: String, fileType: String?, position: Int) {
                FilePreviewHelper.openFile(
                    requireContext(),
                    CommonUtil.concatFileUrl(fileName),
                    fileType
                )
            }

            override fun onItemLongClick(fileName: String, position: Int) {

            }
        })

        // FilePreviewHelper reports deletions and download requests by row position, and a deleted
        // file resets that row's progress to 0.
        filePreviewHelper.setFileChangeListener(object :
            FilePreviewHelper.OnFileChangeListener {
            override fun onFileDelete(position: Int) {
                announcementAttachmentAdapter.updateProgress(
                    position,
                    0
                )
            }

            override fun onFileDownload(fileName: String, position: Int) {
                startFileDownload(fileName, position)
            }

        })


        nonBinding.btnNoted.setOnClickListener {
            onNotedClick(it)
        }

        savedBottomPadding = nonBinding.tvContent.paddingBottom

        // Shows the first record only when records is non-null and non-empty.
        if (announcementBean != null && announcementBean!!.records != null && announcementBean!!.records.isNotEmpty()) {
            showAnnouncement(announcementBean!!.records[0])
        }

        return nonBinding.root
    }

    /**
     * Applies one download update. On success the data is an AttachmentDownloadResultBean whose
     * file name is mapped back to an adapter row. On failure it shows either a partial-success
     * message for code -2 or the generic error.
     */
    private fun handleDownloadResult(result: ApiResult<*>) {
        if (result.isSuccess) {
            if (result.data == null) return
            val resultBean = result.data as AttachmentDownloadResultBean
            val progress = resultBean.progress
            // Stays -1 when the file name is not in the map, and that value is still passed to
            // updateProgress.
            var position = -1
            // At 100 or above the download is finished: show a toast and free the file name so it
            // can be downloaded again.
            if (progress >= 100) {
                ToastUtil.showToastResId(
                    requireContext(),
                    R.string.txt_files_dolwnload_success
                )
                val removed = fileDownloadPositions!!.remove(resultBean.fileName)
                if (removed != null) position = removed
            } else {
                val p = fileDownloadPositions!![resultBean.fileName]
                if (p != null) position = p
            }
            announcementAttachmentAdapter.updateProgress(
                position,
                resultBean.progress
            )
        } else {
            // Code -2 marks a partial success, and the size of downloadResult counts the files
            // that succeeded. For example, with downloadFileCount 3 and two results, the toast
            // reports 2 succeeded and 1 failed.
            if (result.code != null && result.code == -2) {
                //文件部分下载成功
                val successSize =
                    if (result.data == null) 0 else (result.data as AttachmentDownloadResultBean).downloadResult.size
                val msg = resources.getString(
                    R.string.txt_files_part_download_success, successSize,
                    downloadFileCount - successSize
                )
                ToastUtil.showToast(requireContext(), msg)
            } else {
                // Any other failure shows the download-failed text along with result.ecode.
                CommonUtil.showErrorMessage(
                    requireContext(),
                    resources.getString(R.string.txt_files_download_failed),
                    result.ecode
                )
            }
        }
    }

    /**
     * Any state other than collapsed, such as expanded or mid-drag, collapses the sheet.
     */
    private fun toggleBottomSheet() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Handle for the running countdown stream; each startCountdown replaces it and cancelCountdown
     * disposes it.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Reports the current record as read and then advances. The read request's result goes to
     * detailObserver and is ignored. With three records, the first two taps show records 1 and 2,
     * and the third tap dismisses the dialog and calls the listener.
     */
    private fun onNotedClick(v: View) {

        if (announcementBean == null) return
        var announcementId = announcementBean!!.records[recordIndex].id
        announcementDetailViewModel.readAnnouncement(announcementId)
            .observe(this, detailObserver)

        // recordIndex is incremented before the bound check, so after the last record is confirmed
        // it equals records.size.
        if (++recordIndex < announcementBean!!.records.size) {
            showAnnouncement(announcementBean!!.records[recordIndex])
        } else {
            dismiss()
            if (reqListener != null) reqListener!!.onAnnouncementReq() else dismiss()
        }
    }

    private fun onDetailResult(result: ApiResult<*>) {
        // 已读结果无需处理
    }

    /**
     * Resets every visible part of the dialog for one record, because the same views are reused
     * from record to record.
     */
    private fun showAnnouncement(announcement: AnnouncementItemBean) {

        // Collapses the sheet so a new record does not open with the previous record's list
        // expanded.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        //设置logo
        var logo: String? = ""
        // The logo is the record's own app logo if set. Otherwise it is the logo of the first
        // announceAppDtoList entry whose applicationName is "GTM", and otherwise an empty string.
        if (announcement.announceAppOwn != null && !TextUtils.isEmpty(announcement.announceAppOwn.appLogo)) {
            logo = announcement.announceAppOwn.appLogo
        } else {
            val list = announcement.announceAppDtoList
            if (list != null && list.isNotEmpty()) {
                for (item in list) {
                    if (TextUtils.equals(item.applicationName, "GTM")) {
                        logo = item.appLogo
                        break
                    }
                }
            }

        }

        Glide.with(nonBinding.ivLogo).load(CommonUtil.concatFileUrl(logo))
            .into(nonBinding.ivLogo)

        //设置标题,拼装需要类型和标题
        val sb = StringBuffer()
        // The title is the type name in full-width parentheses followed by the title. For example,
        // typeName "Notice" and title "Holiday" give "（Notice）Holiday". Either part is dropped
        // when empty.
        if (!TextUtils.isEmpty(announcement.typeName)) {
            sb.append(
                "（" +
                        announcement.typeName + "）"
            )
        }

        if (!TextUtils.isEmpty(announcement.title)) {
            sb.append(announcement.title)
        }

        nonBinding.tvTitle.text = sb.toString()

        //设置时间
        if (!TextUtils.isEmpty(announcement.startDate) && !TextUtils.isEmpty(announcement.endDate)) {
            // The date line shows only when both dates are present, formatted as start ~ end.
            nonBinding.tvDate.text =
                ConvertTime.formatDate(announcement.startDate) +
                        " ~ " +
                        ConvertTime.formatDate(announcement.endDate)
            nonBinding.tvDate.visibility = View.VISIBLE
        } else {
            nonBinding.tvDate.visibility = View.GONE
        }

        //设置html公告内容
        val html: Spanned = HtmlCompat.fromHtml(
            announcement.content,
            HtmlCompat.FROM_HTML_MODE_COMPACT,
            GlideImageGetter(requireActivity(), nonBinding.tvContent),
            null
        )
        // GlideImageGetter loads inline images into tvContent, and LinkMovementMethod makes links
        // in the HTML clickable.
        nonBinding.tvContent.text = html
        nonBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance())

        // Posting runs the scroll after the new content is laid out, so each record starts at the
        // top instead of at the previous record's offset.
        nonBinding.scrollView.post{ scrollToTop(nonBinding) }

        //设置是否有附件
        if (announcement.attachment != null && announcement.attachment.size > 0) {
            nonBinding.layoutAttachments.visibility = View.VISIBLE
            // While the attachment sheet is visible, the text gets dp_45 of bottom padding.
            nonBinding.tvContent.setPadding(
                nonBinding.tvContent.paddingLeft, nonBinding.tvContent.paddingTop, nonBinding.tvContent.paddingRight,
                resources.getDimensionPixelSize(
                    com.galdarix.baselib.R.dimen.dp_45
                )
            )
            // Each attachment entry is a JSON string, parsed into an
            // AnnouncementDetailAttachmentBean and handed to the adapter.
            val ls: MutableList<AnnouncementDetailAttachmentBean> =
                ArrayList<AnnouncementDetailAttachmentBean>()
            for (s in announcement.attachment) {
                ls.add(
                    GsonFactory.createGson().fromJson(
                        s,
                        AnnouncementDetailAttachmentBean::class.java
                    )
                )
            }
            announcementAttachmentAdapter.setItems(ls)
        } else {
            // Without attachments, the padding captured in savedBottomPadding is restored and the
            // sheet is hidden.
            nonBinding.tvContent.setPadding(
                nonBinding.tvContent.paddingLeft, nonBinding.tvContent.paddingTop, nonBinding.tvContent.paddingRight,
                savedBottomPadding
            )
            nonBinding.layoutAttachments.visibility = View.GONE
        }

        Log.e("non", "isMustRead:" + announcement.isMustRead)
        //必读公告启动倒计时
        if (announcement.isMustRead) {
            // Must-read records lock the confirm button for 5 seconds before it can move on.
            startCountdown(5, nonBinding.btnNoted)
        } else Log.e("non", "no must ,no count:")
    }

    private fun scrollToTop(binding: DialogNonNoticeBinding) {
        binding.scrollView.smoothScrollTo(0,0);
    }

    /**
     * Disposes any earlier countdown first, so only one stream drives the button. interval(0, 1,
     * SECONDS) emits 0 at once and then one more value each second. Values are delivered on the
     * main thread so CountdownConsumer can update views.
     */
    private fun startCountdown(delay: Int, tvNoted: TextView) {

        cancelCountdown()

        // 禁用按钮并启动倒计时
        tvNoted.isEnabled = false

        // 使用RxJava进行倒计时
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CountdownConsumer(delay, this, tvNoted)
            )
    }

    /**
     * Only one download per fileName runs at a time. Repeated taps are ignored until it reaches
     * 100 or fails.
     */
    private fun startFileDownload(fileName: String?, position: Int) {
        if (fileName == null) return
        if (fileDownloadPositions == null) {
            fileDownloadPositions = HashMap()
        }
        if (fileDownloadPositions!!.containsKey(fileName)) return
        // Remembers the row, because progress updates carry only the file name.
        fileDownloadPositions!![fileName] = position
        val fileParamsList: MutableList<DownFileParams> =
            ArrayList<DownFileParams>()
        fileParamsList.add(DownFileParams(fileName, CommonUtil.concatFileUrl(fileName)))
        // Each request holds a single file, so this is always 1.
        downloadFileCount = fileParamsList.size
        // Observed with the dialog view's lifecycle. A failed download leaves the map, so it can
        // be tried again.
        val downloadLiveData = downloadFileViewModel.downloadFiles(fileParamsList)
        downloadLiveData.observe(viewLifecycleOwner, downloadObserver)
        downloadLiveData.observe(viewLifecycleOwner, Observer<ApiResult<*>> { result ->
            if (!result.isSuccess) fileDownloadPositions?.remove(fileName)
        })
    }

    /**
     * Called when CountdownConsumer finishes, before each new countdown and from onDestroyView; a
     * null or already disposed handle is left alone.
     */
    internal fun cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable!!.dispose()
        }
    }


    /**
     * Restarts the dialog at the first record of a new bean; a null or empty list leaves the
     * current view as it is. It must run after onCreateView, because showAnnouncement uses the
     * lateinit bindings. The arguments bundle is not updated.
     */
    fun setAnnouncement(announcement: AnnouncementBean?) {
        announcementBean = announcement
        recordIndex = 0
        if (announcement != null && announcement.records != null && announcement.records.isNotEmpty()) {
            showAnnouncement(announcement.records[0])
        }
    }

    /**
     * Disposing the countdown with the view means no further ticks update the old views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelCountdown()
    }

    fun setReqListener(listener: OnAnnouncementReqListener?) {
        reqListener = listener
    }

    companion object {
        private const val ARG_DETAIL = "announcement_detail"

        /**
         * 显示公告详情弹窗
         */
        fun show(
            fragmentManager: FragmentManager,
            announcement: AnnouncementBean?
        ): NonNoticeDialog {
            // The announcement goes into the arguments, where onCreateView reads it. The dialog is
            // shown under the tag nonDialog, and the returned instance can then be given a
            // listener through setReqListener.
            val dialog = NonNoticeDialog()
            val args = Bundle()
            args.putSerializable(ARG_DETAIL, announcement)
            dialog.arguments = args
            dialog.show(fragmentManager, "nonDialog")
            return dialog
        }
    }
}
