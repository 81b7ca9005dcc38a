/*
 * Binds a FilterBrushActivity's title bar and three check boxes from a view tree, and sends clicks
 * on each check box to the activity's OnClick method. The constructor looks up every view by id
 * through Butter Knife's Utils helpers, which fail if a required view is missing or has the wrong
 * type. It keeps the three clickable views so that unbind can later remove their listeners and
 * clear the activity's fields. unbind works once; a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class FilterBrushActivity_ViewBinding implements Unbinder {
  private FilterBrushActivity target;

  private View cbAllView;

  private View cbFirstView;

  private View cbSecondView;

  @UiThread
  public FilterBrushActivity_ViewBinding(FilterBrushActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterBrushActivity_ViewBinding(final FilterBrushActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
    target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    cbAllView = view;
    // The debouncing listener passes the clicked view to the target's OnClick, so that one method
    // serves all three check boxes and can tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_first, "field 'mCbFirst' and method 'OnClick'");
    target.mCbFirst = Utils.castView(view, R.id.cb_first, "field 'mCbFirst'", CheckBox.class);
    cbFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_second, "field 'mCbSecond' and method 'OnClick'");
    target.mCbSecond = Utils.castView(view, R.id.cb_second, "field 'mCbSecond'", CheckBox.class);
    cbSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterBrushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.mTitleBar = null;
    target.mCbAll = null;
    target.mCbFirst = null;
    target.mCbSecond = null;

    cbAllView.setOnClickListener(null);
    cbAllView = null;
    cbFirstView.setOnClickListener(null);
    cbFirstView = null;
    cbSecondView.setOnClickListener(null);
    cbSecondView = null;
  }
}
