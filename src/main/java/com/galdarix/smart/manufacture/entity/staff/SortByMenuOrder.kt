package com.galdarix.smart.manufacture.entity.staff

import com.galdarix.smart.manufacture.entity.SApp
import java.util.Comparator

//根据menuOrder排序
class SortByMenuOrder : Comparator<SApp> {
    override fun compare(o1: SApp?, o2: SApp?): Int {
        val menuOrder1 = o1?.menuOrder
        val menuOrder2 = o2?.menuOrder
        // Never returns 0: equal orders give -1, and a null first order sorts first.
        return if (menuOrder1 != null && menuOrder1 > menuOrder2!!) 1 else -1
    }
}
