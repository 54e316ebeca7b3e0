package com.galdarix.smart.manufacture.adapter.staff

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.smart.manufacture.module.main.staff.todo.ToDoFragment
import com.galdarix.smart.manufacture.module.todo.DoneFragment

class DoPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    companion object {
        private fun newToDoFragment(): BaseFragment {
            return ToDoFragment()
        }

        private fun newDoneFragment(): BaseFragment {
            return DoneFragment()
        }
    }

    private val fragmentFactories: Map<Int, () -> BaseFragment> =
        mapOf(
            0 to { newToDoFragment() },
            1 to { newDoneFragment() }
        )


    override fun getItemCount(): Int {
        return fragmentFactories.size
    }
    override fun createFragment(position: Int): Fragment {
        // Each call builds a new fragment instance, which FragmentStateAdapter expects; a position
        // with no factory throws IndexOutOfBoundsException.
        return fragmentFactories[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
