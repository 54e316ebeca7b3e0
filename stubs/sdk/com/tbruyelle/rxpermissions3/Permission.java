// Stand-in for RxPermissions (not served): the outcome for one permission.
package com.tbruyelle.rxpermissions3;

import java.util.List;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /** One outcome for several permissions: granted when all are, rationale when any asks for one. */
    static Permission combined(List<Permission> permissions) {
        StringBuilder names = new StringBuilder();
        boolean granted = true;
        boolean rationale = false;
        for (Permission permission : permissions) {
            names.append(names.length() == 0 ? "" : ", ").append(permission.name);
            granted &= permission.granted;
            rationale |= !permission.granted && permission.shouldShowRequestPermissionRationale;
        }
        return new Permission(names.toString(), granted, rationale);
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
