/*
 * Shows a two-tab pager. initViews gives the ViewPager a DoPagerAdapter built on this fragment,
 * and a TabLayoutMediator asks tabTitle for each tab's label. binding is lateinit, so getView must
 * run before initViews uses it.
 */
package com.galdarix.smart.manufacture.module.todo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayoutMediator
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.staff.DoPagerAdapter
import com.galdarix.smart.manufacture.databinding.FragmentDoBinding

import org.greenrobot.eventbus.EventBus

class DoFragment : BaseFragment(),View.OnClickListener{

    /**
     * Set in getView; used by initViews to reach tabLayout and viewPager.
     */
    private lateinit var binding: FragmentDoBinding

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDoBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun request() {
    }

    override fun initData() {
        binding.apply {
        }
    }

    override fun initViews() {


        binding.tabLayout.let { tab ->
            binding.viewPager.let {
                it.adapter = DoPagerAdapter(this)
                // attach() links the tabs to the pager's pages and calls the lambda once per page
                // to set that tab's text.
                TabLayoutMediator(tab, it) { tab, position ->
                    tab.text = tabTitle(position)
                }.attach()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(view: View) {

    }

    /**
     * Position 0 gets the to-do string and 1 the done string; any other position gets null, which
     * leaves that tab without text.
     */
    private fun tabTitle(position: Int): String? {
        return when(position){
            0 -> getString(R.string.todo)
            1 -> getString(R.string.done)
            else -> null
        }
    }

    companion object
}
