// Stand-in for MagicIndicator: b is the name the callers use for UIUtil, a for dip2px.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class b {

    private b() {
    }

    public static int a(Context context, double dpValue) {
        return UIUtil.dip2px(context, dpValue);
    }
}
