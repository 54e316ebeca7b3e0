/*
 * Links one banner image to an org and a country by id, as an element of
 * HomeBannerQueryParams.sysImageOrgs; nothing here checks that the three ids agree.
 */
package com.galdarix.smart.manufacture.entity;

public class HomeBannerSysImageOrgParams {

    private String countryId;
    private String imageId;
    private String orgId;

    public String getCountryId() {
        return countryId;
    }

    public String getImageId() {
        return imageId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
