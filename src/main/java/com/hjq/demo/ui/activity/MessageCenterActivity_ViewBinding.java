/*
 * Wires MessageCenterActivity's annotated views. It looks up the two tabs and the pager, stores
 * them in the activity's fields and routes taps on both tabs to its OnClick. unbind undoes this
 * once, clearing the fields and the click listeners.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity activity;

  /**
   * Held so unbind can detach this tab's click listener; viewPrivate does the same for the other
   * tab.
   */
  private View viewSystem;

  private View viewPrivate;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity activity) {
    // Without an explicit root the whole window is searched, so the ids must resolve within the
    // activity's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity activity, View source) {
    this.activity = activity;
    View view;
    // A missing id fails here with the quoted description, which names both the field and the
    // handler that need it.
    view = Utils.findRequiredView(source, R.id.tv_message_center_system, "field 'mTvSystem' and method 'OnClick'");
    activity.mTvSystem = Utils.castView(view, R.id.tv_message_center_system, "field 'mTvSystem'", TextView.class);
    viewSystem = view;
    // Both tabs share one handler, so the activity tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_center_private, "field 'mTvPrivate' and method 'OnClick'");
    activity.mTvPrivate = Utils.castView(view, R.id.tv_message_center_private, "field 'mTvPrivate'", TextView.class);
    viewPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_message_center, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = activity;
    // A second unbind throws, because the activity reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    target.mTvSystem = null;
    target.mTvPrivate = null;
    target.mViewPager = null;
    viewSystem.setOnClickListener(null);
    viewSystem = null;
    viewPrivate.setOnClickListener(null);
    viewPrivate = null;
  }
}
