/*
 * Finds the views of KeepAccountBrushActivity under a source view and stores them in the
 * activity's fields. Any missing id or wrong view type makes construction throw. Eight views get a
 * debouncing click listener that forwards to the activity's single OnClick, which must tell them
 * apart by view id. Each of these clickable views is also kept in a private field here so unbind()
 * can detach its listener. unbind() nulls every bound activity field and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KeepAccountBrushActivity_ViewBinding implements Unbinder {
  private KeepAccountBrushActivity target;

  /**
   * This and the following seven fields hold the clickable views only so unbind() can clear their
   * listeners. The date and hint-close views have no matching activity field.
   */
  private View platformView;

  private View platformEmptyView;

  private View photosView;

  private View bottomLeftView;

  private View bottomRightView;

  private View collapseView;

  private View dateView;

  private View hintCloseView;

  @UiThread
  public KeepAccountBrushActivity_ViewBinding(KeepAccountBrushActivity target) {
    // The decor view spans the whole window, so these lookups succeed only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountBrushActivity_ViewBinding(final KeepAccountBrushActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_keep_account_brush_platform_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_keep_account_brush_platform_icon, "field 'mTvIcon'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_keep_account_brush_platform_name, "field 'mTvName'", TextView.class);
    // The description string names both the field and the click method, and appears in the
    // exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_brush_platform, "field 'mLlPlatform' and method 'OnClick'");
    // castView checks the view already found against LinearLayout, so the same instance serves as
    // both the field and the click source.
    target.mLlPlatform = Utils.castView(view, R.id.ll_brush_platform, "field 'mLlPlatform'", LinearLayout.class);
    platformView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brush_platform_empty, "field 'mLlPlatformEmpty' and method 'OnClick'");
    target.mLlPlatformEmpty = Utils.castView(view, R.id.ll_brush_platform_empty, "field 'mLlPlatformEmpty'", LinearLayout.class);
    platformEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The custom and remark rows are bound as plain fields and get no click handling here.
    target.mLlCustom = Utils.findRequiredViewAsType(source, R.id.ll_brush_custom, "field 'mLlCustom'", LinearLayout.class);
    target.mLlPs = Utils.findRequiredViewAsType(source, R.id.ll_brush_ps, "field 'mLlPs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_brush_photos, "field 'mClPhoto' and method 'OnClick'");
    target.mClPhoto = Utils.castView(view, R.id.cl_brush_photos, "field 'mClPhoto'", ConstraintLayout.class);
    photosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The date text and photo-count text are display-only fields. Their click target is the
    // surrounding row or photo area bound separately.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_brush_date, "field 'mTvDate'", TextView.class);
    target.mTvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_brush_photos_count, "field 'mTvPhotosCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_left, "field 'mTvBottomLeft' and method 'OnClick'");
    target.mTvBottomLeft = Utils.castView(view, R.id.tv_brush_bottom_left, "field 'mTvBottomLeft'", TextView.class);
    bottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_right, "field 'mTvBottomRight' and method 'OnClick'");
    target.mTvBottomRight = Utils.castView(view, R.id.tv_brush_bottom_right, "field 'mTvBottomRight'", TextView.class);
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtPs = Utils.findRequiredViewAsType(source, R.id.et_brush_ps, "field 'mEtPs'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform, "field 'mRv'", RecyclerView.class);
    // The collapse row is clickable, while the arrow image bound next to it is a separate,
    // non-clickable field.
    view = Utils.findRequiredView(source, R.id.ll_platform_collapse, "field 'mLlCollapse' and method 'OnClick'");
    target.mLlCollapse = Utils.castView(view, R.id.ll_platform_collapse, "field 'mLlCollapse'", LinearLayout.class);
    collapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvCollapseArrow = Utils.findRequiredViewAsType(source, R.id.iv_platform_collapse, "field 'mIvCollapseArrow'", ImageView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    // The date row and hint-close icon matter only for clicks, so they are found without a cast
    // and never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.ll_brush_date, "method 'OnClick'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hint_close, "method 'OnClick'");
    hintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KeepAccountBrushActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind() throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's references to its views are null, so any activity
    // code that runs after unbinding must check them before use.
    target.mTitleBar = null;
    target.mIvIcon = null;
    target.mTvIcon = null;
    target.mTvName = null;
    target.mLlPlatform = null;
    target.mLlPlatformEmpty = null;
    target.mLlCustom = null;
    target.mLlPs = null;
    target.mClPhoto = null;
    target.mTvDate = null;
    target.mTvPhotosCount = null;
    target.mTvBottomLeft = null;
    target.mTvBottomRight = null;
    target.mEtPs = null;
    target.mRv = null;
    target.mLlCollapse = null;
    target.mIvCollapseArrow = null;
    target.mLlBottom = null;
    target.mLlHint = null;

    // Each listener is detached before its view reference is dropped. This way a later tap cannot
    // reach OnClick on the released activity.
    platformView.setOnClickListener(null);
    platformView = null;
    platformEmptyView.setOnClickListener(null);
    platformEmptyView = null;
    photosView.setOnClickListener(null);
    photosView = null;
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
    collapseView.setOnClickListener(null);
    collapseView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    hintCloseView.setOnClickListener(null);
    hintCloseView = null;
  }
}
