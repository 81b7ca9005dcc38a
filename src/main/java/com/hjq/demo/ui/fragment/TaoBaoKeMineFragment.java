/*
 * Renders the user's own page: an earnings summary, a banner of links and a set of entries that
 * open other screens. initView binds the views and click targets. initData loads the banner once,
 * while loadBalance runs on every visibility change and keeps the latest result in balanceInfo for
 * the balance screen. The banner keeps only links of type 3, and each tap is dispatched by the
 * prefix of the link's url. The title bar's right button finishes the host activity, and its text
 * is cleared when the tracker counts exactly one activity.
 */
package com.hjq.demo.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.TaoBaoKeBalanceInfo;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.ActivityTracker;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.StatusBarHelper;
import com.hjq.demo.model.ApiEndpoints;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.TaoBaoKeBalanceActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineBatchChainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineFavoritesActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineFootprintActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineOrderActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineOrderBackActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineRedEnvelopeActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineWeChatActivity;
import com.hjq.demo.ui.activity.WalletActivity;
import com.hjq.demo.ui.activity.WebActivity;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosted by TaoBaoKeMainActivity; the title bar's right click finishes that activity.
 */
public final class TaoBaoKeMineFragment
    extends AppActivityDelegate<TaoBaoKeMainActivity> implements View.OnClickListener {

    private LinearLayout balanceLayout;
    private TextView totalAmountText;
    private TextView todayAmountText;
    private TextView monthAmountText;
    private TextView lastMonthAmountText;
    private TextView walletText;
    private Banner banner;
    private LinearLayout orderLayout;
    private LinearLayout envelopeLayout;
    private LinearLayout favoritesLayout;
    private LinearLayout footprintLayout;
    private LinearLayout orderBackLayout;
    private LinearLayout batchChainLayout;
    private LinearLayout wechatLayout;
    private LinearLayout questionLayout;

    /**
     * This stays null until the first successful balance response. A later failure keeps the
     * previous value, because onFailure does nothing.
     */
    private TaoBaoKeBalanceInfo balanceInfo;

    public static TaoBaoKeMineFragment newInstance() {
        return new TaoBaoKeMineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_mine;
    }

    @Override
    protected void initView() {
        StatusBarHelper.applyStatusBar(getHostActivity());
        StatusBarHelper.applyTopPadding(getHostActivity(), findViewById(R.id.top_view));
        balanceLayout = findViewById(R.id.ll_amount);
        totalAmountText = findViewById(R.id.tv_total_amount);
        monthAmountText = findViewById(R.id.tv_month_amount);
        todayAmountText = findViewById(R.id.tv_today_amount);
        lastMonthAmountText = findViewById(R.id.tv_last_month_amount);
        walletText = findViewById(R.id.tv_wallet);
        banner = findViewById(R.id.banner);
        orderLayout = findViewById(R.id.ll_mine_order);
        envelopeLayout = findViewById(R.id.ll_mine_envelope);
        favoritesLayout = findViewById(R.id.ll_mine_collect);
        footprintLayout = findViewById(R.id.ll_mine_footprint);
        orderBackLayout = findViewById(R.id.ll_mine_order_back);
        batchChainLayout = findViewById(R.id.ll_mine_batch_chain);
        wechatLayout = findViewById(R.id.ll_mine_wechat);
        questionLayout = findViewById(R.id.ll_mine_question);

        walletText.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        envelopeLayout.setOnClickListener(this);
        favoritesLayout.setOnClickListener(this);
        footprintLayout.setOnClickListener(this);
        orderBackLayout.setOnClickListener(this);
        batchChainLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);

        TitleBar titleBar = findViewById(R.id.title_bar);
        // With exactly one tracked activity, the right title text is removed. The right-click
        // listener below is still attached either way.
        if (ActivityTracker.getInstance().getActivityCount() == 1) {
            titleBar.setRightTitle(null);
        }
        titleBar.setOnTitleBarListener(new com.hjq.bar.OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                getHostActivity().finish();
            }
        });

    }

    @Override
    protected void initData() {
        // Only the banner is loaded here; the balance is loaded from onVisibleChanged.
        loadBanner();
    }

    /**
     * The four amounts are formatted with MoneyFormatter and written to their text views. A null
     * response changes neither the text views nor balanceInfo.
     */
    private void loadBalance() {
        TaoBaoKeApi.getBalance()
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object obj) {
                    TaoBaoKeBalanceInfo info = (TaoBaoKeBalanceInfo) obj;
                    handleBalance(info);
                }

                private void handleBalance(TaoBaoKeBalanceInfo info) {
                    if(info != null) {
                        balanceInfo = info;
                        totalAmountText.setText(MoneyFormatter.format(info.getTotal()));
                        monthAmountText.setText(MoneyFormatter.format(info.getMonthIncome()));
                        todayAmountText.setText(MoneyFormatter.format(info.getTodayIncome()));
                        lastMonthAmountText.setText(MoneyFormatter.format(info.getLastMonthIncome()));
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
    }

    /**
     * loadBalance runs whatever the value of isVisible is, so both showing and hiding the page
     * send a balance request.
     */
    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);

        loadBalance();
    }

    private void loadBanner() {
        MiscApi.getLinkList()
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object obj) {
                    List<LinkData> linkList = (List<LinkData>) obj;
                    handleLinks(linkList);
                }

                // Keeps only links whose type is 3, in their original order. Links of types 1, 3
                // and 3 give a banner of two slides.
                private void handleLinks(List<LinkData> linkList) {
                    ArrayList<LinkData> newList = new ArrayList<>();
                    for(LinkData item : linkList) {
                        if(item.getType() == 3) {
                            newList.add(item);
                        }
                    }

                    // With no type-3 link, the banner is hidden and no adapter is set.
                    if (newList.isEmpty()) {
                        banner.setVisibility(View.GONE);

                    } else {
                        banner.setVisibility(View.VISIBLE);
                        banner.setAdapter(new BannerImageAdapter<LinkData>(newList) {
                            @Override
                            public void onBindView(BannerImageHolder vh, LinkData data,
                                int position, int size) {
                                // If the host activity is no longer alive, the slide gets neither
                                // an image load nor a click listener.
                                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getHostActivity())) {
                                    GlideImageLoader.load(vh.itemView)
                                        .url(data.getIconUrl())
                                        .into(vh.imageView);
                                    vh.imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Prefixes are checked in this order, so a url
                                            // starting with "https" also matches "http" and opens
                                            // in H5Activity.
                                            if (data.getUrl().startsWith("http")) {
                                                H5Activity.start(getHostActivity(),
                                                    data.getUrl());
                                            } else if (data.getUrl().startsWith("text")) {
                                                // The dialog shows the url without its first seven
                                                // characters, and it has a confirm button only,
                                                // since the cancel text is null.
                                                new ConfirmDialog2.Builder(getActivity())
                                                    .setConfirmText("我知道了")
                                                    .setCancelText(null)
                                                    .setTitle("提示")
                                                    .setMessage(data.getUrl().substring(7))
                                                    .show();
                                            }  else if (data.getUrl().startsWith("req")) {
                                                // The url without its first six characters is sent
                                                // to getStringByName. This call is bound to the host
                                                // activity's lifecycle rather than to this
                                                // fragment's.
                                                MiscApi.getStringByName(data.getUrl().substring(6))
                                                    .as(RxLifecycleUtils.bindUntilDestroy(
                                                        getActivity()))
                                                    .subscribe(new SingleApiObserver() {
                                                        @Override
                                                        public void onSuccess(Object obj) {
                                                            String msg = (String) obj;
                                                            handleResult(msg);
                                                        }

                                                        private void handleResult(String msg) {
                                                        }

                                                        @Override
                                                        public void onFailure(String msg) {
                                                        }
                                                    });
                                            } else {
                                                // Any other url is handed to the system as
                                                // ACTION_VIEW. If no installed app handles it,
                                                // nothing opens.
                                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(data.getUrl()));
                                                // startActivity throws ActivityNotFoundException
                                                // when no app can take the intent; the catch keeps
                                                // the tap from crashing the page.
                                                try {
                                                    startActivity(intent);
                                                } catch (ActivityNotFoundException e) {
                                                    // No installed app handles this link.
                                                }
                                            }

                                        }
                                    });
                                }

                            }
                        }).setIndicator(new CircleIndicator(getHostActivity()));
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
    }


    /**
     * Each entry opens its own screen. The balance entry also passes balanceInfo as the "data"
     * extra, which is null if no balance has loaded yet, and the question entry opens tbkCenterUrl
     * in WebActivity.
     */
    @Override
    public void onClick(View v) {
        if (v == balanceLayout) {
            Intent intent = new Intent(getHostActivity(), TaoBaoKeBalanceActivity.class);
            intent.putExtra("data", balanceInfo);
            startActivity(intent);
        } else if (v == orderLayout) {
            openActivity(TaoBaoKeMineOrderActivity.class);
        } else if (v == favoritesLayout) {
            openActivity(TaoBaoKeMineFavoritesActivity.class);
        } else if (v == footprintLayout) {
            openActivity(TaoBaoKeMineFootprintActivity.class);
        } else if (v == orderBackLayout) {
            openActivity(TaoBaoKeMineOrderBackActivity.class);
        } else if (v == batchChainLayout) {
            openActivity(TaoBaoKeMineBatchChainActivity.class);
        } else if (v == wechatLayout) {
            openActivity(TaoBaoKeMineWeChatActivity.class);
        } else if (v == questionLayout) {
            WebActivity.start(getHostActivity(), ApiEndpoints.WebUrls.tbkCenterUrl);
        } else if (v == envelopeLayout) {
            openActivity(TaoBaoKeMineRedEnvelopeActivity.class);
        } else if (v == walletText) {
            openActivity(WalletActivity.class);
        }
    }
}
