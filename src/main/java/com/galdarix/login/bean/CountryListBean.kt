/*
 * Country list entry whose fields all default to empty strings, so it can be built with no
 * arguments. As SpinnerData it displays internationalCode.
 */
package com.galdarix.login.bean

import com.galdarix.baselib.widget.nicespinner.SpinnerData

import java.io.Serializable

data class CountryListBean(
        val countryName: String ="",
        val localName: String ="",
        val countryId: String ="",
        val internationalCode: String ="",
        val countryFlag: String ="",
        val shortCode: String =""):Serializable, SpinnerData{
    /**
     * isSelected:是否被选中
     */
    var isSelected = false

    override val text: String
        get()=internationalCode

}
