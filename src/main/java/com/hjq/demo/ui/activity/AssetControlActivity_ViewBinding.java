/*
 * Connects AssetControlActivity's annotated fields to views in its layout, and routes clicks on
 * the sort, add and net-asset info views to its OnClick method. The constructor looks up every
 * view up front and fails if one is missing or has the wrong type. It keeps the three clickable
 * views so unbind can detach their listeners and clear every bound field.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class AssetControlActivity_ViewBinding implements Unbinder {
  private AssetControlActivity target;

  private View sortView;

  private View addView;

  private View netAssetPsView;

  @UiThread
  public AssetControlActivity_ViewBinding(AssetControlActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetControlActivity_ViewBinding(final AssetControlActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_asset_control_sort, "field 'mTvSort' and method 'OnClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_asset_control_sort, "field 'mTvSort'", TextView.class);
    sortView = view;
    // Clicks go through DebouncingOnClickListener, so a quick double tap is not delivered twice
    // and cannot toggle sort mode back and forth.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_asset, "field 'mTvAsset'", TextView.class);
    target.mTvNetAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_net_asset, "field 'mTvNetAsset'", TextView.class);
    target.mTvDebt = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_debt, "field 'mTvDebt'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_asset_control, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_asset_control_add, "method 'OnClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_asset_control_net_asset_ps, "method 'OnClick'");
    netAssetPsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssetControlActivity target = this.target;
    // Clearing target first means a second unbind fails with this exception instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvSort = null;
    target.mTvAsset = null;
    target.mTvNetAsset = null;
    target.mTvDebt = null;
    target.mRv = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    sortView.setOnClickListener(null);
    sortView = null;
    addView.setOnClickListener(null);
    addView = null;
    netAssetPsView.setOnClickListener(null);
    netAssetPsView = null;
  }
}
