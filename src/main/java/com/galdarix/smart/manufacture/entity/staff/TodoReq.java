/*
 * Holds query options in one object: an application code, client and sales code, read and
 * must-read flags, two ascending-order flags, a paging switch, current and size ints, and a list
 * of status codes. The flags are Boolean wrappers, so each can be null as well as true or false.
 * Their getters and setters drop the is prefix, as getAsc does for isAsc.
 */
package com.galdarix.smart.manufacture.entity.staff;

import java.util.ArrayList;
import java.util.List;

public class TodoReq {
    String applicationCode;
    /**
     * Null until set, so unboxing getAsc into a boolean on an unset request throws
     * NullPointerException; the same holds for the other Boolean fields.
     */
    Boolean isAsc;
    Boolean isAscStartDate;
    String client;
    /**
     * Both current and size read 0 when never set.
     */
    int current;
    Boolean isMustRead;
    Boolean isPage;
    Boolean readFlag;
    String salesCode;
    int size;
    /**
     * Starts as an empty ArrayList, unlike the other reference fields, which start null, so
     * callers can add statuses without calling setStatusList. Passing null to setStatusList
     * replaces it and undoes that.
     */
    List<Integer> statusList = new ArrayList<>();

    public String getApplicationCode() {
        return applicationCode;
    }

    public Boolean getAsc() {
        return isAsc;
    }

    public Boolean getAscStartDate() {
        return isAscStartDate;
    }

    public String getClient() {
        return client;
    }

    public int getCurrent() {
        return current;
    }

    public Boolean getMustRead() {
        return isMustRead;
    }

    public Boolean getPage() {
        return isPage;
    }

    public Boolean getReadFlag() {
        return readFlag;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public int getSize() {
        return size;
    }

    public List<Integer> getStatusList() {
        return statusList;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public void setAsc(Boolean asc) {
        isAsc = asc;
    }

    public void setAscStartDate(Boolean ascStartDate) {
        isAscStartDate = ascStartDate;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setMustRead(Boolean mustRead) {
        isMustRead = mustRead;
    }

    public void setPage(Boolean page) {
        isPage = page;
    }

    public void setReadFlag(Boolean readFlag) {
        this.readFlag = readFlag;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatusList(List<Integer> statusList) {
        this.statusList = statusList;
    }
}
