/*
 * Shows RoleBean names as a single-choice list and passes the tapped role's code, mpaasId and name
 * to an optional listener. The adapter's selectedPosition, starting at -1, decides which row's
 * check mark is on when rows are bound. On a tap, the click handler updates that value, rebinds
 * the previously chosen row and sets the tapped row's mark at once. Unlike the row backgrounds
 * chosen elsewhere in this package, bind here changes only the text and the mark.
 */
package com.galdarix.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.login.bean.RoleBean
import com.galdarix.login.databinding.LoginCountryItemBinding

class RoleListAdapter : CommonRecyclerViewAdapter<RoleListAdapter.ItemHolder, RoleBean>() {
    /**
     * Chosen row index, or -1 before any tap. Every holder reads it during bind.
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
        private var bean: RoleBean? = null
        /**
         * Position from the latest bind, copied into selectedPosition when this row is tapped.
         */
        private var position = 0

        init {
            itemBinding.itemLayout.setOnClickListener {
                onItemClick(this@RoleListAdapter, this@ItemHolder, itemBinding, it)
            }
        }

        /**
         * @Description 选择处理
         **/
        private fun onItemClick(
            adapter: RoleListAdapter,
            holder: ItemHolder,
            binding: LoginCountryItemBinding,
            v: View,
        ) {
            // The old index is kept so its row can be rebound. For example, moving from 4 to 1
            // rebinds row 4 and clears its mark.
            val previousPosition = adapter.selectedPosition
            adapter.selectedPosition = holder.position
            // Skips the rebind when nothing was chosen before or when the same row is tapped
            // again. The listener still fires in both cases.
            if (previousPosition >= 0) {
                if (previousPosition != adapter.selectedPosition) {
                    adapter.notifyItemChanged(previousPosition)
                }
            }
            binding.ivSelect.isSelected = true
            // Passes three fields of the bound RoleBean instead of the bean itself.
            adapter.onItemSelectListener?.onItemSelect(
                holder.bean!!.roleCode,
                holder.bean!!.mpaasId,
                holder.bean!!.roleName
            )
        }

        fun bind(identity: RoleBean?, position: Int) {
            this.position = position
            bean = identity
            binding.tvName.text = identity?.roleName
            // Sets true or false every time, so a recycled holder does not keep its old mark.
            binding.ivSelect.isSelected = (position == selectedPosition)
        }
    }

    interface OnItemSelectListener {
        fun onItemSelect(identified: String,mpaasId : String,name:String)
    }
}
