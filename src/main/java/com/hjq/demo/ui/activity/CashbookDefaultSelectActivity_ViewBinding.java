/*
 * Binds the three tappable views of CashbookDefaultSelectActivity's layout to its fields and sends
 * every tap to the activity's single OnClick, which tells the views apart by id. unbind clears the
 * fields and listeners, and it may run only once, since a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CashbookDefaultSelectActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value makes a later unbind throw IllegalStateException.
     */
    private CashbookDefaultSelectActivity target;

    /**
     * This and the next two view fields are kept only so unbind can remove their click listeners.
     */
    private View llNormalView;

    private View llBrushView;

    private View tvStartView;

    @UiThread
    public CashbookDefaultSelectActivity_ViewBinding(CashbookDefaultSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashbookDefaultSelectActivity_ViewBinding(final CashbookDefaultSelectActivity target,
            View source) {
        this.target = target;

        View view;
        // One local variable is reused for each view while the view is cast into its field and
        // given a listener. The description strings name the field and the method in the exception
        // thrown when an id is missing.
        view = Utils.findRequiredView(source, R.id.ll_normal, "field 'mLlNormal' and method 'OnClick'");
        target.mLlNormal = Utils.castView(view, R.id.ll_normal, "field 'mLlNormal'", LinearLayout.class);
        llNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_brush, "field 'mLlBrush' and method 'OnClick'");
        target.mLlBrush = Utils.castView(view, R.id.ll_brush, "field 'mLlBrush'", LinearLayout.class);
        llBrushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'OnClick'");
        target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
        tvStartView = view;
        // All three debounced listeners call the same OnClick and pass the tapped view, whose id
        // selects the switch case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CashbookDefaultSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlNormal = null;
        target.mLlBrush = null;
        target.mTvStart = null;

        // Removing the listeners drops their references to the activity.
        llNormalView.setOnClickListener(null);
        llNormalView = null;
        llBrushView.setOnClickListener(null);
        llBrushView = null;
        tvStartView.setOnClickListener(null);
        tvStartView = null;
    }
}
