/*
 * A watermark text with its textSize, mLeft, mBottom and mWidth.
 */
package com.callario.watercamera.utils

class WaterMaskVO(
    var text: String,
    var textSize: Float,
    var mLeft: Float,
    var mBottom: Float,
    var mWidth: Float
)
