/*
 * Binds a LocalProductCategoryBean into one item of the data-access application list. The item has
 * a vertical list of category branches, a stacked app preview, a five-column app grid, and a
 * search box that filters the branch tree by label. bindLocalCategory stores the bean in
 * localCategory. The arrow and header click handlers and the search watcher then read and write
 * that bean, including its isExpand and isAppExpand flags, so binding the same bean again restores
 * the shown state. Selection changes in the category list go upward as a click tagged "Category",
 * and branch-expand events go straight from the category adapter to the listener passed in.
 */
package com.galdarix.smart.manufacture.adapter.holder

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdarix.baselib.R
import com.galdarix.baselib.widget.StackLayoutManager
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessAdapter
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessAppAdatper
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessCategoryAdapter
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessStackAppAdapter
import com.galdarix.smart.manufacture.adapter.listener.OnApplyDataAccessBranchItemSelectStatusChangedListener
import com.galdarix.smart.manufacture.adapter.listener.OnCategoryExpandBranchListener
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessBinding
import com.galdarix.smart.manufacture.entity.ApplyDataAccessCategoryBean
import com.galdarix.smart.manufacture.entity.LocalProductCategoryBean
import com.galdarix.smart.manufacture.widget.GridItemSpacingDecoration
import kotlin.collections.ArrayDeque

/**
 * 商品类目 ViewHolder，处理商品类别树的展示与交互
 */
