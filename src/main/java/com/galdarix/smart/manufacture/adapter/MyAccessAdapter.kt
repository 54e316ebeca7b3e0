/*
 * Shows one card per sales organisation, each holding a nested vertical list of its access
 * entries. For every MyAccessBean the holder flattens the region, channel, customer, category and
 * brand lists, in that order, into one list of MyAccessShowBean. It puts a label entry before each
 * non-empty group. It then hands the result to a MyAccessItemAdapter that the holder creates once
 * and keeps. That nested adapter decides, element by element, whether to draw a label row or an
 * entry row.
 */
package com.galdarix.smart.manufacture.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galdarix.baselib.adapter.CommonRecyclerViewAdapter
import com.galdarix.smart.manufacture.databinding.ItemMyAccessBinding
import com.galdarix.smart.manufacture.entity.BrandListBean
import com.galdarix.smart.manufacture.entity.CategoryListBean
import com.galdarix.smart.manufacture.entity.ChannelListBean
import com.galdarix.smart.manufacture.entity.CustomerListBean
import com.galdarix.smart.manufacture.entity.MyAccessBean
import com.galdarix.smart.manufacture.entity.MyAccessShowBean
import com.galdarix.smart.manufacture.entity.RegionListBean

class MyAccessAdapter : CommonRecyclerViewAdapter<MyAccessAdapter.ItemHolder, MyAccessBean>() {

    class ItemHolder(context: Context, private var binding: ItemMyAccessBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and kept while the holder is recycled; each bindItem gives it a
         * freshly built list, so the card shows the organisation currently bound rather than an
         * earlier one.
         */
        private var itemAdapter = MyAccessItemAdapter()

        init {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.childrenRecyclerView.layoutManager = layoutManager
            binding.childrenRecyclerView.adapter = itemAdapter
        }

        fun bindItem(item: MyAccessBean?) {

            binding.titleTextView.text = "${item?.salesOrgName}(${item?.salesOrgCode})"

            // Rebuilt on every bind. A group that is null or empty adds nothing, not even its
            // label; for example 3 regions and 2 brands give 7 rows: label, 3 regions, label, 2
            // brands.
            val list = ArrayList<MyAccessShowBean>()

            // view type 2 marks a category label row
            if (null != item?.regionList && item.regionList.isNotEmpty()) {
                //地域类目标题
                val titleBean = RegionListBean(2)
                // The label copies the permission level of the group's first entry only; the
                // levels of later entries in the group are not consulted.
                titleBean.permissionLevel = item.regionList[0].permissionLevel
                list.add(titleBean)

                // Added after the label so that the label sits directly above its group's rows.
                list.addAll(item.regionList)
            }

            if (null != item?.channelList && item.channelList.isNotEmpty()) {
                //渠道类目标题
                val titleBean = ChannelListBean(2)
                titleBean.permissionLevel = item.channelList[0].permissionLevel
                list.add(titleBean)

                list.addAll(item.channelList)
            }

            if (null != item?.customerList && item.customerList.isNotEmpty()) {
                //用户类目标题
                val titleBean = CustomerListBean(2)
                titleBean.permissionLevel = item.customerList[0].permissionLevel
                list.add(titleBean)

                list.addAll(item.customerList)
            }

            if (null != item?.categoryList && item.categoryList.isNotEmpty()) {
                //品类类目标题
                val titleBean = CategoryListBean(2)
                titleBean.permissionLevel = item.categoryList[0].permissionLevel
                list.add(titleBean)

                list.addAll(item.categoryList)
            }

            if (null != item?.brandList && item.brandList.isNotEmpty()) {
                //品牌类目标题
                val titleBean = BrandListBean(2)
                titleBean.permissionLevel = item.brandList[0].permissionLevel
                list.add(titleBean)

                list.addAll(item.brandList)
            }

            itemAdapter.setItems(list)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding: ItemMyAccessBinding = ItemMyAccessBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        return ItemHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Assumes the items list has been set before any bind; position indexes it directly.
        holder.bindItem(items!!.get(position))
    }
}
