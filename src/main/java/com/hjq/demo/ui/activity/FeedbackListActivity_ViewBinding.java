/*
 * Binds the feedback RecyclerView into FeedbackListActivity.mRv and clears it in unbind. The
 * one-argument constructor searches the window's decor view, and a second unbind throws because
 * the target is already null.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FeedbackListActivity_ViewBinding implements Unbinder {
    private FeedbackListActivity target;

    @UiThread
    public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackListActivity_ViewBinding(FeedbackListActivity target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedbackListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the field so that a repeated unbind is caught by the check above.
        this.target = null;

        target.mRv = null;
    }
}
