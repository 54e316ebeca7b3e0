package com.galdarix.smart.manufacture.entity;

/**
 * Body of PUT api/admin/user/management. A null field is left out of the body and stays
 * unchanged.
 */
public class UpdateUserInfoParams {
    private String userId;
    private String fullName;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
