/*
 * Runs inside the caller's coroutine scope. An async block initialises WatermarkSettings, draws
 * the activity's describeWater text onto the image and saves the merged bitmap to resultUrl. The
 * awaited result becomes photoFile, and only after that does the upload start, with its result
 * observed by the activity through uploadObserver.
 */
package com.galdarix.smart.manufacture.module.common

import com.galdarix.baselib.widget.photo.WatermarkSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File

// Watermarks the compressed photo in the background, then uploads it on the main thread.
suspend fun CoroutineScope.processCompressedFile(activity: MPaasBirdgeActivity,
                                                 file: File) {
    val jobFile = async {
        WatermarkSettings.init(activity)
        val mergeBitmap = WatermarkSettings.createWatermarkBitmap(file.absolutePath, activity.describeWater)
        // imageUrl becomes the current time in milliseconds plus ".jpg", for example 12345.jpg.
        activity.imageUrl = "${System.currentTimeMillis()}.jpg"
        WatermarkSettings.saveBitmap(activity,
            mergeBitmap, activity.resultUrl)
    }
    activity.photoFile = jobFile.await()

    // Observing with the activity as lifecycle owner has to run on the main thread, which is why
    // the upload call switches to Dispatchers.Main.
    withContext(Dispatchers.Main) {
        activity.uploadFileViewModel.uploadFile(activity.photoFile,
            activity.uploadFileName,
            activity.isEncrypted,
            activity.savePath,
            activity.textContent).observe(activity, activity.uploadObserver)
    }
}
