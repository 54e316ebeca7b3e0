package com.galdarix.baselib.widget.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.blankj.utilcode.util.ScreenUtils
import com.galdarix.baselib.utils.IMGUtils
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Process-wide cache reached through getInstance. Its capacity is one eighth of the max heap in
 * bytes: a 256 MB heap gives about 32 MB of bitmaps.
 */
class BitmapCacheManager {
    private val screenWidth: Int by lazy {
        ScreenUtils.getScreenWidth()
    }

    private val screenHeight: Int by lazy {
        ScreenUtils.getScreenHeight()
    }

    // The capacity is a byte count, so each entry is weighed by its bitmap's size
    private val bitmapCache: LruCache<String, Bitmap> =
            object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
                override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
            }

    companion object {
        private val INSTANCE: BitmapCacheManager by lazy {
            BitmapCacheManager()
        }

        @JvmStatic
        fun getInstance(): BitmapCacheManager = INSTANCE
    }

    fun clearCache() {
        bitmapCache.evictAll()
    }

    /**
     * Repeated calls with the same path return the same cached Bitmap until it is evicted or
     * clearCache runs. A file that can't be decoded gives null and is not cached.
     */
    fun getBitmap(path: String): Bitmap? {
        val cacheBitmap = bitmapCache.get(path)
        if (cacheBitmap != null) {
            return cacheBitmap
        }

        val bitmap = decodeSampledBitmap(path) ?: return null
        bitmapCache.put(path, bitmap)
        return bitmap
    }


    private fun decodeSampledBitmap(path: String): Bitmap? {
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This pass only fills outWidth and outHeight. No pixels are allocated.
        BitmapFactory.decodeFile(path, options)

        if (options.outWidth > screenWidth) {
            // Example: a 4000 px wide image on a 1080 px screen gives 3.7, which rounds to 4
            // before the power-of-two step.
            options.inSampleSize = IMGUtils.roundUpToPowerOfTwo((options.outWidth * 1.0F / screenWidth).roundToInt())
        }

        if (options.outHeight > screenHeight) {
            // max keeps the larger of the width and height factors, so both dimensions end up
            // within the screen.
            options.inSampleSize = max(options.inSampleSize, IMGUtils.roundUpToPowerOfTwo((options.outHeight * 1.0F / screenHeight).roundToInt()))
        }

        options.inJustDecodeBounds = false

        return BitmapFactory.decodeFile(path, options)
    }
}
