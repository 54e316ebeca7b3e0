/*
 * Carries one brand value id, set through the constructor and replaceable by the setter.
 */
package com.galdarix.smart.manufacture.entity;

/**
 * 数据权限申请 entity class
 */
public class ApplyAuthBrandListParams {
    private String brandValueId;

    /**
     * The only constructor, so every instance made in code starts with an id, which may still be
     * null.
     */
    public ApplyAuthBrandListParams(String brandValueId) {
        this.brandValueId = brandValueId;
    }

    public String getBrandValueId() {
        return brandValueId;
    }

    public void setBrandValueId(String brandValueId) {
        this.brandValueId = brandValueId;
    }
}
