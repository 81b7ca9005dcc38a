/*
 * Connects the views of KeepAccountTxActivity's form to its fields and its click handler, then
 * disconnects them in unbind. The constructor first fills every view field from required lookups
 * under a root view. It then attaches debouncing click listeners to nine views, and all nine
 * forward to the same OnClick, which has to branch on the clicked view's id. Four of those views
 * also back fields, so they are looked up twice; both lookups return the same view. unbind clears
 * the fields and detaches all nine listeners, and it may be called only once per binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * Binds the views and clicks that KeepAccountTxActivity declares with ButterKnife annotations.
 */
public final class KeepAccountTxActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it, and that null is what rejects a second unbind.
   */
  private KeepAccountTxActivity target;

  /**
   * Views that carry a click listener, kept so unbind can detach each one. This includes views
   * that also back an activity field, because the listener has to be removed from the view itself.
   */
  private View view_cl_brush_photos;
  private View view_ll_brush_date;
  private View view_ll_brush_date_expect;
  private View view_ll_brush_platform;
  private View view_ll_tx_asset;
  private View view_ll_tx_platform_account;
  private View view_tv_brush_bottom_left;
  private View view_tv_brush_bottom_right;
  private View view_tv_tx_amount;

  @UiThread
  public KeepAccountTxActivity_ViewBinding(KeepAccountTxActivity target) {
    // Uses the whole window as the search root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountTxActivity_ViewBinding(final KeepAccountTxActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field in the message, so a
    // layout change that drops one of these ids fails at bind time rather than later.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_keep_account_brush_platform_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_keep_account_brush_platform_icon, "field 'mTvIcon'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_keep_account_brush_platform_name, "field 'mTvName'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform, "field 'mRv'", RecyclerView.class);
    // The amount text is both a field and a click target. It is fetched again further down for its
    // listener, and that lookup returns this same view.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_tx_amount, "field 'mTvAmount'", TextView.class);
    target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_tx_asset_name, "field 'mTvAsset'", TextView.class);
    target.mTvPlatformAccount = Utils.findRequiredViewAsType(source, R.id.tv_tx_platform_account, "field 'mTvPlatformAccount'", TextView.class);
    target.mRbTypeAll = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_all, "field 'mRbTypeAll'", RadioButton.class);
    target.mRbTypePrincipal = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_principal, "field 'mRbTypePrincipal'", RadioButton.class);
    target.mRbTypeCommission = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_commission, "field 'mRbTypeCommission'", RadioButton.class);
    // Both radio groups and their buttons are bound separately, so the activity can read the
    // checked state from the group or set it on a single button.
    target.mRgTxType = Utils.findRequiredViewAsType(source, R.id.rg_tx_type, "field 'mRgTxType'", RadioGroup.class);
    target.mRbStatusNo = Utils.findRequiredViewAsType(source, R.id.rb_tx_status_no, "field 'mRbStatusNo'", RadioButton.class);
    target.mRbStatusYes = Utils.findRequiredViewAsType(source, R.id.rb_tx_status_yes, "field 'mRbStatusYes'", RadioButton.class);
    target.mRgTxStatus = Utils.findRequiredViewAsType(source, R.id.rg_tx_status, "field 'mRgTxStatus'", RadioGroup.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_brush_date, "field 'mTvDate'", TextView.class);
    target.mTvDateExpect = Utils.findRequiredViewAsType(source, R.id.tv_brush_date_expect, "field 'mTvDateExpect'", TextView.class);
    // The photo container is a field and also a click target, in the same way as the amount text.
    target.mClPhoto = Utils.findRequiredViewAsType(source, R.id.cl_brush_photos, "field 'mClPhoto'", ConstraintLayout.class);
    target.mTvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_brush_photos_count, "field 'mTvPhotosCount'", TextView.class);
    target.mEtPs = Utils.findRequiredViewAsType(source, R.id.et_brush_ps, "field 'mEtPs'", EditText.class);
    target.mLlPs = Utils.findRequiredViewAsType(source, R.id.ll_brush_ps, "field 'mLlPs'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // Both bottom buttons are fields as well as click targets, so the activity can change their
    // text or visibility while OnClick still receives their taps.
    target.mTvBottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_brush_bottom_left, "field 'mTvBottomLeft'", TextView.class);
    target.mTvBottomRight = Utils.findRequiredViewAsType(source, R.id.tv_brush_bottom_right, "field 'mTvBottomRight'", TextView.class);
    // Listeners are attached only after every field is assigned. Because this constructor runs on
    // the UI thread, no click can reach OnClick before all fields are set.
    view = Utils.findRequiredView(source, R.id.tv_tx_amount, "method 'OnClick'");
    view_tv_tx_amount = view;
    // The debouncing listener swallows a second tap that arrives before the first one has
    // finished, so OnClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_brush_photos, "method 'OnClick'");
    view_cl_brush_photos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The platform row, the asset row, the platform account row and both date rows are click
    // targets with no field, so they exist in this binding only through the view_ fields.
    view = Utils.findRequiredView(source, R.id.ll_brush_platform, "method 'OnClick'");
    view_ll_brush_platform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_asset, "method 'OnClick'");
    view_ll_tx_asset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_platform_account, "method 'OnClick'");
    view_ll_tx_platform_account = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brush_date, "method 'OnClick'");
    view_ll_brush_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brush_date_expect, "method 'OnClick'");
    view_ll_brush_date_expect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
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
    KeepAccountTxActivity target = this.target;
    // A second unbind throws instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any use of a view field by the activity throws NullPointerException. Code
    // that can run after unbind has to check for null.
    target.mTitleBar = null;
    target.mIvIcon = null;
    target.mTvIcon = null;
    target.mTvName = null;
    target.mRv = null;
    target.mTvAmount = null;
    target.mTvAsset = null;
    target.mTvPlatformAccount = null;
    target.mRbTypeAll = null;
    target.mRbTypePrincipal = null;
    target.mRbTypeCommission = null;
    target.mRgTxType = null;
    target.mRbStatusNo = null;
    target.mRbStatusYes = null;
    target.mRgTxStatus = null;
    target.mTvDate = null;
    target.mTvDateExpect = null;
    target.mClPhoto = null;
    target.mTvPhotosCount = null;
    target.mEtPs = null;
    target.mLlPs = null;
    target.mLlBottom = null;
    target.mTvBottomLeft = null;
    target.mTvBottomRight = null;

    // Each listener captured the final target parameter, so detaching it stops the view from
    // keeping the activity alive. The order of detaching does not matter.
    view_cl_brush_photos.setOnClickListener(null);
    view_cl_brush_photos = null;

    view_ll_brush_date.setOnClickListener(null);
    view_ll_brush_date = null;

    view_ll_brush_date_expect.setOnClickListener(null);
    view_ll_brush_date_expect = null;

    view_ll_brush_platform.setOnClickListener(null);
    view_ll_brush_platform = null;

    view_ll_tx_asset.setOnClickListener(null);
    view_ll_tx_asset = null;

    view_ll_tx_platform_account.setOnClickListener(null);
    view_ll_tx_platform_account = null;

    view_tv_brush_bottom_left.setOnClickListener(null);
    view_tv_brush_bottom_left = null;

    view_tv_brush_bottom_right.setOnClickListener(null);
    view_tv_brush_bottom_right = null;

    view_tv_tx_amount.setOnClickListener(null);
    view_tv_tx_amount = null;
  }
}
