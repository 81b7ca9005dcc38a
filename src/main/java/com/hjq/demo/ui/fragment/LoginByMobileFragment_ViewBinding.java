/*
 * Binds views from the mobile-login layout to fields of LoginByMobileFragment and sends their
 * clicks to its single OnClick method, then undoes all of it. The constructor looks up each view
 * by id in the given source view and casts it where the field needs a specific type. It keeps each
 * clickable view in a private field and gives it a debouncing listener that calls the fragment.
 * unbind clears the fragment's fields, detaches every listener and drops the stored views; calling
 * it a second time throws.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.ScaleImageView;

public final class LoginByMobileFragment_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can clear the fragment's fields; set to null by unbind, which is how a
     * repeated unbind is detected.
     */
    private LoginByMobileFragment target;

    /**
     * Each clickable view is stored so unbind can remove its listener after the fragment's fields
     * are nulled; checkView, protocolView, stealthView and helpView have no fragment field, so
     * these are their only references.
     */
    private View qqLoginView;
    private View wxLoginView;
    private View countdownView;
    private View loginCommitView;
    private View checkView;
    private View protocolView;
    private View stealthView;
    private View helpView;

    @UiThread
    public LoginByMobileFragment_ViewBinding(final LoginByMobileFragment target, View source) {
        this.target = target;

        // Reused for views that are both a field and a click source: one findRequiredView lookup
        // serves both the cast into the field and the listener setup.
        View view;
        // The quoted description names the field in the error raised when the id is not found or
        // the view has another type.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtPhone'", EditText.class);
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
        target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mIvQQ' and method 'OnClick'");
        target.mIvQQ = Utils.castView(view, R.id.iv_login_qq, "field 'mIvQQ'", ScaleImageView.class);
        qqLoginView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first one has
        // been handled, so a double tap does not reach OnClick twice.
        qqLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same OnClick and pass the clicked view, so OnClick
                // gets the view as v.
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'mIvWX' and method 'OnClick'");
        target.mIvWX = Utils.castView(view, R.id.iv_login_wx, "field 'mIvWX'", ScaleImageView.class);
        wxLoginView = view;
        wxLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mOtherView = Utils.findRequiredViewAsType(source, R.id.ll_login_other, "field 'mOtherView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cv_login_countdown, "field 'mCvCountdown' and method 'OnClick'");
        target.mCvCountdown = Utils.castView(view, R.id.cv_login_countdown, "field 'mCvCountdown'", CountdownView.class);
        countdownView = view;
        countdownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'mBtnLogin' and method 'OnClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login_commit, "field 'mBtnLogin'", AppCompatButton.class);
        loginCommitView = view;
        loginCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // These four views get only a click handler and no field, so the description names just
        // the method.
        checkView = Utils.findRequiredView(source, R.id.ll_check, "method 'OnClick'");
        checkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        protocolView = Utils.findRequiredView(source, R.id.tv_login_protocol, "method 'OnClick'");
        protocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        stealthView = Utils.findRequiredView(source, R.id.tv_login_stealth, "method 'OnClick'");
        stealthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        helpView = Utils.findRequiredView(source, R.id.ll_login_help, "method 'OnClick'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is needed because this.target is set to null before the fragment's fields
        // are cleared through it.
        LoginByMobileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the fragment from keeping references to views that have been
        // unbound.
        target.mEtPhone = null;
        target.mEtVerifyCode = null;
        target.mIvCheck = null;
        target.mIvQQ = null;
        target.mIvWX = null;
        target.mOtherView = null;
        target.mCvCountdown = null;
        target.mBtnLogin = null;

        // Each listener is removed before the reference is dropped; otherwise the view would keep
        // an anonymous listener that still refers to the fragment.
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
        countdownView.setOnClickListener(null);
        countdownView = null;
        loginCommitView.setOnClickListener(null);
        loginCommitView = null;
        checkView.setOnClickListener(null);
        checkView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        stealthView.setOnClickListener(null);
        stealthView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
