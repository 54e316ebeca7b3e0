package com.galdarix.baselib.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter基类
 */
abstract class CommonRecyclerViewAdapter<T : RecyclerView.ViewHolder, V> :
    RecyclerView.Adapter<T>() {
    var items: MutableList<V>? = ArrayList()
        @JvmName("replaceItems")
        set(items) {
            field = items
            notifyDataSetChanged()
        }

    /**
     * 替换全部 items 并刷新视图
     */
    fun setItems(items: List<V>?) {
        this.items = items?.toMutableList()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * 添加 items 并刷新视图
     */
    fun addItems(items: List<V>?) {
        // Going through the setter also triggers a full refresh here.
        if (this.items == null) {
            this.items = ArrayList()
        }
        if (items == null || items.isEmpty()) {
            return
        }
        val start = this.items?.size ?: 0
        val itemCount = items.size
        this.items?.addAll(items)
        // The previous last item is refreshed, as it is no longer last, and the new ones are
        // inserted after it. For example, 5 existing items plus 3 added refresh position 4 and
        // insert positions 5 to 7.
        if (start > 0) {
            notifyItemChanged(start - 1)
        }
        notifyItemRangeInserted(start, itemCount)
    }
}
