/*
 * Checks whether given apps are installed, launches one of them, and builds folders for saved and
 * shared images. An install check asks the application context's PackageManager for the package
 * and treats NameNotFoundException as absent. Each named check wraps one fixed package constant,
 * and the differently spelled aliases run the same code. Each directory helper creates its folder
 * if needed and returns the path.
 */
package com.hjq.demo.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.hjq.demo.common.MyApplication;

import java.io.File;

/**
 *    desc   : 第三方应用是否安装、打开第三方应用，以及图片保存目录
 */
public final class AppInstallHelper {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";
    private static final String PINDUODUO_PACKAGE = "com.xunmeng.pinduoduo";

    private AppInstallHelper() {
    }

    public static boolean isInstalled(String packageName) {
        try {
            // Reaching the next line means the package was found; a package hidden from this app
            // by Android's package visibility rules also reads as absent.
            MyApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled() {
        return isInstalled(WECHAT_PACKAGE);
    }

    public static boolean isWechatInstalled() {
        return isWeChatInstalled();
    }

    public static boolean isQQInstalled() {
        return isInstalled(QQ_PACKAGE);
    }

    public static boolean isQqInstalled() {
        return isQQInstalled();
    }

    public static boolean isTaobaoInstalled() {
        return isInstalled(TAOBAO_PACKAGE);
    }

    public static boolean isPinduoduoInstalled() {
        return isInstalled(PINDUODUO_PACKAGE);
    }

    /** 打开微信，未安装时不做处理 */
    public static void openWeChat(Context context) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, so nothing starts in that case.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent != null) {
            // Needed because context may be a non-Activity context, and starting an activity from
            // one without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void openWechat(Context context) {
        openWeChat(context);
    }

    /** 相册目录 */
    public static String getAlbumDir() {
        return getDir(Environment.DIRECTORY_PICTURES);
    }

    /** 下载目录 */
    public static String getDownloadDir() {
        return getDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /** 分享图片的临时目录 */
    public static String getShareDir() {
        // Lives under the app's cache directory, so no storage permission is involved and the
        // system may clear it.
        File dir = new File(MyApplication.getAppContext().getCacheDir(), "share");
        // mkdirs returns false when the folder already exists, so its result is not checked; the
        // path is returned either way.
        dir.mkdirs();
        return dir.getPath();
    }

    private static String getDir(String type) {
        // A "cashbook" subfolder inside the shared public folder of the given type, such as
        // pictures or downloads.
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), "cashbook");
        dir.mkdirs();
        return dir.getPath();
    }
}
