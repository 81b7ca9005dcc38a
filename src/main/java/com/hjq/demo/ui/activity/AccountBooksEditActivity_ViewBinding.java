/*
 * Connects AccountBooksEditActivity to its layout. The constructor looks up each view by id, casts
 * it into the matching activity field, and gives the seven tappable views a
 * DebouncingOnClickListener that forwards to the activity's OnClick. Views with listeners are also
 * kept in fields here so unbind can detach them. unbind clears everything once.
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
import com.hjq.widget.view.ClearEditText;

public final class AccountBooksEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private AccountBooksEditActivity target;

  private View budgetView;

  private View deleteView;

  private View memberView;

  private View targetView;

  private View assetView;

  private View saveView;

  private View coverView;

  @UiThread
  public AccountBooksEditActivity_ViewBinding(AccountBooksEditActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set for the ids to
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBooksEditActivity_ViewBinding(final AccountBooksEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a wrong view type fails here, with the quoted
    // field name in the message.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_account_books_edit_name, "field 'mEtName'", ClearEditText.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_account_books_edit_cover, "field 'mIvCover'", ImageView.class);
    target.mTvBudget = Utils.findRequiredViewAsType(source, R.id.tv_account_books_edit_budget, "field 'mTvBudget'", TextView.class);
    target.mTvTarget = Utils.findRequiredViewAsType(source, R.id.tv_account_books_edit_target, "field 'mTvTarget'", TextView.class);
    target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_account_books_edit_asset, "field 'mTvAsset'", TextView.class);
    // The delete view both fills the field and gets a click listener, which is why the description
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_account_books_edit_delete, "field 'mTvDelete' and method 'OnClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_account_books_edit_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap runs OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_books_edit_save, "field 'mTvSave' and method 'OnClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_account_books_edit_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_books_edit_budget, "field 'mLlBudget' and method 'OnClick'");
    target.mLlBudget = Utils.castView(view, R.id.ll_account_books_edit_budget, "field 'mLlBudget'", LinearLayout.class);
    budgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_books_edit_target, "field 'mLlTarget' and method 'OnClick'");
    target.mLlTarget = Utils.castView(view, R.id.ll_account_books_edit_target, "field 'mLlTarget'", LinearLayout.class);
    targetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_books_edit_member, "field 'mLlMember' and method 'OnClick'");
    target.mLlMember = Utils.castView(view, R.id.ll_account_books_edit_member, "field 'mLlMember'", LinearLayout.class);
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_books_edit_asset, "field 'mLlAsset' and method 'OnClick'");
    target.mLlAsset = Utils.castView(view, R.id.ll_account_books_edit_asset, "field 'mLlAsset'", LinearLayout.class);
    assetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The member count view only fills a field; it has no click handler.
    target.memberCountView = Utils.findRequiredViewAsType(source, R.id.view, "field 'memberCountView'", MemberCountView.class);
    // The cover row gets a listener but no activity field, so only this binding keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.ll_account_books_edit_cover, "method 'OnClick'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBooksEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the layout's views.
    target.mEtName = null;
    target.mIvCover = null;
    target.mTvBudget = null;
    target.mTvTarget = null;
    target.mTvAsset = null;
    target.mTvDelete = null;
    target.mTvSave = null;
    target.mLlBudget = null;
    target.mLlTarget = null;
    target.mLlMember = null;
    target.mLlAsset = null;
    target.memberCountView = null;

    // Listeners are detached so the views no longer reach the activity through OnClick, and the
    // stored views are released.
    deleteView.setOnClickListener(null);
    deleteView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    budgetView.setOnClickListener(null);
    budgetView = null;
    targetView.setOnClickListener(null);
    targetView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    assetView.setOnClickListener(null);
    assetView = null;
    coverView.setOnClickListener(null);
    coverView = null;
  }
}
