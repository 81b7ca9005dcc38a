/*
 * Binds FilterCategoryActivity's all check box and expandable list view by id from a view tree,
 * and forwards clicks on the check box to the activity's OnClick. The check box is kept so that
 * unbind can remove its listener after clearing the activity's two fields. unbind works once and
 * throws IllegalStateException on a repeat call.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterCategoryActivity_ViewBinding implements Unbinder {
  private FilterCategoryActivity target;

  private View cbAllView;

  @UiThread
  public FilterCategoryActivity_ViewBinding(FilterCategoryActivity target) {
    // The decor view serves as the search root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterCategoryActivity_ViewBinding(final FilterCategoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
    target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_filter_category, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    FilterCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbAll = null;
    target.mListView = null;

    cbAllView.setOnClickListener(null);
    cbAllView = null;
  }
}
