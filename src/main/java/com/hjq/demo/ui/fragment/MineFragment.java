package com.hjq.demo.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.MessageUnreadData;
import com.hjq.demo.entity.UserSummary;
import com.hjq.demo.entity.VipCardInfoData;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.ApiEndpoints;
import com.hjq.demo.model.api.MessageService;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.api.VipApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AssetRecordUpdateEvent;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.other.event.CountLabelHolder;
import com.hjq.demo.other.event.MessageUpdateEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.UserInfoUpdateEvent;
import com.hjq.demo.other.event.VipUpdateEvent;
import com.hjq.demo.ui.activity.AssetControlActivity;
import com.hjq.demo.ui.activity.CashbookBalanceActivity;
import com.hjq.demo.ui.activity.ChartDetailBudgetAllActivity;
import com.hjq.demo.ui.activity.CommonFunctionActivity;
import com.hjq.demo.ui.activity.DqbhMainActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.InviteActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MessageCenterActivity;
import com.hjq.demo.ui.activity.PersonalDataActivity;
import com.hjq.demo.ui.activity.RecycleBinActivity;
import com.hjq.demo.ui.activity.ServiceActivity;
import com.hjq.demo.ui.activity.SettingActivity;
import com.hjq.demo.ui.activity.SettingCategoryBrushActivity;
import com.hjq.demo.ui.activity.SettingRemindControlActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.activity.VipActivity;
import com.hjq.demo.ui.activity.WalletActivity;
import com.hjq.demo.ui.activity.WebActivity;
import com.hjq.demo.ui.dialog.AssetInfoDialog;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.FindDialogs;
import com.hjq.demo.widget.CompletedView;
import com.hjq.demo.widget.ObservableScrollView;
import com.hjq.demo.widget.popwindow.FullMoneyPopWindow;
import com.hjq.imageloader.ImageLoader;
import com.hjq.umeng.UmengAnalytics;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 *    desc   : 我的
 */
public final class MineFragment extends TitleBarFragment<HomeActivity> {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @BindView(R.id.cv_mine)
    CompletedView mCv;

    @BindView(R.id.tv_mine_balance_month)
    TextView mTvMonth;

    @BindView(R.id.iv_mine_icon)
    CircleImageView mIvIcon;

    @BindView(R.id.iv_mine_message)
    ImageView mIvMessage;

    @BindView(R.id.tv_mine_message_unread)
    TextView mTvMessageUnread;

    @BindView(R.id.banner_mine)
    Banner mBanner;

    @BindView(R.id.sv_mine)
    ObservableScrollView mSv;

    @BindView(R.id.iv_mine_vip_status)
    ImageView mIvVipStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void initView() {
        if (mTvMonth != null) {
            mTvMonth.setText(TimeUtils.getNowString(new SimpleDateFormat("MM")));
        }

        if (UserPrefs.getInstance().isVipOpen()) {
            mLlMineVip.setVisibility(View.VISIBLE);
        } else {
            mLlMineVip.setVisibility(View.GONE);
        }

        badgeView = new QBadgeView(getAttachActivity())
                .bindTarget(mIvMessage)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(10, true)
                .setBadgeTextColor(Color.WHITE)
                .setBadgeBackgroundColor(Color.parseColor("#FF6632"));


        GlideImageLoader.with(this).asGif()
                .load(R.drawable.gouwufanligif)
                .into(mIvTaoBaoKe);

        GlideImageLoader.with(this).asGif()
                .load(R.drawable.renwuzhuanqiangif)
                .into(mIvTask);
    }

    @Override
    protected void initImmersionBar() {
        getImmersionBar()
                .statusBarView(findViewById(R.id.top_view))
                .init();
    }

