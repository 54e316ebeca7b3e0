/*
 * Adds a list of channel branch entries to the app list and expansion flags it inherits from
 * LocalApplyDataAccessBean.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.List;

public class LocalChannelBean extends LocalApplyDataAccessBean {

    private List<ApplyDataAccessChannelBean> channelBranchs;

    public List<ApplyDataAccessChannelBean> getChannelBranchs() {
        return channelBranchs;
    }

    public void setChannelBranchs(List<ApplyDataAccessChannelBean> channelBranchs) {
        this.channelBranchs = channelBranchs;
    }
}
