/*
 * Draws dealer records as an expandable tree in which every row hosts a nested adapter of the same
 * class for its children. Selecting a row toggles it, applies the choice to its children and
 * reports the row upward. A nested row's change updates the parent's apply record and icon and
 * then reaches the parent adapter's listener, so notices climb level by level to the top-level
 * owner. The open or closed state is stored on each record and reapplied in bind.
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
import com.galdarix.smart.manufacture.entity.ApplyDataAccessDealerRecordBean

/**
 * 申请数据权限的经销商
 */
class ApplyDataAccessDealerAdapter :
    CommonRecyclerViewAdapter<ApplyDataAccessDealerAdapter.ItemHolder, ApplyDataAccessDealerRecordBean>() {

    /**
     * Receives the record whose selection changed at this level; set by the owning screen on the
     * root adapter and by each holder on its nested one.
     */
    var listener: OnApplyDataAccessBranchItemSelectStatusChangedListener<ApplyDataAccessDealerRecordBean>? =
        null

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Needs items assigned first; a null list throws.
        holder.bind(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemApplyDataAccessItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemHolder(parent.context, binding)
    }

    /**
     * Inner class, so its handlers can call the outer adapter's listener.
     */
    inner class ItemHolder(context: Context, itemBinding: ItemApplyDataAccessItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Record shown by this holder; while null, taps are ignored.
         */
        private var item: ApplyDataAccessDealerRecordBean? = null
        private val binding = itemBinding
        /**
         * Nested adapter for this row's children, created once per holder and refilled on each
         * bind.
         */
        private val adapter = ApplyDataAccessDealerAdapter()
        private var itemDecoration: LinearItemDecoration? = null

        init {
            val lm = LinearLayoutManager(context)
            binding.includeChildren.rvChildern.layoutManager = lm
            itemDecoration?.let {
                binding.includeChildren.rvChildern.removeItemDecoration(it)
            } ?: run {
                // Builds the thin left-padded divider used between child rows; the !! below
                // depends on it being set here.
                itemDecoration = LinearItemDecoration.Builder(context)
                    .setEdgeColor(com.galdarix.smart.manufacture.R.color.color_EBECEE)
                    .setDividerHeight(R.dimen.dp_1)
                    .setPaddingLeft(R.dimen.dp_16)
                    .build()
            }
            binding.includeChildren.rvChildern.addItemDecoration(itemDecoration!!)
            binding.includeChildren.rvChildern.adapter = adapter
            // Opens or closes the child area only when children exist and the list is non-empty.
            binding.ivExpend.setOnClickListener {
                item?.let { data ->
                    data.children?.let {
                        if (it.isNotEmpty()) {
                            if (binding.ivExpend.isSelected) {
                                binding.ivExpend.isSelected = false
                                // Kept on the record so the state survives scrolling and
                                // rebinding.
                                item?.isExpand = false
                                binding.includeChildren.contentLayout.visibility = View.GONE
                            } else {
                                binding.ivExpend.isSelected = true
                                item?.isExpand = true
                                binding.includeChildren.contentLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            // Handles a change from one of this row's children, where data is the child and item
            // is this record.
            adapter.listener =
                OnApplyDataAccessBranchItemSelectStatusChangedListener<ApplyDataAccessDealerRecordBean> { data ->
                    item?.run {
                        // A child reporting 1 is added to the full-apply set, and this record is
                        // selected only if its own status becomes 1. A 2 clears the flag and
                        // records a partial child. A 3 clears the flag and drops the child. Other
                        // values skip the record update but still refresh the icon and report
                        // upward.
                        when (data.selectStaus()) {
                            1 -> {
                                addApplyItem(data)
                                isSelected = selectStaus() == 1
                            }
                            2 -> {
                                isSelected = false
                                addPartApplyItem(data)
                            }
                            3 -> {
                                isSelected = false
                                removeApplyItem(data)
                            }
                        }
                        updateStatusIcon(binding.ivSelectStatus, selectStaus())
                        // Reports this record, not the child, so each level sees its own direct
                        // child.
                        this@ApplyDataAccessDealerAdapter.listener?.onApplyDataAccessBranchItemSelectStatusChanged(
                            this
                        )
                    }
                }
            // Flips this record's selection, lets it update its children, then draws the icon from
            // the status that results.
            binding.layout.setOnClickListener {
                item?.let {
                    it.isSelected = !it.isSelected
                    it.changeChildSelectStatus()
                    updateStatusIcon(binding.ivSelectStatus, it.selectStaus())
                    // The listener hears every toggle, whether the record was selected or cleared.
                    this@ApplyDataAccessDealerAdapter.listener?.let { listener ->
                        if (it.isSelected) {
                            listener.onApplyDataAccessBranchItemSelectStatusChanged(it)
                        } else {
                            listener.onApplyDataAccessBranchItemSelectStatusChanged(it)
                        }
                    }
                    // Refills the nested adapter so child rows show their updated states.
                    adapter.setItems(it.children)
                }
            }
        }

        /**
         * Status 1 gives the select-all image and 2 the partial one; 3 or null give the grey
         * frame, and other values keep the current image.
         */
        private fun updateStatusIcon(ivSelectStatus: ImageView, status: Int?) {
            status?.let {
                when (it) {
                    3 -> {
                        ivSelectStatus.setImageResource(com.galdarix.mainlib.R.drawable.rrect_radius2dp_grey99_frame_bg)
                    }
                    2 -> {
                        ivSelectStatus.setImageResource(com.galdarix.smart.manufacture.R.drawable.ic_apply_data_access_select_part)
                    }
                    1 -> {
                        ivSelectStatus.setImageResource(com.galdarix.smart.manufacture.R.drawable.ic_apply_data_access_select_all)
                    }
                }
            } ?: run {
                ivSelectStatus.setImageResource(com.galdarix.mainlib.R.drawable.rrect_radius2dp_grey99_frame_bg)
            }
        }

        /**
         * Every bind resets the title, arrow, child area and icon, since the holder may carry
         * another record's view state.
         */
        fun bind(applyDataAccessDealerRecordBean: ApplyDataAccessDealerRecordBean?) {
            item = applyDataAccessDealerRecordBean
            adapter.setItems(applyDataAccessDealerRecordBean?.children)
            // The title comes from the dealer's customer name.
            binding.tvTitle.text = applyDataAccessDealerRecordBean?.customerName
            // Any non-null child list, even an empty one, shows the arrow, and isExpand decides
            // whether the child area opens.
            if (applyDataAccessDealerRecordBean?.children != null) {
                binding.ivExpend.visibility = View.VISIBLE
                if (applyDataAccessDealerRecordBean.isExpand) {
                    binding.ivExpend.isSelected = true
                    binding.includeChildren.contentLayout.visibility = View.VISIBLE
                } else {
                    binding.ivExpend.isSelected = false
                    binding.includeChildren.contentLayout.visibility = View.GONE
                }
            } else {
                // With no child list, the arrow and child area are hidden.
                binding.ivExpend.visibility = View.GONE
                binding.ivExpend.isSelected = false
                binding.includeChildren.contentLayout.visibility = View.GONE
            }
            // A null record yields the grey frame icon.
            updateStatusIcon(binding.ivSelectStatus, applyDataAccessDealerRecordBean?.selectStaus())
        }
    }
}
