/*
 * Binds the fragment's RecyclerView field from the inflated layout and clears it in unbind; a
 * missing or mistyped view throws at bind time, and a second unbind throws.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingCategoryNormalFragment_ViewBinding implements Unbinder {
  private SettingCategoryNormalFragment target;
  
  @UiThread
  public SettingCategoryNormalFragment_ViewBinding(SettingCategoryNormalFragment target, View source) {
    this.target = target;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_setting_category_normal, "field 'mRv'", RecyclerView.class);
  }
  
  @Override
  public void unbind() {
    SettingCategoryNormalFragment target = this.target;
    // target doubles as the bound flag: null means already unbound.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.mRv = null;
  }
}
