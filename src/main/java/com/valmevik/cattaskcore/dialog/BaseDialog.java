package com.valmevik.cattaskcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.WeakHashMap;

/**
 * 任务模块弹窗的基类，记住正在显示的弹窗，以便按钮的点击监听从按钮找到并关闭它
 */
public class BaseDialog extends Dialog {

    private static final WeakHashMap<View, BaseDialog> SHOWING = new WeakHashMap<>();

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            SHOWING.put(getWindow().getDecorView(), this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (getWindow() != null) {
            SHOWING.remove(getWindow().getDecorView());
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void dismiss() {
        if (getWindow() != null) {
            SHOWING.remove(getWindow().getDecorView());
        }
        super.dismiss();
    }

    /**
     * 关闭 view 所在的弹窗
     */
    public static void dismissOf(View view) {
        BaseDialog dialog = view == null ? null : SHOWING.get(view.getRootView());
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
