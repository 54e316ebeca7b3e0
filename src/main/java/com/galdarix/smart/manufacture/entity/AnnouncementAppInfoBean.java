/*
 * Serializable holder that ties an announcement id to an application's id, name and logo. All four
 * values are plain Strings set through setters with no checks. Because no serialVersionUID is
 * declared, the JVM derives one from the class shape, so changing the fields makes earlier
 * serialized instances fail to load.
 */
package com.galdarix.smart.manufacture.entity;

import java.io.Serializable;

/**
 * 平台应用 Entity class
 */
public class AnnouncementAppInfoBean implements Serializable {
    private String announcementId;//公告专属ID
    private String appLogo;//图标
    private String applicationId;//应用ID
    private String applicationName;//应用名称

    public String getAnnouncementId() {
        return announcementId;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    /**
     * Accepts null or any text; nothing checks that the ids refer to each other.
     */
    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
}
