/*
 * Binds BatchActivity's mRv field to the RecyclerView with id rv_batch and nulls it in unbind,
 * which throws if called twice.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class BatchActivity_ViewBinding implements Unbinder {
  private BatchActivity target;

  @UiThread
  public BatchActivity_ViewBinding(BatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchActivity_ViewBinding(BatchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_batch, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
