/*
 * Carries one channel permission entry and maps it onto the MyAccessShowBean accessors by
 * overriding getLabel, getTime and getTitle to return permissionLevel, createTime and
 * permissionName. The no-argument constructor fixes the item type at 1.
 */
package com.galdarix.smart.manufacture.entity;

public class ChannelListBean extends MyAccessShowBean {

    private String channelCode;
    private String channelId;
    private String channelName;
    /**
     * Unlike channelCode and channelName, the sub code and sub name are typed Object and need a
     * type check before casting.
     */
    private Object channelSubCode;
    private Object channelSubName;
    private String createTime;
    private String id;
    private String longCode;
    private String permissionCode;
    private String permissionLevel;
    private String permissionName;

    /**
     * Delegates with 1, so a bean built without arguments carries item type 1.
     */
    public ChannelListBean() {
        this(1);
    }

    public ChannelListBean(int itemType) {
        super(itemType);
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public Object getChannelSubCode() {
        return channelSubCode;
    }

    public Object getChannelSubName() {
        return channelSubName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * The label is the permission level, so setPermissionLevel changes both getLabel and
     * getPermissionLevel.
     */
    @Override
    public String getLabel() {
        return permissionLevel;
    }

    public String getLongCode() {
        return longCode;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    public String getPermissionLevel() {
        return permissionLevel;
    }

    public String getPermissionName() {
        return permissionName;
    }

    /**
     * Same value as getCreateTime, returned unparsed.
     */
    @Override
    public String getTime() {
        return createTime;
    }

    /**
     * Same value as getPermissionName.
     */
    @Override
    public String getTitle() {
        return permissionName;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelSubCode(Object channelSubCode) {
        this.channelSubCode = channelSubCode;
    }

    public void setChannelSubName(Object channelSubName) {
        this.channelSubName = channelSubName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLongCode(String longCode) {
        this.longCode = longCode;
    }

    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }

    public void setPermissionLevel(String permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }
}
