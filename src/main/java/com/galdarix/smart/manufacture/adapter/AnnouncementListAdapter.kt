/*
 * Lists announcements as rows with an app icon, a title prefixed by the type name, a date range
 * and an unread marker. A row tap stores its position in selectedPosition and then passes the
 * announcement id to itemClickListener. Later, markSelectedAsRead sets that bean's read flag and
 * rebinds the row, which hides the marker. Backgrounds and dividers depend on position and
 * itemCount, so the rows read as one rounded card.
 */
package com.galdarix.smart.manufacture.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.R
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ConvertTime
import com.galdarix.smart.manufacture.databinding.ItemAnnouncementListBinding
import com.galdarix.smart.manufacture.entity.AnnouncementItemBean

class AnnouncementListAdapter :
    CommonRecyclerViewAdapter<AnnouncementListAdapter.ItemHolder, AnnouncementItemBean>() {

    interface OnItemClickListener {
        fun onItemClick(announcementId: String?)
    }

    var itemClickListener: OnItemClickListener? = null
    /**
     * -1 means no row has been tapped; markSelectedAsRead does nothing until a tap sets it.
     */
    private var selectedPosition: Int = -1

    fun markSelectedAsRead() {
        if (selectedPosition < 0) {
            return
        }
        items?.let {
            // Skips the flag when the stored position is past the current list size.
            if (selectedPosition < it.size) {
                it[selectedPosition]?.isReadFlag = true
            }
        }
        notifyItemChanged(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
            ItemAnnouncementListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(items!![position], position)
    }

    inner class ItemHolder(private val binding: ItemAnnouncementListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var item: AnnouncementItemBean? = null
        private var position = 0

        init {
            binding.root.setOnClickListener {
                if (item == null) {
                    return@setOnClickListener
                }
                // Stored before the callback, so the row can be marked read later without the
                // listener passing the position back.
                selectedPosition = position
                itemClickListener?.also { listener ->
                    item?.also { announcement ->
                        listener.onItemClick(announcement.id)
                    }
                }
            }
        }

        fun bind(item: AnnouncementItemBean?, position: Int) {
            this.item = item
            this.position = position
            var appIcon: String? = ""
            // A non-empty logo on announceAppOwn wins. Otherwise the first announceAppDtoList
            // entry named "GTM" is used, and with neither, appIcon stays "" when passed to
            // CommonUtil.getImageUrl.
            if (item?.announceAppOwn != null && !TextUtils.isEmpty(item.announceAppOwn.getAppLogo())) {
                appIcon = item.announceAppOwn.getAppLogo()
            } else if (!item?.announceAppDtoList.isNullOrEmpty()) {
                item?.announceAppDtoList?.firstOrNull {
                    TextUtils.equals(it.getApplicationName(), "GTM")
                }?.also {
                    appIcon = it.getAppLogo()
                }
            }
            Glide.with(binding.ivImage)
                .load(CommonUtil.getImageUrl(appIcon))
                .into(binding.ivImage)

            // 标题
            val title = StringBuffer()
            // The type name is wrapped in full-width parentheses before the title: typeName
            // "Notice" and title "Shutdown" give "（Notice）Shutdown".
            if (!TextUtils.isEmpty(item?.typeName)) {
                title.append("（")
                title.append(item?.typeName)
                title.append("）")
            }
            if (!TextUtils.isEmpty(item?.title)) {
                title.append(item?.title)
            }
            binding.tvTitle.text = title.toString()

            val expiration = StringBuffer()
            // An end date is shown only after a start date, giving "start ~ end"; an end date
            // alone leaves the text empty.
            if (!TextUtils.isEmpty(item?.startDate)) {
                expiration.append(ConvertTime.formatDate(item?.startDate))
                if (!TextUtils.isEmpty(item?.endDate)) {
                    expiration.append(" ~ ")
                    expiration.append(ConvertTime.formatDate(item?.endDate))
                }
            }
            binding.tvExpiration.text = expiration.toString()

            // A single row is rounded on all corners, the first of several only on top, the last
            // only at the bottom, and middle rows get plain white. The divider is hidden under the
            // last or only row.
            if (position == 0) {
                if (itemCount <= 1) {
                    binding.layout.setBackgroundResource(R.drawable.rrect_radius6dp_white_bg)
                    binding.divider.visibility = View.INVISIBLE
                } else {
                    binding.layout.setBackgroundResource(R.drawable.top_rrect_radius6dp_white_bg)
                    binding.divider.visibility = View.VISIBLE
                }
            } else {
                if (position == (itemCount - 1)) {
                    binding.layout.setBackgroundResource(R.drawable.bottom_rrect_radius6dp_white_bg)
                    binding.divider.visibility = View.INVISIBLE
                } else {
                    // This white comes from the app's own R, while the rounded drawables come from
                    // the mainlib R imported above.
                    binding.layout.setBackgroundResource(com.galdarix.smart.manufacture.R.color.white)
                    binding.divider.visibility = View.VISIBLE
                }
            }

            // A null item counts as unread and shows the marker.
            if (item != null && item.isReadFlag) {
                binding.flagStatus.visibility = View.GONE
            } else {
                binding.flagStatus.visibility = View.VISIBLE
            }
        }
    }

}
