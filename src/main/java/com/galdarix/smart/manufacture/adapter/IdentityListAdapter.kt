/*
 * Lists identities by name in a RecyclerView and draws a divider under every row except the last.
 */
package com.galdarix.smart.manufacture.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.smart.manufacture.databinding.ItemIdentityListBinding
import com.galdarix.smart.manufacture.entity.IdentityListBean

class IdentityListAdapter :
    CommonRecyclerViewAdapter<IdentityListAdapter.ItemHolder, IdentityListBean>() {
    private var selectedPosition = -1

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Items must be non-null whenever a row is bound.
        holder.bindIdentity(items!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemBinding =
            ItemIdentityListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(itemBinding)
    }

    inner class ItemHolder(itemIdentityListBinding: ItemIdentityListBinding) :
        RecyclerView.ViewHolder(
            itemIdentityListBinding.root
        ) {
        private val binding: ItemIdentityListBinding

        init {
            binding = itemIdentityListBinding
        }

        fun bindIdentity(localLanguage: IdentityListBean?, position: Int) {
            binding.tvLan.setText(localLanguage?.identityName)
            // As an inner class the holder can read itemCount to hide the last divider; with 3
            // items only position 2 has none.
            if (position == itemCount - 1) {
                binding.bottomDivider.visibility = View.GONE
            } else {
                binding.bottomDivider.visibility = View.VISIBLE
            }
        }
    }

}
