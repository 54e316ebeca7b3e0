/*
 * Carries one region id as a request parameter, set by the only constructor and changeable later
 * through its setter.
 */
package com.galdarix.smart.manufacture.entity;

/**
 * 数据权限申请 entity class
 */
public class ApplyAuthRegionListParams {
    private String regionId;

    public ApplyAuthRegionListParams(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
