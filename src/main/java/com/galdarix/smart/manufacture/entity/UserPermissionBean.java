/*
 * Pairs a permission string, its display name and a description with an allow flag.
 */
package com.galdarix.smart.manufacture.entity;

public class UserPermissionBean {

    /**
     * A primitive boolean, so an instance whose flag was never set reads as not allowed.
     */
    private boolean allow;
    private String desc;
    private String permission;
    private String permissionName;

    public String getDesc() {
        return desc;
    }

    public String getPermission() {
        return permission;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public boolean isAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }
}
