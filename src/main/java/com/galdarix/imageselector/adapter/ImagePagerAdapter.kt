/*
 * Pages through CImage items in a ViewPager, showing each image centre-cropped with a checkbox for
 * its selection. Check changes go to the listener through onCheckClick. The adapter only reads
 * both lists and never changes them.
 */
package com.galdarix.imageselector.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galdarix.imageselector.R
import com.galdarix.imageselector.bean.CImage
import com.galdarix.mainlib.utils.ToastUtil

class ImagePagerAdapter(
    private var context: Context,
    private var images: List<CImage>,
    private var selectedImages: List<CImage>,
    private var listener: OnItemClickListener?
) : PagerAdapter() {

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = images[position].path //获取路径
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_image, container, false)
        val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)!!
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)!!
        Glide.with(container.context)
            .load(image)
            .apply(RequestOptions().centerCrop())
            .into(imageView)

        val result: Boolean = images[position].isSelected //获取布尔值，是否选中
        // The state is set before the change listener is attached, so showing a page never fires
        // onCheckClick.
        checkBox.isChecked = result
        var resetting = false
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // With nine images already selected, a new check is refused and undone. The
                // resetting flag stops the undo's own unchecked event from being reported as a
                // removal.
                if (selectedImages.size == 9) {
                    ToastUtil.showToast(context, "已选中9张图片")
                    resetting = true
                    checkBox.isChecked = false
                    resetting = false
                } else {
                    listener?.onCheckClick(images[position], true)
                }
            } else {
                if (!resetting) {
                    listener?.onCheckClick(images[position], false)
                }
            }
        }

        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView(`object` as View?)
    }


    //创建回调接口
    interface OnItemClickListener {
        fun onCheckClick(data: CImage, isAdd: Boolean)
    }

}
