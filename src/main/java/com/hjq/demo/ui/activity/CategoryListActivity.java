/*
 * Shows category lists for two record types, pay and income, as two CategoryListFragment pages in
 * a ViewPager with a MagicIndicator tab strip, and hosts a banner ad in mExpressContainer.
 * initData reads the intent extras, builds both fragments, wires the indicator and then picks the
 * start page. The page listener keeps currentTab in step, and onRightClick uses it to send the
 * category chosen in CategoryControlActivity to the matching fragment. Failures of the TTAdNative
 * express banner or the UnifiedBannerView call loadAd, which switches adCodeId to the backup code
 * and tries the backup provider once. Ad events are reported through RequestHelper.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.fragment.CategoryListFragment;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 *    desc   : 类别
 */

public final class CategoryListActivity extends MyActivity implements UnifiedBannerADListener {
  @BindView(R.id.title_bar)
  TitleBar mTitleBar;
  @BindView(R.id.mi_category_list)
  MagicIndicator magicIndicator;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;
  @BindView(R.id.fl_container) FrameLayout mExpressContainer;

  /**
   * Page 0; receives the category picked in CategoryControlActivity while currentTab is 0.
   */
  private CategoryListFragment payFragment;
  /**
   * Page 1; filled the same way when currentTab is 1.
   */
  private CategoryListFragment incomeFragment;
  private BaseFragmentAdapter<CategoryListFragment> pagerAdapter;
  /**
   * Index of the selected page, written only in onPageSelected; stays 0 until a page change is
   * dispatched.
   */
  private int currentTab;
  /**
   * Read from the "isAdd" extra, default true, and passed unchanged to both fragments.
   */
  private boolean isAdd;
  /**
   * Start page index, used only when no "data" parcel was passed; the default 0 selects the pay
   * page.
   */
  private int recordType;
  private List<String> tabTitles;
  /**
   * Index-aligned with TYPE_VALUES and with the page order: index 0 is the pay list, index 1 the
   * income list.
   */
  private static final String[] TAB_TITLES = {"支出", "收入"};
  private static final String[] TYPE_VALUES = {"pay", "income"};

  /**
   * 穿山甲banner广告
   */
  private TTAdNative ttAdNative;
  /**
   * Current express ad; a replaced ad is destroyed first, and onDestroy destroys the last one.
   */
  private TTNativeExpressAd ttExpressAd;
  private UnifiedBannerView tencentBannerView;
  /**
   * Container width in pixels, 0 until measured; both banner paths post a Runnable to read it
   * after layout while it is still 0.
   */
  private int containerWidth;

  /**
   * 广告位
   */
  private AdStrategy.AdPositionVoListBean adPosition;
  /**
   * 广告代码位
   */
  private String adCodeId;
  /**
   * 是否已经请求过备用广告
   */
  private volatile boolean adRequested;

