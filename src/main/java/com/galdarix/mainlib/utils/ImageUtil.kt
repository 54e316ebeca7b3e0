package com.galdarix.mainlib.utils

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageUtil {

    /**
     * A new, empty jpg file in the app's external pictures directory (the cache directory when
     * there is none), named by the current time.
     */
    @JvmStatic
    fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.cacheDir
        return File.createTempFile("IMG_" + timeStamp + "_", ".jpg", dir)
    }

    /**
     * A camera intent that writes the photo into file through the app's file provider.
     */
    @JvmStatic
    fun getTakePhotoIntent(context: Context, file: File?): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (file != null) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return intent
    }

    /**
     * The file's bytes in Base64 without line breaks; "" when it cannot be read.
     */
    @JvmStatic
    fun imageToBase64(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val file = File(path)
        if (!file.exists()) return ""
        return Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    }
}
