/*
 * Connects CommonBrushBindOperationActivity's annotated fields and its OnClick method to views in
 * the activity's layout. The constructor looks up each required view, casts it to its field's
 * type, and attaches click listeners to the countdown, the confirm button and the cashbook row;
 * each listener forwards to target.OnClick. It keeps those three views so that unbind can detach
 * their listeners. unbind clears the target's fields and the listeners, and it may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.widget.view.CountdownView;

public final class CommonBrushBindOperationActivity_ViewBinding implements Unbinder {
  private CommonBrushBindOperationActivity target;

  /**
   * These three view references exist only so that unbind can remove their click listeners.
   */
  private View countdownView;

  private View cashbookView;

  private View confirmView;

  @UiThread
  public CommonBrushBindOperationActivity_ViewBinding(
      CommonBrushBindOperationActivity target) {
    // For an activity, the window's decor view is the root that all views are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonBrushBindOperationActivity_ViewBinding(
                  final CommonBrushBindOperationActivity target, View source) {
    this.target = target;

    View view;
    // When an id is missing or has the wrong type, the lookup fails and names the quoted field in
    // its message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_common_brush_bind_operation, "field 'mRv'", RecyclerView.class);
    target.mTvCashbookName = Utils.findRequiredViewAsType(source, R.id.tv_common_brush_bind_operation_cashbook, "field 'mTvCashbookName'", TextView.class);
    target.mTvPs = Utils.findRequiredViewAsType(source, R.id.tv_common_brush_bind_operation_ps, "field 'mTvPs'", TextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_common_brush_bind_operation_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_common_brush_bind_operation_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_brush_bind_countdown, "field 'mCvCountdown' and method 'OnClick'");
    target.mCvCountdown = Utils.castView(view, R.id.cv_brush_bind_countdown, "field 'mCvCountdown'", CountdownView.class);
    countdownView = view;
    // The debouncing listener drops rapid repeat clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'OnClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // This row has no bound field, only the click handler.
    view = Utils.findRequiredView(source, R.id.ll_common_brush_bind_operation_cashbook, "method 'OnClick'");
    cashbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonBrushBindOperationActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRv = null;
    target.mTvCashbookName = null;
    target.mTvPs = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mCvCountdown = null;
    target.mTvConfirm = null;

    // Removing the listeners stops the views from calling back into the released activity.
    countdownView.setOnClickListener(null);
    countdownView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cashbookView.setOnClickListener(null);
    cashbookView = null;
  }
}
