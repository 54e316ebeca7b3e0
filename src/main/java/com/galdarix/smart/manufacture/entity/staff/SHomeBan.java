/*
 * Groups application codes, sales codes, a status, a user id and a client number into one object
 * with plain getters and setters.
 */
package com.galdarix.smart.manufacture.entity.staff;

import java.util.List;

public class SHomeBan {
    /**
     * Both lists are kept by reference and stay null until set.
     */
    List<String> applicationCodeList;
    int client;
    List<String> salesCodeList;
    String status;
    String userId;

    public List<String> getApplicationCodeList() {
        return applicationCodeList;
    }

    public int getClient() {
        return client;
    }

    public List<String> getSalesCodeList() {
        return salesCodeList;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setApplicationCodeList(List<String> applicationCodeList) {
        this.applicationCodeList = applicationCodeList;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public void setSalesCodeList(List<String> salesCodeList) {
        this.salesCodeList = salesCodeList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
