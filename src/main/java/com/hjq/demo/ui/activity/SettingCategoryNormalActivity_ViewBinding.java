/*
 * Connects SettingCategoryNormalActivity to its layout. The constructor looks up the indicator and
 * the pager by id into the activity's fields and routes restore and add clicks to the activity's
 * single OnClick through debouncing listeners. unbind clears those fields and listeners and may be
 * called only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SettingCategoryNormalActivity_ViewBinding implements Unbinder {
  private SettingCategoryNormalActivity target;

  private View viewRestore;

  private View viewAdd;

  @UiThread
  public SettingCategoryNormalActivity_ViewBinding(SettingCategoryNormalActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCategoryNormalActivity_ViewBinding(final SettingCategoryNormalActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_setting_category_normal, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_setting_category_normal, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_category_normal_restore, "method 'OnClick'");
    viewRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // Both buttons call the same OnClick, which tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_setting_category_normal_add, "method 'OnClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCategoryNormalActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Removing both listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewRestore.setOnClickListener(null);
    viewRestore = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
