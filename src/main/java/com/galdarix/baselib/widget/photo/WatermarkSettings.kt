package com.galdarix.baselib.widget.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Draws the watermark text (one line per "\n") at the bottom left of a photo and saves it as JPEG.
 */
object WatermarkSettings {

    private var textSize = 40f
    private var padding = 24f

    /** Scales the text and margin to the screen density. */
    @JvmStatic
    fun init(context: Context) {
        val density = context.resources.displayMetrics.density
        textSize = 14f * density
        padding = 8f * density
    }

    /** The photo at path with the text lines drawn over it; an IOException when it can't be decoded. */
    @JvmStatic
    fun createWatermarkBitmap(path: String, text: String): Bitmap {
        val source = BitmapFactory.decodeFile(path) ?: throw IOException("Cannot decode $path")
        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        if (bitmap !== source) source.recycle()
        if (text.isEmpty()) return bitmap
        val scale = maxOf(1f, bitmap.width / 1080f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.textSize = textSize * scale
        paint.setShadowLayer(2f * scale, 1f * scale, 1f * scale, Color.BLACK)
        val canvas = Canvas(bitmap)
        val lines = text.split("\n")
        val lineHeight = paint.fontSpacing
        var y = bitmap.height - padding * scale - lineHeight * (lines.size - 1)
        for (line in lines) {
            canvas.drawText(line, padding * scale, y, paint)
            y += lineHeight
        }
        return bitmap
    }

    /** Saves the bitmap as JPEG to path and returns the file. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, path: String): File {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        bitmap.recycle()
        return file
    }
}
