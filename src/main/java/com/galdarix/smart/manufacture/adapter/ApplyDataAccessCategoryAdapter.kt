/*
 * Draws the category tree the same way the brand list does, with each row owning a nested
 * ApplyDataAccessCategoryAdapter so one class draws every level. Tapping the arrow toggles loaded
 * children or asks expandBranchListener, if one is set, to load them by category id, and the reply
 * reaches onBranchsLoaded when the row still shows that category. A row tap flips the category and
 * its children, while a child's change comes back through the child adapter's selectStatusListener
 * and updates this category's recorded items. Each change redraws the tri-state icon and passes
 * the category to this adapter's selectStatusListener, moving the change one level up.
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
import com.galdarix.smart.manufacture.adapter.listener.OnCategoryBranchResponseListener
import com.galdarix.smart.manufacture.adapter.listener.OnCategoryExpandBranchListener
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessItemBinding
import com.galdarix.smart.manufacture.entity.ApplyDataAccessCategoryBean

/**
 *
 * 申请数据接入-品类adapter
 *
 * **/
class ApplyDataAccessCategoryAdapter :
    CommonRecyclerViewAdapter<ApplyDataAccessCategoryAdapter.ItemHolder, ApplyDataAccessCategoryBean>() {

    // 选中状态改变的监听
    var selectStatusListener: OnApplyDataAccessBranchItemSelectStatusChangedListener<ApplyDataAccessCategoryBean>? =
        null

    // 展开分支监听
    var expandBranchListener: OnCategoryExpandBranchListener? = null


    /**
     * Binds by position from items; the bean carries expansion and selection, so rebinding a
     * recycled holder gets both back.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bindBean(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemApplyDataAccessItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemHolder(parent.context, binding)
    }


    /**
     * One category row and its nested child list; because holders are reused for other beans, a
     * reply to a fetch compares the bean it was made for with the current one.
     */
    inner class ItemHolder(context: Context, itemBinding: ItemApplyDataAccessItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val binding: ItemApplyDataAccessItemBinding
        private val childAdapter: ApplyDataAccessCategoryAdapter
        private var category: ApplyDataAccessCategoryBean? = null
        private var itemDecoration: LinearItemDecoration? = null
        private val branchResponseListener: OnCategoryBranchResponseListener =
            OnCategoryBranchResponseListener { branchs -> this@ItemHolder.onBranchsLoaded(branchs) }

        init {
            binding = itemBinding

            // Each holder builds its own child adapter once, and the listeners below stay wired
            // for every bean bound later.
            childAdapter = ApplyDataAccessCategoryAdapter()
            val layoutManager = LinearLayoutManager(context)
            binding.includeChildren.rvChildern.setLayoutManager(layoutManager)

            if (itemDecoration == null) {
                itemDecoration = LinearItemDecoration.Builder(context)
                    .setEdgeColor(R.color.color_EBECEE)
                    .setDividerHeight(com.galdarix.baselib.R.dimen.dp_1)
                    .setPaddingLeft(com.galdarix.baselib.R.dimen.dp_16)
                    .build()
                // Added with no index, so it goes after any decorations already on the nested
                // list.
                binding.includeChildren.rvChildern.addItemDecoration(itemDecoration!!)
            }
            binding.includeChildren.rvChildern.adapter = childAdapter
            // Copies the outer adapter's expandBranchListener as it stands when the holder is
            // created, so nested levels load their branches through it.
            childAdapter.expandBranchListener = expandBranchListener

            binding.ivExpend.setOnClickListener { view -> toggleExpand(view) }

            // The child adapter calls back with the child whose selection changed, so this row can
            // fold that change into its own category.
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
            if (category == null) {
                return
            }

            // Loaded, non-empty children are only shown or hidden; otherwise a fetch is made only
            // when isHaveChildren reports there is something to load.
            var branchs = category!!.children

            if (branchs != null && !branchs.isEmpty()) {
                // The arrow's selected flag is the expanded state on screen, and isExpand on the
                // bean keeps it across recycling.
                if (binding.ivExpend.isSelected) {
                    binding.ivExpend.setSelected(false)
                    category!!.isExpand = (false)
                    binding.includeChildren.contentLayout.setVisibility(View.GONE)
                } else {
                    binding.ivExpend.setSelected(true)
                    category!!.isExpand = (true)
                    binding.includeChildren.contentLayout.setVisibility(View.VISIBLE)
                }
            } else if (category!!.isHaveChildren()) {
                // Kept so the reply can check that this holder still displays the same category.
                val requested = category!!
                // With no listener set, the ?. call skips the request and the tap does nothing.
                expandBranchListener?.onCategoryExpandBranch(
                    requested.id,
                    OnCategoryBranchResponseListener { branchs ->
                        if (category === requested) {
                            onBranchsLoaded(branchs)
                        } else {
                            // The row now shows another category, so the branches go onto the
                            // requesting bean, it is marked expanded, and the outer list is
                            // redrawn so any row bound to that bean shows it open with its
                            // children.
                            requested.isExpand = true
                            requested.addBranchs(branchs)
                            this@ApplyDataAccessCategoryAdapter.notifyDataSetChanged()
                        }
                    }
                )
            }
        }


        /**
         * 应用选中
         */
        private fun applySelection(bean: ApplyDataAccessCategoryBean) {
            if (category == null) {
                return
            }

            // The child's status: 1 fully selected, 2 partly selected, 3 none, the same codes
            // updateSelectIcon draws.
            when (bean.selectStaus()) {
                1 -> {
                    // 全选，更新父类选中状态
                    category!!.addApplyItem(bean)
                    // Computed after addApplyItem, so the parent is selected only when its
                    // recomputed status, with this child counted, comes out as 1.
                    category!!.isSelected =
                        (category!!.selectStaus() == 1)
                }

                2 -> {
                    // 部分选中，更新父类选中状态
                    category!!.isSelected = (false)
                    // The parent flag is cleared first, then the child is recorded as partly
                    // selected.
                    category!!.addPartApplyItem(bean)
                }

                3 -> {
                    // 不选，更新父类选中状态
                    category!!.isSelected = (false)
                    // The child is dropped from the parent's recorded items after the parent flag
                    // is cleared.
                    category!!.removeApplyItem(bean)
                }
            }

            // 更新界面
            updateSelectIcon(binding.ivSelectStatus, category!!.selectStaus())
            // 回调选中状态
            if (selectStatusListener != null) {
                // Passes this row's category, not the child, so the next level up repeats the same
                // update.
                selectStatusListener!!.onApplyDataAccessBranchItemSelectStatusChanged(category!!)
            }
        }


        /**
         * 设置选择
         */
        private fun toggleSelect(view: View?) {
            if (category == null) {
                return
            }

            // 自身选中状态
            category!!.isSelected = (!category!!.isSelected)
            // 所有子类选中状态
            category!!.changeChildSelectStatus()

            // 更新界面
            updateSelectIcon(binding.ivSelectStatus, category!!.selectStaus())
            // 回调选中状态
            if (selectStatusListener != null) {
                // The upward report happens before the children are handed back to the child
                // adapter.
                selectStatusListener!!.onApplyDataAccessBranchItemSelectStatusChanged(category!!)
            }

            // 子项根据父类选中状态设置
            childAdapter.setItems(category!!.children)
        }


        /**
         * 加载到分支
         */
        private fun onBranchsLoaded(branchs: List<ApplyDataAccessCategoryBean?>) {
            if (category == null) {
                return
            }

            // A completed fetch always opens the row, matching the expand branch of toggleExpand.
            binding.ivExpend.setSelected(true)
            category!!.isExpand = (true)
            binding.includeChildren.contentLayout.setVisibility(View.VISIBLE)

            // 添加子类
            category!!.addBranchs(branchs)
            // The nested list gets the category's children after the new branches are added, so
            // they show at once.
            childAdapter.setItems(category!!.children)
        }

        /**
         * Null and 3 draw the empty frame, 2 the partial icon and 1 the full icon; any other value
         * leaves the image as it was.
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
         * Resets every view from the bean so a reused holder shows nothing of its previous
         * category; a null bean gives an empty title, a hidden arrow and the empty frame.
         */
        fun bindBean(applyDataAccessCategoryBean: ApplyDataAccessCategoryBean?) {
            this.category = applyDataAccessCategoryBean
            childAdapter.setItems(applyDataAccessCategoryBean?.children)

            binding.tvTitle.text = applyDataAccessCategoryBean?.label ?: ""

            // With children still null nothing is loaded, so the nested area is hidden; once
            // loaded, isExpand chooses shown or hidden.
            if (applyDataAccessCategoryBean == null || applyDataAccessCategoryBean.children == null) {
                binding.ivExpend.visibility = View.GONE
                binding.ivExpend.isSelected = false
                binding.includeChildren.contentLayout.visibility = View.GONE
            } else {
                binding.ivExpend.visibility = View.VISIBLE
                if (applyDataAccessCategoryBean.isExpand) {
                    binding.ivExpend.isSelected = true
                    binding.includeChildren.contentLayout.visibility = View.VISIBLE
                } else {
                    binding.ivExpend.isSelected = false
                    binding.includeChildren.contentLayout.visibility = View.GONE
                }
            }

            // This overrides the arrow visibility set above: a category with children null but
            // isHaveChildren true keeps the arrow, and tapping it requests the branches.
            if (applyDataAccessCategoryBean != null && applyDataAccessCategoryBean.isHaveChildren) {
                binding.ivExpend.visibility = View.VISIBLE
            } else {
                binding.ivExpend.visibility = View.GONE
            }

            updateSelectIcon(binding.ivSelectStatus, applyDataAccessCategoryBean?.selectStaus())
        }

    }


}
