/*
 * A WebView that sets itself up at construction for JavaScript pages, decides which link clicks
 * load in place and which go to other apps, and reports scroll position and page-load completion
 * to one optional ScrollListener. Every constructor calls setupWebView, which installs a
 * PageClient. The PageClient's inner listener forwards only page-finished events to the
 * scrollListener field. The scroll-top, bottom and scrolling callbacks come from onScrollChanged
 * instead. PageClient keeps http and https pages inside the view unless the URL contains .apk, and
 * hands every other URL to an ACTION_VIEW intent.
 */
package com.valmevik.cattaskcore.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmevik.cattaskcore.util.LogUtils;

import java.util.List;

public class CustomWebView extends WebView implements DownloadListener {

    /**
     * The single listener set through setOnScrollChangeListener; while it is null, scroll and
     * page-finished events are dropped. It is read when each event arrives, so a listener set
     * after construction still receives page-finished events.
     */
    private ScrollListener scrollListener;

    public CustomWebView(Context context) {
        super(context);
        setupWebView();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWebView();
    }

    public void setOnScrollChangeListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private void setupWebView() {
        // Any exception while applying settings or clients is printed and swallowed, which leaves
        // the view with whatever was applied before the failure.
        try {
            WebSettings mSettings = getSettings();
            // File access is off, while JavaScript, DOM storage and database storage are on; the
            // wide viewport with single-column layout fits page content to the view width.
            mSettings.setAllowFileAccess(false);
            mSettings.setLoadsImagesAutomatically(true);
            mSettings.setBlockNetworkImage(false);//显示网络图片
            mSettings.setGeolocationEnabled(false);
            mSettings.setBuiltInZoomControls(false);
            mSettings.setSupportZoom(false);//支持禁止缩放
            mSettings.setDefaultTextEncodingName("UTF-8");
            mSettings.setJavaScriptEnabled(true);
            mSettings.setDomStorageEnabled(true);
            mSettings.setDatabaseEnabled(true);
            mSettings.setUseWideViewPort(true);
            mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // Mixed-content mode exists only from Lollipop, so older versions skip it;
            // compatibility mode lets HTTPS pages load some HTTP subresources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            setWebChromeClient(new ChromeClient());
            // The anonymous listener ignores the three scroll callbacks, because onScrollChanged
            // reports those directly, and relays page completion to whatever scrollListener is
            // current.
            setWebViewClient(new PageClient(getContext(), new ScrollListener() {
                @Override
                public void onScrollTop(int l, int t, int oldl, int oldt) {
                }

                @Override
                public void onScrollBottom(int l, int t, int oldl, int oldt) {
                }

                @Override
                public void onScrolling(int l, int t, int oldl, int oldt) {
                }

                @Override
                public void onPageFinished2() {
                    if (scrollListener != null) scrollListener.onPageFinished2();
                }
            }));
            setDownloadListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks exactly one callback per scroll change, and bottom is checked first. Bottom fires when
     * the scaled content height is within 1 pixel of the visible bottom edge: content height 1000
     * at scale 2.0 gives 2000, and view height 800 plus scrollY 1200 also gives 2000, so
     * onScrollBottom fires. Otherwise scrollY 0 gives onScrollTop and any other offset gives
     * onScrolling. A page that exactly fits the view at scrollY 0 reports bottom, not top.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            if (scrollListener != null) scrollListener.onScrollBottom(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            if (scrollListener != null) scrollListener.onScrollTop(l, t, oldl, oldt);
        } else {
            if (scrollListener != null) scrollListener.onScrolling(l, t, oldl, oldt);
        }
    }

    private static class ChromeClient extends WebChromeClient {

    }

    /**
     * Decides whether each navigation stays in the WebView and forwards page-finished events to
     * the listener it was given; the stored context is used to start intents and to query
     * installed packages.
     */
    private static class PageClient extends WebViewClient {

        private ScrollListener listener;

        private Context context;

        public PageClient(Context context, ScrollListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (listener != null) {
                listener.onPageFinished2();
            }
        }

        /**
         * Returning false lets the WebView load the URL itself, and true means it was handled
         * here. An empty URL keeps the default handling. An http or https URL loads in place
         * unless its text contains .apk anywhere, which sends it out through openExternalUrl. Any
         * other scheme goes to openExternalUrl.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.log("shouldOverrideUrlLoading url:", url);
            if (TextUtils.isEmpty(url)) {
                return false; // 返回false表示此url默认由系统处理
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                if (url.contains(".apk")) {
                    openExternalUrl(context, url);
                    return true;
                }
                return false; // loading url
            } else {
                openExternalUrl(context, url);
                return true;
            }
        }

        /**
         * Three substring checks map the URL to a hard-coded package name, and in those cases the
         * intent is launched only if that package is in the installed list; a URL matching none of
         * the checks is launched right away.
         */
        private void openExternalUrl(Context context, String url) {
            String packageName = "";
            if (url.contains("alipays")) {
                packageName = "com.eg.android.AlipayGphone";
            } else if (url.contains("weixin://")) {
                packageName = "com.tencent.mm";
            } else if (url.contains("openapp.jdmobile")) {
                packageName = "com.jingdong.app.mall";
            } else {
                launchIntent(url);
            }
            if (isAppInstalled(context, packageName)) {
                launchIntent(url);
            }
        }

        private void launchIntent(String url) {
            try {

                if (url.startsWith("will://")) {
                    Uri uri = Uri.parse(url);
                    Log.e("---------scheme", uri.getScheme() + "；host: " +
                            uri.getHost() + "；Id: " + (uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0)));
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // NEW_TASK is needed because the context is whatever the view was built with and
                // may not be an Activity; starting an activity from a non-Activity context without
                // this flag throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Linear scan of the installed packages by exact name; a null list or any exception from
         * the package manager counts as not installed.
         */
        public boolean isAppInstalled(Context mContext, String packagename) {
            try {
                List<PackageInfo> packageInfo = mContext.getPackageManager().getInstalledPackages(0);
                if (packageInfo != null) {
                    for (int i = 0; i < packageInfo.size(); i++) {
                        String pn = packageInfo.get(i).packageName;
                        if (packagename.equals(pn)) {
                            return true;
                        }
                    }
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }

    /**
     * Callbacks for the owner: the three scroll methods receive onScrollChanged's raw arguments,
     * and onPageFinished2 is called from PageClient after each page finishes loading.
     */
    public interface ScrollListener {

        void onScrollTop(int l, int t, int oldl, int oldt);

        void onScrollBottom(int l, int t, int oldl, int oldt);

        void onScrolling(int l, int t, int oldl, int oldt);

        void onPageFinished2();
    }
}
