/*
 * Keeps a CompositeDisposable and an optional file-change listener for one FragmentActivity. Its
 * companion provides static helpers that check whether a named file exists in the app cache
 * directory and open a file URL with a viewer chosen by a type string. dispose releases the
 * composite only if it is not already disposed.
 */
package com.galdarix.smart.manufacture.module.common.helper

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.galdarix.imageselector.ImagePreviewActivity
import com.galdarix.mainlib.app.MainLibConstant
import com.galdarix.mainlib.module.CommonWebActivity
import com.galdarix.mainlib.utils.CommonUtil
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File

class FilePreviewHelper(private var fragmentActivity: FragmentActivity) {

    private val disposables:CompositeDisposable  = CompositeDisposable()

    private var fileChangeListener:OnFileChangeListener? = null

    fun dispose(){
        if(!disposables.isDisposed){
            disposables.dispose()
        }
    }

    /**
     * Callbacks identify the affected file by its list position. This helper only stores the
     * listener and never calls it itself.
     */
    interface OnFileChangeListener{
        fun onFileDelete(position: Int)
        fun onFileDownload(fileName: String, position: Int)
    }

    fun setFileChangeListener(fileChangeListener: OnFileChangeListener?) {
        this.fileChangeListener = fileChangeListener
    }

    companion object {

        /**
         * Every name is resolved as a direct child of MainLibConstant.appCachePath.
         */
        private fun fileFor(fileName: String): File {
            return File(MainLibConstant.appCachePath, fileName)
        }

        fun exists2(fileName: String): Boolean {
            return fileFor(
                fileName
            ).exists()
        }

        /**
         * 根据fileType打开文件 文件类型	        适配打开文件
         *        不填	                原文件打开
         *        txt	                浏览器内核作为一个本地页面打开
         *        image	              本地相册查看
         */
        fun openFile(
            context: Context,
            fileUrl: String?,
            fileType: String?
        ) {
            // Matching is exact and case-sensitive. A null or empty type, and any unknown type
            // such as "TXT", falls through to CommonUtil.openFile. A "txt" file opens in
            // CommonWebActivity with an empty title, and an "image" file opens in
            // ImagePreviewActivity.
            if (TextUtils.isEmpty(fileType)) {
                CommonUtil.openFile(context, fileUrl)
            } else if (fileType == "txt") {
                CommonWebActivity.launchActivity(
                    context,
                    "",
                    fileUrl,
                    true
                )
            } else if (fileType == "image") {
                ImagePreviewActivity.start(context, fileUrl)
            } else {
                CommonUtil.openFile(
                    context,
                    fileUrl
                )
            }
        }
    }
}
