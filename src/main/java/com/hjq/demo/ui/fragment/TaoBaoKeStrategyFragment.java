/*
 * Shows a web page in a BrowserView. initView binds the view, ties it to this fragment's lifecycle
 * so it pauses, resumes and is destroyed along with it, and installs the client that keeps http
 * and https links inside. initData then loads ApiEndpoints.WebUrls.tbkCenterUrl.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.R;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.model.ApiEndpoints;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.widget.BrowserView;

/**
 * 省钱攻略页（底部第二个页签）：网页显示省钱攻略
 */
public final class TaoBaoKeStrategyFragment extends AppActivityDelegate<TaoBaoKeMainActivity> {

    private BrowserView webView;

    public static TaoBaoKeStrategyFragment newInstance() {
        return new TaoBaoKeStrategyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_strategy;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.wv_taobaoke_strategy);
        webView.setLifecycleOwner(this);
        webView.setBrowserViewClient(new BrowserView.BrowserViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(ApiEndpoints.WebUrls.tbkCenterUrl);
    }
}
