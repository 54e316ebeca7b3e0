/*
 * Collects everything for one data-permission request: region, channel, customer, category and
 * brand entries, plus a user id and a permission id. The constructor starts all five lists empty,
 * so callers can add to them straight through the getters. Unlike the announcement beans, this
 * class is not Serializable.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限id entity class
 */
public class ApplyAuthDataPermissionListBean {
    private List<ApplyAuthRegionListParams> regionList;
    private List<ApplyAuthChannelListParams> channelList;
    /**
     * Holds dealer parameter objects, each carrying a customerRowId.
     */
    private List<ApplyAuthDealerListParams> customerList;
    private List<ApplyAuthCategoryListParams> categoryList;
    private List<ApplyAuthBrandListParams> brandList;
    /**
     * userId and userPermissionId start null; the constructor fills only the lists.
     */
    private String userId;
    private String userPermissionId;

    /**
     * Non-null empty lists let getList().add work without a null check, until a setter stores
     * null.
     */
    public ApplyAuthDataPermissionListBean() {
        regionList = new ArrayList<>();
        channelList = new ArrayList<>();
        customerList = new ArrayList<>();
        categoryList = new ArrayList<>();
        brandList = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so adding to it changes this bean.
     */
    public List<ApplyAuthBrandListParams> getBrandList() {
        return brandList;
    }

    public List<ApplyAuthCategoryListParams> getCategoryList() {
        return categoryList;
    }

    public List<ApplyAuthChannelListParams> getChannelList() {
        return channelList;
    }

    public List<ApplyAuthDealerListParams> getCustomerList() {
        return customerList;
    }

    public List<ApplyAuthRegionListParams> getRegionList() {
        return regionList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPermissionId() {
        return userPermissionId;
    }

    /**
     * Replaces the list reference, so later changes to the caller's list show up here.
     */
    public void setBrandList(List<ApplyAuthBrandListParams> brandList) {
        this.brandList = brandList;
    }

    public void setCategoryList(List<ApplyAuthCategoryListParams> categoryList) {
        this.categoryList = categoryList;
    }

    public void setChannelList(List<ApplyAuthChannelListParams> channelList) {
        this.channelList = channelList;
    }

    public void setCustomerList(List<ApplyAuthDealerListParams> customerList) {
        this.customerList = customerList;
    }

    public void setRegionList(List<ApplyAuthRegionListParams> regionList) {
        this.regionList = regionList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPermissionId(String userPermissionId) {
        this.userPermissionId = userPermissionId;
    }
}
