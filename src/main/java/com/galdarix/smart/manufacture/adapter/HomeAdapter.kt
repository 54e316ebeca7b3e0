/*
 * Drives a home screen list with a fixed layout: position 0 is a banner carousel, position 1 an
 * announcement carousel, then one row per user app, and a final "more" row. Banners and the
 * announcement are held outside the base adapter's items and are pushed in through their setters,
 * each of which refreshes only its own position so that the view type is worked out again. A
 * header with no data gets view type 0 and an empty NullHolder instead of its layout. App rows
 * report taps through OnTinyAppClickListener, which the inner AppHolder reads from the adapter at
 * click time.
 */
package com.galdarix.smart.manufacture.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galdarix.baselib.R
import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.mainlib.module.CommonWebActivity
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.GlideOptions
import com.galdarix.smart.manufacture.databinding.ItemHomeAnnouncementBinding
import com.galdarix.smart.manufacture.databinding.ItemHomeBannerBinding
import com.galdarix.smart.manufacture.databinding.ItemHomeUserAppBinding
import com.galdarix.smart.manufacture.entity.AnnouncementBean
import com.galdarix.smart.manufacture.entity.HomeBannerBean
import com.galdarix.smart.manufacture.entity.UserAppBean
import com.galdarix.smart.manufacture.module.main.AnnouncementListActivity
import com.galdarix.smart.manufacture.widget.MCircleIndicator
import com.galdarix.smart.manufacture.widget.RoundRectIndicator
import com.youth.banner.listener.OnBannerListener
import kotlin.math.max

class HomeAdapter : CommonRecyclerViewAdapter<RecyclerView.ViewHolder, UserAppBean>() {

    /**
     * Data for position 0; null or empty turns that slot into the empty placeholder.
     */
    private var banners: MutableList<HomeBannerBean>? = null
    /**
     * Data for position 1; shown only while its records list is non-empty.
     */
    private var announcement: AnnouncementBean? = null

    /**
     * Receives both app taps and the more tap; AppHolder fetches it on each click instead of
     * capturing it when the holder is created.
     */
    private var tinyAppClickListener: OnTinyAppClickListener? = null

    fun setBanners(banners: MutableList<HomeBannerBean>?) {
        this.banners = banners
        // Rebinding position 0 also makes RecyclerView ask getItemViewType again, so the slot can
        // switch between the banner and the empty placeholder.
        notifyItemChanged(0)
    }

    fun setAnnouncement(announcement: AnnouncementBean?) {
        this.announcement = announcement
        // Same as setBanners, for the announcement slot at position 1.
        notifyItemChanged(1)
    }

    fun getTinyAppClickListener(): OnTinyAppClickListener? {
        return tinyAppClickListener
    }

    fun setTinyAppClickListener(tinyAppClickListener: OnTinyAppClickListener?) {
        this.tinyAppClickListener = tinyAppClickListener
    }

