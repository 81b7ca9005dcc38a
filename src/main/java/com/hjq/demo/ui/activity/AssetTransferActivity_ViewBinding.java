/*
 * Binds AssetTransferActivity's five view fields and wires six clickable views to its single
 * OnClick method, then undoes both in unbind. Three views are both fields and click targets, two
 * are fields only and three are click targets only. Each view that gets a listener is also kept in
 * a private field so unbind can detach the listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class AssetTransferActivity_ViewBinding implements Unbinder {
  private AssetTransferActivity target;

  /**
   * These six references are kept only so unbind can remove the listeners set in the constructor.
   */
  private View amountView;

  private View sourceView;

  private View destinationView;

  private View changeView;

  private View dateView;

  private View saveView;

  @UiThread
  public AssetTransferActivity_ViewBinding(AssetTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetTransferActivity_ViewBinding(final AssetTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with this description naming
    // the field and method. castView then checks the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_asset_transfer_amount, "field 'mTvAmount' and method 'OnClick'");
    target.mTvAmount = Utils.castView(view, R.id.tv_asset_transfer_amount, "field 'mTvAmount'", TextView.class);
    amountView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, then
    // forwards to OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_transfer_source, "field 'mTvSource' and method 'OnClick'");
    target.mTvSource = Utils.castView(view, R.id.tv_asset_transfer_source, "field 'mTvSource'", TextView.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_transfer_destination, "field 'mTvDestination' and method 'OnClick'");
    target.mTvDestination = Utils.castView(view, R.id.tv_asset_transfer_destination, "field 'mTvDestination'", TextView.class);
    destinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The date label and remark field are read and written by the activity but not clicked, so
    // they get no listener.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_asset_transfer_date, "field 'mTvDate'", TextView.class);
    target.mEtPs = Utils.findRequiredViewAsType(source, R.id.et_asset_transfer_ps, "field 'mEtPs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_asset_transfer_change, "method 'OnClick'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_asset_transfer_date, "method 'OnClick'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_transfer_save, "method 'OnClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssetTransferActivity target = this.target;
    // A second unbind throws. Otherwise the activity fields are nulled first, then each listener
    // is removed before its view reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mTvSource = null;
    target.mTvDestination = null;
    target.mTvDate = null;
    target.mEtPs = null;

    amountView.setOnClickListener(null);
    amountView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;
    destinationView.setOnClickListener(null);
    destinationView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
