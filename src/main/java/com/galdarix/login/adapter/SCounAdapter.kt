/*
 * Lists Coun items with their value and label and reports a tapped item to an optional listener.
 * Holders come from the same row layout used for country list rows. bind stores the item and
 * position that the click handler reads. The adapter keeps one selectedPosition, starting at -1. A
 * tap on a holder with no item, or on the row already selected, does nothing.
 */
package com.galdarix.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.login.bean.Coun
import com.galdarix.login.databinding.LoginScounItemBinding

/**
 * @Description 国家列表适配器
 **/
class SCounAdapter : CommonRecyclerViewAdapter<SCounAdapter.ItemHolder, Coun>() {
    /**
     * Index of the last row reported to the listener, or -1 before any tap. Only the click handler
     * reads or changes it.
     */
    private var selectedPosition = -1
    var onItemSelectListener: OnItemSelectListener? = null
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Fails with an exception if the base adapter's items list is null when a row is bound.
        holder.bind(items!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding =
            LoginScounItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    /**
     * @Description 内部类
     **/
    inner class ItemHolder(lanItemBinding: LoginScounItemBinding) :
        RecyclerView.ViewHolder(lanItemBinding.root) {
        private val binding = lanItemBinding
        private var bean: Coun? = null
        /**
         * Position from the latest bind, compared with selectedPosition when the row is tapped.
         */
        private var position = 0

        init {
            binding.itemLayout.setOnClickListener {
                onItemClick(this@ItemHolder, this@SCounAdapter, it)
            }
        }

        /**
         * @Description 选择处理
         **/
        private fun onItemClick(
            holder: ItemHolder,
            adapter: SCounAdapter,
            v: View,
        ) {
            if (holder.bean == null) {
                return
            }
            // Ignoring a repeat tap on the current row means the listener hears about each choice
            // only once.
            if (adapter.selectedPosition == holder.position) {
                return
            }
            // Rebinds the previous row first. For example, with row 0 selected, tapping row 3
            // refreshes row 0 and then stores 3.
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = holder.position
            adapter.onItemSelectListener?.onItemSelect(holder.bean!!)
        }

        fun bind(localLanguage: Coun?, position: Int) {
            bean = localLanguage
            this.position = position
            // value goes to the tvCname view and label to the tvPhoneprx view.
            binding.tvCname.text = localLanguage?.value
            binding.tvPhoneprx.text=localLanguage?.label
            // Hides the divider only on the last row, based on the item count when the row is
            // bound.
            if (position == itemCount - 1) {
                binding.bottomDivider.visibility = View.GONE
            } else {
                binding.bottomDivider.visibility = View.VISIBLE
            }
        }
    }

    interface OnItemSelectListener {
        fun onItemSelect(lan: Coun)
    }
}
