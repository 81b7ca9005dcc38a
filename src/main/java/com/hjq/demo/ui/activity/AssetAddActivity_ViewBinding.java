/*
 * Assigns AssetAddActivity's RecyclerView field by looking it up by id, and clears it again on
 * unbind. unbind may run only once and throws on a second call.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class AssetAddActivity_ViewBinding implements Unbinder {
  private AssetAddActivity target;

  @UiThread
  public AssetAddActivity_ViewBinding(AssetAddActivity target) {
    // Uses the activity window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetAddActivity_ViewBinding(AssetAddActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_account_add, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssetAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
