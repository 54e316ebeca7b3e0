/*
 * Renders the child rows of an expanded setting and turns a tap into an action chosen by the row
 * type. Types 2, 3 and 6 start screens, 4 and 5 open a web page titled with the row title, and 8
 * opens the row's link. Type 7 is passed to the shared listener. The holder bound to the type-7
 * row is remembered so updateCache can overwrite its right-hand text.
 */
package com.galdarix.smart.manufacture.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.module.CommonWebActivity
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ItemSettingChildBinding
import com.galdarix.smart.manufacture.entity.SettingItemBean
import com.galdarix.smart.manufacture.module.mine.AccessActivity
import com.galdarix.smart.manufacture.module.mine.ChangePwdActivity
import com.galdarix.smart.manufacture.module.mine.DeleteAccountActivity

class SettingChildrenAdapter : CommonRecyclerViewAdapter<SettingChildrenAdapter.ItemHolder, SettingItemBean>() {

    /**
     * Set in bind when a type-7 row is bound, and used as the target of updateCache.
     */
    private var itemHolder: ItemHolder? = null

    /**
     * Assigned by SettingAdapter when a parent holder is created.
     */
    var clickListener: SettingAdapter.OnSettingItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(parent.context, ItemSettingChildBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(items!![position])
    }

    /**
     * Does nothing until a type-7 row has been bound.
     */
    fun updateCache(cache: String) {
        itemHolder?.updateCache(cache)
    }

    inner class ItemHolder(private val context: Context, private val binding: ItemSettingChildBinding) : RecyclerView.ViewHolder(binding.root) {
        private var item: SettingItemBean? = null

        init {
            binding.rootLayout.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            val item = this.item ?: return
            // Types not listed here do nothing on tap.
            when (item.type) {
                2 -> ChangePwdActivity.start(context)
                3 -> DeleteAccountActivity.start(context)
                // The URL comes from a string resource, and the page title comes from the row.
                4 -> CommonWebActivity.launchWithTitle(
                    context,
                    item.title,
                    context.resources.getString(R.string.url_privacy_policy))

                5 -> CommonWebActivity.launchWithTitle(
                    context,
                    item.title,
                    context.resources.getString(R.string.url_user_terms_and_conditions))

                6 -> AccessActivity.start(context)
                7 -> clickListener?.onSettingItemClick(7)
                8 -> CommonUtil.openLink(context, item.link)
            }
        }

        fun bind(item: SettingItemBean?) {
            // Remember the holder that shows the cache size
            if (item?.type == 7) {
                itemHolder = this
            }
            this.item = item
            binding.titleTextView.text = item?.title
            binding.moreTextView.text = item?.more
            // TextUtils.isEmpty is true for both null and an empty string, and either one hides
            // the description.
            if (TextUtils.isEmpty(item?.desc)) {
                binding.descTextView.visibility = View.GONE
            } else {
                binding.descTextView.text = item?.desc
                binding.descTextView.visibility = View.VISIBLE
            }
        }

        fun updateCache(cache: String) {
            // The cache text stays in place until the row is bound again, when bind restores
            // item.more.
            binding.moreTextView.text = cache
        }
    }
}
