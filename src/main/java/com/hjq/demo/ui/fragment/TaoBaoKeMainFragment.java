/*
 * Builds the home screen of the host activity: a title bar whose right action asks the launcher to
 * pin a shortcut, a dismissible notice card, and a tab strip bound to a ViewPager. initView wires
 * views and listeners and creates an empty pager adapter. initData then sends two requests with
 * the same "index" params: one fills the pager and tab strip, the other fills the notice card. The
 * notice text and link that showNotice stores in fields are read later by onNoticeClick. A guide
 * over the search view is shown on each launch until it is dismissed once, tracked by a
 * SharedPreferences flag.
 */
package com.hjq.demo.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.entity.CommonItemBean;
import com.hjq.demo.entity.TaoBaoKeMainBar;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.helper.ActivityTracker;
import com.hjq.demo.helper.StatusBarHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeMainIndexParams;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineBatchChainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeSearchActivity;
import com.hjq.demo.ui.dialog.AddShortCutDialog;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.ShortCutGuideComponent;
import com.hjq.umeng.UmengAnalytics;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 *   desc   : APP 主页列表
 */
public final class TaoBaoKeMainFragment extends AppActivityDelegate<TaoBaoKeMainActivity> {

    public static TaoBaoKeMainFragment newInstance() {
        return new TaoBaoKeMainFragment();
    }

    private ViewPager viewPager;