class ProductCategoryHolder(
    context: Context,
    itemApplyDataAccessBinding: ItemApplyDataAccessBinding,
    onItemClickListener: ApplyDataAccessAdapter.OnItemClickListener?,
    onCategoryExpandBranchListener: OnCategoryExpandBranchListener?
) : BaseAccessHolder(itemApplyDataAccessBinding.root) {

    private val itemBinding: ItemApplyDataAccessBinding = itemApplyDataAccessBinding

    /**
     * Holds the category branches shown in rvChildern; both bindLocalCategory and the search
     * watcher replace its items.
     */
    private val categoryAdapter = ApplyDataAccessCategoryAdapter()
    /**
     * Bean of the last bind, or a default-constructed one before the first bind; the toggles write
     * their expand flags into it.
     */
    private var localCategory: LocalProductCategoryBean = LocalProductCategoryBean()
    /**
     * appAdapter feeds the expanded grid and stackAppAdapter the collapsed preview;
     * bindLocalCategory gives both the same apps list.
     */
    private val appAdapter = ApplyDataAccessAppAdatper()
    private val stackAppAdapter = ApplyDataAccessStackAppAdapter()

    private var linearDecoration: LinearItemDecoration? = null
    private var gridDecoration: GridItemSpacingDecoration? = null

    init {
        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        itemBinding.rvChildern.layoutManager = linearLayoutManager
        itemBinding.rvChildern.adapter = categoryAdapter

        if (linearDecoration != null){
            itemBinding.rvChildern.removeItemDecoration(linearDecoration!!)
        }else{
            linearDecoration = LinearItemDecoration.Builder(context)
                .setEdgeColor(com.galdarix.smart.manufacture.R.color.color_EBECEE)
                .setDividerHeight(R.dimen.dp_1)
                .setPaddingLeft(R.dimen.dp_16)
                .build()
        }
        // Index 0 places the divider before any decoration already attached to rvChildern.
        itemBinding.rvChildern.addItemDecoration(linearDecoration!!,0)

        // Stacked preview of the apps, shown while the app section is collapsed.
        val layoutManager = StackLayoutManager()
        itemBinding.rvTopApps.layoutManager = layoutManager
        itemBinding.rvTopApps.adapter = stackAppAdapter

        // Branch-expand events from the category rows go directly to the caller's listener, which
        // may be null, without passing through this holder.
        categoryAdapter.expandBranchListener = onCategoryExpandBranchListener

        // Span count 5 matches setSpanCount(5) on the spacing decoration below.
        val recyclerLayoutManager = GridLayoutManager(context, 5).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        itemBinding.layoutSearchApps.recyclerView.layoutManager = recyclerLayoutManager
        itemBinding.layoutSearchApps.recyclerView.adapter = appAdapter

        if (gridDecoration == null){
            gridDecoration = GridItemSpacingDecoration.Builder(context).setSpanCount(5).setHorizontalSpacing(R.dimen.dp_16).setVerticalSpacing(
                R.dimen.dp_10
            ).build()
            itemBinding.layoutSearchApps.recyclerView.addItemDecoration(gridDecoration!!,0)
        }

        // Any select-status change in the category tree is forwarded as an item click tagged
        // "Category"; the changed bean is dropped.
        categoryAdapter.selectStatusListener = OnApplyDataAccessBranchItemSelectStatusChangedListener { bean ->
            notifyItemClick(onItemClickListener)
        }

        // The arrow switches between the app preview and the app grid, while layoutMore shows or
        // hides the category list.
        itemBinding.ivArrow.setOnClickListener {
            toggleAppExpand(itemBinding,it)
        }

        itemBinding.layoutMore.setOnClickListener {
            toggleCategoryExpand(itemBinding,it)
        }

        itemBinding.etSearchBranch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // After each edit, matches replace the list, while an empty key or no match restores
            // the full top-level branches. A search therefore never leaves a non-empty list empty;
            // for example, a key that no label contains shows all branches again.
            override fun afterTextChanged(s: Editable?) {
                // With no branches there is nothing to filter, and the adapter keeps its current
                // items.
                if (localCategory.categoryBranchs != null && localCategory.categoryBranchs!!.isNotEmpty()){
                    val branches = searchCategoryBranches(s.toString())
                    if (branches.isEmpty()){
                        categoryAdapter.setItems(localCategory.categoryBranchs!!)
                    }else{
                        categoryAdapter.setItems(branches)
                    }
                }
            }

        })
    }

    // Walks the category tree breadth-first; a matching branch is taken without its children
    private fun searchCategoryBranches(key: String): List<ApplyDataAccessCategoryBean>{
        val result: MutableList<ApplyDataAccessCategoryBean> = ArrayList()
        if (localCategory.categoryBranchs != null && localCategory.categoryBranchs!!.isNotEmpty()){
            // An empty key yields no matches, which the watcher turns into the full list.
            if (TextUtils.isEmpty(key)){
                return result
            }
            // The nullable element type lets any null entry in a branch or child list be queued
            // and then skipped on removal. FIFO order returns top-level matches before deeper
            // ones. Example: [A "Fruit" with child B "Dried fruit", C "Tools"] and key "fruit"
            // gives only [A], because A matches and B is never queued.
            val deque = ArrayDeque<ApplyDataAccessCategoryBean?>()
            deque.addAll(localCategory.categoryBranchs!!)
            while (deque.isNotEmpty()){
                val record = deque.removeFirst() ?: continue
                // Case-insensitive substring match on label. A null or empty label never matches,
                // but that branch's children are still searched.
                if (!TextUtils.isEmpty(record.label) && record.label!!.contains(key,true)){
                    result.add(record)
                    continue
                }
                if (record.children != null && record.children!!.isNotEmpty()){
                    deque.addAll(record.children!!)
                }
            }
        }
        return result
    }

    /**
     * Stores the bean and refills all three adapters, then sets the titles and the visibility of
     * both sections from the bean. The toggles and search act on this bean afterwards.
     */
    fun bindLocalCategory(localProductCategoryBean: LocalProductCategoryBean){
        localCategory = localProductCategoryBean
        // Called even when categoryBranchs is null; in that case the check below hides layoutMore
        // and layoutChildren.
        categoryAdapter.setItems(localProductCategoryBean.categoryBranchs)
        stackAppAdapter.setItems(localProductCategoryBean.apps)
        appAdapter.setItems(localProductCategoryBean.apps)
        itemBinding.run {
            tvTitle.setText(com.galdarix.smart.manufacture.R.string.txt_product_category)
            tvSubtitle.setText(com.galdarix.smart.manufacture.R.string.txt_product_category_info)
            // Without apps, the arrow, preview and grid are hidden and toggleAppExpand has no
            // effect.
            if (localProductCategoryBean.apps != null && localProductCategoryBean.apps!!.isNotEmpty()){
                ivArrow.visibility = View.VISIBLE
                // ivArrow.isSelected mirrors isAppExpand because toggleAppExpand reads the current
                // state from isSelected.
                if (localProductCategoryBean.isAppExpand){
                    ivArrow.isSelected = true
                    rvTopApps.visibility = View.GONE
                    layoutSearchApps.layoutChildren.visibility = View.VISIBLE
                }else{
                    ivArrow.isSelected = false
                    rvTopApps.visibility = View.VISIBLE
                    layoutSearchApps.layoutChildren.visibility = View.GONE
                }
            }else{
                ivArrow.visibility = View.GONE
                rvTopApps.visibility = View.GONE
                layoutSearchApps.layoutChildren.visibility = View.GONE
            }
            // layoutMore is shown for any non-null branch list, including an empty one;
            // toggleCategoryExpand also requires at least one branch.
            if (localProductCategoryBean.categoryBranchs != null){
                layoutMore.visibility = View.VISIBLE
                if (localProductCategoryBean.isExpand){
                    layoutMore.isSelected = true
                    tvMore.setText(com.galdarix.smart.manufacture.R.string.to_shrink_hint)
                    layoutChildren.visibility = View.VISIBLE
                }else{
                    layoutMore.isSelected = false
                    tvMore.setText(com.galdarix.smart.manufacture.R.string.to_expand_hint)
                    layoutChildren.visibility = View.GONE
                }
            }else{
                layoutMore.visibility = View.GONE
                layoutChildren.visibility = View.GONE
            }
        }
    }

    private fun toggleAppExpand(binding: ItemApplyDataAccessBinding, view: View) {
        if (localCategory.apps != null && localCategory.apps!!.isNotEmpty()){
            // Flips based on ivArrow.isSelected. Selection, bean flag, grid and preview change
            // together, so exactly one of the preview and the grid is visible.
            if (binding.ivArrow.isSelected) {
                binding.ivArrow.isSelected = false
                localCategory.isAppExpand = false
                binding.layoutSearchApps.layoutChildren.visibility = View.GONE
                binding.rvTopApps.visibility = View.VISIBLE
            } else {
                binding.ivArrow.isSelected = true
                localCategory.isAppExpand = true
                binding.layoutSearchApps.layoutChildren.visibility = View.VISIBLE
                binding.rvTopApps.visibility = View.GONE
            }
        }
    }

    private fun toggleCategoryExpand(binding: ItemApplyDataAccessBinding, view: View) {
        if (localCategory.categoryBranchs != null && localCategory.categoryBranchs!!.isNotEmpty()){
            // Reads the state from layoutMore.isSelected, which bindLocalCategory keeps equal to
            // isExpand, and updates selection, flag, hint text and layoutChildren together.
            if (binding.layoutMore.isSelected) {
                binding.layoutMore.isSelected = false
                localCategory.isExpand = false
                binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_expand_hint)
                binding.layoutChildren.visibility = View.GONE
            } else {
                binding.layoutMore.isSelected = true
                localCategory.isExpand = true
                binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_shrink_hint)
                binding.layoutChildren.visibility = View.VISIBLE
            }
        }
    }

    private fun notifyItemClick(listener: ApplyDataAccessAdapter.OnItemClickListener?) {
        // Does nothing when no listener was supplied.
        listener?.onItemClick("Category")
    }
}
