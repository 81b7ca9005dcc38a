/*
 * Lets a page draw under a transparent status bar, then makes room for the bar's height, either by
 * sizing a placeholder view or by adding top padding. The height comes from the platform's
 * status_bar_height dimension and is read again on each call. The alias methods forward to
 * translucent, fitStatusBar or applyTopPadding.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 *    desc   : 沉浸式状态栏：页面内容延伸到状态栏下方，再用占位控件或上边距让出状态栏的高度
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /** 状态栏透明，内容延伸到状态栏下方 */
    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN extends content under the bar, LAYOUT_STABLE keeps insets steady and
        // LIGHT_STATUS_BAR asks for dark icons. Together these flags replace any flags set before.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTranslucent(Activity activity) {
        translucent(activity);
    }

    public static void applyStatusBar(Activity activity) {
        translucent(activity);
    }

    /** 占位控件的高度设为状态栏高度 */
    public static void fitStatusBar(Activity activity, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that has no layout params yet keeps its height unchanged.
        if (params != null) {
            params.height = getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
    }

    public static void setStatusBarView(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void fitHeader(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    /** 控件顶部加上状态栏高度的内边距 */
    public static void applyTopPadding(Activity activity, View view) {
        if (view == null) {
            return;
        }
        // The height is added to the current top padding, so two calls on one view add it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void fitTitleBar(Activity activity, View titleBar) {
        applyTopPadding(activity, titleBar);
    }

    public static void setTitleBar(Activity activity, View titleBar) {
        applyTopPadding(activity, titleBar);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the dimension is not found, the height is 0, so the layout gets no extra space.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
