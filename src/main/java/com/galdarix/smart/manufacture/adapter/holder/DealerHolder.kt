/*
 * Binds a LocalDealerBean into one item of the data-access application list. The item has a
 * vertical list of dealer records, a stacked preview of apps, a five-column app grid, and a search
 * box that filters the records. bindLocalDealer stores the bean in localDealer. The arrow and
 * header click handlers and the search watcher then read or write that same bean, including its
 * isExpand and isAppExpand flags. Because those flags live on the bean, binding the same bean
 * again rebuilds the shown state. Selection changes in the dealer list are reported upward as a
 * click tagged "Dealer".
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
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessDealerAdapter
import com.galdarix.smart.manufacture.adapter.ApplyDataAccessStackAppAdapter
import com.galdarix.smart.manufacture.adapter.listener.OnApplyDataAccessBranchItemSelectStatusChangedListener
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessBinding
import com.galdarix.smart.manufacture.entity.ApplyDataAccessDealerRecordBean
import com.galdarix.smart.manufacture.entity.LocalDealerBean
import com.galdarix.smart.manufacture.widget.GridItemSpacingDecoration
import kotlin.collections.ArrayDeque

/**
 * 经销商 ViewHolder，处理经销商数据的展示与交互
 */
class DealerHolder(
    context: Context,
    itemApplyDataAccessBinding: ItemApplyDataAccessBinding,
    onItemClickListener: ApplyDataAccessAdapter.OnItemClickListener?
) : BaseAccessHolder(itemApplyDataAccessBinding.root) {

    private val itemBinding: ItemApplyDataAccessBinding = itemApplyDataAccessBinding

    /**
     * Shows the dealer records in rvChildern; both bindLocalDealer and the search watcher replace
     * its items.
     */
    private val dealerAdapter = ApplyDataAccessDealerAdapter()
    /**
     * Bean of the last bind, or a default-constructed one before the first bind; the toggles write
     * their expand flags back into it.
     */
    private var localDealer: LocalDealerBean = LocalDealerBean()
    /**
     * appAdapter fills the grid shown while apps are expanded, and stackAppAdapter fills the
     * compact preview shown while they are collapsed; both get the same apps list.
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
        itemBinding.rvChildern.adapter = dealerAdapter

        if (linearDecoration != null){
            itemBinding.rvChildern.removeItemDecoration(linearDecoration!!)
        }else{
            linearDecoration = LinearItemDecoration.Builder(context)
                .setEdgeColor(com.galdarix.smart.manufacture.R.color.color_EBECEE)
                .setDividerHeight(R.dimen.dp_1)
                .setPaddingLeft(R.dimen.dp_16)
                .build()
        }
        // Index 0 inserts the divider before any decoration already attached to rvChildern.
        itemBinding.rvChildern.addItemDecoration(linearDecoration!!,0)

        // rvTopApps shows the apps stacked as the collapsed preview, the counterpart of the grid
        // set up below.
        val layoutManager = StackLayoutManager()
        itemBinding.rvTopApps.layoutManager = layoutManager
        itemBinding.rvTopApps.adapter = stackAppAdapter

        // Five columns, kept equal to the span count given to the spacing decoration below.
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

        // Any select-status change in the dealer list is reported upward as an item click tagged
        // "Dealer"; the changed bean itself is not passed on.
        dealerAdapter.listener = OnApplyDataAccessBranchItemSelectStatusChangedListener { bean ->
            notifyItemClick(onItemClickListener)
        }

        // The arrow switches between the stacked app preview and the full app grid, while
        // layoutMore shows or hides the dealer list.
        itemBinding.ivArrow.setOnClickListener {
            toggleAppExpand(itemBinding,it)
        }

        itemBinding.layoutMore.setOnClickListener {
            toggleDealerExpand(itemBinding,it)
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

            // Runs after every edit. A key with matches shows only the matches, while an empty key
            // or no match falls back to the full top-level records. For example, a key matching no
            // customerName restores the whole list rather than showing an empty one.
            override fun afterTextChanged(s: Editable?) {
                // Without records there is nothing to filter, so the adapter keeps what
                // bindLocalDealer gave it.
                if (localDealer.dealer != null && localDealer.dealer!!.records != null && localDealer.dealer!!.records!!.size > 0){
                    val records = searchDealerRecords(s.toString())
                    if (records.isEmpty()){
                        dealerAdapter.setItems(localDealer.dealer!!.records!!)
                    }else{
                        dealerAdapter.setItems(records)
                    }
                }
            }

        })
    }

    // Walks the dealer tree breadth-first; a matching record is taken without its children
    private fun searchDealerRecords(key: String): List<ApplyDataAccessDealerRecordBean>{
        val result: MutableList<ApplyDataAccessDealerRecordBean> = ArrayList()
        if (localDealer.dealer != null && localDealer.dealer!!.records != null && localDealer.dealer!!.records!!.size > 0){
            // An empty key returns no matches, which the watcher turns into the full list.
            if (TextUtils.isEmpty(key)){
                return result
            }
            // FIFO order returns top-level matches before matches found among children. Example:
            // top level [A "East", B "North" with child C "Eastgate"] and key "east" gives [A, C];
            // B does not match, so its children are queued.
            val deque = ArrayDeque<ApplyDataAccessDealerRecordBean>()
            deque.addAll(localDealer.dealer!!.records!!)
            while (deque.isNotEmpty()){
                val record = deque.removeFirst()
                // Case-insensitive substring test on customerName. A record with a null or empty
                // name never matches, but its children are still searched.
                if (!TextUtils.isEmpty(record.customerName) && record.customerName!!.contains(key,true)){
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
     * Called by the outer adapter to store the bean and refill all three adapters. It then sets
     * titles and section visibility from the bean's content and its two expand flags. The toggles
     * and search act on this bean afterwards.
     */
    fun bindLocalDealer(localDealerBean: LocalDealerBean){
        localDealer = localDealerBean
        // When dealer is null the dealer adapter is left untouched; the check below hides
        // layoutMore and layoutChildren in that case.
        localDealerBean.dealer?.let {
            dealerAdapter.setItems(it.records)
        }
        stackAppAdapter.setItems(localDealerBean.apps)
        appAdapter.setItems(localDealerBean.apps)
        itemBinding.run {
            tvTitle.setText(com.galdarix.smart.manufacture.R.string.txt_dealer)
            tvSubtitle.setText(com.galdarix.smart.manufacture.R.string.txt_dealer_info)
            // Without apps, the arrow, preview and grid are all hidden and toggleAppExpand does
            // nothing.
            if (localDealerBean.apps != null && localDealerBean.apps!!.isNotEmpty()){
                ivArrow.visibility = View.VISIBLE
                // ivArrow.isSelected is set together with the flag because toggleAppExpand decides
                // the next state from isSelected, not from the bean.
                if (localDealerBean.isAppExpand){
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
            // layoutMore is shown whenever records is non-null, even when empty;
            // toggleDealerExpand additionally requires at least one record.
            if (localDealerBean.dealer != null && localDealerBean.dealer!!.records != null){
                layoutMore.visibility = View.VISIBLE
                if (localDealerBean.isExpand){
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

    private fun toggleDealerExpand(binding: ItemApplyDataAccessBinding, view: View) {
        if (localDealer.dealer != null && localDealer.dealer!!.records != null && localDealer.dealer!!.records!!.isNotEmpty()){
            // The current state is read from layoutMore.isSelected, which bindLocalDealer keeps
            // equal to isExpand. Each branch flips the selection, the bean flag, the hint text and
            // layoutChildren together.
            if (binding.layoutMore.isSelected) {
                binding.layoutMore.isSelected = false
                localDealer.isExpand = false
                binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_expand_hint)
                binding.layoutChildren.visibility = View.GONE
            } else {
                binding.layoutMore.isSelected = true
                localDealer.isExpand = true
                binding.tvMore.setText(com.galdarix.smart.manufacture.R.string.to_shrink_hint)
                binding.layoutChildren.visibility = View.VISIBLE
            }
        }
    }

    private fun toggleAppExpand(binding: ItemApplyDataAccessBinding, view: View) {
        // Same pattern for apps: ivArrow.isSelected is the current state, and each branch shows
        // exactly one of the preview and the grid.
        if (localDealer.apps != null && localDealer.apps!!.isNotEmpty()){
            if (binding.ivArrow.isSelected) {
                binding.ivArrow.isSelected = false
                localDealer.isAppExpand = false
                binding.layoutSearchApps.layoutChildren.visibility = View.GONE
                binding.rvTopApps.visibility = View.VISIBLE
            } else {
                binding.ivArrow.isSelected = true
                localDealer.isAppExpand = true
                binding.layoutSearchApps.layoutChildren.visibility = View.VISIBLE
                binding.rvTopApps.visibility = View.GONE
            }
        }
    }

    private fun notifyItemClick(listener: ApplyDataAccessAdapter.OnItemClickListener?) {
        // Does nothing when no listener was supplied.
        listener?.onItemClick("Dealer")
    }
}
