/*
 * Shows a tree of brand rows in a RecyclerView, where each row holds its own nested
 * ApplyDataAccessBrandAdapter for its children, so the same adapter class draws every level.
 * Expanding a row either toggles children that are already loaded or asks expandBranchListener to
 * fetch them by the brand id, and the result is added through onBranchsLoaded. Selection flows
 * both ways: tapping a row flips the brand and its children, while a child's change arrives
 * through the child adapter's selectStatusListener and is folded into the parent bean. After
 * either path the row redraws its tri-state icon and reports the parent bean through its own
 * selectStatusListener, so the change climbs the tree one level at a time.
 */
package com.galdarix.smart.manufacture.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.smart.manufacture.R
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.adapter.listener.OnApplyDataAccessBranchItemSelectStatusChangedListener
import com.galdarix.smart.manufacture.adapter.listener.OnBrandBranchResponseListener
import com.galdarix.smart.manufacture.adapter.listener.OnBrandExpandBranchListener
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessItemBinding
import com.galdarix.smart.manufacture.entity.ApplyDataAccessBrandBean

/**
 *
 * 申请数据接入-品牌adapter
 *
 * **/
class ApplyDataAccessBrandAdapter :
    CommonRecyclerViewAdapter<ApplyDataAccessBrandAdapter.ItemHolder, ApplyDataAccessBrandBean>() {

    // 选中状态改变的监听
    var selectStatusListener: OnApplyDataAccessBranchItemSelectStatusChangedListener<ApplyDataAccessBrandBean>? =
        null

    // 展开分支监听
    var expandBranchListener: OnBrandExpandBranchListener? = null

    /**
     * Rows are drawn straight from the bean at this position, and expansion and selection state
     * live on the bean, so a recycled holder gets that state back in bindBean.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bindBean(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemBinding = ItemApplyDataAccessItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemHolder(parent.context, itemBinding)
    }


    /**
     * Holds one brand row plus a nested list for its children; the holder is rebound to other
     * beans as rows scroll, so replies to a fetch must check which bean is current.
     */
    inner class ItemHolder(context: Context, itemBinding: ItemApplyDataAccessItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val binding: ItemApplyDataAccessItemBinding
        private val childAdapter: ApplyDataAccessBrandAdapter
        private var brand: ApplyDataAccessBrandBean? = null
        private var itemDecoration: LinearItemDecoration? = null
        private val branchResponseListener: OnBrandBranchResponseListener =
            OnBrandBranchResponseListener { branchs -> this@ItemHolder.onBranchsLoaded(branchs) }

        init {
            binding = itemBinding
            // A fresh adapter per holder gives each row its own child list; its listeners are set
            // here once and reused for every bean this holder later shows.
            childAdapter = ApplyDataAccessBrandAdapter()
            // 子项
            childAdapter.expandBranchListener = expandBranchListener

            val layoutManager = LinearLayoutManager(context)
            binding.includeChildren.rvChildern.layoutManager = layoutManager

            if (itemDecoration == null) {
                itemDecoration = LinearItemDecoration.Builder(context)
                    .setEdgeColor(R.color.color_EBECEE)
                    .setDividerHeight(com.galdarix.baselib.R.dimen.dp_1)
                    .setPaddingLeft(com.galdarix.baselib.R.dimen.dp_16)
                    .build()
                // Index 0 places this divider first among the nested list's decorations.
                binding.includeChildren.rvChildern.addItemDecoration(itemDecoration!!, 0)
            }
            binding.includeChildren.rvChildern.adapter = childAdapter

            binding.ivExpend.setOnClickListener { view -> toggleExpand(view) }

            // When a child row changes selection, the child adapter calls back here with that
            // child so this row can recompute its own state; this is the link that carries a
            // change up the tree.
            childAdapter.selectStatusListener =
                OnApplyDataAccessBranchItemSelectStatusChangedListener { bean ->
                    this@ItemHolder.applySelection(
                        bean
                    )
                }

            binding.layout.setOnClickListener { view -> toggleSelect(view) }
        }

        /**
         * 设置展开状态
         */
        private fun toggleExpand(view: View) {
            if (brand == null) {
                return
            }

            // Example: a brand with 3 loaded children just flips between shown and hidden; one
            // whose children are null or empty but isHaveChildren is true starts a fetch instead,
            // and one with neither does nothing.
            val branchs = brand!!.children
            if (branchs != null && !branchs.isEmpty()) {
                // The arrow's selected flag doubles as the expanded state on screen, and the
                // bean's isExpand is kept in step so bindBean can restore it after recycling.
                if (binding.ivExpend.isSelected) {
                    binding.ivExpend.isSelected = false
                    brand!!.isExpand = false
                    binding.includeChildren.contentLayout.visibility = View.GONE
                } else {
                    binding.ivExpend.isSelected = true
                    brand!!.isExpand = true
                    binding.includeChildren.contentLayout.visibility = View.VISIBLE
                }
            } else if (brand!!.isHaveChildren()) {
                // Captured so the reply can tell whether this holder still shows the same bean
                // when the fetch completes.
                val requested = brand!!
                expandBranchListener!!.onBrandExpandBranch(requested.id, OnBrandBranchResponseListener { branchs ->
                    if (requested === brand) {
                        onBranchsLoaded(branchs)
                    } else {
                        // The holder was rebound meanwhile, so the branches are stored on the
                        // requesting bean and it is marked expanded without touching this row's
                        // views, which now belong to another bean.
                        requested.addBranchs(branchs)
                        requested.isExpand = true
                    }
                })
            }
        }

        /**
         * 应用选中
         */
        private fun applySelection(bean: ApplyDataAccessBrandBean) {
            if (brand == null) {
                return
            }

            // The child's state: 1 fully selected, 2 partly selected, 3 not selected, the same
            // codes updateSelectIcon draws.
            when (bean.selectStaus()) {
                1 -> {
                    brand!!.addApplyItem(bean)
                    // Set after addApplyItem because the parent's status is recomputed from its
                    // recorded items; the parent becomes selected only if that status, with this
                    // child counted, comes out as 1.
                    brand!!.isSelected = brand!!.selectStaus() == 1
                }

                2 -> {
                    // A partly selected child means the parent cannot be fully selected, so its
                    // flag is cleared before the child is recorded as partial.
                    brand!!.isSelected = false
                    brand!!.addPartApplyItem(bean)
                }

                3 -> {
                    brand!!.isSelected = false
                    brand!!.removeApplyItem(bean)
                }

                else -> {}
            }

            // 更新界面
            updateSelectIcon(binding.ivSelectStatus, brand!!.selectStaus())

            // 回调选中状态
            if (selectStatusListener != null) {
                // Reports this row's bean, not the child, so the listener one level up repeats the
                // same recomputation for its own bean.
                selectStatusListener!!.onApplyDataAccessBranchItemSelectStatusChanged(brand!!)
            }
        }

        /**
         * 设置选择
         */
        private fun toggleSelect(view: View) {
            if (brand == null) {
                return
            }

            // 自身选中状态
            brand!!.isSelected = !brand!!.isSelected
            // 所有子类选中状态
            brand!!.changeChildSelectStatus()

            // 更新界面
            updateSelectIcon(binding.ivSelectStatus, brand!!.selectStaus())
            // 回调选中状态
            if (selectStatusListener != null) {
                // The upward report goes out before the children are handed back to the child
                // adapter below.
                selectStatusListener!!.onApplyDataAccessBranchItemSelectStatusChanged(brand!!)
            }

            // 子项根据父类选中状态设置
            childAdapter.setItems(brand!!.children)
        }

        /**
         * 加载到分支
         */
        private fun onBranchsLoaded(branchs: List<ApplyDataAccessBrandBean>) {
            if (brand == null) {
                return
            }

            // A completed fetch always opens the row, matching the expand branch of toggleExpand.
            binding.ivExpend.isSelected = true
            brand!!.isExpand = true
            binding.includeChildren.contentLayout.visibility = View.VISIBLE

            // 添加子类品牌
            brand!!.addBranchs(branchs)
            // Gives the child adapter the bean's children after the fetched branches are added, so
            // they appear in the nested list.
            childAdapter.setItems(brand!!.children)
        }

        /**
         * Null and 3 both show the empty frame, 2 the partial icon and 1 the full icon; any other
         * value leaves the current image unchanged.
         */
        private fun updateSelectIcon(ivSelectStatus: ImageView, status: Int?) {
            if (status == null) {
                ivSelectStatus.setImageResource(com.galdarix.mainlib.R.drawable.rrect_radius2dp_grey99_frame_bg)
                return
            }
            if (status == 3) {
                ivSelectStatus.setImageResource(com.galdarix.mainlib.R.drawable.rrect_radius2dp_grey99_frame_bg)
            } else if (status == 2) {
                ivSelectStatus.setImageResource(R.drawable.ic_apply_data_access_select_part)
            } else if (status == 1) {
                ivSelectStatus.setImageResource(R.drawable.ic_apply_data_access_select_all)
            }
        }

        /**
         * Each view is set from the bean on every call, so nothing from the bean this holder
         * showed before carries over; a null bean gives an empty title, a hidden arrow and the
         * empty-frame icon.
         */
        fun bindBean(applyDataAccessBrandBean: ApplyDataAccessBrandBean?) {
            this.brand = applyDataAccessBrandBean

            childAdapter.setItems(applyDataAccessBrandBean?.children)

            binding.tvTitle.text = applyDataAccessBrandBean?.label ?: ""

            // Children still null means nothing is loaded, so the nested area stays hidden; once
            // loaded, the bean's isExpand decides.
            if (applyDataAccessBrandBean == null || applyDataAccessBrandBean.children == null) {
                binding.ivExpend.visibility = View.GONE
                binding.ivExpend.isSelected = false
                binding.includeChildren.contentLayout.visibility = View.GONE
            } else {
                binding.ivExpend.visibility = View.VISIBLE
                if (applyDataAccessBrandBean.isExpand) {
                    binding.ivExpend.isSelected = true
                    binding.includeChildren.contentLayout.visibility = View.VISIBLE
                } else {
                    binding.ivExpend.isSelected = false
                    binding.includeChildren.contentLayout.visibility = View.GONE
                }
            }

            // Arrow visibility is finally decided by isHaveChildren, overriding the step above: a
            // bean with children null but isHaveChildren true shows the arrow with its content
            // hidden, and tapping it starts a fetch.
            if (applyDataAccessBrandBean != null && applyDataAccessBrandBean.isHaveChildren) {
                binding.ivExpend.visibility = View.VISIBLE
            } else {
                binding.ivExpend.visibility = View.GONE
            }

            updateSelectIcon(binding.ivSelectStatus, applyDataAccessBrandBean?.selectStaus())
        }
    }

}
