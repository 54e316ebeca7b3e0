/*
 * Binds one LocalChannelBean to an expandable card showing a vertical list of channel branches, an
 * app preview and a search box that filters the channel tree. Setup of adapters, decorations and
 * listeners happens once in init; bindChannelData later replaces the data and restores each
 * section's visibility from the bean's expand flags. Both toggles change the views and record the
 * new flags in localChannel, which the search watcher also reads, so state chosen by the user
 * reappears on rebind.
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
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessChannelAdapter
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessStackAppAdapter
import com.galdarix.smart.manufacture.adapter.listener.OnApplyDataAccessBranchItemSelectStatusChangedListener
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessBinding
import com.galdarix.smart.manufacture.entity.ApplyDataAccessChannelBean
import com.galdarix.smart.manufacture.entity.LocalChannelBean
import com.galdarix.smart.manufacture.widget.GridItemSpacingDecoration

/**
 * 通道树形结构Holder
 */
class ChannelHolder(
    context: Context, private val binding: ItemApplyDataAccessBinding,
    onItemClickListener: ApplyDataAccessAdapter.OnItemClickListener?
) : BaseAccessHolder(binding.root) {

    private val channelAdapter = ApplyDataAccessChannelAdapter()
    /**
     * Empty placeholder until bindChannelData assigns the bound bean; the text watcher, the search
     * and both toggles all work on it.
     */
    private var localChannel = LocalChannelBean()
    /**
     * Shares the apps list with the stack adapter and fills the five-column grid used while apps
     * are expanded.
     */
    private val appAdapter = ApplyDataAccessAppAdatper()

    private val stackAdapter = ApplyDataAccessStackAppAdapter()

    private var lineDecoration: LinearItemDecoration? = null
    private var gridDecoration: GridItemSpacingDecoration? = null

    init {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvChildern.layoutManager = linearLayoutManager
        binding.rvChildern.adapter = channelAdapter
        lineDecoration?.let {
            binding.rvChildern.removeItemDecoration(it)
        } ?: run {
            // Created only when the field is null: a dp_1 divider in color_EBECEE indented by
            // dp_16.
            lineDecoration = LinearItemDecoration.Builder(context)
                .setEdgeColor(com.galdarix.smart.manufacture.R.color.color_EBECEE)
                .setDividerHeight(R.dimen.dp_1)
                .setPaddingLeft(R.dimen.dp_16)
                .build();
        }
        // Safe to assert non-null since the block above fills the field when empty; index 0 places
        // it before other decorations.
        binding.rvChildern.addItemDecoration(lineDecoration!!, 0)

        // apps
        val stackLayoutManager = StackLayoutManager()
        // Stacked strip for the collapsed app state; the grid below replaces it when expanded, and
        // no shown path makes both visible.
        binding.rvTopApps.layoutManager = stackLayoutManager
        binding.rvTopApps.adapter = stackAdapter

        // Column count 5 matches setSpanCount(5) below, keeping the spacing aligned with the grid
        // cells.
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
        channelAdapter.listener = OnApplyDataAccessBranchItemSelectStatusChangedListener {
            // Any selection change sends only the fixed tag "Channel"; the bean is dropped in
            // dispatchChannelClick, and no expand listener is set on this adapter.
            dispatchChannelClick(onItemClickListener, it)
        }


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

            // After each edit, matches replace the list; if there are none, including for empty
            // text, the full channel list returns. Example: text matching no label leaves all
            // channels shown. Skipped while the branch list is null or empty.
            override fun afterTextChanged(s: Editable?) {

                if (localChannel.channelBranchs != null && localChannel.channelBranchs?.isNotEmpty() == true) {
                    val datas = localChannel.channelBranchs
                    val searchDatas = findChannelsByLabel(s.toString())
                    if (searchDatas.isEmpty()) {
                        channelAdapter.setItems(datas)
                    } else {
                        channelAdapter.setItems(searchDatas)
                    }

                }

            }

        })

    }

    /**
     * Level-by-level search: a node whose label contains key (case ignored) is collected and its
     * subtree skipped, otherwise its children join the queue. Example: key "ne" collects a root
     * "Net" but not its child "Network". Empty tree or empty key returns an empty list.
     */
    private fun findChannelsByLabel(key: String): List<ApplyDataAccessChannelBean> {
        val list: MutableList<ApplyDataAccessChannelBean> = ArrayList()
        if (localChannel.channelBranchs == null || localChannel.channelBranchs?.isEmpty() == true) {
            return list
        }
        if (TextUtils.isEmpty(key)) {
            return list
        }
        // Elements are non-null here, so each dequeued node is checked directly without a null
        // test.
        val queue = ArrayDeque<ApplyDataAccessChannelBean>()
        queue.addAll(localChannel.channelBranchs)
        //广度优先遍历 BFS
        while (!queue.isEmpty()) {
            val node = queue.removeFirst()
            if (!TextUtils.isEmpty(node.label) && node.label?.contains(key, true) == true) {
                list.add(node)
            } else {
                if (node.children != null && node.children?.isNotEmpty() == true) {
                    queue.addAll(node.children!!)
                }
            }
        }
        return list
    }

    /**
     * Runs on every bind: stores the bean, refreshes all three adapters, sets the channel title
     * and subtitle, then shows or hides sections according to the bean's flags.
     */
    fun bindChannelData(localChannelBean: LocalChannelBean) {
        localChannel = localChannelBean
        channelAdapter.setItems(localChannelBean.channelBranchs)
        stackAdapter.items = localChannelBean.apps
        appAdapter.items = localChannelBean.apps

        binding.tvTitle.setText(com.galdarix.smart.manufacture.R.string.txt_channel)
        binding.tvSubtitle.setText(com.galdarix.smart.manufacture.R.string.txt_channel_info)

        // apps
        if (localChannelBean.apps != null && localChannelBean.apps?.isNotEmpty() == true) {
            // Arrow appears only when apps exist; isAppExpand true shows the grid and hides the
            // strip, false does the opposite, and no apps hides all three.
            binding.ivArrow.visibility = View.VISIBLE
            if (localChannelBean.isAppExpand()) {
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


        // Only null hides the More control; an empty list keeps it visible, though
        // toggleBranchList then does nothing on tap.
        if (localChannelBean.channelBranchs != null) {
            binding.layoutMore.visibility = View.VISIBLE
            if (localChannelBean.isExpand()) {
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

        private fun dispatchChannelClick(
            onItemClickListener: ApplyDataAccessAdapter.OnItemClickListener?,
            channelBean: ApplyDataAccessChannelBean?
        ) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("Channel")
            }
        }

        /**
         * Reads the arrow's selected state as the current state: selected collapses back to the
         * strip and stores false via setAppExpand, unselected opens the grid and stores true.
         * Ignored when apps are null or empty.
         */
        private fun toggleAppList(holder: ChannelHolder, binding: ItemApplyDataAccessBinding, v: View?) {
            if (holder.localChannel.apps != null && !holder.localChannel.apps?.isEmpty()!!) {
                if (binding.ivArrow.isSelected) {
                    binding.ivArrow.isSelected = false
                    holder.localChannel.setAppExpand(false)
                    binding.layoutSearchApps.layoutChildren.visibility = View.GONE
                    binding.rvTopApps.visibility = View.VISIBLE
                } else {
                    binding.ivArrow.isSelected = true
                    holder.localChannel.setAppExpand(true)
                    binding.layoutSearchApps.layoutChildren.visibility = View.VISIBLE
                    binding.rvTopApps.visibility = View.GONE
                }
            }

        }

        /**
         * Flips the branch section using layoutMore's selected state, swapping between the expand
         * and shrink hints and saving the flag through setExpand. Ignored when the branch list is
         * null or empty.
         */
        private fun toggleBranchList(holder: ChannelHolder, binding: ItemApplyDataAccessBinding, v: View?) {
            if (holder.localChannel.channelBranchs != null && !holder.localChannel.channelBranchs?.isEmpty()!!) {
                if (binding.layoutMore.isSelected) {
                    binding.layoutMore.isSelected = false
                    holder.localChannel.setExpand(false)
                    binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_expand_hint)
                    binding.layoutChildren.visibility = View.GONE
                } else {
                    binding.layoutMore.isSelected = true
                    holder.localChannel.setExpand(true)
                    binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_shrink_hint)
                    binding.layoutChildren.visibility = View.VISIBLE
                }
            }

        }
    }


}
