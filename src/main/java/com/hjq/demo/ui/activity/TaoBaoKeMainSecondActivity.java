/*
 * Builds a platform-specific rebate home screen. It reads the platform code and a title from the
 * launching intent. The screen has a paged icon grid with its own page indicator, a banner, a list
 * of plate sections, and a tab strip bound to a ViewPager. initData requests the index data for
 * that platform. On success, bindIndexInfo fills the icon, banner and plate sections, then the
 * pager fragments are added and the adapter is attached. Tab titles and pager pages both come from
 * the same bar list, so tab i selects page i. The icon grid's layout manager reports page changes
 * back here to move the indicator.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.entity.TaoBaoKeMainBar;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKePlateTypeMultipleItem;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeMainIndexParams;
import com.hjq.demo.ui.adapter.TaoBaoKeIndexIconListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKePlatTypeAdapter;
import com.hjq.demo.ui.fragment.TaoBaoKeIndexListFragment;
import com.hjq.demo.ui.fragment.TaoBaoKeMainListOtherFragment;
import com.hjq.demo.widget.IndicatorView;
import com.hjq.demo.widget.MyRecyclerView;
import com.hjq.demo.widget.pager_layout_manager.PagerGridLayoutManager;
import com.hjq.demo.widget.pager_layout_manager.PagerGridSnapHelper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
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

public final class TaoBaoKeMainSecondActivity extends AppActivity implements PagerGridLayoutManager.OnPageChangeListener {


    private TitleBar titleBar;
    private TextView hintText;
    private MyRecyclerView iconRecyclerView;
    private IndicatorView indicatorView;
    private Banner banner;
    private RecyclerView plateTypeRecyclerView;

    private PagerGridLayoutManager iconLayoutManager;

    private MagicIndicator magicIndicator;

    private ViewPager viewPager;
    private BaseFragmentAdapter<AppActivityDelegate> pagerAdapter;

    /**
     * Both adapters hold references to iconList and plateList, which bindIndexInfo mutates in
     * place. Those lists must therefore be modified, not replaced, for notifyDataSetChanged to
     * show the new data.
     */
    TaoBaoKeIndexIconListAdapter iconListAdapter;
    TaoBaoKePlatTypeAdapter platTypeAdapter;

    private ArrayList<TaoBaoKeMainIndexInfo.IconVoListBean> iconList = new ArrayList<>();
    private ArrayList<TaoBaoKePlateTypeMultipleItem> plateList = new ArrayList<>();

    /**
     * The "jd" default is overwritten in initView by the "platform" extra, which is null when the
     * intent does not carry it.
     */
    private String platform = "jd";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_main_second;
    }

    @Override
    protected void initView() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(TaoBaoKeSearchActivity.class);
            }
        }, R.id.tv_search);

        titleBar = findViewById(R.id.title_bar);
        hintText = findViewById(R.id.tv_hint);
        magicIndicator = findViewById(R.id.mi_taobaoke_main_second);
        viewPager = findViewById(R.id.vp_taobaoke_main_second);
        pagerAdapter = new BaseFragmentAdapter<>(this);
        platform = getIntent().getStringExtra("platform");
        String title = getIntent().getStringExtra("title");
        // If the "title" extra is missing, string concatenation inserts the literal text "null"
        // into the title and the hint below.
        titleBar.setTitle("购物返利&" + title);
        hintText.setText(String.format("1.复制%s商品标题 2.打开章鱼记账-购物返利搜索 3.找券得收益", title));
        iconRecyclerView = findViewById(R.id.rv_icon);
        indicatorView = findViewById(R.id.indicator);
        banner = findViewById(R.id.banner);
        plateTypeRecyclerView = findViewById(R.id.rv_plate_type);

        iconLayoutManager = new PagerGridLayoutManager(1, 5, 1);
        // Registering this activity as the page-change listener is what lets onPageSelected move
        // indicatorView as the icon grid pages.
        iconLayoutManager.setOnPageChangeListener(this);
        iconRecyclerView.setLayoutManager(iconLayoutManager);
        PagerGridSnapHelper snapHelper = new PagerGridSnapHelper();
        snapHelper.attachToRecyclerView(iconRecyclerView);
        iconListAdapter = new TaoBaoKeIndexIconListAdapter(this, iconList);
        iconRecyclerView.setAdapter(iconListAdapter);

        plateTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        platTypeAdapter = new TaoBaoKePlatTypeAdapter(this, plateList);
        plateTypeRecyclerView.setAdapter(platTypeAdapter);


    }

    @Override
    protected void initData() {
        TaoBaoKeMainIndexParams params = new TaoBaoKeMainIndexParams();
        // Only the "index" position code is requested; the platform code is passed separately to
        // the API.
        params.setPositionCode("index");
        TaoBaoKeApi.getMainIndexBySource(params, platform).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<TaoBaoKeMainIndexInfo>() {
            @Override
            public void onSuccess(TaoBaoKeMainIndexInfo info) {
                // Sections are bound before any fragment is added, so the header content is in
                // place by the time the pager gets its adapter.
                bindIndexInfo(info);
                // 首页列表
                pagerAdapter.addFragment(TaoBaoKeIndexListFragment.newInstance(info));
                // 初始化列表tabBar
                setupTabs(info.getBarList());
                // The loop starts at 1 because page 0 is the index list fragment built from the
                // whole response. For example, bars [A, B, C] give pages [index list, B, C] under
                // tab titles A, B, C. A null bar list leaves the pager with only the index page
                // and zero tabs.
                for (int i = 1; info.getBarList() != null && i < info.getBarList().size(); i++) {
                    TaoBaoKeMainBar bar = info.getBarList().get(i);
                    pagerAdapter.addFragment(TaoBaoKeMainListOtherFragment.newInstance(bar, platform));
                }
                // The adapter is attached only after every fragment has been added. On failure,
                // neither the pager adapter nor the tabs are set up.
                viewPager.setAdapter(pagerAdapter);
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * Appends to iconList and plateList without clearing them, so calling this a second time would
     * duplicate entries. Null or empty sections are hidden.
     */
    private void bindIndexInfo(TaoBaoKeMainIndexInfo info) {
        if (info.getIconVoList() != null) {
            iconList.addAll(info.getIconVoList());
        }
        iconListAdapter.notifyDataSetChanged();
        if (!iconList.isEmpty()) {
            indicatorView.setVisibility(View.VISIBLE);
            // The indicator's dot count is taken from the grid layout manager's total page count
            // rather than from the item count.
            indicatorView.setIndicatorCount(iconLayoutManager.getTotalPageCount());
        } else {
            indicatorView.setVisibility(View.GONE);
        }
        // 顶部banner图
        if (info.getBannerVoList() != null && !info.getBannerVoList().isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerImageAdapter<TaoBaoKeMainIndexInfo.BannerVoListBean>(info.getBannerVoList()) {
                @Override
                public void onBindView(BannerImageHolder holder, TaoBaoKeMainIndexInfo.BannerVoListBean data, int position, int size) {
                    // 图片加载自己实现
                    if (ActivityUtils.isActivityAlive(TaoBaoKeMainSecondActivity.this)) {
                        // The image and the click listener are set only while the activity is
                        // alive. Otherwise the holder keeps whatever it showed before.
                        GlideImageLoader.with(holder.itemView).load(data.getBannerPic()).into(holder.imageView);
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Banners that are not clickable ignore taps entirely.
                                if (data.isClickable()) {
                                    Intent intent;
                                    String type = data.getBannerType();
                                    String typeValue = data.getBannerTypeValue();
                                    // "custom" and "ahref" open the web view with the title and
                                    // url. "jump" does the same and also sets isJumpApp. Every
                                    // other type, including null, opens the child category list
                                    // with the id, type, value, platform code and fromType
                                    // "banner".
                                    if ("custom".equals(type) || "ahref".equals(type)) {
                                        // 自定义、内链
                                        intent = new Intent(TaoBaoKeMainSecondActivity.this, TaoBaoKeWebViewActivity.class);
                                        intent.putExtra("title", data.getBannerTitle());
                                        intent.putExtra("url", typeValue);
                                    } else if ("jump".equals(type)) {
                                        intent = new Intent(TaoBaoKeMainSecondActivity.this, TaoBaoKeWebViewActivity.class);
                                        intent.putExtra("title", data.getBannerTitle());
                                        intent.putExtra("url", typeValue);
                                        intent.putExtra("isJumpApp", true);
                                    } else {
                                        intent = new Intent(TaoBaoKeMainSecondActivity.this, TaoBaoKeChildCategoryListActivity.class);
                                        intent.putExtra("id", data.getId());
                                        intent.putExtra("type", type);
                                        intent.putExtra("typeValue", typeValue);
                                        intent.putExtra("platformCode", data.getPlatformCode());
                                        intent.putExtra("fromType", "banner");
                                        intent.putExtra("title", data.getBannerTitle());
                                    }
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }).setIndicator(new CircleIndicator(this));
        } else {
            banner.setVisibility(View.GONE);
        }
        // A plate section is kept only for one of three demoId values with a matching count of
        // specials. The item type equals that count. For example, "200008" with two specials
        // becomes type 2, but "200008" with three specials is dropped.
        if (info.getFormatDemoVoList() != null) {
            for (TaoBaoKeMainIndexInfo.FormatDemoVoListBean vo : info.getFormatDemoVoList()) {
                if (vo != null && vo.getSpecialVoList() != null && !vo.getSpecialVoList().isEmpty()) {
                    // demoId=2000011 有3条数据
                    if (vo.getDemoId().equals("2000011") && vo.getSpecialVoList().size() == 3) {
                        plateList.add(new TaoBaoKePlateTypeMultipleItem(3, vo));
                    } else if (vo.getDemoId().equals("200008") && vo.getSpecialVoList().size() == 2) {
                        plateList.add(new TaoBaoKePlateTypeMultipleItem(2, vo));
                    } else if (vo.getDemoId().equals("200005") && vo.getSpecialVoList().size() == 1) {
                        plateList.add(new TaoBaoKePlateTypeMultipleItem(1, vo));
                    }
                }
            }
        }
        // The adapter is notified only when at least one section was kept; otherwise the list is
        // hidden.
        if (!plateList.isEmpty()) {
            platTypeAdapter.notifyDataSetChanged();
            plateTypeRecyclerView.setVisibility(View.VISIBLE);
        } else {
            plateTypeRecyclerView.setVisibility(View.GONE);
        }

    }


    private void setupTabs(List<TaoBaoKeMainBar> barList) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null bar list yields zero titles, so getTitleView is only reached when barList
                // is non-null.
                return barList == null ? 0 : barList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(barList.get(index).getTitle());
                clipPagerTitleView.setTextSize(SizeUtils.dp2px(14));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.textColorBlack));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                clipPagerTitleView.setOnClickListener(view -> onTitleClick(index, view));
                return clipPagerTitleView;
            }

            private void onTitleClick(int index, View view) {
                // Tapping a title moves the pager to the same index, which holds because page i
                // was built from bar i.
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30dp width below rather than
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(30));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes swipes on the pager move the tab indicator as well as the reverse.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is transparent. Used as a middle divider, it inserts
        // a 20dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(TaoBaoKeMainSecondActivity.this, 20);
            }
        });
    }

    /**
     * Returns the platform code read from the intent in initView, or "jd" before that runs.
     */
    public String getPlatform() {
        return platform;
    }


    /**
     * Page-count changes are not tracked here; the indicator count is set once in bindIndexInfo.
     */
    @Override
    public void onPageCountChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the dot indicator on the icon grid page the layout manager reports as selected.
        indicatorView.setCurrentIndicator(i);
    }

}
