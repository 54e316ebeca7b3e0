/*
 * Shows apps as a single-choice list in which each row has a name, a description and an icon. Only
 * apps whose canApply() is true show a selection mark and react to taps. The chosen row is held in
 * selectedPosition. A tap on a different eligible row clears the old mark by rebinding it, marks
 * the new row directly and reports the app's id and programId to itemSelectListener.
 */
package com.galdarix.smart.manufacture.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.GlideOptions
import com.galdarix.smart.manufacture.databinding.ApplyItemBinding
import com.galdarix.smart.manufacture.entity.UserAppBean

class ApplyAdapter : CommonRecyclerViewAdapter<ApplyAdapter.ItemHolder, UserAppBean>() {

    interface OnItemSelectListener {
        fun onItemSelect(id: String, programId: String)
    }

    /**
     * Public, so a caller can preset or clear the selection; -1 means none, and bind compares each
     * row against it.
     */
    var selectedPosition = -1
    var itemSelectListener: OnItemSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemHolder(ApplyItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(items!![position], position)
    }

    inner class ItemHolder(private val binding: ApplyItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private var app: UserAppBean? = null
        private var position: Int = -1

        init {
            binding.rlRoot.setOnClickListener {
                app?.let {
                    if (it.canApply() && selectedPosition != position) {
                        // Rebinding the old position makes its bind compute isSelected as false,
                        // since selectedPosition changes right after.
                        notifyItemChanged(selectedPosition)
                        selectedPosition = position
                        // The new row is marked in place instead of being rebound.
                        binding.ivSelect.isSelected = true
                        itemSelectListener?.onItemSelect(it.id, it.programId)
                    }
                }
            }
        }

        fun bind(item: UserAppBean?, position: Int) {
            this.app = item
            this.position = position
            binding.tvTitle.text = item?.name
            binding.tvSub.text = item?.description
            Glide.with(binding.ivApply)
                .load(CommonUtil.getImageUrl(item?.icon))
                .apply(GlideOptions.defaultOptions())
                .into(binding.ivApply)
            if (item != null && item.canApply()) {
                binding.ivSelect.visibility = View.VISIBLE
            } else {
                binding.ivSelect.visibility = View.GONE
            }
            // Set on every bind because holders are recycled and would otherwise keep a previous
            // row's mark.
            binding.ivSelect.isSelected = position == selectedPosition
        }
    }
}
