/*
 * Extends LocalApplyDataAccessBean with a nullable categoryBranchs list, null unless passed in.
 */
package com.galdarix.smart.manufacture.entity

class LocalProductCategoryBean(var categoryBranchs: List<ApplyDataAccessCategoryBean>? = null) :
    LocalApplyDataAccessBean()
