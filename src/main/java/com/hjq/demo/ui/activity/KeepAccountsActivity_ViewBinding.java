/*
 * Connects KeepAccountsActivity's entry form to its view fields and click handler, then
 * disconnects it in unbind. Views that serve as both a field and a click target are found once,
 * cast for the field, and handed the listener, which avoids a second lookup. Nine views forward
 * clicks to the activity's single OnClick, so that method must decide what to do from the clicked
 * view's id. unbind clears the fifteen fields and the nine listeners, and it may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.widget.MemberCountView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KeepAccountsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private KeepAccountsActivity activity;

  /**
   * Every view that received a click listener, whether or not it also backs a field, so unbind can
   * detach each listener from the view itself.
   */
  private View viewIvFragmentKeepAccountsIcon;
  private View viewTvFragmentKeepAccountsSave;
  private View viewTvFragmentKeepAccountsSaveContinue;
  private View viewLlFragmentKeepAccountsMember;
  private View viewLlFragmentKeepAccountsAccount;
  private View viewTvFragmentKeepAccountsAmount;
  private View viewLlFragmentKeepAccountsType;
  private View viewClFragmentKeepAccountsPhoto;
  private View viewLlFragmentKeepAccountsDate;

  @UiThread
  public KeepAccountsActivity_ViewBinding(KeepAccountsActivity activity) {
    // Uses the window's decor view as the search root, so the content view must be set first, or
    // the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountsActivity_ViewBinding(final KeepAccountsActivity activity, View source) {
    this.activity = activity;
    View view;
    // A missing id or a wrong view type throws here, naming the field in the message.
    activity.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_fragment_keep_accounts_input, "field 'mEtInput'", EditText.class);
    activity.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_date, "field 'mTvDate'", TextView.class);
    // One lookup serves both the field and the click. The quoted text names both bindings, so a
    // missing id reports which field and which handler depended on it.
    view = Utils.findRequiredView(source, R.id.iv_fragment_keep_accounts_icon, "field 'mIvIcon' and method 'OnClick'");
    // castView throws if the view found is not a CircleImageView, even though the lookup above
    // already succeeded.
    activity.mIvIcon = Utils.castView(view, R.id.iv_fragment_keep_accounts_icon, "field 'mIvIcon'", CircleImageView.class);
    viewIvFragmentKeepAccountsIcon = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    activity.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_icon, "field 'mTvIcon'", TextView.class);
    activity.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_name, "field 'mTvName'", TextView.class);
    activity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    activity.mTvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_photo_count, "field 'mTvPhotoCount'", TextView.class);
    activity.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_fragment_keep_accounts_bottom, "field 'mLlBottom'", LinearLayout.class);
    activity.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_fragment_keep_accounts_account_type, "field 'mTvAccountType'", TextView.class);
    // Both save buttons route to the same OnClick. The activity tells a plain save from
    // save-and-continue only by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_fragment_keep_accounts_save, "field 'mTvSave' and method 'OnClick'");
    activity.mTvSave = Utils.castView(view, R.id.tv_fragment_keep_accounts_save, "field 'mTvSave'", TextView.class);
    viewTvFragmentKeepAccountsSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_keep_accounts_save_continue, "field 'mTvSaveContinue' and method 'OnClick'");
    activity.mTvSaveContinue = Utils.castView(view, R.id.tv_fragment_keep_accounts_save_continue, "field 'mTvSaveContinue'", TextView.class);
    viewTvFragmentKeepAccountsSaveContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_member, "field 'mLlMember' and method 'OnClick'");
    activity.mLlMember = Utils.castView(view, R.id.ll_fragment_keep_accounts_member, "field 'mLlMember'", LinearLayout.class);
    viewLlFragmentKeepAccountsMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_account, "field 'mLlAccount' and method 'OnClick'");
    activity.mLlAccount = Utils.castView(view, R.id.ll_fragment_keep_accounts_account, "field 'mLlAccount'", LinearLayout.class);
    viewLlFragmentKeepAccountsAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    // The member count view is a field only. Taps on the member row are handled through
    // mLlMember's listener above.
    activity.mMemberCountView = Utils.findRequiredViewAsType(source, R.id.mcv_fragment_keep_accounts, "field 'mMemberCountView'", MemberCountView.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_keep_accounts_amount, "field 'mTvAmount' and method 'OnClick'");
    activity.mTvAmount = Utils.castView(view, R.id.tv_fragment_keep_accounts_amount, "field 'mTvAmount'", TextView.class);
    viewTvFragmentKeepAccountsAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    // The type, photo and date rows are click-only. Their only reference in this binding is the
    // field kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_type, "method 'OnClick'");
    viewLlFragmentKeepAccountsType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fragment_keep_accounts_photo, "method 'OnClick'");
    viewClFragmentKeepAccountsPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_keep_accounts_date, "method 'OnClick'");
    viewLlFragmentKeepAccountsDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KeepAccountsActivity target = this.activity;
    // Throws on a second call, so unbind must run exactly once after construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    // Nulling the fields means any later use of them by the activity throws NullPointerException.
    target.mEtInput = null;
    target.mTvDate = null;
    target.mIvIcon = null;
    target.mTvIcon = null;
    target.mTvName = null;
    target.mTitleBar = null;
    target.mTvPhotoCount = null;
    target.mLlBottom = null;
    target.mTvAccountType = null;
    target.mTvSave = null;
    target.mTvSaveContinue = null;
    target.mLlMember = null;
    target.mLlAccount = null;
    target.mMemberCountView = null;
    target.mTvAmount = null;
    // Each anonymous listener captured the activity, so removing it stops the view from keeping
    // the activity reachable after unbind.
    viewIvFragmentKeepAccountsIcon.setOnClickListener(null);
    viewIvFragmentKeepAccountsIcon = null;
    viewTvFragmentKeepAccountsSave.setOnClickListener(null);
    viewTvFragmentKeepAccountsSave = null;
    viewTvFragmentKeepAccountsSaveContinue.setOnClickListener(null);
    viewTvFragmentKeepAccountsSaveContinue = null;
    viewLlFragmentKeepAccountsMember.setOnClickListener(null);
    viewLlFragmentKeepAccountsMember = null;
    viewLlFragmentKeepAccountsAccount.setOnClickListener(null);
    viewLlFragmentKeepAccountsAccount = null;
    viewTvFragmentKeepAccountsAmount.setOnClickListener(null);
    viewTvFragmentKeepAccountsAmount = null;
    viewLlFragmentKeepAccountsType.setOnClickListener(null);
    viewLlFragmentKeepAccountsType = null;
    viewClFragmentKeepAccountsPhoto.setOnClickListener(null);
    viewClFragmentKeepAccountsPhoto = null;
    viewLlFragmentKeepAccountsDate.setOnClickListener(null);
    viewLlFragmentKeepAccountsDate = null;
  }
}
