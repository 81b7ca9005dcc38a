/*
 * Binds the activity's two views: the constructor looks up the month field and the category list
 * by ID in the given root, the decor view by default, and assigns them to its fields; unbind
 * clears them.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class MonthBudgetActivity_ViewBinding implements Unbinder {
  private MonthBudgetActivity target;

  @UiThread
  public MonthBudgetActivity_ViewBinding(MonthBudgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthBudgetActivity_ViewBinding(MonthBudgetActivity target, View source) {
    this.target = target;

    target.mEtBudget = Utils.findRequiredViewAsType(source, R.id.et_month_budget, "field 'mEtBudget'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_category_budget, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthBudgetActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBudget = null;
    target.mRv = null;
  }
}
