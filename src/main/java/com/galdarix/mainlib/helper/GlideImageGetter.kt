/*
 * Loads the images of Html.fromHtml into a TextView. getDrawable returns an empty
 * LevelListDrawable at once. Glide fetches the bitmap later and adds it as level 1, with bounds
 * sized to the TextView's width. The code then resets the TextView's text so the image spans are
 * laid out again with the real size.
 */
package com.galdarix.mainlib.helper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GlideImageGetter(private val activity: Activity, private val container: TextView): Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val drawable = LevelListDrawable()
        // Posting defers the load until after the current layout pass, so container.width is
        // likely measured when it is read.
        container.post {
            Glide.with(activity)
                .asBitmap().load(source).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val bitmapDrawable = BitmapDrawable(activity.resources, resource)
                        drawable.addLevel(1, 1, bitmapDrawable)
                        // Wide images are scaled to the TextView width while keeping their aspect
                        // ratio. A 1000x600 bitmap in a 500-wide view gets 500x300 bounds; smaller
                        // images keep their intrinsic size.
                        if (bitmapDrawable.intrinsicWidth > container.width){
                            val imageHeight = (container.width * bitmapDrawable.intrinsicHeight) / bitmapDrawable.intrinsicWidth
                            drawable.setBounds(0, 0, container.width, imageHeight)
                        }else{
                            drawable.setBounds(0, 0, bitmapDrawable.intrinsicWidth, bitmapDrawable.intrinsicHeight)
                        }
                        // Level 0 has no drawable, so nothing shows until level 1 selects the
                        // bitmap.
                        drawable.setLevel(1)

                        activity.runOnUiThread {
                            container.postInvalidate()
                            // Reassigning the text makes the TextView re-measure its spans, so the
                            // new drawable bounds take effect.
                            container.text = container.text
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
        return drawable
    }

}
