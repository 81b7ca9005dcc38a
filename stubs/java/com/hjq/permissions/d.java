// Stand-in for XXPermissions: d is the name the callers use for Permission, a_2 for its Group.
package com.hjq.permissions;

public final class d {

    private d() {
    }

    public static final class a_2 {

        public static final String[] a = Permission.Group.a;

        private a_2() {
        }
    }
}
