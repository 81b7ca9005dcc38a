/*
 * Connects SettingCategoryBrushSearchActivity to its layout: the constructor looks up the search
 * field and the list by id into the activity's fields and routes cancel clicks to its OnClick
 * through a debouncing listener; unbind reverses all of this.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingCategoryBrushSearchActivity_ViewBinding implements Unbinder {
  private SettingCategoryBrushSearchActivity target;

  private View viewCancel;

  @UiThread
  public SettingCategoryBrushSearchActivity_ViewBinding(SettingCategoryBrushSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCategoryBrushSearchActivity_ViewBinding(final SettingCategoryBrushSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_setting_category_brush_search, "field 'mEtSearch'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_category_brush_search, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_category_brush_search_cancel, "method 'OnClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCategoryBrushSearchActivity target = this.target;
    // Unbinding can happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRv = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
