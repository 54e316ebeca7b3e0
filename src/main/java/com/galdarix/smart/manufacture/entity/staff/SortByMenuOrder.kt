package com.galdarix.smart.manufacture.entity.staff

import com.galdarix.smart.manufacture.entity.SApp
import java.util.Comparator

//根据menuOrder排序
class SortByMenuOrder : Comparator<SApp> {
    override fun compare(o1: SApp?, o2: SApp?): Int {
        val menuOrder1 = o1?.menuOrder
        val menuOrder2 = o2?.menuOrder
        // Equal orders give 0, and a missing app or order sorts first.
        return compareValues(menuOrder1, menuOrder2)
    }
}
