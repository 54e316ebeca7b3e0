/*
 * Mutable holder for one LocalUserInfoBean, set by the constructor and replaceable by the setter;
 * the reference is stored as given, without copying or null checks.
 */
package com.galdarix.smart.manufacture.event;

import com.galdarix.mainlib.db.bean.LocalUserInfoBean;

public class RefreshUserInfoEvent {
    private LocalUserInfoBean userInfoBean;

    public RefreshUserInfoEvent(LocalUserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public LocalUserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(LocalUserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
