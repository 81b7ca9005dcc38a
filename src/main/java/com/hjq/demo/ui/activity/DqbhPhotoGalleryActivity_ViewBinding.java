/*
 * Binds DqbhPhotoGalleryActivity's pager. The constructor finds vp_photo_pager under the given
 * root, by default the window's decor view, and assigns it to mViewPager; it fails if the view is
 * absent or not a ViewPager. unbind() clears that field and the target, and throws if called
 * twice.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class DqbhPhotoGalleryActivity_ViewBinding implements Unbinder {
  private DqbhPhotoGalleryActivity target;

  @UiThread
  public DqbhPhotoGalleryActivity_ViewBinding(DqbhPhotoGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DqbhPhotoGalleryActivity_ViewBinding(DqbhPhotoGalleryActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photo_pager, "field \'mViewPager\'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DqbhPhotoGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
