/*
 * Connects KeepAccountBorrowEditActivity to its layout. The constructor looks up five text views
 * under source, stores them in the activity's fields, and routes clicks on the delete view to
 * activity.OnClick. unbind undoes this once by nulling those fields and removing the listener; a
 * second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class KeepAccountBorrowEditActivity_ViewBinding implements Unbinder {
  private KeepAccountBorrowEditActivity activity;

  private View viewTvBorrowEditDelete;

  @UiThread
  public KeepAccountBorrowEditActivity_ViewBinding(KeepAccountBorrowEditActivity activity) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountBorrowEditActivity_ViewBinding(final KeepAccountBorrowEditActivity activity, View source) {
    this.activity = activity;
    View view;
    // With ButterKnife's Utils, a missing id or a view of another class throws here, and the
    // quoted field name appears in the message.
    activity.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_borrow_edit_category, "field 'mTvCategory'", TextView.class);
    activity.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_borrow_edit_amount, "field 'mTvAmount'", TextView.class);
    activity.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_borrow_edit_asset, "field 'mTvAsset'", TextView.class);
    activity.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_borrow_edit_date, "field 'mTvDate'", TextView.class);
    activity.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_borrow_edit_remark, "field 'mTvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_borrow_edit_delete, "method 'OnClick'");
    // Kept only so unbind can detach the listener later.
    viewTvBorrowEditDelete = view;
    // The debouncing listener filters rapid repeated taps, so one tap triggers at most one delete
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KeepAccountBorrowEditActivity target = this.activity;
    // A null activity marks bindings that were already cleared, so unbinding twice fails loudly
    // instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.mTvCategory = null;
    target.mTvAmount = null;
    target.mTvAsset = null;
    target.mTvDate = null;
    target.mTvRemark = null;
    // Clearing the listener drops the anonymous listener's reference to the activity, which it
    // captured in the constructor.
    viewTvBorrowEditDelete.setOnClickListener(null);
    viewTvBorrowEditDelete = null;
  }
}
