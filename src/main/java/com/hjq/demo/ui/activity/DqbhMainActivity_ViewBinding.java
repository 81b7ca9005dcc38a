/*
 * Links DqbhMainActivity's view fields and click handling to a view tree. The constructor finds
 * each id under the given root, assigns the typed fields, and routes clicks on seven views to
 * target.OnClick. unbind reverses all of it and clears the activity's references. It may be called
 * only once, because a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.hjq.demo.R;
import com.hjq.demo.widget.RoundCornerImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DqbhMainActivity_ViewBinding implements Unbinder {
    private DqbhMainActivity target;

    /**
     * Each view with a click listener is kept so that unbind can detach its listener.
     */
    private View viewOngoing;

    private View viewQuestion;

    private View viewService;

    private View viewAmount;

    private View viewTask;

    private View viewInvite;

    private View viewGuide;

    @UiThread
    public DqbhMainActivity_ViewBinding(DqbhMainActivity target) {
        // The window's decor view is used as the search root, so ids are found anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DqbhMainActivity_ViewBinding(final DqbhMainActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type. The description string names
        // the field in that error.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_dqbh_main_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_main_name, "field 'mTvName'", TextView.class);
        target.mTvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_main_login_type, "field 'mTvLoginType'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", TextView.class);
        target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_dqbh_main, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_dqbh_main, "field 'mViewPager'", ViewPager.class);
        // The ongoing layout is both a field and a click target, so it is found once, cast for the
        // field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.ll_dqbh_main_ongoing, "field 'mLlOngoing' and method 'OnClick'");
        target.mLlOngoing = Utils.castView(view, R.id.ll_dqbh_main_ongoing, "field 'mLlOngoing'", LinearLayout.class);
        viewOngoing = view;
        // The debouncing listener drops rapid repeat clicks. All seven listeners call the same
        // OnClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mIvOngoing = Utils.findRequiredViewAsType(source, R.id.iv_dqbh_main_ongoing_icon, "field 'mIvOngoing'", RoundCornerImageView.class);
        target.mTvOngoingName = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_main_ongoing_name, "field 'mTvOngoingName'", TextView.class);
        target.mCvOngoing = Utils.findRequiredViewAsType(source, R.id.cv_dqbh_main_ongoing_countdown, "field 'mCvOngoing'", CountdownView.class);
        target.mTvOngoingAmount = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_main_ongoing_amount, "field 'mTvOngoingAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_question, "method 'OnClick'");
        viewQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'OnClick'");
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_amount, "method 'OnClick'");
        viewAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_task, "method 'OnClick'");
        viewTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite, "method 'OnClick'");
        viewInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dqbh_guide, "method 'OnClick'");
        viewGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DqbhMainActivity target = this.target;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvLoginType = null;
        target.mTvAmount = null;
        target.mTvTask = null;
        target.mTvInvite = null;
        target.magicIndicator = null;
        target.mViewPager = null;
        target.mLlOngoing = null;
        target.mIvOngoing = null;
        target.mTvOngoingName = null;
        target.mCvOngoing = null;
        target.mTvOngoingAmount = null;

        // Removing the listeners stops these views from holding references back to the activity
        // through the anonymous listeners.
        viewOngoing.setOnClickListener(null);
        viewOngoing = null;
        viewQuestion.setOnClickListener(null);
        viewQuestion = null;
        viewService.setOnClickListener(null);
        viewService = null;
        viewAmount.setOnClickListener(null);
        viewAmount = null;
        viewTask.setOnClickListener(null);
        viewTask = null;
        viewInvite.setOnClickListener(null);
        viewInvite = null;
        viewGuide.setOnClickListener(null);
        viewGuide = null;
    }
}
