/*
 * Exposes app actions to JavaScript running in a WebView. Each @JavascriptInterface method can be
 * called by page scripts to open login, fetch an auth URL and show the auth dialog, show the PDD
 * auth dialog, open a shopping app or download an image from a JSON payload, or finish or reload
 * the host activity. The activity is held weakly, and most entry points return early once it has
 * been collected. The WebView and its two clients are stored only so they can be passed to the
 * auth dialog. Image saving goes through downloadImage, which reports back via
 * ImageDownloadCallback.
 */
package com.hjq.demo.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.entity.CommonItemBean;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.demo.helper.BitmapSaver;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.helper.TimerHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.TaoBaoKeWebViewActivity;
import com.hjq.demo.ui.dialog.PddAuthDialog;
import com.hjq.demo.ui.dialog.TbAuthDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AndroidInterface {


    /**
     * A weak reference keeps this bridge, which the WebView holds, from keeping a finished
     * activity in memory.
     */
    private WeakReference<AppActivity> activityRef;

    private WebView webView;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public AndroidInterface(AppActivity activite, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        activityRef = new WeakReference<>(activite);
        this.webView = webView;
        this.webViewClient = webViewClient;
        this.webChromeClient = webChromeClient;
    }

    /**
     * 拉起登录
     */
    @JavascriptInterface
    public void callLogin() {
        // Each bridge call re-reads the reference, because the page can call in at any time after
        // the activity is gone.
        if (activityRef.get() == null) return;
        //如果用户没有登录
        if (!UserPrefs.getInstance().isLogin()) {

            //去到登录页面
            activityRef.get().startActivity(new Intent(activityRef.get(), LoginActivity.class));
        }
    }

    /**
     * Has the same body as callAuthTB: it fetches the auth URL and shows the dialog on success,
     * ignores failures, and never reads data.
     */
    @JavascriptInterface
    public void checkVersion(String data) {
        if (activityRef.get() == null) return;
        // 检查授权状态
        TaoBaoKeApi.getAuthUrl().subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes the observer delivers a TaoBaoKeAuthUrlInfo for this request.
                showAuthDialog((TaoBaoKeAuthUrlInfo) o);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Runs after an asynchronous response, so it checks the reference again; the cast requires the
     * host AppActivity to be a FragmentActivity.
     */
    private void showAuthDialog(TaoBaoKeAuthUrlInfo info) {
        AppActivity activity = activityRef.get();
        if (activity == null) return;
        new TbAuthDialog.Builder((FragmentActivity) activity)
                .setPageUrl(info.getRelationAuthUrl())
                .setWebView(webView, webViewClient, webChromeClient)
                .show();
    }


    /**
     * 拉起淘宝授权
     */
    @JavascriptInterface
    public void callAuthTB(String data) {
        if (activityRef.get() == null) return;
        // 检查授权状态
        TaoBaoKeApi.getAuthUrl().subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object o) {
                showAuthDialog((TaoBaoKeAuthUrlInfo) o);
            }

            @Override
            public void onFailure(String error) {

            }
        });


    }


    /**
     * 拉起拼多多授权
     */
    @JavascriptInterface
    public void callAuthPDD(String data) {
        if (activityRef.get() == null) return;
        new PddAuthDialog.PddAuthBuilder(activityRef.get()).show();
    }


    /**
     * 跳转到淘宝APP
     */
    @JavascriptInterface
    public void andTao(String data) {
        if (activityRef.get() == null) return;

        // data is expected to be JSON holding a url field, for example {"url":"…"}; an empty
        // string stops here before Gson sees it.
        if (TextUtils.isEmpty(data)) return;

        Gson gson = new Gson();
        CommonItemBean taoBaoDetail = gson.fromJson(data, CommonItemBean.class);
        // Gson returns null for a payload that is the JSON literal null, and a missing url leaves
        // the field empty; both cases end without opening anything.
        if (taoBaoDetail != null && !TextUtils.isEmpty(taoBaoDetail.url)) {
            PlatformHelper.openTaoBao(activityRef.get(), taoBaoDetail.url);
        }
    }


    /**
     * 跳转到京东APP
     */
    @JavascriptInterface
    public void andJD(String data) {
        if (activityRef.get() == null) return;

        if (TextUtils.isEmpty(data)) return;

        Gson gson = new Gson();
        CommonItemBean jdItemBean = gson.fromJson(data, CommonItemBean.class);

        if (jdItemBean != null && !TextUtils.isEmpty(jdItemBean.url)) {
            PlatformHelper.openJd(activityRef.get(), jdItemBean.url);
        }
    }


    /**
     * 跳转到拼多多APP
     */
    @JavascriptInterface
    public void andPDD(String data) {
        if (activityRef.get() == null) return;

        if (TextUtils.isEmpty(data)) return;

        Gson gson = new Gson();
        CommonItemBean pddItemBean = gson.fromJson(data, CommonItemBean.class);

        if (pddItemBean != null && !TextUtils.isEmpty(pddItemBean.url)) {
            PlatformHelper.openPdd(activityRef.get(), pddItemBean.url);
        }
    }


    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it.
     */
    @JavascriptInterface
    public void callByUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activityRef.get().startActivity(intent);
        }
    }


    @JavascriptInterface
    public void toDownloadImg(String data) {

        if (TextUtils.isEmpty(data)) return;

        Gson gson = new Gson();
        CommonItemBean commonItemBean = gson.fromJson(data, CommonItemBean.class);
        // The payload must carry imgUrl, otherwise nothing is downloaded.
        if (commonItemBean == null || TextUtils.isEmpty(commonItemBean.imgUrl)) return;
        downloadImage(commonItemBean.imgUrl, new ImageDownloadCallback() {
            @Override
            public void onDownloadSuccess(final String imagePath) {
                // Reads back the PNG that downloadImage wrote to the download directory and writes
                // it again at quality 100 into the album directory, then toasts if the activity is
                // still alive.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                BitmapSaver.saveBitmap(AppInstallHelper.getAlbumDir(), bitmap, Bitmap.CompressFormat.PNG, null, 100);
                AppActivity activity = activityRef.get();
                if (activity != null) {
                    activity.toast("图片已保存到相册");
                }
            }

            @Override
            public void onDownloadFail() {

            }
        });
    }

    /**
     * 关闭当前Activity
     */
    @JavascriptInterface
    public void finishPage() {
        if (activityRef.get() == null) return;
        activityRef.get().finish();
    }


    /**
     * Only code "1" triggers a reload; the cast requires the host to be TaoBaoKeWebViewActivity.
     */
    @JavascriptInterface
    public void authorizeResult(String code, String msg, String pid) {
        if (activityRef.get() == null) return;
        if ("1".equals(code)) {
            ((TaoBaoKeWebViewActivity) activityRef.get()).reloadPage();
        }
    }


    /**
     * Receives the saved file path on success, or a bare failure signal.
     */
    interface ImageDownloadCallback {
        void onDownloadSuccess(String path);

        void onDownloadFail();
    }


    /**
     * 下载网络图片到本地
     *
     * @param imageUrl 图片地址
     */
    public void downloadImage(final String imageUrl, final ImageDownloadCallback callback) {
        // Creates a new client for each download, and enqueue runs the request asynchronously.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(imageUrl).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures go through TimerHelper.delay(50, …) before the toast and
                // callback; with a null callback, neither the toast nor the notification happens.
                TimerHelper.delay(50, new TimerHelper.TickListener() {
                    @Override
                    public void onTick(long l) {
                        if (callback != null) {
                            AppActivity activity = activityRef.get();
                            if (activity != null) {
                                activity.toast("图片下载失败");
                            }
                            callback.onDownloadFail();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // For a non-2xx status or a body that does not decode to a bitmap, neither
                    // callback fires.
                    if (response.isSuccessful()) {
                        InputStream inputStream = response.body().byteStream();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // ARGB_8888 keeps the alpha channel and full colour depth for the PNG
                        // output.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        if (bitmap != null) {
                            // The image is stored as PNG at quality 100 in the download directory,
                            // and that path is what onDownloadSuccess receives.
                            final String path = BitmapSaver.saveBitmap(AppInstallHelper.getDownloadDir(), bitmap, Bitmap.CompressFormat.PNG, null, 100);
                            TimerHelper.delay(50, new TimerHelper.TickListener() {
                                @Override
                                public void onTick(long l) {
                                    if (callback != null) {
                                        callback.onDownloadSuccess(path);
                                    }
                                }
                            });
                        }
                    }
                } finally {
                    // Closing in finally releases the response on every path, including when
                    // decoding or saving throws.
                    response.close();
                }
            }
        });
    }
}
