/*
 * Serializable profile of one user account. It carries ids, names, contact details, department,
 * tenant and factory ids, several third-party login ids, credential fields, status flags and
 * timestamps. All 32 fields are Strings, and each has a plain getter and setter. Nothing is parsed
 * or validated, so flags and times stay in whatever text form they were set with. With no declared
 * serialVersionUID, adding or removing a field changes the derived id, and older serialized
 * instances will no longer load.
 */
package com.galdarix.smart.manufacture.entity;

import java.io.Serializable;

/**
 * 公告 Entity class
 */
public class AnnouncementStaffCustomerItem implements Serializable {
    /**
     * Null until set; nothing here checks that it matches username or any other id field.
     */
    private String userId;
    /**
     * 头像
     */
    private String avatar;
    /**
     * Kept as text rather than a boolean, so callers must compare the exact string they expect.
     */
    private String builtIn;
    /**
     * A raw string with no date parsing; updateTime below is handled the same way.
     */
    private String createTime;
    /**
     * Text flag, like builtIn and lockFlag; its values are not checked here.
     */
    private String delFlag;
    /**
     * Independent of deptId below; setting one never updates the other.
     */
    private String departmentId;
    private String departmentName;
    private String deptId;
    private String email;
    private String factoryId;
    private String fullName;
    private String giteeLogin;
    private String idType;
    private String languageCode;
    private String lockFlag;
    private String mappingCode;
    private String miniOpenid;
    private String oscId;
    /**
     * 岗位
     */
    private String post;
    /**
     * Not transient, so its value is written out whenever the object is serialized; the same holds
     * for password.
     */
    private String accountCenterPassword;//account_center_password
    /**
     * The underscore stays in both the field and accessor names, so name-based mapping sees
     * parent_id, not parentId.
     */
    private String parent_id;//parent_id
    private String phone;//员工手机号
    private String username;//username
    /**
     * Stored and returned as given, with no encoding or checks here.
     */
    private String password;//password
    private String updateTime;
    private String qqOpenid;
    private String registeredFrom;
    private String registeredFromName;
    private String tenantId;
    /**
     * Kept as a raw string; nothing converts it to a zone object.
     */
    private String timeZone;
    private String wxOpenid;
    /**
     * A single String even though the name is plural; any list form is left to callers to split.
     */
    private String productGroups;

    /**
     * Accessors are not in field order, but every field has exactly one getter and one setter.
     */
    public String getDepartmentId() {
        return departmentId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getAccountCenterPassword() {
        return accountCenterPassword;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBuiltIn() {
        return builtIn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }


    public String getDepartmentName() {
        return departmentName;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getEmail() {
        return email;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGiteeLogin() {
        return giteeLogin;
    }

    public String getIdType() {
        return idType;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLockFlag() {
        return lockFlag;
    }

    public String getMappingCode() {
        return mappingCode;
    }

    public String getMiniOpenid() {
        return miniOpenid;
    }

    public String getOscId() {
        return oscId;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPost() {
        return post;
    }

    public String getProductGroups() {
        return productGroups;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getRegisteredFrom() {
        return registeredFrom;
    }

    public String getRegisteredFromName() {
        return registeredFromName;
    }

    public String getTenantId() {
        return tenantId;
    }


    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }


    public void setAccountCenterPassword(String accountCenterPassword) {
        this.accountCenterPassword = accountCenterPassword;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBuiltIn(String builtIn) {
        this.builtIn = builtIn;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGiteeLogin(String giteeLogin) {
        this.giteeLogin = giteeLogin;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
    }

    public void setMappingCode(String mappingCode) {
        this.mappingCode = mappingCode;
    }

    public void setMiniOpenid(String miniOpenid) {
        this.miniOpenid = miniOpenid;
    }

    public void setOscId(String oscId) {
        this.oscId = oscId;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setProductGroups(String productGroups) {
        this.productGroups = productGroups;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public void setRegisteredFrom(String registeredFrom) {
        this.registeredFrom = registeredFrom;
    }

    public void setRegisteredFromName(String registeredFromName) {
        this.registeredFromName = registeredFromName;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

}
