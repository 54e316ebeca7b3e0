/*
 * Extends LocalApplyDataAccessBean with a nullable brandBranchs list, null unless passed in.
 */
package com.galdarix.smart.manufacture.entity

class LocalBrandBean(var brandBranchs: List<ApplyDataAccessBrandBean>? = null) :
    LocalApplyDataAccessBean()
