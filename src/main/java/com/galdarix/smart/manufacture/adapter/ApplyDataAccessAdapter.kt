/*
 * Drives a fixed five-row RecyclerView for choosing data-access scopes, with one row each for
 * Region, Channel, Dealer, Product Category and Brand. Callers push branch data and app lists into
 * per-row local beans through the update and set methods, and each of those calls refreshes only
 * its own row. onBindViewHolder hands each bean to its matching holder. hasSelection reads the
 * beans' selection fields and keeps the selectedTypes cache in step. buildDataAccessParams walks
 * the same beans to collect the selected ids into one ApplyDataAccessParams request.
 */
package com.galdarix.smart.manufacture.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.smart.manufacture.adapter.holder.BrandHolder
import com.galdarix.smart.manufacture.adapter.holder.ChannelHolder
import com.galdarix.smart.manufacture.adapter.holder.DealerHolder
import com.galdarix.smart.manufacture.adapter.holder.ProductCategoryHolder
import com.galdarix.smart.manufacture.adapter.holder.RegionHolder
import com.galdarix.smart.manufacture.adapter.listener.OnBrandExpandBranchListener
import com.galdarix.smart.manufacture.adapter.listener.OnCategoryExpandBranchListener
import com.galdarix.smart.manufacture.databinding.ItemApplyDataAccessBinding
import com.galdarix.smart.manufacture.entity.ApplyAuthBrandListParams
import com.galdarix.smart.manufacture.entity.ApplyAuthCategoryListParams
import com.galdarix.smart.manufacture.entity.ApplyAuthChannelListParams
import com.galdarix.smart.manufacture.entity.ApplyAuthDataPermissionListBean
import com.galdarix.smart.manufacture.entity.ApplyAuthDealerListParams
import com.galdarix.smart.manufacture.entity.ApplyAuthRegionListParams
import com.galdarix.smart.manufacture.entity.ApplyAuthorizationAppListBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessBrandBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessCategoryBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessChannelBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessDealerBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessDealerRecordBean
import com.galdarix.smart.manufacture.entity.ApplyDataAccessParams
import com.galdarix.smart.manufacture.entity.ApplyDataAccessRegionBean
import com.galdarix.smart.manufacture.entity.LocalBrandBean
import com.galdarix.smart.manufacture.entity.LocalChannelBean
import com.galdarix.smart.manufacture.entity.LocalDealerBean
import com.galdarix.smart.manufacture.entity.LocalProductCategoryBean
import com.galdarix.smart.manufacture.entity.LocalRegionBean

/**
 * Item data is not read from the base adapter's String list; every row is drawn from the five
 * local beans below, and the row count is fixed.
 */
