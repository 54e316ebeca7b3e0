/*
 * Maps a file extension to a category label such as "image", "pdf" or "unknown". Fixed extension
 * sets are filled once when the object loads. The single public method lowercases its input and
 * checks it against each group in turn. The groups share no extension, so the order of checks
 * never changes the result.
 */
package com.galdarix.smart.manufacture.utils

import android.text.TextUtils
import java.util.Locale

object FileType {

    /**
     * Entries are stored lowercase and without a leading dot, so ".jpg" matches nothing.
     */
    private val imageExtensions = HashSet<String>()
    private val videoExtensions = HashSet<String>()
    private val audioExtensions = HashSet<String>()
    private val archiveExtensions = HashSet<String>()

    /**
     * Runs once, on first access to FileType, before any lookup can see the sets.
     */
    init {
        imageExtensions.add("bmp")
        imageExtensions.add("png")
        imageExtensions.add("jpg")
        imageExtensions.add("jpeg")
        imageExtensions.add("webp")
        imageExtensions.add("svg")
        imageExtensions.add("gif")
        imageExtensions.add("heic")
        imageExtensions.add("heif")

        videoExtensions.add("mkv")
        videoExtensions.add("3gp")
        videoExtensions.add("mp4")
        videoExtensions.add("webm")
        audioExtensions.add("aac")
        audioExtensions.add("flac")
        audioExtensions.add("imy")
        audioExtensions.add("mid")
        audioExtensions.add("m4a")
        audioExtensions.add("mp3")
        audioExtensions.add("ts")
        audioExtensions.add("wav")
        audioExtensions.add("acc")
        audioExtensions.add("ogg")
        audioExtensions.add("xmf")
        audioExtensions.add("mxmf")
        audioExtensions.add("rtttl")
        audioExtensions.add("rtx")
        audioExtensions.add("ota")
        audioExtensions.add("gsm")
        // 压缩文件后缀
        archiveExtensions.add("zip")
        archiveExtensions.add("rar")
        archiveExtensions.add("7z")
        archiveExtensions.add("cab")
        archiveExtensions.add("arj")
        archiveExtensions.add("lzh")
        archiveExtensions.add("tar")
        archiveExtensions.add("gz")
        archiveExtensions.add("ace")
        archiveExtensions.add("uue")
        archiveExtensions.add("bz")
        archiveExtensions.add("jar")
        archiveExtensions.add("iso")
        archiveExtensions.add("z")
        archiveExtensions.add("exe")
    }


    private fun isArchiveExtension(extension: String?): Boolean {
        return archiveExtensions.contains(extension)
    }

    private fun isAudioExtension(extension: String?): Boolean {
        return audioExtensions.contains(extension)
    }

    private fun isDocumentExtension(extension: String?): Boolean {
        // TextUtils.equals returns true for two nulls and false when only one side is null, so a
        // null extension simply fails each comparison.
        return TextUtils.equals(extension, "doc") || TextUtils.equals(extension, "docx") || TextUtils.equals(extension, "rtf")
    }

    private fun isExcelExtension(extension: String?): Boolean {
        return TextUtils.equals(extension, "xls") || TextUtils.equals(extension, "xlsx")
    }

    private fun isImageExtension(extension: String?): Boolean {
        return imageExtensions.contains(extension)
    }

    private fun isPdfExtension(extension: String?): Boolean {
        return TextUtils.equals(extension, "pdf")
    }

    private fun isPptExtension(extension: String?): Boolean {
        return TextUtils.equals(extension, "ppt") || TextUtils.equals(
            extension, "pptx"
        )
    }

    private fun isTxtExtension(extension: String?): Boolean {
        return TextUtils.equals(extension, "txt")
    }

    private fun isVideoExtension(extension: String?): Boolean {
        return videoExtensions.contains(extension)
    }

    /**
     * For example, "JPG" becomes "jpg" and returns "image", while null or "tar.gz" returns
     * "unknown".
     */
    fun getFileCategory(extension: String?): String {
        // Locale.ROOT keeps the lowercasing independent of the device language, so locale-specific
        // case rules cannot change which ASCII extension is matched.
        val mExtension = extension?.lowercase(Locale.ROOT)

        return when {
            isTxtExtension(mExtension) -> "txt"
            isDocumentExtension(mExtension) -> "doc"
            isExcelExtension(mExtension) -> "excel"
            isPptExtension(mExtension) -> "ppt"
            isPdfExtension(mExtension) -> "pdf"
            isImageExtension(mExtension) -> "image"
            isVideoExtension(mExtension) -> "video"
            isAudioExtension(mExtension) -> "audio"
            isArchiveExtension(mExtension) -> "archive"
            else -> "unknown"
        }
    }
}
