/*
 * Wires ClockInActivity to its layout. The constructor looks up each required view in the source
 * hierarchy and stores it in the activity's fields. For clickable views it attaches a debouncing
 * listener that forwards to target.OnClick, and keeps a private reference to that view. unbind
 * reverses this by nulling the activity fields, removing the listeners and dropping the private
 * references. unbind must come after construction and run only once, because it clears target and
 * throws on a second call.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

@SuppressWarnings("unchecked")
public final class ClockInActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, and that null also marks the
     * binding as already released.
     */
    private ClockInActivity target;

    /**
     * These view references exist so unbind can detach their click listeners. platformView,
     * hintCloseView, createClockView and shareView have no matching activity field, so these
     * references are the only handle on those views.
     */
    private View dayView;
    private View weekView;
    private View monthView;
    private View otherView;
    private View timeFirstView;
    private View timeSecondView;
    private View timeFirstCustomView;
    private View timeSecondCustomView;
    private View platformView;
    private View hintCloseView;
    private View createClockView;
    private View shareView;

    /**
     * Convenience entry for an activity that binds against the window's decor view, so the
     * activity's content view must already be set or the required lookups fail.
     */
    @UiThread
    public ClockInActivity_ViewBinding(ClockInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
        this.target = target;

        // Reused holder for each clickable view, from its lookup through the cast, the listener
        // setup and the copy into a private field.
        View view;
        target.mTvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'mTvPlatform'", TextView.class);
        target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
        // A clickable view with an activity field is found once and then cast to the field's type,
        // so one lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_clock_in_day, "field 'mTvDay' and method 'OnClick'");
        target.mTvDay = Utils.castView(view, R.id.tv_clock_in_day, "field 'mTvDay'", TextView.class);
        dayView = view;
        // Every listener in this constructor calls the same target.OnClick with the clicked view.
        // The activity therefore has to tell the day, week, month and other tabs, and the time
        // views, apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clock_in_week, "field 'mTvWeek' and method 'OnClick'");
        target.mTvWeek = Utils.castView(view, R.id.tv_clock_in_week, "field 'mTvWeek'", TextView.class);
        weekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clock_in_month, "field 'mTvMonth' and method 'OnClick'");
        target.mTvMonth = Utils.castView(view, R.id.tv_clock_in_month, "field 'mTvMonth'", TextView.class);
        monthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clock_in_other, "field 'mTvOther' and method 'OnClick'");
        target.mTvOther = Utils.castView(view, R.id.tv_clock_in_other, "field 'mTvOther'", TextView.class);
        otherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Bound as a field only; this layout gets no listener here, unlike the time views around
        // it.
        target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clock_in_time_first, "field 'mTvTimeFirst' and method 'OnClick'");
        target.mTvTimeFirst = Utils.castView(view, R.id.tv_clock_in_time_first, "field 'mTvTimeFirst'", TextView.class);
        timeFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clock_in_time_second, "field 'mTvTimeSecond' and method 'OnClick'");
        target.mTvTimeSecond = Utils.castView(view, R.id.tv_clock_in_time_second, "field 'mTvTimeSecond'", TextView.class);
        timeSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mLlCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'mLlCustom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clock_in_time_first_custom, "field 'mTvTimeFirstCustom' and method 'OnClick'");
        target.mTvTimeFirstCustom = Utils.castView(view, R.id.tv_clock_in_time_first_custom, "field 'mTvTimeFirstCustom'", TextView.class);
        timeFirstCustomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clock_in_time_second_custom, "field 'mTvTimeSecondCustom' and method 'OnClick'");
        target.mTvTimeSecondCustom = Utils.castView(view, R.id.tv_clock_in_time_second_custom, "field 'mTvTimeSecondCustom'", TextView.class);
        timeSecondCustomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The card section, times row and list are bound only as fields, with no click handling
        // attached in this class.
        target.mLlClockCard = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_card, "field 'mLlClockCard'", LinearLayout.class);
        target.mTvCardDate = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_card_date, "field 'mTvCardDate'", TextView.class);
        target.mEtCardPerson = Utils.findRequiredViewAsType(source, R.id.et_clock_in_card_person, "field 'mEtCardPerson'", EditText.class);
        target.mEtCardCount = Utils.findRequiredViewAsType(source, R.id.et_clock_in_card_count, "field 'mEtCardCount'", EditText.class);
        target.mEtCardIncome = Utils.findRequiredViewAsType(source, R.id.et_clock_in_card_income, "field 'mEtCardIncome'", EditText.class);
        target.mLlTimes = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_times, "field 'mLlTimes'", LinearLayout.class);
        target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_times, "field 'mTvTimes'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_clock_in, "field 'mRv'", RecyclerView.class);
        // From here on the views only forward clicks and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.ll_platform, "method 'OnClick'");
        platformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hint_close, "method 'OnClick'");
        hintCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create_clock, "method 'OnClick'");
        createClockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clock_in_share, "method 'OnClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared before the teardown, so a repeated call stops
        // at the null check instead of touching released views.
        ClockInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view, including all those bound by type
        // only.
        target.mTvPlatform = null;
        target.mLlHint = null;
        target.mTvDay = null;
        target.mTvWeek = null;
        target.mTvMonth = null;
        target.mTvOther = null;
        target.mLlSelect = null;
        target.mTvTimeFirst = null;
        target.mTvTimeSecond = null;
        target.mLlCustom = null;
        target.mTvTimeFirstCustom = null;
        target.mTvTimeSecondCustom = null;
        target.mLlClockCard = null;
        target.mTvCardDate = null;
        target.mEtCardPerson = null;
        target.mEtCardCount = null;
        target.mEtCardIncome = null;
        target.mLlTimes = null;
        target.mTvTimes = null;
        target.mRv = null;

        // Each listener is detached before its reference is nulled. The anonymous listeners
        // capture target, so leaving them on the views would keep the activity reachable from
        // them.
        dayView.setOnClickListener(null);
        dayView = null;
        weekView.setOnClickListener(null);
        weekView = null;
        monthView.setOnClickListener(null);
        monthView = null;
        otherView.setOnClickListener(null);
        otherView = null;
        timeFirstView.setOnClickListener(null);
        timeFirstView = null;
        timeSecondView.setOnClickListener(null);
        timeSecondView = null;
        timeFirstCustomView.setOnClickListener(null);
        timeFirstCustomView = null;
        timeSecondCustomView.setOnClickListener(null);
        timeSecondCustomView = null;
        platformView.setOnClickListener(null);
        platformView = null;
        hintCloseView.setOnClickListener(null);
        hintCloseView = null;
        createClockView.setOnClickListener(null);
        createClockView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
