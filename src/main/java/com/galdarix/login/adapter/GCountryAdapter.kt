/*
 * Shows CountryBean rows as one rounded card group with a single-choice check mark, and passes the
 * tapped bean to an optional listener. The selection is stored in the adapter's selectedPosition.
 * bind marks ivSelect by comparing its position with selectedPosition. On a tap, the click handler
 * moves the selection, rebinds the old row so its mark clears, and marks the tapped row at once.
 * bind also picks each row's background by position, so the first and last rows get rounded
 * corners.
 */
package com.galdarix.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.login.bean.CountryBean
import com.galdarix.login.databinding.LoginCountryItemBinding
import com.galdarix.mainlib.R

/**
 * @Description 国家列表适配器
 **/
class GCountryAdapter : CommonRecyclerViewAdapter<GCountryAdapter.ItemHolder, CountryBean>() {
    /**
     * -1 means no row is chosen. bind compares each position with this value to decide whether the
     * check mark shows.
     */
    private var selectedPosition = -1
    var onItemSelectListener: OnItemSelectListener? = null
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
        private var bean: CountryBean? = null
        /**
         * Position from the latest bind, which the click handler writes into selectedPosition.
         */
        private var position = 0

        init {
            itemBinding.itemLayout.setOnClickListener {
                // Passes this holder's binding so the tapped row can be marked without waiting for
                // a rebind.
                onItemClick(this@GCountryAdapter, this@ItemHolder, itemBinding, it)
            }
        }

        /**
         * @Description 选择处理
         **/
        private fun onItemClick(
            adapter: GCountryAdapter,
            holder: ItemHolder,
            binding: LoginCountryItemBinding,
            v: View,
        ) {
            // Saves the old value before it is overwritten. For example, going from 1 to 3 rebinds
            // row 1, which clears its mark because 1 no longer equals 3.
            val previousPosition = adapter.selectedPosition
            adapter.selectedPosition = holder.position
            // Skips the refresh on the first tap, when the old value is -1. Re-tapping the
            // selected row also skips it, but the listener is still called.
            if (previousPosition >= 0) {
                if (previousPosition != adapter.selectedPosition) {
                    adapter.notifyItemChanged(previousPosition)
                }
            }
            // Marks the row directly. A later rebind gives the same result, because this position
            // now equals selectedPosition.
            binding.ivSelect.isSelected = true
            adapter.onItemSelectListener?.onItemSelect(holder.bean!!)
        }

        /**
         * @Description 登录国家模型
         **/
        fun bind(countryBean: CountryBean?, position: Int) {
            this.position = position
            bean = countryBean
            binding.tvName.text = countryBean?.localCountryName
            // Sets both true and false, so a reused holder loses a mark left from its previous
            // row.
            binding.ivSelect.isSelected = (position == selectedPosition)
            //背景处理
            if (position == 0) {
                // With 3 items, row 0 gets the top-rounded background, row 1 plain white and row 2
                // the bottom-rounded one. A single item gets the fully rounded background.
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
        fun onItemSelect(countryBean: CountryBean)
    }
}
