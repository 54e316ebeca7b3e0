package com.galdarix.smart.manufacture.entity;

/**
 * 数据权限申请 entity class
 */
public class ApplyAuthRegionListParams {
    private String regionValueId;

    public ApplyAuthRegionListParams(String regionValueId) {
        this.regionValueId = regionValueId;
    }

    public String getRegionValueId() {
        return regionValueId;
    }

    public void setRegionValueId(String regionValueId) {
        this.regionValueId = regionValueId;
    }
}
