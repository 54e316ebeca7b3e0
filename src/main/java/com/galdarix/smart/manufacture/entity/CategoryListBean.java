/*
 * Carries one category permission entry and maps it onto the MyAccessShowBean accessors by
 * overriding getLabel, getTime and getTitle to return permissionLevel, createTime and
 * permissionName. Besides the category values it holds a list under brandList with no fixed
 * element type, and the no-argument constructor fixes the item type at 1.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.List;

public class CategoryListBean extends MyAccessShowBean {

    /**
     * The category value fields are typed Object, so a caller must check the type before casting.
     */
    private Object categoryParentValue;
    private Object categoryValue;
    private String categoryValueId;
    private Object categoryValueSetId;
    private String createTime;
    private String id;
    private String mappingCode;
    private String permissionCode;
    private String permissionLevel;
    private String permissionName;
    private String type;
    private String typeId;
    /**
     * Unbounded wildcard list: elements read from it come out as Object, and only null can be
     * added through this type.
     */
    private List<?> brandList;

    /**
     * Delegates with 1, so a bean built without arguments carries item type 1.
     */
    public CategoryListBean() {
        this(1);
    }

    public CategoryListBean(int itemType) {
        super(itemType);
    }

    public List<?> getBrandList() {
        return brandList;
    }

    public Object getCategoryParentValue() {
        return categoryParentValue;
    }

    public Object getCategoryValue() {
        return categoryValue;
    }

    public String getCategoryValueId() {
        return categoryValueId;
    }

    public Object getCategoryValueSetId() {
        return categoryValueSetId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * The label is the permission level, so setPermissionLevel changes both getLabel and
     * getPermissionLevel.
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
     * Same value as getCreateTime, returned unparsed.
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

    public void setBrandList(List<?> brandList) {
        this.brandList = brandList;
    }

    public void setCategoryParentValue(Object categoryParentValue) {
        this.categoryParentValue = categoryParentValue;
    }

    public void setCategoryValue(Object categoryValue) {
        this.categoryValue = categoryValue;
    }

    public void setCategoryValueId(String categoryValueId) {
        this.categoryValueId = categoryValueId;
    }

    public void setCategoryValueSetId(Object categoryValueSetId) {
        this.categoryValueSetId = categoryValueSetId;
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
