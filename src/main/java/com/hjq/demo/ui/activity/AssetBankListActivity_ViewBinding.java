/*
 * Assigns AssetBankListActivity's RecyclerView field from its layout and clears it in unbind. A
 * missing or mistyped view throws during binding, and a second unbind throws
 * IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class AssetBankListActivity_ViewBinding implements Unbinder {
  private AssetBankListActivity target;

  @UiThread
  public AssetBankListActivity_ViewBinding(AssetBankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetBankListActivity_ViewBinding(AssetBankListActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssetBankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
