/*
 * Fills the gallery activity's four view fields by looking up their ids under a root view, and
 * sets them back to null on unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.widget.PhotoViewPager;

public final class PhotoGalleryActivity_ViewBinding implements Unbinder {
  private PhotoGalleryActivity target;

  @UiThread
  public PhotoGalleryActivity_ViewBinding(PhotoGalleryActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoGalleryActivity_ViewBinding(PhotoGalleryActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has the wrong type. The quoted field name
    // is used in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photo_gallery, "field 'mViewPager'", PhotoViewPager.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_photo_gallery, "field 'mRv'", RecyclerView.class);
    target.mTvCover = Utils.findRequiredViewAsType(source, R.id.tv_photo_gallery, "field 'mTvCover'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoGalleryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mViewPager = null;
    target.mRv = null;
    target.mTvCover = null;
  }
}
