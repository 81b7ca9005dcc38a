/*
 * Finds a SplashActivity's image, container, VIP and skip views in a root view and stores them in
 * the activity's fields. It also sends clicks on the VIP and skip views to the activity's single
 * OnClick method, which tells them apart by the view it receives. unbind undoes all of this and
 * may run only once.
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

public final class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewSkip;

  private View viewVip;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is the root, so the whole window is searched; the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'mIvImage'", ImageView.class);
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    // One lookup serves both the field and the click listener. The description string is used only
    // in the exception that is thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'mTvVip' and method 'OnClick'");
    target.mTvVip = Utils.castView(view, R.id.tv_vip, "field 'mTvVip'", TextView.class);
    viewVip = view;
    // The listener captures the final target, so the view holds the activity until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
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
    SplashActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of touching
    // already-nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mSplashContainer = null;
    target.mTvVip = null;
    target.mTvSkip = null;

    // Detaching both listeners drops the views' hold on the activity through the captured target.
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
