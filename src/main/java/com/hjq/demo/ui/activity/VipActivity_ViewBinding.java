/*
 * Connects VipActivity's view fields and click handler to the views of its layout. The constructor
 * looks up each required view by id under the given root, casts it and writes it into the target's
 * fields. It also installs a debouncing click listener on five views that forwards to
 * target.OnClick. Those five views are kept in fields here so unbind can detach their listeners.
 * unbind clears the target's fields and these references, and can succeed only once per binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.MemberCountView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks a binding that has already been released.
   */
  private VipActivity target;

  /**
   * These five clickable views are held only so unbind can remove their listeners. Three of them
   * (title right, task go and invite go) have no matching field in the activity.
   */
  private View viewCardButton;

  private View viewTitleRight;

  private View viewTaskGo;

  private View viewInviteGo;

  private View viewJoinGo;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under the root or the view is not of the
    // stated class; the quoted description names the field in that error.
    target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_vip_title_right_point, "field 'mIvPoint'", ImageView.class);
    target.mMemberCountView = Utils.findRequiredViewAsType(source, R.id.mcv_vip_count, "field 'mMemberCountView'", MemberCountView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_vip_count, "field 'mTvCount'", TextView.class);
    target.mTvCorner = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_corner, "field 'mTvCorner'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_card_icon, "field 'mIvIcon'", CircleImageView.class);
    target.mTvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_title, "field 'mTvCardTitle'", TextView.class);
    target.mTvCardContent = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_content, "field 'mTvCardContent'", TextView.class);
    // Views that are both a field and a click target are first found untyped, so the same View can
    // be stored for unbind and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_vip_card_button, "field 'mTvCardButton' and method 'OnClick'");
    target.mTvCardButton = Utils.castView(view, R.id.tv_vip_card_button, "field 'mTvCardButton'", TextView.class);
    viewCardButton = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLlVipTask = Utils.findRequiredViewAsType(source, R.id.ll_vip_task, "field 'mLlVipTask'", LinearLayout.class);
    target.mTvVipTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_task_title, "field 'mTvVipTaskTitle'", TextView.class);
    target.mTvVipTaskDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_task_date, "field 'mTvVipTaskDate'", TextView.class);
    target.mTvVipTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_task_desc, "field 'mTvVipTaskDesc'", TextView.class);
    target.mLlVipInvite = Utils.findRequiredViewAsType(source, R.id.ll_vip_invite, "field 'mLlVipInvite'", LinearLayout.class);
    target.mTvVipInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_invite_title, "field 'mTvVipInviteTitle'", TextView.class);
    target.mTvVipInviteDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_invite_date, "field 'mTvVipInviteDate'", TextView.class);
    target.mTvVipInviteDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_invite_desc, "field 'mTvVipInviteDesc'", TextView.class);
    target.mLlVipJoin = Utils.findRequiredViewAsType(source, R.id.ll_vip_join, "field 'mLlVipJoin'", LinearLayout.class);
    target.mTvVipJoinTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_title, "field 'mTvVipJoinTitle'", TextView.class);
    target.mTvVipJoinStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_status, "field 'mTvVipJoinStatus'", TextView.class);
    target.mTvVipJoinDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_date, "field 'mTvVipJoinDate'", TextView.class);
    target.mTvVipJoinDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_join_desc, "field 'mTvVipJoinDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_join_go, "field 'mTvVipJoinGo' and method 'OnClick'");
    target.mTvVipJoinGo = Utils.castView(view, R.id.tv_vip_join_go, "field 'mTvVipJoinGo'", TextView.class);
    viewJoinGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The title right, task and invite buttons only receive the click listener; the activity keeps
    // no field for them.
    view = Utils.findRequiredView(source, R.id.ll_vip_title_right, "method 'OnClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_task_go, "method 'OnClick'");
    viewTaskGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_invite_go, "method 'OnClick'");
    viewInviteGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second call hits the null check and throws instead of
    // clearing twice.
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so nothing that reads them may run once the
    // binding is released.
    target.mIvPoint = null;
    target.mMemberCountView = null;
    target.mTvCount = null;
    target.mTvCorner = null;
    target.mIvIcon = null;
    target.mTvCardTitle = null;
    target.mTvCardContent = null;
    target.mTvCardButton = null;
    target.mLlVipTask = null;
    target.mTvVipTaskTitle = null;
    target.mTvVipTaskDate = null;
    target.mTvVipTaskDesc = null;
    target.mLlVipInvite = null;
    target.mTvVipInviteTitle = null;
    target.mTvVipInviteDate = null;
    target.mTvVipInviteDesc = null;
    target.mLlVipJoin = null;
    target.mTvVipJoinTitle = null;
    target.mTvVipJoinStatus = null;
    target.mTvVipJoinDate = null;
    target.mTvVipJoinDesc = null;
    target.mTvVipJoinGo = null;

    // Removing each listener breaks the link from the view back to the activity's OnClick, and
    // dropping the reference lets the view be released along with this binding.
    viewCardButton.setOnClickListener(null);
    viewCardButton = null;
    viewJoinGo.setOnClickListener(null);
    viewJoinGo = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTaskGo.setOnClickListener(null);
    viewTaskGo = null;
    viewInviteGo.setOnClickListener(null);
    viewInviteGo = null;
  }
}
