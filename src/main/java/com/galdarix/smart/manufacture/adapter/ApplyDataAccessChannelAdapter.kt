/*
 * Draws a tree of channel entries. Each row owns a nested adapter of the same type for its
 * children, so deeper levels are drawn by recursion. Tapping a row toggles its selection and
 * applies it to its children. A child's change comes back through the nested adapter's listener,
 * updates this row's record and icon, and is passed to this adapter's own listener, climbing the
 * tree one level at a time. Expansion is kept on the bean so a recycled holder can restore it.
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
import com.galdarix.smart.manufacture.entity.ApplyDataAccessChannelBean

/**
 * 申请数据权限的渠道
 */
class ApplyDataAccessChannelAdapter :
    CommonRecyclerViewAdapter<ApplyDataAccessChannelAdapter.ItemHolder, ApplyDataAccessChannelBean>() {

    /**
     * Told which bean changed at this level; a parent row's holder sets it on its nested adapter,
     * and the top-level owner sets it on the root adapter.
     */
    var listener: OnApplyDataAccessBranchItemSelectStatusChangedListener<ApplyDataAccessChannelBean>? =
        null

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Requires the item list to be set; a null list throws here.
        holder.bind(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemApplyDataAccessItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemHolder(parent.context, binding)
    }

    /**
     * Declared inner so its handlers can reach the outer adapter's listener through
     * this@ApplyDataAccessChannelAdapter.
     */
    inner class ItemHolder(context: Context, itemBinding: ItemApplyDataAccessItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Null until the first bind, and while null every click handler does nothing.
         */
        private var item: ApplyDataAccessChannelBean? = null
        private val binding = itemBinding
        /**
         * One child adapter per holder, kept across binds; bind only swaps its items.
         */
        private val adapter = ApplyDataAccessChannelAdapter()
        private var itemDecoration: LinearItemDecoration? = null

        init {
            val lm = LinearLayoutManager(context)
            binding.includeChildren.rvChildern.layoutManager = lm
            // The builder branch creates the divider, which the !! on the add below relies on.
            itemDecoration?.let {
                binding.includeChildren.rvChildern.removeItemDecoration(it)
            } ?: run {
                itemDecoration = LinearItemDecoration.Builder(context)
                    .setEdgeColor(com.galdarix.smart.manufacture.R.color.color_EBECEE)
                    .setDividerHeight(R.dimen.dp_1)
                    .setPaddingLeft(R.dimen.dp_16)
                    .build()
            }
            binding.includeChildren.rvChildern.addItemDecoration(itemDecoration!!)
            binding.includeChildren.rvChildern.adapter = adapter
            // Expands only when the bean has at least one child. The arrow's selected state
            // mirrors isExpand.
            binding.ivExpend.setOnClickListener {
                item?.let { data ->
                    data.children?.let {
                        if (it.isNotEmpty()) {
                            if (binding.ivExpend.isSelected) {
                                binding.ivExpend.isSelected = false
                                // Written to the bean so bind can restore the open or closed state
                                // after recycling.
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
            // Runs when a child row changes. data is that child and item is this row's bean, which
            // is updated before the change goes up.
            adapter.listener =
                OnApplyDataAccessBranchItemSelectStatusChangedListener<ApplyDataAccessChannelBean> { data ->
                    item?.run {
                        // A child reporting 1 is recorded as fully applied, and this row counts as
                        // selected only if its own status then also comes out 1. A 2 records a
                        // partial child, a 3 removes it, and both clear the flag. Other values
                        // change no record but still refresh the icon and notify.
                        when (data.selectStaus()) {
                            1 -> {
                                addApplyItem(data)
                                isSelected = selectStaus() == 1
                            }
                            2 -> {
                                addPartApplyItem(data)
                                isSelected = false
                            }
                            3 -> {
                                removeApplyItem(data)
                                isSelected = false
                            }
                        }
                        updateStatusIcon(binding.ivSelectStatus, selectStaus())
                        // Passes this row's bean rather than the child, so the level above sees
                        // its own direct child.
                        this@ApplyDataAccessChannelAdapter.listener?.onApplyDataAccessBranchItemSelectStatusChanged(
                            this
                        )
                    }
                }
            // The row's own toggle is pushed down to its children before the icon is redrawn from
            // the resulting status.
            binding.layout.setOnClickListener {
                item?.let {
                    it.isSelected = !it.isSelected
                    it.changeChildSelectStatus()
                    updateStatusIcon(binding.ivSelectStatus, it.selectStaus())
                    this@ApplyDataAccessChannelAdapter.listener?.let { listener ->
                        if (it.isSelected) {
                            listener.onApplyDataAccessBranchItemSelectStatusChanged(it)
                        } else {
                            listener.onApplyDataAccessBranchItemSelectStatusChanged(it)
                        }
                    }
                    // Resetting the list makes the nested rows redraw with the states just
                    // changed.
                    adapter.setItems(it.children)
                }
            }
        }

        /**
         * A status of 1 shows the select-all image and 2 the partial image; 3 or null show the
         * grey frame, and any other value keeps the current image.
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
         * Resets all view state from the bean, because a recycled holder still shows a previous
         * row.
         */
        fun bind(applyDataAccessChannelBean: ApplyDataAccessChannelBean?) {
            item = applyDataAccessChannelBean
            adapter.setItems(applyDataAccessChannelBean?.children)
            binding.tvTitle.text = applyDataAccessChannelBean?.label
            // A non-null but empty child list still shows the arrow, though tapping it does
            // nothing.
            if (applyDataAccessChannelBean?.children != null) {
                binding.ivExpend.visibility = View.VISIBLE
                if (applyDataAccessChannelBean.isExpand) {
                    binding.ivExpend.isSelected = true
                    binding.includeChildren.contentLayout.visibility = View.VISIBLE
                } else {
                    binding.ivExpend.isSelected = false
                    binding.includeChildren.contentLayout.visibility = View.GONE
                }
            } else {
                // With no children, the arrow is hidden and the child area closed.
                binding.ivExpend.visibility = View.GONE
                binding.ivExpend.isSelected = false
                binding.includeChildren.contentLayout.visibility = View.GONE
            }
            updateStatusIcon(binding.ivSelectStatus, applyDataAccessChannelBean?.selectStaus())
        }
    }
}
