package com.galdarix.smart.manufacture.entity;

/**
 * 数据权限申请 entity class
 */
public class ApplyAuthChannelListParams {
    private String channelValueId;

    public ApplyAuthChannelListParams(String channelValueId) {
        this.channelValueId = channelValueId;
    }

    public String getChannelValueId() {
        return channelValueId;
    }

    public void setChannelValueId(String channelValueId) {
        this.channelValueId = channelValueId;
    }
}
