/*
 * Describes one country's codes, names, currency and status, and is Serializable. isSelected sits
 * outside the constructor, so equals, hashCode and copy ignore it.
 */
package com.galdarix.login.bean

import com.galdarix.baselib.widget.nicespinner.SpinnerData

import java.io.Serializable

data class CountryBean(
    val alias: String,
    val baseCurrency: Any,
    val baseUnit: String,
    val countryCode: String,
    val countryName: String,
    val currencyName: String,
    val id: String,
    val saleOrg: String,
    val saleOrgCode: String,
    val status: Int,
    val countryId: String,
    val internationalCode: String,
    val phoneSize: String,
    val localCountryName:String
): Serializable, SpinnerData{

    /**
     * isSelected:是否被选中
     */
    var isSelected = false

    /**
     * The spinner shows the international code, not the country name.
     */
    override val text: String
        get()=internationalCode
}
