/*
 * Lists sales organisations as a column of tappable rows that together look like one rounded white
 * card, and reports the tapped organisation through listener. ItemHolder is an inner class so that
 * it can read the adapter's listener and itemCount.
 */
package com.galdarix.smart.manufacture.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.R
import com.galdarix.smart.manufacture.databinding.ItemMyAccessSaleTypeBinding
import com.galdarix.smart.manufacture.entity.MyAccessSaleTypeBean

class MyAccessSaleTypeAdapter
    : CommonRecyclerViewAdapter<MyAccessSaleTypeAdapter.ItemHolder, MyAccessSaleTypeBean>() {

    var listener: OnSaleClickListener? = null

    interface OnSaleClickListener {
        fun onSaleClick(item: MyAccessSaleTypeBean)
    }

    inner class ItemHolder(private val binding: ItemMyAccessSaleTypeBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Refreshed on every bind. The click handler, set once in init, reads it at click time, so
         * a recycled row reports the item it currently shows; taps before the first bind, or with
         * no listener set, do nothing.
         */
        private var bean: MyAccessSaleTypeBean? = null

        init {
            binding.rootLayout.setOnClickListener(View.OnClickListener {
                if (null != bean && null != listener) {
                    listener!!.onSaleClick(bean!!)
                }
            })
        }

        fun bindItem(item: MyAccessSaleTypeBean?, itemPos: Int) {
            bean = item
            binding.titleTextView.text = item?.salesOrgName  //销售组织名称
            // Corners follow position. With 3 rows, row 0 gets top corners, row 1 plain white and
            // row 2 bottom corners; a lone row gets all four corners.
            if (0 == itemPos) {
                if (itemCount <= 1) {
                    binding.rootLayout.setBackgroundResource(R.drawable.rrect_radius6dp_white_bg)
                } else {
                    binding.rootLayout.setBackgroundResource(R.drawable.top_rrect_radius6dp_white_bg)
                }
            } else if (itemPos == itemCount - 1) {
                binding.rootLayout.setBackgroundResource(R.drawable.bottom_rrect_radius6dp_white_bg)
            } else {
                // The plain white colour comes from this module's resources, while the rounded
                // drawables above come from mainlib.
                binding.rootLayout.setBackgroundResource(com.galdarix.smart.manufacture.R.color.white)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding: ItemMyAccessSaleTypeBinding = ItemMyAccessSaleTypeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bindItem(items!!.get(position), position)
    }
}
