/*
 * Backs a two-page ViewPager2: position 0 holds the phone page and position 1 the email page. Both
 * pages receive the same fromSet flag along with their own contact value.
 */
package com.galdarix.smart.manufacture.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galdarix.mainlib.base.BaseActivity
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.smart.manufacture.module.mine.DelEmailFragment
import com.galdarix.smart.manufacture.module.mine.DelPhoneFragment

class DelPagerAdapter(
    fragment: BaseActivity,
    fromSet: Boolean,
    phone: String,
    mail: String
) :
    FragmentStateAdapter(fragment) {

    /**
     * Each page is a factory rather than a ready instance, so createFragment builds a new fragment
     * every time it is asked. The map's size also serves as the page count.
     */
    private val fragmentFactories: Map<Int, () -> Fragment> = mapOf(
        0 to { newPhoneFragment(fromSet, phone) },
        1 to { newEmailFragment(fromSet, mail) }
    )

    private fun newPhoneFragment(fromSet: Boolean, phone: String): BaseFragment {
        return DelPhoneFragment().newInstance(fromSet, phone)
    }

    private fun newEmailFragment(fromSet: Boolean, mail: String): BaseFragment {
        return DelEmailFragment().newInstance(fromSet, mail)
    }

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 throws IndexOutOfBoundsException instead of returning
        // null.
        return fragmentFactories[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int {
        return fragmentFactories.size
    }
}
