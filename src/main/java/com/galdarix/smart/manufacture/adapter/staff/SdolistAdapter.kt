/*
 * Binds to-do records into rows. Each row gets localized labels, the record's title, creation time
 * and module source, the submitter, and a module icon loaded by Glide. The divider is hidden only
 * on the row at layout position 1.
 */
package com.galdarix.smart.manufacture.adapter.staff

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.entity.staff.Record

class SdolistAdapter(layoutResId: Int, data: MutableList<Record>? = null) :
    BaseQuickAdapter<Record, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Record) {
        // With a null getLanguage() result the labels are left untouched rather than blanked.
        getLanguage()?.let {
            holder.setText(R.id.tv_task, it.gtM_task)
            holder.setText(R.id.tv_submitter, it.gtM_submitter)
            holder.setText(R.id.tv_dueDate, it.gtM_time)
        }

        holder.setText(R.id.tv_taskcontent, item.title)
        holder.setText(R.id.tv_dueDatecontent, item.createTimeStr)
        holder.setText(R.id.tv_title, item.moduleSource)
        // Full name with the username in parentheses, e.g. "Ops" and "u01" give "Ops(u01)".
        holder.setText(R.id.tv_submittercontent, "${item.fullName}(${item.username})")
        val ivIcon = holder.getView<ImageView>(R.id.iv_title)
        val options = RequestOptions().centerCrop()
            .placeholder(com.galdarix.imageselector.R.drawable.mis_default_error)
            .error(com.galdarix.imageselector.R.drawable.mis_default_error)
        //titleIcon
        Glide.with(ivIcon)
            .load(item.moduleIcon)
            .apply(options)
            .into(ivIcon)
        // Hide the divider line on the item at layout position 1
        if (holder.layoutPosition == 1) {
            // The divider is set on every bind so recycled rows are reset; layout position
            // includes any items ahead of this row.
            holder.setVisible(R.id.v_line, false)
        } else {
            holder.setVisible(R.id.v_line, true)
        }
    }
}
