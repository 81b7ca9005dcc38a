/*
 * Binds the three filter check boxes of a FilterTypeActivity to its fields and sends clicks on any
 * of them to the activity's single OnClick method. The constructor looks up each view by id in the
 * given root, casts it, and stores it on the activity. It also keeps its own reference so unbind
 * can later detach the listener. unbind may run once; it clears the activity's fields and the
 * listeners.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterTypeActivity_ViewBinding implements Unbinder {
  private FilterTypeActivity target;

  private View viewAll;

  private View viewPay;

  private View viewIncome;

  @UiThread
  public FilterTypeActivity_ViewBinding(FilterTypeActivity target) {
    // With no root given, the window decor view is searched, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterTypeActivity_ViewBinding(final FilterTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, rather than leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
    target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    viewAll = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and the clicked view is passed on so
    // OnClick can tell the boxes apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pay, "field 'mCbPay' and method 'OnClick'");
    target.mCbPay = Utils.castView(view, R.id.cb_pay, "field 'mCbPay'", CheckBox.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_income, "field 'mCbIncome' and method 'OnClick'");
    target.mCbIncome = Utils.castView(view, R.id.cb_income, "field 'mCbIncome'", CheckBox.class);
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterTypeActivity target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbAll = null;
    target.mCbPay = null;
    target.mCbIncome = null;

    viewAll.setOnClickListener(null);
    viewAll = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewIncome.setOnClickListener(null);
    viewIncome = null;
  }
}
