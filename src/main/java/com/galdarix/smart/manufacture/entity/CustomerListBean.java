/*
 * Holds one customer permission entry as a list row. It extends MyAccessShowBean, so besides its
 * own getters it answers the display calls getTitle, getTime and getLabel by returning
 * permissionName, createTime and permissionLevel. All values are kept as plain strings with no
 * parsing or checks. Each getter returns the field as last set, or null if it was never set.
 */
package com.galdarix.smart.manufacture.entity;

public class CustomerListBean extends MyAccessShowBean {

    private String id;
    private String permissionCode;
    private String permissionName;
    private String createTime;
    private String accountType;
    private String customerRowId;
    private String customerNumber;
    private String customerMappingCode;
    private String permissionLevel;

    /**
     * Every row built this way is VIEW_TYPE_ITEM, and because the base field is final the view
     * type cannot change afterwards.
     */
    public CustomerListBean() {
        super(VIEW_TYPE_ITEM);
    }

    public String getAccountType() {
        return accountType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerMappingCode() {
        return customerMappingCode;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getCustomerRowId() {
        return customerRowId;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return permissionLevel;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    public String getPermissionLevel() {
        return permissionLevel;
    }

    public String getPermissionName() {
        return permissionName;
    }

    @Override
    public String getTime() {
        return createTime;
    }

    @Override
    public String getTitle() {
        return permissionName;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerMappingCode(String customerMappingCode) {
        this.customerMappingCode = customerMappingCode;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setCustomerRowId(String customerRowId) {
        this.customerRowId = customerRowId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }

    public void setPermissionLevel(String permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    /**
     * Lets a caller give the same fields another view type, such as VIEW_TYPE_LABEL.
     */
    public CustomerListBean(int viewType) {
        super(viewType);
    }
}
