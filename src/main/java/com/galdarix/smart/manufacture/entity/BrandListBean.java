/*
 * Carries one brand permission entry and maps it onto the MyAccessShowBean accessors by overriding
 * getLabel, getTime and getTitle to return permissionLevel, createTime and permissionName. The
 * no-argument constructor fixes the item type at 1, while the other passes any value through to
 * the superclass.
 */
package com.galdarix.smart.manufacture.entity;

public class BrandListBean extends MyAccessShowBean {

    /**
     * The brand value fields are typed Object, so they accept any value and a caller must check
     * the type before casting.
     */
    private Object brandParentValue;
    private Object brandValue;
    private String brandValueId;
    private Object brandValueSetId;
    private String createTime;
    private String id;
    private String mappingCode;
    private String permissionCode;
    private String permissionLevel;
    private String permissionName;
    private String type;
    private String typeId;

    /**
     * Delegates with 1, so a bean built without arguments carries item type 1.
     */
    public BrandListBean() {
        this(1);
    }

    public BrandListBean(int itemType) {
        super(itemType);
    }

    public Object getBrandParentValue() {
        return brandParentValue;
    }

    public Object getBrandValue() {
        return brandValue;
    }

    public String getBrandValueId() {
        return brandValueId;
    }

    public Object getBrandValueSetId() {
        return brandValueSetId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * The label is the permission level, so getLabel and getPermissionLevel return the same value
     * and setPermissionLevel changes both.
     */
    @Override
    public String getLabel() {
        return permissionLevel;
    }

    public String getMappingCode() {
        return mappingCode;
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

    /**
     * Same value as getCreateTime, returned as the stored string without parsing.
     */
    @Override
    public String getTime() {
        return createTime;
    }

    /**
     * Same value as getPermissionName.
     */
    @Override
    public String getTitle() {
        return permissionName;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setBrandParentValue(Object brandParentValue) {
        this.brandParentValue = brandParentValue;
    }

    public void setBrandValue(Object brandValue) {
        this.brandValue = brandValue;
    }

    public void setBrandValueId(String brandValueId) {
        this.brandValueId = brandValueId;
    }

    public void setBrandValueSetId(Object brandValueSetId) {
        this.brandValueSetId = brandValueSetId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMappingCode(String mappingCode) {
        this.mappingCode = mappingCode;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
