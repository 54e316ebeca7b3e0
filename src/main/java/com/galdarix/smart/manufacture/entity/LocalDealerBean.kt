/*
 * Wraps an optional dealer in a LocalApplyDataAccessBean subtype.
 */
package com.galdarix.smart.manufacture.entity

data class LocalDealerBean(
    var dealer: ApplyDataAccessDealerBean? = null
) :
    LocalApplyDataAccessBean() {


    /**
     * Returns null when dealer is null, otherwise dealer's records.
     */
    fun getRecords(): List<ApplyDataAccessDealerRecordBean>? {
        dealer ?: return null
        return dealer!!.records
    }

}
