/*
 * Renders the flattened access list built by MyAccessAdapter, choosing a row layout from each
 * element's viewType. Type 2 gives a label row with a top divider, type 1 gives an entry row with
 * a title and start time, and any other value gives a bare empty View. getItemViewType reads the
 * type, onCreateViewHolder inflates the matching holder, and onBindViewHolder binds by the
 * holder's class, so the empty holder is never bound.
 */
package com.galdarix.smart.manufacture.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.utils.ConvertTime
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ItemMyAccessItemBinding
import com.galdarix.smart.manufacture.databinding.ItemMyAccessLabelBinding
import com.galdarix.smart.manufacture.entity.MyAccessShowBean

class MyAccessItemAdapter : CommonRecyclerViewAdapter<RecyclerView.ViewHolder, MyAccessShowBean>() {

    class ItemHolder(private val context: Context, private var binding: ItemMyAccessItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: MyAccessShowBean?) {
            binding.branchTextView.text = item?.title
            // Formats the entry's time with ConvertTime.TIME_PATTERN and inserts the result into
            // the txt_from_str template.
            binding.startTimeTextView.text = context.resources.getString(
                    R.string.txt_from_str, ConvertTime.formatTime(item?.time, ConvertTime.TIME_PATTERN)
            )
        }
    }

    class LableHolder(private val binding: ItemMyAccessLabelBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: MyAccessShowBean?, itemPos: Int) {
            binding.titleTextView.text = item?.label
            // The first row of the nested list has no divider above it, so a card that opens with
            // a label shows no line at its top; later labels keep the divider that separates them
            // from the previous group.
            if (itemPos == 0) {
                binding.topDivider.visibility = View.GONE
            } else {
                binding.topDivider.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 0 is the fallback type, returned when the list is unset or empty, when the position is
        // past its end, or when the element is null; it maps to the empty view in
        // onCreateViewHolder.
        var res = 0
        if (null == items || items!!.size <= 0) {
            return res
        }

        if (position < items!!.size && null != items!![position]) {
            res = items!![position].viewType
        }
        return res
    }

    // 1: access item, 2: category label, anything else: empty view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                val binding = ItemMyAccessLabelBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
                LableHolder(binding)
            }
            1 -> {
                val binding = ItemMyAccessItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
                ItemHolder(parent.context, binding)
            }
            else -> {
                object : RecyclerView.ViewHolder(View(parent.context)) {

                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class, not by viewType, so a holder from the else branch matches
        // neither check and stays blank.
        if (holder is ItemHolder) {
            holder.bindItem(items!![position])
        } else if (holder is LableHolder) {
            holder.bindItem(items!![position], position)
        }
    }
}
