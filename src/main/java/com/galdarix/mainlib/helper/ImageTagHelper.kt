/*
 * Adds click handling to an img tag in HTML text. It takes the ImageSpan on the last character of
 * the output built so far. It then lays a ClickableSpan over the same character that opens an
 * ARouter route and passes the image's source along.
 */
package com.galdarix.mainlib.helper

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import org.xml.sax.XMLReader

class ImageTagHelper : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (TextUtils.isEmpty(tag)) {
            return
        }

        // Assumes the image's ImageSpan covers the final character of output; indexing [0]
        // requires at least one such span.
        if (TextUtils.equals(tag, "img")) {

            // 获取长度
            val len = output.length
            // 获取图片地址
            val imgSpans: Array<ImageSpan> = output.getSpans(len - 1, len, ImageSpan::class.java)
            val source = imgSpans[0].source

            // 使图片可点击并监听点击事件
            output.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Passes the image source under the "path_head" extra to the route.
                    ARouter.getInstance()
                        .build("/imageselector/activity/imagepreviewactivity")
                        .withString("path_head", source)
                        .navigation()
                }
            }, len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
