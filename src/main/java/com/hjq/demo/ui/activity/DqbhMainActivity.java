/*
 * Shows a task home screen with a profile header, three summary counters, an in-progress task card
 * with a countdown, and two list pages in a ViewPager under a MagicIndicator tab strip. initView
 * builds the header, pager and tabs, and initData fetches the QQ support key. onResume and the
 * EventBus handlers reload the summary and the ongoing card. When the countdown ends, a dialog
 * that can only be confirmed cancels the task on the server and posts a DqbhTaskUpdateEvent, which
 * the handler here answers by reloading both sections. OnClick sends each bound view to another
 * screen or an external app.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.imageloader.ImageLoader;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.DqbhSummaryData;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.entity.QQInfo;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.ApiEndpoints;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.DqbhMainSummaryUpdateEvent;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.WithdrawUpdateEvent;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.fragment.DqbhTaskBeeListFragment;
import com.hjq.demo.ui.fragment.DqbhTaskListFragment;
import com.hjq.demo.widget.RoundCornerImageView;
import com.hjq.umeng.UMManager;
import com.valmevik.cattaskcore.app.CTCTaskManager;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DqbhMainActivity extends MyActivity {

    /**
     * Tab labels in page order: label i names adapter page i, so this order must match the
     * addFragment calls in initView.
     */
    private static final String[] tabTitleArray = {"每日任务", "限量任务"};
    private List<String> tabTitles;
    private BaseFragmentAdapter<TitleBarFragment> pagerAdapter;

    @BindView(R.id.mi_dqbh_main)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_dqbh_main)
    ViewPager mViewPager;
    @BindView(R.id.iv_dqbh_main_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_dqbh_main_name)
    TextView mTvName;
    @BindView(R.id.tv_dqbh_main_login_type)
    TextView mTvLoginType;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_task)
    TextView mTvTask;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    //进行中的任务
    @BindView(R.id.ll_dqbh_main_ongoing)
    LinearLayout mLlOngoing;
    @BindView(R.id.iv_dqbh_main_ongoing_icon)
    RoundCornerImageView mIvOngoing;
    @BindView(R.id.tv_dqbh_main_ongoing_name)
    TextView mTvOngoingName;
    @BindView(R.id.cv_dqbh_main_ongoing_countdown)
    CountdownView mCvOngoing;
    @BindView(R.id.tv_dqbh_main_ongoing_amount)
    TextView mTvOngoingAmount;

    /**
     * Task shown in the ongoing card, taken as the first item of an ongoing list. It is null until
     * a non-empty list arrives, and the countdown rewrites its duration each second.
     */
    private DqbhTaskOngoingData ongoingTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_main;
    }

    @Override
    protected void initView() {
        initUserInfo();
        // Arrays.asList gives a fixed-size list over the array. initMagicIndicator reads it for
        // both the tab count and the labels, so it must be set before that call.
        tabTitles = Arrays.asList(tabTitleArray);
        // Page 0 is the bee list and page 1 the task list, matching the two titles.
        pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(DqbhTaskBeeListFragment.createImmersionBar());
        pagerAdapter.addFragment(DqbhTaskListFragment.createImmersionBar());
        mViewPager.setAdapter(pagerAdapter);
        // This needs tabTitles and mViewPager ready, because the navigator counts the titles and
        // the pager listener forwards scroll events to the strip.
        initMagicIndicator();
        UMManager.onEvent(this, "70001");
    }

    @Override
    protected void initData() {
        // The key is requested only while a network is connected. Otherwise qqKey stays null and
        // the service click does nothing.
        if (NetworkUtils.isConnected()) {
            MiscApi.getQQInfo()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            onQqInfoLoaded((QQInfo) result);
                        }

                        @Override
                        public void onFailure(String message) {
                        }

                        // Stores the key that the tv_service click passes to openQqChat.
                        public void onQqInfoLoaded(QQInfo result) {
                            qqKey = result.getQqKey();
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the counters and the card current after returning from
        // the detail, balance, task or invite screens.
        loadSummary();
        loadOngoingTask();
    }

    /**
     * 查询正在进行中的任务
     */
    private void loadOngoingTask() {
        // With no logged-in user there is no id to query, so the card keeps whatever visibility it
        // had.
        if (UserPrefs.getInstance().getUser() == null) {
            return;
        }
        DqbhApi.getOngoingTasks(UserPrefs.getInstance().getUser().getId(), 2)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        onOngoingLoaded((List<DqbhTaskOngoingData>) result);
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                    public void onOngoingLoaded(List<DqbhTaskOngoingData> result) {
                        // A null or empty list hides the card; ongoingTask is left as it was.
                        if (result == null || result.isEmpty()) {
                            mLlOngoing.setVisibility(View.GONE);
                            return;
                        }

                        mLlOngoing.setVisibility(View.VISIBLE);
                        // Only the first ongoing task is displayed, and any others in the list are
                        // not shown.
                        ongoingTask = result.get(0);
                        ImageLoader.with(DqbhMainActivity.this).load(ongoingTask.getTaskInfo().getHeadImgUrl())
                                .into(mIvOngoing);
                        mTvOngoingName.setText(ongoingTask.getTaskInfo().getName());
                        mTvOngoingAmount.setText(MoneyFormatter.format(ongoingTask.getTaskInfo().getCommision()));
                        // The duration is in seconds and the countdown takes milliseconds, so 90
                        // becomes 90000.
                        mCvOngoing.start(ongoingTask.getDuration() * 1000);
                        // Every 1000 ms the remaining time is written back in whole seconds, so
                        // 45500 ms left stores 45. This keeps the object passed to the detail
                        // screen current.
                        mCvOngoing.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
                            @Override
                            public void onInterval(CountdownView cv, long remainTime) {
                                ongoingTask.setDuration((int) (remainTime / 1000));//更新剩余时间
                            }
                        });
                        mCvOngoing.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {//任务超时
                                showTimeoutDialog(ongoingTask);
                            }
                        });
                    }
                });
    }

    /**
     * 任务超时提醒
     */
    private void showTimeoutDialog(DqbhTaskOngoingData data) {
        // The dialog cannot be cancelled and has no cancel button, so confirming it is the only
        // way to close it, and that always triggers cancelTask.
        new ConfirmDialog2.Builder(this)
                .setTitle("任务超时")
                .setMessage(data.getTaskName() + "由于未能在规定时间内完成已经自动结束")
                .setConfirm("我知道了")
                .setCancelable(false)
                .setCancel(null)
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        cancelTask(data);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    private void cancelTask(DqbhTaskOngoingData data) {
        // The request carries both the ongoing record's id and the id of the task it belongs to.
        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
        params.setId(data.getId());
        params.setTaskId(data.getTaskInfo().getId());
        DqbhApi.cancelTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        onCancelSuccess((Integer) result);
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                    public void onCancelSuccess(Integer result) {
                        // The handler reacts to this event by reloading the summary and the
                        // ongoing card, which hides if the server now returns no ongoing task.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                    }
                });
    }

    private void loadSummary() {
        DqbhApi.getSummary()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        onSummaryLoaded((DqbhSummaryData) result);
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                    public void onSummaryLoaded(DqbhSummaryData result) {
                        // A null result leaves the previous counter texts in place.
                        if (result != null) {
                            mTvAmount.setText(MoneyFormatter.format(result.getTotalTask()));
                            mTvTask.setText(result.getTaskNum());
                            mTvInvite.setText(result.getTeamMemberNum());
                        }
                    }
                });
    }

    private void initUserInfo() {
        if (UserPrefs.getInstance().getUser() != null) {
            // The avatar falls back to the txmr drawable while loading and on error. Without a
            // user, only the login type line is filled.
            ImageLoader.with(this).load(UserPrefs.getInstance().getUser().getAvatar())
                    .placeholder(getResources().getDrawable(R.drawable.txmr))
                    .error(getResources().getDrawable(R.drawable.txmr))
                    .into(mIvIcon);
            mTvName.setText(UserPrefs.getInstance().getUser().getNickName());
        }
        mTvLoginType.setText(UserPrefs.getInstance().getLoginType());
    }

    private void initMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int titlePosition) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(tabTitles.get(titlePosition));
                titleView.setTextSize(SizeUtils.dp2px(14.0F));
                titleView.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                titleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                // Tapping a title selects the matching page, and the pager listener below then
                // moves the indicator.
                titleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(titlePosition);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 45 dp width instead of following
                // each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(45.0F));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });

        magicIndicator.setNavigator(navigator);

        // All three pager callbacks are forwarded so that the strip follows swipes as well as
        // title taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @OnClick({R.id.ll_amount, R.id.ll_task, R.id.ll_invite, R.id.iv_dqbh_guide, R.id.ll_dqbh_main_ongoing
            , R.id.tv_question, R.id.tv_service})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dqbh_guide:
                WebActivity.start(this, ApiEndpoints.WebUrls.helpDetail65Url);
                break;
            case R.id.tv_question:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", ApiEndpoints.WebUrls.helpDqbhCenterUrl);
                intent.putExtra("isHelp", true);
                startActivity(intent);
                break;
            case R.id.ll_dqbh_main_ongoing:
                // Only types 2 and 6 are handled, and other types do nothing. Type 2 opens the
                // detail screen with the task object, including its live remaining duration. Type
                // 6 hands the task id, as a string, to CTCTaskManager.
                if (ongoingTask.getType() == 2) {
                    intent = new Intent(this, DqbhTaskDetailActivity.class);
                    intent.putExtra("data", ongoingTask);
                    startActivity(intent);
                } else if (ongoingTask.getType() == 6) {
                    CTCTaskManager.sdkCpaTaskDetail(this,
                            String.valueOf(ongoingTask.getTaskId()),
                            "", false, "");
                }
                break;
            case R.id.ll_amount:
                startActivity(DqbhBalanceActivity.class);
                break;
            case R.id.ll_task:
                startActivity(DqbhMyTaskActivity.class);
                break;
            case R.id.ll_invite:
                startActivity(DqbhInviteActivity.class);
                break;
            case R.id.tv_service:
                // The QQ package is checked first. If it is missing, a toast is shown and the key
                // is never used.
                if (!com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    toast("请安装QQ");
                    return;
                }
                // A null or empty key ends the click silently.
                if (!TextUtils.isEmpty(qqKey)) {
                    openQqChat(qqKey);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Written by the initData request and read only by the tv_service click.
     */
    private String qqKey;//qq客服key

    /**
     * Builds a deep link by appending the key as is to a fixed prefix. It returns false if
     * startActivity throws, for example when no app handles the link. OnClick ignores the result.
     */
    public boolean openQqChat(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                        + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * EventBus：任务操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        loadSummary();
        loadOngoingTask();
    }

    /**
     * EventBus：提现
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawUpdateEvent(WithdrawUpdateEvent event) {
        // A withdrawal changes only the counters, so the ongoing card is not reloaded.
        loadSummary();
    }

    /**
     * EventBus：刷新统计
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhMainSummaryUpdateEvent(DqbhMainSummaryUpdateEvent event) {
        // Reloads both sections, the same as a task update.
        loadSummary();
        loadOngoingTask();
    }

}
