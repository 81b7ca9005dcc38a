/*
 * Connects BillExportActivity to its layout. The constructor finds each required view in the
 * source view and assigns it to the matching activity field. For every id named in the activity's
 * @OnClick, it attaches a DebouncingOnClickListener that forwards to target.OnClick. unbind
 * reverses all of this once, clearing the fields and listeners; a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class BillExportActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private BillExportActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener, including ll_name and
   * tv_confirm, which have no activity field.
   */
  private View checkView;

  private View currentMonthView;

  private View currentSeasonView;

  private View allView;

  private View exportTypeWzView;

  private View exportTypeTxView;

  private View nameView;

  private View confirmView;

  @UiThread
  public BillExportActivity_ViewBinding(BillExportActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillExportActivity_ViewBinding(final BillExportActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and type check happen together. The description string names the field in the error
    // raised when the view is missing or has another type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // Each clickable field follows the same pattern: the view is found once, cast for the field,
    // saved for unbind, then given a debouncing listener that collapses rapid repeat taps into one
    // OnClick call.
    view = Utils.findRequiredView(source, R.id.tv_current_month, "field 'mTvMonth' and method 'OnClick'");
    target.mTvMonth = Utils.castView(view, R.id.tv_current_month, "field 'mTvMonth'", TextView.class);
    currentMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_season, "field 'mTvSeason' and method 'OnClick'");
    target.mTvSeason = Utils.castView(view, R.id.tv_current_season, "field 'mTvSeason'", TextView.class);
    currentSeasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'OnClick'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.OnClick(v);
      }
    });
    target.mEtMail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtMail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'OnClick'");
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.OnClick(v);
      }
    });
    // mViewType is declared as a plain View, so no cast is needed.
    target.mViewType = Utils.findRequiredView(source, R.id.view_export_type, "field 'mViewType'");
    target.mLlExportType = Utils.findRequiredViewAsType(source, R.id.ll_export_type, "field 'mLlExportType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_export_type_wz, "field 'mTvExportTypeWz' and method 'OnClick'");
    target.mTvExportTypeWz = Utils.castView(view, R.id.tv_export_type_wz, "field 'mTvExportTypeWz'", TextView.class);
    exportTypeWzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export_type_tx, "field 'mTvExportTypeTx' and method 'OnClick'");
    target.mTvExportTypeTx = Utils.castView(view, R.id.tv_export_type_tx, "field 'mTvExportTypeTx'", TextView.class);
    exportTypeTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.OnClick(v);
      }
    });
    // ll_name and tv_confirm get only a click listener, because the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'OnClick'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillExportActivity target = this.target;
    // Because target is nulled just below, any repeat call to unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no view references after unbind.
    target.mTvName = null;
    target.mTvMonth = null;
    target.mTvSeason = null;
    target.mTvAll = null;
    target.mEtMail = null;
    target.mIvCheck = null;
    target.mViewType = null;
    target.mLlExportType = null;
    target.mTvExportTypeWz = null;
    target.mTvExportTypeTx = null;

    // Listeners are removed before the saved views are dropped, so the views can no longer call
    // back into the activity.
    currentMonthView.setOnClickListener(null);
    currentMonthView = null;
    currentSeasonView.setOnClickListener(null);
    currentSeasonView = null;
    allView.setOnClickListener(null);
    allView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    exportTypeWzView.setOnClickListener(null);
    exportTypeWzView = null;
    exportTypeTxView.setOnClickListener(null);
    exportTypeTxView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
