/*
 * Connects FilterActivity's layout views to the activity's fields and sends their clicks to its
 * OnClick method, and unbind later undoes both. The constructor finds each required view by id
 * under the source view, checks its type, and stores it on the target. It gives nine setting bars
 * plus the confirm and reset views a debouncing click listener, and every one of these listeners
 * forwards to the single target.OnClick. Those eleven clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind may be called only once,
 * and afterwards every bound field on the activity is null again.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;

/**
 * Holds the activity from construction until unbind, and a non-null target is what marks the
 * bindings as still live.
 */
public final class FilterActivity_ViewBinding implements Unbinder {

    /**
     * Set once by the constructor and nulled at the start of unbind, which uses null here to
     * detect a repeated call.
     */
    private FilterActivity target;

    /**
     * The clickable views are kept only so unbind can clear their listeners. The activity's own
     * setting-bar fields are nulled separately, and confirm and reset have no activity field at
     * all, so these references are the only way back to them.
     */
    private View cashBookView;
    private View typeView;
    private View platformView;
    private View taskView;
    private View taskAccountView;
    private View dateView;
    private View categoryView;
    private View accountView;
    private View memberView;
    private View confirmView;
    private View resetView;

    @UiThread
    public FilterActivity_ViewBinding(FilterActivity target) {
        // Searches the window's decor view, so every id must exist somewhere in the activity's
        // window, and the content view has to be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        this.target = target;

        // A single local is reused for each clickable lookup, so the stored field, the kept View
        // and the listener always refer to the same view instance.
        View view;
        // Lookup and cast are separate calls here because the found view is also needed as a plain
        // View, both for the listener and for the field unbind uses.
        view = Utils.findRequiredView(source, R.id.sb_cashbook, "field 'mSbCashBook' and method 'OnClick'");
        target.mSbCashBook = Utils.castView(view, R.id.sb_cashbook, "field 'mSbCashBook'", SettingBar.class);
        cashBookView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // debounced click has been handled, so a fast double tap reaches OnClick once. All eleven
        // listeners call the same OnClick, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the final constructor parameter rather than the field, which is why the
                // parameter is declared final. unbind removes the listener, so nothing reaches the
                // activity through this path afterwards.
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_type, "field 'mSbType' and method 'OnClick'");
        target.mSbType = Utils.castView(view, R.id.sb_type, "field 'mSbType'", SettingBar.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_platform, "field 'mSbPlatform' and method 'OnClick'");
        target.mSbPlatform = Utils.castView(view, R.id.sb_platform, "field 'mSbPlatform'", SettingBar.class);
        platformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_task, "field 'mSbTask' and method 'OnClick'");
        target.mSbTask = Utils.castView(view, R.id.sb_task, "field 'mSbTask'", SettingBar.class);
        taskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_task_account, "field 'mSbTaskAccount' and method 'OnClick'");
        target.mSbTaskAccount = Utils.castView(view, R.id.sb_task_account, "field 'mSbTaskAccount'", SettingBar.class);
        taskAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_date, "field 'mSbDate' and method 'OnClick'");
        target.mSbDate = Utils.castView(view, R.id.sb_date, "field 'mSbDate'", SettingBar.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_category, "field 'mSbCategory' and method 'OnClick'");
        target.mSbCategory = Utils.castView(view, R.id.sb_category, "field 'mSbCategory'", SettingBar.class);
        categoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_account, "field 'mSbAccount' and method 'OnClick'");
        target.mSbAccount = Utils.castView(view, R.id.sb_account, "field 'mSbAccount'", SettingBar.class);
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_member, "field 'mSbMember' and method 'OnClick'");
        target.mSbMember = Utils.castView(view, R.id.sb_member, "field 'mSbMember'", SettingBar.class);
        memberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The remaining views get no listener, so findRequiredViewAsType does the lookup and the
        // type check in one call and no separate View reference is kept.
        target.mLlAmountType = Utils.findRequiredViewAsType(source, R.id.ll_amount_type, "field 'mLlAmountType'", LinearLayout.class);
        target.mRgAmountType = Utils.findRequiredViewAsType(source, R.id.rg_amount_type, "field 'mRgAmountType'", RadioGroup.class);
        target.mRbAmountTypeYes = Utils.findRequiredViewAsType(source, R.id.rb_amount_type_principal, "field 'mRbAmountTypeYes'", RadioButton.class);
        target.mRbAmountTypeNo = Utils.findRequiredViewAsType(source, R.id.rb_amount_type_commission, "field 'mRbAmountTypeNo'", RadioButton.class);
        target.mLlPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'mLlPayMethod'", LinearLayout.class);
        target.mRgPayMethod = Utils.findRequiredViewAsType(source, R.id.rg_pay_method, "field 'mRgPayMethod'", RadioGroup.class);
        target.mRbPayMethodAll = Utils.findRequiredViewAsType(source, R.id.rb_pay_method_all, "field 'mRbPayMethodAll'", RadioButton.class);
        target.mRbPayMethodPlatform = Utils.findRequiredViewAsType(source, R.id.rb_pay_method_platform, "field 'mRbPayMethodPlatform'", RadioButton.class);
        target.mRbPayMethodMerchant = Utils.findRequiredViewAsType(source, R.id.rb_pay_method_merchant, "field 'mRbPayMethodMerchant'", RadioButton.class);
        target.mLlReceived = Utils.findRequiredViewAsType(source, R.id.ll_received, "field 'mLlReceived'", LinearLayout.class);
        target.mRgReceived = Utils.findRequiredViewAsType(source, R.id.rg_received, "field 'mRgReceived'", RadioGroup.class);
        target.mRbReceivedAll = Utils.findRequiredViewAsType(source, R.id.rb_received_all, "field 'mRbReceivedAll'", RadioButton.class);
        target.mRbReceivedYes = Utils.findRequiredViewAsType(source, R.id.rb_received_yes, "field 'mRbReceivedYes'", RadioButton.class);
        target.mRbReceivedNo = Utils.findRequiredViewAsType(source, R.id.rb_received_no, "field 'mRbReceivedNo'", RadioButton.class);
        target.mLlCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
        target.mRgCommission = Utils.findRequiredViewAsType(source, R.id.rg_commission, "field 'mRgCommission'", RadioGroup.class);
        target.mRbCommissionAll = Utils.findRequiredViewAsType(source, R.id.rb_commission_all, "field 'mRbCommissionAll'", RadioButton.class);
        target.mRbCommissionYes = Utils.findRequiredViewAsType(source, R.id.rb_commission_yes, "field 'mRbCommissionYes'", RadioButton.class);
        target.mRbCommissionNo = Utils.findRequiredViewAsType(source, R.id.rb_commission_no, "field 'mRbCommissionNo'", RadioButton.class);
        target.mLlPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
        target.mRgPrincipal = Utils.findRequiredViewAsType(source, R.id.rg_principal, "field 'mRgPrincipal'", RadioGroup.class);
        target.mRbPrincipalAll = Utils.findRequiredViewAsType(source, R.id.rb_principal_all, "field 'mRbPrincipalAll'", RadioButton.class);
        target.mRbPrincipalYes = Utils.findRequiredViewAsType(source, R.id.rb_principal_yes, "field 'mRbPrincipalYes'", RadioButton.class);
        target.mRbPrincipalNo = Utils.findRequiredViewAsType(source, R.id.rb_principal_no, "field 'mRbPrincipalNo'", RadioButton.class);
        target.mLlException = Utils.findRequiredViewAsType(source, R.id.ll_exception, "field 'mLlException'", LinearLayout.class);
        target.mRgException = Utils.findRequiredViewAsType(source, R.id.rg_exception, "field 'mRgException'", RadioGroup.class);
        target.mRbExceptionAll = Utils.findRequiredViewAsType(source, R.id.rb_exception_all, "field 'mRbExceptionAll'", RadioButton.class);
        target.mRbExceptionYes = Utils.findRequiredViewAsType(source, R.id.rb_exception_yes, "field 'mRbExceptionYes'", RadioButton.class);
        target.mRbExceptionNo = Utils.findRequiredViewAsType(source, R.id.rb_exception_no, "field 'mRbExceptionNo'", RadioButton.class);
        target.mLlTaskClass = Utils.findRequiredViewAsType(source, R.id.ll_task_class, "field 'mLlTaskClass'", LinearLayout.class);
        target.mRgTaskClass = Utils.findRequiredViewAsType(source, R.id.rg_task_class, "field 'mRgTaskClass'", RadioGroup.class);
        target.mRbTaskClassAll = Utils.findRequiredViewAsType(source, R.id.rb_task_class_all, "field 'mRbTaskClassAll'", RadioButton.class);
        target.mRbTaskClassYes = Utils.findRequiredViewAsType(source, R.id.rb_task_class_yes, "field 'mRbTaskClassYes'", RadioButton.class);
        target.mRbTaskClassNo = Utils.findRequiredViewAsType(source, R.id.rb_task_class_no, "field 'mRbTaskClassNo'", RadioButton.class);
        target.mLlTxType = Utils.findRequiredViewAsType(source, R.id.ll_tx_type, "field 'mLlTxType'", LinearLayout.class);
        target.mRgTxType = Utils.findRequiredViewAsType(source, R.id.rg_tx_type, "field 'mRgTxType'", RadioGroup.class);
        target.mRbTxTypeAll = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_all, "field 'mRbTxTypeAll'", RadioButton.class);
        target.mRbTxTypeBoth = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_both, "field 'mRbTxTypeBoth'", RadioButton.class);
        target.mRbTxTypePrincipal = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_principal, "field 'mRbTxTypePrincipal'", RadioButton.class);
        target.mRbTxTypeCommission = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_commission, "field 'mRbTxTypeCommission'", RadioButton.class);
        target.mLlTxStatus = Utils.findRequiredViewAsType(source, R.id.ll_tx_status, "field 'mLlTxStatus'", LinearLayout.class);
        target.mRgTxStatus = Utils.findRequiredViewAsType(source, R.id.rg_tx_status, "field 'mRgTxStatus'", RadioGroup.class);
        target.mRbTxStatusAll = Utils.findRequiredViewAsType(source, R.id.rb_tx_status_all, "field 'mRbTxStatusAll'", RadioButton.class);
        target.mRbTxStatusYes = Utils.findRequiredViewAsType(source, R.id.rb_tx_status_yes, "field 'mRbTxStatusYes'", RadioButton.class);
        target.mRbTxStatusNo = Utils.findRequiredViewAsType(source, R.id.rb_tx_status_no, "field 'mRbTxStatusNo'", RadioButton.class);
        target.mEtMoneyFirst = Utils.findRequiredViewAsType(source, R.id.et_money_first, "field 'mEtMoneyFirst'", EditText.class);
        target.mEtMoneySecond = Utils.findRequiredViewAsType(source, R.id.et_money_second, "field 'mEtMoneySecond'", EditText.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        // Each row, such as mLlAmountType, pairs a LinearLayout with a RadioGroup and its buttons.
        // Each of these is looked up by its own id under source, not through the row container, so
        // moving a button to another row in the layout does not break the binding.
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);

        // Confirm is found only to receive a listener, and the description names just the method
        // because no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        // Lookup order only decides which missing id is reported first, since the first failing
        // lookup throws.
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'OnClick'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FilterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before any other work, so a repeat call fails at the check above even
        // if the rest of this method threw partway through.
        this.target = null;

        // Every bound field returns to null so the activity stops holding view references after
        // its views are gone. Activity code that reads these fields after unbind gets null.
        target.mSbCashBook = null;
        target.mSbType = null;
        target.mSbPlatform = null;
        target.mSbTask = null;
        target.mSbTaskAccount = null;
        target.mSbDate = null;
        target.mSbCategory = null;
        target.mSbAccount = null;
        target.mSbMember = null;
        target.mLlAmountType = null;
        target.mRgAmountType = null;
        target.mRbAmountTypeYes = null;
        target.mRbAmountTypeNo = null;
        target.mLlPayMethod = null;
        target.mRgPayMethod = null;
        target.mRbPayMethodAll = null;
        target.mRbPayMethodPlatform = null;
        target.mRbPayMethodMerchant = null;
        target.mLlReceived = null;
        target.mRgReceived = null;
        target.mRbReceivedAll = null;
        target.mRbReceivedYes = null;
        target.mRbReceivedNo = null;
        target.mLlCommission = null;
        target.mRgCommission = null;
        target.mRbCommissionAll = null;
        target.mRbCommissionYes = null;
        target.mRbCommissionNo = null;
        target.mLlPrincipal = null;
        target.mRgPrincipal = null;
        target.mRbPrincipalAll = null;
        target.mRbPrincipalYes = null;
        target.mRbPrincipalNo = null;
        target.mLlException = null;
        target.mRgException = null;
        target.mRbExceptionAll = null;
        target.mRbExceptionYes = null;
        target.mRbExceptionNo = null;
        target.mLlTaskClass = null;
        target.mRgTaskClass = null;
        target.mRbTaskClassAll = null;
        target.mRbTaskClassYes = null;
        target.mRbTaskClassNo = null;
        target.mLlTxType = null;
        target.mRgTxType = null;
        target.mRbTxTypeAll = null;
        target.mRbTxTypeBoth = null;
        target.mRbTxTypePrincipal = null;
        target.mRbTxTypeCommission = null;
        target.mLlTxStatus = null;
        target.mRgTxStatus = null;
        target.mRbTxStatusAll = null;
        target.mRbTxStatusYes = null;
        target.mRbTxStatusNo = null;
        target.mEtMoneyFirst = null;
        target.mEtMoneySecond = null;
        target.mEtRemark = null;
        target.mLlBottom = null;

        // The views still hold anonymous listeners that reference the activity, so the listeners
        // are removed here. Nulling this object's fields alone would not break that link.
        cashBookView.setOnClickListener(null);
        cashBookView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        platformView.setOnClickListener(null);
        platformView = null;
        taskView.setOnClickListener(null);
        taskView = null;
        taskAccountView.setOnClickListener(null);
        taskAccountView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        categoryView.setOnClickListener(null);
        categoryView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        memberView.setOnClickListener(null);
        memberView = null;
        // Confirm and reset are cleared here too because they carry listeners, even though no
        // activity field ever pointed at them.
        confirmView.setOnClickListener(null);
        confirmView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
