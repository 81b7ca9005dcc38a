/*
 * Binds and releases the pager view of TaoBaoKePhotoGalleryActivity. The one-argument constructor
 * searches the activity's window decor view, and the two-argument one looks up vp_photo_pager
 * under the given root and assigns it to mViewPager. unbind clears both the field and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class TaoBaoKePhotoGalleryActivity_ViewBinding implements Unbinder {

    private TaoBaoKePhotoGalleryActivity target;

    @UiThread
    public TaoBaoKePhotoGalleryActivity_ViewBinding(TaoBaoKePhotoGalleryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaoBaoKePhotoGalleryActivity_ViewBinding(TaoBaoKePhotoGalleryActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails if the id is missing or the view is not a ViewPager,
        // naming the field in its message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photo_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TaoBaoKePhotoGalleryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
