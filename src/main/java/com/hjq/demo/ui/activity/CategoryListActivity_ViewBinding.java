/*
 * Assigns CategoryListActivity's title bar, tab indicator, pager and ad container from its layout,
 * and nulls them on unbind, which may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 *    desc   : 类别
 */
public final class CategoryListActivity_ViewBinding implements Unbinder {

  private CategoryListActivity target;

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity target) {
    // The decor view is the search root, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type, so initData can use these fields
    // without null checks.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_category_list, "field 'magicIndicator'",
        MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CategoryListActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.mExpressContainer = null;
  }
}
