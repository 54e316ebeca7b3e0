/*
 * RecyclerView holder base that gives subclasses a case-insensitive name filter over app beans,
 * returning a new list of the matches in input order.
 */
package com.galdarix.smart.manufacture.adapter.holder

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galdarix.smart.manufacture.entity.ApplyDataAccessAppDetailsBean

open class BaseAccessHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun filterAppsByName(
        key: String,
        apps: List<ApplyDataAccessAppDetailsBean>
    ): MutableList<ApplyDataAccessAppDetailsBean> {
        val list: MutableList<ApplyDataAccessAppDetailsBean> = ArrayList()
        if (apps.isNotEmpty()) {
            for (bean in apps) {
                // Beans with an empty name never match; case is ignored, so key "ab" matches name
                // "TABLE".
                if (!TextUtils.isEmpty(bean.name) && bean.name.contains(key, true)) {
                    list.add(bean)
                }
            }
        }
        return list
    }


}
