/*
 * Binds CategorySearchAddActivity's prompt text and parent list by id into its fields, with the
 * window's decor view as the root. unbind clears both fields and throws if called a second time.
 * No click listeners are bound here.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CategorySearchAddActivity_ViewBinding implements Unbinder {
  private CategorySearchAddActivity target;

  @UiThread
  public CategorySearchAddActivity_ViewBinding(CategorySearchAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySearchAddActivity_ViewBinding(CategorySearchAddActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an exception that names the field.
    target.mTvPs = Utils.findRequiredViewAsType(source, R.id.tv_item_search_category_ps, "field 'mTvPs'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_category_search_add, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategorySearchAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPs = null;
    target.mRv = null;
  }
}
