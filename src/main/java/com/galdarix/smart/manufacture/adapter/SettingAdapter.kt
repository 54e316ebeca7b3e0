/*
 * Renders the top-level settings rows, and each row can expand into a nested list drawn by
 * SettingChildrenAdapter. Call setItemsAndUserInfo before the avatar and user-name rows bind,
 * because they read the stored user info. Setting cacheFile rebinds position 0 so a newly picked
 * avatar can appear. Clicks on types 1, 11 and 12 go to clickListener, and other rows that have
 * children toggle open or closed. Cache text flows from updateCache to the holder of the type-10
 * row, then to its children adapter and its type-7 child.
 */
package com.galdarix.smart.manufacture.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.db.bean.LocalUserInfoBean
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ItemSettingBinding
import com.galdarix.smart.manufacture.entity.SettingItemBean
import com.galdarix.smart.manufacture.utils.GlideAppOptions

import java.io.File

class SettingAdapter : CommonRecyclerViewAdapter<SettingAdapter.ItemHolder, SettingItemBean>() {
    /**
     * Holder currently bound to the type-10 row, kept up to date by bind so updateCache can reach
     * that row's children.
     */
    private var itemHolder: ItemHolder? = null
    var clickListener: OnSettingItemClickListener? = null
    private var localUserInfo: LocalUserInfoBean? = null
    var cacheFile: File? = null
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(parent.context, ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(items!![position])
    }

    /**
     * User info is stored before super.setItems so that rows bound afterwards read the new values.
     */
    fun setItemsAndUserInfo(items: List<SettingItemBean>?, localUserInfoBean: LocalUserInfoBean) {
        this.localUserInfo = localUserInfoBean
        super.setItems(items)
    }

    /**
     * Does nothing while no holder is bound to a type-10 row.
     */
    fun updateCache(cache: String) {
        itemHolder?.updateCache(cache)
    }

    inner class ItemHolder(private val context: Context, private val binding: ItemSettingBinding) : RecyclerView.ViewHolder(binding.root) {
        private var item: SettingItemBean? = null
        private val childrenAdapter = SettingChildrenAdapter()
        /**
         * Starts true so text set from code is not reported as a user edit until bind clears the
         * flag.
         */
        private var ignoreTextChange = true
        private var itemDecoration: LinearItemDecoration? = null

        init {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.childrenRecyclerView.layoutManager = linearLayoutManager
            if (itemDecoration == null) {
                itemDecoration = LinearItemDecoration.Builder(context)
                    .setPaddingLeft(com.galdarix.baselib.R.dimen.dp_20)
                    .setDividerHeight(com.galdarix.baselib.R.dimen.dp_1)
                    .setEdgeColor(R.color.color_EBECEE)
                    .build()
                // Added at index 0 so this divider is drawn before any later decorations.
                binding.childrenRecyclerView.addItemDecoration(itemDecoration!!, 0)
            }
            binding.userNameEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (!ignoreTextChange && s != null) {
                        clickListener?.onUserNameEdit(s.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
            binding.childrenRecyclerView.adapter = childrenAdapter
            // The listener is copied once, when the holder is created, so assigning clickListener
            // afterwards does not reach child adapters that already exist.
            childrenAdapter.clickListener = clickListener

            binding.rootLayout.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            val item = this.item ?: return

            // Rows of these types act on tap through the listener instead of expanding.
            if (item.type == 1 || item.type == 11 || item.type == 12) {
                clickListener?.onSettingItemClick(item.type)
                return
            }

            if (item.children.isNullOrEmpty()) {
                return
            }

            // The arrow's selected state serves as the expanded flag and decides whether the child
            // list is shown.
            if (binding.arrowImageView.isSelected) {
                binding.arrowImageView.isSelected = false
                binding.childrenRecyclerView.visibility = View.GONE
            } else {
                binding.arrowImageView.isSelected = true
                binding.childrenRecyclerView.visibility = View.VISIBLE
            }
        }

        fun bind(item: SettingItemBean?) {
            this.item = item
            // Remember the holder whose children receive cache updates
            if (item?.type == 10) {
                itemHolder = this
            } else if (itemHolder == this) {
                itemHolder = null
            }
            if (this.item == null) {
                return
            }
            childrenAdapter.setItems(item?.children)
            binding.titleTextView.text = item?.title
            // Type 12 also takes the right-arrow-free branch, and its icon is replaced with the
            // edit icon further down.
            if (item?.type == 1 || item?.type == 11) {
                binding.arrowImageView.setImageResource(R.drawable.ic_arrow_right)
            } else {
                binding.arrowImageView.setImageResource(R.drawable.ic_arrow_bg)
            }
            if (item?.type == 11) {
                binding.avatarImageView.visibility = View.VISIBLE
                // A picked local file takes precedence over the avatar URL from the user info.
                if (cacheFile != null) {
                    Glide.with(binding.avatarImageView)
                        .load(cacheFile)
                        .apply(GlideAppOptions.avatarOptions(context))
                        .into(binding.avatarImageView)
                } else if (localUserInfo != null) {
                    Glide.with(binding.avatarImageView)
                        .load(CommonUtil.getImageUrl(localUserInfo!!.avator))
                        .apply(GlideAppOptions.avatarOptions(context))
                        .into(binding.avatarImageView)
                }
            } else {
                binding.avatarImageView.visibility = View.GONE
            }
            if (item?.type == 12) {
                // The guard is raised around setText so the watcher ignores this programmatic
                // change, then lowered so later typing reaches onUserNameEdit.
                ignoreTextChange = true
                binding.userNameEditText.visibility = View.VISIBLE
                binding.arrowImageView.setImageResource(R.drawable.ic_edit)
                localUserInfo?.let {
                    binding.userNameEditText.setText(it.fullName)
                }
                ignoreTextChange = false
            } else {
                binding.userNameEditText.visibility = View.GONE
            }
        }

        fun updateCache(cache: String) {
            childrenAdapter.updateCache(cache)
        }
    }

    /**
     * onSettingItemClick receives types 1, 11 and 12 from this adapter and type 7 from the child
     * rows.
     */
    interface OnSettingItemClickListener {
        fun onSettingItemClick(viewType: Int)
        fun onUserNameEdit(userName: String)
    }
}
