/*
 * Holds one region permission entry as a display row under MyAccessShowBean. It maps getTitle to
 * permissionName, getTime to createTime and getLabel to permissionLevel. Besides these it keeps
 * the region's id and name and the codes branchCode, districtCode, proviceCode, regionCode and
 * longCode, each stored exactly as given. Like CustomerListBean it only stores values, so every
 * field is null until it is set.
 */
package com.galdarix.smart.manufacture.entity;

public class RegionListBean extends MyAccessShowBean {

    private String id;
    private String permissionCode;
    private String permissionName;
    private String createTime;
    private String regionId;
    private String regionName;
    private String branchCode;
    private String branchName;
    private String districtCode;
    private String proviceCode;
    private String regionCode;
    /**
     * longCode is kept separate from regionCode, and nothing here builds one from the other.
     */
    private String longCode;
    private String permissionLevel;

    /**
     * Fixes the row type to VIEW_TYPE_ITEM; because the base field is final, a row cannot switch
     * types later.
     */
    public RegionListBean() {
        super(VIEW_TYPE_ITEM);
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return permissionLevel;
    }

    public String getLongCode() {
        return longCode;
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

    public String getProviceCode() {
        return proviceCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    @Override
    public String getTime() {
        return createTime;
    }

    @Override
    public String getTitle() {
        return permissionName;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLongCode(String longCode) {
        this.longCode = longCode;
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

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Use this form to give the row a different view type, such as VIEW_TYPE_LABEL.
     */
    public RegionListBean(int viewType) {
        super(viewType);
    }
}
