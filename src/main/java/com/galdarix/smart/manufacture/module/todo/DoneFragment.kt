/*
 * Lists items of type Do in a RecyclerView through a BaseBinderAdapter. initViews registers
 * DoneItem as the binder for Do, then gives the list a vertical LinearLayoutManager and the
 * adapter. initData fills the adapter with three sample items built in code, not loaded from
 * elsewhere. DoneItem inflates item_done for each row and writes the item's title into it.
 */
package com.galdarix.smart.manufacture.module.todo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.FragmentTodoBinding
import com.galdarix.smart.manufacture.entity.Do

class DoneFragment : BaseFragment() {

    private lateinit var binding: FragmentTodoBinding
    /**
     * Created with the fragment instead of in initViews, so the binder registration and the list
     * data both go into this one adapter.
     */
    private val adapter = BaseBinderAdapter()

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       binding = FragmentTodoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun request() {
    }

    override fun initData() {

        // Builds three sample rows titled "Message title0", "Message title1" and "Message title2".
        // The other fields are the same in every row.
        val list = mutableListOf<Do>()

        for(i in 0 until 3){
            list.add(Do("Retail Submission","Message title$i",
                "opportunity has project...","1h ago"))
        }
        // setList replaces whatever the adapter held, so calling initData again gives the same
        // three rows, not six.
        adapter.setList(list)
    }

    override fun initViews() {

        // Without this binder the adapter has no view type for Do, so rows of that class could not
        // be shown.
        adapter.addItemBinder(Do::class.java, DoneItem(), null)

        binding.rvDolist.layoutManager = LinearLayoutManager(activity)
        binding.rvDolist.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    class DoneItem : BaseItemBinder<Do, BaseViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_done, parent,false)
            return BaseViewHolder(view)
        }

        override fun convert(holder: BaseViewHolder, data: Do) {

            // Only the title reaches the row view; the item's other fields are not displayed.
            holder.setText(R.id.tv_title,data.title)
        }
    }

    companion object
}
