// Stand-in for XXPermissions (com.hjq.permissions.OnPermission): the plain names of c's callbacks.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission extends c {

    default void hasPermission(List<String> granted, boolean all) {
        b(granted, all);
    }

    default void noPermission(List<String> denied, boolean never) {
        a(denied, never);
    }
}
