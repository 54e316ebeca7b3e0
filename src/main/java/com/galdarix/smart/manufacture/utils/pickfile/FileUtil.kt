/*
 * Picks the largest 1024-based unit that the byte count reaches, and prints the size in it.
 */
package com.galdarix.smart.manufacture.utils.pickfile

import java.util.Locale

/**
 * 文件大小格式化：B、KB、MB、GB，保留两位小数（B 为整数）。
 */
object FileUtil {
    @JvmStatic
    fun formatFileSize(size: Long): String {
        val kb = 1024.0
        val mb = kb * 1024
        val gb = mb * 1024
        return when {
            size >= gb -> String.format(Locale.US, "%.2fGB", size / gb)
            size >= mb -> String.format(Locale.US, "%.2fMB", size / mb)
            // For 1536 bytes: the value is below MB but reaches KB, so 1536/1024 prints as 1.50KB.
            // Locale.US keeps the decimal separator a dot.
            size >= kb -> String.format(Locale.US, "%.2fKB", size / kb)
            else -> "${size}B"
        }
    }
}
