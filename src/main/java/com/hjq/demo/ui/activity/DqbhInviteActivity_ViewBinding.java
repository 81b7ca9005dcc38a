/*
 * Looks up the invite activity's three count texts, its indicator and its pager and stores them in
 * the activity's fields. unbind nulls them and may run only once. No click listeners are attached
 * in this binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DqbhInviteActivity_ViewBinding implements Unbinder {
    private DqbhInviteActivity target;

    @UiThread
    public DqbhInviteActivity_ViewBinding(DqbhInviteActivity activity) {
        // Binding against the decor view searches the whole window for the ids.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DqbhInviteActivity_ViewBinding(
            DqbhInviteActivity target, View source) {
        this.target = target;
        // Each lookup is required, so a layout missing any of these ids throws when the activity
        // binds.
        target.mTvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'mTvTeam'", TextView.class);

        target.mTvJoinToday = Utils.findRequiredViewAsType(source, R.id.tv_join_doday, "field 'mTvJoinToday'", TextView.class);

        target.mTvJoinWeek = Utils.findRequiredViewAsType(source, R.id.tv_join_week, "field 'mTvJoinWeek'", TextView.class);

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_dqbh_invite, "field 'magicIndicator'", MagicIndicator.class);

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_dqbh_invite, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DqbhInviteActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvTeam = null;
            target.mTvJoinToday = null;
            target.mTvJoinWeek = null;
            target.magicIndicator = null;
            target.mViewPager = null;
        }
    }
}
