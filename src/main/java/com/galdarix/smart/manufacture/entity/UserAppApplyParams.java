/*
 * Carries an id and a skipApprove value for an application request; both are Strings, null until
 * set, and unchecked here.
 */
package com.galdarix.smart.manufacture.entity;

/**
 * 应用申请参数
 *
 */

public class UserAppApplyParams {

    private String id;
    private String skipApprove;



    public String getId() {
        return id;
    }

    public String getSkipApprove() {
        return skipApprove;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSkipApprove(String skipApprove) {
        this.skipApprove = skipApprove;
    }
}
