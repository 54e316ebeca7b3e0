/*
 * Carries the fields of a home banner image record as a mutable bean: an image and its name, a
 * link target, a sort value, a validity window, timestamps, and who may see it. The audience
 * appears in two shapes. The identities and orgs lists hold bare id strings, while
 * sysImageIdentities and sysImageOrgs hold link records that pair an imageId with an identity, or
 * with an org and a country. Every value, including sort and the dates, is a string, so ordering
 * and date checks are left to whatever code reads it.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.List;

public class HomeBannerQueryParams {

    private String action;
    private String application;
    private String client;
    private String createTime;
    private String id;
    private String image;
    private String imageName;
    private String linkTo;
    private String parentApplication;
    /**
     * Kept as text, so comparing two sort values as strings orders "10" before "9".
     */
    private String sort;
    private String updateTime;
    /**
     * validFrom and validTo are independent strings, and nothing here checks that one comes before
     * the other.
     */
    private String validFrom;
    private String validTo;
    /**
     * The list setters store the caller's list itself and the getters hand back that same object,
     * so later changes by either side show up here. An unset list stays null, not empty.
     */
    private List<String> identities;
    private List<String> orgs;
    private List<HomeBannerSysImageIdentityParams> sysImageIdentities;
    private List<HomeBannerSysImageOrgParams> sysImageOrgs;

    public String getAction() {
        return action;
    }

    public String getApplication() {
        return application;
    }

    public String getClient() {
        return client;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public List<String> getIdentities() {
        return identities;
    }

    public String getImage() {
        return image;
    }

    public String getImageName() {
        return imageName;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public List<String> getOrgs() {
        return orgs;
    }

    public String getParentApplication() {
        return parentApplication;
    }

    public String getSort() {
        return sort;
    }

    public List<HomeBannerSysImageIdentityParams> getSysImageIdentities() {
        return sysImageIdentities;
    }

    public List<HomeBannerSysImageOrgParams> getSysImageOrgs() {
        return sysImageOrgs;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentities(List<String> identities) {
        this.identities = identities;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public void setOrgs(List<String> orgs) {
        this.orgs = orgs;
    }

    public void setParentApplication(String parentApplication) {
        this.parentApplication = parentApplication;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSysImageIdentities(List<HomeBannerSysImageIdentityParams> sysImageIdentities) {
        this.sysImageIdentities = sysImageIdentities;
    }

    public void setSysImageOrgs(List<HomeBannerSysImageOrgParams> sysImageOrgs) {
        this.sysImageOrgs = sysImageOrgs;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }
}
