package com.galdarix.mainlib.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException

object FileUtils {

    /**
     * The extension after the last dot of the name, without the dot, e.g. "jpg"; "" when the name
     * has none.
     */
    @JvmStatic
    fun getFileExtension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1)
    }

    /**
     * A file for the uri: the file itself for a file:// uri (or a plain path), otherwise a copy of
     * the content in the cache directory under its display name. Throws FileNotFoundException
     * when the content cannot be opened.
     */
    @JvmStatic
    fun uriToFile(context: Context, uri: Uri): File {
        if (uri.scheme == null || uri.scheme == "file") {
            return File(uri.path ?: "")
        }
        var name: String? = null
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) name = cursor.getString(0)?.substringAfterLast('/')
                    ?.takeUnless { it.isEmpty() || it == "." || it == ".." }
            }
        val file = File(context.cacheDir, name ?: ("file_" + System.currentTimeMillis()))
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        input.use { source ->
            file.outputStream().use { target -> source.copyTo(target) }
        }
        return file
    }
}
