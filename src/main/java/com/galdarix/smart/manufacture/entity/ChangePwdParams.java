/*
 * Holds a user id and two passwords as plain strings with no checks of its own, so null, empty or
 * equal values are kept exactly as set.
 */
package com.galdarix.smart.manufacture.entity;

/**
 * Body of PUT api/admin/user/edit: password is the current password, newpassword1 the new one.
 */
public class ChangePwdParams {
    private String userId;
    private String password;
    private String newpassword1;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewpassword1() {
        return newpassword1;
    }

    public void setNewpassword1(String newpassword1) {
        this.newpassword1 = newpassword1;
    }
}
