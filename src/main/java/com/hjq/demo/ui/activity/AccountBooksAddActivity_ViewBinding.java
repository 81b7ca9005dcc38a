/*
 * Binds AccountBooksAddActivity's RecyclerView field to its layout view and clears it in unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class AccountBooksAddActivity_ViewBinding implements Unbinder {
  private AccountBooksAddActivity target;

  @UiThread
  public AccountBooksAddActivity_ViewBinding(AccountBooksAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBooksAddActivity_ViewBinding(AccountBooksAddActivity target, View source) {
    this.target = target;

    // Fails with the quoted field text if the view is missing or is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_account_books_add, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountBooksAddActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