    /**
     * Created empty in initView. showIndexInfo adds the pages and only then attaches the adapter
     * to viewPager, so the pager has no adapter until the first request succeeds.
     */
    private BaseFragmentAdapter<AppActivityDelegate> pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_main;
    }

    private MagicIndicator magicIndicator;

    private TextView fakeSearchView;

    private CardView noticeCard;
    private TextView noticeText;
    private TextView noticeCheckText;
    private ImageView noticeCloseIcon;

    /**
     * Set by showNotice from the latest response and read by onNoticeClick; both stay null until
     * that request succeeds.
     */
    private String noticeContent;
    private String noticeUrl;

    @Override
    protected void initView() {
        StatusBarHelper.translucent(getAttachActivity());
        StatusBarHelper.fitStatusBar(getAttachActivity(), findViewById(R.id.top_view));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        // When the tracker counts exactly one activity, both title bar actions are removed, so
        // neither finish() nor the shortcut request can be triggered from the bar.
        if (ActivityTracker.getInstance().getActivityCount() == 1) {
            titleBar.setLeftIcon(null);
            titleBar.setRightTitle(null);
        }
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                UmengAnalytics.onEvent(getAttachActivity(), "90001");
                // Requests the shortcut first, then shows AddShortCutDialog only while the stored
                // flag, which defaults to true, is still set; nothing in this class clears that
                // flag.
                addShortcut();
                if (SPUtils.getInstance().getBoolean("isShowAddShortCutDialog", true)) {
                    new AddShortCutDialog.Builder(getAttachActivity()).show();
                }
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getAttachActivity(), TaoBaoKeSearchActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.ll_batch_chain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(TaoBaoKeMineBatchChainActivity.class);
            }
        });

        findViewById(R.id.ll_gonglve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the host activity to its tab at index 1 instead of starting a new
                // screen.
                getAttachActivity().selectTab(1);
            }
        });


        fakeSearchView = (TextView) findViewById(R.id.tv_fake);
        magicIndicator = (MagicIndicator) findViewById(R.id.mi_taobaoke_main);
        viewPager = (ViewPager) findViewById(R.id.vp_taobaoke_main);

        noticeCard = (CardView) findViewById(R.id.ll_notice);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        noticeCheckText = (TextView) findViewById(R.id.tv_notice_check);
        noticeCloseIcon = (ImageView) findViewById(R.id.iv_notice_close);

        // All three notice views share one handler, and onNoticeClick tells the card apart from
        // the check text and the close icon.
        setOnClickListener(view -> onNoticeClick(view), R.id.ll_notice, R.id.tv_notice_check, R.id.iv_notice_close);

        pagerAdapter = new BaseFragmentAdapter<>(this);
        // The flag defaults to true and is set to false in showGuide's dismiss callback, so the
        // guide appears on each launch until the user dismisses it once.
        if (SPUtils.getInstance().getBoolean(ShortCutGuideComponent.class.getName(), true)) {
            showGuide();
        }
    }

    /**
     * Only a click on the card itself follows noticeUrl; the check text and close icon go straight
     * to hiding. Prefixes are tested in order, so any link starting with "http", including https,
     * opens in H5Activity. A link matching no prefix goes to the system as an ACTION_VIEW intent.
     * A null or empty URL navigates nowhere, and in every case the card is then hidden.
     */
    private void onNoticeClick(View view) {
        if (view == noticeCard) {
            if (!TextUtils.isEmpty(noticeUrl)) {
                if (noticeUrl.startsWith("http")) {
                    H5Activity.start(getActivity(), noticeUrl);
                } else if (noticeUrl.startsWith("text")) {
                    new ConfirmDialog2.Builder(getActivity())
                            .setTitle("")
                            .setCancel(null)
                            .setConfirm("")
                            .setMessage(noticeUrl.substring(7))
                            .show();
                } else if (noticeUrl.startsWith("req")) {
                    MiscApi.getStringByName(noticeUrl.substring(6))
                            .as(RxLifecycleUtils.bindUntilDestroy(getActivity()))
                            .subscribe(new SingleApiObserver<String>() {
                                @Override
                                public void onSuccess(String data) {

                                }

                                @Override
                                public void onFailure(String msg) {

                                }
                            });
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(noticeUrl));
                    // Catching the exception lets execution fall through to hide the card, so an
                    // unresolvable link does not crash the click.
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link.
                    }
                }
            }
        }
        noticeCard.setVisibility(View.GONE);
        // Stores the dismissed text under the key that showNotice reads. The same notice then
        // stays hidden on later loads, while changed text shows again.
        SPUtils.getInstance().put("", noticeContent);
    }

    @Override
    protected void initData() {
        // Both requests below reuse this one params object with position code "index".
        TaoBaoKeMainIndexParams params = new TaoBaoKeMainIndexParams();
        params.setPositionCode("index");
        TaoBaoKeApi.getMainIndexByType(params).as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver<TaoBaoKeMainIndexInfo>() {
                    @Override
                    public void onSuccess(TaoBaoKeMainIndexInfo data) {
                        showIndexInfo(data);
                    }

                    // Page 0 is always the index list built from the whole response, and bars are
                    // added from position 1, so bar 0's title maps to that index page. For
                    // example, four bars give 1 index page plus 3 bar pages, matching the 4
                    // titles. A null bar list gives a single page and an empty tab strip.
                    private void showIndexInfo(TaoBaoKeMainIndexInfo data) {
                        pagerAdapter.addFragment(TaoBaoKeMainListIndexFragment.newInstance(data));
                        initMagicIndicator(data.getBarList());
                        for (int i = 1; data.getBarList() != null && i < data.getBarList().size(); i++) {
                            TaoBaoKeMainBar bar = data.getBarList().get(i);
                            pagerAdapter.addFragment(TaoBaoKeOtherListFragment.newInstance(bar));
                        }
                        // Attached only after all pages are added, so the adapter's count is final
                        // when the pager first reads it.
                        viewPager.setAdapter(pagerAdapter);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });

        TaoBaoKeApi.getMainIndex(params).as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver<CommonItemBean>() {
                    @Override
                    public void onSuccess(CommonItemBean data) {
                        showNotice(data);
                    }

                    private void showNotice(CommonItemBean data) {
                        noticeContent = data.content;
                        noticeUrl = data.url;
                        // Hidden when the content is empty or equals the text saved when a notice
                        // was last dismissed. A repeated notice therefore stays closed, and any
                        // changed text shows again.
                        if (TextUtils.isEmpty(noticeContent) ||
                                noticeContent.equals(SPUtils.getInstance().getString(""))) {
                            noticeCard.setVisibility(View.GONE);
                        } else {
                            noticeCard.setVisibility(View.VISIBLE);
                            noticeText.setText(noticeContent);
                            // An enforced notice shows the check text and hides the close icon;
                            // otherwise only the close icon shows. Either view still dismisses the
                            // card through onNoticeClick.
                            if (data.enforce) {
                                noticeCheckText.setVisibility(View.VISIBLE);
                                noticeCloseIcon.setVisibility(View.GONE);
                            } else {
                                noticeCheckText.setVisibility(View.GONE);
                                noticeCloseIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Builds one tab title per bar and binds the indicator to viewPager, so swipes and title taps
     * stay in sync. A null list gives a count of zero, so getTitleView, and with it barList.get,
     * is not reached.
     */
    private void initMagicIndicator(List<TaoBaoKeMainBar> barList) {
        CommonNavigator commonNavigator = new CommonNavigator(getAttachActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return barList == null ? 0 : barList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(barList.get(index).getTitle());
                clipPagerTitleView.setTextSize(com.blankj.utilcode.util.SizeUtils.dp2px(15.0F));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                // A tap moves the pager to the same index. This lines up because page i was added
                // for bar i in showIndexInfo.
                clipPagerTitleView.setOnClickListener(view -> selectPage(index, view));
                return clipPagerTitleView;
            }

            private void selectPage(int index, View view) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below, not at the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(com.blankj.utilcode.util.SizeUtils.dp2px(20.0F));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A colorless ColorDrawable that reports a 20dp intrinsic width acts as a transparent
        // spacer, and SHOW_DIVIDER_MIDDLE places it only between titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getAttachActivity(), 20.0);
            }
        });
        magicIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the launcher to pin a shortcut that reopens TaoBaoKeMainActivity. When pinning is
     * unsupported, nothing happens and no fallback is tried. The shortcut id is fixed, so every
     * request describes the same shortcut, and no callback intent is passed, so the result is not
     * reported back.
     */
    public void addShortcut() {
        // 判断当前 Launcher 是否支持请求添加快捷组件的功能
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getAttachActivity())) {
            // 构建需要添加到桌面的快捷 Intent 实例
            Intent shortcutIntent = new Intent(getAttachActivity(), TaoBaoKeMainActivity.class);
            shortcutIntent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK lets the launcher start the activity outside an existing task, and
            // CLEAR_TOP removes activities above an existing instance so that instance comes to
            // the front.
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // 构建需要添加到桌面的快捷 shortcutInfo.
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(getAttachActivity(), "1")
                    .setIcon(IconCompat.createWithResource(getAttachActivity(), R.mipmap.fan))
                    .setShortLabel(getAttachActivity().getTitle())
                    .setIntent(shortcutIntent)
                    .build();

            ShortcutManagerCompat.requestPinShortcut(getAttachActivity(),
                    shortcutInfo,
                    null);
        }
    }

    /**
     * Highlights the fake search view with a rounded cutout in a semi-transparent overlay and adds
     * the shortcut guide component. Dismissing the guide clears the flag that initView checks.
     */
    private void showGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(fakeSearchView)
                .setOverlayTarget(true)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityListener(new GuideBuilder.OnVisibilityListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                SPUtils.getInstance().put(ShortCutGuideComponent.class.getName(), false);
            }
        });
        builder.addComponent(new ShortCutGuideComponent());
        builder.createGuide().show(getAttachActivity());
    }
}