    override fun getItemCount(): Int {
        // The two header slots and the more row are always counted, even when their data is
        // missing, so items map to positions 2 onward. Example: 4 apps give 7 positions, with apps
        // at 2 to 5 and more at 6; with no apps the count is 3 and position 2 is the more row.
        return 3 + (items?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Types are 0 for the empty placeholder, 1 for the banner, 2 for the announcement and 3
        // for an app or the more row; onCreateViewHolder switches on the same numbers.
        return when (position) {
            0 -> {
                val banners = this.banners
                if (banners != null && banners.isNotEmpty()) {
                    1
                } else {
                    0
                }
            }

            1 -> {
                val announcement = this.announcement
                if (announcement == null
                    || announcement.records == null
                    || announcement.records.isEmpty()
                ) {
                    0
                } else {
                    2
                }
            }

            else -> {
                // Every position from 2 on is an app row, including the last one, which AppHolder
                // turns into the more entry.
                3
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class; a NullHolder matches no branch and has nothing to bind.
        when (holder) {
            is BannerHolder -> {
                holder.setBanners(banners)
            }

            is AnnouncementHolder -> {
                holder.bindAnnouncements(announcement)
            }

            is AppHolder -> {
                // The last position is the "more" entry; app items start after the two headers
                if (position == itemCount - 1) {
                    holder.bindApp(null, position)
                } else {
                    val list = items
                    if (!list.isNullOrEmpty()) {
                        // Subtracting the two headers gives the list index, e.g. position 3 binds
                        // items[1].
                        holder.bindApp(list.get(max(0, position - 2)), position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = ItemHomeBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BannerHolder(parent.context, view)
            }

            2 -> {
                val view = ItemHomeAnnouncementBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AnnouncementHolder(parent.context, view)
            }

            3 -> {
                val view = ItemHomeUserAppBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AppHolder(view)
            }

            else -> {
                // Type 0 and any other value get a holder that shows nothing for a header without
                // data.
                NullHolder(parent.context)
            }
        }
    }

    /**
     * Matches the announcement value returned by getItemViewType.
     */
    fun getAnnouncementViewType(): Int {
        return 2
    }

    /**
     * True for the banner and announcement slots, whether or not they currently hold data.
     */
    fun isHeaderPosition(itemPos: Int): Boolean {
        return itemPos == 0 || itemPos == 1
    }

    /**
     * Hosts the announcement carousel; it is set up once per holder, and bindAnnouncements only
     * swaps its pages.
     */
    class AnnouncementHolder(
        context: Context,
        private val binding: ItemHomeAnnouncementBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val adapter: HomeAnnouncementAdapter = HomeAnnouncementAdapter()

        init {
            binding.announcement.setIndicatorSpace(
                context.resources.getDimensionPixelSize(R.dimen.dp_6)
            )
            binding.announcement.setIndicatorNormalWidth(
                context.resources.getDimensionPixelSize(R.dimen.dp_6)
            )
            binding.announcement.setAdapter(adapter)
            binding.announcement.setIndicator(MCircleIndicator(context))
            binding.announcement.setStartPosition(0)

            // The list icon opens the full announcement list, whichever announcement is showing.
            binding.ivList.setOnClickListener { view ->
                onItemClick(context, view)
            }
        }

        private fun onItemClick(context: Context, view: View) {
            AnnouncementListActivity.start(context)
        }

        fun bindAnnouncements(announcements: AnnouncementBean?) {
            // A null announcement clears the carousel; otherwise its records become the pages.
            if (announcements == null) {
                adapter.setDatas(null)
            } else {
                adapter.setDatas(announcements.records)
            }
        }
    }

    /**
     * Hosts the image banner, with indicator sizes taken from dimension resources: a normal width
     * of dp_6 and a selected width of dp_14.
     */
    class BannerHolder(
        context: Context,
        private val binding: ItemHomeBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val adapter : HomeBannerImageAdapter = HomeBannerImageAdapter()

        init {
            binding.banner.setAdapter(adapter)
            binding.banner.setIndicatorSpace(
                context.resources.getDimensionPixelSize(R.dimen.dp_6)
            )
            binding.banner.setIndicatorRadius(
                context.resources.getDimensionPixelSize(R.dimen.dp_3)
            )
            binding.banner.setIndicatorWidth(
                context.resources.getDimensionPixelSize(R.dimen.dp_6),
                context.resources.getDimensionPixelSize(R.dimen.dp_14)
            )
            binding.banner.setIndicatorHeight(
                context.resources.getDimensionPixelSize(R.dimen.dp_6)
            )
            binding.banner.setIndicator(RoundRectIndicator(context))
            binding.banner.setStartPosition(0)
            binding.banner.setOnBannerListener(object : OnBannerListener<HomeBannerBean> {
                override fun OnBannerClick(data: HomeBannerBean?, position: Int) {
                    // Only banners with a non-empty link react to taps, opening that link in
                    // CommonWebActivity.
                    if (data != null && !TextUtils.isEmpty(data.linkTo))
                        CommonWebActivity.launch(context, data.linkTo)
                }
            })
        }

        fun setBanners(banners: MutableList<HomeBannerBean>?) {
            adapter.setDatas(banners)
        }
    }

    /**
     * Placeholder whose view is a bare View with no content, used for header slots without data.
     */
    class NullHolder(
        context: Context,
    ) : RecyclerView.ViewHolder(View(context)) {

    }

    /**
     * An inner class, so it can read the adapter's current itemCount and listener.
     */
    inner class AppHolder(private val binding: ItemHomeUserAppBinding) : RecyclerView.ViewHolder(binding.root) {

        private var app: UserAppBean? = null
        /**
         * Position saved at bind time; onItemClick compares it with itemCount to detect the more
         * row.
         */
        private var position: Int = 0
        init {
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onItemClick(this@AppHolder, this@HomeAdapter, v)
                }
            })
        }

        private fun onItemClick(holder: AppHolder, adapter: HomeAdapter, view: View) {
            val app = holder.app
            val listener = adapter.getTinyAppClickListener()
            // App rows send their programId and jumpPath; the more row has app set to null, so it
            // skips this call.
            if (app != null && listener != null) {
                listener.onTinyAppClick(app.programId, app.jumpPath)
            }
            // The listener is dereferenced with !!, so it must be set before the more row can be
            // tapped.
            if (holder.position == adapter.itemCount - 1) {
                adapter.getTinyAppClickListener()!!.onMoreClick()
            }
        }

        fun bindApp(app: UserAppBean?, position: Int) {
            this.position = position
            if (position == this@HomeAdapter.itemCount - 1) {
                // Cleared so that a tap on the more row does not also send the app this recycled
                // holder last showed.
                this.app = null
                Glide.with(binding.ivAppIcon)
                    .load(com.galdarix.smart.manufacture.R.drawable.ic_apps_more)
                    .apply(GlideOptions.defaultOptions())
                    .into(binding.ivAppIcon)
                binding.tvAppName.setText(com.galdarix.smart.manufacture.R.string.txt_apply_more)
            } else {
                this.app = app
                if (app == null) return
                Glide.with(binding.ivAppIcon)
                    .load(CommonUtil.getGlideModel(app.icon))
                    .apply(GlideOptions.defaultOptions())
                    .into(binding.ivAppIcon)
                binding.tvAppName.setText(app.name)
            }
        }
    }

    /**
     * Callbacks for a tap on an app row and for a tap on the more row.
     */
    interface OnTinyAppClickListener {
        fun onTinyAppClick(programId: String?, jumpPath: String?)

        fun onMoreClick()
    }
}
