// Stand-in for XXPermissions: j is the name the callers use for XXPermissions' static methods.
package com.hjq.permissions;

import android.content.Context;

public final class j {

    private j() {
    }

    public static XXPermissions a(Context context) {
        return XXPermissions.with(context);
    }

    public static boolean a(Context context, String... permissions) {
        return XXPermissions.isHasPermission(context, permissions);
    }

    public static void b(Context context) {
        XXPermissions.gotoPermissionSettings(context);
    }
}
