/*
 * Saves a bitmap as a timestamp-named PNG in the activity's external cache directory and returns
 * its absolute path. It returns null when the bitmap is null or writing fails. The blocking write
 * can be called directly, run on the IO dispatcher from a coroutine, or started fire-and-forget
 * with a callback.
 */
package com.google.zxing

import android.graphics.Bitmap
import android.util.Log
import com.journeyapps.barcodescanner.CaptureActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ToFile {
    /**
     * 支持异步操作
     */
    suspend fun asyncBitmapToFile(con: CaptureActivity, bitmap: Bitmap?): String? {
        return withContext(Dispatchers.IO) {
            b2f(con, bitmap)
        }
    }


    /**
     * 将bitmap转为file。png格式，最高品质
     */
    fun b2f(con: CaptureActivity, bitmap: Bitmap?): String? {
        if (bitmap != null) {
            try {
                val date = Date()
                val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
                val time = sdf.format(date)
                val path = con.externalCacheDir

                val f = File(path, "$time.png")

                val bos = BufferedOutputStream(FileOutputStream(f))
                try {
                    // PNG is lossless, so the quality value of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)

                    bos.flush()
                } finally {
                    // Closing in finally releases the file even if compress or flush throws. The
                    // IOException still reaches the catches below, which return null.
                    bos.close()
                }
                return f.absolutePath
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            Log.d("TAG", "bitmap is null !")
        }

        return null
    }


    /**
     * bitmap to file， 回调返回文件
     */
    fun handleAsyncBitmapToFile(
        con: CaptureActivity,
        bitmap: Bitmap?,
        onSuccess: (String?) -> Unit
    ) {
        // onSuccess runs on a background coroutine thread, not the main thread, so UI work must
        // switch threads itself.
        GlobalScope.launch {
            val s = asyncBitmapToFile(con, bitmap)
            onSuccess(s)
        }
    }


}
