/*
 * Maps platform type codes to behaviour flags, and opens links in a platform app, in a page's
 * WebView or through the share chooser. Each predicate compares the code with String.equals on a
 * constant. A null or unknown code therefore matches no platform, which makes the negated
 * predicates, isRebatePlatform and needsDetailParams, true for it. Each app-opening method goes
 * through the private open method, which pins a package when it is installed.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 *    desc   : 电商平台判断与跳转
 *
 * Platform codes (userType, platformType, orderTypeCode): "0" Taobao, "1" Tmall, "2" Jingdong,
 * "3" Pinduoduo. Tmall goods go through the Taobao channel.
 */
public final class PlatformHelper {

    private static final String TAOBAO = "0";
    private static final String TMALL = "1";
    private static final String JINGDONG = "2";
    private static final String PINDUODUO = "3";

    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";
    private static final String JINGDONG_PACKAGE = "com.jingdong.app.mall";
    private static final String PINDUODUO_PACKAGE = "com.xunmeng.pinduoduo";

    private PlatformHelper() {
    }

    /** 淘宝或天猫 */
    public static boolean isTaoBao(String type) {
        // The TMALL code counts here too, so isTklType, needsItemUrl and the negated predicates
        // treat both codes alike; only isTmall tells them apart.
        return TAOBAO.equals(type) || TMALL.equals(type);
    }

    public static boolean isTaobao(String type) {
        return isTaoBao(type);
    }

    public static boolean isTmall(String type) {
        return TMALL.equals(type);
    }

    public static boolean isJingDong(String type) {
        return JINGDONG.equals(type);
    }

    public static boolean isJd(String type) {
        return isJingDong(type);
    }

    public static boolean isJingdong(String type) {
        return isJingDong(type);
    }

    public static boolean isPinDuoDuo(String type) {
        return PINDUODUO.equals(type);
    }

    public static boolean isPdd(String type) {
        return isPinDuoDuo(type);
    }

    public static boolean isPinduoduo(String type) {
        return isPinDuoDuo(type);
    }

    /** 拼多多，商品详情与分享走拼多多接口 */
    public static boolean isSecondPlatform(String type) {
        return isPinDuoDuo(type);
    }

    /** 京东，商品详情与分享走京东接口 */
    public static boolean isThirdPlatform(String type) {
        return isJingDong(type);
    }

    /** 淘宝系商品以淘口令分享 */
    public static boolean isTklType(String type) {
        return isTaoBao(type);
    }

    /** 淘宝系以外的平台按返利比例排序 */
    public static boolean isRebatePlatform(String type) {
        // For example, "2", "3", null and "9" all return true; only "0" and "1" return false.
        return !isTaoBao(type);
    }

    /** 淘宝系以外的平台分享时需要带上商品详情 */
    public static boolean needsDetailParams(String type) {
        return !isTaoBao(type);
    }

    /** 淘宝系商品详情按商品链接查询 */
    public static boolean needsItemUrl(String type) {
        return isTaoBao(type);
    }

    public static boolean needItemUrl(String type) {
        return needsItemUrl(type);
    }

    public static boolean checkUserType(String type) {
        // True only for codes "0" and "1", the same answer as needsItemUrl.
        return needsItemUrl(type);
    }

    public static void openTaoBao(Activity activity, String url) {
        open(activity, url, TAOBAO_PACKAGE);
    }

    public static void openTaoBaoUrl(Activity activity, String url) {
        openTaoBao(activity, url);
    }

    /**
     * Opens the link in the app named by TAOBAO_PACKAGE when installed, exactly like openTaoBao.
     */
    public static void openPage(Activity activity, String url) {
        openTaoBao(activity, url);
    }

    public static void openJingDong(Activity activity, String url) {
        open(activity, url, JINGDONG_PACKAGE);
    }

    public static void openJd(Activity activity, String url) {
        openJingDong(activity, url);
    }

    public static void openJdUrl(Activity activity, String url) {
        openJingDong(activity, url);
    }

    public static void openPinDuoDuo(Activity activity, String url) {
        open(activity, url, PINDUODUO_PACKAGE);
    }

    public static void openPdd(Activity activity, String url) {
        openPinDuoDuo(activity, url);
    }

    public static void openPddUrl(Activity activity, String url) {
        openPinDuoDuo(activity, url);
    }

    /** 打开授权链接 */
    public static void openLink(Activity activity, String url) {
        // A null package skips the installed-app check, so the link goes to whatever app the
        // system resolves for it.
        open(activity, url, null);
    }

    /** 在页面自己的 WebView 中打开 */
    public static void openPageInWebView(Activity activity, String url, WebView webView,
                                         WebViewClient webViewClient, WebChromeClient webChromeClient) {
        // A null client leaves the WebView's current client in place; the activity argument is not
        // used.
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        webView.loadUrl(url);
    }

    /** 分享文字 */
    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser wraps the send intent, so the user picks a target each time.
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Opens the link in the platform's app when it is installed, otherwise in any app that can
     * show it.
     */
    private static void open(Activity activity, String url, String packageName) {
        // A null activity or an empty URL makes the method return without starting anything.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The package is pinned only when AppInstallHelper reports it installed; otherwise the
        // implicit intent can resolve to a browser or another handler.
        if (packageName != null && AppInstallHelper.isInstalled(packageName)) {
            intent.setPackage(packageName);
        }
        try {
            // When no app can handle the URI, the exception is caught and nothing opens, with no
            // message to the user.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可以打开链接的应用
        }
    }
}
