/*
 * Shows each App as a title and an image loaded from testD with default Glide options.
 * DraggableModule lets the quick adapter support drag-to-reorder.
 */
package com.galdarix.smart.manufacture.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdarix.mainlib.utils.GlideOptions
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.entity.App

/**
 * The incoming list is cast to MutableList because BaseQuickAdapter stores its data as a mutable
 * list.
 */
class CenterAdapter(data: List<App>?) : BaseQuickAdapter<App, BaseViewHolder>(R.layout.app_s_item, data as MutableList<App>?), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: App) {
        holder.setText(R.id.tv_title, item?.title)
        val iv = holder.getView<ImageView>(R.id.iv_app)
        Glide.with(iv).load(item?.testD).apply(GlideOptions.defaultOptions()).into(iv)
    }
}
