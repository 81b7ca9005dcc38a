/*
 * Shows one affiliate product from the platform named by the launch intent's "platType" extra
 * (item "id", plus "itemUrl" for Taobao), and lets the user collect it, share it or open it for
 * purchase. initData starts the detail request and the collection-state request together. The
 * detail callback fills the banner, price, coupon, title and shop views, then requests a
 * recommendation list using the category id that the detail returned. Description pictures are
 * loaded lazily when the picture section is expanded. The scroll listener and the tab clicks share
 * firstPartHeight and pictureHeight, which are measured from the layout after content changes, to
 * fade the title bar and keep the tab indicator in step with the visible section. The share and
 * buy actions branch by platform to fetch a promotion link, then either open the share screen or
 * hand the link to the platform's app.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodDetailInfo;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodOtherClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKePictureInfo;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeGoodClickUrlParams;
import com.hjq.demo.model.params.TaoBaoKeGoodCollectionParams;
import com.hjq.demo.model.params.TaoBaoKeGoodDetailParams;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodListAdapter;
import com.hjq.demo.ui.dialog.PddAuthDialog;
import com.hjq.demo.ui.dialog.TbAuthDialog;
import com.hjq.demo.widget.CenteredImageSpan;
import com.hjq.demo.widget.ListLinearLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 描述：淘宝客商品详情
 */
public final class TaoBaoKeGoodDetailActivity extends MyActivity implements View.OnClickListener {

    /**
     * Scroll container for the whole page; its vertical offset drives the title bar fade, the
     * scroll-to-top button and which tab is selected.
     */
    private NestedScrollView scrollView;
    private TitleBar titleBar;
    /**
     * Back button shown over the banner; it fades out while backButtonOnScroll fades in, and both
     * finish the activity.
     */
    private ImageView backButton;
    private ImageView backButtonOnScroll;
    /**
     * Visible only while the page is scrolled more than one screen height; tapping it returns to
     * the top and hides it again.
     */
    private ImageView scrollTopButton;
    /**
     * Three-tab indicator with no pager behind it, so it moves only through the direct
     * onPageSelected and onPageScrolled calls made by tab clicks and the scroll listener.
     */
    private MagicIndicator tabIndicator;

    private Banner banner;

    private TextView priceText;
    private TextView originalPriceText;
    private TextView volumeText;
    private TextView titleText;

    private LinearLayout couponLayout;
    private ImageView couponHintIcon;
    private TextView couponText;
    private TextView couponHintText;
    private TextView couponDateText;

    private ConstraintLayout shopLayout;
    private ImageView shopIcon;
    private TextView shopNameText;
    private TextView goShopText;

    private FrameLayout scoreLayout;
    private TextView goodDesText;
    private TextView salesDesText;
    private TextView expressDesText;

    /**
     * Everything above the picture section; its height is the scroll offset where the 详情 tab
     * begins.
     */
    private LinearLayout firstPartLayout;

    /**
     * Picture section whose height, added to firstPartHeight, gives the scroll offset where the 推荐
     * tab begins.
     */
    private LinearLayout pictureLayout;
    private TextView pictureText;
    private ImageView pictureArrow;
    /**
     * Filled by PictureImageAdapter when the picture section is expanded and pictures have not
     * been loaded yet.
     */
    private ListLinearLayout pictureList;

    /**
     * Recommendation section, hidden when the fetched list is empty or the request fails.
     */
    private LinearLayout recommendLayout;
    private RecyclerView recommendList;

    private TextView backText;
    private TextView collectionText;
    private LinearLayout shareLayout;
    private LinearLayout buyLayout;
    private TextView shareAmountText;
    private TextView buyAmountText;

    private FrameLayout loadingView;

    /**
     * Platform code, replaced by the "platType" extra in initData; PlatformHelper checks on it
     * choose the detail id, the picture source, the shop row and the link request.
     */
    private String platformType = "0";

    private String goodId;
    /**
     * Detail from the first request; null until it arrives, so the shop and collection clicks
     * return early while it is missing.
     */
    private TaoBaoKeGoodDetailInfo goodDetail;
    /**
     * True when the server reported or confirmed that this item is collected; onClick uses it to
     * choose between removing and adding.
     */
    private boolean collected;

    /**
     * Backing list handed to recommendAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference, and holds at most ten items.
     */
    private ArrayList<TaoBaoKeGoodInfo> recommendGoods = new ArrayList<>();
    private TaoBaoKeGoodListAdapter recommendAdapter;

    /**
     * Set before pictures are requested and cleared when loading cannot start or fails, so the
     * next expansion tries again.
     */
    private boolean picturesLoaded;
    private boolean pictureExpanded;
    /**
     * Section offsets read from layout, zero until the first measurement; users subtract the title
     * bar height so a section counts as reached when its top meets the bar's bottom edge.
     */
    private int firstPartHeight;
    private int pictureHeight;

