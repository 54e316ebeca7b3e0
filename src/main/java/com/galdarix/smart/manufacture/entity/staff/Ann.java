/*
 * Holds a sales code and a list of Long announcement ids. Both fields are package-private and null
 * until set.
 */
package com.galdarix.smart.manufacture.entity.staff;

import java.util.List;

public class Ann {
    String salesCode;
    List<Long> announceIdList;


    public List<Long> getAnnounceIdList() {
        return announceIdList;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public void setAnnounceIdList(List<Long> announceIdList) {
        this.announceIdList = announceIdList;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }
}
