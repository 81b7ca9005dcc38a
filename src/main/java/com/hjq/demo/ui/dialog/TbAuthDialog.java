/*
 * Builds a centered dialog with a dismiss view and an authorize view, and a click on either closes
 * it. The authorize view then starts a Taobao login through AlibcLogin, first logging out any
 * existing session and showing the login screen once logout succeeds. After a successful login,
 * the page from setPageUrl opens inside the WebView from setWebView when one was given, otherwise
 * through PlatformHelper.openPage. setFinishOnClick makes either click also finish the host
 * activity.
 */
package com.hjq.demo.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.helper.PlatformHelper;

/**
 *    desc   : 淘宝授权对话框
 */
public final class TbAuthDialog {

    public static final class Builder
            extends BaseDialog2.Builder<Builder>
            implements View.OnClickListener, com.hjq.demo.action.DialogCallback {

        private WebView webView;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private Activity activity;

        private TextView dismissView;
        private TextView authView;

        private String pageUrl;
        /**
         * This is false by default, so clicks leave the host activity running unless
         * setFinishOnClick(true) was called.
         */
        private boolean finishOnClick;

        public Builder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_tb_auth);
            setAnimStyle(BaseDialog2.ANIM_TOAST);

            setGravity(Gravity.CENTER);
            dismissView = findViewById(R.id.tv_dismiss);
            authView = findViewById(R.id.tv_auth);

            dismissView.setOnClickListener(this);
            authView.setOnClickListener(this);
        }

        public Builder setFinishOnClick(boolean b) {
            finishOnClick = b;
            return this;
        }

        public Builder setPageUrl(String u) {
            pageUrl = u;
            return this;
        }

        /**
         * The three values are forwarded together to openPageInWebView, and only webView is
         * null-checked to choose that path.
         */
        public Builder setWebView(WebView w, WebViewClient c, WebChromeClient d) {
            webView = w;
            webViewClient = c;
            webChromeClient = d;
            return this;
        }

        @Override
        public void onClick(View view) {
            // The dialog is dismissed first, so both views close it whatever the login outcome.
            dismiss();
            if (view == authView) {
                toggleLogin();
            }
            // This is checked after the login flow has been started, and the activity is finished
            // whichever view was clicked.
            if(finishOnClick) {
                activity.finish();
            }
        }

        private void toggleLogin() {
            // When not logged in, the code goes straight to the login screen. When logged in, it
            // logs out first and shows login only if logout succeeds, and a failed logout does
            // nothing further.
            if (!AlibcLogin.getInstance().isLogin()) {
                showLogin2();
                return;
            }
            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    showLogin2();
                }

                @Override
                public void onFailure(int i, String s) {
                    // 退出失败
                }
            });
        }

        private void showLogin2() {
            // 展示登录界面
            AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {
                    // 会话建立以后可以进行跳转
                    if(webView != null){
                        // The page opens only after login reports success, and pageUrl is null if
                        // setPageUrl was never called.
                        PlatformHelper.openPageInWebView(activity, pageUrl, webView, webViewClient, webChromeClient);
                    } else {
                        PlatformHelper.openPage(activity, pageUrl);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // 授权失败
                    toast(String.format("淘宝用户授权失败(%s): %s", code, msg));
                }
            });
        }
    }
}
