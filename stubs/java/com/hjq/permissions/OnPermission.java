// Stand-in for XXPermissions (com.hjq.permissions.OnPermission): hasPermission(granted, all) when
// permissions were granted, noPermission(denied, never) when some were refused (never: the user
// asked not to be asked again).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean never);
}
