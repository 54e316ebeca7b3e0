/*
 * Lets a user pick one file, copies it into the app cache, checks it against a size limit and
 * uploads it. onCreate reads the limits from the intent and starts the picker. onFilePicked copies
 * the chosen URI on an IO coroutine, then either shows an over-size confirm dialog or calls
 * uploadFiles on the UI thread. uploadFile reports results to PickFileBuilder's listener. The
 * counters, the cancelled flag and tempFiles are shared between these steps, so the last result or
 * the first error deletes the copies and finishes the activity.
 */
package com.galdarix.smart.manufacture.utils.pickfile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.efs.sdk.launch.LaunchManager
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.UploadFileResultBean
import com.galdarix.mainlib.base.BaseActivity
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.module.viewmodel.UploadFileViewModel
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.R
import com.lxj.xpopup.XPopup
import com.umeng.pagesdk.PageManger
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileActivity : BaseActivity() {

    /**
     * Registered in onCreate before the picker is opened; AndroidX requires registration before
     * the activity reaches STARTED.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    private var languageData: LanguageDataBean? = null
    private var chooseFileBean: ChooseFileJSAPIBean? = null
    /**
     * Set by an upload error so that uploadFiles starts no further uploads.
     */
    private var cancelled = false

    /**
     * uploadedCount counts results of both kinds; when it reaches totalCount the batch is over.
     */
    private var uploadedCount = 0
    private var totalCount = 0

    private val viewModel by lazy { createViewModel() }

    private var exceedingText: String? = ""
    private var clearText: String? = ""

    // 维护当前所有临时文件
    private val tempFiles = mutableListOf<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.trans00_black)

        // The launching intent must carry a ChooseFileJSAPIBean under this key, otherwise the cast
        // throws.
        chooseFileBean = intent.getSerializableExtra("intent_data_key") as ChooseFileJSAPIBean
        languageData = getLanguage()
        // Server text is preferred and the resource string is used when it is missing or empty,
        // including when languageData is null.
        exceedingText = languageData?.common_exceeding.let {
            if (it.isNullOrEmpty())
                getString(R.string.common_exceeding) else it
        }

        clearText = languageData?.common_willBeCleared.let {
            if (it.isNullOrEmpty())
                getString(R.string.common_willBeCleared) else it
        }
        activityLauncher = createFileLauncher()
        val arrayList = ArrayList<String>()
        // Each allowed extension is matched exactly against the mimeTypes keys, so for ["pdf",
        // "PDF", "xyz"] only "application/pdf" is passed to the picker.
        chooseFileBean?.extensions?.forEach {
            for ((key, value) in mimeTypes) {
                if (it == key) {
                    arrayList.add(value)
                }
            }
        }
        PickFileUtil.openFilePicker(arrayList, activityLauncher)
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

    /**
     * 获取真实文件名（拷贝到临时目录后用原始文件名）
     */
    private fun queryDisplayName(uri: Uri): String? {
        // The name comes from the DISPLAY_NAME column of the first row. A null cursor gives null,
        // and an opened cursor is closed even when reading fails.
        val cursor = contentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
            try {
                cursor.moveToFirst()
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val name = cursor.getString(index)
                return name
            } finally {
                cursor.close()
            }
        }
        return null
    }

    /**
     * 批量上传文件
     */
    private fun uploadFiles(files: List<File>) {
        ProgressDialog.showProgress(this)
        // The counters are reset for each batch so that the completion test in uploadFile compares
        // against this batch's size.
        uploadedCount = 0
        totalCount = files.size

        files.forEach {
            if (!cancelled) uploadFile(it)
        }
    }

    /**
     * 创建文件选择 launcher
     */
    private fun createFileLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFilePicked(result)
        }
    }

    /**
     * 用户选择文件后的处理
     */
    private fun onFilePicked(result: ActivityResult) {
        // A cancelled picker or an empty result closes the activity without notifying any
        // listener.
        if (result.resultCode != RESULT_OK || result.data == null) {
            finish()
            return
        }

        // 拷贝到临时目录
        GlobalScope.launch {
            // Only the single URI in data.data is read; the copy runs off the main thread through
            // copyUriToSandbox.
            val uri = result.data?.data
            val copyFile = if (uri != null) copyUriToSandbox(uri) else null

            if (copyFile == null) {
                finish()
                return@launch
            }
            // Recorded so that the confirm, success and error paths can delete the copy.
            tempFiles.add(copyFile)

            // A maxSize of 0 or null means no limit. With maxSize 1048576, a 2097152-byte copy
            // shows the dialog and a 1048576-byte copy is uploaded.
            val fileSizeInBytes = chooseFileBean?.maxSize ?: 0
            val size = FileUtil.formatFileSize(fileSizeInBytes.toLong())
            if (fileSizeInBytes != 0 && copyFile.length() > fileSizeInBytes) {
                val msg = "$exceedingText ${size} $clearText"
                val confirm = languageData?.gtM_confirm
                // The prompt is a dialog: it is built on the UI thread.
                runOnUiThread {
                    XPopup.Builder(this@FileActivity)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm(
                            "", msg,
                            "", confirm, {
                                // The confirm button notifies the listener, deletes the temp files
                                // and closes, with no upload.
                                PickFileBuilder.getInstance().uploadListener?.onConfirm()
                                tempFiles.forEach { f -> f.delete() }
                                finish()
                            }, {}, true
                        ).show()
                }
            } else {
                // uploadFiles shows a progress dialog, so it is called on the UI thread.
                runOnUiThread { uploadFiles(listOf(copyFile)) }
            }
        }
    }

    /**
     * 单个文件上传（含回调）
     */
    private fun uploadFile(file: File) {
        viewModel.createUploadObservable(file).subscribe({
            // Successful and failed results both count toward completion; only a success is
            // forwarded to the listener.
            uploadedCount++
            if (it.isSuccess) {
                PickFileBuilder.getInstance().uploadListener?.onResult(it as ApiResult<UploadFileResultBean>)
            } else {
                CommonUtil.showError(this, it.msg, it.code.toString())
            }

            // uploadFiles is only called here with a single file, so totalCount is 1 and the first
            // result closes the screen.
            if (uploadedCount == totalCount) {
                ProgressDialog.dismissProgress()
                // 清理所有临时文件
                tempFiles.forEach { f -> f.delete() }
                finish()
            }
        }, {
            // The error callback aborts the batch. cancelled stops the loop in uploadFiles from
            // starting more uploads, then the progress dialog and temp files are cleared and the
            // activity closes.
            cancelled = true
            uploadedCount = 0
            ProgressDialog.dismissProgress()
            tempFiles.forEach { f -> f.delete() }
            finish()
        })
    }

    private fun createViewModel(): UploadFileViewModel {
        // NewInstanceFactory builds a plain instance that is not kept in this activity's
        // ViewModelStore.
        return ViewModelProvider.NewInstanceFactory().create(UploadFileViewModel::class.java)
    }

    /**
     * 拷贝文件到私有目录
     */
    suspend fun copyUriToSandbox(uri: Uri): File? = withContext(Dispatchers.IO) {
        try {
            // A null stream gives null, which onFilePicked treats as a failed copy.
            val inputStream = contentResolver.openInputStream(uri) ?: return@withContext null
            inputStream.use {
                // 只取文件名部分，避免路径穿越到缓存目录之外
                val fileName = queryDisplayName(uri)?.let { File(it).name } ?: ("temp_file_" + System.currentTimeMillis())
                // An existing cache file with the same name is overwritten.
                val file = File(cacheDir, fileName) // 私有缓存目录
                FileOutputStream(file).use { output -> inputStream.copyTo(output) }
                inputStream.close()
                file
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object
}
