// Stand-in for XXPermissions (com.hjq.permissions.OnPermission under the callers' letter names):
// b(granted, all) when permissions were granted, a(denied, never) when some were refused
// (never: the user asked not to be asked again).
package com.hjq.permissions;

import java.util.List;

public interface c {

    default void b(List<String> granted, boolean all) {
    }

    default void a(List<String> denied, boolean never) {
    }
}
