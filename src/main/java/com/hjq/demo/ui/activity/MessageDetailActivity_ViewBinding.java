/*
 * Looks up the three text views of MessageDetailActivity and stores them in its fields, and unbind
 * clears them again. No click listeners are set, so nothing else needs undoing.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity activity;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity activity) {
    // The one-argument form uses the window's decor view as the search root.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity activity, View source) {
    this.activity = activity;
    activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_detail_title, "field 'mTvTitle'", TextView.class);
    activity.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_message_detail_time, "field 'mTvTime'", TextView.class);
    activity.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_message_detail_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = activity;
    // Clearing activity first makes any later unbind fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvContent = null;
  }
}
