/*
 * Binds the splash page's image, container and skip view to the activity fields. It sends
 * skip-view clicks to the activity's OnClick through a debouncing listener. unbind clears the
 * fields and the listener, and throws if called twice.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 *    desc   : 广告页
 */
public final class AdActivity_ViewBinding implements Unbinder {

  private AdActivity target;

  private View viewSkip;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'mIvImage'", ImageView.class);
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    // The skip view is both a field and a click target, so it is looked up once and then cast. A
    // missing or wrongly typed view fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'OnClick'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    // The target is nulled immediately, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mSplashContainer = null;
    target.mTvSkip = null;

    // The listener is removed before the reference is dropped so the view no longer holds the
    // activity.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
