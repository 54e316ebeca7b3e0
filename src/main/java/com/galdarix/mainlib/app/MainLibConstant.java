/*
 * Holds app-wide values and one in-memory login type that the normal and simple login paths share.
 * The type stays 0 until a setter writes it or a check loads it. The first isNormalLogin or
 * isSimpleLogin call while it is 0 reads that login kind's saved status, and every later check of
 * either kind uses that same value.
 */
package com.galdarix.mainlib.app;

import com.blankj.utilcode.util.PathUtils;

public abstract class MainLibConstant {

    /**
     * 0 means not yet loaded and 1 means logged in. Both checks test this one field, so after
     * setSimpleLoginType(1), isNormalLogin() also returns true.
     */
    private static int loginType = 0;

    public static int defaultLimit = 200;

    public static String appCachePath = PathUtils.getInternalAppCachePath();

    public static String appDataPath = PathUtils.getInternalAppDataPath();

    public static boolean isNormalLogin() {
        if (loginType == 0) {
            // A missing saved status counts as 0 and leaves loginType at 0, so the next check
            // reads preferences again.
            int loginStatus = PreferenceUtil.getLoginStatus() == null ? 0 : PreferenceUtil.getLoginStatus();
            loginType = loginStatus;
        }
        return loginType == 1 ? true : false;
    }

    public static boolean isSimpleLogin() {
        if (loginType == 0) {
            int loginStatus = PreferenceUtil.getSloginStatus() == null ? 0 : PreferenceUtil.getSloginStatus();
            loginType = loginStatus;
        }
        return loginType == 1 ? true : false;
    }

    /**
     * Updates the cache and the saved status together so the two stay in step.
     */
    public static void setNormalLoginType(int loginStatus) {
        loginType = loginStatus;
        PreferenceUtil.setLoginStatus(loginStatus);
    }

    public static void setSimpleLoginType(int loginStatus) {
        loginType = loginStatus;
        PreferenceUtil.setSloginStatus(loginStatus);
    }

}
