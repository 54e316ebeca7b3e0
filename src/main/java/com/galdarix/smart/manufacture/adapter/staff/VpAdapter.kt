/*
 * Pager adapter in which each page is a new VPFragment. Its arguments carry the page index under
 * "position" and the whole app list under "applist". The page count follows the list's size.
 */
package com.galdarix.smart.manufacture.adapter.staff

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galdarix.smart.manufacture.module.main.staff.VPFragment
import java.io.Serializable

class VpAdapter : FragmentStateAdapter {
    private var appList: List<*>? = null
    protected constructor() : super(null as Fragment)
    override fun createFragment(position: Int): Fragment {
        val fragment=VPFragment()
        val bundle = Bundle()
        bundle.putInt("position",position)
        bundle.putSerializable("applist", appList as Serializable)
        fragment.arguments=bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return appList!!.size
    }

}
