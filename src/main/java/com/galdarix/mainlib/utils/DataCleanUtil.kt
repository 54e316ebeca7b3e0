package com.galdarix.mainlib.utils

import android.content.Context
import android.text.format.Formatter
import java.io.File

/**
 * The app's cache is the internal cache directory plus the external one, when present.
 */
object DataCleanUtil {

    /**
     * Bytes held in both cache directories.
     */
    @JvmStatic
    fun getTotalCacheBytes(context: Context): Long {
        return cacheDirs(context).sumOf { folderSize(it) }
    }

    /**
     * The cache size for display, e.g. "1.20 MB".
     */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        return Formatter.formatFileSize(context, getTotalCacheBytes(context))
    }

    /**
     * Deletes everything inside both cache directories; the directories themselves stay.
     */
    @JvmStatic
    fun clearAllCache(context: Context) {
        for (dir in cacheDirs(context)) {
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    private fun cacheDirs(context: Context): List<File> {
        return listOfNotNull(context.cacheDir, context.externalCacheDir)
    }

    private fun folderSize(file: File): Long {
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0L
    }
}
