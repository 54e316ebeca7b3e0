/*
 * Shows a tree of regions as nested lists: each row holds a child RecyclerView driven by its own
 * instance of this same adapter, so every level of children renders the same way. Each holder
 * keeps the bound bean. The bean also stores the expand state, so the state survives view
 * recycling. Selection flows both ways. A row click pushes the new state down into the bean's
 * children. A change reported by a child row is merged into the parent bean and then forwarded to
 * this adapter's own listener. That way a change climbs one level at a time until it reaches the
 * outermost listener.
 */
package com.galdarix.smart.manufacture.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.baselib.R
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.adapter.listener.OnApplyDataAccessBranchItemSelectStatusChangedListener
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessItemBinding
import com.galdarix.smart.manufacture.entity.ApplyDataAccessRegionBean

class ApplyDataAccessRegionAdapter :
    CommonRecyclerViewAdapter<ApplyDataAccessRegionAdapter.ItemHolder, ApplyDataAccessRegionBean>() {

    /**
     * The parent row's holder sets this on its nested adapter, which is how child-row changes
     * reach the parent bean.
     */
    var listener: OnApplyDataAccessBranchItemSelectStatusChangedListener<ApplyDataAccessRegionBean>? =
        null

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Assumes items is non-null whenever a row is bound; the !! throws otherwise.
        holder.bind(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
            parent.context,
            ItemApplyDataAccessItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class ItemHolder(context: Context, private val binding: ItemApplyDataAccessItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Nested adapter for the bean's children, created once per holder and given a new item
         * list on every bind.
         */
        private val adapter: ApplyDataAccessRegionAdapter

        private var itemDecoration: LinearItemDecoration? = null

        private var bean: ApplyDataAccessRegionBean? = null

        init {
            binding.includeChildren.rvChildern.layoutManager = LinearLayoutManager(context)
            // init runs once per holder, so the divider decoration is inserted at index 0 of the
            // nested list exactly once.
            if (itemDecoration == null) {
                itemDecoration = LinearItemDecoration.Builder(context)
                    .setEdgeColor(com.galdarix.smart.manufacture.R.color.color_EBECEE)
                    .setDividerHeight(R.dimen.dp_1)
                    .setPaddingLeft(R.dimen.dp_16)
                    .build()
                binding.includeChildren.rvChildern.addItemDecoration(
                    itemDecoration!!,
                    0
                )
            }
            adapter = ApplyDataAccessRegionAdapter()
            binding.includeChildren.rvChildern.adapter = adapter

            // Toggling only happens when the bean has a non-empty child list. isExpand is written
            // to the bean so that bind can restore the arrow and content visibility for a recycled
            // row.
            binding.ivExpend.setOnClickListener {
                bean?.let {
                    it.children?.let {
                        if (it.isNotEmpty()) {
                            if (binding.ivExpend.isSelected) {
                                binding.ivExpend.isSelected = false
                                bean!!.isExpand = false
                                binding.includeChildren.contentLayout.visibility = View.GONE
                            } else {
                                binding.ivExpend.isSelected = true
                                bean!!.isExpand = true
                                binding.includeChildren.contentLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // Merges a child's new status into this bean. Status 1 adds the child, and this row
            // becomes selected only if its own aggregate status is then 1. Status 2 records a
            // partial child and status 3 removes it, and both clear this row's selection. Other
            // values change nothing but still refresh the icon and notify upward.
            adapter.listener = OnApplyDataAccessBranchItemSelectStatusChangedListener {
                if (bean == null) {
                    return@OnApplyDataAccessBranchItemSelectStatusChangedListener
                }
                when (it.selectStaus()) {
                    1 -> {
                        bean!!.addApplyItem(it)
                        bean!!.isSelected =
                            if (bean!!.selectStaus() == 1) true else false
                    }
                    2 -> {
                        bean!!.isSelected = false
                        bean!!.addPartApplyItem(it)
                    }
                    3 -> {
                        bean!!.isSelected = false
                        bean!!.removeApplyItem(it)
                    }
                }
                setStatusIcon(binding.ivSelectStatus, bean!!.selectStaus())
                // Forwarding to the outer adapter's listener lets the grandparent row repeat the
                // same merge.
                if (this@ApplyDataAccessRegionAdapter.listener != null) {
                    this@ApplyDataAccessRegionAdapter.listener!!.onApplyDataAccessBranchItemSelectStatusChanged(
                        bean!!
                    )
                }
            }

            // Flips the whole row's selection and pushes it into the children before redrawing
            // this row's icon from the recomputed status.
            binding.layout.setOnClickListener {
                if (bean == null) {
                    return@setOnClickListener
                }
                bean!!.isSelected = !bean!!.isSelected
                bean!!.changeChildSelectStatus()
                setStatusIcon(binding.ivSelectStatus, bean!!.selectStaus())
                if (this@ApplyDataAccessRegionAdapter.listener != null) {
                    // Both branches send the same bean, so the listener receives the row whether
                    // it was just selected or deselected.
                    if (bean!!.isSelected) {
                        this@ApplyDataAccessRegionAdapter.listener!!.onApplyDataAccessBranchItemSelectStatusChanged(
                            bean!!
                        )
                    } else {
                        this@ApplyDataAccessRegionAdapter.listener!!.onApplyDataAccessBranchItemSelectStatusChanged(
                            bean!!
                        )
                    }
                }
                // Hands the children to the nested adapter again after changeChildSelectStatus
                // altered them.
                adapter.items = bean!!.children
            }
        }

        /**
         * Null and 3 both show the empty grey frame. Any value other than 1, 2 or 3 leaves the
         * previous image in place.
         */
        private fun setStatusIcon(ivSelectStatus: ImageView, status: Int?) {
            if (status == null) {
                ivSelectStatus.setImageResource(com.galdarix.mainlib.R.drawable.rrect_radius2dp_grey99_frame_bg)
                return
            }
            when (status) {
                1 -> {
                    ivSelectStatus.setImageResource(com.galdarix.smart.manufacture.R.drawable.ic_apply_data_access_select_all)
                }
                2 -> {
                    ivSelectStatus.setImageResource(com.galdarix.smart.manufacture.R.drawable.ic_apply_data_access_select_part)
                }
                3 -> {
                    ivSelectStatus.setImageResource(com.galdarix.mainlib.R.drawable.rrect_radius2dp_grey99_frame_bg)
                }
            }
        }

        fun bind(applyDataAccessRegionBean: ApplyDataAccessRegionBean?) {
            bean = applyDataAccessRegionBean
            adapter.items = applyDataAccessRegionBean?.children
            binding.tvTitle.text = bean?.label
            // A null child list hides the arrow and the content. An empty but non-null list still
            // shows the arrow, although the click handler ignores it.
            if (bean?.children != null) {
                binding.ivExpend.visibility = View.VISIBLE
                if (bean!!.isExpand) {
                    binding.ivExpend.isSelected = true
                    binding.includeChildren.contentLayout.visibility = View.VISIBLE
                } else {
                    binding.ivExpend.isSelected = false
                    binding.includeChildren.contentLayout.visibility = View.GONE
                }
            } else {
                binding.ivExpend.visibility = View.GONE
                binding.ivExpend.isSelected = false
                binding.includeChildren.contentLayout.visibility = View.GONE
            }
            // The icon is taken from the bean's computed status, not from isSelected directly.
            setStatusIcon(binding.ivSelectStatus, applyDataAccessRegionBean?.selectStaus())
        }
    }
}