  @Override
  protected int getLayoutId() {
    return (R.layout.activity_category_list);
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initData() {
    isAdd = getIntent().getBooleanExtra("isAdd", true);
    recordType = getIntent().getIntExtra("recordType", 0);
//    初始化tab
    tabTitles = Arrays.asList(TAB_TITLES);
//    初始化fragment
    pagerAdapter = new BaseFragmentAdapter<>(this);
    // Optional parcel; when present it decides the start page from its category type, and it is
    // also passed to both fragments.
    MainNormalSectionItem mainNormalSectionItem =
        getIntent().getParcelableExtra("data");

    // Both fragments get the same isAdd flag and item; only the type string taken from TYPE_VALUES
    // differs.
    payFragment = CategoryListFragment.newInstance(TYPE_VALUES[0], isAdd, mainNormalSectionItem);
    incomeFragment = CategoryListFragment.newInstance(TYPE_VALUES[1], isAdd, mainNormalSectionItem);
    //    设置fragment
    pagerAdapter.addFragment(payFragment);
    pagerAdapter.addFragment(incomeFragment);
    mViewPager.setAdapter(pagerAdapter);
    // Must run before setCurrentItem, because it registers the page listener. Selecting page 1
    // then dispatches onPageSelected, which sets currentTab and the indicator. Selecting page 0
    // dispatches nothing, which is fine because currentTab already defaults to 0.
    initIndicator();
    // With a parcel, an "income" category type opens page 1 and any other type stays on page 0.
    // Without one, recordType picks the page, so recordType 1 opens the income list.
    if (mainNormalSectionItem != null) {
      if (mainNormalSectionItem.getCategoryType().equals("income")) {
        mViewPager.setCurrentItem(1);
      }
    } else {
      mViewPager.setCurrentItem(recordType);
    }
  }

  /**
   * Creates the TTAdNative client and asks AdManager for permissions, then loads the banner once
   * the container width is known.
   */
  private void initByteDanceBanner() {
    //step1:创建TTAdNative对象,用于调用广告请求接口
    ttAdNative = AdManager.get().createAdNative(this);
    //step2:申请部分权限
    AdManager.get().requestPermissionIfNecessary(this);
    // A width of 0 means the container has not been measured yet; posting to the view runs the
    // load after layout, when getWidth returns the real width.
    if (containerWidth == 0) {
      mExpressContainer.post(new Runnable() {
        @Override
        public void run() {
          containerWidth = mExpressContainer.getWidth();
          loadByteDanceBanner();
        }
      });
    } else {
      loadByteDanceBanner();
    }
  }

  /**
   * Opens CategoryControlActivity for the current tab's type, with the normal cash book type and
   * recordType 2. A returned "category" parcel is selected in the fragment of whichever tab is
   * current when the result arrives.
   */
  @Override
  public void onRightClick(View view) {
    Intent intent = new Intent();
    if (currentTab == 0) {
      intent.putExtra("type", "pay");
    } else {
      intent.putExtra("type", "income");
    }
    intent.setClass(this, CategoryControlActivity.class);
    intent.putExtra("cashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
    intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
    intent.putExtra("recordType", 2);
    startActivityForResult(intent, new BaseActivity.ActivityCallback() {
      @Override
      public void onActivityResult(int resultCode, @Nullable Intent data) {
        // A null data intent leaves both fragments unchanged.
        if (data != null) {
          CategoryItem item = (CategoryItem) data.getParcelableExtra("category");
          if (currentTab == 0) {
            payFragment.selectCategory(item);
          } else {
            incomeFragment.selectCategory(item);
          }
        }
      }
    });
  }

  /**
   * Runs super first, then finishes this screen for result code 8888, whatever the request code.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == 8888) {
      finish();
    }
  }

  /**
   * Builds the tab strip: one clip title for each entry of tabTitles, a line indicator, and 25dp
   * dividers between the titles. Title clicks move the ViewPager, and the page listener forwards
   * scrolls and selections back to the MagicIndicator, so both stay in step whichever one the user
   * touches.
   */
  private void initIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return tabTitles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(tabTitles.get(index));
        clipPagerTitleView.setTextSize(SizeUtils.dp2px(17.0F));
        clipPagerTitleView.setTextColor(getResources().getColor(R.color.textColorBlack));
        clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
        clipPagerTitleView.setOnClickListener(
            (v) -> {
              mViewPager.setCurrentItem(index);
            }
        );
        return clipPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
        indicator.setColors(getResources().getColor(R.color.colorPrimary));
        return indicator;
      }
    });

    magicIndicator.setNavigator(commonNavigator);
    //标题之间加间隔
    LinearLayout titleContainer = commonNavigator.getTitleContainer();
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    // A plain ColorDrawable reports no intrinsic width of its own, so this override is what gives
    // the divider its 25dp width.
    titleContainer.setDividerDrawable(new ColorDrawable() {
      @Override
      public int getIntrinsicWidth() {
        return UIUtil.dip2px(CategoryListActivity.this, 25.0);
      }
    });
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int position) {
        // currentTab is updated only here, and onRightClick relies on it.
        currentTab = position;
        magicIndicator.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        magicIndicator.onPageScrollStateChanged(state);
      }
    });
  }

  /**
   * Releases both kinds of banner, empties the container and then nulls mExpressContainer. The ad
   * callbacks check it for null because they can still arrive after the activity is destroyed.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (ttExpressAd != null) {
      ttExpressAd.destroy();
    }
    if (ttAdNative != null) {
      ttAdNative = null;
    }
    if (tencentBannerView != null) {
      tencentBannerView.destroy();
    }
    if (mExpressContainer != null) {
      mExpressContainer.removeAllViews();
      mExpressContainer = null;
    }
  }

  /**
   * 请求穿山甲banner广告
   */
  private void loadByteDanceBanner() {
    mExpressContainer.removeAllViews();
    // Requested width in dp, 5 less than the container: a 1080px container at density 3 is 360dp,
    // so 355 is requested. The height argument is 0.
    float expressViewWidth = SizeUtils.px2dp(containerWidth) - 5;
    //创建广告请求参数AdSlot,具体参数含义参考文档
    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(adCodeId)
        .setSupportDeepLink(true)
        .setAdCount(1)
        .setExpressViewAcceptedSize(expressViewWidth, 0)
        .build();
    //请求广告，对请求回调的广告作渲染处理
    ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      // Hides the container, reports RESULT_CODE_20399 with the SDK code and message joined, then
      // falls back through loadAd.
      @Override
      public void onError(int code, String message) {
        if (mExpressContainer != null) {
          mExpressContainer.removeAllViews();
          mExpressContainer.setVisibility(View.GONE);
        }
        RequestHelper.request(CategoryListActivity.this, adCodeId, Constants.RESULT_CODE_20399,
            code + message);
        loadAd();
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty result returns without reporting or falling back, so the container keeps its
        // previous state.
        if (ads == null || ads.size() == 0) {
          return;
        }
        // Destroys the previous ad before it is replaced.
        if (ttExpressAd != null) {
          ttExpressAd.destroy();
        }
        ttExpressAd = ads.get(0);
        bindExpressAd(ttExpressAd);
        // render ends in onRenderSuccess or onRenderFail from the listener bound just above, so
        // the binding has to come first.
        ttExpressAd.render();
        RequestHelper.request(CategoryListActivity.this, adCodeId, Constants.RESULT_CODE_20300,
            null);
      }
    });
  }

  /**
   * Reports click, show and render events through RequestHelper under the current adCodeId. A
   * render failure falls back via loadAd, while a render success puts the rendered view in place
   * of the container's children and shows the container.
   */
  private void bindExpressAd(TTNativeExpressAd ad) {
    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        RequestHelper.request(CategoryListActivity.this, adCodeId, Constants.RESULT_CODE_20301,
            null);
      }

      @Override
      public void onAdShow(View view, int type) {
        RequestHelper.request(CategoryListActivity.this, adCodeId, Constants.RESULT_CODE_20304,
            null);
      }

      @Override
      public void onRenderFail(View view, String msg, int code) {
        RequestHelper.request(CategoryListActivity.this, adCodeId, Constants.RESULT_CODE_20303,
            null);
        loadAd();
      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        RequestHelper.request(CategoryListActivity.this, adCodeId, Constants.RESULT_CODE_20302,
            null);
        if (mExpressContainer != null) {
          mExpressContainer.removeAllViews();
          mExpressContainer.addView(view);
          mExpressContainer.setVisibility(View.VISIBLE);
        }
      }
    });
    //dislike设置
    setupDislike(ad, false);
  }

  /**
   * bindExpressAd passes false, so the default dislike callback is installed. The custom branch
   * takes effect only when the ad has filter words. In both branches a chosen dislike reason
   * empties and hides the container.
   */
  private void setupDislike(TTNativeExpressAd ad, boolean customStyle) {
    if (customStyle) {
      //使用自定义样式
      DislikeInfo info = ad.getDislikeInfo();
      if (info != null) {
        List<FilterWord> filterWords = info.getFilterWords();
        if (filterWords != null && !filterWords.isEmpty()) {
          DislikeDialog dialog = new DislikeDialog(this, info);
          dialog.setFilterListener(new DislikeDialog.FilterWordListener() {
            @Override
            public void onFilterSelected(FilterWord filterWord) {
              if (mExpressContainer != null) {
                mExpressContainer.removeAllViews();
                mExpressContainer.setVisibility(View.GONE);
              }
            }
          });
          ad.setDislikeDialog(dialog);
        }
      }
    } else {
      //使用默认模板中默认dislike弹出样式
      ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
        @Override
        public void onSelected(int position, String s, boolean b) {
          if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer.setVisibility(View.GONE);
          }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onShow() {
        }
      });
    }
  }

  /**
   * 创建腾讯banner广告
   */
  private UnifiedBannerView showTencentBanner() {
    // Any previous banner is removed and destroyed, so only one UnifiedBannerView sits in the
    // container.
    if (tencentBannerView != null) {
      mExpressContainer.removeView(tencentBannerView);
      tencentBannerView.destroy();
    }
    tencentBannerView = new UnifiedBannerView(this, adCodeId, this);
    //设置轮播时间
    tencentBannerView.setRefresh(0);
    // While the width is unknown the view is added only after layout, so the returned view may not
    // be attached yet when the caller starts loading it.
    if (containerWidth == 0) {
      mExpressContainer.post(new Runnable() {
        @Override
        public void run() {
          containerWidth = mExpressContainer.getWidth();
          mExpressContainer.addView(tencentBannerView, createBannerLayoutParams());
        }
      });
    } else {
      mExpressContainer.addView(tencentBannerView, createBannerLayoutParams());
    }
    return tencentBannerView;
  }

  private FrameLayout.LayoutParams createBannerLayoutParams() { //设置Banner的宽高比为6.4:1
    // Height comes from the width at 6.4:1 and is rounded: a 1080px width gives 1080 / 6.4 =
    // 168.75, so 169px.
    int height = Math.round(containerWidth / 6.4f);
    return new FrameLayout.LayoutParams(containerWidth, height);
  }

  @Override
  public void onNoAD(AdError adError) {
    RequestHelper.request(this, adCodeId, Constants.RESULT_CODE_20399,
        adError.getErrorCode() + adError.getErrorMsg());
    if (mExpressContainer != null) {
      mExpressContainer.setVisibility(View.GONE);
    }
    loadAd();
  }

  @Override
  public void onADReceive() {
    RequestHelper.request(this, adCodeId, Constants.RESULT_CODE_20300, null);
    if (mExpressContainer != null) {
      mExpressContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onADExposure() {
    RequestHelper.request(this, adCodeId, Constants.RESULT_CODE_20304, null);
  }

  @Override
  public void onADClosed() {
    if (mExpressContainer != null) {
      mExpressContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void onADLeftApplication() {
  }

  @Override
  public void onADOpenOverlay() {
  }

  @Override
  public void onADCloseOverlay() {
  }

  @Override
  public void onADClicked() {
    RequestHelper.request(this, adCodeId, Constants.RESULT_CODE_20301, null);
  }

  /**
   * 加载备用广告，只请求一次
   */
  private void loadAd() {
    // adRequested makes the backup a single attempt: if the backup fails too, its callback calls
    // loadAd again, which returns here and ends the chain.
    if (adRequested) {
      return;
    }
    adRequested = true;
    if (adPosition != null) {
      // From here on every report uses the backup code id, since all the callbacks read adCodeId.
      adCodeId = adPosition.getAdCodeBackup();
      // The backup provider string picks the path. Any value other than "TENCENT" or "BYTE_DANCE"
      // requests nothing and leaves the container as it is.
      if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
        UnifiedBannerView bannerView = showTencentBanner();
        bannerView.loadAD();
      } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
        //请求穿山甲
        initByteDanceBanner();
      }
    } else {
      // Without an ad position there is no backup, so the container is hidden.
      mExpressContainer.setVisibility(View.GONE);
    }
  }
}
