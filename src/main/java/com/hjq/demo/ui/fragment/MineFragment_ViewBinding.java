/*
 * Connects a MineFragment to the views inside a root view. The constructor looks up each required
 * view by resource id and stores the typed views in the fragment's fields. On the views that react
 * to taps it attaches a debouncing click listener, and every one of those listeners forwards to
 * the fragment's single onClick(View) handler. This binder also keeps its own reference to each
 * view that has a listener, so unbind() can detach the listeners after clearing the fragment's
 * fields. The constructor has to run on the UI thread after the layout is inflated, and unbind()
 * may be called only once.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.CompletedView;
import com.hjq.demo.widget.ObservableScrollView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder contract: the fragment stays bound from construction until
 * unbind(), and a null target marks a binder that is already cleared.
 */
public final class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled and whose onClick receives taps; unbind() sets it to
     * null, which is what makes a second unbind() throw.
     */
    private MineFragment target;

    /**
     * Each viewXxx field holds the same View object that was given a click listener, kept only so
     * unbind() can remove that listener.
     */
    private View viewMessage;

    private View viewIcon;

    private View viewTotalAsset;

    private View viewMineVip;

    private View viewSettingInvite;

    private View viewSettingCommon;

    private View viewSettingBatch;

    private View viewSettingRecycle;

    /**
     * From here on, the views with a listener have no matching field in the fragment, so these
     * binder fields are the only references to them outside the view tree.
     */
    private View viewNetAssetPs;

    private View viewSettingTaoBaoKe;

    private View viewSettingTask;

    private View viewSettingFeedback;

    private View viewSettingWallet;

    private View viewSettingRemindControl;

    private View viewSettingPlatformControl;

    private View viewSetting;

    private View viewCashbook;

    private View viewBudget;

    private View viewAsset;

    /**
     * Every lookup below is required: if the source hierarchy lacks an id, or the view there is
     * not of the requested class, ButterKnife throws instead of leaving the field null. The quoted
     * description strings appear only in that error message.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call; it is used for views
        // that only need a field and no listener.
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv_mine, "field 'mSv'", ObservableScrollView.class);
        target.mTvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip_title, "field 'mTvVipTitle'", TextView.class);
        target.mTvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip_content, "field 'mTvVipContent'", TextView.class);
        // Reused local for views that need both a typed field and a listener, so the untyped
        // reference can be stored and wired after the cast.
        View view;
        // Two steps instead of findRequiredViewAsType: the plain View is kept for the listener and
        // for viewMessage, and castView then gives the fragment field its concrete type.
        view = Utils.findRequiredView(source, R.id.iv_mine_message, "field 'mIvMessage' and method 'onClick'");
        target.mIvMessage = Utils.castView(view, R.id.iv_mine_message, "field 'mIvMessage'", ImageView.class);
        viewMessage = view;
        // ButterKnife's DebouncingOnClickListener ignores further taps until the main thread
        // re-enables clicks after the current one. A fast double tap therefore reaches onClick
        // only once, and a tap on a second bound view in that same moment is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All listeners call the same onClick with the tapped view, so the fragment has to
                // tell the sources apart by the view, for example by its id.
                target.onClick(v);
            }
        });
        target.mTvMessageUnread = Utils.findRequiredViewAsType(source, R.id.tv_mine_message_unread, "field 'mTvMessageUnread'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_mine, "field 'mBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_mine_icon, "field 'mIvIcon' and method 'onClick'");
        // The icon must be a CircleImageView in the layout; a plain ImageView under iv_mine_icon
        // would make castView throw here.
        target.mIvIcon = Utils.castView(view, R.id.iv_mine_icon, "field 'mIvIcon'", CircleImageView.class);
        viewIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip_status, "field 'mIvVipStatus'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
        target.mTvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_mine_login_type, "field 'mTvLoginType'", TextView.class);
        target.mTvKeepDay = Utils.findRequiredViewAsType(source, R.id.tv_mine_keep_day, "field 'mTvKeepDay'", TextView.class);
        target.mTvKeepCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_keep_count, "field 'mTvKeepCount'", TextView.class);
        // The whole total-asset row is both a field and a click target, so a tap anywhere in the
        // LinearLayout reaches onClick with this row as v.
        view = Utils.findRequiredView(source, R.id.ll_mine_total_asset, "field 'mLlTotalAsset' and method 'onClick'");
        target.mLlTotalAsset = Utils.castView(view, R.id.ll_mine_total_asset, "field 'mLlTotalAsset'", LinearLayout.class);
        viewTotalAsset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTotalAsset = Utils.findRequiredViewAsType(source, R.id.tv_mine_total_asset, "field 'mTvTotalAsset'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_mine_vip, "field 'mLlMineVip' and method 'onClick'");
        target.mLlMineVip = Utils.castView(view, R.id.ll_mine_vip, "field 'mLlMineVip'", LinearLayout.class);
        viewMineVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The first settings row and the two icons below get fields only; they have no listener of
        // their own.
        target.mLlSettingFirstLine = Utils.findRequiredViewAsType(source, R.id.ll_mine_first_line, "field 'mLlSettingFirstLine'", LinearLayout.class);
        target.mIvTaoBaoKe = Utils.findRequiredViewAsType(source, R.id.iv_mine_setting_taobaoke, "field 'mIvTaoBaoKe'", ImageView.class);
        target.mIvTask = Utils.findRequiredViewAsType(source, R.id.iv_mine_setting_task, "field 'mIvTask'", ImageView.class);
        // The invite and common-settings rows follow the same cast-then-listen pattern as the
        // message icon, so each has both a fragment field and a binder field.
        view = Utils.findRequiredView(source, R.id.ll_mine_setting_invite, "field 'mLlSettingInvite' and method 'onClick'");
        target.mLlSettingInvite = Utils.castView(view, R.id.ll_mine_setting_invite, "field 'mLlSettingInvite'", LinearLayout.class);
        viewSettingInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_setting_common, "field 'mLlSettingCommon' and method 'onClick'");
        target.mLlSettingCommon = Utils.castView(view, R.id.ll_mine_setting_common, "field 'mLlSettingCommon'", LinearLayout.class);
        viewSettingCommon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The balance, budget and asset text views below only receive fields, for the fragment to
        // fill in; none of them reacts to taps through this binder.
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance_month, "field 'mTvMonth'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'mTvBalance'", TextView.class);
        target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_mine_pay, "field 'mTvPay'", TextView.class);
        target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_mine_income, "field 'mTvIncome'", TextView.class);
        // mCv must be the project's CompletedView widget, or the typed lookup fails.
        target.mCv = Utils.findRequiredViewAsType(source, R.id.cv_mine, "field 'mCv'", CompletedView.class);
        target.mTvBudgetBalance = Utils.findRequiredViewAsType(source, R.id.tv_mine_budget_balance, "field 'mTvBudgetBalance'", TextView.class);
        target.mTvBudgetUse = Utils.findRequiredViewAsType(source, R.id.tv_mine_budget_use, "field 'mTvBudgetUse'", TextView.class);
        target.mTvBudgetTotal = Utils.findRequiredViewAsType(source, R.id.tv_mine_budget_total, "field 'mTvBudgetTotal'", TextView.class);
        target.mTvAssetBalance = Utils.findRequiredViewAsType(source, R.id.tv_mine_asset_balance, "field 'mTvAssetBalance'", TextView.class);
        target.mTvAssetTotal = Utils.findRequiredViewAsType(source, R.id.tv_mine_asset_total, "field 'mTvAssetTotal'", TextView.class);
        target.mTvAssetDebt = Utils.findRequiredViewAsType(source, R.id.tv_mine_asset_debt, "field 'mTvAssetDebt'", TextView.class);
        // The description names only the method, so this view gets a listener but no fragment
        // field; the fragment sees it only as the v passed to onClick.
        view = Utils.findRequiredView(source, R.id.iv_mine_net_asset_ps, "method 'onClick'");
        viewNetAssetPs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The tap target is the container row, while the icon inside it (mIvTaoBaoKe) is bound as
        // a field only. A tap on the icon therefore reaches onClick through this row's listener,
        // provided the icon itself is not clickable.
        view = Utils.findRequiredView(source, R.id.ll_mine_setting_taobaoke, "method 'onClick'");
        viewSettingTaoBaoKe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same for the task row and its mIvTask icon: the row takes the click and the icon is only
        // a field.
        view = Utils.findRequiredView(source, R.id.ll_mine_setting_task, "method 'onClick'");
        viewSettingTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_setting_feedback, "method 'onClick'");
        viewSettingFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_setting_wallet, "method 'onClick'");
        viewSettingWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_setting_remind_control, "method 'onClick'");
        viewSettingRemindControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_setting_platform_control, "method 'onClick'");
        viewSettingPlatformControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_setting_batch, "method 'onClick'");
        viewSettingBatch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_setting_recycle, "method 'onClick'");
        viewSettingRecycle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The settings icon, unlike most click targets here, is an ImageView id and not a row, but
        // it is bound the same way with no field.
        view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'onClick'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_cashbook, "method 'onClick'");
        viewCashbook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_budget, "method 'onClick'");
        viewBudget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last listener; the constructor wires nineteen click targets in all, and each of them has
        // a matching release in unbind().
        view = Utils.findRequiredView(source, R.id.ll_mine_asset, "method 'onClick'");
        viewAsset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the binding: first the fragment's view fields, then every listener, so neither side
     * keeps the other reachable after the fragment's view is gone.
     */
    @Override
    public void unbind() {
        // Read into a local before this.target is nulled, so the fields below can still be cleared
        // through it.
        MineFragment target = this.target;
        // A second unbind() fails here, before any field is touched.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields by the fragment throws a NullPointerException
        // instead of acting on a detached view.
        target.mSv = null;
        target.mTvVipTitle = null;
        target.mTvVipContent = null;
        target.mIvMessage = null;
        target.mTvMessageUnread = null;
        target.mBanner = null;
        target.mIvIcon = null;
        target.mIvVipStatus = null;
        target.mTvName = null;
        target.mTvLoginType = null;
        target.mTvKeepDay = null;
        target.mTvKeepCount = null;
        target.mLlTotalAsset = null;
        target.mTvTotalAsset = null;
        target.mLlMineVip = null;
        target.mLlSettingFirstLine = null;
        target.mIvTaoBaoKe = null;
        target.mIvTask = null;
        target.mLlSettingInvite = null;
        target.mLlSettingCommon = null;
        target.mTvMonth = null;
        target.mTvBalance = null;
        target.mTvPay = null;
        target.mTvIncome = null;
        target.mCv = null;
        target.mTvBudgetBalance = null;
        target.mTvBudgetUse = null;
        target.mTvBudgetTotal = null;
        target.mTvAssetBalance = null;
        target.mTvAssetTotal = null;
        target.mTvAssetDebt = null;

        // Each anonymous listener captured target, so removing it stops the view from keeping the
        // fragment alive. The field is then nulled so this binder drops the view as well.
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewIcon.setOnClickListener(null);
        viewIcon = null;
        viewTotalAsset.setOnClickListener(null);
        viewTotalAsset = null;
        viewMineVip.setOnClickListener(null);
        viewMineVip = null;
        viewSettingInvite.setOnClickListener(null);
        viewSettingInvite = null;
        viewSettingCommon.setOnClickListener(null);
        viewSettingCommon = null;
        viewNetAssetPs.setOnClickListener(null);
        viewNetAssetPs = null;
        viewSettingTaoBaoKe.setOnClickListener(null);
        viewSettingTaoBaoKe = null;
        viewSettingTask.setOnClickListener(null);
        viewSettingTask = null;
        viewSettingFeedback.setOnClickListener(null);
        viewSettingFeedback = null;
        viewSettingWallet.setOnClickListener(null);
        viewSettingWallet = null;
        viewSettingRemindControl.setOnClickListener(null);
        viewSettingRemindControl = null;
        viewSettingPlatformControl.setOnClickListener(null);
        viewSettingPlatformControl = null;
        viewSettingBatch.setOnClickListener(null);
        viewSettingBatch = null;
        viewSettingRecycle.setOnClickListener(null);
        viewSettingRecycle = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewCashbook.setOnClickListener(null);
        viewCashbook = null;
        viewBudget.setOnClickListener(null);
        viewBudget = null;
        // Order among these releases does not matter, but every field has to be non-null here,
        // which holds only because the constructor assigned all of them.
        viewAsset.setOnClickListener(null);
        viewAsset = null;
    }
}
