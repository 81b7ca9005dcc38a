/*
 * Assigns AssetAddEditActivity's view fields from its layout and connects the save button to the
 * activity's OnClick handler, and unbind undoes both. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any root it is given. Each lookup is
 * required, so a missing id or a view of the wrong type fails at binding time with an exception
 * naming the field. unbind can run once: it clears target, sets every bound field to null and
 * detaches the click listener, and a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class AssetAddEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the bindings as cleared.
   */
  private AssetAddEditActivity target;

  /**
   * Kept separately so unbind can still remove the listener after the target's fields are nulled.
   */
  private View saveView;

  @UiThread
  public AssetAddEditActivity_ViewBinding(AssetAddEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetAddEditActivity_ViewBinding(final AssetAddEditActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field names appear only in the exception raised when a view is missing or has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLlUsername = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_username, "field 'mLlUsername'", LinearLayout.class);
    target.mLlCardNumber = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_card_number, "field 'mLlCardNumber'", LinearLayout.class);
    target.mLlUnit = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_unit, "field 'mLlUnit'", LinearLayout.class);
    target.mLlAmount = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_amount, "field 'mLlAmount'", LinearLayout.class);
    target.mLlDebt = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_debt, "field 'mLlDebt'", LinearLayout.class);
    target.mLlFixed = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_fixed, "field 'mLlFixed'", LinearLayout.class);
    target.mLlAccountSetting = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_account_setting, "field 'mLlAccountSetting'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_account_add_edit_name, "field 'mEtName'", EditText.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_account_add_edit_username, "field 'mEtUsername'", EditText.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_account_add_edit_card_number, "field 'mEtCardNumber'", EditText.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_unit, "field 'mTvUnit'", TextView.class);
    target.mTvAmountPs = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_amount_ps, "field 'mTvAmountPs'", TextView.class);
    // The amount, debt and credit-limit ids carry a tv_ prefix but are bound as EditText, so the
    // layout must declare EditText views under those ids.
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_amount, "field 'mEtAmount'", EditText.class);
    target.mEtDebt = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_debt, "field 'mEtDebt'", EditText.class);
    target.mEtCreditLimit = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_credit_limit, "field 'mEtCreditLimit'", EditText.class);
    target.mTvBillDate = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_bill_date, "field 'mTvBillDate'", TextView.class);
    target.mTvDueDate = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_due_date, "field 'mTvDueDate'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_account_add_edit_remark, "field 'mEtRemark'", EditText.class);
    // One lookup serves both the field and the listener: findRequiredView fetches the view and
    // castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.tv_account_add_edit_save, "field 'mTvSave' and method 'OnClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_account_add_edit_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, guarding against rapid double taps on save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssetAddEditActivity target = this.target;
    // Makes unbind single-use; every later call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLlUsername = null;
    target.mLlCardNumber = null;
    target.mLlUnit = null;
    target.mLlAmount = null;
    target.mLlDebt = null;
    target.mLlFixed = null;
    target.mLlAccountSetting = null;
    target.mEtName = null;
    target.mEtUsername = null;
    target.mEtCardNumber = null;
    target.mTvUnit = null;
    target.mTvAmountPs = null;
    target.mEtAmount = null;
    target.mEtDebt = null;
    target.mEtCreditLimit = null;
    target.mTvBillDate = null;
    target.mTvDueDate = null;
    target.mEtRemark = null;
    target.mTvSave = null;

    // Removing the listener stops the save view from reaching the activity through the anonymous
    // listener.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
