/*
 * Feeds a banner with image URLs. Each page is a full-size, centre-cropped ImageView built in code
 * without a layout file, and Glide fills it with the page's URL on bind.
 */
package com.galdarix.smart.manufacture.adapter.staff

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

class Banner2Adapter(imageUrls: List<String>) :
    BannerAdapter<String, Banner2Adapter.ImageHolder>(imageUrls) {
    override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
        Glide.with(holder.itemView).load(data).into(holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        // parent is taken as non-null here; ImageHolder later casts its view back to ImageView,
        // which holds because this method only ever creates ImageViews.
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view as ImageView
    }
}
