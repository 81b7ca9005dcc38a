/*
 * Assigns `VipRecordActivity`'s single RecyclerView field from a source view, and nulls it on
 * `unbind`. The one-argument constructor searches the activity's decor view.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * desc   : VIP充值记录
 */
public final class VipRecordActivity_ViewBinding implements Unbinder {
  private VipRecordActivity target;

  @UiThread
  public VipRecordActivity_ViewBinding(VipRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRecordActivity_ViewBinding(VipRecordActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_vip_record, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipRecordActivity target = this.target;
    // Calling `unbind` twice throws, because `target` was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
