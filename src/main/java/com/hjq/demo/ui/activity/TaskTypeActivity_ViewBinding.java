/*
 * Looks up TaskTypeActivity's list and ad container by id under the given root and assigns them to
 * its fields. unbind nulls both fields and clears target, so a second call throws. No click
 * listeners are bound here, so unbind has nothing to detach.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class TaskTypeActivity_ViewBinding implements Unbinder {

    private TaskTypeActivity target;

    @UiThread
    public TaskTypeActivity_ViewBinding(TaskTypeActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's content
        // resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskTypeActivity_ViewBinding(TaskTypeActivity target, View view) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(view, R.id.rv_task_type, "field 'mRv'", RecyclerView.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(view, R.id.fl_container, "field 'mExpressContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TaskTypeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind hits the exception above.
        this.target = null;

        target.mRv = null;
        target.mExpressContainer = null;

    }
}
