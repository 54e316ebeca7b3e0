/*
 * Base for an announcement dialog that shows a title, HTML content, a "cur/total" page counter and
 * an attachment list, with the OK view locked until a countdown ends. createView inflates the
 * layout and wires up the attachment adapter, the preview helper and the download view model. It
 * then renders the content and starts the countdown, and onDetachedFromWindow cancels that timer.
 * resultObserver turns download results into adapter progress updates, finding each row position
 * in pendingDownloads by file name. Subclasses such as DialogAn attach the OK click handling in
 * setupListeners.
 */
package com.galdarix.smart.manufacture.widget.dialog

import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.helper.GlideImageGetter
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.mainlib.widget.WaterMarkBgView
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.AnnouncementAttachmentAdapter
import com.galdarix.smart.manufacture.entity.AttachmentDownloadResultBean
import com.galdarix.smart.manufacture.module.common.helper.FilePreviewHelper
import com.galdarix.smart.manufacture.module.common.viewmodel.DownloadFileViewModel
import com.galdarix.smart.manufacture.widget.dialog.utils.CornerUtils2
import com.galdarix.smart.manufacture.widget.dialog.widget.base.BaseDialog
import java.util.HashMap

/**
 * displayTime is in seconds, because startCountdown multiplies it by 1000. cur and total are used
 * only for the page counter text.
 */
abstract class DialogAnn(context: FragmentActivity?,private val title :String,private val content:String,private val displayTime:Long,private val cur:Int,private val total:Int) : BaseDialog<DialogAnn>(context) {

    /**
     * Same reference as the constructor context. createView dereferences it with !!, so a null
     * context makes createView throw.
     */
    var activity : FragmentActivity? = context
        private set

    lateinit var tvContent : TextView
    lateinit var layoutAttachments: LinearLayout
    lateinit var recyclerView: RecyclerView
    lateinit var tvAttachments: TextView
    /**
     * Exposed read-only so subclasses can attach click handling. It stays null until createView
     * runs.
     */
    var tvOk : TextView? = null
        private set
    private var tvTitle : TextView? = null
    private var tvPage: TextView? = null

    private lateinit var announcementAttachmentAdapter: AnnouncementAttachmentAdapter
    private lateinit var filePreviewHelper: FilePreviewHelper
    private lateinit var downloadFileViewModel: DownloadFileViewModel
    /**
     * Subtracting the success count from this gives the failed count shown in the partial-download
     * toast.
     */
    private var totalCount = 0
    /**
     * Maps file name to adapter row position. The observer dereferences it with !!, so it must be
     * assigned before any result with a success or partial code arrives.
     */
    private var pendingDownloads: HashMap<String, Int>? = null
    /**
     * Assigned only by startCountdown. onDetachedFromWindow checks isInitialized because the
     * dialog can detach before createView has run.
     */
    lateinit var mTimer : CountDownTimer


