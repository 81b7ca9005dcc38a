/*
 * Connects KeepAccountBrushEditActivity to its layout. The constructor finds each view under
 * source, stores it in the matching activity field, and wires five tappable views to
 * target.OnClick through debouncing listeners. The listener views are also kept here so unbind can
 * detach them. unbind must come after construction and only once: it nulls every field it set,
 * removes the five listeners, and a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.bar.TitleBar;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * Binds the views and clicks that KeepAccountBrushEditActivity declares with ButterKnife annotations.
 */
public final class KeepAccountBrushEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which is how a
   * repeat unbind is detected.
   */
  private KeepAccountBrushEditActivity target;

  /**
   * These five views hold the click listeners. They are remembered only so unbind can remove those
   * listeners.
   */
  private View view_tv_brush_bottom_left;
  private View view_tv_brush_bottom_right;
  private View view_tv_commission_status_toggle;
  private View view_tv_exception_toggle;
  private View view_tv_principal_status_toggle;

  @UiThread
  public KeepAccountBrushEditActivity_ViewBinding(KeepAccountBrushEditActivity target) {
    // The one-argument form searches from the window's decor view, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountBrushEditActivity_ViewBinding(final KeepAccountBrushEditActivity target, View source) {
    this.target = target;

    View view;
    // With ButterKnife's Utils, each lookup throws if the id is missing or the view is not of the
    // given class; the quoted field name appears in the error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'mIvPlatform'", CircleImageView.class);
    target.mTvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'mTvPlatform'", TextView.class);
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    target.mLlPlatform = Utils.findRequiredViewAsType(source, R.id.ll_platform, "field 'mLlPlatform'", LinearLayout.class);
    target.mLlTaskType = Utils.findRequiredViewAsType(source, R.id.ll_task_type, "field 'mLlTaskType'", LinearLayout.class);
    // The principal and commission rows each get an amount text, a toggle text and a container.
    // The toggles are bound both as fields and, further down, as click targets.
    target.mTvPrincipalAmount = Utils.findRequiredViewAsType(source, R.id.tv_principal_amount, "field 'mTvPrincipalAmount'", TextView.class);
    target.mTvPrincipalStatusToggle = Utils.findRequiredViewAsType(source, R.id.tv_principal_status_toggle, "field 'mTvPrincipalStatusToggle'", TextView.class);
    target.mLlPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
    target.mTvCommissionAmount = Utils.findRequiredViewAsType(source, R.id.tv_commission_amount, "field 'mTvCommissionAmount'", TextView.class);
    target.mTvCommissionStatusToggle = Utils.findRequiredViewAsType(source, R.id.tv_commission_status_toggle, "field 'mTvCommissionStatusToggle'", TextView.class);
    target.mLlCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
    // Text views for the exception, goods return, payment method and received states are bound as
    // fields only; none of them gets a listener here.
    target.mTvException = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'mTvException'", TextView.class);
    target.mTvGoodReturn = Utils.findRequiredViewAsType(source, R.id.tv_good_return, "field 'mTvGoodReturn'", TextView.class);
    target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
    target.mTvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'mTvReceived'", TextView.class);
    // One text view per detail value, from task account through remark. Each has a matching row
    // container bound below, so the activity can fill the text and show or hide the row.
    target.mTvTaskAccount = Utils.findRequiredViewAsType(source, R.id.tv_task_account, "field 'mTvTaskAccount'", TextView.class);
    target.mTvPlatformAccount = Utils.findRequiredViewAsType(source, R.id.tv_platform_account, "field 'mTvPlatformAccount'", TextView.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", TextView.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mTvTaskOrder = Utils.findRequiredViewAsType(source, R.id.tv_task_order, "field 'mTvTaskOrder'", TextView.class);
    target.mTvElecOrder = Utils.findRequiredViewAsType(source, R.id.tv_elec_order, "field 'mTvElecOrder'", TextView.class);
    target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // The photo area is a FlexboxLayout, so added images can wrap across lines.
    target.mFlPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'mFlPhoto'", FlexboxLayout.class);
    target.mLlTaskAccount = Utils.findRequiredViewAsType(source, R.id.ll_task_account, "field 'mLlTaskAccount'", LinearLayout.class);
    target.mLlPlatformAccount = Utils.findRequiredViewAsType(source, R.id.ll_platform_account, "field 'mLlPlatformAccount'", LinearLayout.class);
    target.mLlShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'mLlShop'", LinearLayout.class);
    target.mLlGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'mLlGoods'", LinearLayout.class);
    target.mLlTaskOrder = Utils.findRequiredViewAsType(source, R.id.ll_task_order, "field 'mLlTaskOrder'", LinearLayout.class);
    target.mLlElecOrder = Utils.findRequiredViewAsType(source, R.id.ll_elec_order, "field 'mLlElecOrder'", LinearLayout.class);
    target.mLlAsset = Utils.findRequiredViewAsType(source, R.id.ll_asset, "field 'mLlAsset'", LinearLayout.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
    // These are the platform text badge and the two status icons that go with the principal and
    // commission toggles.
    target.mTvPlatformIcon = Utils.findRequiredViewAsType(source, R.id.tv_platform_icon, "field 'mTvPlatformIcon'", TextView.class);
    target.mIvPrincipalStatus = Utils.findRequiredViewAsType(source, R.id.iv_principal_status, "field 'mIvPrincipalStatus'", ImageView.class);
    target.mIvCommissionStatus = Utils.findRequiredViewAsType(source, R.id.iv_commission_status, "field 'mIvCommissionStatus'", ImageView.class);
    target.mLlPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'mLlPayMethod'", LinearLayout.class);
    target.mLlReceived = Utils.findRequiredViewAsType(source, R.id.ll_received, "field 'mLlReceived'", LinearLayout.class);
    target.mLlException = Utils.findRequiredViewAsType(source, R.id.ll_exception, "field 'mLlException'", LinearLayout.class);
    // Every click goes to the same target.OnClick, which has to tell the views apart by id. The
    // debouncing listener filters rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.tv_commission_status_toggle, "method 'OnClick'");
    view_tv_commission_status_toggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_principal_status_toggle, "method 'OnClick'");
    view_tv_principal_status_toggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The exception toggle is only wired for clicks; no activity field receives it, unlike the
    // principal and commission toggles.
    view = Utils.findRequiredView(source, R.id.tv_exception_toggle, "method 'OnClick'");
    view_tv_exception_toggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two bottom buttons share the same handler, so the activity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_left, "method 'OnClick'");
    view_tv_brush_bottom_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_right, "method 'OnClick'");
    view_tv_brush_bottom_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KeepAccountBrushEditActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, in the same order, so the activity keeps
    // no references to the views.
    target.mTitleBar = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mIvPlatform = null;
    target.mTvPlatform = null;
    target.mTvTaskType = null;
    target.mLlPlatform = null;
    target.mLlTaskType = null;
    target.mTvPrincipalAmount = null;
    target.mTvPrincipalStatusToggle = null;
    target.mLlPrincipal = null;
    target.mTvCommissionAmount = null;
    target.mTvCommissionStatusToggle = null;
    target.mLlCommission = null;
    target.mTvException = null;
    target.mTvGoodReturn = null;
    target.mTvPayMethod = null;
    target.mTvReceived = null;
    target.mTvTaskAccount = null;
    target.mTvPlatformAccount = null;
    target.mTvShop = null;
    target.mTvGoods = null;
    target.mTvTaskOrder = null;
    target.mTvElecOrder = null;
    target.mTvAsset = null;
    target.mTvRemark = null;
    target.mFlPhoto = null;
    target.mLlTaskAccount = null;
    target.mLlPlatformAccount = null;
    target.mLlShop = null;
    target.mLlGoods = null;
    target.mLlTaskOrder = null;
    target.mLlElecOrder = null;
    target.mLlAsset = null;
    target.mLlRemark = null;
    target.mLlPhoto = null;
    target.mTvPlatformIcon = null;
    target.mIvPrincipalStatus = null;
    target.mIvCommissionStatus = null;
    target.mLlPayMethod = null;
    target.mLlReceived = null;
    target.mLlException = null;

    // Removing each listener drops its anonymous listener's hold on the activity captured in the
    // constructor; the stored views are then nulled too.
    view_tv_brush_bottom_left.setOnClickListener(null);
    view_tv_brush_bottom_left = null;

    view_tv_brush_bottom_right.setOnClickListener(null);
    view_tv_brush_bottom_right = null;

    view_tv_commission_status_toggle.setOnClickListener(null);
    view_tv_commission_status_toggle = null;

    view_tv_exception_toggle.setOnClickListener(null);
    view_tv_exception_toggle = null;

    view_tv_principal_status_toggle.setOnClickListener(null);
    view_tv_principal_status_toggle = null;
  }
}