    /**
     * Copied from the detail and sent with the Jingdong short-link request when non-empty.
     */
    private String materialId;
    private String linkUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_good_detail;
    }

    @Override
    protected void initView() {
        scrollView = findViewById(R.id.scrollView);

        titleBar = findViewById(R.id.title_bar);

        backButton = findViewById(R.id.ivBack1);
        backButtonOnScroll = findViewById(R.id.ivBack2);
        scrollTopButton = findViewById(R.id.top);
        tabIndicator = findViewById(R.id.mi);

        banner = findViewById(R.id.banner);

        priceText = findViewById(R.id.tv_amount);
        originalPriceText = findViewById(R.id.tv_source_amount);
        volumeText = findViewById(R.id.tv_volume);
        titleText = findViewById(R.id.tv_title);

        couponLayout = findViewById(R.id.ll_coupon_bg);
        couponHintIcon = findViewById(R.id.iv_coupon_hint);
        couponText = findViewById(R.id.tv_coupon);
        couponHintText = findViewById(R.id.tv_coupon_hint);
        couponDateText = findViewById(R.id.tv_date);

        shopLayout = findViewById(R.id.cl_shop);
        shopIcon = findViewById(R.id.ivStore);
        shopNameText = findViewById(R.id.tvStoreName);
        goShopText = findViewById(R.id.tvGoShop);

        scoreLayout = findViewById(R.id.fl_score);
        goodDesText = findViewById(R.id.tv_good_des);
        salesDesText = findViewById(R.id.tv_sales_des);
        expressDesText = findViewById(R.id.tv_express_des);

        firstPartLayout = findViewById(R.id.ll_first_part);

        pictureLayout = findViewById(R.id.ll_picture);
        pictureText = findViewById(R.id.tv_picture);
        pictureArrow = findViewById(R.id.iv_picture);
        pictureList = findViewById(R.id.picture_view);

        recommendLayout = findViewById(R.id.ll_recommend);
        recommendList = findViewById(R.id.rv);

        backText = findViewById(R.id.tvBack);
        collectionText = findViewById(R.id.tvCollectionState);
        shareLayout = findViewById(R.id.ll_share);
        buyLayout = findViewById(R.id.ll_buy);
        shareAmountText = findViewById(R.id.tv_share_amount);
        buyAmountText = findViewById(R.id.tv_buy_amount);

        loadingView = findViewById(R.id.ll_loading_view);

        // Tab titles in page order: index 0 scrolls to the top, 1 to the picture section and 2 to
        // the recommendations.
        final List<String> tabTitles = new ArrayList<>();
        tabTitles.add("宝贝");
        tabTitles.add("详情");
        tabTitles.add("推荐");

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the indicator's full width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(SizeUtils.dp2px(14f));
                titleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                titleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each case scrolls so the section's top lands just below the title bar,
                        // then moves the indicator by hand because no pager reports the change.
                        switch (index) {
                            case 0:
                                scrollView.scrollTo(0, 0);
                                break;
                            case 1:
                                scrollView.scrollTo(0, firstPartHeight - titleBar.getHeight());
                                break;
                            case 2:
                                // Queues a re-measure of the section heights; since it is posted,
                                // the scroll on the next line uses the values already stored.
                                measurePictureOffsets();
                                scrollView.scrollTo(0, firstPartHeight + pictureHeight - titleBar.getHeight());
                                break;
                            default:
                                break;
                        }
                        tabIndicator.onPageSelected(index);
                        tabIndicator.onPageScrolled(index, 0, 0);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(30f));
                indicator.setYOffset(SizeUtils.dp2px(4f));
                indicator.setRoundRadius(SizeUtils.dp2px(1f));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        tabIndicator.setNavigator(navigator);

        // Two-column grid of recommended goods.
        recommendList.setLayoutManager(new GridLayoutManager(this, 2));
        recommendAdapter = new TaoBaoKeGoodListAdapter(this, recommendGoods);
        recommendList.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens another instance of this screen for the tapped item with the same extras
                // initData and requestGoodDetail read; "itemUrl" is added only for Taobao items
                // because only that platform looks up the detail by it.
                Intent intent = new Intent(
                        TaoBaoKeGoodDetailActivity.this,
                        TaoBaoKeGoodDetailActivity.class);
                if (PlatformHelper.isTaoBao(
                        recommendGoods.get(position).getUserType())) {
                    intent.putExtra("itemUrl", recommendGoods.get(position).getItemUrl());
                }
                intent.putExtra("id", recommendGoods.get(position).getTaoId());
                intent.putExtra("platType", recommendGoods.get(position).getUserType());
                startActivity(intent);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // All three fades are measured in title bar heights. With a 100 px bar at scrollY
                // 150: background alpha is 150 / 200 = 0.75, titleAlpha 1.5 is clamped to 1, and
                // buttonAlpha is (150 - 100) / 100 = 0.5.
                final float titleHeight = titleBar.getMeasuredHeight();

                float backgroundAlpha = scrollY / (titleHeight * 2);
                if (backgroundAlpha < 0f) {
                    backgroundAlpha = 0f;
                } else if (backgroundAlpha > 1f) {
                    backgroundAlpha = 1f;
                }
                titleBar.setBackgroundColor(withAlpha(Color.WHITE, backgroundAlpha));

                float titleAlpha = scrollY / titleHeight;
                if (titleAlpha < 0f) {
                    titleAlpha = 0f;
                } else if (titleAlpha > 1f) {
                    titleAlpha = 1f;
                }

                // buttonAlpha stays 0 for the first bar height of scrolling, so the tabs start to
                // appear only once the scrolled back button has become fully opaque.
                float buttonAlpha = (scrollY - titleHeight) / titleHeight;
                if (buttonAlpha < 0f) {
                    buttonAlpha = 0f;
                } else if (buttonAlpha > 1f) {
                    buttonAlpha = 1f;
                }
                // The first back button fades out over the same range in which the tabs fade in.
                backButton.setAlpha(1 - buttonAlpha);
                backButtonOnScroll.setAlpha(titleAlpha);

                tabIndicator.setAlpha(buttonAlpha);

                if (scrollY > ScreenUtils.getScreenHeight()) {
                    scrollTopButton.setVisibility(View.VISIBLE);
                } else {
                    scrollTopButton.setVisibility(View.GONE);
                }

                // Checked from the deepest section upward so the lowest reached section wins. With
                // firstPartHeight 1200, pictureHeight 800 and a 100 px bar: scrollY 500 selects
                // tab 0, 1100 selects tab 1, and 1900 selects tab 2.
                if (scrollY >= firstPartHeight + pictureHeight - titleBar.getHeight()) {
                    tabIndicator.onPageSelected(2);
                    tabIndicator.onPageScrolled(2, 0, 0);
                } else if (scrollY >= firstPartHeight - titleBar.getHeight()) {
                    tabIndicator.onPageSelected(1);
                    tabIndicator.onPageScrolled(1, 0, 0);
                } else {
                    tabIndicator.onPageSelected(0);
                    tabIndicator.onPageScrolled(0, 0, 0);
                }
            }
        });

        // Each of these views is matched by identity in onClick.
        backButton.setOnClickListener(this);
        backButtonOnScroll.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        pictureText.setOnClickListener(this);
        scrollTopButton.setOnClickListener(this);
        goShopText.setOnClickListener(this);
        backText.setOnClickListener(this);
        collectionText.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
    }

    /**
     * Posting defers the read until after the pending layout pass, so the heights reflect views
     * whose content or visibility just changed.
     */
    private void measurePictureOffsets() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                firstPartHeight = firstPartLayout.getHeight();
                pictureHeight = pictureLayout.getHeight();
            }
        });
    }

    @Override
    protected void initData() {
        // The detail and collection requests are independent; the collection check needs only the
        // item id, not the detail.
        goodId = getIntent().getStringExtra("id");
        platformType = getIntent().getStringExtra("platType");

        requestGoodDetail();
        requestCollectionState();
    }

    private void requestGoodDetail() {
        TaoBaoKeGoodDetailParams params = new TaoBaoKeGoodDetailParams();
        // Taobao details are requested by the "itemUrl" extra, other platforms by the item id.
        if (PlatformHelper.isTaoBao(platformType)) {
            params.setId(getIntent().getStringExtra("itemUrl"));
        } else {
            params.setId(goodId);
        }
        TaoBaoKeApi
                .getGoodDetail(params, platformType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o){
                        onDetailLoaded((TaoBaoKeGoodDetailInfo)o);
                    }
                    // Stores the detail plus the material id and link URL, which later share,
                    // collection and picture code read, before filling the views.
                    public void onDetailLoaded(TaoBaoKeGoodDetailInfo data) {
                        goodDetail = data;
                        materialId = data.getMaterialId();
                        linkUrl = data.getLinkUrl();

                        showBanner(data);
                        bindGoodInfo(data);
                        showPrice(data);

                        // The same params object is reused with the detail's category id and the
                        // platform, so recommendations can only be requested after the detail
                        // arrives.
                        params.setTypeOneId(data.getTypeOneId());
                        params.setPlatformType(platformType);
                        requestGoodList(params);

                        // Long-pressing the title copies it with a toast and a 30 ms vibration;
                        // returning false leaves the long press unconsumed.
                        titleText.setOnLongClickListener(view -> {
                            if (ClipboardHelper.copy(data.getTitle())) {
                                toast("已复制");
                                VibrateUtils.vibrate(30l);
                            }
                            return false;
                        });

                        // The loading overlay is hidden here and in onFailure, so it covers the
                        // page until the detail request finishes either way.
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed detail request shows the empty hint with the good_overdue
                        // message.
                        showEmptyHint(R.drawable.icon_hint_empty, R.string.good_overdue);
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }

    private void showPrice(TaoBaoKeGoodDetailInfo data) {
        // The share button shows the profit; the buy button shows profit and coupon money combined
        // through DecimalUtils.add4.
        shareAmountText.setText(String.format("¥%s", data.getProfit()));
        buyAmountText.setText(String.format("¥%s", DecimalUtils.add4(
                data.getProfit(), data.getCouponInfoMoney())));
    }

    private void requestGoodList(TaoBaoKeGoodDetailParams params) {
        TaoBaoKeApi
                .getGoodList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o){
                        onGoodsLoaded((List<TaoBaoKeGoodInfo>)o);
                    }
                    public void onGoodsLoaded(List<TaoBaoKeGoodInfo> data) {
                        // Only the first ten items are kept: a list of 25 shows items 0 to 9,
                        // while a null list leaves the grid empty and the section hidden.
                        recommendGoods.clear();
                        if (data != null) {
                            if (data.size() > 10) {
                                for (int i = 0; i < 10; ++i) {
                                    recommendGoods.add(data.get(i));
                                }
                            } else {
                                recommendGoods.addAll(data);
                            }
                        }
                        recommendAdapter.notifyDataSetChanged();
                        if (recommendGoods.isEmpty()) {
                            recommendLayout.setVisibility(View.GONE);
                        } else {
                            recommendLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        recommendLayout.setVisibility(View.GONE);
                    }
                });
    }

    private void loadPictures() {
        // Jingdong and Pinduoduo pictures come from the detail, so without it loading stops and
        // the flag is reset for a retry; Taobao fetches its pictures with a separate request by
        // item id.
        if (goodDetail == null && (PlatformHelper.isJingDong(platformType)
                || PlatformHelper.isPinDuoDuo(platformType))) {
            picturesLoaded = false;
            return;
        }
        // Jingdong uses getPcDescContentList from the detail, while Pinduoduo reuses the banner
        // image list.
        if (PlatformHelper.isJingDong(platformType)) {
            pictureList.setAdapter(new PictureImageAdapter(goodDetail.getPcDescContentList()));
            // Heights are re-read one second after the adapter is set so the tab thresholds
            // include the newly added pictures.
            pictureList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstPartHeight = firstPartLayout.getHeight();
                    pictureHeight = pictureLayout.getHeight();
                }
            }, 1000);
        } else if (PlatformHelper.isPinDuoDuo(platformType)) {
            pictureList.setAdapter(new PictureImageAdapter(goodDetail.formatBanner()));
            pictureList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstPartHeight = firstPartLayout.getHeight();
                    pictureHeight = pictureLayout.getHeight();
                }
            }, 1000);
        } else {
            TaoBaoKeApi
                    .getPicture(goodId, platformType)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o){
                            onPicturesLoaded((TaoBaoKePictureInfo)o);
                        }
                        public void onPicturesLoaded(TaoBaoKePictureInfo data) {
                            if (data != null) {
                                // Uses the split "imgs" string when it is present, otherwise falls
                                // back to the detail's banner images.
                                if (!TextUtils.isEmpty(data.getImgs())) {
                                    pictureList.setAdapter(new PictureImageAdapter(
                                            splitImageUrls(data.getImgs())));
                                } else {
                                    pictureList.setAdapter(new PictureImageAdapter(
                                            goodDetail.formatBanner()));
                                }
                                pictureList.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        firstPartHeight = firstPartLayout.getHeight();
                                        pictureHeight = pictureLayout.getHeight();
                                    }
                                }, 1000);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            picturesLoaded = false;
                        }
                    });
        }
    }

    /**
     * Splits on "|" (escaped because split takes a regex), drops empty pieces and pieces ending in
     * ".gif" (case-sensitive). For "a.jpg||b.gif|c.png" the result is [a.jpg, c.png]; null input
     * gives an empty list.
     */
    public ArrayList<String> splitImageUrls(String imgs) {
        ArrayList<String> list = new ArrayList<>();
        if (imgs == null) {
            return list;
        }

        for (String item : Arrays.asList(imgs.split("\\|"))) {
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }

        // GIFs are collected first and removed afterwards, since removing inside the index loop
        // would skip the element after each removal; remove(Object) drops one occurrence per
        // entry, so duplicates all go.
        ArrayList<String> remove = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            String item = list.get(i);
            if (item.endsWith(".gif")) {
                remove.add(item);
            }
        }
        for (int i = 0; i < remove.size(); ++i) {
            list.remove(remove.get(i));
        }

        return list;
    }

    private void requestCollectionState() {
        TaoBaoKeGoodCollectionParams params = new TaoBaoKeGoodCollectionParams();
        // Uses the "id" extra directly because this request runs alongside the detail request
        // rather than after it.
        params.setTaoId(getIntent().getStringExtra("id"));
        TaoBaoKeApi
                .checkGoodCollection(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o){
                        onCollectionState((String)o);
                    }
                    public void onCollectionState(String data) {
                        // Only the exact reply "T" counts as collected; any other reply, including
                        // null, shows the uncollected icon and text.
                        collected = "T".equals(data);
                        if (collected) {
                            collectionText.setCompoundDrawablesWithIntrinsicBounds(
                                    0, R.drawable.shoucang_1, 0, 0);
                            collectionText.setText("已收藏");
                        } else {
                            collectionText.setCompoundDrawablesWithIntrinsicBounds(
                                    0, R.drawable.shoucang_2, 0, 0);
                            collectionText.setText("未收藏");
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    private void bindGoodInfo(TaoBaoKeGoodDetailInfo data) {
        // The current and original prices both go through MoneyFormatter; the original price is
        // read from getSize.
        priceText.setText(MoneyFormatter.format(data.getQuanhouJiage()));
        originalPriceText.setText(
                String.format("¥%s", MoneyFormatter.format(data.getSize())));

        volumeText.setText(String.format("月销：%s", data.getVolume()));

        // A coupon amount that compares equal to "0" hides both the coupon box and its hint icon.
        if (DecimalUtils.compare(data.getCouponInfoMoney(), "0") == 0) {
            couponLayout.setVisibility(View.GONE);
            couponHintIcon.setVisibility(View.GONE);
        } else {
            couponText.setText(data.getCouponInfoMoney());
            couponDateText.setText(String.format(
                    "使用时间：%s - %s", data.getCouponStartTime(), data.getCouponEndTime()));
            // hasCoupon chooses the normal or greyed style; the coupon box stays visible in both
            // cases.
            setCouponStyle(data.hasCoupon());

            couponLayout.setVisibility(View.VISIBLE);
            couponHintIcon.setVisibility(View.VISIBLE);
        }

        Drawable drawable;
        // Two leading spaces: the first character is replaced by the platform icon span, and the
        // second keeps a gap before the title text.
        SpannableString spannableString = new SpannableString("  " + data.getTitle());

        // The icon follows the item's own user type: "0", "1" and "2" each get their own drawable,
        // and any other value gets the last one.
        if (data.getUserType().equals("0")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.taobaobiaoti);
        } else if (data.getUserType().equals("1")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.tianmaobiaoti);
        } else if (data.getUserType().equals("2")) {
            drawable = ContextCompat.getDrawable(this, R.drawable.jingdongbiaoti);
        } else {

            drawable = ContextCompat.getDrawable(this, R.drawable.pinduoduobiaoti);
        }
        // An image span draws nothing without bounds, so the drawable is sized to its minimum
        // width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
        spannableString.setSpan(centeredImageSpan, 0, 1, 1);
        titleText.setText(spannableString);

        if (!TextUtils.isEmpty(data.getPcDescContent())) {
        }

        // Jingdong hides the whole shop row; other platforms show it, with the go-to-shop link
        // shown only for Taobao.
        if (PlatformHelper.isJingDong(platformType)) {
            shopLayout.setVisibility(View.GONE);
        } else {
            shopLayout.setVisibility(View.VISIBLE);

            if (PlatformHelper.isTaoBao(platformType)) {
                goShopText.setVisibility(View.VISIBLE);
            } else {
                goShopText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getShopIcon())) {
                GlideImageLoader
                        .with(this)
                        .load(data.getShopIcon())
                        .placeholder(R.drawable.diangpumoureng)
                        .into(shopIcon);
            }

            shopNameText.setText(data.getShopTitle());

            // The three scores share one row, which is hidden when the first score is empty.
            if (TextUtils.isEmpty(data.getScore1())) {
                scoreLayout.setVisibility(View.GONE);
            } else {
                scoreLayout.setVisibility(View.VISIBLE);

                goodDesText.setText(data.getScore1());
                salesDesText.setText(data.getScore2());
                expressDesText.setText(data.getScore3());
            }
        }

        // Re-measures once the content above the pictures has been filled in.
        measurePictureOffsets();
    }

    /**
     * isValid true uses the first background and black text; false uses the second background and
     * light grey text for the amount, the hint and the date.
     */
    private void setCouponStyle(boolean isValid) {
        if (isValid) {
            couponLayout.setBackgroundResource(R.drawable.youhuijuanbg1);
            couponText.setTextColor(getResources().getColor(R.color.textColorBlack));
            couponHintText.setTextColor(getResources().getColor(R.color.textColorBlack));
            couponDateText.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            couponLayout.setBackgroundResource(R.drawable.youhuijuanbg2);
            couponText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
            couponHintText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
            couponDateText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
        }
    }

    /**
     * Taobao puts getPictUrl first, followed by the banner list; when both give nothing the banner
     * is hidden.
     */
    private void showBanner(TaoBaoKeGoodDetailInfo data) {
        List<String> images = new ArrayList<>();
        if (PlatformHelper.isTaoBao(platformType)) {
            images.add(0, data.getPictUrl());
        }
        if (data.formatBanner() != null) {
            images.addAll(data.formatBanner());
        }

        if (images.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner
                    .setAdapter(new BannerImageAdapter<String>(images) {
                        @Override
                        public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                            // Skips loading once the activity is no longer alive, since Glide
                            // rejects loads tied to a destroyed activity.
                            if (ActivityUtils.isActivityAlive(TaoBaoKeGoodDetailActivity.this)) {
                                GlideImageLoader
                                        .with(holder.itemView)
                                        .load(data.trim().startsWith("http") ? data.trim() : "http:"+data.trim())
                                        .into(holder.imageView);
                            }
                        }
                    })
                    .setIndicator(new CircleIndicator(this));
        }
    }

    /**
     * Keeps the colour's RGB and scales its existing alpha by the factor, truncating: white at
     * 0.75 gives alpha (int) (255 * 0.75) = 191, and a factor of 0 gives a fully transparent
     * colour.
     */
    public static int withAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha_ = (int) (Color.alpha(color) * alpha);
        return Color.argb(alpha_, red, green, blue);
    }

    @Override
    public void onClick(View v) {
        // The coupon box and the buy button both take the purchase path; the share button takes
        // the share path.
        if (v == backButton
                || v == backButtonOnScroll) {
            finish();
        } else if (v == backText) {
            // The text back button opens the main screen instead of finishing this one.
            startActivity(TaoBaoKeMainActivity.class);
        } else if (v == scrollTopButton) {
            scrollView.scrollTo(0, 0);
            scrollTopButton.setVisibility(View.GONE);
        } else if (v == couponLayout) {
            shareGood(false);
        } else if (v == goShopText) {
            // The shop and collection actions need the detail's seller id or fields, so they do
            // nothing before it loads.
            if (goodDetail == null) {
                return;
            }
            Intent intent = new Intent(
                    this, TaoBaoKeGoodShopActivity.class);
            intent.putExtra("sellerId", goodDetail.getSellerId());
            startActivity(intent);
        } else if (v == collectionText) {
            if (goodDetail == null) {
                return;
            }
            if (collected) {
                removeCollection();
            } else {
                addCollection();
            }
        } else if (v == shareLayout) {
            shareGood(true);
        } else if (v == buyLayout) {
            shareGood(false);
        } else if (v == pictureText) {
            // Labels follow the state before toggling: an expanded section gets 展开 again and hides
            // its list, a collapsed one gets 收起 and shows it.
            pictureText.setText(pictureExpanded ? "展开" : "收起");
            pictureArrow.setImageResource(pictureExpanded ?
                    R.drawable.icon_jtd : R.drawable.icon_jtu);
            pictureList.setVisibility(pictureExpanded ?
                    View.GONE : View.VISIBLE);
            pictureExpanded = !pictureExpanded;
            // Pictures load on the first expansion. The flag is set before the request and cleared
            // if it cannot run or fails, so a later tap requests again.
            if (!picturesLoaded) {
                picturesLoaded = true;
                loadPictures();
            } else {
                // Pictures already loaded only need fresh heights after the visibility change.
                measurePictureOffsets();
            }
        }
    }

    /**
     * share true opens the share screen with the fetched link; false opens the link in the
     * platform's app through PlatformHelper. In the three platform branches every callback outcome
     * hides the loading dialog shown here.
     */
    private void shareGood(boolean share) {
        showLoading();
        if (PlatformHelper.isTaoBao(platformType)) {
            TaoBaoKeApi
                    .getAuthUrl()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o){
                            onAuthUrl((TaoBaoKeAuthUrlInfo)o);
                        }
                        public void onAuthUrl(TaoBaoKeAuthUrlInfo data) {
                            // An empty relation id ends here with TbAuthDialog showing the
                            // returned relation auth URL; otherwise the id is used to request the
                            // click URL.
                            if (TextUtils.isEmpty(data.getRelationId())) {
                                hideLoading();
                                showMessage(data.getRelationAuthUrl());
                            } else {
                                requestRelationClickUrl(data.getRelationId(), share);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            hideLoading();
                        }
                    });
        } else if (PlatformHelper.isPinDuoDuo(platformType)) {
            requestOtherClickUrl(share);
        } else if (PlatformHelper.isJingDong(platformType)) {
            requestShortClickUrl(share);
        }
    }

    private void requestRelationClickUrl(String authId, boolean share) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodId);
        params.setRelationId(authId);
        TaoBaoKeApi
                .getGoodClickUrl(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o){
                        onClickUrl((TaoBaoKeGoodClickUrlInfo)o);
                    }
                    public void onClickUrl(TaoBaoKeGoodClickUrlInfo data) {
                        // A null result or an empty coupon click URL is reported as a failure with
                        // a toast.
                        if (data == null || TextUtils.isEmpty(data.getCoupon_click_url())) {
                            hideLoading();
                            toast("获取商品链接失败, 请联系客服");
                        } else {
                            if (share) {
                                Intent intent = new Intent(
                                        TaoBaoKeGoodDetailActivity.this,
                                        TaoBaoKeShareActivity.class);
                                // The share screen receives the full detail, the platform and the
                                // click URL.
                                intent.putExtra("data", goodDetail);
                                intent.putExtra("platType", platformType);
                                intent.putExtra("url", data.getCoupon_click_url());
                                startActivity(intent);
                            } else {
                                PlatformHelper.openTaoBao(TaoBaoKeGoodDetailActivity.this, data.getCoupon_click_url());
                            }
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        toast(message);
                    }
                });
    }

    private void requestOtherClickUrl(boolean share) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodId);
        TaoBaoKeApi
                .getGoodOtherClickUrl(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o){
                        onOtherClickUrl((TaoBaoKeGoodOtherClickUrlInfo)o);
                    }
                    public void onOtherClickUrl(TaoBaoKeGoodOtherClickUrlInfo data) {
                        // A null result or an empty URL is reported as a failure; otherwise the
                        // same share-or-open split is made with the Pinduoduo opener.
                        if (data == null || TextUtils.isEmpty(data.getUrl())) {
                            hideLoading();
                            toast("获取商品链接失败, 请联系客服");
                        } else {
                            if (share) {
                                Intent intent = new Intent(
                                        TaoBaoKeGoodDetailActivity.this,
                                        TaoBaoKeShareActivity.class);
                                intent.putExtra("data", goodDetail);
                                intent.putExtra("platType", platformType);
                                intent.putExtra("url", data.getUrl());
                                startActivity(intent);
                            } else {
                                PlatformHelper.openPinDuoDuo(TaoBaoKeGoodDetailActivity.this, data.getUrl());
                            }
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();

                        // this error code means the account still has to be authorized
                        if (String.valueOf(3200010).equals(message)) {
                            // The share flag is passed through, which decides whether the dialog
                            // gets the item id.
                            showCouponDialog(share);
                        } else {
                            toast(message);
                        }
                    }
                });
    }

    private void requestShortClickUrl(boolean share) {
        TaoBaoKeGoodClickUrlParams params = new TaoBaoKeGoodClickUrlParams();
        params.setTaoId(goodId);
        // Material id and link URL from the detail are sent only when non-empty.
        if (!TextUtils.isEmpty(materialId)) {
            params.setMaterialId(materialId);
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            params.setLinkUrl(linkUrl);
        }
        TaoBaoKeApi
                .getGoodOtherClickUrlExt(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o){
                        onOtherClickUrl((TaoBaoKeGoodOtherClickUrlInfo)o);
                    }
                    public void onOtherClickUrl(TaoBaoKeGoodOtherClickUrlInfo data) {
                        if (data == null || TextUtils.isEmpty(data.getShortURL())) {
                            hideLoading();
                            toast("获取商品链接失败, 请联系客服");
                        } else {
                            if (share) {
                                Intent intent = new Intent(
                                        TaoBaoKeGoodDetailActivity.this,
                                        TaoBaoKeShareActivity.class);
                                intent.putExtra("data", goodDetail);
                                intent.putExtra("platType", platformType);
                                // Sharing prefers the full URL and falls back to the short one;
                                // opening always uses the short URL, which was checked non-empty
                                // above.
                                intent.putExtra("url", TextUtils.isEmpty(data.getUrl()) ? data.getShortURL() : data.getUrl());
                                startActivity(intent);
                            } else {
                                PlatformHelper.openJingDong(TaoBaoKeGoodDetailActivity.this, data.getShortURL());
                            }
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        toast(message);
                    }
                });
    }

    /**
     * Callers have checked goodDetail is non-null. The displayed detail fields are copied into the
     * request with member type "F", and Taobao items also send the "itemUrl" extra.
     */
    private void addCollection() {
        TaoBaoKeGoodCollectionParams params = new TaoBaoKeGoodCollectionParams();
        if (PlatformHelper.isTaoBao(platformType)) {
            params.setItemUrl(getIntent().getStringExtra("itemUrl"));
        }
        params.setTaoId(goodDetail.getTaoId());
        params.setMemberType("F");
        params.setCouponInfoMoney(goodDetail.getCouponInfoMoney());
        params.setNick(goodDetail.getNick());
        params.setPictUrl(goodDetail.getPictUrl());
        params.setProfit(goodDetail.getProfit());
        params.setQuanhoujiage(goodDetail.getQuanhouJiage());
        params.setShopTitle(goodDetail.getShopTitle());
        params.setSize(goodDetail.getSize());
        params.setTitle(goodDetail.getTitle());
        params.setUserType(goodDetail.getUserType());
        params.setVolume(goodDetail.getVolume());
        TaoBaoKeApi
                .addGoodCollection(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o){
                        onCollectionAdded((String)o);
                    }
                    public void onCollectionAdded(String data) {
                        // Success switches the button to the collected icon and text and sets the
                        // flag so the next tap removes.
                        collected = true;
                        collectionText.setCompoundDrawablesWithIntrinsicBounds(
                                0, R.drawable.shoucang_1, 0, 0);
                        collectionText.setText("已收藏");
                        toast("收藏成功");
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * Removes by a one-element id list taken from the detail, with the same member type and Taobao
     * "itemUrl" as the add request.
     */
    private void removeCollection() {
        TaoBaoKeGoodCollectionParams params = new TaoBaoKeGoodCollectionParams();
        ArrayList<String> ids = new ArrayList<>();
        ids.add(goodDetail.getTaoId());
        params.setIds(ids);
        params.setMemberType("F");
        if (PlatformHelper.isTaoBao(platformType)) {
            params.setItemUrl(getIntent().getStringExtra("itemUrl"));
        }
        TaoBaoKeApi
                .removeGoodCollection(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o){
                        onCollectionRemoved((String)o);
                    }
                    public void onCollectionRemoved(String data) {
                        // Success resets the button to the uncollected state so the next tap adds
                        // again.
                        collected = false;
                        collectionText.setCompoundDrawablesWithIntrinsicBounds(
                                0, R.drawable.shoucang_2, 0, 0);
                        collectionText.setText("未收藏");
                        toast("取消收藏成功");
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * Renders each picture URL in an inflated item view; the item layout's root must be an
     * ImageView because bindView casts it. Empty URLs leave the view blank, and others get the
     * same "http:" prefix rule as the banner.
     */
    class PictureImageAdapter extends ListLinearLayout.ListItemAdapter<String> {
        public PictureImageAdapter(List<String> data) {
            super(data);
        }

        @Override
        public View createView(Context context, ViewGroup parent) {
            return LayoutInflater.from(TaoBaoKeGoodDetailActivity.this)
                    .inflate(R.layout.item_taobaoke_good_detail_picturl, parent, false);
        }

        @Override
        public void bindView(View view, String data, int position) {
            if (!TextUtils.isEmpty(data)) {
                GlideImageLoader
                        .with(TaoBaoKeGoodDetailActivity.this)
                        .load(data.trim().startsWith("http") ? data.trim() : "http:"+data.trim())
                        .into((ImageView) view);
            }
        }
    }

    class WebPictureAdapter extends ListLinearLayout.ListItemAdapter<String> {
        public WebPictureAdapter(List<String> data) {
            super(data);
        }

        @Override
        public View createView(Context context, ViewGroup parent) {
            return LayoutInflater.from(TaoBaoKeGoodDetailActivity.this)
                    .inflate(R.layout.item_taobaoke_good_detail_picturl_web, parent, false);
        }

        @Override
        public void bindView(View view, String data, int position) {
            if (!TextUtils.isEmpty(data)) {
                WebView webView = (WebView) view;

                webView.setVerticalScrollBarEnabled(false); //垂直不显示
                webView.setHorizontalScrollBarEnabled(false);// 水平滚动条不显示

                WebSettings webSettings = webView.getSettings();
                webSettings.setTextZoom(100);
                webSettings.setAllowFileAccess(true);
                webSettings.setGeolocationEnabled(true);
                webSettings.setSavePassword(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

                webView.setWebViewClient(new WebViewClient());
                webView.setWebChromeClient(new WebChromeClient());

                webView.loadUrl(data);
            }
        }
    }

    /**
     * Shows the Taobao authorization dialog for the given page URL.
     */
    private void showMessage(String url) {
        new TbAuthDialog.Builder(this)
                .setPageUrl(url)
                .show();
    }

    /**
     * For sharing the Pinduoduo dialog opens without an auth URL; for buying it is given goodId.
     */
    private void showCouponDialog(boolean forAuth) {
        if (forAuth) {
            new PddAuthDialog.PddAuthBuilder(this)
                    .show();
        } else {
            new PddAuthDialog.PddAuthBuilder(this)
                    .setAuthUrl(goodId)
                    .show();
        }
    }
}
