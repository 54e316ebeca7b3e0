/*
 * Shows each SApp as its title plus an icon loaded by Glide, logging the icon and title every time
 * a row is bound.
 */
package com.galdarix.smart.manufacture.adapter.staff

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.mainlib.utils.GlideOptions
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.entity.SApp

class AppAdapter(layoutResId: Int, data: MutableList<SApp>? = null) :
    BaseQuickAdapter<SApp, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: SApp) {
        holder.setText(R.id.tv_title, item.title)
        var ivApp = holder.getView<ImageView>(R.id.iv_app)
        LogUtil.logMessage("icon:"+item.icon)
        LogUtil.logMessage("title:"+item.title)
        // The placeholder stays until the image loads, and the shared default options are applied
        // on top of this request.
        Glide.with(ivApp)
            .load(item.icon)
            .placeholder(R.drawable.app_place)
            .apply(GlideOptions.defaultOptions())
            .into(ivApp)
    }
}
