/*
 * Shares local image files to WeChat chat, WeChat Moments, QQ or QZone. shareImages rejects an
 * empty list and then picks a route by platform. Several images for Moments are decoded and saved
 * as PNG files, after which a dialog is shown. Other chat routes go through prepareAndShare, which
 * checks that the target app is installed, turns the paths into URIs on a worker thread and posts
 * onShareFinish to the main thread; sendIntent then launches an explicit ACTION_SEND_MULTIPLE
 * intent. QZone is handed to UmengAnalytics.shareImages.
 */
package com.hjq.demo.helper.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.demo.helper.BitmapSaver;
import com.hjq.demo.ui.dialog.CopyPicUpWxDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 使用前 请先安装 app
 */
public class ShareHelper {

    /**
     * Shared instance, created on the first getInstance call; the constructor is public, so other
     * instances can still be made.
     */
    private static ShareHelper instance;
    /**
     * Bound to the main looper so that onShareFinish reaches the callback on the UI thread, even
     * when the worker thread in prepareAndShare triggers it.
     */
    private Handler mainHandler;

    public ShareHelper() {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }


    /**
     * 分享多张图片 定制版
     *
     * @param activity
     * @param content    分享的文案
     * @param imageLists 要分享的图片
     * @param platform   平台
     */
    public void shareImages(MyActivity activity, String content, ArrayList<String> imageLists, Platform platform, ShareCallback callback) {

        // A null or empty list shows a toast and returns before any callback method is called.
        if (imageLists == null || imageLists.size() == 0) {
            activity.toast("未获取到分享图片");
            return;
        }

        // For Moments, more than one image takes the save-and-dialog route, while exactly one
        // image uses the intent route; for example, 3 paths go to saveAndShareToCircle and 1 path
        // goes to prepareAndShare.
        if (platform.equals(Platform.CIRCLE)) {
            if (imageLists.size() > 1) {
                saveAndShareToCircle(activity, imageLists, callback);

            } else {
                prepareAndShare(activity, platform, imageLists, content, callback);
            }
        } else if (platform.equals(Platform.WECHAT)) {
            if (imageLists.size() > 0) {
                prepareAndShare(activity, platform, imageLists, content, callback);
            }
        } else if (platform.equals(Platform.QQ)) {
            if (imageLists.size() > 0) {
                prepareAndShare(activity, platform, imageLists, content, callback);
            }

        } else if (platform.equals(Platform.QZONE)) {
            // QZone is passed to UmengAnalytics with a null listener, so the ShareCallback is not
            // invoked on this route; any other platform value does nothing.
            UmengAnalytics.shareImages(activity, Platform.QZONE, imageLists, null);
        }
    }



    public void shareImagesFallback(Activity activity, String content, ArrayList<String> imageLists, ShareCallback callback) {

    }


    public void shareImagesDefault(final Activity activity, String shareContent, ArrayList<String> imageLists, final ShareCallback callback) {
    }


    /**
     * Returns at once if isPlatformInstalled fails (that method shows the toast). Otherwise
     * onShareStart runs on the caller's thread before the worker thread starts.
     */
    public void prepareAndShare(final MyActivity activity, final Platform platform, final List<String> imageLists, final String shareContent, final ShareCallback callback) {
        if (!isPlatformInstalled(activity, platform)) {
            return;
        }
        if (callback != null) {
            callback.onShareStart();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the list is null or empty, onShareStart has already fired but onShareFinish
                // is never posted.
                if (imageLists != null && imageLists.size() > 0) {
                    ArrayList<Uri> imageList = new ArrayList<>();
                    for (int i = 0; i < imageLists.size(); i++) {
                        File file = new File(imageLists.get(i));
                        // Paths that do not exist or are not regular files are skipped without
                        // notice.
                        if (file.exists() && file.isFile()) {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {   // 添加7.0 以上支持
                                try {
                                    Uri newUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), imageLists.get(i), "IMG_" + Calendar.getInstance().getTime(), null));
                                    imageList.add(newUri);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                imageList.add(Uri.fromFile(file));
                            }
                        }
                    }
                    // Posted before the intent is sent and even when no URI is left, so it marks
                    // the end of preparation, not the outcome of the share.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onShareFinish();
                            }

                        }
                    });
                    // If no URI is left, nothing is sent.
                    if (imageList.size() == 0) {
                        return;
                    }
                    sendIntent(activity, platform, imageList, shareContent);
                }

            }
        }).start();

    }


    /**
     * Returns true only for WECHAT or CIRCLE with WeChat installed, or for QQ or QZONE with QQ
     * installed; a missing app shows a toast, and any other platform returns false with no toast.
     */
    public boolean isPlatformInstalled(MyActivity activity, Platform platform) {
        if (platform.equals(Platform.WECHAT) || (platform.equals(Platform.CIRCLE))) {
            if (!AppInstallHelper.isWeChatInstalled()) {
                activity.toast("未安装微信");
                return false;
            }
        } else if (platform.equals(Platform.QQ) || platform.equals(Platform.QZONE)) {
            if (!AppInstallHelper.isQQInstalled()) {
                activity.toast("未安装QQ");
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * For QZONE no component is set and componentName stays null, so the intent is left for the
     * system to resolve from its action and type.
     */
    private void sendIntent(MyActivity activity, Platform platform, ArrayList<Uri> imageList, String content) {
        Intent wechatIntent = new Intent();

        // 微信
        ComponentName componentName = null;
        if (platform.equals(Platform.WECHAT)) {
            componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");

        } else if (platform.equals(Platform.CIRCLE)) {
            componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        } else if (platform.equals(Platform.QQ)) {
            componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"); //QQ
        }
        // The caption travels in the "Kdescription" extra next to the image stream.
        wechatIntent.putExtra("Kdescription", content);
        wechatIntent.setComponent(componentName);
        wechatIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        wechatIntent.setType("image/*");
        wechatIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList);
        activity.startActivity(wechatIntent);
    }


    /**
     * Runs on the caller's thread. Each path is decoded and saved at PNG quality 100 into the
     * album directory. onShareStart is never called on this route, and no install check is made.
     */
    private void saveAndShareToCircle(final AppCompatActivity activity, ArrayList<String> imageLists, final ShareCallback callback) {
        for (String imagePath : imageLists) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            BitmapSaver.saveBitmap(AppInstallHelper.getAlbumDir(), bitmap, Bitmap.CompressFormat.PNG, null, 100);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onShareFinish();
                }
            }
        });
        // The dialog is shown straight away, before the posted onShareFinish runs on the main
        // looper.
        new CopyPicUpWxDialog.Builder(activity).show();
    }


    public void reset() {

    }

    public void release() {

    }


    /**
     * Both methods are optional for callers, since every use checks the callback for null first.
     */
    public interface ShareCallback {
        void onShareStart();

        void onShareFinish();
    }
}
