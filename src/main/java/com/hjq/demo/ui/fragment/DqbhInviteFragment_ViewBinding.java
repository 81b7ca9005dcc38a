/*
 * Fills DqbhInviteFragment's refresh-layout and list fields from the source view by id, checking
 * each view's type, and unbind clears both fields again. A second unbind throws
 * IllegalStateException, and because the fields are null after unbind, the fragment must not use
 * them from then on.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DqbhInviteFragment_ViewBinding implements Unbinder {
  private DqbhInviteFragment target;

  @UiThread
  public DqbhInviteFragment_ViewBinding(DqbhInviteFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DqbhInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRv = null;
  }
}
