/*
 * Binds an InviteActivity to its layout. It stores the banner, the all-users panel and three count
 * labels in the activity's fields. It sends taps on five views, the all, active and inactive
 * panels and the two share buttons, to the activity's OnClick. The views with listeners are also
 * held here so unbind can detach them after clearing the activity's fields. A second unbind throws
 * because the target is nulled on the first.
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
import com.youth.banner.Banner;

public final class InviteActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private InviteActivity target;

    private View viewActive;
    private View viewAll;
    private View viewInactive;
    private View viewShareLink;
    private View viewSharePic;

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target) {
        // The decor view is the search root, so all nine ids bound below must exist in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // ll_invite_all is both a field and a click target, so it is found once and then cast,
        // instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.ll_invite_all, "field 'mLlAll' and method 'OnClick'");
        target.mLlAll = Utils.castView(view, R.id.ll_invite_all, "field 'mLlAll'", LinearLayout.class);
        viewAll = view;
        // All five click listeners are debounced and call the same OnClick, which tells the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
        target.mTvActiveCount = Utils.findRequiredViewAsType(source, R.id.tv_active_count, "field 'mTvActiveCount'", TextView.class);
        target.mTvInactiveCount = Utils.findRequiredViewAsType(source, R.id.tv_inactive_count, "field 'mTvInactiveCount'", TextView.class);
        // The share buttons and the active and inactive panels have no activity field; the view
        // fields here are their only references.
        view = Utils.findRequiredView(source, R.id.tv_share_link, "method 'OnClick'");
        viewShareLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_pic, "method 'OnClick'");
        viewSharePic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_active, "method 'OnClick'");
        viewActive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_inactive, "method 'OnClick'");
        viewInactive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        InviteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.banner = null;
        target.mLlAll = null;
        target.mTvTotalCount = null;
        target.mTvActiveCount = null;
        target.mTvInactiveCount = null;

        // Listeners are removed through the saved references, since four of these views have no
        // field on the activity and mLlAll was just nulled.
        viewAll.setOnClickListener(null);
        viewAll = null;
        viewShareLink.setOnClickListener(null);
        viewShareLink = null;
        viewSharePic.setOnClickListener(null);
        viewSharePic = null;
        viewActive.setOnClickListener(null);
        viewActive = null;
        viewInactive.setOnClickListener(null);
        viewInactive = null;
    }
}
