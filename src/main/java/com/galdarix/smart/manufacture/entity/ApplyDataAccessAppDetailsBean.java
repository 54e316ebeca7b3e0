/*
 * Holds an application's id, name and two logo strings, all stored as given with no checks.
 */
package com.galdarix.smart.manufacture.entity;

/**
 * 应用信息接口 entity class
 */
public class ApplyDataAccessAppDetailsBean {
    private String appLogo;
    private String id;
    private String name;
    /**
     * Separate from appLogo; setting one never changes the other, and either can be null.
     */
    private String portalLogo;//应用 图标

    public String getAppLogo() {
        return appLogo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPortalLogo() {
        return portalLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortalLogo(String portalLogo) {
        this.portalLogo = portalLogo;
    }
}
