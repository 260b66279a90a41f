// Stands in for the permission library's callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Granted permissions; all = every asked permission is granted. */
    void onGranted(List<String> granted, boolean all);

    /** Refused permissions; never = the system will not ask again for one of them. */
    void onDenied(List<String> denied, boolean never);
}
