/*
 * Feeds a ViewPager2 with two pages. Position 0 builds a PhoneFragment and position 1 builds an
 * EmailFragment, and both get the same fromSet flag plus their own phone or mail value. The
 * position-keyed factory map drives both fragment creation and the page count.
 */
package com.galdarix.login.adapter.staff

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galdarix.login.fragment.EmailFragment
import com.galdarix.login.fragment.PhoneFragment
import com.galdarix.mainlib.base.BaseActivity
import com.galdarix.mainlib.base.BaseFragment

class ForgetPagerAdapter(
    fragment: BaseActivity,
    fromSet: Boolean,
    phone: String ,
    mail: String
) : FragmentStateAdapter(fragment) {
    /**
     * 页面位置到Fragment创建函数的映射
     */
    private val pageFactories: Map<Int, () -> BaseFragment> = mapOf(
            0 to {createPhoneFragment(fromSet,phone)},
            1 to {createEmailFragment(fromSet, mail)}
    )
    private fun createPhoneFragment(fromSet: Boolean, phone: String) =
            PhoneFragment().newInstance(fromSet, phone)
    private fun createEmailFragment(fromSet: Boolean,mail: String) =
            EmailFragment().newInstance(fromSet, mail)
    override fun createFragment(position: Int): Fragment {
        // Any position without a factory (anything but 0 or 1) throws IndexOutOfBoundsException,
        // and each call builds a new fragment instance.
        return pageFactories[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int {
        return pageFactories.size
    }

}
