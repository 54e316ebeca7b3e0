/*
 * Wraps one user id as a request parameter; it stays null until set.
 */
package com.galdarix.smart.manufacture.entity;

/**
 * 我的数据权限请求参数 entity class
 */
public class ReqUserAuthParams {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
