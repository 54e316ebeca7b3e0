/*
 * Collects the filters and paging values for an announcement list request into one bean that uses
 * Gson annotations. Under Gson's default naming each field keeps its own name as its JSON key,
 * except mustRead, which maps to isMustRead. Filters come as single strings (status, codes, time
 * bounds, title) and as lists of ids or codes, while the paging pair current and size are
 * primitive ints. Under Gson's default settings, null fields are left out of the JSON, so an unset
 * filter is not sent at all. current and size are always sent, and are 0 if never set.
 */
package com.galdarix.smart.manufacture.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReqAnnouncementListParams {


    /**
     * applicationCode : string 应用Code(最细一层分组)
     * branchCode : string 业务员服务的分支
     * channelCode : string 营销细化渠道
     * channelIds : 渠道ID
     * channelLongCodes : 分销商分公司经销商销售类型长code
     * channelSubCode : string 营销细分渠道下的子渠道
     * countryId : string 国家ID
     * createdTimeEnd : 发布时间结束区间
     * createdTimeStart : 发布时间起始区间
     * current : 0 当前页（页码）
     * fullname : string branchCode+分支名称
     * isMustRead : 是否为必读
     * readFlag : 是否已读标识
     * regionCode : string 区域
     * regionIds : 区域Ids
     * regionLongCodes : 区域及以下区域长Code
     * salesCountryIds : 服务国家
     * size : 0 每页显示条目数
     * status : string 公告状态:0-草稿，1-发布，2-停用
     * statusList : 公告状态，0-草稿，1-发布，2-停用
     * title : string 公告标题
     * typeId : string 公告类型id
     * username : string 操作者工号
     */

    private String applicationCode;
    private String branchCode;
    private String channelCode;
    private String channelSubCode;
    private String countryId;
    private String createdTimeEnd;
    private String createdTimeStart;
    private String fullname;
    private String regionCode;
    private String status;
    private String title;
    private String typeId;
    private String username;
    /**
     * As ints these cannot be absent; a request built without setCurrent and setSize carries
     * current 0 and size 0.
     */
    private int current;
    private int size;
    private List<String> channelIds;
    private List<String> channelLongCodes;
    private List<String> regionIds;
    private List<String> regionLongCodes;
    private List<String> salesCountryIds;
    /**
     * status and statusList are independent fields. Setting one neither fills nor clears the
     * other, so both may be sent at once.
     */
    private List<String> statusList;
    /**
     * Like the other list filters, this keeps the caller's list object rather than a copy.
     */
    private List<String> applicationIdList;
    /**
     * Gson reads and writes this field under the key isMustRead instead of mustRead.
     */
    @SerializedName("isMustRead")
    private Boolean mustRead;
    /**
     * mustRead and readFlag are boxed so they can stay null, which means no filter, until a setter
     * assigns true or false.
     */
    private Boolean readFlag;

    public String getApplicationCode() {
        return applicationCode;
    }

    public List<String> getApplicationIdList() {
        return applicationIdList;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public List<String> getChannelLongCodes() {
        return channelLongCodes;
    }

    public String getChannelSubCode() {
        return channelSubCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCreatedTimeEnd() {
        return createdTimeEnd;
    }

    public String getCreatedTimeStart() {
        return createdTimeStart;
    }

    public int getCurrent() {
        return current;
    }

    public String getFullname() {
        return fullname;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public List<String> getRegionIds() {
        return regionIds;
    }

    public List<String> getRegionLongCodes() {
        return regionLongCodes;
    }

    public List<String> getSalesCountryIds() {
        return salesCountryIds;
    }

    public int getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getStatusList() {
        return statusList;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Unboxes the field, so it must be set first; while mustRead is still null, this call throws
     * NullPointerException.
     */
    public boolean isMustRead() {
        return mustRead;
    }

    /**
     * The same precondition as isMustRead applies: call it only after readFlag has been set.
     */
    public boolean isReadFlag() {
        return readFlag;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public void setApplicationIdList(List<String> applicationIdList) {
        this.applicationIdList = applicationIdList;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public void setChannelLongCodes(List<String> channelLongCodes) {
        this.channelLongCodes = channelLongCodes;
    }

    public void setChannelSubCode(String channelSubCode) {
        this.channelSubCode = channelSubCode;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCreatedTimeEnd(String createdTimeEnd) {
        this.createdTimeEnd = createdTimeEnd;
    }

    public void setCreatedTimeStart(String createdTimeStart) {
        this.createdTimeStart = createdTimeStart;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    /**
     * Takes a primitive, so once set the field holds only true or false; no setter here returns it
     * to null.
     */
    public void setMustRead(boolean mustRead) {
        this.mustRead = mustRead;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionIds(List<String> regionIds) {
        this.regionIds = regionIds;
    }

    public void setRegionLongCodes(List<String> regionLongCodes) {
        this.regionLongCodes = regionLongCodes;
    }

    public void setSalesCountryIds(List<String> salesCountryIds) {
        this.salesCountryIds = salesCountryIds;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
