/*
 * Looks up three required views under a source view and stores them in the InviteListActivity
 * fields: the count text, the tab indicator and the pager. unbind() sets them back to null. The
 * one-argument constructor searches the window's decor view. A missing id or a view of the wrong
 * type makes the lookup throw.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class InviteListActivity_ViewBinding implements Unbinder {
  private InviteListActivity target;

  @UiThread
  public InviteListActivity_ViewBinding(InviteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteListActivity_ViewBinding(InviteListActivity target, View source) {
    this.target = target;

    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'mTvCount'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_invite, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_invite, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InviteListActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCount = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
