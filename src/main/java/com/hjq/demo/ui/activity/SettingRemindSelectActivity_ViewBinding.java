/*
 * Connects SettingRemindSelectActivity's mRv field to the RecyclerView with id rv_setting_remind.
 * The view is found under the activity's decor view by default, or under a given root view. unbind
 * clears the field and throws IllegalStateException if called a second time.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingRemindSelectActivity_ViewBinding implements Unbinder {
  private SettingRemindSelectActivity target;

  @UiThread
  public SettingRemindSelectActivity_ViewBinding(SettingRemindSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRemindSelectActivity_ViewBinding(SettingRemindSelectActivity target, View source) {
    this.target = target;

    // Uses the same id as SettingRemindActivity, but the lookup runs under this activity's own
    // view, so the two screens each get their own list.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_remind,"field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingRemindSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
