/*
 * Wires the member activity's views and clicks. Both bottom buttons route to the activity's single
 * OnClick method through debouncing listeners, and that method tells them apart by view id. unbind
 * reverses the wiring, and a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

/**
 *    desc   : 成员设置
 */
public final class AccountBooksMemberActivity_ViewBinding implements Unbinder {

  private AccountBooksMemberActivity target;

  private View viewBottomRight;

  private View viewBottomLeft;

  @UiThread
  public AccountBooksMemberActivity_ViewBinding(AccountBooksMemberActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBooksMemberActivity_ViewBinding(final AccountBooksMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRv'", RecyclerView.class);
    // The right button is both a field and a click target, so it is looked up once and then cast.
    // A missing or wrongly typed view fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'mTvRight' and method 'OnClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_bottom_right, "field 'mTvRight'", TextView.class);
    viewBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "method 'OnClick'");
    viewBottomLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBooksMemberActivity target = this.target;
    // The target is cleared first, so any later unbind call fails fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRv = null;
    target.mTvRight = null;

    // Listeners are removed before the view references are dropped so the views no longer hold the
    // activity.
    viewBottomRight.setOnClickListener(null);
    viewBottomRight = null;
    viewBottomLeft.setOnClickListener(null);
    viewBottomLeft = null;
  }
}
