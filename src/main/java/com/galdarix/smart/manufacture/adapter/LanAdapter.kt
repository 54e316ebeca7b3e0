/*
 * Shows a single-choice list of languages and tracks which one is chosen. The choice is kept as
 * lanType, a language code. Binding checks each row against it and records the matching row in
 * selectedPosition. A click updates lanType, refreshes the previously checked row so it unchecks,
 * then tells OnItemSelectListener.
 */
package com.galdarix.smart.manufacture.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.bean.LocalLanguage
import com.galdarix.smart.manufacture.databinding.LanItemBinding

class LanAdapter(lanType: String?) :
    CommonRecyclerViewAdapter<LanAdapter.ItemHolder, LocalLanguage>() {

    /**
     * Code of the chosen language, compared with each LocalLanguage.lan on bind.
     */
    var lanType: String?
    var itemSelectListener: OnItemSelectListener? = null
    /**
     * Position of the checked row, or -1 until a row matching lanType has been bound or clicked.
     */
    private var selectedPosition = -1

    init {
        this.lanType = lanType
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bindLanguage(items!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemBinding = LanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(itemBinding)
    }

    inner class ItemHolder(lanItemBinding: LanItemBinding) :
        RecyclerView.ViewHolder(lanItemBinding.root) {

        private val binding: LanItemBinding
        private var language: LocalLanguage? = null
        /**
         * Position saved at bind time and compared with selectedPosition on click.
         */
        private var position = 0

        init {
            binding = lanItemBinding
            binding.rootLayout.setOnClickListener {
                onItemClick(this, this@LanAdapter, lanItemBinding, it)
            }
        }

        private fun onItemClick(
            holder: ItemHolder,
            adapter: LanAdapter,
            binding: LanItemBinding,
            view: View
        ) {
            // Rows bound with a null language ignore taps.
            val localLanguage = holder.language ?: return
            // Tapping the row that is already checked does nothing and fires no callback.
            if (adapter.selectedPosition == holder.position) {
                return
            } else {
                adapter.lanType = localLanguage.lan
                // This row is checked at once instead of being rebound.
                binding.selectImageView.isSelected = true
                // The old row is rebound, and since lanType no longer equals its code it unchecks.
                // Example: with row 2 checked, a tap on row 4 rebinds row 2 unchecked, sets
                // selectedPosition to 4 and passes row 4's language to the listener.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = holder.position
                val listener = adapter.itemSelectListener
                listener?.onItemSelect(localLanguage)
            }
        }

        fun bindLanguage(localLanguage: LocalLanguage?, position: Int) {
            language = localLanguage
            this.position = position
            binding.lanTextView.setText(localLanguage?.lanName)
            binding.selectImageView.isSelected =
                TextUtils.equals(this@LanAdapter.lanType, localLanguage?.lan)
            if (binding.selectImageView.isSelected) {
                // Binding is what records the current choice, so the click handler knows which row
                // to refresh.
                this@LanAdapter.selectedPosition = position
            }
            // The last row hides its divider.
            if (position == itemCount - 1) {
                binding.bottomDivider.visibility = View.GONE
            } else {
                binding.bottomDivider.visibility = View.VISIBLE
            }
        }

    }

    interface OnItemSelectListener {
        fun onItemSelect(lan: LocalLanguage)
    }
}
