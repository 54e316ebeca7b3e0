/*
 * Gathers one user's data-access scope in a single object. It holds the sales country and sales
 * org, each as an id, code and name; the user's identity; the user and permission record ids; and
 * five lists of granted entries by channel, region, customer, category and brand. The region and
 * customer lists hold MyAccessShowBean subclasses, which supply a title, time and label for
 * display. Nothing here derives one field from another, so a country id, code and name are set
 * separately and can disagree.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.List;

public class MyAccessBean {

    private String salesCountryId;
    private String salesOrgId;
    private String salesCountryCode;
    private String salesCountryName;
    private String identityName;
    private String userPermissionId;
    private String userId;
    private String salesOrgCode;
    private String salesOrgName;
    /**
     * identityId pairs with identityName above; setting one does not update the other.
     */
    private String identityId;
    /**
     * List setters keep the caller's list object and getters return it unchanged, so edits on
     * either side are shared. An unset list is null rather than empty, so callers must check it
     * before iterating.
     */
    private List<ChannelListBean> channelList;
    private List<RegionListBean> regionList;
    private List<CustomerListBean> customerList;
    private List<CategoryListBean> categoryList;
    private List<BrandListBean> brandList;

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<ChannelListBean> getChannelList() {
        return channelList;
    }

    public List<CustomerListBean> getCustomerList() {
        return customerList;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getIdentityName() {
        return identityName;
    }

    public List<RegionListBean> getRegionList() {
        return regionList;
    }

    public String getSalesCountryCode() {
        return salesCountryCode;
    }

    public String getSalesCountryId() {
        return salesCountryId;
    }

    public String getSalesCountryName() {
        return salesCountryName;
    }

    public String getSalesOrgCode() {
        return salesOrgCode;
    }

    public String getSalesOrgId() {
        return salesOrgId;
    }

    public String getSalesOrgName() {
        return salesOrgName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPermissionId() {
        return userPermissionId;
    }

    public void setBrandList(List<BrandListBean> brandList) {
        this.brandList = brandList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setChannelList(List<ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    public void setCustomerList(List<CustomerListBean> customerList) {
        this.customerList = customerList;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public void setRegionList(List<RegionListBean> regionList) {
        this.regionList = regionList;
    }

    public void setSalesCountryCode(String salesCountryCode) {
        this.salesCountryCode = salesCountryCode;
    }

    public void setSalesCountryId(String salesCountryId) {
        this.salesCountryId = salesCountryId;
    }

    public void setSalesCountryName(String salesCountryName) {
        this.salesCountryName = salesCountryName;
    }

    public void setSalesOrgCode(String salesOrgCode) {
        this.salesOrgCode = salesOrgCode;
    }

    public void setSalesOrgId(String salesOrgId) {
        this.salesOrgId = salesOrgId;
    }

    public void setSalesOrgName(String salesOrgName) {
        this.salesOrgName = salesOrgName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPermissionId(String userPermissionId) {
        this.userPermissionId = userPermissionId;
    }
}
