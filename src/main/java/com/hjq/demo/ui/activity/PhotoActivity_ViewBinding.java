/*
 * Looks up the photo list and floating button in a PhotoActivity's layout, stores them in its
 * fields, and forwards button clicks to its onClick through a debouncing listener. unbind reverses
 * this by clearing those fields and the listener, and it can run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.demo.R;

public final class PhotoActivity_ViewBinding implements Unbinder {
    private PhotoActivity target;
    private View floatingView;

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity photoActivity) {
        // Uses the window's decor view as the search root, so the lookup spans the activity's
        // whole layout.
        this(photoActivity, photoActivity.getWindow().getDecorView());
    }

    @UiThread
    public PhotoActivity_ViewBinding(final PhotoActivity photoActivity, View view) {
        this.target = photoActivity;
        photoActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_photo_list, "field 'mRecyclerView'", RecyclerView.class);
        View clickView = Utils.findRequiredView(view, R.id.fab_photo_floating, "field 'mFloatingView' and method 'onClick'");
        photoActivity.mFloatingView = Utils.castView(clickView, R.id.fab_photo_floating, "field 'mFloatingView'", FloatingActionButton.class);
        // Kept so unbind can remove the click listener after the activity's own fields are
        // cleared.
        this.floatingView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                photoActivity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoActivity photoActivity = this.target;
        if (photoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail at the check above instead of
        // touching freed views.
        this.target = null;
        photoActivity.mRecyclerView = null;
        photoActivity.mFloatingView = null;
        this.floatingView.setOnClickListener(null);
        this.floatingView = null;
    }
}
