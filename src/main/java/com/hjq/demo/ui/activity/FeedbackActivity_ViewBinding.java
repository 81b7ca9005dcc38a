/*
 * Finds the feedback activity's views in its layout and sends taps on the three category tabs and
 * the confirm button to the activity's OnClick. Each clickable view is kept in its own field so
 * unbind can remove its listener. unbind clears every field and may run only once per binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value afterwards marks the binding as cleared.
   */
  private FeedbackActivity target;

  private View suggestView;

  private View errorView;

  private View helpView;

  private View confirmView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The content view must already be set, since every lookup below is required to find its id in
    // the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Each tab is both a field and a click target, so it is found once and then cast, instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_feedback_status_suggest, "field 'mTvSuggest' and method 'OnClick'");
    target.mTvSuggest = Utils.castView(view, R.id.tv_feedback_status_suggest, "field 'mTvSuggest'", TextView.class);
    suggestView = view;
    // The debouncing listener ignores a click that comes too soon after a handled one, so one tap
    // selects a category once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_status_error, "field 'mTvError' and method 'OnClick'");
    target.mTvError = Utils.castView(view, R.id.tv_feedback_status_error, "field 'mTvError'", TextView.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_status_help, "field 'mTvHelp' and method 'OnClick'");
    target.mTvHelp = Utils.castView(view, R.id.tv_feedback_status_help, "field 'mTvHelp'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // findRequiredViewAsType throws when the id is missing or the view has another class.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_feedback_input, "field 'mEtInput'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'mRv'", RecyclerView.class);
    // The confirm button has no field on the activity, so confirmView is the only reference kept
    // to it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Repeating unbind throws, because target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBar = null;
    target.mTvSuggest = null;
    target.mTvError = null;
    target.mTvHelp = null;
    target.mEtInput = null;
    target.mRv = null;

    // Detaching each listener stops the views from keeping the activity reachable after unbind.
    suggestView.setOnClickListener(null);
    suggestView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
