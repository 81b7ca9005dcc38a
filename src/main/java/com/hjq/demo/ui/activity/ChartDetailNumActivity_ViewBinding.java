/*
 * Assigns the three view fields of ChartDetailNumActivity from a layout root and clears them again
 * in unbind(); it sets up no click bindings.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartDetailNumActivity_ViewBinding implements Unbinder {
  private ChartDetailNumActivity activity;

  @UiThread
  public ChartDetailNumActivity_ViewBinding(ChartDetailNumActivity activity) {
    // Searches the decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailNumActivity_ViewBinding(final ChartDetailNumActivity activity, View source) {
    this.activity = activity;
    // Each lookup throws if its id is missing or points to a view of another type.
    activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_num_title, "field 'mTvTitle'", TextView.class);
    activity.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_num_total, "field 'mTvTotal'", TextView.class);
    activity.mLlNum = Utils.findRequiredViewAsType(source, R.id.ll_chart_detail_num, "field 'mLlNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChartDetailNumActivity target = this.activity;
    // A null activity field marks an earlier unbind, so repeated calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.mTvTitle = null;
    target.mTvTotal = null;
    target.mLlNum = null;
  }
}
