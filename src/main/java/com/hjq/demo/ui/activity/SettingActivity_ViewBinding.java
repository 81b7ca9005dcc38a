/*
 * Wires the settings screen's views to a SettingActivity through ButterKnife. The constructor
 * looks up nine required views in the given root, stores the about bar in the activity's mSbAbout
 * field, and gives each of the nine a debouncing click listener that forwards to the activity's
 * onClick. Each found view is also kept in a private field so that unbind can later detach its
 * listener. unbind may be called only once after construction; it clears the activity field,
 * removes every listener and drops the view references.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;

public final class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings and clicks; unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the listener attached to it; the same holds for the other view
   * fields below.
   */
  private View aboutView;

  private View personalDataView;

  private View cashbookView;

  private View privacyView;

  private View memberView;

  private View customServiceView;

  private View mainSettingView;

  private View wzKeepSettingView;

  private View recycleBinView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and uses this description string in the error
    // message to name the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.sb_setting_about, "field 'mSbAbout' and method 'onClick'");
    // Casts to SettingBar; a view with this id but another type makes the cast fail, with the
    // field description in the message.
    target.mSbAbout = Utils.castView(view, R.id.sb_setting_about, "field 'mSbAbout'", SettingBar.class);
    aboutView = view;
    // DebouncingOnClickListener drops rapid repeated clicks; the activity tells the rows apart by
    // the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This row has no field in the activity, only the click handler, so the view reference lives
    // only here.
    view = Utils.findRequiredView(source, R.id.sb_setting_personal_data, "method 'onClick'");
    personalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_cashbook, "method 'onClick'");
    cashbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_member, "method 'onClick'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_custom_service, "method 'onClick'");
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_main_setting, "method 'onClick'");
    mainSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_wz_keep_setting, "method 'onClick'");
    wzKeepSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_recycle_bin, "method 'onClick'");
    recycleBinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The target is nulled on the first call, so a second call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbAbout = null;

    // Removing each listener stops the anonymous listener classes from holding on to the activity.
    aboutView.setOnClickListener(null);
    aboutView = null;
    personalDataView.setOnClickListener(null);
    personalDataView = null;
    cashbookView.setOnClickListener(null);
    cashbookView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
    mainSettingView.setOnClickListener(null);
    mainSettingView = null;
    wzKeepSettingView.setOnClickListener(null);
    wzKeepSettingView = null;
    recycleBinView.setOnClickListener(null);
    recycleBinView = null;
  }
}
