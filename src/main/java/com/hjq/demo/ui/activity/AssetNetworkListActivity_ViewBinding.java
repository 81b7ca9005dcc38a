/*
 * Connects AssetNetworkListActivity's mRv field to the RecyclerView with id rv_network_list and
 * clears it again in unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class AssetNetworkListActivity_ViewBinding implements Unbinder {
  private AssetNetworkListActivity target;

  @UiThread
  public AssetNetworkListActivity_ViewBinding(AssetNetworkListActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetNetworkListActivity_ViewBinding(AssetNetworkListActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_network_list, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssetNetworkListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
