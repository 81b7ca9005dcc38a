/*
 * Binds ClockInSettingActivity's switch and list into its fields. It forwards clicks on the add
 * icon to target.OnClick through a debouncing listener. unbind, allowed once, clears both fields
 * and detaches that listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

@SuppressWarnings("unchecked")
public final class ClockInSettingActivity_ViewBinding implements Unbinder {
    private ClockInSettingActivity target;

    /**
     * Held only so unbind can remove the add icon's listener, because the activity has no field
     * for this view.
     */
    private View clockInAddView;

    @UiThread
    public ClockInSettingActivity_ViewBinding(ClockInSettingActivity target) {
        // Uses the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClockInSettingActivity_ViewBinding(final ClockInSettingActivity target, View source) {
        this.target = target;

        View view;
        target.mSwClockCount = Utils.findRequiredViewAsType(source, R.id.sw_clock_count, "field 'mSwClockCount'", SwitchButton.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_clock_in_setting, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_setting_clock_in_add, "method 'OnClick'");
        clockInAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClockInSettingActivity target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwClockCount = null;
        target.mRv = null;

        clockInAddView.setOnClickListener(null);
        clockInAddView = null;
    }
}
