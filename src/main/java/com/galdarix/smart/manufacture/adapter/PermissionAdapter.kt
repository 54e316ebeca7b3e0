/*
 * Lists user permissions with a name, a description and an allowed or not-allowed state, and
 * records which row was tapped. A tap stores that row's bound position in selectedPosition and
 * then calls onItemSelect. That call carries no argument, so the listener must read
 * selectedPosition from the adapter to learn which row was chosen.
 */
package com.galdarix.smart.manufacture.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ItemApplicationAccessBinding
import com.galdarix.smart.manufacture.entity.UserPermissionBean

class PermissionAdapter
    : CommonRecyclerViewAdapter<PermissionAdapter.Itemholder, UserPermissionBean>() {

    interface OnItemSelectListener {
        fun onItemSelect()
    }

    // -1 means no row has been tapped yet. Within this class it changes only in the click handler.
    var selectedPosition: Int = -1
    var listener: OnItemSelectListener? = null

    inner class Itemholder(private val binding: ItemApplicationAccessBinding)
        : RecyclerView.ViewHolder(binding.root) {

        private var permission: UserPermissionBean? = null
        /**
         * Captured at bind time; this is the value a later tap reports.
         */
        private var position: Int = 0

        init {
            binding.container.setOnClickListener {
                // Ignores taps before the row is bound, or when it was bound with a null item.
                if (null == permission) {
                    return@setOnClickListener
                }

                selectedPosition = position
                if (null != listener) {
                    listener!!.onItemSelect()
                }
            }
        }

        fun bindItem(item: UserPermissionBean?, itemPos: Int) {
            permission = item
            position = itemPos
            binding.tvCam.text = item?.permissionName
            binding.tvCamtip.text = item?.desc

            // A null item counts as not allowed. The arrow shows only on rows that are not
            // allowed.
            if (null != item && item.isAllow) {
                binding.tvDcam.setText(R.string.allow)
                binding.ivArrow.visibility = View.GONE
            } else {
                binding.tvDcam.setText(R.string.not_allow)
                binding.ivArrow.visibility = View.VISIBLE
            }

            // The last row hides its bottom divider so that no line trails the list.
            if (itemPos == itemCount - 1) {
                binding.bottomDivider.visibility = View.GONE
            } else {
                binding.bottomDivider.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Itemholder {
        val rec = ItemApplicationAccessBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        return Itemholder(rec)
    }

    override fun onBindViewHolder(holder: Itemholder, position: Int) {
        holder.bindItem(items!!.get(position), position)
    }
}
