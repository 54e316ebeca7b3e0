/*
 * Shows IdentityBean names as a single-choice list of rounded cards and reports only the tapped
 * identity's id to an optional listener. selectedPosition on the adapter is shared by all holders,
 * starting at -1. bind sets each row's check mark from that value. The click handler moves the
 * selection, rebinds the previously selected row and marks the tapped one directly. Backgrounds
 * are chosen by position, so the group shows rounded top and bottom edges.
 */
package com.galdarix.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.login.bean.IdentityBean
import com.galdarix.login.databinding.LoginCountryItemBinding
import com.galdarix.mainlib.R

class GIdentityAdapter : CommonRecyclerViewAdapter<GIdentityAdapter.ItemHolder, IdentityBean>() {
    /**
     * Selected row index, or -1 when nothing has been chosen. It is read in bind and written in
     * the click handler.
     */
    private var selectedPosition = -1
    var onItemSelectListener: OnItemSelectListener? = null
        set
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(items!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding =
            LoginCountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    /**
     * @Description  内部类
     **/
    inner class ItemHolder(itemBinding: LoginCountryItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val binding = itemBinding
        private var bean: IdentityBean? = null
        /**
         * Position from the latest bind. A tap copies it into selectedPosition.
         */
        private var position = 0

        init {
            itemBinding.itemLayout.setOnClickListener {
                // Sends this holder's own binding so its check mark changes immediately on tap.
                onItemClick(this@GIdentityAdapter, this@ItemHolder, itemBinding, it)
            }
        }

        /**
         * @Description 选择处理
         **/
        private fun onItemClick(
            adapter: GIdentityAdapter,
            holder: ItemHolder,
            binding: LoginCountryItemBinding,
            v: View,
        ) {
            // Keeps the old index so that row can be rebound. For example, going from 0 to 2
            // rebinds row 0, and its mark turns off.
            val previousPosition = adapter.selectedPosition
            adapter.selectedPosition = holder.position
            // There is no refresh when there was no earlier choice (-1) or when the same row is
            // tapped again.
            if (previousPosition >= 0) {
                if (previousPosition != adapter.selectedPosition) {
                    adapter.notifyItemChanged(previousPosition)
                }
            }
            binding.ivSelect.isSelected = true
            // Passes only the bean's id, not the whole IdentityBean.
            adapter.onItemSelectListener?.onItemSelect(holder.bean!!.id)
        }

        fun bind(identity: IdentityBean?, position: Int) {
            this.position = position
            bean = identity
            binding.tvName.text = identity?.identityName
            // Assigned in both cases so reused holders do not keep a stale mark.
            binding.ivSelect.isSelected = (position == selectedPosition)
            //背景处理
            if (position == 0) {
                // A lone row is rounded on all corners. Otherwise the first row is rounded at the
                // top, the last at the bottom, and the middle rows are plain white.
                if (itemCount <= 1) {
                    binding.itemLayout.setBackgroundResource(R.drawable.rrect_radius6dp_white_bg)
                } else {
                    binding.itemLayout.setBackgroundResource(R.drawable.top_rrect_radius6dp_white_bg)
                }
            } else if (position == itemCount - 1) {
                binding.itemLayout.setBackgroundResource(R.drawable.bottom_rrect_radius6dp_white_bg)
            } else {
                binding.itemLayout.setBackgroundResource(R.color.white)
            }

        }
    }

    interface OnItemSelectListener {
        fun onItemSelect(identified : String)
    }
}
