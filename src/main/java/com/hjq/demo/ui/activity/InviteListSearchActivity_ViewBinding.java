/*
 * Stores the input, refresh layout and list views of InviteListSearchActivity in its fields.
 * Clicks on the cancel view are routed to the activity's OnClick through a debouncing listener.
 * unbind() clears the fields and detaches that listener. After that, the activity's null checks on
 * mEtInput and mSmartRefreshLayout make late callbacks skip their view work.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class InviteListSearchActivity_ViewBinding implements Unbinder {
  private InviteListSearchActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on the cancel view.
   */
  private View cancelView;

  @UiThread
  public InviteListSearchActivity_ViewBinding(InviteListSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteListSearchActivity_ViewBinding(final InviteListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_invite_list_search, "field 'mEtInput'", EditText.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_invite_list_search, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_invite_list_search, "field 'mRv'", RecyclerView.class);
    // The cancel view is found without a type cast because it is used only as a click source, not
    // stored in the activity.
    view = Utils.findRequiredView(source, R.id.tv_invite_list_search_cancel, "method 'OnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteListSearchActivity target = this.target;
    // A second unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mSmartRefreshLayout = null;
    target.mRv = null;

    // Removing the listener stops later taps from calling OnClick on an activity whose fields are
    // already null.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
