/*
 * Bundles an application code, client, sales and sales-org codes, two ints named current and size,
 * and a list of detail type strings into one request object. Its fields are package-private, so
 * code in the same package can set them without the setters.
 */
package com.galdarix.smart.manufacture.entity.staff;

import java.util.List;

public class Approve {
    String applicationCode;
    String client;
    /**
     * current and size read 0 when never set, while the String and list fields read null.
     */
    int current;
    String salesCode;
    String salesOrgCode;
    int size;
    /**
     * Stored by reference, so changing the caller's list after setViewDetailTypeList also changes
     * what this object holds.
     */
    List<String> viewDetailTypeList;

    public String getApplicationCode() {
        return applicationCode;
    }

    public String getClient() {
        return client;
    }

    public int getCurrent() {
        return current;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public String getSalesOrgCode() {
        return salesOrgCode;
    }

    public int getSize() {
        return size;
    }

    public List<String> getViewDetailTypeList() {
        return viewDetailTypeList;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public void setSalesOrgCode(String salesOrgCode) {
        this.salesOrgCode = salesOrgCode;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setViewDetailTypeList(List<String> viewDetailTypeList) {
        this.viewDetailTypeList = viewDetailTypeList;
    }
}
