/*
 * Holds the one name value sent as a request parameter; null until set.
 */
package com.galdarix.smart.manufacture.entity;

/**
 * 申请数据权限应用请求参数 entity class
 */
public class ApplyDataAccessAppParams {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
