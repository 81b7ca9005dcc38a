package com.hjq.demo.other;

import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.style.BaseToastStyle;

/**
 *    desc   : 自定义 Toast 吐司样式
 */
public class MyToastStyle extends BaseToastStyle {

    public MyToastStyle(Context context) {
        super(context);
    }

    @Override
    public int b() {
        return a(100);
    }

    @Override
    public int c() {
        return a(5);
    }

    @Override
    public float f() {
        return b(14);
    }

    @Override
    public int g() {
        return a(12);
    }

    @Override
    public int h() {
        return a(8);
    }

    @Override
    public int a() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int d() {
        return 0xB3FFFFFF;
    }

    @Override
    public int e() {
        return 0xFF313233;
    }
}
