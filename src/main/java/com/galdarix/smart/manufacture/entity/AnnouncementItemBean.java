/*
 * Holds one announcement as a list shows it: the same text, date, read and attachment fields as
 * the detail form, plus the owning application and the applications it is published to. Every
 * field is plain and stays null or false until set. Under Java serialization the owner and each
 * element of the application list are written too, so their class must be serializable as well.
 */
package com.galdarix.smart.manufacture.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公告列表项 Entity class
 */
public class AnnouncementItemBean implements Serializable {
    private String id;//公告ID
    private String typeName;//公告类型
    private String title;//标题
    private String content;//内容
    private String startDate;
    private String endDate;
    private boolean readFlag;//是否已读
    private List<String> attachment;//附件
    /**
     * announceAppOwn is one application and announceAppDtoList may hold many; they are set
     * independently, so neither is derived from the other.
     */
    private AnnouncementAppInfoBean announceAppOwn;//所属应用
    private List<AnnouncementAppInfoBean> announceAppDtoList;//发布到的应用

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public List<String> getAttachment() {
        return attachment;
    }

    public AnnouncementAppInfoBean getAnnounceAppOwn() {
        return announceAppOwn;
    }

    public List<AnnouncementAppInfoBean> getAnnounceAppDtoList() {
        return announceAppDtoList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public void setAttachment(List<String> attachment) {
        this.attachment = attachment;
    }

    public void setAnnounceAppOwn(AnnouncementAppInfoBean announceAppOwn) {
        this.announceAppOwn = announceAppOwn;
    }

    public void setAnnounceAppDtoList(List<AnnouncementAppInfoBean> announceAppDtoList) {
        this.announceAppDtoList = announceAppDtoList;
    }
    /**
     * isMustRead has a getter but no setter, so it stays false unless something writes the field
     * directly.
     */
    private boolean isMustRead;
    public boolean isMustRead() { return isMustRead; }
}
