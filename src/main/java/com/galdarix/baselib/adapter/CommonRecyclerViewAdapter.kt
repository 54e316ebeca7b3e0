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
        // The range starts one before the old end. For example, 5 existing items plus 3 added
        // gives positions 4 to 6.
        notifyItemRangeChanged(
            if (start - 1 < 0) {
                0
            } else {
                start - 1
            },
            itemCount
        ) // starts from the previous last item
    }
}