class ApplyDataAccessAdapter :
    CommonRecyclerViewAdapter<RecyclerView.ViewHolder, String>() {

    /**
     * These listeners are passed into holders only inside onCreateViewHolder, so a holder created
     * before a setter is called keeps the value it was given; set them before the list is first
     * laid out.
     */
    private var itemClickListener: OnItemClickListener? = null
    private var brandExpandBranchListener: OnBrandExpandBranchListener? = null
    private var categoryExpandBranchListener: OnCategoryExpandBranchListener? = null

    /**
     * One state bean per row. onBindViewHolder passes them to the holders, and hasSelection and
     * buildDataAccessParams read their selection fields.
     */
    private var localRegion: LocalRegionBean = LocalRegionBean()
    private var localChannel: LocalChannelBean = LocalChannelBean()
    private var localDealer: LocalDealerBean = LocalDealerBean()
    private var localBrand: LocalBrandBean = LocalBrandBean()
    private var localProductCategory: LocalProductCategoryBean = LocalProductCategoryBean()

    /**
     * Holds the type names ("Region", "Channel", "Dealer", "Category", "Brand") that hasSelection
     * last found to have a selection. Only hasSelection adds to it; hasSelection and the matching
     * update method remove from it.
     */
    private val selectedTypes = mutableListOf<String>()
    companion object {
        // View types start at 1, so the 0 returned by getItemViewType for other positions matches
        // none of them.
        private const val TYPE_REGION = 1
        private const val TYPE_CHANNEL = 2
        private const val TYPE_DEALER = 3
        private const val TYPE_PRODUCT_CATEGORY = 4
        private const val TYPE_BRAND = 5
    }

    interface OnItemClickListener {
        fun onItemClick(type: String)
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        this.itemClickListener = listener
    }

    fun setBrandExpandBranchListener(listener: OnBrandExpandBranchListener?) {
        this.brandExpandBranchListener = listener
    }

    fun setCategoryExpandBranchListener(listener: OnCategoryExpandBranchListener?) {
        this.categoryExpandBranchListener = listener
    }

    /**
     * Ties each position to one row: 0 Region, 1 Channel, 2 Dealer, 3 Product Category, 4 Brand.
     * The notifyItemChanged indexes in the update and set methods rely on this same order.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_REGION
            1 -> TYPE_CHANNEL
            2 -> TYPE_DEALER
            3 -> TYPE_PRODUCT_CATEGORY
            4 -> TYPE_BRAND
            else -> 0
        }
    }

    /**
     * All five rows inflate the same item layout, and the holder class chosen for the view type
     * gives each row its behaviour. Only the Category and Brand holders also receive an expand
     * listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemApplyDataAccessBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Any view type other than 1 to 5 gets an empty plain View holder, which onBindViewHolder
        // then leaves unbound.
        return when (viewType) {
            TYPE_REGION -> RegionHolder(parent.context, binding, itemClickListener)
            TYPE_CHANNEL -> ChannelHolder(parent.context, binding, itemClickListener)
            TYPE_DEALER -> DealerHolder(parent.context, binding, itemClickListener)
            TYPE_PRODUCT_CATEGORY -> ProductCategoryHolder(parent.context, binding, itemClickListener, categoryExpandBranchListener)
            TYPE_BRAND -> BrandHolder(parent.context, binding, itemClickListener, brandExpandBranchListener)
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    /**
     * Fixed at five, one per row type, whatever the base adapter's data list contains.
     */
    override fun getItemCount(): Int {
        return 5
    }

    /**
     * Dispatches on the holder class, not on position. Each holder is bound to the whole current
     * bean for its row, so a notifyItemChanged on that row redraws it from the latest bean
     * contents.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RegionHolder -> holder.bind(localRegion)
            is ChannelHolder -> holder.bindChannelData(localChannel)
            is DealerHolder -> holder.bindLocalDealer(localDealer)
            is ProductCategoryHolder -> holder.bindLocalCategory(localProductCategory)
            is BrandHolder -> holder.bindBrandData(localBrand)
        }
    }

    /**
     * Returns whether the given type has any selection, and updates selectedTypes as a side
     * effect. An empty type returns whether any type is cached in selectedTypes, without
     * rescanning.
     */
    fun hasSelection(type: String): Boolean {
        val hasSelection = when {
            TextUtils.isEmpty(type) -> {
                // 如果 type 为空，则判断 selectedTypes 是否有数据
                selectedTypes.isNotEmpty()
            }
            else -> {
                // Each known type scans its top-level branches and stops at the first one that has
                // selectItems, partSelectItems or isSelected. A type string it does not know falls
                // back to whether anything is cached at all.
                when (type) {
                    "Region" -> {
                        // If the branch list is null or empty, selectedTypes is left untouched and
                        // false is returned, so a stale "Region" entry stays cached until
                        // updateRegions clears it.
                        var hasSelection = false
                        localRegion?.regionBranchs?.let { regionBranchs ->
                            if (regionBranchs.isNotEmpty()) {
                                for (region in regionBranchs) {
                                    // A branch counts as selected when it is fully selected itself
                                    // or when it has fully or partly selected children. For
                                    // example, one region with a single entry in partSelectItems
                                    // is enough to return true.
                                    if (region.selectItems.isNotEmpty() || region.partSelectItems.isNotEmpty() || region.isSelected) {
                                        if (!selectedTypes.contains(type)) {
                                            selectedTypes.add(type)
                                        }
                                        hasSelection = true
                                        break
                                    }
                                }
                                // This runs only after the loop has scanned every branch without a
                                // hit, so "Region" drops out of the cache once the user clears
                                // every region.
                                if (!hasSelection && selectedTypes.contains(type)) {
                                    selectedTypes.remove(type)
                                }
                            }
                        }
                        hasSelection
                    }

                    "Channel" -> {
                        var hasSelection = false
                        // Same scan as Region, over channelBranchs, caching under "Channel".
                        localChannel?.channelBranchs?.let { regionBranchs ->
                            if (regionBranchs.isNotEmpty()) {
                                for (region in regionBranchs) {
                                    if (region.selectItems.isNotEmpty() || region.partSelectItems.isNotEmpty() || region.isSelected) {
                                        if (!selectedTypes.contains(type)) {
                                            selectedTypes.add(type)
                                        }
                                        hasSelection = true
                                        break
                                    }
                                }
                                if (!hasSelection && selectedTypes.contains(type)) {
                                    selectedTypes.remove(type)
                                }
                            }
                        }
                        hasSelection
                    }

                    "Brand" -> {
                        var hasSelection = false
                        localBrand?.brandBranchs?.let { regionBranchs ->
                            if (regionBranchs.isNotEmpty()) {
                                for (region in regionBranchs) {
                                    // Brand and Category entries are checked for null, unlike the
                                    // Region, Channel and Dealer lists.
                                    if (region == null) continue
                                    if (region.selectItems.isNotEmpty() || region.partSelectItems.isNotEmpty() || region.isSelected) {
                                        if (!selectedTypes.contains(type)) {
                                            selectedTypes.add(type)
                                        }
                                        hasSelection = true
                                        break
                                    }
                                }
                                if (!hasSelection && selectedTypes.contains(type)) {
                                    selectedTypes.remove(type)
                                }
                            }
                        }
                        hasSelection
                    }

                    "Category" -> {
                        var hasSelection = false
                        localProductCategory?.categoryBranchs?.let { regionBranchs ->
                            if (regionBranchs.isNotEmpty()) {
                                for (region in regionBranchs) {
                                    if (region == null) continue
                                    if (region.selectItems.isNotEmpty() || region.partSelectItems.isNotEmpty() || region.isSelected) {
                                        if (!selectedTypes.contains(type)) {
                                            selectedTypes.add(type)
                                        }
                                        hasSelection = true
                                        break
                                    }
                                }
                                if (!hasSelection && selectedTypes.contains(type)) {
                                    selectedTypes.remove(type)
                                }
                            }
                        }
                        hasSelection
                    }

                    "Dealer" -> {
                        var hasSelection = false
                        // Dealer rows come from the records of a single dealer bean rather than
                        // from a branch list, and may be null at either level.
                        localDealer.dealer?.records?.let { regionBranchs ->
                            if (regionBranchs.isNotEmpty()) {
                                for (region in regionBranchs) {
                                    if (region.selectItems.isNotEmpty() || region.partSelectItems.isNotEmpty() || region.isSelected) {
                                        if (!selectedTypes.contains(type)) {
                                            selectedTypes.add(type)
                                        }
                                        hasSelection = true
                                        break
                                    }
                                }
                                if (!hasSelection && selectedTypes.contains(type)) {
                                    selectedTypes.remove(type)
                                }
                            }
                        }
                        hasSelection
                    }

                    else -> selectedTypes.isNotEmpty()
                }
            }
        }
        return hasSelection
    }


    ////////////////////////////////// Region  //////////////////////
    fun updateRegions(regionBranchs: List<ApplyDataAccessRegionBean>?) {
        // Replaces the whole region tree and removes "Region" from the cache, so the next
        // hasSelection("Region") recomputes the answer from the new data.
        localRegion?.regionBranchs = regionBranchs
        if (selectedTypes.contains("Region")) {
            selectedTypes.remove("Region")
        }
        // Position 0 is the Region row, per getItemViewType.
        notifyItemChanged(0)
    }

    /**
     * Only the app list changes here, and the selection cache for the row is left as it was.
     */
    fun setRegionApps(regionApps: MutableList<ApplyAuthorizationAppListBean>?) {
        localRegion.apps = regionApps
        notifyItemChanged(0)
    }
    ////////////////////////////////// Channel  //////////////////////

    fun updateChannels(channelBranchs: List<ApplyDataAccessChannelBean>?) {
        // Same as updateRegions, applied to the Channel row at position 1.
        localChannel?.channelBranchs = channelBranchs
        if (selectedTypes.contains("Channel")) {
            selectedTypes.remove("Channel")
        }
        notifyItemChanged(1)
    }

    fun setChannelApps(channelApps: MutableList<ApplyAuthorizationAppListBean>?) {
        localChannel.apps = channelApps
        notifyItemChanged(1)
    }
    ////////////////////////////////// Dealer  //////////////////////
    fun updateDealer(applyDataAccessDealerBean: ApplyDataAccessDealerBean?) {
        // Replaces the whole dealer bean, including its records, and refreshes position 2.
        localDealer?.dealer = applyDataAccessDealerBean
        if (selectedTypes.contains("Dealer")) {
            selectedTypes.remove("Dealer")
        }
        notifyItemChanged(2)
    }

    fun setDealerApps(dealerApps: MutableList<ApplyAuthorizationAppListBean>?) {
        localDealer.apps = dealerApps
        notifyItemChanged(2)
    }
    ////////////////////////////////// Product Category  //////////////////////

    fun updateCategories(productCategoryBranch: List<ApplyDataAccessCategoryBean>?) {
        // Category uses the cache key "Category" and the row at position 3.
        localProductCategory?.categoryBranchs = productCategoryBranch
        if (selectedTypes.contains("Category")) {
            selectedTypes.remove("Category")
        }
        notifyItemChanged(3)
    }

    fun setCategoryApps(categoryApps: MutableList<ApplyAuthorizationAppListBean>?) {
        localProductCategory.apps = categoryApps
        notifyItemChanged(3)
    }
    ////////////////////////////////// Brand  //////////////////////

    fun updateBrands(brands: List<ApplyDataAccessBrandBean>?) {
        // Brand uses the cache key "Brand" and the row at position 4.
        localBrand?.brandBranchs = brands
        if (selectedTypes.contains("Brand")) {
            selectedTypes.remove("Brand")
        }
        notifyItemChanged(4)
    }

    fun setBrandApps(brandApps: MutableList<ApplyAuthorizationAppListBean>?) {
        localBrand.apps = brandApps
        notifyItemChanged(4)
    }

    /**
     * Builds the request from whatever selection state the beans hold at call time. For each row
     * type it collects ids in branch order, and duplicates are not removed.
     */
    fun buildDataAccessParams(userPermissionId: String?): ApplyDataAccessParams {
        val regionListParams = mutableListOf<ApplyAuthRegionListParams>()
        // A fully selected top-level branch contributes only its own id, and its children are
        // skipped. A branch that is not fully selected is searched with collectRegionIds. For
        // example, with A selected and B holding selectItems [b1, b2], the result is [A, b1, b2].
        localRegion.regionBranchs?.let { regions ->
            for (item in regions) {
                if(item.isSelected) {
                    regionListParams.add(ApplyAuthRegionListParams(item.id))
                    continue
                }
                collectRegionIds(item, regionListParams)
            }
        }

        val channelListParams = mutableListOf<ApplyAuthChannelListParams>()
        localChannel.channelBranchs?.let { channels ->
            for (item in channels) {
                if(item.isSelected) {
                    channelListParams.add(ApplyAuthChannelListParams(item.id))
                    continue
                }
                collectChannelIds(item, channelListParams)
            }
        }

        val customerListParams = mutableListOf<ApplyAuthDealerListParams>()
        // The null-safe chain guards the !! below it, which reads the same records list again.
        localDealer.dealer?.records?.let { records ->
            if (records.isNotEmpty()) {
                // 遍历 dealer 中的记录
                for (item in localDealer.dealer!!.records) {
                    if(item.isSelected) {
                        customerListParams.add(ApplyAuthDealerListParams(item.id))
                        continue
                    }
                    collectDealerIds(item, customerListParams)
                }
            }
        }

        val categoryListParams = mutableListOf<ApplyAuthCategoryListParams>()
        localProductCategory.categoryBranchs?.let { categorys ->
            for (item in categorys) {
                // Null brand and category entries are skipped here as well, matching hasSelection.
                if(item == null) continue
                if(item.isSelected) {
                    categoryListParams.add(ApplyAuthCategoryListParams(item.id))
                    continue
                }
                collectCategoryIds(item, categoryListParams)
            }
        }

        val brandListParams = mutableListOf<ApplyAuthBrandListParams>()
        localBrand.brandBranchs?.let { brands ->
            for (item in brands) {
                if(item == null) continue
                if(item.isSelected) {
                    brandListParams.add(ApplyAuthBrandListParams(item.id))
                    continue
                }
                collectBrandIds(item, brandListParams)
            }
        }

        // A type name goes into dataPermissionTypeList only when that type produced at least one
        // id. The order is always Region, Channel, Dealer, Category, Brand, whatever order the
        // user selected in.
        val params = ApplyDataAccessParams()
        val applyAuthDataPermissionListBean = ApplyAuthDataPermissionListBean()
        applyAuthDataPermissionListBean.userPermissionId = userPermissionId
        if (regionListParams.isNotEmpty()) {
            applyAuthDataPermissionListBean.regionList.addAll(regionListParams)
            params.dataPermissionTypeList.add("Region")
        }
        if (channelListParams.isNotEmpty()) {
            applyAuthDataPermissionListBean.channelList.addAll(channelListParams)
            params.dataPermissionTypeList.add("Channel")
        }
        if (customerListParams.isNotEmpty()) {
            applyAuthDataPermissionListBean.customerList.addAll(customerListParams)
            // Dealer ids go into customerList but are labelled with the type name "Dealer".
            params.dataPermissionTypeList.add("Dealer")
        }
        if (categoryListParams.isNotEmpty()) {
            applyAuthDataPermissionListBean.categoryList.addAll(categoryListParams)
            params.dataPermissionTypeList.add("Category")
        }
        if (brandListParams.isNotEmpty()) {
            applyAuthDataPermissionListBean.brandList.addAll(brandListParams)
            params.dataPermissionTypeList.add("Brand")
        }
        // Exactly one permission bean is added on every call, even when all five lists are empty.
        // In that case it carries only userPermissionId, and the type list stays empty.
        params.dataPermissionList.add(applyAuthDataPermissionListBean)

        return params
    }
    
    // Brand工具方法
    private fun collectBrandIds(item: ApplyDataAccessBrandBean, brandListParams: MutableList<ApplyAuthBrandListParams>) {
        // A node with neither fully nor partly selected children adds nothing. Its own isSelected
        // flag is not read here, because the caller has already handled a selected top-level item.
        if (!item.selectItems.isNullOrEmpty() || !item.partSelectItems.isNullOrEmpty()) {
            // Fully selected children are recorded by their own id, without looking any deeper,
            // because a full selection stands for the entire subtree.
            if (item.selectItems.isNotEmpty()) {
                for (item1 in item.selectItems) {
                    brandListParams.add(ApplyAuthBrandListParams(item1.id))
                }
            }

            // Partly selected children are searched recursively. For example, a child c that has
            // selectItems [d1] and no further partSelectItems adds only d1, and never c itself.
            if (item.partSelectItems.isNotEmpty()) {
                for (item2 in item.partSelectItems) {
                    collectBrandIds(item2, brandListParams)
                }
            }
        }
    }

    // Category工具方法
    private fun collectCategoryIds(item: ApplyDataAccessCategoryBean, categoryListParams: MutableList<ApplyAuthCategoryListParams>) {
        // Same walk as collectBrandIds: ids from selectItems, and recursion into partSelectItems.
        if (!item.selectItems.isNullOrEmpty() || !item.partSelectItems.isNullOrEmpty()) {
            if (item.selectItems.isNotEmpty()) {
                for (item1 in item.selectItems) {
                    categoryListParams.add(ApplyAuthCategoryListParams(item1.id))
                }
            }

            if (item.partSelectItems.isNotEmpty()) {
                for (item2 in item.partSelectItems) {
                    collectCategoryIds(item2, categoryListParams)
                }
            }
        }
    }

    // Dealer工具方法
    private fun collectDealerIds(item: ApplyDataAccessDealerRecordBean, customerListParams: MutableList<ApplyAuthDealerListParams>) {
        // Same walk over dealer records. Nested records have the same record type, so the
        // recursion can go to any depth.
        if (!item.selectItems.isNullOrEmpty() || !item.partSelectItems.isNullOrEmpty()) {
            if (item.selectItems.isNotEmpty()) {
                for (item1 in item.selectItems) {
                    customerListParams.add(ApplyAuthDealerListParams(item1.id))
                }
            }

            if (item.partSelectItems.isNotEmpty()) {
                for (item2 in item.partSelectItems) {
                    collectDealerIds(item2, customerListParams)
                }
            }
        }
    }

    // Channel工具方法
    private fun collectChannelIds(item: ApplyDataAccessChannelBean, channelListParams: MutableList<ApplyAuthChannelListParams>) {
        // Same walk for channels: ids come from selectItems, and partSelectItems are searched
        // recursively.
        if (!item.selectItems.isNullOrEmpty() || !item.partSelectItems.isNullOrEmpty()) {
            if (item.selectItems.isNotEmpty()) {
                for (item1 in item.selectItems) {
                    channelListParams.add(ApplyAuthChannelListParams(item1.id))
                }
            }

            if (item.partSelectItems.isNotEmpty()) {
                for (item2 in item.partSelectItems) {
                    collectChannelIds(item2, channelListParams)
                }
            }
        }
    }

    // Region工具方法
    private fun collectRegionIds(item: ApplyDataAccessRegionBean, regionListParams: MutableList<ApplyAuthRegionListParams>) {
        // Same walk for regions. The recursion stops at nodes that have no children in either
        // list.
        if (!item.selectItems.isNullOrEmpty() || !item.partSelectItems.isNullOrEmpty()) {
            if (item.selectItems.isNotEmpty()) {
                for (item1 in item.selectItems) {
                    regionListParams.add(ApplyAuthRegionListParams(item1.id))
                }
            }

            if (item.partSelectItems.isNotEmpty()) {
                for (item2 in item.partSelectItems) {
                    collectRegionIds(item2, regionListParams)
                }
            }
        }
    }
}
