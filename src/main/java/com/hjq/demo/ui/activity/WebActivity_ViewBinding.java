/*
 * Binds WebActivity's progress bar, browser view and two bottom-bar layouts to the activity's
 * fields. Clicks on the feedback and customer-service entries are routed to the activity's
 * OnClick. Both clickable views are held here so unbind can detach their listeners after nulling
 * the activity's fields, and unbind throws if it runs twice.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.BrowserView;

public final class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewLlWvFeedback;

  private View viewLlWvCustomService;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches the whole decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", BrowserView.class);
    // The feedback layout is both a field and a click target, so it is looked up once, cast to
    // LinearLayout and then given its listener.
    view = Utils.findRequiredView(source, R.id.ll_wv_feedback, "field 'mLlWvBottomFeedback' and method 'OnClick'");
    target.mLlWvBottomFeedback = Utils.castView(view, R.id.ll_wv_feedback, "field 'mLlWvBottomFeedback'", LinearLayout.class);
    viewLlWvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLlWvBottom = Utils.findRequiredViewAsType(source, R.id.ll_wv_bottom, "field 'mLlWvBottom'", LinearLayout.class);
    // Customer service is a click target only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_wv_custom_service, "method 'OnClick'");
    viewLlWvCustomService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mLlWvBottomFeedback = null;
    target.mLlWvBottom = null;

    // Detaching the listeners drops the views' references back to the activity.
    viewLlWvFeedback.setOnClickListener(null);
    viewLlWvFeedback = null;
    viewLlWvCustomService.setOnClickListener(null);
    viewLlWvCustomService = null;
  }
}
