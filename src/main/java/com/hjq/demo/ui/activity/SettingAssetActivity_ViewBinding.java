/*
 * Binds the asset list activity's RecyclerView into its mRv field through ButterKnife and clears
 * that field on unbind; a second unbind throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingAssetActivity_ViewBinding implements Unbinder {
  private SettingAssetActivity target;

  @UiThread
  public SettingAssetActivity_ViewBinding(SettingAssetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAssetActivity_ViewBinding(SettingAssetActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_asset, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingAssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
