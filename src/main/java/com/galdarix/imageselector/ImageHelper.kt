/*
 * Runs a one-image flow: take a photo or pick one through MultiImageSelector, crop it with Crop,
 * then compress it with Luban and hand the result to a listener. The three result launchers are
 * registered when the helper is built, and AndroidX only allows that before the activity is
 * started, so the helper has to be created early in the activity's setup. cameraPath and
 * cropOutputPath carry file locations from the call that launches a step to the callback that
 * handles its result. The static flags in the companion pick the compression rules for every
 * instance.
 */
package com.galdarix.imageselector

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.galdarix.advancedluban.Luban
import com.galdarix.advancedluban.OnCompressListener
import com.galdarix.advancedluban.OnMultiCompressListener
import com.galdarix.baselib.utils.LogUtil
import com.soundcloud.android.crop.Crop
import com.galdarix.mainlib.app.MainLibConstant
import com.galdarix.mainlib.utils.FileUtils
import com.galdarix.mainlib.utils.ProgressDialog
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class ImageHelper(componentActivity: ComponentActivity) {

    private val activity: ComponentActivity = componentActivity
    /**
     * Set by openCamera before the camera starts, and read back when the camera returns. It stays
     * null if the image file could not be created, so that capture is ignored.
     */
    private var cameraPath: String? = null

    /**
     * The captured file is both the crop source and the path that supplies the crop output's
     * extension. cropLauncher is read only when a result arrives, and by then every property has
     * been initialized.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        if (this.cameraPath == null) return@registerForActivityResult
        LogUtil.logMessage("666: " + cameraPath)
        val imgFile = File(cameraPath!!)

        val cropIntent = buildCropIntent(imgFile, cameraPath!!)
        cropLauncher.launch(cropIntent)
    }

    /**
     * Reads the "select_result" list that the selector returns. Only the first entry is cropped,
     * which matches the single-selection mode set in openImageSelector.
     */
    val pickLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val images = data.getStringArrayListExtra(
                    "select_result"
            )
            // A missing or empty list ends the flow without any callback.
            if (!images.isNullOrEmpty()) {
                val imgFile = File(images[0])

                val cropIntent = buildCropIntent(imgFile, images[0])

                cropLauncher.launch(cropIntent)
            }
        }
    }

    /**
     * Compresses the file whose path buildCropIntent recorded before the crop screen was launched.
     */
    private val cropLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        if (TextUtils.isEmpty(cropOutputPath)) return@registerForActivityResult
        compressFile(File(cropOutputPath!!))
    }

    /**
     * Does nothing if no app can take pictures. If createImageFile fails, the camera still starts
     * but without EXTRA_OUTPUT, and the result is then skipped because cameraPath is null.
     */
    fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
            val imgFile = createImageFile(activity)
            cameraPath = imgFile?.absolutePath
            if (imgFile != null) {
                // FileProvider throws if this authority, or the file's directory, is not set up
                // for a provider declared in the manifest.
                val imgUri = FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".fileprovider",
                        imgFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
            }
            cameraLauncher.launch(takePictureIntent)
        }
    }

    /**
     * In pick mode a file under 1 MiB (1048576 bytes) goes straight to fileListener; for example,
     * a 900 KB file is never compressed. Larger files get the limit 1024, and in any other mode
     * every file is compressed with the limit 200. The limit is written to the global
     * MainLibConstant.defaultLimit before it is passed to setMaxSize.
     */
    fun compressFile(file: File) {
        if (isPickImageMode()) {
            if (file.length() < (1024 * 1024).toLong()) {
                fileListener?.onFileCompressFinished(file)
                return
            } else {
                MainLibConstant.defaultLimit = 1024
            }
        } else {
            MainLibConstant.defaultLimit = 200
        }

        // Every callback below switches to the UI thread, so the progress dialog and the listener
        // are touched only from the main thread.
        Luban.compress(activity, file)
                .putGear(Luban.CUSTOM_GEAR)
                .setMaxWidth(1280)
                .setMaxHeight(1280)
                .setMaxSize(MainLibConstant.defaultLimit)
                .launch(object : OnCompressListener {
                    override fun onStart() {
                        activity.runOnUiThread { ProgressDialog.showProgress(activity) }
                    }

                    override fun onSuccess(file: File) {
                        activity.runOnUiThread {
                            ProgressDialog.dismissProgress()
                            fileListener?.onFileCompressFinished(file)
                        }
                    }

                    // On failure only the dialog is closed; fileListener is not called, so the
                    // caller gets no result.
                    override fun onError(e: Throwable) {
                        activity.runOnUiThread { ProgressDialog.dismissProgress() }
                    }
                })
    }

    /**
     * In pick mode only files strictly larger than 1 MiB are compressed, and if there are none the
     * original list is delivered unchanged. A file of exactly 1048576 bytes is compressed by
     * compressFile but passed through here.
     */
    fun compressFiles(files: List<File>) {
        val preProcessListFiles = ArrayList<File>()
        if (isPickImageMode()) {
            val bigFiles = ArrayList<File>()
            for (f in files) {
                if (f.length() > (1024 * 1024).toLong()) {
                    bigFiles.add(f)
                }
            }
            if (bigFiles.isEmpty()) {
                if (multiFilesListener != null) {
                    multiFilesListener?.onMultiFilesCompressFinished(files)
                }
                return
            } else {
                preProcessListFiles.addAll(bigFiles)
                MainLibConstant.defaultLimit = 1024
            }
        } else {
            preProcessListFiles.addAll(files)
            MainLibConstant.defaultLimit = 200
        }

        Luban.compress(activity, preProcessListFiles)
                .putGear(Luban.CUSTOM_GEAR)
                .setMaxWidth(1280)
                .setMaxHeight(1280)
                .setMaxSize(MainLibConstant.defaultLimit)
                .launch(object : OnMultiCompressListener {
                    override fun onStart() {
                        activity.runOnUiThread { ProgressDialog.showProgress(activity) }
                    }

                    // In pick mode the original files of 1 MiB or less are added after the
                    // compressed ones. For example, [A 2 MB, B 300 KB, C 3 MB] becomes [A', C',
                    // B]. If Luban returns null, the small files are dropped and null is
                    // delivered.
                    override fun onSuccess(fileList: MutableList<File>?) {
                        activity.runOnUiThread {
                            ProgressDialog.dismissProgress()
                            if (isPickImageMode()) {
                                val contains = ArrayList<File>()
                                for (f in files) {
                                    if (f.length() <= (1024 * 1024).toLong()) {
                                        contains.add(f)
                                    }
                                }

                                if (!contains.isEmpty() && fileList != null) {
                                    fileList.addAll(contains)
                                }
                            }
                            multiFilesListener?.onMultiFilesCompressFinished(fileList)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        activity.runOnUiThread { ProgressDialog.dismissProgress() }
                    }
                })
    }

    /**
     * createTempFile adds random characters between the "JPEG_<timestamp>_" prefix and ".jpg", so
     * two calls in the same second still get distinct files. Returns null on IOException. The !!
     * throws if external storage is not available.
     */
    fun createImageFile(context: Context): File? {
        @SuppressLint("SimpleDateFormat") val timeStamp = SimpleDateFormat(
                "yyyyMMdd_HHmmss"
        ).format(Date(System.currentTimeMillis()))
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }

        var image: File? = null

        try {
            image = File.createTempFile(
                    imageFileName,
                    /* prefix */
                    ".jpg",  /* suffix */
                    storageDir /* directory */
            )
            image.setWritable(true)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image
    }

    /**
     * As a fun interface it can be set from Kotlin with a lambda; the multi-file listener below is
     * a plain interface and needs an object.
     */
    fun interface OnFileCompressFinishedListener {
        fun onFileCompressFinished(file: File)
    }

    interface OnMultiFilesCompressFinishedListener {
        fun onMultiFilesCompressFinished(files: List<File>?)
    }

    /**
     * Both flags live in the companion, so setting them affects every ImageHelper until they are
     * changed again.
     */
    private fun isPickImageMode(): Boolean {
        return mAction == "pickImage" && isMultiSelectEnabled
    }

    /**
     * Creates the crop output in cacheDir, named "pciture" plus the current millis plus the source
     * extension, or "jpg" when the path is empty. It also stores that path in cropOutputPath,
     * which cropLauncher relies on, so every crop launch has to go through this method.
     */
    fun buildCropIntent(imgFile: File, path: String): Intent {
        val imgSuffix = if (TextUtils.isEmpty(path)) "jpg" else FileUtils.getFileExtension(path)

        val file = File(activity.cacheDir.toString() + File.separator + "pciture" + Date().time + "." + imgSuffix)

        //判断文件所在的目录是否存在 不存在则new出来，要不然无法生成文件
        if (!file.parentFile!!.exists()) {
            file.parentFile!!.mkdirs()
            // The empty file is only pre-created when its directory had to be made; otherwise the
            // crop activity creates it when writing.
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        cropOutputPath = file.absolutePath

        return Crop.of(
                Uri.fromFile(imgFile), Uri.fromFile(file)
        )
                .getIntent(activity)
    }

    /**
     * Receives the single result from compressFile, whether the file was passed through or
     * compressed.
     */
    private var fileListener: OnFileCompressFinishedListener? = null

    fun setFileListener(fileListener: OnFileCompressFinishedListener?) {
        this.fileListener = fileListener
    }

    var multiFilesListener: OnMultiFilesCompressFinishedListener? = null
    /**
     * Readable from outside, but set only by buildCropIntent.
     */
    var cropOutputPath: String? = null
        private set

    /**
     * Single selection with a camera tile; the chosen path comes back through pickLauncher.
     */
    fun openImageSelector() {
        val imageSelector = MultiImageSelector.create()
        imageSelector.showCamera(true)
        imageSelector.single()
        this.pickLauncher.launch(
                imageSelector.createIntent(activity)
        )
    }

    companion object {
        private var isMultiSelectEnabled = false
        private var mAction = ""
        fun setMultiSelect(multiSelectEnabled: Boolean) {
            isMultiSelectEnabled = multiSelectEnabled
        }

        fun setAction(action: String) {
            mAction = action
        }
    }
}
