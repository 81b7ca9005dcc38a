// Stand-in for the hjq Toast library: m is the name the callers use for ToastUtils.
package com.hjq.toast;

public final class m {

    private m() {
    }

    public static void a(CharSequence text) {
        ToastUtils.show(text);
    }

    public static void a(int id) {
        ToastUtils.show(id);
    }

    public static void a(Object object) {
        ToastUtils.show(object);
    }
}