    /**
     * Ticks once per second. With 3500 ms left the label reads the next string followed by "(3s)",
     * because integer division drops the remainder.
     */
    private fun startCountdown(countdown : Long) {
        mTimer = object : CountDownTimer(countdown * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvOk?.text = activity?.getString(R.string.next)+"("+millisUntilFinished / 1000+"s)"
                // Every tick disables OK again, and only onFinish re-enables it and switches the
                // label to the close string.
                tvOk?.isEnabled = false
            }

            override fun onFinish() {
                tvOk?.text = activity?.getString(R.string.close)
                tvOk?.isEnabled = true
            }
        }
        mTimer.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::mTimer.isInitialized) {
            // Stops further ticks from writing to tvOk once the dialog is off screen.
            mTimer.cancel()
        }
    }

    override fun createView(): View {
        heightScale(0.7f)
        LogUtil.logMessage("create222")
        val inflate = View.inflate(mContext, R.layout.dialog_one, null)
        // The !! calls make createView fail at once if dialog_one lacks any of these views.
        tvContent = inflate.findViewById<TextView>(R.id.tv_one_content)!!
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        tvOk = inflate.findViewById(R.id.tv_ok)
        tvTitle = inflate.findViewById(R.id.tv_one_title)
        tvPage = inflate.findViewById(R.id.tv_page)
        layoutAttachments = inflate.findViewById<LinearLayout>(R.id.layout_attachments)!!
        recyclerView = inflate.findViewById<RecyclerView>(R.id.recycler_view)!!
        tvAttachments = inflate.findViewById<TextView>(R.id.tv_attachments)!!
        // Uses the localized close text, falling back to the resource string when the language
        // data or its field is null. The countdown then overwrites this label.
        tvOk?.text = getLanguage()?.gtM_close ?: activity?.resources?.getString(R.string.txt_close)
        filePreviewHelper = FilePreviewHelper(activity!!)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        announcementAttachmentAdapter = AnnouncementAttachmentAdapter()
        recyclerView.adapter = announcementAttachmentAdapter
        // NewInstanceFactory builds a fresh instance that no ViewModelStore holds, so no lifecycle
        // owner retains or clears it.
        downloadFileViewModel = ViewModelProvider.NewInstanceFactory().create(DownloadFileViewModel::class.java)
        tvTitle?.text = title
        // Compact HTML mode, with GlideImageGetter supplying images for img tags so they render
        // into tvContent.
        tvContent.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT, GlideImageGetter(activity!!,tvContent), null)
        // For example, cur 2 and total 5 produce "2/5".
        val builder = StringBuilder().append(cur.toString()).append("/").append(total.toString())
        tvPage?.text = builder.toString()
        startCountdown(displayTime)
        val strList = ArrayList<String>()
        val userLoginId = PreferenceUtil.suserLoginId
        val fullname = PreferenceUtil.sfullname
        // The watermark entry is login id, a space, then full name. It is added only when the full
        // name is non-empty; otherwise the list stays empty.
        if (fullname != null && !TextUtils.isEmpty(fullname)) {
            strList.add(userLoginId+" "+fullname)
        }
        WaterMarkBgView(mContext, strList, -10, 14)
        // Background with 20dp corners. A null activity yields a null drawable.
        val backgroundDrawable = activity?.let { CornerUtils2.createWatermarkBackground(it,dp2px(20f)) }
        inflate.setBackgroundDrawable(backgroundDrawable)
        return inflate
    }

    /**
     * On success, progress of 100 or more shows a toast and removes the file's entry, while lower
     * progress keeps it. For example, with {"a.pdf" to 3}, progress 40 gives updateProgress(3,
     * 40), and 100 gives updateProgress(3, 100) and removes the entry. An unknown or already
     * removed name gives position -1.
     */
    private val resultObserver = Observer<ApiResult<AttachmentDownloadResultBean>> {
        if (it.isSuccess) {

            // A success carrying no data ends handling without any update.
            val downloadResult = it.data ?: return@Observer
                if (downloadResult.progress >= 100) {
                    ToastUtil.showToastResId(activity, R.string.txt_files_dolwnload_success)
                    val pos = pendingDownloads!!.remove(downloadResult.fileName) ?: -1
                    announcementAttachmentAdapter.updateProgress(pos,downloadResult.progress)
                } else {
                    val pos = pendingDownloads!![downloadResult.fileName] ?: -1
                    announcementAttachmentAdapter.updateProgress(pos,downloadResult.progress)
                }

        } else if (it.code == -2) {
            // -2: only part of the files were downloaded
            var sucCount = it.data?.downloadResult?.size?:0
            // For example, 2 successes with totalCount 5 fill the message with 2 and 3.
            ToastUtil.showToast(activity,activity?.resources?.getString(R.string.txt_files_part_download_success,sucCount,totalCount-sucCount))
        } else {
            // Any other code shows the generic failure text along with the result's ecode.
            CommonUtil.showErrorMessage(activity, activity?.resources?.getString(R.string.txt_files_download_failed), it.ecode)
        }
    }

}
