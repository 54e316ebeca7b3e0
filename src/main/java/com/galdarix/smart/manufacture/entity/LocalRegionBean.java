/*
 * Adds a list of region branch entries to the app list and expansion flags it inherits from
 * LocalApplyDataAccessBean.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.List;

public class LocalRegionBean extends LocalApplyDataAccessBean {

    private List<ApplyDataAccessRegionBean> regionBranchs;

    public List<ApplyDataAccessRegionBean> getRegionBranchs() {
        return regionBranchs;
    }

    public void setRegionBranchs(List<ApplyDataAccessRegionBean> regionBranchs) {
        this.regionBranchs = regionBranchs;
    }
}
