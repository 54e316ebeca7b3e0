/*
 * Holds a user's full profile: the nested SysUserBean plus string lists of ids, names and codes
 * for identities, accounts, roles, branches, channels, regions, countries, departments, sale orgs
 * and permissions. convertToLocalInfo builds a LocalUserInfoBean from the user record and nine of
 * the lists. The other twelve lists are reachable only through their getters. Setters and getters
 * hand over the same list objects without copying. Nothing checks that an id list and its matching
 * names list have the same length.
 */
package com.galdarix.smart.manufacture.entity;

import com.galdarix.mainlib.db.bean.LocalUserInfoBean;

import java.util.List;

public class UserInfoBean {
    private List<String> identities;
    private List<String> identitieNames;
    private List<String> accountIds;
    private List<String> accounts;
    private List<String> roles;
    private List<String> branchs;
    private List<String> branchNames;
    private List<String> channels;
    private List<String> channelNames;
    /**
     * May be null, in which case convertToLocalInfo leaves out every user-level field.
     */
    private SysUserBean sysUser;
    private List<String> regions;
    private List<String> regionNames;
    private List<String> countryCodes;
    private List<String> countryNames;
    private List<String> countryIds;
    /**
     * Both departmentIds and deptIds exist; only departmentIds is copied to the local bean.
     */
    private List<String> departmentIds;
    private List<String> departmentNames;
    private List<String> deptIds;
    private List<String> saleOrgCodes;
    private List<String> saleOrgNames;
    private List<String> saleOrgIds;
    /**
     * Plain permission strings, not UserPermissionBean objects, and not copied by
     * convertToLocalInfo.
     */
    private List<String> permissions;

    /**
     * 转为本地缓存数据
     */
    public LocalUserInfoBean convertToLocalInfo() {
        // Returns a new LocalUserInfoBean on every call, so later changes to this object's fields
        // do not reach an already built local bean.
        LocalUserInfoBean local = new LocalUserInfoBean();

        // With no sysUser, the six user fields are skipped and keep the local bean's defaults, but
        // the lists below are still copied.
        if (null != sysUser) {
            local.setUserId(sysUser.getUserId());
            // The avatar goes into the local setter spelled setAvator.
            local.setAvator(sysUser.getAvatar());
            local.setEmail(sysUser.getEmail());
            local.setFullName(sysUser.getFullName());
            local.setLogName(sysUser.getUsername());
            // createTime becomes the entry date; registerTime and updateTime are not carried over.
            local.setEntryDate(sysUser.getCreateTime());
        }

        // Passes these list references on as they are, null included; accounts, roles, branches,
        // channels, regions, countryIds, deptIds and permissions never reach the local bean.
        local.setCountryCodes(countryCodes);
        local.setCountryNames(countryNames);
        local.setIdentities(identities);
        local.setIdentitieNames(identitieNames);
        local.setDepartmentIds(departmentIds);
        local.setDepartmentNames(departmentNames);
        local.setSaleOrgCodes(saleOrgCodes);
        local.setSaleOrgIds(saleOrgIds);
        local.setSaleOrgNames(saleOrgNames);

        return local;
    }

    public List<String> getAccountIds() {
        return accountIds;
    }

    public List<String> getAccounts() {
        return accounts;
    }

    public List<String> getBranchNames() {
        return branchNames;
    }

    public List<String> getBranchs() {
        return branchs;
    }

    public List<String> getChannelNames() {
        return channelNames;
    }

    public List<String> getChannels() {
        return channels;
    }

    public List<String> getCountryCodes() {
        return countryCodes;
    }

    public List<String> getCountryIds() {
        return countryIds;
    }

    public List<String> getCountryNames() {
        return countryNames;
    }

    public List<String> getDepartmentIds() {
        return departmentIds;
    }

    public List<String> getDepartmentNames() {
        return departmentNames;
    }

    public List<String> getDeptIds() {
        return deptIds;
    }

    public List<String> getIdentitieNames() {
        return identitieNames;
    }

    public List<String> getIdentities() {
        return identities;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public List<String> getRegionNames() {
        return regionNames;
    }

    public List<String> getRegions() {
        return regions;
    }

    public List<String> getRoles() {
        return roles;
    }

    public List<String> getSaleOrgCodes() {
        return saleOrgCodes;
    }

    public List<String> getSaleOrgIds() {
        return saleOrgIds;
    }

    public List<String> getSaleOrgNames() {
        return saleOrgNames;
    }

    public SysUserBean getSysUser() {
        return sysUser;
    }

    public void setAccountIds(List<String> accountIds) {
        this.accountIds = accountIds;
    }

    public void setAccounts(List<String> accounts) {
        this.accounts = accounts;
    }

    public void setBranchNames(List<String> branchNames) {
        this.branchNames = branchNames;
    }

    public void setBranchs(List<String> branchs) {
        this.branchs = branchs;
    }

    public void setChannelNames(List<String> channelNames) {
        this.channelNames = channelNames;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public void setCountryCodes(List<String> countryCodes) {
        this.countryCodes = countryCodes;
    }

    public void setCountryIds(List<String> countryIds) {
        this.countryIds = countryIds;
    }

    public void setCountryNames(List<String> countryNames) {
        this.countryNames = countryNames;
    }

    public void setDepartmentIds(List<String> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public void setDepartmentNames(List<String> departmentNames) {
        this.departmentNames = departmentNames;
    }

    public void setDeptIds(List<String> deptIds) {
        this.deptIds = deptIds;
    }

    public void setIdentitieNames(List<String> identitieNames) {
        this.identitieNames = identitieNames;
    }

    public void setIdentities(List<String> identities) {
        this.identities = identities;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setRegionNames(List<String> regionNames) {
        this.regionNames = regionNames;
    }

    public void setRegions(List<String> regions) {
        this.regions = regions;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setSaleOrgCodes(List<String> saleOrgCodes) {
        this.saleOrgCodes = saleOrgCodes;
    }

    public void setSaleOrgIds(List<String> saleOrgIds) {
        this.saleOrgIds = saleOrgIds;
    }

    public void setSaleOrgNames(List<String> saleOrgNames) {
        this.saleOrgNames = saleOrgNames;
    }

    public void setSysUser(SysUserBean sysUser) {
        this.sysUser = sysUser;
    }

}
