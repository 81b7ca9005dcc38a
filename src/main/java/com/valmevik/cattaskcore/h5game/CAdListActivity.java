/*
 * Hosts an offer-wall web page in a WebView and bridges the page to the device. onCreate reads the
 * platform credentials from XianWanConfig, closes at once if the required ones are empty, and
 * builds the layout. The page URL is built only once the phone-state permission is settled: it is
 * signed with an MD5 key code, or taken directly from config for type 2. Pages on the same origin
 * as that URL can call the JavaScript bridge (CheckInstall, OpenAPP, InstallAPP, Browser). The
 * bridge calls post their work to the UI thread and can start an APK download with progress shown
 * in a status bar. The activity also relays image picks back to the page's file inputs and
 * registers a package-change receiver for its lifetime.
 */
package com.valmevik.cattaskcore.h5game;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmevik.cattaskcore.R;
import com.valmevik.cattaskcore.common.helper.DownloadHelper;
import com.valmevik.cattaskcore.common.helper.DownloadListener2;
import com.valmevik.cattaskcore.common.helper.GameStateStore;
import com.valmevik.cattaskcore.dialog.CustomBottomDialog;
import com.valmevik.cattaskcore.receivers.ApplicationBroadcastTaskReceiver;
import com.valmevik.cattaskcore.ui.AppSession;
import com.valmevik.cattaskcore.util.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.List;

public class CAdListActivity extends AppCompatActivity {
    private Context context;//上下文

    private static final int FILE_CHOOSER_REQUEST_CODE = 0x66;//工具内使用

    private static final int PHONE_STATE_REQUEST_CODE = 0x64;//获取机器码权限码

    /**
     * Lets onResume skip the reload on the first resume, which follows onCreate, where the page is
     * already being loaded.
     */
    private boolean firstResume = true;

    /**
     * Built lazily on the first showTaskRemoveDialog call and reused for every later call.
     */
    private CustomBottomDialog<CustomBottomDialog.CommonTipsDialogBuilder> exitDialog;


    private WebView webView;//页面视图容器
    private View actionBarView;//标题栏容器
    private ImageView backButton;
    private TextView titleView;
    private FrameLayout submitStatusView;
    private RelativeLayout downloadStatusContainer;
    private TextView downloadDescView;
    private TextView downloadProgressView;
    private SwipeRefreshLayout refreshLayout;

    //接入广告传参
    private String oaid;
    private String appId;
    /**
     * Holds its default only until onCreate replaces it with the configured ad type; "xianwan"
     * selects the first credential set, and any other value selects the XiQu set.
     */
    private String platform = "xianwan";//默认闲玩
    /**
     * Filled from getAppSecret or getXiQuAppSecret, and used in both the signing key and the
     * emptiness check.
     */
    private String appChannel;
    private String appSign;
    private String adId;
    private String deviceId;
    private String androidVersion;
    /**
     * Compared against 0, 1 and 2: 0 and 1 need credentials and a signed URL (1 also needs adId),
     * and 2 loads getAdRedUrl unchanged.
     */
    private int adType;
    private String defaultTitle;
    private String apkName;
    /**
     * Reference origin for onAdWall; set just before the first loadUrl, so bridge calls are
     * refused until then.
     */
    private String adWallUrl;//loadWebPage 打开的广告墙地址
    private DownloadHelper downloadTask;
    /**
     * URL the current downloadTask was built for; a matching URL reuses the task, and a different
     * one replaces it.
     */
    private String downloadTaskUrl;
    /**
     * Cleared and set again within one downloadApk call, so it only blocks re-entry while that
     * call is running.
     */
    private boolean downloadEnabled = true;

    private static final int INSTALL_REQUEST_CODE = 0x65;//安装广告权限码
    private static final int STORAGE_REQUEST_CODE = 0x66;//获取存储权限码
    private String apkPath;
    private static final int UNKNOWN_SOURCE_REQUEST_CODE = 1001;//未知来源安装权限码
    /**
     * Only one of these two is set per chooser request: the single-Uri one by the older
     * openFileChooser overloads, and the array one by onShowFileChooser.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filesCallback;

    private ApplicationBroadcastTaskReceiver packageReceiver;

    /**
     * Listens for package add, replace and remove broadcasts. Those broadcasts carry package:
     * URIs, so the filter needs the "package" data scheme or it matches nothing. Any registration
     * failure is swallowed, leaving the receiver simply inactive.
     */
    private void registerPackageReceiver() {
        try {
            packageReceiver = new ApplicationBroadcastTaskReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        } catch (Exception e) {

        }
    }

