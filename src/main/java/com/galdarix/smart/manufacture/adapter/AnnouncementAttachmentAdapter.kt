/*
 * Shows announcement attachments as rows, each with the file name, a preview tip and an icon
 * chosen from the file's category. When a bean has no stored category, bind derives one from the
 * name's extension and writes it back, so later binds and clicks reuse it. Taps and long presses
 * go to itemClickListener with the row's file name and position. updateProgress records progress
 * on a bean and rebinds its row, and the first holder created schedules one height report to
 * itemMeasureListener.
 */
package com.galdarix.smart.manufacture.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ItemAnnouncementAttachmentBinding
import com.galdarix.smart.manufacture.entity.AnnouncementDetailAttachmentBean
import com.galdarix.smart.manufacture.module.common.helper.FilePreviewHelper
import com.galdarix.smart.manufacture.utils.FileType

class AnnouncementAttachmentAdapter :
    CommonRecyclerViewAdapter<AnnouncementAttachmentAdapter.ItemHolder, AnnouncementDetailAttachmentBean>() {

    interface OnItemClickListener {
        fun onItemClick(fileName: String, fileType: String?, position: Int)
        fun onItemLongClick(fileName: String, position: Int)
    }

    interface OnItemMeasureListener {
        fun onItemMeasure(height: Int, itemCount: Int)
    }

    private var itemMeasureListener: OnItemMeasureListener? = null
    var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemHolder(ItemAnnouncementAttachmentBinding.inflate(inflater, parent, false)).apply {
            // The measured flag lets only the first created holder report, so recycled or later
            // holders never repeat the callback.
            if (!measured) {
                measured = true
                // Posting delays reading the height until the view has been laid out; read here in
                // onCreateViewHolder, it would still be 0.
                itemView.post { reportItemMeasure(this) }
            }
        }
    }

    private var measured = false

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // A null or empty list binds nothing, so the holder keeps whatever it showed before.
        if (items.isNullOrEmpty()) {
            return
        }
        items?.let {
            holder.bind(it[position], position)
        }
    }

    private fun reportItemMeasure(holder: ItemHolder) {
        itemMeasureListener?.onItemMeasure(holder.itemView.height, itemCount)
    }

    /**
     * Negative positions are ignored, but items must be non-null and position inside the list, or
     * the !! or the index throws.
     */
    fun updateProgress(position: Int, progress: Int) {
        if (position < 0) {
            return
        }
        items!![position]!!.progress = progress
        notifyItemChanged(position)
    }

    /**
     * Null, empty or unlisted categories all fall back to the unknown icon.
     */
    fun getFileTypeIcon(fileType: String?): Int {
        if (TextUtils.isEmpty(fileType)) {
            return R.drawable.ic_announcement_attachment_unknown
        }
        when (fileType) {
            "archive" -> {
                return R.drawable.ic_announcement_attachment_zip
            }
            "txt" -> {
                return R.drawable.ic_announcement_attachment_txt
            }
            "pdf" -> {
                return R.drawable.ic_announcement_attachment_pdf
            }
            "excel" -> {
                return R.drawable.ic_announcement_attachment_excel
            }
            "doc" -> {
                return R.drawable.ic_announcement_attachment_word
            }
            "ppt" -> {
                return R.drawable.ic_announcement_attachment_ppt
            }
            "image" -> {
                return R.drawable.ic_announcement_attachment_image
            }
            "video" -> {
                return R.drawable.ic_announcement_attachment_video
            }
            "audio" -> {
                return R.drawable.ic_announcement_attachment_audio
            }
            else -> return R.drawable.ic_announcement_attachment_unknown
        }
    }

    inner class ItemHolder(private val binding: ItemAnnouncementAttachmentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both fields are refreshed by bind, so the listeners set once in init act on the row
         * currently shown.
         */
        private var attachment: AnnouncementDetailAttachmentBean? = null
        private var position = -1

        init {
            itemView.setOnClickListener {
                itemClickListener?.also { listener ->
                    attachment?.also { item ->
                        listener.onItemClick(item.fileName, item.fileType, position)
                    }
                }
            }
            itemView.setOnLongClickListener {
                itemClickListener?.also { listener ->
                    attachment?.also { item ->
                        if (FilePreviewHelper.exists2(item.fileName)) {
                            listener.onItemLongClick(item.fileName, position)
                        }
                    }
                }
                // Returning true marks the long press as handled, so Android does not also deliver
                // a click for the same gesture.
                return@setOnLongClickListener true
            }
        }

        fun bind(item: AnnouncementDetailAttachmentBean?, position: Int) {
            this.position = position
            attachment = item
            if (item == null) {
                binding.ivAttachment.setImageResource(R.drawable.ic_announcement_attachment_unknown)
                binding.tvAttachmentName.text = null
            } else {
                val fileName = item.fileName
                binding.tvAttachmentName.text = fileName
                if (!TextUtils.isEmpty(fileName)) {
                    binding.tvAttachmentTips.setText(R.string.txt_attachment_preview_tip)
                    var fileType = item.fileType
                    // Without a stored type, the text after the last dot is used: "plan.v2.pdf"
                    // splits into [plan, v2, pdf] and "pdf" goes to FileType.getFileCategory. A
                    // name with no dot gives one piece, so no icon is set here.
                    if (TextUtils.isEmpty(fileType)) {
                        val split = fileName?.split(".")
                        if (split != null && split.size >= 2) {
                            fileType = FileType.getFileCategory(split.last())
                            // Caching the category on the bean means the click listener later
                            // receives it as fileType and the next bind skips the split.
                            item.fileType = fileType
                            binding.ivAttachment.setImageResource(getFileTypeIcon(fileType))
                        }
                    } else {
                        binding.ivAttachment.setImageResource(getFileTypeIcon(fileType))
                    }
                } else {
                    binding.ivAttachment.setImageResource(R.drawable.ic_announcement_attachment_unknown)
                }
            }
        }
    }
}
