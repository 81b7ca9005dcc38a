/*
 * Wires SettingRemindControlActivity's five SwitchButton fields to their layout ids and routes
 * clicks on sb_setting_remind_control_remind to the activity's OnClick method. Views are found
 * under the activity's decor view by default, or under a given root view. Each lookup uses a
 * required-view call, so an id missing from the layout fails at bind time. unbind clears the
 * switch fields and the click listener, and may be called only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class SettingRemindControlActivity_ViewBinding implements Unbinder {
  private SettingRemindControlActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View remindButton;

  @UiThread
  public SettingRemindControlActivity_ViewBinding(SettingRemindControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRemindControlActivity_ViewBinding(SettingRemindControlActivity target,
      View source) {
    this.target = target;

    target.mSwException = Utils.findRequiredViewAsType(source,
        R.id.sw_setting_remind_control_exception, "field 'mSwException'", SwitchButton.class);
    target.mSwReturn = Utils.findRequiredViewAsType(source, R.id.sw_setting_remind_control_return,
        "field 'mSwReturn'", SwitchButton.class);
    target.mSwOrder = Utils.findRequiredViewAsType(source, R.id.sw_setting_remind_control_order,
        "field 'mSwOrder'", SwitchButton.class);
    target.mSwTaskAudit = Utils.findRequiredViewAsType(source,
        R.id.sw_setting_remind_control_task_audit, "field 'mSwTaskAudit'", SwitchButton.class);
    target.mSwWithdraw = Utils.findRequiredViewAsType(source,
        R.id.sw_setting_remind_control_withdraw, "field 'mSwWithdraw'", SwitchButton.class);
    View view = Utils.findRequiredView(source, R.id.sb_setting_remind_control_remind, "method 'OnClick'");
    remindButton = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap does not open the reminder screen twice.
    remindButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    SettingRemindControlActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwException = null;
    target.mSwReturn = null;
    target.mSwOrder = null;
    target.mSwTaskAudit = null;
    target.mSwWithdraw = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the unbound activity.
    remindButton.setOnClickListener(null);
    remindButton = null;
  }
}