    /**
     * Failures are swallowed, which also covers an activity that finished before registering, or
     * whose receiver was never registered.
     */
    private void unregisterPackageReceiver() {
        try {
            unregisterReceiver(packageReceiver);
        } catch (Exception e) {

        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        platform = XianWanConfig.getInstance(context).getAdType();
        if ("xianwan".equals(platform)) {
            appId = XianWanConfig.getInstance(context).getAppId();
            appChannel = XianWanConfig.getInstance(context).getAppSecret();
            appSign = XianWanConfig.getInstance(context).getAppSign();
        } else {
            appId = XianWanConfig.getInstance(context).getXiQuAppId();
            appChannel = XianWanConfig.getInstance(context).getXiQuAppSecret();
            appSign = XianWanConfig.getInstance(context).getXiQuAppSign();
        }
        adType = XianWanConfig.getInstance(context).getType();
        //平台基础对接参数判断
        if (adType != 2) {
            if (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.appChannel) || TextUtils.isEmpty(this.appSign) || TextUtils.isEmpty(platform)) {
                this.finish();
                return;
            }
            if (adType == 1) {
                if ("xianwan".equals(platform)) {
                    adId = XianWanConfig.getInstance(context).getAdId();
                } else {
                    adId = XianWanConfig.getInstance(context).getXiQuAdId();
                }
                if (TextUtils.isEmpty(adId)) {
                    this.finish();
                    return;
                }
            }
        }
        //不论是否有获取机器码权限，大部分前期逻辑都不影响,下面逻辑基本都不变
        setContentView(ResourceHelper.getResourceId(this.getApplication(), "layout", "ctc_activity_third_part_ad_list"));
        //游戏列表控件，设置监听代理方法
        initViews();
        initWebSettings();
        //是否已获取读取手机状态权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_REQUEST_CODE);
        } else {
            deviceId = AppSession.AppInfoProvider.getDeviceId();
            // Appending "" turns whatever getOsVersion returns into the string put into the URL
            // and key.
            androidVersion = AppSession.AppInfoProvider.getOsVersion() + "";
            loadWebPage();
            requestStoragePermission();
        }
        // Reached on both permission paths, but not when onCreate finished early.
        registerPackageReceiver();
    }

    /**
     * Views are looked up by name through ResourceHelper, so the layout must define each id listed
     * here. The action bar and refresh spinner take their colors from config, and defaultTitle is
     * chosen by platform.
     */
    private void initViews() {
        actionBarView = this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "rl_action_bar"));
        backButton = this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "action_bar_back"));
        titleView = this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "action_bar_title"));
        submitStatusView = this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "vSubmitTaskStatus"));
        downloadStatusContainer = this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "vXWDownloadStatusContainer"));
        downloadDescView = this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "vXWDownloadDesc"));
        downloadProgressView = this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "vXWDownloadProgress"));
        webView = this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "webview"));
        refreshLayout = this.findViewById(ResourceHelper.getResourceId(this.getApplication(), "id", "swipe_container"));
        refreshLayout.setColorSchemeColors(XianWanConfig.getInstance(context).getActionBarBgColorInt());
        actionBarView.setBackgroundColor(XianWanConfig.getInstance(context).getActionBarBgColorInt());
        titleView.setTextColor(XianWanConfig.getInstance(context).getActionBarTitleColorInt());
        if ("xianwan".equals(platform)) {
            defaultTitle = XianWanConfig.getInstance(context).getActionBarTitle();
        } else {
            defaultTitle = XianWanConfig.getInstance(context).getXiQuActionBarTitle();
        }
        WindowHelper.setup(this);
        WindowHelper.fitView(this, actionBarView);
        WindowHelper.fitView(this, webView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the current URL; the spinner is stopped by
                // onProgressChanged when progress reaches 100.
                webView.loadUrl(webView.getUrl());
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow walks the WebView history first and closes the activity only when
                // there is nothing to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        submitStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTaskRemoveDialog();
            }
        });
    }

    /**
     * Asks for confirmation before reporting the current task as unplayable. Yes calls
     * CplHelper.notifyChangeTaskStatus, and only a result status of 1 hides the submit button. No
     * just dismisses.
     */
    public void showTaskRemoveDialog() {
        if (exitDialog == null) {
            exitDialog = new CustomBottomDialog.CommonTipsDialogBuilder(this)
                    .setContent("提交游戏无法体验，平台将把该游戏移除您的任务列表，确定提交？")
                    .setLeftButtonText(getString(R.string.cat_yes))
                    .setRightButtonText(getString(R.string.cat_no))
                    .setClickListener(R.id.btnLeft, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (exitDialog != null) {
                                exitDialog.dismiss();
                            }
                            CplHelper.INSTANCE.notifyChangeTaskStatus(CAdListActivity.this, new OnChangeXWTaskStatusListener() {
                                @Override
                                public void onResult(int status) {
                                    if (status == 1) {
                                        if (submitStatusView != null) {
                                            submitStatusView.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                    })
                    .setClickListener(R.id.btnRight, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (exitDialog != null) {
                                exitDialog.dismiss();
                            }
                        }
                    })
                    .create();
        }
        // Guards against stacking a second show on the reused dialog.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With caching off, every reload (refresh, onResume) fetches the page again from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //适配https,android 5.0以上默认不支持https的混合模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes this activity's @JavascriptInterface methods to page script as window.android;
        // the WebView calls them on a background thread, not the UI thread.
        webView.addJavascriptInterface(this, "android");
    }

    /**
     * Builds the page URL and installs the chrome and view clients. Types 0 and 1 append fixed
     * query parameters to the platform's H5 base URL and a key code that is the MD5 of a
     * concatenated key. For example, with type 0, appId "a", deviceId "d", appSign "s" and
     * appChannel "c", the key is "ad2sc". Type 1 mixes in oaid, androidVersion and adId, and also
     * appends adid. The base URL must already end ready for "ptype=2" to follow, since no
     * separator is added.
     */
    private void loadWebPage() {
        String allUrl;
        if (adType != 2) {//白包和黑包
            oaid = XianWanConfig.getInstance(context).getMsaoaid();
            // A null oaid would otherwise be written as the text "null" into both key and URL.
            // deviceId gets no such guard, so a denied permission leaves it as "null".
            if (oaid == null) {
                oaid = "";
            }
            String key;
            if (adType == 0) {//白包
                key = appId + deviceId + "2" + appSign + appChannel;
            } else {//黑包
                key = "2" + deviceId + oaid + androidVersion + appId + appSign + adId + appChannel;
            }
            String h5Url = XianWanConfig.getInstance(context).getH5Url();
            //按平台获取不同url
            if ("xianwan".equals(platform)) {
                h5Url = XianWanConfig.getInstance(context).getH5Url();
            } else {
                h5Url = XianWanConfig.getInstance(context).getXiQuH5Url();
            }
            StringBuilder urlBuilder = new StringBuilder(h5Url);
            //拼接url参数
            urlBuilder.
                    append("ptype=2").
                    append("&deviceid=").append(deviceId).
                    append("&appid=").append(appId).
                    append("&appsign=").append(appSign).
                    append("&msaoaid=").append(oaid).
                    append("&androidosv=").append(androidVersion).
                    append("&keycode=").append(AppUtil.md5(key));
            if (adType == 1) {//黑包
                urlBuilder.
                        append("&adid=").
                        append(adId);
            }
            allUrl = urlBuilder.toString();
        } else {//聚合白包
            allUrl = XianWanConfig.getInstance(context).getAdRedUrl();
        }
        LogUtils.log("allUrl = ", allUrl);
        WebChromeClient webChromeClient = new WebChromeClient() {

            // The three openFileChooser overloads are not overrides. The WebView calls them by
            // name on older platform versions, and each stores the single-Uri callback for
            // onActivityResult.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                fileCallback = uploadFile;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                fileCallback = uploadFile;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback uploadFile, String acceptType) {
                fileCallback = uploadFile;
                openImageChooser();
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView,
                    ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Returning true claims the request, so filesCallback must later receive a value
                // (even null) from handleChooserResult.
                filesCallback = filePathCallback;
                openImageChooser();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Toast.makeText(CAdListActivity.this, message, Toast.LENGTH_LONG).show();
                // Confirming right away unblocks the page's alert() call, since the message is
                // shown as a toast rather than a dialog.
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webView == null) {
                    return;
                }
                LogUtils.log("title", title);
                // Shows the page's own title once the user has navigated inside the wall, or
                // always for types 1 and 2; the entry page of other types keeps defaultTitle.
                if (webView.canGoBack() || adType == 1 || adType == 2) {
                    titleView.setText(title);
                } else {
                    titleView.setText(defaultTitle);
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Log.d("onConsoleMessage", "source:" + consoleMessage.sourceId() + "\n lineNum:" + consoleMessage.lineNumber()
                            + "\n message:" + consoleMessage.message());
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (refreshLayout == null) {
                    return;
                }
                // Any progress below 100 turns the spinner on, so a page load started by a link
                // also shows it, not just pull-to-refresh.
                if (newProgress == 100) {
                    refreshLayout.setRefreshing(false);
                } else {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String realUrl = url;
                // Only schemes outside http/https/ftp are handed to another app, and only when an
                // activity resolves the intent. Otherwise, or if launching throws, the URL falls
                // through to be loaded in the WebView.
                if (!realUrl.startsWith("http") && !realUrl.startsWith("https") && !realUrl.startsWith("ftp")) {
                    try {
                        // 以下固定写法
                        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        // FLAG_ACTIVITY_NEW_TASK is set because context is used for the start
                        // check and the new app runs in its own task.
                        List<ResolveInfo> resolves = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (resolves.size() > 0) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        Log.d("setWebViewClient", "shouldOverrideUrlLoading: " + e.getMessage());
                    }
                }
                // Below Android O the URL is loaded explicitly and the call returns true. On O and
                // above, super returns false and lets the WebView load it itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webView == null) {
                    return;
                }
                // Resets the title on the entry page after load, because onReceivedTitle may have
                // set the page title before canGoBack settled.
                if (!webView.canGoBack() && adType != 1 && adType != 2) {
                    titleView.setText(defaultTitle);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理会取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        adWallUrl = allUrl;
        webView.loadUrl(allUrl);
    }

    /**
     * 当前页面是否在广告墙自己的站点（协议、主机、端口同 loadWebPage 打开的地址），页面桥只为它做事；在 UI 线程调用
     */
    private boolean onAdWall() {
        Uri wall = Uri.parse(String.valueOf(adWallUrl));
        Uri page = Uri.parse(String.valueOf(webView == null ? null : webView.getUrl()));
        return wall.getHost() != null && wall.getHost().equalsIgnoreCase(page.getHost())
                && TextUtils.equals(wall.getScheme(), page.getScheme()) && wall.getPort() == page.getPort();
    }

    @JavascriptInterface
    public void CheckInstall(final String packageName) {
        GameStateStore.instance.setCurrentPackage(packageName);
        final boolean installed = AppUtil.hasPackage(this, packageName);
        final CAdListActivity that = CAdListActivity.this;
        if (webView != null)
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (that.webView != null && that.onAdWall()) {
                        that.webView.loadUrl("javascript:CheckInstall_Return(" + (installed ? "1)" : "0)"));
                    }
                }
            });
    }

    @JavascriptInterface
    public void OpenAPP(final String packageName) {
        if (webView == null)
            return;
        GameStateStore.instance.setCurrentPackage(packageName);
        final CAdListActivity that = CAdListActivity.this;
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (that.submitStatusView != null) {
                    that.submitStatusView.setVisibility(View.INVISIBLE);
                }
                if (that.context != null && that.onAdWall())
                    AppUtil.launchApp(that.context, packageName);
            }
        });
    }

    private long lastInstallTime = -1;

    /**
     * Debounced to one download per 800 ms. For example, calls 500 ms apart start one download,
     * while calls 900 ms apart start two. The value -1 in lastInstallTime marks that no download
     * has started yet.
     */
    @JavascriptInterface
    public void InstallAPP(final String url) {
        if (webView == null)
            return;
        final CAdListActivity that = CAdListActivity.this;
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (that.context != null && that.onAdWall()) {
                    long cTime = System.currentTimeMillis();
                    if (lastInstallTime == -1 || cTime - lastInstallTime > 800) {
                        downloadApk(url);
                        lastInstallTime = System.currentTimeMillis();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void Browser(final String url) {
        if (webView == null)
            return;
        final CAdListActivity that = CAdListActivity.this;
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (that.context != null && that.onAdWall())
                    AppUtil.openInBrowserChooser(that.context, url);
            }
        });
    }

    private void downloadApk(String url) {
        // The file name is the MD5-derived name of the URL plus ".apk", so the same URL always
        // maps to the same file. An empty name stops the download before anything starts.
        apkName = AppUtil.getMd5FileName(url);
        if (TextUtils.isEmpty(apkName) || !downloadEnabled) {
            return;
        }
        downloadEnabled = false;
        apkName = apkName + ".apk";
        // A repeat request for the same URL restarts the existing task. A new URL stops the old
        // task first, so at most one download runs at a time.
        if (downloadTask == null || !url.equals(downloadTaskUrl)) {
            if (downloadTask != null) {
                downloadTask.stop();
            }
            downloadTaskUrl = url;
            downloadTask = new DownloadHelper(this, apkName, url);
            downloadTask.setNeedInstall(true);
            downloadTask.setOnDownloadListener(new DownloadListener2() {
                @Override
                public void onStart() {
                    // The listener's callbacks update the status bar; a failure leaves the bar
                    // visible with an error message, while completion hides it.
                    downloadStatusContainer.setVisibility(View.VISIBLE);
                    downloadDescView.setText("应用下载中...");
                    downloadProgressView.setText("0%");
                }

                @Override
                public void onProgress(int i, int total, @NotNull String percent) {
                    downloadDescView.setText("应用下载中...");
                    downloadProgressView.setText(percent);
                }

                @Override
                public void onFailed(@Nullable String message) {
                    downloadDescView.setText("应用下载失败,请检查网络设置");
                }

                @Override
                public void onComplete(@Nullable String path) {
                    downloadDescView.setText("应用下载完成");
                    downloadProgressView.setText("100%");
                    downloadStatusContainer.setVisibility(View.GONE);
                }
            });
        }
        downloadTask.start();
        downloadEnabled = true;
    }

    /**
     * 检查是否已经获取了手机存储的权限
     */
    public void requestStoragePermission() {
        // On Android M and above, asks for write storage access when it is missing, with a toast
        // first if the system says a rationale should be shown. The request reuses
        // FILE_CHOOSER_REQUEST_CODE, which equals STORAGE_REQUEST_CODE, so the answer arrives in
        // that case of onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, "Please grant the permission this time", Toast.LENGTH_LONG).show();
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FILE_CHOOSER_REQUEST_CODE);
            } else {
                Log.i("wei", "onClick granted");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            // Every resume after the first refetches the current page, for example after returning
            // from an installer or a launched game.
            webView.loadUrl(webView.getUrl());
        } else {
            firstResume = false;
        }
    }

    /**
     * 授权回调的结果
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PHONE_STATE_REQUEST_CODE:
                // The page is loaded on both outcomes. A denial only leaves deviceId unset, and
                // the storage request follows the load either way.
                androidVersion = AppSession.AppInfoProvider.getOsVersion() + "";
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意获取机器码
                    deviceId = AppSession.AppInfoProvider.getDeviceId();
                } else {//用户拒绝
                    Toast.makeText(this, "你不给权限我就不好干事了啦", Toast.LENGTH_SHORT).show();
                }
                loadWebPage();
                requestStoragePermission();
                break;
            case INSTALL_REQUEST_CODE://安装apk权限请求
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant, the install is attempted again with apkPath. On a denial on
                    // Android O and above, the unknown-sources permission screen is requested with
                    // UNKNOWN_SOURCE_REQUEST_CODE instead.
                    AppUtil.installApk(context, new File(apkPath));//再次调用安装apk
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0+
                    AppUtil.requestUnknownSourcesPermission(this, UNKNOWN_SOURCE_REQUEST_CODE);
                }
                break;
            case STORAGE_REQUEST_CODE://存储权限请求
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                break;
            default:
                break;
        }
    }

    /**
     * 当给了拒绝权限，就显示设置的提示框
     */
    private void showStoragePermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你还未获取存储权限哦，现在去获取？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtil.openAppDetailsSettings(context);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history before falling back to the default behavior, the
        // same way the action-bar back arrow does.
        if (webView == null) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and nulled before the rest of the cleanup, so the UI-thread
        // bridge runnables and client callbacks that check for null do nothing after this point.
        // The running download is stopped, the receiver is removed, and the current package in
        // GameStateStore is cleared.
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        this.context = null;
        if (downloadTask != null) {
            downloadTask.stop();
        }
        unregisterPackageReceiver();
        GameStateStore.instance.setCurrentPackage("");
        super.onDestroy();
    }


    /**
     * Opens a system picker for images with the shared request code. The stored WebView callback
     * is answered in onActivityResult.
     */
    private void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // A result with no pending callback is ignored, for example the storage permission
            // flow sharing this request code.
            if (fileCallback == null && filesCallback == null)
                return;

            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes precedence. The single-Uri callback gets the data Uri, or
            // null when the user cancelled or no intent came back.
            if (filesCallback != null) {
                handleChooserResult(requestCode, resultCode, intent);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    @TargetApi(21)
    private void handleChooserResult(int requestCode, int resultCode, Intent intent) {
        // Builds the Uri array for the page. A multi-item ClipData yields one Uri per item, but a
        // non-null data string replaces that with a single Uri. A cancelled pick sends null, and
        // the field is cleared so the next chooser starts fresh.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filesCallback == null)
            return;

        Uri[] results = null;

        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        filesCallback.onReceiveValue(results);
        filesCallback = null;
    }
}
