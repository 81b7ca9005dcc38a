/*
 * Starts LoginActivity from the given activity with a plain explicit intent. start, toLogin,
 * jumpToLogin and navigateToLogin all forward to startLogin, so a change to its intent reaches
 * every entry point.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.content.Intent;

import com.hjq.demo.ui.activity.LoginActivity;

/**
 *    desc   : 跳转到登录页
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    public static void startLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void start(Activity activity) {
        startLogin(activity);
    }

    public static void toLogin(Activity activity) {
        startLogin(activity);
    }

    public static void jumpToLogin(Activity activity) {
        startLogin(activity);
    }

    public static void navigateToLogin(Activity activity) {
        startLogin(activity);
    }
}
