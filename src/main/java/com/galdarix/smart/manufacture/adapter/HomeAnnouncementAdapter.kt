/*
 * Supplies pages to the announcement carousel that HomeAdapter hosts, each page showing one
 * AnnouncementItemBean as a title line above HTML content. The youth banner BannerAdapter calls
 * onCreateHolder and onBindView. The holder keeps the bound item so that its more button can open
 * that announcement's detail screen.
 */
package com.galdarix.smart.manufacture.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.mainlib.helper.GlideImageGetter
import com.galdarix.smart.manufacture.databinding.ItemHomeAnnouncementItemBinding
import com.galdarix.smart.manufacture.entity.AnnouncementItemBean
import com.galdarix.smart.manufacture.module.main.AnnouncementDetailActivity
import com.youth.banner.adapter.BannerAdapter

/**
 * Starts with no data; HomeAdapter supplies the pages later through setDatas.
 */
class HomeAnnouncementAdapter :
    BannerAdapter<AnnouncementItemBean, HomeAnnouncementAdapter.AnnouncementHolder>(null) {
    override fun onBindView(
        holder: AnnouncementHolder,
        data: AnnouncementItemBean?,
        position: Int,
        size: Int
    ) {
        holder.bindItem(data)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): AnnouncementHolder {
        val view =
            ItemHomeAnnouncementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AnnouncementHolder(parent.context, view)
    }

    class AnnouncementHolder(
        private val context: Context,
        private val binding: ItemHomeAnnouncementItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Last bound item, read when the more button is tapped.
         */
        private var item: AnnouncementItemBean? = null

        init {
            binding.tvMore.setOnClickListener {
                onItemClick(this, it)
            }
        }

        private fun onItemClick(holder: AnnouncementHolder, view: View) {
            val item = holder.item
            if (item != null) {
                // Nothing opens while no item is bound.
                AnnouncementDetailActivity.start(holder.context, item.id)
            }
        }

        fun bindItem(item: AnnouncementItemBean?) {
            this.item = item

            // The title is the type in full-width parentheses followed by the title, e.g. typeName
            // Notice and title Holiday give （Notice）Holiday; either part is left out when empty.
            val buffer = StringBuffer()
            if (!TextUtils.isEmpty(item?.typeName)) {
                buffer.append('（')
                    .append(item?.typeName)
                    .append('）')
            }
            if (!TextUtils.isEmpty(item?.title)) {
                buffer.append(item?.title)
            }
            binding.tvTitle.setText(buffer.toString())

            if (TextUtils.isEmpty(item?.content)) {
                binding.tvContent.setText("")
            } else {
                // Content is parsed as HTML, with GlideImageGetter loading inline images into
                // tvContent; the cast needs the holder's context, which is the parent's context
                // from onCreateHolder, to be an Activity.
                binding.tvContent.setText(
                    HtmlCompat.fromHtml(
                        item!!.content,
                        HtmlCompat.FROM_HTML_MODE_COMPACT,
                        GlideImageGetter(context as Activity, binding.tvContent),
                        null
                    )
                )
            }
        }
    }
}
