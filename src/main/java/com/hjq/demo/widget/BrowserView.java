/*
 * A WebView subclass with JavaScript and DOM storage turned on that also observes a
 * LifecycleOwner. After setLifecycleOwner, the owner's resume, pause and destroy events run
 * onResume with resumeTimers, onPause with pauseTimers, and stopLoading followed by destroy.
 * BrowserViewClient keeps http and https navigation inside the view and hands other schemes to the
 * system. BrowserChromeClient only holds the view for subclasses to use.
 */
package com.hjq.demo.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 *    desc   : 浏览器控件：开启 JavaScript，跟随界面的生命周期暂停、恢复和销毁
 */
public final class BrowserView extends LollipopFixedWebView implements LifecycleObserver {

    public BrowserView(Context context) {
        this(context, null);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Compatibility mode lets an https page load some http subresources, such as images,
        // instead of blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /** 跟随 owner 的生命周期 */
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Until this is called, no lifecycle event reaches the view, so pausing, resuming and
        // destroying are left to the caller.
        owner.getLifecycle().addObserver(this);
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
        resumeTimers();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        super.onPause();
        pauseTimers();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Loading is stopped before destroy; the view must not be used after this event.
        stopLoading();
        destroy();
    }

    /**
     * 网页加载：http 和 https 在本控件里打开，其他协议交给系统
     */
    public static class BrowserViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links are loaded in this same view, and returning true stops the
            // WebView from handling the URL a second time.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            try {
                // Any other scheme, e.g. tel: or mailto:, goes to the system as ACTION_VIEW.
                // NEW_TASK is added because the view's context need not be an Activity.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // 没有能打开这个协议的应用
            }
            // true is returned either way, so the WebView never tries to load a non-web URL
            // itself, even when no app could open it.
            return true;
        }
    }

    /**
     * 网页的标题、进度等，子类按需处理
     */
    public static class BrowserChromeClient extends WebChromeClient {

        /**
         * Gives subclasses access to the view, e.g. to react to title or progress changes.
         */
        protected final BrowserView mWebView;

        public BrowserChromeClient(BrowserView view) {
            mWebView = view;
        }
    }
}
