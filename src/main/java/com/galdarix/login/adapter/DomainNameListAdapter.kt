/*
 * Lists DomainNameBean entries, each showing a name and a flag image loaded with Glide, and
 * forwards each tap to an optional listener. Holders come from one row layout. bind stores the
 * bean for the click handler and sets the text, image and bottom divider. The click handler checks
 * only that a bean is present, with no comparison against earlier taps.
 */
package com.galdarix.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.login.bean.DomainNameBean
import com.galdarix.login.databinding.ItemDomainNameListBinding
import com.galdarix.mainlib.utils.GlideOptions

/**
 * @Description 下拉列表适配器
 **/
class DomainNameListAdapter :
    CommonRecyclerViewAdapter<DomainNameListAdapter.ItemHolder, DomainNameBean>() {
    private var selectedPosition=-1
    var onItemSelectListener: OnItemSelectListener? = null
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Fails with an exception if the base adapter's items list is still null when a row is
        // bound.
        holder.bind(items!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding =
            ItemDomainNameListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    /**
     * @Description 内部类
     **/
    inner class ItemHolder(lanItemBinding: ItemDomainNameListBinding) :
        RecyclerView.ViewHolder(lanItemBinding.root) {
        private val binding = lanItemBinding
        /**
         * Bean from the latest bind, read by the click handler. It is null before any bind or when
         * the row was bound with null.
         */
        private var bean: DomainNameBean? = null

        init {
            // Registered once per holder and reused across rebinds, so it always sees the current
            // bean.
            binding.rlLan.setOnClickListener {
                onItemClick(this@ItemHolder, this@DomainNameListAdapter, it)
            }
        }

        /**
         * @Description 选择处理
         **/
        private fun onItemClick(
            holder: ItemHolder,
            adapter: DomainNameListAdapter,
            v: View,
        ) {
            // Drops taps on rows bound with null, so the listener only receives non-null beans.
            if (holder.bean == null) {
                return
            }
            // Nothing is compared with the previous tap, so tapping the same row twice calls the
            // listener twice.
            if (adapter.onItemSelectListener != null) {
                adapter.onItemSelectListener!!.onItemSelect(holder.bean!!)
            }
        }

        fun bind(domainNameBean: DomainNameBean?, position: Int) {
            bean = domainNameBean
            binding.tvLan.text = domainNameBean?.localName
            // Glide.with(view) ties the load to that view's lifecycle. Loading into ivCountry
            // replaces any request still pending from this holder's earlier bind, so a recycled
            // row does not show a stale flag.
            Glide.with(binding.ivCountry).load(domainNameBean?.countryFlag).apply(
                GlideOptions.defaultOptions()).into(binding.ivCountry)
            // With 5 items, only position 4 hides its divider. Setting both states clears what a
            // reused holder had before.
            if (position == itemCount - 1) {
                binding.bottomDivider.visibility = View.GONE
            } else {
                binding.bottomDivider.visibility = View.VISIBLE
            }
        }
    }

    interface OnItemSelectListener {
        fun onItemSelect(domainNameBean: DomainNameBean)
    }
}
