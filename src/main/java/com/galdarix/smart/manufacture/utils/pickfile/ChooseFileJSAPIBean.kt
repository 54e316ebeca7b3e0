/*
 * Carries the picker limits from the intent: file count, size in bytes and allowed extensions.
 */
package com.galdarix.smart.manufacture.utils.pickfile

import java.io.Serializable

data class ChooseFileJSAPIBean(
    var maxCount: Int? = 0,
    var maxSize: Int? = 0,
    var extensions: List<String>? = arrayListOf()
) : Serializable
