/*
 * Finds each view that MainSettingActivity declares with @BindView and assigns it to the matching
 * field, then clears those fields again on unbind. The constructors do all the lookups at once.
 * Each lookup passes the field's name so that a missing view or a view of the wrong type produces
 * an error naming the field. unbind sets every field to null and can run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * Holds the activity it filled, so unbind can reach the same fields later.
 */
public final class MainSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are assigned; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private MainSettingActivity target;

  /**
   * Searches the whole window from the decor view, so the activity's layout must already be set or
   * every lookup fails.
   */
  @UiThread
  public MainSettingActivity_ViewBinding(MainSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up the ids under source and assigns the fields in declaration order. The first id that
   * is missing or of another type stops the binding with an exception, leaving the later fields
   * unassigned.
   */
  @UiThread
  public MainSettingActivity_ViewBinding(MainSettingActivity target, View source) {
    this.target = target;

    // The text in quotes is used only in the error message; the view class argument is checked
    // against the found view before it is assigned.
    target.mRgMode = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_record_mode, "field 'mRgMode'", RadioGroup.class);
    target.mRbModeWz = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_record_mode_wz, "field 'mRbModeWz'", RadioButton.class);
    target.mRbModeTx = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_record_mode_tx, "field 'mRbModeTx'", RadioButton.class);
    target.mRgPlatformIconShow = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_platform_icon_show, "field 'mRgPlatformIconShow'", RadioGroup.class);
    target.mRbPlatformIconShowYes = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_platform_icon_show_yes, "field 'mRbPlatformIconShowYes'", RadioButton.class);
    target.mRbPlatformIconShowNo = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_platform_icon_show_no, "field 'mRbPlatformIconShowNo'", RadioButton.class);
    target.mRgSummary = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_default_summary, "field 'mRgSummary'", RadioGroup.class);
    target.mRbSummaryLastMonth = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_default_summary_last_month, "field 'mRbSummaryLastMonth'", RadioButton.class);
    target.mRbSummaryToday = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_default_summary_today, "field 'mRbSummaryToday'", RadioButton.class);
    target.mRbSummaryYesterday = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_default_summary_yesterday, "field 'mRbSummaryYesterday'", RadioButton.class);
    target.mRbSummaryWeek = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_default_summary_week, "field 'mRbSummaryWeek'", RadioButton.class);
    target.mRbSummaryMonth = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_default_summary_month, "field 'mRbSummaryMonth'", RadioButton.class);
    target.mRgSummaryContent = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_summary_content, "field 'mRgSummaryContent'", RadioGroup.class);
    target.mRbSummaryContentAll = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_summary_content_all, "field 'mRbSummaryContentAll'", RadioButton.class);
    target.mRbSummaryContentPrincipal = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_summary_content_principal, "field 'mRbSummaryContentPrincipal'", RadioButton.class);
    target.mRbSummaryContentCommission = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_summary_content_commission, "field 'mRbSummaryContentCommission'", RadioButton.class);
    target.mRgWzOrder = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_wz_order_show, "field 'mRgWzOrder'", RadioGroup.class);
    target.mRbWzOrderYes = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_order_show_yes, "field 'mRbWzOrderYes'", RadioButton.class);
    target.mRbWzOrderNo = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_order_show_no, "field 'mRbWzOrderNo'", RadioButton.class);
    target.mRgWzTarget = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_wz_target_show, "field 'mRgWzTarget'", RadioGroup.class);
    target.mRbWzTargetYes = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_target_show_yes, "field 'mRbWzTargetYes'", RadioButton.class);
    target.mRbWzTargetNo = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_target_show_no, "field 'mRbWzTargetNo'", RadioButton.class);
    target.mRgWzStatus = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_wz_status_show, "field 'mRgWzStatus'", RadioGroup.class);
    target.mRbWzStatusYes = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_status_show_yes, "field 'mRbWzStatusYes'", RadioButton.class);
    target.mRbWzStatusNo = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_status_show_no, "field 'mRbWzStatusNo'", RadioButton.class);
    target.mRgWzShowMode = Utils.findRequiredViewAsType(source, R.id.rg_main_setting_wz_is_summary, "field 'mRgWzShowMode'", RadioGroup.class);
    target.mRbWzIsSummaryPlatform = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_is_summary_platform, "field 'mRbWzIsSummaryPlatform'", RadioButton.class);
    target.mRbWzIsSummaryDate = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_is_summary_date, "field 'mRbWzIsSummaryDate'", RadioButton.class);
    target.mRbWzIsSummaryBoth = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_is_summary_both, "field 'mRbWzIsSummaryBoth'", RadioButton.class);
    target.mRbWzIsSummaryAccount = Utils.findRequiredViewAsType(source, R.id.rb_main_setting_wz_is_summary_account, "field 'mRbWzIsSummaryAccount'", RadioButton.class);
    // The only field of a type other than RadioGroup or RadioButton: it is looked up as a
    // LinearLayout because initView toggles its visibility.
    target.mLlPlatformSummary = Utils.findRequiredViewAsType(source, R.id.ll_platform_summary, "field 'mLlPlatformSummary'", LinearLayout.class);
    target.mRgWzPlatformSummary = Utils.findRequiredViewAsType(source, R.id.rg_platform_summary, "field 'mRgWzPlatformSummary'", RadioGroup.class);
    target.mRbWzPlatformSummaryYes = Utils.findRequiredViewAsType(source, R.id.rb_platform_summary_yes, "field 'mRbWzPlatformSummaryYes'", RadioButton.class);
    target.mRbWzPlatformSummaryNo = Utils.findRequiredViewAsType(source, R.id.rb_platform_summary_no, "field 'mRbWzPlatformSummaryNo'", RadioButton.class);
  }

  /**
   * Releases the views so the activity stops holding them; after this, any use of a bound field in
   * the activity would see null.
   */
  @Override
  public void unbind() {
    MainSettingActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above holds even if clearing the fields
    // were to stop partway.
    this.target = null;

    // Every field assigned in the constructor is set to null here; a field added to the activity
    // needs a line in both places.
    target.mRgMode = null;
    target.mRbModeWz = null;
    target.mRbModeTx = null;
    target.mRgPlatformIconShow = null;
    target.mRbPlatformIconShowYes = null;
    target.mRbPlatformIconShowNo = null;
    target.mRgSummary = null;
    target.mRbSummaryLastMonth = null;
    target.mRbSummaryToday = null;
    target.mRbSummaryYesterday = null;
    target.mRbSummaryWeek = null;
    target.mRbSummaryMonth = null;
    target.mRgSummaryContent = null;
    target.mRbSummaryContentAll = null;
    target.mRbSummaryContentPrincipal = null;
    target.mRbSummaryContentCommission = null;
    target.mRgWzOrder = null;
    target.mRbWzOrderYes = null;
    target.mRbWzOrderNo = null;
    target.mRgWzTarget = null;
    target.mRbWzTargetYes = null;
    target.mRbWzTargetNo = null;
    target.mRgWzStatus = null;
    target.mRbWzStatusYes = null;
    target.mRbWzStatusNo = null;
    target.mRgWzShowMode = null;
    target.mRbWzIsSummaryPlatform = null;
    target.mRbWzIsSummaryDate = null;
    target.mRbWzIsSummaryBoth = null;
    target.mRbWzIsSummaryAccount = null;
    target.mLlPlatformSummary = null;
    target.mRgWzPlatformSummary = null;
    target.mRbWzPlatformSummaryYes = null;
    target.mRbWzPlatformSummaryNo = null;
  }
}
