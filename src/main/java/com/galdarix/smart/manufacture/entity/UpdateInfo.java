/*
 * Holds the newest app version as the server describes it: a version label, two addresses, an
 * English update note and a boxed mustUpdate flag that may be absent. There is no getter for the
 * raw flag, so callers see it only as the plain boolean that mustUpdate() returns.
 */
package com.galdarix.smart.manufacture.entity;

/**
 * Latest published app version, as returned by getUpToDateInfo.
 */
public class UpdateInfo {
    private String version;
    private String fileUrl;
    private String downloadUrl;
    private String updateDescEn;
    private Boolean mustUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateDescEn() {
        return updateDescEn;
    }

    public void setUpdateDescEn(String updateDescEn) {
        this.updateDescEn = updateDescEn;
    }

    /**
     * A missing flag counts as an optional update.
     */
    public boolean mustUpdate() {
        // Unboxing a null Boolean would throw, so the null test comes first: null or false gives
        // false, and only true gives true.
        return mustUpdate != null && mustUpdate;
    }

    public void setMustUpdate(Boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }
}
