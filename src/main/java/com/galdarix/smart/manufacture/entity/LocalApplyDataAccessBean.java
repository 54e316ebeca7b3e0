package com.galdarix.smart.manufacture.entity;

import java.util.List;

/**
 * Holds a list of app detail entries plus two expansion flags, and is the base that
 * LocalChannelBean and LocalRegionBean extend.
 */
public class LocalApplyDataAccessBean {

    private List<ApplyDataAccessAppDetailsBean> apps;
    /**
     * Both flags start false until a setter changes them.
     */
    private boolean expand;
    private boolean appExpand;

    public List<ApplyDataAccessAppDetailsBean> getApps() {
        return apps;
    }

    public boolean isAppExpand() {
        return appExpand;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setAppExpand(boolean appExpand) {
        this.appExpand = appExpand;
    }

    public void setApps(List<ApplyDataAccessAppDetailsBean> apps) {
        this.apps = apps;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
