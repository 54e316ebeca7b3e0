/*
 * Holds one sales organisation the user can access: its code, its display name and a permission
 * id, all strings that stay null until set. Because the class is Serializable, all three fields
 * travel with the object under Java serialization.
 */
package com.galdarix.smart.manufacture.entity;

import java.io.Serializable;

/**
 * 销售组织 entity class
 */
public class MyAccessSaleTypeBean implements Serializable {
    private String salesOrgCode;
    private String salesOrgName;
    private String userPermissionId;

    public String getSalesOrgCode() {
        return salesOrgCode;
    }

    public String getSalesOrgName() {
        return salesOrgName;
    }

    public String getUserPermissionId() {
        return userPermissionId;
    }

    public void setSalesOrgCode(String salesOrgCode) {
        this.salesOrgCode = salesOrgCode;
    }

    public void setSalesOrgName(String salesOrgName) {
        this.salesOrgName = salesOrgName;
    }

    public void setUserPermissionId(String userPermissionId) {
        this.userPermissionId = userPermissionId;
    }
}
