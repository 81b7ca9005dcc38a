/*
 * Connects KeepAccountTxEditActivity's annotated fields and handlers to its inflated layout. The
 * constructor looks up each view by id in the source view (by default the window's decor view),
 * casts it, stores it in the activity field, and attaches listeners that forward long presses to
 * OnLongClick and clicks to OnClick. Views that carry listeners are also kept in fields of this
 * class so unbind can detach them. unbind clears every activity field and listener, and a second
 * call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KeepAccountTxEditActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have already been cleared.
   */
  private KeepAccountTxEditActivity target;

  /**
   * Each listener-bearing view is stored so unbind can remove its listener even after the activity
   * fields are nulled.
   */
  private View viewTvAsset;

  private View viewTvPlatformAccount;

  private View viewTvRemark;

  private View viewTvBrushBottomLeft;

  private View viewTvBrushBottomRight;

  private View viewTvStatusToggle;

  @UiThread
  public KeepAccountTxEditActivity_ViewBinding(KeepAccountTxEditActivity target) {
    // Binds against the window's decor view, so the layout must already be set as the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountTxEditActivity_ViewBinding(final KeepAccountTxEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLlPlatform = Utils.findRequiredViewAsType(source, R.id.ll_platform, "field 'mLlPlatform'", LinearLayout.class);
    target.mTvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'mTvPlatform'", TextView.class);
    target.mIvPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'mIvPlatform'", CircleImageView.class);
    target.mTvPlatformIcon = Utils.findRequiredViewAsType(source, R.id.tv_platform_icon, "field 'mTvPlatformIcon'", TextView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mLlDateExpect = Utils.findRequiredViewAsType(source, R.id.ll_date_expect, "field 'mLlDateExpect'", LinearLayout.class);
    target.mTvDateExpect = Utils.findRequiredViewAsType(source, R.id.tv_date_expect, "field 'mTvDateExpect'", TextView.class);
    target.mLlAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'mLlAmount'", LinearLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mLlAsset = Utils.findRequiredViewAsType(source, R.id.ll_asset, "field 'mLlAsset'", LinearLayout.class);
    // tv_asset is both a field and a long-press source, so it is found once with findRequiredView
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_asset, "field 'mTvAsset' and method 'OnLongClick'");
    target.mTvAsset = Utils.castView(view, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
    viewTvAsset = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // castParam casts the pressed View to TextView to match the OnLongClick parameter.
        target.OnLongClick(Utils.castParam(p0, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
      }
    });
    target.mLlPlatformAccount = Utils.findRequiredViewAsType(source, R.id.ll_platform_account, "field 'mLlPlatformAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_platform_account, "field 'mTvPlatformAccount' and method 'OnLongClick'");
    target.mTvPlatformAccount = Utils.castView(view, R.id.tv_platform_account, "field 'mTvPlatformAccount'", TextView.class);
    viewTvPlatformAccount = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.OnLongClick(Utils.castParam(p0, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        return true;
      }
    });
    target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark' and method 'OnLongClick'");
    target.mTvRemark = Utils.castView(view, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    viewTvRemark = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.OnLongClick(Utils.castParam(p0, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        return true;
      }
    });
    target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
    target.mFlPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'mFlPhoto'", FlexboxLayout.class);
    // The status toggle and both bottom buttons have no field, only a click binding, and each goes
    // through DebouncingOnClickListener before reaching the shared OnClick switch.
    view = Utils.findRequiredView(source, R.id.tv_status_toggle, "method 'OnClick'");
    viewTvStatusToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_left, "method 'OnClick'");
    viewTvBrushBottomLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_right, "method 'OnClick'");
    viewTvBrushBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KeepAccountTxEditActivity target = this.target;
    // Clearing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so a later call hits the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mLlPlatform = null;
    target.mTvPlatform = null;
    target.mIvPlatform = null;
    target.mTvPlatformIcon = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mLlDateExpect = null;
    target.mTvDateExpect = null;
    target.mLlAmount = null;
    target.mTvAmount = null;
    target.mLlType = null;
    target.mTvType = null;
    target.mLlAsset = null;
    target.mTvAsset = null;
    target.mLlPlatformAccount = null;
    target.mTvPlatformAccount = null;
    target.mLlStatus = null;
    target.mIvStatus = null;
    target.mLlRemark = null;
    target.mIvPhoto = null;
    target.mTvRemark = null;
    target.mLlPhoto = null;
    target.mFlPhoto = null;

    // The anonymous listeners capture the activity, so they are detached before the view
    // references are dropped.
    viewTvAsset.setOnLongClickListener(null);
    viewTvAsset = null;
    viewTvPlatformAccount.setOnLongClickListener(null);
    viewTvPlatformAccount = null;
    viewTvRemark.setOnLongClickListener(null);
    viewTvRemark = null;
    viewTvStatusToggle.setOnClickListener(null);
    viewTvStatusToggle = null;
    viewTvBrushBottomLeft.setOnClickListener(null);
    viewTvBrushBottomLeft = null;
    viewTvBrushBottomRight.setOnClickListener(null);
    viewTvBrushBottomRight = null;
  }
}
