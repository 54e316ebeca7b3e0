/*
 * Binds one LocalRegionBean into an item view with two collapsible sections: a vertical list of
 * region branches, and an app area shown either as a stacked row or as a searchable five-column
 * grid. The constructor sets up layout managers, adapters, dividers, toggle clicks and search
 * watchers once per holder. bind() then swaps in the bean and refills all three adapters. It
 * restores each section from the bean's isExpand and isAppExpand flags, and the click handlers
 * write those flags back to the bean. Because of this, a recycled holder re-bound to the same bean
 * shows the sections as the user left them.
 */
package com.galdarix.smart.manufacture.adapter.holder

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.baselib.R
import com.galdarix.baselib.widget.StackLayoutManager
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessAdapter
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessAppAdatper
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessRegionAdapter
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessStackAppAdapter
import com.galdarix.smart.manufacture.adapter.listener.OnApplyDataAccessBranchItemSelectStatusChangedListener
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessBinding
import com.galdarix.smart.manufacture.entity.ApplyDataAccessRegionBean
import com.galdarix.smart.manufacture.entity.LocalRegionBean
import com.galdarix.smart.manufacture.widget.GridItemSpacingDecoration
import kotlin.collections.ArrayDeque

class RegionHolder(
    context: Context,
    itemApplyDataAccessBinding: ItemApplyDataAccessBinding,
    onItemClickListener: ApplyDataAccessAdapter.OnItemClickListener?
) : BaseAccessHolder(itemApplyDataAccessBinding.root) {

    private val binding = itemApplyDataAccessBinding
    private val regionAdapter = ApplyDataAccessRegionAdapter()
    /**
     * Starts as an empty bean so the click and text listeners have an object to read before the
     * first bind(); every listener still checks the lists with isNullOrEmpty before acting.
     */
    private var regionBean: LocalRegionBean = LocalRegionBean()
    private val appAdapter = ApplyDataAccessAppAdatper()
    private val stackAppAdapter = ApplyDataAccessStackAppAdapter()
    private var lineDecoration: LinearItemDecoration? = null
    private var gridDecoration: GridItemSpacingDecoration? = null

    init {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.rvChildern.layoutManager = linearLayoutManager
        binding.rvChildern.adapter = regionAdapter
        if (lineDecoration == null) {
            // Thin divider between branch rows, inset from the left, inserted at decoration index
            // 0 so it draws before any other decoration on this list.
            lineDecoration = LinearItemDecoration.Builder(context)
                .setEdgeColor(com.galdarix.smart.manufacture.R.color.color_EBECEE)
                .setDividerHeight(R.dimen.dp_1)
                .setPaddingLeft(R.dimen.dp_16)
                .build()
            binding.rvChildern.addItemDecoration(lineDecoration!!, 0)
        }
        // Any branch selection change is reported to the outer listener with the tag "Region";
        // when no listener was passed in, the change is not reported.
        regionAdapter.listener = OnApplyDataAccessBranchItemSelectStatusChangedListener {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("Region")
            }
        }


        // Collapsed view of the apps: a compact stacked row, visible while the arrow is not
        // selected.
        val stackLayoutManager = StackLayoutManager()
        binding.rvTopApps.layoutManager = stackLayoutManager
        binding.rvTopApps.adapter = stackAppAdapter

        // Expanded view of the apps: five columns, and the decoration's span count below must stay
        // equal to this 5 or the spacing is computed for the wrong column count.
        val gridLayoutManager = GridLayoutManager(context, 5)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        binding.layoutSearchApps.recyclerView.layoutManager = gridLayoutManager
        binding.layoutSearchApps.recyclerView.adapter = appAdapter
        if (gridDecoration == null) {
            gridDecoration = GridItemSpacingDecoration.Builder(context).setSpanCount(5).setHorizontalSpacing(R.dimen.dp_16).setVerticalSpacing(R.dimen.dp_10).build()
            binding.layoutSearchApps.recyclerView.addItemDecoration(gridDecoration!!, 0)
        }
        // Swaps between the stacked row and the searchable grid, so exactly one of them is
        // visible, and stores the choice in isAppExpand for the next bind(); clicks do nothing
        // when the bean has no apps.
        binding.ivArrow.setOnClickListener {
            if (regionBean?.apps.isNullOrEmpty()) return@setOnClickListener
            if (binding.ivArrow.isSelected) {
                binding.ivArrow.isSelected = false
                regionBean!!.isAppExpand = false
                binding.layoutSearchApps.layoutChildren.visibility = View.GONE
                binding.rvTopApps.visibility = View.VISIBLE
            } else {
                binding.ivArrow.isSelected = true
                regionBean!!.isAppExpand = true
                binding.layoutSearchApps.layoutChildren.visibility = View.VISIBLE
                binding.rvTopApps.visibility = View.GONE
            }
        }
        // Shows or hides the branch list and flips the label between the expand and shrink hints,
        // saving the state in isExpand; when the branch list is empty bind() still shows this
        // control, but clicking it does nothing.
        binding.layoutMore.setOnClickListener {
            if (regionBean?.regionBranchs.isNullOrEmpty()) return@setOnClickListener
            if (binding.layoutMore.isSelected) {
                binding.layoutMore.isSelected = false
                regionBean!!.isExpand = false
                binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_expand_hint)
                binding.layoutChildren.visibility = View.GONE
            } else {
                binding.layoutMore.isSelected = true
                regionBean!!.isExpand = true
                binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_shrink_hint)
                binding.layoutChildren.visibility = View.VISIBLE
            }
        }

        binding.layoutSearchApps.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // A query that yields no matches falls back to the full app list, so the grid is never
            // left empty by a search.
            override fun afterTextChanged(s: Editable?) {
                if (!regionBean?.apps.isNullOrEmpty()) {
                    val searchList = filterAppsByName(s.toString(), regionBean!!.apps)
                    if (searchList.isEmpty()) {
                        appAdapter.setItems(regionBean!!.apps)
                    } else {
                        appAdapter.setItems(searchList)
                    }
                }
            }
        })
        binding.etSearchBranch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // searchRegions returns an empty list for an empty key, so clearing the box restores
            // the full top-level branch list; a key with no matches does the same.
            override fun afterTextChanged(s: Editable?) {
                if (!regionBean?.regionBranchs.isNullOrEmpty()) {
                    val searchList = searchRegions(s.toString())
                    if (searchList.isEmpty()) {
                        regionAdapter.setItems(regionBean!!.regionBranchs)
                    } else {
                        regionAdapter.setItems(searchList)
                    }
                }
            }
        })

    }

    /**
     * Breadth-first search over the branch tree using a case-insensitive label match. A matching
     * node is added and its children are not searched; a node that does not match queues its
     * children. Example: top-level "North" with child "North-East": key "north" gives [North]
     * only, while key "east" skips North, queues its child and gives [North-East]. Matches come
     * out level by level, all top-level hits first. The result is empty when there are no branches
     * or the key is empty.
     */
    private fun searchRegions(key: String): MutableList<ApplyDataAccessRegionBean> {
        val searchList = mutableListOf<ApplyDataAccessRegionBean>()
        if (regionBean?.regionBranchs.isNullOrEmpty()) return searchList
        if (TextUtils.isEmpty(key)) return searchList
        val deque = ArrayDeque<ApplyDataAccessRegionBean>()
        deque.addAll(regionBean!!.regionBranchs)
        while (deque.isNotEmpty()) {
            val curr = deque.removeFirst()
            if (!TextUtils.isEmpty(curr.label) && curr.label.contains(key, true)) {
                searchList.add(curr)
            } else if (!curr.children.isNullOrEmpty()){
                deque.addAll(curr.children)
            }
        }
        return searchList
    }


    /**
     * Must run for every position this holder shows, since the listeners act on whatever bean was
     * bound last. Adapters are reset to the full lists, but text already typed in the search boxes
     * is not cleared.
     */
    fun bind(localRegionBean: LocalRegionBean) {
        this.regionBean = localRegionBean
        regionAdapter.setItems(localRegionBean.regionBranchs)
        stackAppAdapter.setItems(localRegionBean.apps)
        appAdapter.setItems(localRegionBean.apps)
        binding.tvTitle.setText(com.galdarix.smart.manufacture.R.string.txt_region)
        binding.tvSubtitle.setText(com.galdarix.smart.manufacture.R.string.txt_region_info)
        // A null or empty app list hides the arrow and both app views; otherwise isAppExpand
        // chooses between the grid and the stacked row and sets the arrow to match.
        if (localRegionBean?.apps == null) {
            binding.ivArrow.visibility = View.GONE
            binding.rvTopApps.visibility = View.GONE
            binding.layoutSearchApps.layoutChildren.visibility = View.GONE
        } else if (localRegionBean.apps!!.isEmpty()) {
            binding.ivArrow.visibility = View.GONE
            binding.rvTopApps.visibility = View.GONE
            binding.layoutSearchApps.layoutChildren.visibility = View.GONE
        } else {
            binding.ivArrow.visibility = View.VISIBLE
            if (localRegionBean.isAppExpand) {
                binding.ivArrow.isSelected = true
                binding.rvTopApps.visibility = View.GONE
                binding.layoutSearchApps.layoutChildren.visibility = View.VISIBLE
            } else {
                binding.ivArrow.isSelected = false
                binding.rvTopApps.visibility = View.VISIBLE
                binding.layoutSearchApps.layoutChildren.visibility = View.GONE
            }
        }
        // Only a null branch list hides the toggle; an empty list still shows it, and isExpand
        // decides whether the branch list is open.
        if (localRegionBean?.regionBranchs == null) {
            binding.layoutMore.visibility = View.GONE
            binding.layoutChildren.visibility = View.GONE
        } else {
            binding.layoutMore.visibility = View.VISIBLE
            if (localRegionBean.isExpand) {
                binding.layoutMore.isSelected = true
                binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_shrink_hint)
                binding.layoutChildren.visibility = View.VISIBLE
            } else {
                binding.layoutMore.isSelected = false
                binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_expand_hint)
                binding.layoutChildren.visibility = View.GONE
            }
        }
    }
}
