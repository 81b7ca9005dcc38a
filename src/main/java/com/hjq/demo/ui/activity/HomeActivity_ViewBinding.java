/*
 * Wires a HomeActivity to its layout. The constructor looks up the pager, the bottom bar, its
 * icons and its tab containers in a source view and stores them in the activity's fields. It sends
 * taps on the five bottom-bar containers to the activity's onClick, and the center container also
 * sends long presses to onLongClick. Each view that gets a listener is kept in a field of its own
 * so unbind can detach it after clearing the activity's fields. The binding can be released once:
 * unbind drops the target, so a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the binding has already been
     * released.
     */
    private HomeActivity target;

    /**
     * References to the views that received listeners, held only so unbind can remove those
     * listeners; the main and statistical containers are bound for clicks only and have no field
     * on the activity.
     */
    private View viewMain;
    private View viewCenter;
    private View viewTaoBaoKe;
    private View viewMine;
    private View viewStatistical;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent, so a layout
        // without this container stops binding here instead of leaving a null field behind.
        view = Utils.findRequiredView(source, R.id.rl_main_bottom_center, "field 'mRlCenter', method 'onClick', and method 'onLongClick'");
        target.mRlCenter = Utils.castView(view, R.id.rl_main_bottom_center, "field 'mRlCenter'", RelativeLayout.class);
        viewCenter = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.onLongClick(p0);
                // Returning true consumes the long press whatever onLongClick does, so no ordinary
                // click is delivered when the finger lifts.
                return true;
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'mViewPager'", ViewPager.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_main_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mIvMain = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_main, "field 'mIvMain'", ImageView.class);
        target.mIvStatistical = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_statistical, "field 'mIvStatistical'", ImageView.class);
        // mIvService is filled from the taobaoke icon id; the field name and the id differ.
        target.mIvService = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_taobaoke, "field 'mIvService'", ImageView.class);
        target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_mine, "field 'mIvMine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_main_bottom_taobaoke, "field 'mRlTaoBaoKe' and method 'onClick'");
        target.mRlTaoBaoKe = Utils.castView(view, R.id.rl_main_bottom_taobaoke, "field 'mRlTaoBaoKe'", RelativeLayout.class);
        viewTaoBaoKe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_bottom_mine, "field 'mRlMine' and method 'onClick'");
        target.mRlMine = Utils.castView(view, R.id.rl_main_bottom_mine, "field 'mRlMine'", RelativeLayout.class);
        viewMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // No activity field holds this container; viewMain is its only reference and exists for
        // unbind.
        view = Utils.findRequiredView(source, R.id.rl_main_bottom_main, "method 'onClick'");
        viewMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_bottom_statistical, "method 'onClick'");
        viewStatistical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // target is nulled just below, before anything else, so any repeated unbind lands in this
        // branch.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every field the constructor set on the activity, so the activity no longer holds
        // these views.
        target.mRlCenter = null;
        target.mViewPager = null;
        target.mLlBottom = null;
        target.mIvMain = null;
        target.mIvStatistical = null;
        target.mIvService = null;
        target.mIvMine = null;
        target.mRlTaoBaoKe = null;
        target.mRlMine = null;

        // Listeners are removed through the saved references, since the activity fields were just
        // cleared and two of these views never had one.
        viewCenter.setOnClickListener(null);
        viewCenter.setOnLongClickListener(null);
        viewCenter = null;
        viewTaoBaoKe.setOnClickListener(null);
        viewTaoBaoKe = null;
        viewMine.setOnClickListener(null);
        viewMine = null;
        viewMain.setOnClickListener(null);
        viewMain = null;
        viewStatistical.setOnClickListener(null);
        viewStatistical = null;
    }
}
