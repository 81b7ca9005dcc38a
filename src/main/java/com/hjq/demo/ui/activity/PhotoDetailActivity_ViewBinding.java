/*
 * Finds the pager view in a PhotoDetailActivity's layout and stores it in the activity's
 * mViewPager field. unbind clears that field and throws if it is called a second time.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class PhotoDetailActivity_ViewBinding implements Unbinder {
    private PhotoDetailActivity target;

    @UiThread
    public PhotoDetailActivity_ViewBinding(PhotoDetailActivity photoDetailActivity) {
        // Defaults the root to the window's decor view, so the pager is searched for across the
        // whole activity layout.
        this(photoDetailActivity, photoDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public PhotoDetailActivity_ViewBinding(PhotoDetailActivity photoDetailActivity, View view) {
        this.target = photoDetailActivity;
        photoDetailActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.vp_photo_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PhotoDetailActivity photoDetailActivity = this.target;
        if (photoDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the field makes a repeat unbind fail fast at the check
        // above.
        this.target = null;
        photoDetailActivity.mViewPager = null;
    }
}
