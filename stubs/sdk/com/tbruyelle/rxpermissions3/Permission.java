// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served): the result for one permission (or several combined).
package com.tbruyelle.rxpermissions3;

public class Permission {
    public final String name;
    public final boolean granted;
    /** True when the permission was denied but may be asked for again (not "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