    private void loadBanner() {

        MiscApi.getLinkList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {

            @Override
            public void onSuccess(Object object) {
                showBanners((List<LinkData>) object);
            }

            public void showBanners(List<LinkData> serverList) {

                List<LinkData> list = new ArrayList<>();
                for (LinkData item : serverList) {
                    if (item.getType() == 2) {
                        list.add(item);
                    }
                }

                if (list.isEmpty()) {
                    mBanner.setVisibility(View.GONE);
                } else {
                    mBanner.setVisibility(View.VISIBLE);
                    mBanner.setAdapter(new BannerImageAdapter<LinkData>(list) {

                        @Override
                        public void onBindView(BannerImageHolder holder, LinkData data, int position, int size) {
                            bindBannerItem(holder, data, position, size);
                        }

                        public void bindBannerItem(BannerImageHolder holder, LinkData link, int position, int size) {
                            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getAttachActivity())) return;

                            GlideImageLoader.with(holder.itemView)
                                    .load(link.getIconUrl())
                                    .into(holder.imageView);

                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //设置跳转链接  如果链接不处理就是网页跳转  以http开头
                                    if (link.getUrl().startsWith("http")) {
                                        H5Activity.start(getAttachActivity(), link.getUrl());
                                    } else if (link.getUrl().startsWith("text")) {
                                        new ConfirmDialog2.Builder(getActivity())
                                                .setConfirm("我知道了")
                                                .setCancel(null)
                                                .setTitle("提示")
                                                .setMessage(link.getUrl().substring(7))
                                                .show();
                                    } else if (link.getUrl().startsWith("req")) {
                                        MiscApi.getStringByName(link.getUrl().substring(6))
                                                .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                                                .subscribe(new SingleApiObserver() {
                                                    @Override
                                                    public void onSuccess(Object object) {
                                                        onRequestDone((String) object);
                                                    }

                                                    @Override
                                                    public void onFailure(String message) {

                                                    }

                                                    public void onRequestDone(String response) {

                                                    }
                                                });
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getUrl()));
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            // No installed app handles this link.
                                        }
                                    }
                                }
                            });
                        }
                    }).setIndicator(new CircleIndicator(getAttachActivity()));
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public boolean isImmersionEnabled() {
        return !super.isImmersionEnabled();
    }

    @BindView(R.id.tv_mine_name)
    TextView mTvName;

    @BindView(R.id.tv_mine_keep_day)
    TextView mTvKeepDay;
    @BindView(R.id.tv_mine_keep_count)
    TextView mTvKeepCount;

    @BindView(R.id.ll_mine_total_asset)
    LinearLayout mLlTotalAsset;
    @BindView(R.id.tv_mine_total_asset)
    TextView mTvTotalAsset;
    @BindView(R.id.tv_mine_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_mine_pay)
    TextView mTvPay;
    @BindView(R.id.tv_mine_income)
    TextView mTvIncome;

    @BindView(R.id.ll_mine_vip)
    LinearLayout mLlMineVip;

    @BindView(R.id.tv_mine_vip_title)
    TextView mTvVipTitle;
    @BindView(R.id.tv_mine_vip_content)
    TextView mTvVipContent;

    @BindView(R.id.tv_mine_budget_balance)
    TextView mTvBudgetBalance;
    @BindView(R.id.tv_mine_budget_total)
    TextView mTvBudgetTotal;
    @BindView(R.id.tv_mine_budget_use)
    TextView mTvBudgetUse;

    @BindView(R.id.tv_mine_asset_balance)
    TextView mTvAssetBalance;
    @BindView(R.id.tv_mine_asset_total)
    TextView mTvAssetTotal;
    @BindView(R.id.tv_mine_asset_debt)
    TextView mTvAssetDebt;

    @BindView(R.id.tv_mine_login_type)
    TextView mTvLoginType;
    @BindView(R.id.iv_mine_setting_taobaoke)
    ImageView mIvTaoBaoKe;

    @BindView(R.id.iv_mine_setting_task)
    ImageView mIvTask;

    private Badge badgeView;

    @BindView(R.id.ll_mine_first_line)
    LinearLayout mLlSettingFirstLine;

    @BindView(R.id.ll_mine_setting_common)
    LinearLayout mLlSettingCommon;

    @BindView(R.id.ll_mine_setting_invite)
    LinearLayout mLlSettingInvite;

    private boolean visible;
    private String totalAssetsText;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.visible = isVisibleToUser;
        if (visible) {
            if (mSv != null) {
                mSv.scrollTo(0, 0);
            }

            refreshUserInfo();
            loadUserSummary();
            loadVipCard();
            loadUnreadCount();
            loadFirstLineVisibility();
            loadBanner();
            loadFindDialog();
        }
    }

    private boolean findDialogPending = true;

    private void loadFindDialog() {
        if (!UserPrefs.getInstance().isLogin() || !findDialogPending) return;
        findDialogPending = false;
        MiscApi.getDialogFindData("my")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        onFindDialogLoaded((DialogFindData) object);
                    }

                    public void onFindDialogLoaded(DialogFindData config) {
                        if (config != null && config.getShow() == 1) {
                            showFindDialog(config);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private void showFindDialog(DialogFindData config) {
        new FindDialogs.FindDialog(getAttachActivity(), config.getShowText())
                .setData(config)
                .setCancelable(false)
                .show();
    }

    @OnClick({R.id.iv_mine_icon, R.id.iv_mine_net_asset_ps, R.id.iv_mine_message, R.id.iv_mine_setting, R.id.ll_mine_setting_common, R.id.ll_mine_setting_batch,
            R.id.ll_mine_cashbook, R.id.ll_mine_asset, R.id.ll_mine_setting_wallet, R.id.ll_mine_setting_feedback, R.id.ll_mine_setting_remind_control,
            R.id.ll_mine_setting_platform_control, R.id.ll_mine_budget, R.id.ll_mine_setting_invite, R.id.ll_mine_total_asset,
            R.id.ll_mine_setting_task, R.id.ll_mine_setting_recycle, R.id.ll_mine_vip, R.id.ll_mine_setting_taobaoke})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_total_asset:
                showTotalAssetPopup();
                break;
            case R.id.iv_mine_icon:
                startActivity(PersonalDataActivity.class);
                break;
            case R.id.iv_mine_net_asset_ps:
                new AssetInfoDialog.Builder(getAttachActivity()).show();
                break;
            case R.id.iv_mine_message:
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.iv_mine_setting:
                if (!UserPrefs.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(SettingActivity.class);
                }
                break;
            case R.id.ll_mine_setting_common:
                startActivity(CommonFunctionActivity.class);
                break;
            case R.id.ll_mine_setting_batch:
                startActivity(ServiceActivity.class);
                break;
            case R.id.ll_mine_cashbook:
                UmengAnalytics.onEvent(getAttachActivity(), "30000");
                startActivity(CashbookBalanceActivity.class);
                break;
            case R.id.ll_mine_asset:
                UmengAnalytics.onEvent(getAttachActivity(), "30001");
                startActivity(AssetControlActivity.class);
                break;
            case R.id.ll_mine_setting_wallet:
                startActivity(WalletActivity.class);
                break;
            case R.id.ll_mine_setting_feedback:
                UmengAnalytics.onEvent(getAttachActivity(), "30003");
                Intent intent = new Intent(getAttachActivity(), WebActivity.class);
                intent.putExtra("url", ApiEndpoints.WebUrls.helpCenterUrl);
                intent.putExtra("isHelp", true);
                startActivity(intent);
                break;
            case R.id.ll_mine_setting_remind_control:
                startActivity(SettingRemindControlActivity.class);
                break;
            case R.id.ll_mine_setting_platform_control:
                startActivity(SettingCategoryBrushActivity.class);
                break;
            case R.id.ll_mine_budget:
                UmengAnalytics.onEvent(getAttachActivity(), "30002");
                startActivity(ChartDetailBudgetAllActivity.class);
                break;
            case R.id.ll_mine_setting_invite:
                UmengAnalytics.onEvent(getAttachActivity(), "30005");
                startActivity(InviteActivity.class);
                break;
            case R.id.ll_mine_setting_task:
                startActivity(DqbhMainActivity.class);
                break;
            case R.id.ll_mine_setting_recycle:
                startActivity(RecycleBinActivity.class);
                break;
            case R.id.ll_mine_vip:
                startActivity(VipActivity.class);
                break;
            case R.id.ll_mine_setting_taobaoke:
                startActivity(TaoBaoKeMainActivity.class);
                break;
        }
    }

    private void showTotalAssetPopup() {
        if (!TextUtils.isEmpty(totalAssetsText)) {
            FullMoneyPopWindow popWindow = new FullMoneyPopWindow(this, totalAssetsText);
            popWindow.setBackground((Drawable) null)
                    .setPopupGravity(Gravity.TOP)
                    .showPopupWindow(mLlTotalAsset);
        }
    }

    private void refreshUserInfo() {
        if (UserPrefs.getInstance().getUser() != null) {
            ImageLoader.with(getAttachActivity())
                    .load(UserPrefs.getInstance().getUser().getAvatar())
                    .placeholder(getResources().getDrawable(R.drawable.txmr)) // 加载默认图片
                    .error(getResources().getDrawable(R.drawable.txmr)) //加载失败图片
                    .into(mIvIcon);
            mTvName.setText(UserPrefs.getInstance().getUser().getNickName());
        }

        mTvLoginType.setText(UserPrefs.getInstance().getLoginType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        refreshUserInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssertRecordUpdateEvent(AssetRecordUpdateEvent event) {
        loadUserSummary();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetUpdateEvent(AssetUpdateEvent event) {
        loadUserSummary();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        if (visible) {
            loadUserSummary();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetEditEvent(CountLabelHolder event) {
        if (UserPrefs.getInstance().getCurrentCashbook().getDefaultAssetAccount().equals(event.count)) {
            UserPrefs.getInstance().getCurrentCashbook().setDefaultAssetAccountName(event.label);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipUpdateEvent(VipUpdateEvent event) {
        loadVipCard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUpdateEvent(MessageUpdateEvent event) {
        loadUnreadCount();
    }

    private void loadUserSummary() {
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            UserApi.getUserSummary().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object result) {
                    onSummaryLoaded((UserSummary) result);
                }

                @Override
                public void onFailure(String message) {
                }

                public void onSummaryLoaded(UserSummary summary) {
                    updateSummary(summary);
                }
            });
        } else if (UserPrefs.getInstance().getUserSummary() != null) {
            updateSummary(UserPrefs.getInstance().getUserSummary());
        }
    }

    private void updateSummary(UserSummary summary) {
        if (summary != null) {
            totalAssetsText = summary.getTotalAssets();
            mTvKeepDay.setText(String.valueOf(summary.getRecordDays()));
            mTvKeepCount.setText(String.valueOf(summary.getRecordNumber()));
            mTvTotalAsset.setText(MoneyFormatter.format(summary.getTotalAssets()));
            mTvBalance.setText(MoneyFormatter.format(summary.getTotalBalance()));
            mTvPay.setText(MoneyFormatter.format(summary.getTotalPay()));
            mTvIncome.setText(MoneyFormatter.format(summary.getTotalIncome()));

            if (DecimalUtils.compare(summary.getBudgetBalance(), "0") <= 0) {
                mCv.setProgress(100);
            } else {
                // share of the budget already spent, in percent; a zero budget divides by 1
                String progress = DecimalUtils.divideToScale2(
                        DecimalUtils.multiply4(summary.getDailyPayment(), "100"),
                        Double.parseDouble(summary.getBudget()) == 0? "1":summary.getBudget());
                mCv.setProgress(Float.parseFloat(progress));
            }

            mTvBudgetBalance.setText(MoneyFormatter.format(summary.getBudgetBalance()));
            mTvBudgetTotal.setText(MoneyFormatter.format(summary.getBudget()));
            mTvBudgetUse.setText(MoneyFormatter.format(summary.getDailyPayment()));

            mTvAssetBalance.setText(MoneyFormatter.format(summary.getNetAssets()));
            mTvAssetTotal.setText(MoneyFormatter.format(summary.getTotalAssets()));
            mTvAssetDebt.setText(MoneyFormatter.format(summary.getDebt()));

            UserPrefs.getInstance().setUserSummary(summary);
        }
    }

    private void loadUnreadCount() {
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            MessageService.getUnreadMessages()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            updateUnreadBadge((MessageUnreadData) result);
                        }

                        @Override
                        public void onFailure(String message) {

                        }

                        public void updateUnreadBadge(MessageUnreadData data) {
                            if (badgeView != null) {
                                badgeView.setBadgeText(data.getTotal());
                            }
                        }
                    });
        }
    }

    private void loadFirstLineVisibility() {
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            MiscApi.getIntValue(AppConstants.getChannel())
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            updateFirstLineVisibility((Integer) result);
                        }

                        @Override
                        public void onFailure(String message) {

                        }

                        public void updateFirstLineVisibility(Integer integer) {
                            if (integer == 1) {
                                mLlSettingFirstLine.setVisibility(View.VISIBLE);
                            } else {
                                mLlSettingFirstLine.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    private void loadVipCard() {
        VipApi.getVipCard().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object result) {
                updateVipCard((VipCardInfoData) result);
            }

            @Override
            public void onFailure(String message) {
            }

            public void updateVipCard(VipCardInfoData data) {
                if (data == null) {
                    return;
                }
                switch (data.getExpireStatus()) {
                    case 1:
                        mTvVipTitle.setText("章鱼记账VIP");
                        mTvVipContent.setText("尊享6大特权");
                        UserPrefs.getInstance().setVip(false);
                        mIvVipStatus.setVisibility(View.GONE);
                        break;
                    case 2:
                        mTvVipTitle.setText("VIP会员");
                        mTvVipContent.setText("会员已过期");
                        UserPrefs.getInstance().setVip(false);
                        mIvVipStatus.setVisibility(View.GONE);
                        break;
                    case 3:
                    case 4:
                        mTvVipTitle.setText("VIP会员");
                        mTvVipContent.setText(String.format("会员有效期至：%s", data.getExpireTime()));
                        UserPrefs.getInstance().setVip(true);
                        mIvVipStatus.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }
}
