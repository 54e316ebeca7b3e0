/*
 * Links one banner image to one identity by their ids, as an element of
 * HomeBannerQueryParams.sysImageIdentities; both ids are free strings.
 */
package com.galdarix.smart.manufacture.entity;

public class HomeBannerSysImageIdentityParams {

    private String identityId;
    private String imageId;

    public String getIdentityId() {
        return identityId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
