/*
 * Connects an inflated statistics layout to the fields and click handler of
 * StatisticalBrushFragment, then undoes that connection. The constructor looks up each view id
 * under source with Butter Knife's Utils, stores the typed view in a target field, and, for ten
 * views, installs a listener that forwards to target.OnClick. Those ten clickable views are also
 * kept in this object's own fields, so unbind can remove their listeners. Construct it once after
 * the layout exists and before the fragment reads its view fields. Call unbind at most once: it
 * clears every field it set, and a second call throws.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StatisticalBrushFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private StatisticalBrushFragment target;

  /**
   * Each View field below holds a view that received a listener, so unbind can detach it later;
   * each is assigned right after its lookup succeeds.
   */
  private View viewMonth;

  private View viewExceptionCountBatch;

  private View viewYear;

  private View viewCommissionBatch;

  private View viewPrincipalBatch;

  private View viewWithdrawBatch;

  /**
   * The four detail views and viewExceptionCountBatch get no field on the target; only this
   * binding keeps a reference to them.
   */
  private View viewCommissionAllDetail;

  private View viewWithdrawAllDetail;

  private View viewTaskAllDetail;

  private View viewRedEnvelopeAllDetail;

  @UiThread
  public StatisticalBrushFragment_ViewBinding(final StatisticalBrushFragment target, View source) {
    this.target = target;

    // Reused for every lookup that needs a listener, with or without a matching target field.
    View view;
    // findRequiredView throws if the id is not under source, and the quoted description goes into
    // that error so the missing binding can be identified.
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_month, "field 'mTvMonth' and method 'OnClick'");
    // castView checks the found view is a TextView and throws with the field description if it is
    // not.
    target.mTvMonth = Utils.castView(view, R.id.tv_fragment_statistical_brush_month, "field 'mTvMonth'", TextView.class);
    viewMonth = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the previous debounced
    // click has been re-enabled on the main thread, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls the same target.OnClick, which must tell the
        // views apart by the id of v.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_year, "field 'mTvYear' and method 'OnClick'");
    target.mTvYear = Utils.castView(view, R.id.tv_fragment_statistical_brush_year, "field 'mTvYear'", TextView.class);
    viewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These views are bound to fields only; findRequiredViewAsType does the lookup and the type
    // check in one call, and with no listener, unbind only nulls them.
    target.mMiMonth = Utils.findRequiredViewAsType(source, R.id.mi_fragment_statistical_brush_month, "field 'mMiMonth'", MagicIndicator.class);
    target.mMiYear = Utils.findRequiredViewAsType(source, R.id.mi_fragment_statistical_brush_year, "field 'mMiYear'", MagicIndicator.class);
    target.mTvCommissionAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_commission_all, "field 'mTvCommissionAllAmount'", TextView.class);
    target.mTvCommissionNoBackAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_commission_no_back_amount, "field 'mTvCommissionNoBackAmount'", TextView.class);
    target.mTvCommissionNoBackCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_commission_no_back_count, "field 'mTvCommissionNoBackCount'", TextView.class);
    target.mTvExceptionCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_exception_count, "field 'mTvExceptionCount'", TextView.class);
    target.mTvPrincipalAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_principal_amount, "field 'mTvPrincipalAllAmount'", TextView.class);
    target.mTvPrincipalNoBackAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_principal_no_back_amount, "field 'mTvPrincipalNoBackAmount'", TextView.class);
    target.mTvPrincipalNoBackCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_principal_no_back_count, "field 'mTvPrincipalNoBackCount'", TextView.class);
    target.mTvWithdrawAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_withdraw_all, "field 'mTvWithdrawAllAmount'", TextView.class);
    target.mTvWithdrawReceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_withdraw_received_amount, "field 'mTvWithdrawReceivedAmount'", TextView.class);
    target.mTvWithdrawUnreceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_withdraw_unreceived_amount, "field 'mTvWithdrawUnreceivedAmount'", TextView.class);
    target.mTvWithdrawUnreceivedCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_withdraw_unreceived_count, "field 'mTvWithdrawUnreceivedCount'", TextView.class);
    target.mTvTaskAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_task_all, "field 'mTvTaskAllAmount'", TextView.class);
    target.mTvTaskSelfAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_task_self_amount, "field 'mTvTaskSelfAmount'", TextView.class);
    target.mTvTaskLevel1Amount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_task_level1_amount, "field 'mTvTaskLevel1Amount'", TextView.class);
    target.mTvTaskLevel2Amount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_task_level2_amount, "field 'mTvTaskLevel2Amount'", TextView.class);
    target.mTvRedEnvelopeAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_red_envelope_all, "field 'mTvRedEnvelopeAllAmount'", TextView.class);
    // The three batch views need both a field on the target and a click route, so they follow the
    // find, cast, store, listen pattern used for month and year.
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_commission_no_back_count_batch, "field 'mTvCommissionBatch' and method 'OnClick'");
    target.mTvCommissionBatch = Utils.castView(view, R.id.tv_fragment_statistical_brush_commission_no_back_count_batch, "field 'mTvCommissionBatch'", TextView.class);
    viewCommissionBatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_principal_no_back_count_batch, "field 'mTvPrincipalBatch' and method 'OnClick'");
    target.mTvPrincipalBatch = Utils.castView(view, R.id.tv_fragment_statistical_brush_principal_no_back_count_batch, "field 'mTvPrincipalBatch'", TextView.class);
    viewPrincipalBatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_withdraw_unreceived_count_batch, "field 'mTvWithdrawBatch' and method 'OnClick'");
    target.mTvWithdrawBatch = Utils.castView(view, R.id.tv_fragment_statistical_brush_withdraw_unreceived_count_batch, "field 'mTvWithdrawBatch'", TextView.class);
    viewWithdrawBatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // This id has no fragment-specific prefix; the same id is bound in
    // StatisticalNormalFragment_ViewBinding.
    target.mLlLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'mLlLoadingView'", LinearLayout.class);
    // Click-only views: the description names just the method because no target field receives the
    // view.
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_commission_all_go_detail, "method 'OnClick'");
    viewCommissionAllDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_withdraw_all_go_detail, "method 'OnClick'");
    viewWithdrawAllDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_task_all_go_detail, "method 'OnClick'");
    viewTaskAllDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_red_envelope_all_go_detail, "method 'OnClick'");
    viewRedEnvelopeAllDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Bound last, but its holder field viewExceptionCountBatch was declared second; unbind clears
    // it last.
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_exception_count_batch, "method 'OnClick'");
    viewExceptionCountBatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work, so a second
    // call hits the null check and throws instead of clearing twice.
    StatisticalBrushFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the fragment holding no views from this layout once
    // unbinding is done.
    target.mTvMonth = null;
    target.mTvYear = null;
    target.mMiMonth = null;
    target.mMiYear = null;
    target.mTvCommissionAllAmount = null;
    target.mTvCommissionNoBackAmount = null;
    target.mTvCommissionNoBackCount = null;
    target.mTvExceptionCount = null;
    target.mTvPrincipalAllAmount = null;
    target.mTvPrincipalNoBackAmount = null;
    target.mTvPrincipalNoBackCount = null;
    target.mTvWithdrawAllAmount = null;
    target.mTvWithdrawReceivedAmount = null;
    target.mTvWithdrawUnreceivedAmount = null;
    target.mTvWithdrawUnreceivedCount = null;
    target.mTvTaskAllAmount = null;
    target.mTvTaskSelfAmount = null;
    target.mTvTaskLevel1Amount = null;
    target.mTvTaskLevel2Amount = null;
    target.mTvRedEnvelopeAllAmount = null;
    target.mTvCommissionBatch = null;
    target.mTvPrincipalBatch = null;
    target.mTvWithdrawBatch = null;
    target.mLlLoadingView = null;

    // Each listener is an anonymous class that captures target, so removing it cuts the path from
    // the views back to the fragment; the null assignment then drops this binding's own reference.
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewYear.setOnClickListener(null);
    viewYear = null;
    viewCommissionBatch.setOnClickListener(null);
    viewCommissionBatch = null;
    viewPrincipalBatch.setOnClickListener(null);
    viewPrincipalBatch = null;
    viewWithdrawBatch.setOnClickListener(null);
    viewWithdrawBatch = null;
    viewCommissionAllDetail.setOnClickListener(null);
    viewCommissionAllDetail = null;
    viewWithdrawAllDetail.setOnClickListener(null);
    viewWithdrawAllDetail = null;
    viewTaskAllDetail.setOnClickListener(null);
    viewTaskAllDetail = null;
    viewRedEnvelopeAllDetail.setOnClickListener(null);
    viewRedEnvelopeAllDetail = null;
    viewExceptionCountBatch.setOnClickListener(null);
    viewExceptionCountBatch = null;
  }
}
