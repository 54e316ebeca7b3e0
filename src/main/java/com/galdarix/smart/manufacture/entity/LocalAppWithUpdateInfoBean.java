/*
 * Pairs a list of UserAppBean entries with one UpdateInfo value so both travel together; either
 * stays null until it is set.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.List;

public class LocalAppWithUpdateInfoBean {

    private List<UserAppBean> apps;
    private UpdateInfo updateInfo;

    public List<UserAppBean> getApps() {
        return apps;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setApps(List<UserAppBean> apps) {
        this.apps = apps;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }
}
