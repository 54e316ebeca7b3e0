/*
 * Carries one channel id as a request parameter; the only constructor takes it, so each instance
 * starts with the id it was given.
 */
package com.galdarix.smart.manufacture.entity;

/**
 * 数据权限申请 entity class
 */
public class ApplyAuthChannelListParams {
    private String channelId;

    public ApplyAuthChannelListParams(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
