/*
 * Wires KeepAccountEditActivity's view fields and two bottom buttons to its layout, and takes that
 * wiring apart again in unbind. The constructor finds eleven required views by id under a root
 * view and stores each one in a field of the activity. It then sends clicks on both bottom text
 * views to the activity's single OnClick, which has to tell them apart by the view it receives.
 * unbind has to follow construction and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.bar.TitleBar;
import com.hjq.demo.widget.MemberCountView;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * Binds the views and clicks that KeepAccountEditActivity declares with ButterKnife annotations.
 */
public final class KeepAccountEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private KeepAccountEditActivity target;

  /**
   * The activity has no field for these click-only views, so they are kept here to let unbind
   * reach them and detach their listeners.
   */
  private View view_tv_bottom_left;
  private View view_tv_bottom_right;

  @UiThread
  public KeepAccountEditActivity_ViewBinding(KeepAccountEditActivity target) {
    // Searching from the window's decor view lets an id anywhere in the window be found, the title
    // bar included. The content view must already be set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountEditActivity_ViewBinding(final KeepAccountEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.mFlPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'mFlPhoto'", FlexboxLayout.class);
    target.mIvCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mIvCategory'", CircleImageView.class);
    target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mMemberCountView = Utils.findRequiredViewAsType(source, R.id.mv_member, "field 'mMemberCountView'", MemberCountView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "method 'OnClick'");
    view_tv_bottom_left = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "method 'OnClick'");
    view_tv_bottom_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KeepAccountEditActivity target = this.target;
    // Nulling target before anything else makes a repeated call fail here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlPhoto = null;
    target.mIvCategory = null;
    target.mLlPhoto = null;
    target.mLlRemark = null;
    target.mMemberCountView = null;
    target.mTitleBar = null;
    target.mTvAmount = null;
    target.mTvAsset = null;
    target.mTvCategory = null;
    target.mTvDate = null;
    target.mTvRemark = null;

    // Removing the listener drops the anonymous listener's hold on the activity, so the view no
    // longer keeps the activity reachable.
    view_tv_bottom_left.setOnClickListener(null);
    view_tv_bottom_left = null;

    view_tv_bottom_right.setOnClickListener(null);
    view_tv_bottom_right = null;
  }
}
