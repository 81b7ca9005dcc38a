/*
 * Shows a web page in a BrowserView, with an optional bottom bar for help pages that offers
 * feedback and a QQ customer-service shortcut. start puts the URL into the intent. initData reads
 * that URL together with the isHelp and isLogin flags, sets the bar's visibility and loads the
 * page. In parallel it fetches a QQ key that the customer-service button needs later. Back presses
 * step through the web history before the screen closes.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.QQInfo;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.widget.BrowserView;

public final class WebActivity extends MyActivity {

    /**
     * Returns without starting anything when url is null or empty, so the activity never opens
     * without a page to load.
     */
    public static void start(Context context, String url) {
        if (url == null || "".equals(url)) {
            return;
        }

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @BindView(R.id.pb_web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.wv_web_view)
    BrowserView mWebView;

    @BindView(R.id.ll_wv_feedback)
    LinearLayout mLlWvBottomFeedback;
    @BindView(R.id.ll_wv_bottom)
    LinearLayout mLlWvBottom;

    /**
     * Stays null until getQQInfo succeeds, so customer-service clicks do nothing before then or
     * after a failed request.
     */
    private String qqKey;

    /**
     * helpMode shows the bottom bar; loginMode only has an effect together with helpMode, where it
     * hides the feedback entry inside the bar.
     */
    boolean helpMode;
    boolean loginMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mWebView.setLifecycleOwner(this);
        mWebView.setBrowserViewClient(new BrowserView.BrowserViewClient());
        mWebView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(mWebView));
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");

        helpMode = getIntent().getBooleanExtra("isHelp", false);
        loginMode = getIntent().getBooleanExtra("isLogin", false);
        // Example: isHelp true and isLogin true shows the bar with customer service only, while
        // isHelp false hides the whole bar whatever isLogin is.
        if (helpMode) {
            mLlWvBottom.setVisibility(View.VISIBLE);
            if (loginMode) {
                mLlWvBottomFeedback.setVisibility(View.GONE);
            } else {
                mLlWvBottomFeedback.setVisibility(View.VISIBLE);
            }
        } else {
            mLlWvBottom.setVisibility(View.GONE);
        }
        mWebView.loadUrl(url);
        // Bound to the activity's destroy event, so the result is dropped once the screen is gone;
        // failures are ignored.
        MiscApi.getQQInfo()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {

                    @Override
                    public void onSuccess(Object o) {
                        onResult((QQInfo) o);
                    }

                    public void onResult(QQInfo qqInfo) {
                        qqKey = qqInfo.getQqKey();
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            // Once the history is back on its first page in help mode, the bottom bar is made
            // visible again.
            if (!mWebView.canGoBack() && helpMode)
                mLlWvBottom.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //覆写按键事件，连续按返回键退出会退的历史网页或者返回上一个页面
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            // Consumed only while web history exists; otherwise the default key handling runs.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_wv_feedback, R.id.ll_wv_custom_service})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wv_feedback: {
                startActivity(FeedbackActivity.class);
                break;
            }
            case R.id.ll_wv_custom_service: {
                // Checks that the QQ package is installed and shows a toast if it is not.
                if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    toast("请安装QQ");
                    break;
                }
                if (!TextUtils.isEmpty(qqKey)) {
                    openQqService(qqKey);
                }
                break;
            }
        }
    }

    /**
     * Appends the key to the end of a fixed QQ URI and asks the system to open it. It returns
     * false instead of throwing when starting the activity fails.
     */
    public boolean openQqService(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

}
