/*
 * Hosts a BrowserView that loads the "url" extra, copies the page title into the activity title,
 * and shows loading progress until it reaches 100. The back key steps through the web history
 * before falling back to default key handling.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.widget.BrowserView;

/**
 * Web page of an ad, a game or a pop-up link. The title follows the page, and the bar at the top
 * shows the loading progress.
 */
public final class H5Activity extends MyActivity {

    /**
     * A null or empty url starts nothing.
     */
    public static void start(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.pb_web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.wv_web_view)
    BrowserView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        mWebView.setLifecycleOwner(this);
        mWebView.setBrowserViewClient(new BrowserView.BrowserViewClient());
        mWebView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(mWebView) {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Example: progress 40 shows the bar at 40. Progress 100 hides it, and a later
                // load reporting below 100 shows it again.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // The url comes only from the extra that start() puts, and start() checks that it is
        // non-empty.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 有历史网页时返回键回到上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
