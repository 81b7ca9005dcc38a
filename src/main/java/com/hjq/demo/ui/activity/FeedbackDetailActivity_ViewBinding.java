/*
 * Binds six views of the feedback detail layout into the activity's fields, and clears them again
 * in unbind. The one-argument constructor searches the window's decor view and hands off to the
 * two-argument one, which looks up and casts each view by id. Unbind nulls the stored target
 * before clearing the fields, so a second call finds it null and throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FeedbackDetailActivity_ViewBinding implements Unbinder {
    private FeedbackDetailActivity target;

    @UiThread
    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
        // Uses the whole window content as the search root, so every id must be in the inflated
        // layout before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or has another view type; the quoted
        // field name goes into that error message.
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_date, "field 'mTvDate'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_content, "field 'mTvContent'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_feedback_image, "field 'mRv'", RecyclerView.class);
        target.mLlPlatform = Utils.findRequiredViewAsType(source, R.id.ll_feedback_detail_platform, "field 'mLlPlatform'", LinearLayout.class);
        target.mTvPlatformDate = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_platform_date, "field 'mTvPlatformDate'", TextView.class);
        target.mTvPlatformContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_platform_content, "field 'mTvPlatformContent'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedbackDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields is what makes a repeated unbind throw instead of
        // silently doing nothing.
        this.target = null;

        target.mTvDate = null;
        target.mTvContent = null;
        target.mRv = null;
        target.mLlPlatform = null;
        target.mTvPlatformDate = null;
        target.mTvPlatformContent = null;
    }
}
