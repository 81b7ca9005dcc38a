/*
 * Connects the asset edit activity's form views to its fields and routes both bottom buttons to
 * its OnClick method through ButterKnife. The two button views are kept so unbind can detach their
 * listeners. unbind also clears all seven view fields and may be called only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingAssetEditActivity_ViewBinding implements Unbinder {
  private SettingAssetEditActivity target;

  private View bottomLeftView;

  private View bottomRightView;

  @UiThread
  public SettingAssetEditActivity_ViewBinding(SettingAssetEditActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAssetEditActivity_ViewBinding(final SettingAssetEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_setting_asset_edit_code, "field 'mLlCode'", LinearLayout.class);
    target.mLlUserName = Utils.findRequiredViewAsType(source, R.id.ll_setting_asset_edit_username, "field 'mLlUserName'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_setting_asset_edit_name, "field 'mEtName'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_setting_asset_edit_code, "field 'mEtCode'", EditText.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_setting_asset_edit_amount, "field 'mEtAmount'", EditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_setting_asset_edit_username, "field 'mEtUserName'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_setting_asset_edit_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "method 'OnClick'");
    bottomLeftView = view;
    // The debouncing listener ignores rapid repeat clicks, which helps keep one double tap from
    // starting two saves or opening two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "method 'OnClick'");
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAssetEditActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCode = null;
    target.mLlUserName = null;
    target.mEtName = null;
    target.mEtCode = null;
    target.mEtAmount = null;
    target.mEtUserName = null;
    target.mEtRemark = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
  }
}
