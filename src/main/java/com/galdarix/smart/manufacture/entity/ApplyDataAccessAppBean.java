/*
 * Wraps the list of application details for a data-access request; the list is null until set, and
 * the getter returns that same list.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.List;

/**
 * 申请数据权限应用 entity class
 */
public class ApplyDataAccessAppBean {
    private List<ApplyDataAccessAppDetailsBean> applicationDetails;

    public List<ApplyDataAccessAppDetailsBean> getApplicationDetails() {
        return applicationDetails;
    }

    public void setApplicationDetails(List<ApplyDataAccessAppDetailsBean> applicationDetails) {
        this.applicationDetails = applicationDetails;
    }
}
