/*
 * Shows each ApplyDataAccessAppDetailsBean as its app logo, drawn with rounded corners, and its
 * name; rows have no click handling.
 */
package com.galdarix.smart.manufacture.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessAppBinding
import com.galdarix.smart.manufacture.entity.ApplyDataAccessAppDetailsBean
import com.galdarix.smart.manufacture.utils.GlideAppOptions

class ApplyDataAccessAppAdatper :
    CommonRecyclerViewAdapter<ApplyDataAccessAppAdatper.AppHolder, ApplyDataAccessAppDetailsBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder {
        return AppHolder(parent.context, ItemApplyDataAccessAppBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        // items must be non-null here, or the !! throws.
        holder.bind(items!![position])
    }

    /**
     * Nested rather than inner, so the holder receives the parent's context explicitly for
     * building the rounded-corner Glide options.
     */
    class AppHolder(private val context: Context, private val binding: ItemApplyDataAccessAppBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(app: ApplyDataAccessAppDetailsBean?) {
            // A null app passes null to CommonUtil.getImageUrl and sets the title to null, so the
            // row shows no name.
            Glide.with(binding.ivApp)
                .load(CommonUtil.getImageUrl(app?.getAppLogo()))
                .apply(GlideAppOptions.roundedCornerOptions(context, 8f))
                .into(binding.ivApp)
            binding.tvTitle.text = app?.getName()
        }
    }
}
