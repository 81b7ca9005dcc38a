/*
 * Binds AboutActivity's fields and click handler to views in its layout and releases them in
 * unbind. One constructor uses the window's decor view as the lookup root and delegates to the
 * other. Clicks on the update entry are forwarded to AboutActivity.OnClick.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewVersionUpdate;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a TextView; the quoted
    // text is used in that error.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_about_version_update, "method 'OnClick'");
    viewVersionUpdate = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts a single version
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
  }
}
