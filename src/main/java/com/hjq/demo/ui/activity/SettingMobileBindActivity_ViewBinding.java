/*
 * Attaches SettingMobileBindActivity's view fields and routes clicks on both countdown views and
 * the confirm button to its OnClick method. Views are looked up under the given source view, or
 * under the window's decor view in the one-argument constructor, and a missing required view
 * throws at bind time. The three clicked views are kept in fields so unbind can remove their
 * listeners. unbind also nulls every bound field and throws IllegalStateException if it is called
 * a second time.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.CountdownView;

public final class SettingMobileBindActivity_ViewBinding implements Unbinder {
    private SettingMobileBindActivity target;

    private View countdownOldView;

    private View countdownView;

    private View confirmView;

    @UiThread
    public SettingMobileBindActivity_ViewBinding(SettingMobileBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingMobileBindActivity_ViewBinding(SettingMobileBindActivity target, View source) {
        this.target = target;
        target.mLlOld = Utils.findRequiredViewAsType(source, R.id.ll_setting_mobile_bind_mobile_old, "field 'mLlOld'", LinearLayout.class);
        target.mEtMobileOld = Utils.findRequiredViewAsType(source, R.id.et_setting_mobile_bind_mobile_old, "field 'mEtMobileOld'", EditText.class);
        target.mEtCodeOld = Utils.findRequiredViewAsType(source, R.id.et_setting_mobile_bind_code_old, "field 'mEtCodeOld'", EditText.class);
        // A single lookup serves two bindings: the view is cast into mCvCountdownOld and also
        // given the click listener.
        View view = Utils.findRequiredView(source, R.id.cv_setting_mobile_bind_countdown_old, "field 'mCvCountdownOld' and method 'OnClick'");
        target.mCvCountdownOld = Utils.castView(view, R.id.cv_setting_mobile_bind_countdown_old, "field 'mCvCountdownOld'", CountdownView.class);
        countdownOldView = view;
        // DebouncingOnClickListener ignores a click that follows another one too closely, so a
        // fast double tap reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_setting_mobile_bind_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_setting_mobile_bind_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cv_setting_mobile_bind_countdown, "field 'mCvCountdown' and method 'OnClick'");
        target.mCvCountdown = Utils.castView(view, R.id.cv_setting_mobile_bind_countdown, "field 'mCvCountdown'", CountdownView.class);
        countdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The confirm button has no field on the activity. It is looked up only so the listener
        // can be attached to it.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingMobileBindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLlOld = null;
        target.mEtMobileOld = null;
        target.mEtCodeOld = null;
        target.mCvCountdownOld = null;
        target.mEtMobile = null;
        target.mEtCode = null;
        target.mCvCountdown = null;
        // Removing each listener stops these views from calling into the activity after unbind,
        // because each anonymous listener holds the target.
        countdownOldView.setOnClickListener(null);
        countdownOldView = null;
        countdownView.setOnClickListener(null);
        countdownView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
