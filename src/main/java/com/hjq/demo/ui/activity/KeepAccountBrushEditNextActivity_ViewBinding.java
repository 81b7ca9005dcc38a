/*
 * Binds the views of the KeepAccountBrushEditNextActivity layout to that activity's fields and
 * wires their tap and long-press handlers through ButterKnife's helper calls. The constructor
 * looks up each id in a source view and stores the typed views into the activity. For each view
 * that also gets a handler, it keeps a private reference so unbind can detach that listener later.
 * All taps on the two toggles, preview, next, exception toggle and the two bottom buttons go to
 * the activity's single OnClick, and all long presses on the detail text rows go to OnLongClick,
 * so those methods must tell the views apart by id. unbind may run only once, and afterwards the
 * activity's bound fields are null.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KeepAccountBrushEditNextActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private KeepAccountBrushEditNextActivity target;
    /**
     * Each of these View fields keeps the view that a listener was attached to, because unbind
     * must remove that listener again. Views that are bound only to activity fields need no such
     * reference.
     */
    private View principalStatusToggleView;
    private View commissionStatusToggleView;
    private View taskAccountView;
    private View platformAccountView;
    private View shopView;
    private View goodsView;
    private View taskOrderView;
    private View elecOrderView;
    private View assetView;
    private View remarkView;
    private View previewView;
    private View nextView;
    private View exceptionToggleView;
    private View bottomLeftView;
    private View bottomRightView;

    @UiThread
    public KeepAccountBrushEditNextActivity_ViewBinding(KeepAccountBrushEditNextActivity activity) {
        // Starts the search from the window's decor view, so any id in the whole activity window
        // can be found, including the title bar.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public KeepAccountBrushEditNextActivity_ViewBinding(final KeepAccountBrushEditNextActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mLlPlatform = Utils.findRequiredViewAsType(source, R.id.ll_platform, "field 'mLlPlatform'", LinearLayout.class);
        target.mTvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'mTvPlatform'", TextView.class);
        target.mIvPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'mIvPlatform'", CircleImageView.class);
        target.mTvPlatformIcon = Utils.findRequiredViewAsType(source, R.id.tv_platform_icon, "field 'mTvPlatformIcon'", TextView.class);
        target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mLlTaskType = Utils.findRequiredViewAsType(source, R.id.ll_task_type, "field 'mLlTaskType'", LinearLayout.class);
        target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
        target.mLlPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
        target.mTvPrincipalAmount = Utils.findRequiredViewAsType(source, R.id.tv_principal_amount, "field 'mTvPrincipalAmount'", TextView.class);
        target.mIvPrincipalStatus = Utils.findRequiredViewAsType(source, R.id.iv_principal_status, "field 'mIvPrincipalStatus'", ImageView.class);
        // Looked up as a plain View first because the same view serves both as the typed field and
        // as the click source. castView then checks that it is a TextView and throws with the
        // given description if it is not.
        View view = Utils.findRequiredView(source, R.id.tv_principal_status_toggle, "field 'mTvPrincipalStatusToggle' and method 'OnClick'");
        target.mTvPrincipalStatusToggle = Utils.castView(view, R.id.tv_principal_status_toggle, "field 'mTvPrincipalStatusToggle'", TextView.class);
        this.principalStatusToggleView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the toggle
        // reaches OnClick once. doClick forwards the tapped view so the activity can branch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLlCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
        target.mTvCommissionAmount = Utils.findRequiredViewAsType(source, R.id.tv_commission_amount, "field 'mTvCommissionAmount'", TextView.class);
        target.mIvCommissionStatus = Utils.findRequiredViewAsType(source, R.id.iv_commission_status, "field 'mIvCommissionStatus'", ImageView.class);
        // Same lookup-then-cast pattern as the principal toggle. Both toggles share the activity's
        // one OnClick handler.
        View view2 = Utils.findRequiredView(source, R.id.tv_commission_status_toggle, "field 'mTvCommissionStatusToggle' and method 'OnClick'");
        target.mTvCommissionStatusToggle = Utils.castView(view2, R.id.tv_commission_status_toggle, "field 'mTvCommissionStatusToggle'", TextView.class);
        this.commissionStatusToggleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLlPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'mLlPayMethod'", LinearLayout.class);
        target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
        target.mLlReceived = Utils.findRequiredViewAsType(source, R.id.ll_received, "field 'mLlReceived'", LinearLayout.class);
        target.mTvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'mTvReceived'", TextView.class);
        target.mLlException = Utils.findRequiredViewAsType(source, R.id.ll_exception, "field 'mLlException'", LinearLayout.class);
        target.mTvException = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'mTvException'", TextView.class);
        target.mTvGoodReturn = Utils.findRequiredViewAsType(source, R.id.tv_good_return, "field 'mTvGoodReturn'", TextView.class);
        target.mLlTaskAccount = Utils.findRequiredViewAsType(source, R.id.ll_task_account, "field 'mLlTaskAccount'", LinearLayout.class);
        // A long press on the task account text goes to OnLongClick with the view typed as
        // TextView, so the handler can work with the row's text view directly.
        View view3 = Utils.findRequiredView(source, R.id.tv_task_account, "field 'mTvTaskAccount' and method 'OnLongClick'");
        target.mTvTaskAccount = Utils.castView(view3, R.id.tv_task_account, "field 'mTvTaskAccount'", TextView.class);
        this.taskAccountView = view3;
        view3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // castParam checks that the view is a TextView before the call and throws, naming
                // the listener and target method, if it is not.
                target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
                // Returning true marks the long press as consumed, so Android does not also
                // deliver a normal click when the finger lifts.
                return true;
            }
        });
        target.mLlPlatformAccount = Utils.findRequiredViewAsType(source, R.id.ll_platform_account, "field 'mLlPlatformAccount'", LinearLayout.class);
        // The platform account, shop, goods, task order, electronic order, asset and remark rows
        // repeat this exact long-press wiring. Each keeps its own view reference so unbind can
        // detach it.
        View view4 = Utils.findRequiredView(source, R.id.tv_platform_account, "field 'mTvPlatformAccount' and method 'OnLongClick'");
        target.mTvPlatformAccount = Utils.castView(view4, R.id.tv_platform_account, "field 'mTvPlatformAccount'", TextView.class);
        this.platformAccountView = view4;
        view4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
                return true;
            }
        });
        target.mLlShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'mLlShop'", LinearLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.tv_shop, "field 'mTvShop' and method 'OnLongClick'");
        target.mTvShop = Utils.castView(view5, R.id.tv_shop, "field 'mTvShop'", TextView.class);
        this.shopView = view5;
        view5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
                return true;
            }
        });
        target.mLlGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'mLlGoods'", LinearLayout.class);
        View view6 = Utils.findRequiredView(source, R.id.tv_goods, "field 'mTvGoods' and method 'OnLongClick'");
        target.mTvGoods = Utils.castView(view6, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
        this.goodsView = view6;
        view6.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
                return true;
            }
        });
        target.mLlTaskOrder = Utils.findRequiredViewAsType(source, R.id.ll_task_order, "field 'mLlTaskOrder'", LinearLayout.class);
        View view7 = Utils.findRequiredView(source, R.id.tv_task_order, "field 'mTvTaskOrder' and method 'OnLongClick'");
        target.mTvTaskOrder = Utils.castView(view7, R.id.tv_task_order, "field 'mTvTaskOrder'", TextView.class);
        this.taskOrderView = view7;
        view7.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
                return true;
            }
        });
        target.mLlElecOrder = Utils.findRequiredViewAsType(source, R.id.ll_elec_order, "field 'mLlElecOrder'", LinearLayout.class);
        View view8 = Utils.findRequiredView(source, R.id.tv_elec_order, "field 'mTvElecOrder' and method 'OnLongClick'");
        target.mTvElecOrder = Utils.castView(view8, R.id.tv_elec_order, "field 'mTvElecOrder'", TextView.class);
        this.elecOrderView = view8;
        view8.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
                return true;
            }
        });
        target.mLlAsset = Utils.findRequiredViewAsType(source, R.id.ll_asset, "field 'mLlAsset'", LinearLayout.class);
        View view9 = Utils.findRequiredView(source, R.id.tv_asset, "field 'mTvAsset' and method 'OnLongClick'");
        target.mTvAsset = Utils.castView(view9, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
        this.assetView = view9;
        view9.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
                return true;
            }
        });
        target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
        View view10 = Utils.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark' and method 'OnLongClick'");
        target.mTvRemark = Utils.castView(view10, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        this.remarkView = view10;
        view10.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
                return true;
            }
        });
        target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
        // Only the photo container is bound here, and no listener is attached to it in this class.
        target.mFlPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'mFlPhoto'", FlexboxLayout.class);
        // The preview and next buttons are bound both as activity fields and as OnClick sources,
        // so the activity gets a typed reference and tap events for each.
        View view11 = Utils.findRequiredView(source, R.id.tv_brush_bottom_preview, "field 'mTvPreview' and method 'OnClick'");
        target.mTvPreview = Utils.castView(view11, R.id.tv_brush_bottom_preview, "field 'mTvPreview'", TextView.class);
        this.previewView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.tv_brush_bottom_next, "field 'mTvNext' and method 'OnClick'");
        target.mTvNext = Utils.castView(view12, R.id.tv_brush_bottom_next, "field 'mTvNext'", TextView.class);
        this.nextView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The exception toggle and the two bottom buttons are bound to OnClick only. No activity
        // field is assigned for them, so the reference stored here exists solely for unbind.
        View view13 = Utils.findRequiredView(source, R.id.tv_exception_toggle, "method 'OnClick'");
        this.exceptionToggleView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.tv_brush_bottom_left, "method 'OnClick'");
        this.bottomLeftView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.tv_brush_bottom_right, "method 'OnClick'");
        this.bottomRightView = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        KeepAccountBrushEditNextActivity target = this.target;
        // A second call finds target already null and fails with an exception instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting this to null before anything else means any later unbind call fails the check
        // above.
        this.target = null;
        // Every field assigned in the constructor is reset here. A field added to the constructor
        // needs a matching line here, or the activity keeps holding that view after unbind.
        target.mTitleBar = null;
        target.mLlPlatform = null;
        target.mTvPlatform = null;
        target.mIvPlatform = null;
        target.mTvPlatformIcon = null;
        target.mLlDate = null;
        target.mTvDate = null;
        target.mLlTaskType = null;
        target.mTvTaskType = null;
        target.mLlPrincipal = null;
        target.mTvPrincipalAmount = null;
        target.mIvPrincipalStatus = null;
        target.mTvPrincipalStatusToggle = null;
        target.mLlCommission = null;
        target.mTvCommissionAmount = null;
        target.mIvCommissionStatus = null;
        target.mTvCommissionStatusToggle = null;
        target.mLlPayMethod = null;
        target.mTvPayMethod = null;
        target.mLlReceived = null;
        target.mTvReceived = null;
        target.mLlException = null;
        target.mTvException = null;
        target.mTvGoodReturn = null;
        target.mLlTaskAccount = null;
        target.mTvTaskAccount = null;
        target.mLlPlatformAccount = null;
        target.mTvPlatformAccount = null;
        target.mLlShop = null;
        target.mTvShop = null;
        target.mLlGoods = null;
        target.mTvGoods = null;
        target.mLlTaskOrder = null;
        target.mTvTaskOrder = null;
        target.mLlElecOrder = null;
        target.mTvElecOrder = null;
        target.mLlAsset = null;
        target.mTvAsset = null;
        target.mLlRemark = null;
        target.mTvRemark = null;
        target.mLlPhoto = null;
        target.mFlPhoto = null;
        target.mTvPreview = null;
        target.mTvNext = null;
        // Each view is detached with the same setter used to register it: tap views get
        // setOnClickListener(null), and the long-press rows get setOnLongClickListener(null).
        // Clearing the wrong one would leave the listener, and with it the activity, reachable
        // from the view.
        this.principalStatusToggleView.setOnClickListener(null);
        this.principalStatusToggleView = null;
        this.commissionStatusToggleView.setOnClickListener(null);
        this.commissionStatusToggleView = null;
        this.taskAccountView.setOnLongClickListener(null);
        this.taskAccountView = null;
        this.platformAccountView.setOnLongClickListener(null);
        this.platformAccountView = null;
        this.shopView.setOnLongClickListener(null);
        this.shopView = null;
        this.goodsView.setOnLongClickListener(null);
        this.goodsView = null;
        this.taskOrderView.setOnLongClickListener(null);
        this.taskOrderView = null;
        this.elecOrderView.setOnLongClickListener(null);
        this.elecOrderView = null;
        this.assetView.setOnLongClickListener(null);
        this.assetView = null;
        this.remarkView.setOnLongClickListener(null);
        this.remarkView = null;
        this.previewView.setOnClickListener(null);
        this.previewView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;
        this.exceptionToggleView.setOnClickListener(null);
        this.exceptionToggleView = null;
        this.bottomLeftView.setOnClickListener(null);
        this.bottomLeftView = null;
        this.bottomRightView.setOnClickListener(null);
        this.bottomRightView = null;
    }
}
