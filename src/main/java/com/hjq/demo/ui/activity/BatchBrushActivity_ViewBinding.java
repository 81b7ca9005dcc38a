/*
 * Looks up the title bar, MagicIndicator and ViewPager of a BatchBrushActivity by view id and
 * assigns them to its fields, then nulls those fields again on unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BatchBrushActivity_ViewBinding implements Unbinder {
    private BatchBrushActivity target;

    @UiThread
    public BatchBrushActivity_ViewBinding(BatchBrushActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BatchBrushActivity_ViewBinding(BatchBrushActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is not found or the view has a different type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_batch_brush, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_batch_brush, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BatchBrushActivity target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleBar = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
    }

}
