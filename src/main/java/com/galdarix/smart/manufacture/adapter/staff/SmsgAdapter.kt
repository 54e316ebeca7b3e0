/*
 * Lists message records by title and start date. The content is rendered from HTML, with inline
 * images fetched through GlideImageGetter into the same TextView.
 */
package com.galdarix.smart.manufacture.adapter.staff

import android.app.Activity
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdarix.mainlib.helper.GlideImageGetter
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.entity.staff.Record2

class SmsgAdapter(layoutResId: Int, act: Activity) :
    BaseQuickAdapter<Record2, BaseViewHolder>(layoutResId) {
    /**
     * Kept only to give GlideImageGetter an Activity when loading inline images.
     */
    private var activity: Activity = act

    override fun convert(holder: BaseViewHolder, item: Record2) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_time, item.startDateStr)
        val tvContent=holder.getView<TextView>(R.id.tv_content);
        tvContent.text = HtmlCompat.fromHtml(
            item.content,
            HtmlCompat.FROM_HTML_MODE_COMPACT,
            GlideImageGetter(activity, tvContent),
            null
        )

        // Set on every bind so only the row at layout position 1 loses its divider, even after
        // views are recycled.
        holder.setVisible(R.id.v_line, holder.layoutPosition != 1)

    }
}
