// Stand-in for the hjq Toast library (com.hjq.toast.style.BaseToastStyle): the look of the toast.
// a() gravity, b() y offset, c() corner radius, d() background colour, e() text colour,
// f() text size, g() horizontal padding, h() vertical padding; a(dp) and b(sp) convert to pixels.
package com.hjq.toast.style;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

public class BaseToastStyle {

    private final Context context;

    public BaseToastStyle(Context context) {
        this.context = context;
    }

    protected int a(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    protected float b(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public int a() {
        return Gravity.CENTER;
    }

    public int b() {
        return 0;
    }

    public int c() {
        return a(4);
    }

    public int d() {
        return 0xEE333333;
    }

    public int e() {
        return 0xFFFFFFFF;
    }

    public float f() {
        return b(14);
    }

    public int g() {
        return a(24);
    }

    public int h() {
        return a(12);
    }
}
