/*
 * Connects MemberListActivity's member list field and confirm button, and disconnects them in
 * unbind. The confirm text view has no field. It is kept here so unbind can remove its listener,
 * which would otherwise keep the activity reachable through the view. A second unbind throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity activity;

  private View viewTvMemberListConfirm;

  @UiThread
  public MemberListActivity_ViewBinding(MemberListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * The confirm click goes through a debouncing listener, so a rapid double tap sets the result
   * and finishes only once.
   */
  @UiThread
  public MemberListActivity_ViewBinding(final MemberListActivity activity, View source) {
    this.activity = activity;
    View view;
    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_member_list_confirm, "method 'OnClick'");
    viewTvMemberListConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberListActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.mRv = null;
    viewTvMemberListConfirm.setOnClickListener(null);
    viewTvMemberListConfirm = null;
  }
}
