/*
 * Carries one customer row id, which the permission request uses for its customer list.
 */
package com.galdarix.smart.manufacture.entity;

/**
 * 客户数据权限表 entity class
 */
public class ApplyAuthDealerListParams {
    private String customerRowId;

    /**
     * No no-arg constructor exists, so instances built in code always pass a row id.
     */
    public ApplyAuthDealerListParams(String customerRowId) {
        this.customerRowId = customerRowId;
    }
    public String getCustomerRowId() {
        return customerRowId;
    }

    public void setCustomerRowId(String customerRowId) {
        this.customerRowId = customerRowId;
    }
}
