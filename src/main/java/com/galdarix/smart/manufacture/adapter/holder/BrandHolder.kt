/*
 * Binds one LocalBrandBean to an expandable card with a vertical list of brand branches, an app
 * preview and a search box that filters the branch tree. The init block wires layout managers,
 * adapters, decorations and listeners once per holder. bindBrandData then swaps data into the
 * adapters and sets each section's visibility from the bean's expand flags. The two toggles flip
 * the views and write the flags back into localBrand, so a later bind of the same bean restores
 * the user's choice.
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
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessBrandAdapter
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessStackAppAdapter
import com.galdarix.smart.manufacture.adapter.listener.OnBrandExpandBranchListener
import com.galdarix.smart.manufacture.adapter.listener.OnApplyDataAccessBranchItemSelectStatusChangedListener
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessBinding
import com.galdarix.smart.manufacture.entity.ApplyDataAccessBrandBean
import com.galdarix.smart.manufacture.entity.LocalBrandBean
import com.galdarix.smart.manufacture.widget.GridItemSpacingDecoration

/**
 * 品牌树形结构Holder
 */
class BrandHolder(
    context: Context, private val binding: ItemApplyDataAccessBinding,
    onItemClickListener: ApplyDataAccessAdapter.OnItemClickListener?, onBrandExpandBranchListener: OnBrandExpandBranchListener?
) : BaseAccessHolder(binding.root) {

    private val brandAdapter = ApplyDataAccessBrandAdapter()
    /**
     * Starts as an empty bean until bindBrandData replaces it; the search watcher and both toggles
     * read it, and the toggles write its expand flags.
     */
    private var localBrand = LocalBrandBean()

    /**
     * Gets the same apps list as the stack adapter in bindBrandData and fills the five-column grid
     * shown when apps are expanded.
     */
    private val appAdapter = ApplyDataAccessAppAdatper()

    private val stackAdapter = ApplyDataAccessStackAppAdapter()

    private var lineDecoration: LinearItemDecoration? = null
    private var gridDecoration: GridItemSpacingDecoration? = null

    init {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvChildern.layoutManager = linearLayoutManager
        binding.rvChildern.adapter = brandAdapter
        // Builds a divider of dp_1 height, color_EBECEE and dp_16 left padding when the field is
        // still null.
        lineDecoration?.let {
            binding.rvChildern.removeItemDecoration(it)
        } ?: run {
            lineDecoration = LinearItemDecoration.Builder(context)
                .setEdgeColor(com.galdarix.smart.manufacture.R.color.color_EBECEE)
                .setDividerHeight(R.dimen.dp_1)
                .setPaddingLeft(R.dimen.dp_16)
                .build();
        }
        // The non-null assertion holds because the branch above assigns the field when it is null;
        // index 0 puts it first among decorations.
        binding.rvChildern.addItemDecoration(lineDecoration!!, 0)

        // apps
        val stackLayoutManager = StackLayoutManager()
        // Collapsed preview of the apps; bindBrandData and toggleAppList keep either this strip or
        // the grid below visible, never both.
        binding.rvTopApps.layoutManager = stackLayoutManager
        binding.rvTopApps.adapter = stackAdapter

        // Five columns, matching the span count of 5 given to the spacing decoration so the gaps
        // line up with the grid.
        val gridLayoutManager = GridLayoutManager(context, 5)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.layoutSearchApps.recyclerView.layoutManager = gridLayoutManager
        binding.layoutSearchApps.recyclerView.adapter = appAdapter
        gridDecoration ?: run {
            gridDecoration = GridItemSpacingDecoration.Builder(context)
                .setSpanCount(5)
                .setHorizontalSpacing(R.dimen.dp_16)
                .setVerticalSpacing(R.dimen.dp_10)
                .build()
            binding.layoutSearchApps.recyclerView.addItemDecoration(gridDecoration!!, 0)
        }



        // listener
        brandAdapter.selectStatusListener = OnApplyDataAccessBranchItemSelectStatusChangedListener {
            // Every selection change in the branch list reports the fixed tag "Brand" to the outer
            // listener; the changed bean reaches dispatchBrandClick but is not passed on.
            dispatchBrandClick(onItemClickListener, it)
        }

        // Expand requests from branch rows go directly to the listener given to the constructor,
        // which may be null.
        brandAdapter.expandBranchListener = onBrandExpandBranchListener

        binding.ivArrow.setOnClickListener {
            toggleAppList(this, binding, it)
        }

        binding.layoutMore.setOnClickListener {
            toggleBranchList(this, binding, it)
        }

        binding.etSearchBranch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reruns the search after every edit; when nothing matches, including an empty query,
            // the full branch list is shown instead of an empty one. Example: "zz" with no
            // matching label shows all branches.
            override fun afterTextChanged(s: Editable?) {

                if (localBrand.brandBranchs?.isNotEmpty() == true) {
                    val datas = localBrand.brandBranchs
                    val searchDatas = findBrandsByLabel(s.toString())
                    if (searchDatas.isEmpty()) {
                        brandAdapter.setItems(datas)
                    } else {
                        brandAdapter.setItems(searchDatas)
                    }
                }
            }

        })

    }

    /**
     * Breadth-first search returning every node whose label contains key, ignoring case; a
     * matching node's children are not queued. Example: if root "Alpha" matches "al", its child
     * "Alps" is not returned. A null or empty tree or an empty key gives an empty list.
     */
    private fun findBrandsByLabel(key: String): List<ApplyDataAccessBrandBean> {
        val list: MutableList<ApplyDataAccessBrandBean> = ArrayList()
        if (localBrand.brandBranchs == null || localBrand.brandBranchs?.isEmpty() == true) {
            return list
        }
        if (TextUtils.isEmpty(key)) {
            return list
        }
        // Nullable elements let null entries in the branch lists be queued and then skipped at the
        // null check.
        val queue = ArrayDeque<ApplyDataAccessBrandBean?>()
        queue.addAll(localBrand.brandBranchs!!)
        //广度优先遍历 BFS
        while (!queue.isEmpty()) {
            val node = queue.removeFirst()
            if (node != null) {
                if (!TextUtils.isEmpty(node.label) && node.label?.contains(key, true) == true) {
                    list.add(node)
                } else {
                    if (node.children != null && node.children?.isNotEmpty() == true) {
                        queue.addAll(node.children!!)
                    }
                }
            }

        }
        return list
    }


    /**
     * Called on each bind: replaces localBrand and the three adapters' data, sets the fixed title
     * and subtitle, then derives section visibility from the bean's stored flags.
     */
    fun bindBrandData(localBrandBean: LocalBrandBean) {
        localBrand = localBrandBean
        brandAdapter.setItems(localBrandBean.brandBranchs)
        stackAdapter.items = localBrandBean.apps
        appAdapter.items = localBrandBean.apps

        binding.tvTitle.setText(com.galdarix.smart.manufacture.R.string.txt_brand)
        binding.tvSubtitle.setText(com.galdarix.smart.manufacture.R.string.txt_brand_info)

        // apps
        if (localBrandBean.apps != null && localBrandBean.apps?.isNotEmpty() == true) {
            // The arrow's selected state mirrors isAppExpand: expanded shows the grid and hides
            // the strip, collapsed the reverse; without apps all three are hidden.
            binding.ivArrow.visibility = View.VISIBLE
            if (localBrandBean.isAppExpand()) {
                binding.ivArrow.isSelected = true
                binding.rvTopApps.visibility = View.GONE
                binding.layoutSearchApps.layoutChildren.visibility = View.VISIBLE
            } else {
                binding.ivArrow.isSelected = false
                binding.rvTopApps.visibility = View.VISIBLE
                binding.layoutSearchApps.layoutChildren.visibility = View.GONE
            }
        } else {
            binding.ivArrow.visibility = View.GONE
            binding.rvTopApps.visibility = View.GONE
            binding.layoutSearchApps.layoutChildren.visibility = View.GONE
        }


        // This tests only for null, so an empty branch list still shows the More control, although
        // toggleBranchList ignores taps on it.
        if (localBrandBean.brandBranchs != null) {
            binding.layoutMore.visibility = View.VISIBLE
            if (localBrandBean.isExpand()) {
                binding.layoutMore.isSelected = true
                binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_shrink_hint)
                binding.layoutChildren.visibility = View.VISIBLE
            } else {
                binding.layoutMore.isSelected = false
                binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_expand_hint)
                binding.layoutChildren.visibility = View.GONE
            }
        } else {
            binding.layoutMore.visibility = View.GONE
            binding.layoutChildren.visibility = View.GONE
        }

    }

    companion object {
        private fun dispatchBrandClick(
            onItemClickListener: ApplyDataAccessAdapter.OnItemClickListener?,
            brandBean: ApplyDataAccessBrandBean?
        ) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("Brand")
            }
        }

        /**
         * Treats a selected arrow as expanded: a tap then collapses to the strip and stores false
         * via setAppExpand, otherwise expands to the grid and stores true. No-op while apps are
         * null or empty.
         */
        private fun toggleAppList(holder: BrandHolder, binding: ItemApplyDataAccessBinding, v: View?) {
            if (holder.localBrand.apps != null && !holder.localBrand.apps?.isEmpty()!!) {
                if (binding.ivArrow.isSelected) {
                    binding.ivArrow.isSelected = false
                    holder.localBrand.setAppExpand(false)
                    binding.layoutSearchApps.layoutChildren.visibility = View.GONE
                    binding.rvTopApps.visibility = View.VISIBLE
                } else {
                    binding.ivArrow.isSelected = true
                    holder.localBrand.setAppExpand(true)
                    binding.layoutSearchApps.layoutChildren.visibility = View.VISIBLE
                    binding.rvTopApps.visibility = View.GONE
                }
            }

        }

        /**
         * Same pattern with layoutMore's selected state: a tap hides the children with the expand
         * hint, or shows them with the shrink hint, and stores the flag via setExpand. Null or
         * empty branches make taps no-ops.
         */
        private fun toggleBranchList(holder: BrandHolder, binding: ItemApplyDataAccessBinding, v: View?) {
            if (holder.localBrand.brandBranchs != null && !holder.localBrand.brandBranchs?.isEmpty()!!) {
                if (binding.layoutMore.isSelected) {
                    binding.layoutMore.isSelected = false
                    holder.localBrand.setExpand(false)
                    binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_expand_hint)
                    binding.layoutChildren.visibility = View.GONE
                } else {
                    binding.layoutMore.isSelected = true
                    holder.localBrand.setExpand(true)
                    binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_shrink_hint)
                    binding.layoutChildren.visibility = View.VISIBLE
                }
            }

        }
    }
}
