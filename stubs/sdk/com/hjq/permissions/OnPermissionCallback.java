// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served): the answer to one request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted ones; all is true when every permission asked for is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The refused ones; never is true when one of them may no longer be asked for. */
    void onDenied(List<String> permissions, boolean never);
}
