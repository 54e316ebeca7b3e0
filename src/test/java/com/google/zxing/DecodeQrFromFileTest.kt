/*
 * Checks that a QR code can be read back from a picture file. bitmapOf paints a QRCodeWriter
 * matrix onto a white 300x300 bitmap, ToFile.b2f saves it using a CaptureActivity as context, and
 * decode runs DecodePathThread on the file. The callback appends one string per outcome, so each
 * test can assert both what was reported and how often. Native graphics mode makes the pixels and
 * the file encoding real rather than shadowed.
 */
package com.google.zxing

import android.graphics.Bitmap
import android.graphics.Color
import com.galdarix.testsupport.ScreensRule
import com.google.zxing.client.android.DecodePathCallback
import com.google.zxing.client.android.DecodePathThread
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A QR code read from a picture file: the scan screen saves a bitmap as a file (ToFile), and DecodePathThread
 * shrinks the file and decodes it with the zxing core.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DecodeQrFromFileTest {

    @get:Rule
    val screens = ScreensRule()

    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty list.
     */
    private val outcomes = mutableListOf<String>()
    private val callback = object : DecodePathCallback {
        override fun onImageDecodeSuccess(rawResult: Result, barcode: Bitmap) {
            outcomes.add("${rawResult.barcodeFormat}:${rawResult.text}")
        }

        override fun onImageDecodeFailed() {
            outcomes.add("failed")
        }
    }

    private fun bitmapOf(text: String?): Bitmap {
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        if (text != null) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
            // Only set matrix cells are painted black; everything else stays white from
            // eraseColor.
            for (x in 0 until 300) for (y in 0 until 300) if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK)
        }
        return bitmap
    }

    private fun decode(file: File, saveDir: File) {
        val thread = DecodePathThread(file, saveDir.path, callback)
        thread.start()
        // Waits at most 10 seconds; if the thread is still running, the assertions see only what
        // has been recorded so far.
        thread.join(10000)
    }

    @Test
    fun qrCodeIsReadFromAPictureFile() {
        // Only built, never created: it serves as the Context for ToFile and for its cache folder.
        val scan = Robolectric.buildActivity(CaptureActivity::class.java).get()
        val picture = File(ToFile.b2f(scan, bitmapOf("https://tiny.app/open?id=42"))!!)
        decode(picture, scan.cacheDir)
        assertEquals(listOf("QR_CODE:https://tiny.app/open?id=42"), outcomes)
    }

    @Test
    fun pictureWithoutACodeFailsAndNoPictureIsNoAnswer() {
        val scan = Robolectric.buildActivity(CaptureActivity::class.java).get()
        // A null bitmap gives no path at all.
        assertNull(ToFile.b2f(scan, null))
        decode(File(ToFile.b2f(scan, bitmapOf(null))!!), scan.cacheDir)
        assertEquals(listOf("failed"), outcomes)
        decode(File(scan.cacheDir, "missing.png"), scan.cacheDir)
        // The list still holds a single "failed", so a missing file produces no callback at all.
        assertEquals(listOf("failed"), outcomes)
    }
}
