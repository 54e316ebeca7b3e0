/*
 * Maps lowercase file extensions to MIME types. FileActivity keeps only the extensions found here
 * as keys and compares them exactly, so an uppercase or unlisted extension adds no type to the
 * picker filter.
 */
package com.galdarix.smart.manufacture.utils.pickfile

import androidx.collection.arrayMapOf

val mimeTypes = arrayMapOf(
    "png" to "image/png",
    "jpeg" to "image/jpeg",
    "webp" to "image/webp",
    "txt" to "text/plain",
    "pdf" to "application/pdf",
    "doc" to "application/msword",
    "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "ppt" to "application/vnd.ms-powerpoint",
    "xls" to "application/vnd.ms-excel",
    "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "zip" to "application/zip",
    "rar" to "application/x-rar-compressed",
    "mp3" to "audio/mpeg",
    "wav" to "audio/wav",
    "mp4" to "video/mp4",
    "avi" to "video/x-msvideo"
)
