/*
 * Wraps a list of announcement ids in one object; the list is stored and returned by reference,
 * not copied.
 */
package com.galdarix.smart.manufacture.entity;

import java.util.List;

public class ReadAnnouncementParams {
    private List<String> announceIdList;

    public List<String> getAnnounceIdList() {
        return announceIdList;
    }

    public void setAnnounceIdList(List<String> announceIdList) {
        this.announceIdList = announceIdList;
    }
}
