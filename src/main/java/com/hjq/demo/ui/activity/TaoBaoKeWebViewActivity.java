/*
 * Opens the URL from the intent in a BrowserView, with the title from the intent. Pages on the
 * app's own server also get a JavaScript bridge and the user id and token appended to the URL.
 * UrlClient intercepts download and app-scheme links, launching some installed apps, and passes
 * other links to the BrowserView client. The stored url, with its appended parameters, is what the
 * right title button and reloadPage load again, and Back first walks the page history.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.hjq.demo.R;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.demo.model.ServerUrls;
import com.hjq.demo.other.AndroidInterface;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.widget.BrowserView;

import okhttp3.HttpUrl;

public final class TaoBaoKeWebViewActivity extends AppActivity {
    private BrowserView webView;
    private UrlClient webViewClient;
    private BrowserView.BrowserChromeClient chromeClient;
    private String url;
    /**
     * From the isJumpApp extra (default false); it gates one of the app-launch branches in
     * UrlClient.
     */
    private boolean jumpAppEnabled;
    @Override
    protected void initView() {
        webView = (BrowserView) findViewById(R.id.webview);
    }


    @Override
    protected void initData() {
        getTitleBar().setTitle(getIntent().getStringExtra("title"));
        jumpAppEnabled = getIntent().getBooleanExtra("isJumpApp", false);

        webView.setLifecycleOwner(this);
        webViewClient = new UrlClient();
        chromeClient = new BrowserView.BrowserChromeClient(webView);
        webView.setBrowserViewClient(webViewClient);
        webView.setBrowserChromeClient(chromeClient);
        // Pages are always fetched from the network instead of the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        url = getIntent().getStringExtra("url").trim();
        // Only pages of the app's own server (scheme, host and port of TAOKE_SERVER_URL) get the
        // user's token and the bridge; a page of another site opens without them.
        HttpUrl page = HttpUrl.parse(url), own = HttpUrl.parse(ServerUrls.TAOKE_SERVER_URL);
        if (page != null && page.scheme().equals(own.scheme()) && page.host().equals(own.host()) && page.port() == own.port()) {
            webView.addJavascriptInterface(new AndroidInterface(this, webView, webViewClient, chromeClient), "shengqianapp");
            if(url.contains("?")){
                url = url + "&userId=" + UserPrefs.getInstance().getUser().getId() + "&authorization=" + UserPrefs.getInstance().getToken();
            }else{
                url = url + "?userId=" + UserPrefs.getInstance().getUser().getId() + "&authorization=" + UserPrefs.getInstance().getToken();
            }
        }

        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_webview;
    }

    @Override
    public void onRightClick(View v) {
        // Reloads the stored url, which already carries the appended user id and token.
        if(webView != null) {
            webView.loadUrl(url);
        }
    }

    public void reloadPage() {
        // Waits 500 ms before reloading; the null check covers the view being gone by then.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(webView != null) {
                    webView.loadUrl(url);
                }
            }
        }, 500);
    }

    class UrlClient extends BrowserView.BrowserViewClient {

        /**
         * Returning true stops the WebView from loading the link. Download links and every listed
         * prefix are swallowed, and three prefixes open an ACTION_VIEW intent only when the
         * matching install check passes. Any other link goes to the BrowserView client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.endsWith(".apk")) {
                return true;
            } else if(url.startsWith("tel:")) {
                return true;
            } else if(url.startsWith("mailto:")) {
                return true;
            } else if(url.startsWith("baidu")) {
                return true;
            } else if(url.startsWith("tbopen")) {   //淘宝
                if(AppInstallHelper.isTaobaoInstalled()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    webView.getContext().startActivity(intent);
                }
                return true;
            } else if(url.startsWith("tmast")) {   //应用宝
                return true;
            } else if(url.startsWith("openapp.jdmobile")) {   //京东
                return true;
            } else if(url.startsWith("dianping")) {   //大众点评
                return true;
            } else if(url.startsWith("alipays")) {   //支付宝
                return true;
            } else if(url.startsWith("eleme")) {   //饿了么
                return true;
            } else if(url.startsWith("pinduoduo")) {   //拼多多
                // This prefix also needs jumpAppEnabled; without it the link is only swallowed.
                if (jumpAppEnabled && AppInstallHelper.isPinduoduoInstalled()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    webView.getContext().startActivity(intent);
                }
                return true;
            } else if(url.startsWith("weixin")) {   //微信
                if(AppInstallHelper.isWeChatInstalled()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    webView.getContext().startActivity(intent);
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the page history first and leaves the screen only when there is
        // nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops the activity's references to both clients before the base teardown.
        if(webViewClient != null) {
            webViewClient = null;
        }
        if(chromeClient != null) {
            chromeClient = null;
        }
        super.onDestroy();
    }
}
