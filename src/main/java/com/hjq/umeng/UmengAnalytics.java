// Stand-in for the analytics and social (share, sign-in) SDKs: events and page visits only go to
// the log, nothing is uploaded; a share hands the content to the platform's installed app through
// a system share intent and reports an error when that app is missing; a third-party login
// signs in as a plain stand-in account of the platform (open id, union id and name made from the
// platform and this device's id), or as the user a test set.
package com.hjq.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.DeviceUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 统计、分享和第三方登录的入口。
 */
public final class UmengAnalytics {

    private static final String TAG = "UmengAnalytics";

    /**
     * Bound to the main looper, so login results arrive on the main thread after login has
     * returned.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UmengAnalytics() {
    }

    /**
     * 初始化
     */
    public static void init(Application application) {
        // Initialisation only logs the package name.
        Log.i(TAG, "init " + application.getPackageName());
    }

    /**
     * 统计事件
     */
    public static void onEvent(Context context, String eventId) {
        // Events are only logged, and the context is not used.
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label);
    }

    /** 同 {@link #onEvent(Context, String)} */
    public static void recordEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    /**
     * 页面统计
     */
    public static void onResume(Activity activity) {
        Log.i(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "pause " + activity.getClass().getSimpleName());
    }

    public static void onResume(Fragment fragment) {
        Log.i(TAG, "resume " + fragment.getClass().getSimpleName());
    }

    public static void onPause(Fragment fragment) {
        Log.i(TAG, "pause " + fragment.getClass().getSimpleName());
    }

    /**
     * 平台的客户端是否已安装
     */
    public static boolean isInstalled(Context context, Platform platform) {
        try {
            // A missing package throws NameNotFoundException, which is read as not installed.
            context.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 第三方登录，结果稍后在主线程回调
     */
    public static void login(Activity activity, Platform platform,
                             ThirdPartyLoginListenerHolder.ThirdPartyLoginListener listener) {
        // onLoginStart is called at once on the caller's thread; the result is posted to run
        // later.
        listener.onLoginStart(platform);
        HANDLER.post(() -> {
            // A user set through setUserInfo takes precedence. Otherwise the user is built from
            // the lowercase platform name and the device id, for example a QQ login gets an open
            // id beginning "qq-open-". The nickname takes the id's last six characters, so the id
            // must be at least six characters long. Sex is "0" and the avatar is empty.
            ThirdPartyLoginListenerHolder.ThirdPartyUserInfo userInfo = ThirdPartyLoginListenerHolder.getUserInfo();
            if (userInfo == null) {
                String id = DeviceUtils.getUniqueDeviceId();
                String name = platform.name().toLowerCase();
                userInfo = new ThirdPartyLoginListenerHolder.ThirdPartyUserInfo(name + "-open-" + id,
                        name + "-union-" + id, name + "-token-" + id, name + "-" + id.substring(id.length() - 6), "0", "");
            }
            // This always reports success. Through the default-method chain, a listener may
            // override whichever success name it uses.
            listener.onLoginSuccess(platform, userInfo);
        });
    }

    /** 同 {@link #login} */
    public static void thirdPartyLogin(Activity activity, Platform platform,
                                       ThirdPartyLoginListenerHolder.ThirdPartyLoginListener listener) {
        login(activity, platform, listener);
    }

    /**
     * 登录和分享的页面结果（这里没有要处理的）
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * 分享链接和文字
     */
    public static void share(Context context, Platform platform, UmengShare.ShareData data,
                             UmengShare.OnShareListener listener) {
        StringBuilder text = new StringBuilder();
        // Joins the non-empty title, summary, content and URL with newlines. Example: title "A",
        // empty summary and content, URL "u" give "A\nu".
        for (String part : new String[]{data.getShareTitle(), data.getShareSummary(), data.getShareContent(), data.getShareUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, data.getShareTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (data.getShareImage() != 0) {
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), data.getShareImage());
            if (image != null) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, toUri(context, image));
            }
        }
        send(context, platform, intent, listener);
    }

    /**
     * 分享文字
     */
    public static void share(Context context, Platform platform, String text, UmengShare.OnShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(context, platform, intent, listener);
    }

    /**
     * 分享图片
     */
    public static void share(Context context, Platform platform, Bitmap image, UmengShare.OnShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, toUri(context, image));
        send(context, platform, intent, listener);
    }

    /**
     * 分享多张本地图片
     */
    public static void shareImages(Context context, Platform platform, List<String> paths, UmengShare.OnShareListener listener) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            try {
                // Each file is copied into the media store. The first failure reports an error and
                // stops without sending, and images inserted before it stay in the store.
                uris.add(Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), path, null, null)));
            } catch (FileNotFoundException | RuntimeException e) {
                if (listener != null) {
                    listener.onError(platform, e);
                }
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        send(context, platform, intent, listener);
    }

    /**
     * 图片存入相册，得到可以交给其他应用的地址
     */
    private static Uri toUri(Context context, Bitmap image) {
        // insertImage returns null on failure, and the result is then a null Uri.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, null, null);
        return url == null ? null : Uri.parse(url);
    }

    /**
     * 交给平台的客户端；没有安装则报告出错
     */
    private static void send(Context context, Platform platform, Intent intent, UmengShare.OnShareListener listener) {
        // A missing app is reported as an IllegalStateException, and nothing is started.
        if (!isInstalled(context, platform)) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException(platform + " 客户端未安装"));
            }
            return;
        }
        // Limiting the intent to the platform's package sends it straight to that app instead of a
        // chooser.
        intent.setPackage(platform.getPackageName());
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // A failed start, such as no activity accepting the intent, is reported as an error.
            // Success only means the app was opened, not that the share was completed.
            context.startActivity(intent);
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onSucceed(platform);
        }
    }
}
