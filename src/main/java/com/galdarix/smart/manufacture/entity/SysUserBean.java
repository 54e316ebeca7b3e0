/*
 * Holds one user's account record as mutable fields, each with a plain getter and setter. Every
 * value except tenantId is kept as a String, including the times and flags, so nothing here parses
 * or checks them. UserInfoBean.convertToLocalInfo reads six of these values: userId, avatar,
 * email, fullName, username and createTime. Setters store what they are given, and unset fields
 * stay null.
 */
package com.galdarix.smart.manufacture.entity;

public class SysUserBean {
    private String avatar;
    private String builtIn;
    /**
     * Stored as text exactly as received; no date format is enforced, and convertToLocalInfo
     * copies this value as the local entry date.
     */
    private String createTime;
    /**
     * Kept as a String flag rather than a boolean, so which values mean set or unset is up to
     * whoever reads it.
     */
    private String delFlag;
    private String deptId;
    private String email;
    private String factoryId;
    private String fullName;
    private String languageCode;
    private String lockFlag;
    private String password;
    private String phone;
    private String post;
    private String productGroups;
    /**
     * Not read by convertToLocalInfo; only createTime reaches the local bean.
     */
    private String registerTime;
    /**
     * The only primitive field: it reads 0 when never set, while every other field reads null, so
     * an unset tenant cannot be told apart from tenant 0.
     */
    private int tenantId;
    private String timeZone;
    private String updateTime;
    private String userId;
    private String username;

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

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLockFlag() {
        return lockFlag;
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

    public String getRegisterTime() {
        return registerTime;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Copied to the local bean as its user id.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Copied to the local bean as its log name.
     */
    public String getUsername() {
        return username;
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

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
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

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setTenantId(int tenantId) {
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
}
