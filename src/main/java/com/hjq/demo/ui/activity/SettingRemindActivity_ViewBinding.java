/*
 * Connects SettingRemindActivity's mRv field to the RecyclerView with id rv_setting_remind. The
 * view is found under the activity's decor view by default, or under a given root view. unbind
 * clears the field and can run only once; a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingRemindActivity_ViewBinding implements Unbinder {
  private SettingRemindActivity target;

  @UiThread
  public SettingRemindActivity_ViewBinding(SettingRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRemindActivity_ViewBinding(SettingRemindActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_remind,"field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
