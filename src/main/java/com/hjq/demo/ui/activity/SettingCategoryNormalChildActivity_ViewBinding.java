/*
 * Binds SettingCategoryNormalChildActivity to its layout. It looks up the title and the
 * RecyclerView by id and sends taps on the restore and add icons to target.OnClick through
 * debouncing listeners; unbind undoes all of this.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingCategoryNormalChildActivity_ViewBinding implements Unbinder {
  private SettingCategoryNormalChildActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View restoreView;

  private View addView;

  @UiThread
  public SettingCategoryNormalChildActivity_ViewBinding(
      SettingCategoryNormalChildActivity target) {
    // When no root view is given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCategoryNormalChildActivity_ViewBinding(final SettingCategoryNormalChildActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_category_normal_child_title, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_category_normal_child, "field 'mRv'", RecyclerView.class);
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_setting_category_normal_child_restore, "method 'OnClick'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_category_normal_child_add, "method 'OnClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCategoryNormalChildActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRv = null;

    restoreView.setOnClickListener(null);
    restoreView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
