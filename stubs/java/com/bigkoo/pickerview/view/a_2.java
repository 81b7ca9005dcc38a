package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for Android-PickerView: the base picker view (obfuscated name): shows its content inside the given decor
 * view, or as a dialog at the bottom of the screen when there is none.
 */
public class a_2 {

    protected final Context context;
    protected final ViewGroup decorView;
    protected View rootView;
    private Dialog dialog;
    private boolean keyBackCancelable = true;

    protected a_2(Context context, ViewGroup decorView) {
        this.context = context;
        this.decorView = decorView;
    }

    /** show(animate) */
    public void a(boolean animate) {
        if (decorView != null) {
            if (rootView.getParent() == null) {
                decorView.addView(rootView);
            }
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.setCancelable(keyBackCancelable);
        dialog.show();
    }

    /** setKeyBackCancelable */
    public void b(boolean cancelable) {
        keyBackCancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /** dismiss */
    public void f() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
