/*
 * Draws a short stack of app icons followed by one cell that shows the total app count.
 * getItemCount reserves the last position for the count cell and caps the visible cells.
 * getItemViewType then routes that last position to CountHolder and every earlier position to
 * AppHolder. The count cell reads the full items list through the outer adapter, so it reports
 * every app even when most icons are hidden.
 */
package com.galdarix.smart.manufacture.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessStackAppItemBinding
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessStackAppLastBinding
import com.galdarix.smart.manufacture.entity.ApplyDataAccessAppDetailsBean
import com.galdarix.smart.manufacture.utils.GlideAppOptions

class ApplyDataAccessStackAppAdapter :
    CommonRecyclerViewAdapter<RecyclerView.ViewHolder, ApplyDataAccessAppDetailsBean>() {
    // 定义两个View Type，normalViewType为普通的归属应用，countViewType为最后一项，显示应用的数量
    private val normalViewType = 2

    private val countViewType = 1

    override fun getItemCount(): Int {
        // 有数据时多出一项用于显示数量，最多显示4项
        var count = if (items?.size ?: 0 > 0) {
            items?.size!! + 1
        } else {
            0
        }
        // With 2 apps this gives 3 cells: 2 icons plus the count. With 5 apps, 6 is capped to 4
        // cells: 3 icons plus a count reading 5. With no apps nothing is shown.
        return if (count > 4) 4 else count
    }

    override fun getItemViewType(position: Int): Int {
        // 根据position来判断是否为显示数量的最后一项
        return if (position == itemCount - 1) countViewType else normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An AppHolder only ever sits at a position below min(items.size, 3), so indexing items
        // here stays in range.
        when (holder) {
            is AppHolder -> {
                holder.bind(items!![position])
            }
            is CountHolder -> {
                holder.bindCount()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == countViewType) {
            return CountHolder(
                parent.context,
                ItemApplyDataAccessStackAppLastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        return AppHolder(
            parent.context,
            ItemApplyDataAccessStackAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Nested rather than inner because it needs only the bean passed to bind.
     */
    class AppHolder(private val context: Context, private val binding: ItemApplyDataAccessStackAppItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(applyDataAccessAppDetailsBean: ApplyDataAccessAppDetailsBean?) {
            Glide.with(binding.icon)
                .load(CommonUtil.getImageUrl(applyDataAccessAppDetailsBean?.appLogo))
                .apply(GlideAppOptions.roundedCornerOptions(context, 4F))
                .into(binding.icon)
        }
    }

    /**
     * Inner so that it can read the outer adapter's items for the total count.
     */
    inner class CountHolder(private val context: Context, private val binding: ItemApplyDataAccessStackAppLastBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindCount() {
            binding.tvAppAmount.text =
                context.resources.getString(R.string.txt_app_count, items?.size ?: 0)
        }
    }
}
