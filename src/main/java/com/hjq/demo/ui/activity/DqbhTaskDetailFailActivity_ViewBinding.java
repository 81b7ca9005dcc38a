/*
 * Connects the fail-detail activity's view fields to the views in its layout, and sends taps on
 * the commit view to the activity's OnClick. The one-argument constructor passes the window's
 * decor view as the search root to the two-argument one, which does the lookups. unbind then
 * clears every field and detaches the listener, and it may run only once per binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.RoundCornerImageView;

public final class DqbhTaskDetailFailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value afterwards is how a second unbind is detected.
   */
  private DqbhTaskDetailFailActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity has no field for this
   * view.
   */
  private View commitView;

  @UiThread
  public DqbhTaskDetailFailActivity_ViewBinding(DqbhTaskDetailFailActivity target) {
    // The activity's content view must already be set, since every lookup is required and fails
    // when its id is missing from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DqbhTaskDetailFailActivity_ViewBinding(final DqbhTaskDetailFailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_dqbh_task_detail_fail_icon, "field 'mIvIcon'", RoundCornerImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_fail_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_fail_date, "field 'mTvDate'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_fail_rate, "field 'mTvRate'", TextView.class);
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_fail_amount, "field 'mTvCommission'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_fail_reason, "field 'mTvReason'", TextView.class);
    target.mTvHtml = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_fail_html, "field 'mTvHtml'", TextView.class);
    target.mLlGalleryTitle = Utils.findRequiredViewAsType(source, R.id.ll_dqbh_task_detail_fail_gallery, "field 'mLlGalleryTitle'", LinearLayout.class);
    target.mTvGalleryTitle = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_fail_gallery, "field 'mTvGalleryTitle'", TextView.class);
    target.mRvGallery = Utils.findRequiredViewAsType(source, R.id.rv_dqbh_task_detail_fail_gallery, "field 'mRvGallery'", RecyclerView.class);
    target.mRvEdit = Utils.findRequiredViewAsType(source, R.id.rv_dqbh_task_detail_fail_edit, "field 'mRvEdit'", RecyclerView.class);
    target.mTvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_dqbh_task_detail_fail_upload_title, "field 'mTvUploadTitle'", TextView.class);
    target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_dqbh_task_detail_fail_upload, "field 'mRvUpload'", RecyclerView.class);
    // The commit view is only a click target, so it is looked up without a cast and stored in
    // commitView rather than on the activity.
    view = Utils.findRequiredView(source, R.id.tv_dqbh_task_detail_fail_commit, "method 'OnClick'");
    commitView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after one it has already
    // handled, so a quick double tap on commit reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DqbhTaskDetailFailActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is set to null just
    // below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvRate = null;
    target.mTvCommission = null;
    target.mTvReason = null;
    target.mTvHtml = null;
    target.mLlGalleryTitle = null;
    target.mTvGalleryTitle = null;
    target.mRvGallery = null;
    target.mRvEdit = null;
    target.mTvUploadTitle = null;
    target.mRvUpload = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
