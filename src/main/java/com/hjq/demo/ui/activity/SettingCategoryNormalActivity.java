/*
 * Shows the normal account book's categories in two tabs, pay and income, each hosted as a
 * SettingCategoryNormalFragment in a ViewPager whose page events are forwarded to a MagicIndicator
 * title bar. categoryType follows the selected page and decides which type is used when adding a
 * top-level category or opening the restore screen. Adding checks the network, asks for a name in
 * an input dialog, and calls CategoryApi.addCategory. On success it saves the returned item
 * locally and posts a CategoryUpdateEvent.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CategoryAddParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.CategoryUpdateEvent;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.ui.fragment.SettingCategoryNormalFragment;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public final class SettingCategoryNormalActivity extends MyActivity {

    /**
     * Order must match the fragments added to the pager and the index 0 → "pay" mapping in
     * onPageSelected.
     */
    private static final String[] TAB_TITLES = {"支出", "收入"};

    @BindView(R.id.mi_setting_category_normal)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_setting_category_normal)
    ViewPager mViewPager;

    private List<String> tabTitles = Arrays.asList(TAB_TITLES);

    private BaseFragmentAdapter<TitleBarFragment> pagerAdapter;

    /**
     * Starts as "pay" because page 0 is shown first, and it changes only in onPageSelected.
     */
    private String categoryType = "pay";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category_normal;
    }

    @Override
    protected void initView() {
        // Without a network connection, the error state is shown and neither the pager nor the
        // indicator is set up.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(SettingCategoryNormalFragment.newInstance("pay"));
        pagerAdapter.addFragment(SettingCategoryNormalFragment.newInstance("income"));

        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (2) keeps both fragments alive while switching tabs.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The title count comes from tabTitles, not from the pager adapter, so the two
                // lists must stay the same length.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //使用ClipPagerTitleView完成颜色渐变
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(SizeUtils.dp2px(13));
                titleView.setTextColor(getResources().getColor(R.color.color_C4C7CC));
                titleView.setClipColor(getResources().getColor(R.color.textColorBlack));
                // Clicking a title only moves the pager; categoryType is then updated through
                // onPageSelected.
                titleView.setOnClickListener(v -> selectPage(index, v));
                return titleView;

            }

            private void selectPage(int index, View view) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20));
                indicator.setYOffset(SizeUtils.dp2px(4));
                indicator.setRoundRadius(SizeUtils.dp2px(1));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

        });

        mMagicIndicator.setNavigator(navigator);
        // Forwards all three pager events so the indicator's highlight and clip color follow
        // swipes as well as title clicks.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);

                // Any position other than 0 maps to "income".
                if (position == 0) {
                    categoryType = "pay";
                } else {
                    categoryType = "income";
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

    }

    /**
     * Empty; it is also the method addCategory calls after a successful add.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_setting_category_normal_add,
            R.id.iv_setting_category_normal_restore})
    public void OnClick(View v) {
        if (v.getId() == R.id.iv_setting_category_normal_add) {
            showAddDialog();
        } else if (v.getId() == R.id.iv_setting_category_normal_restore) {
            // Opens the restore screen for the current tab's type within the normal account book,
            // under parent code "SYS".
            Intent intent = new Intent(this, SettingCategoryResumeActivity.class);
            intent.putExtra("categoryTypeCode", categoryType);
            intent.putExtra("cashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
            intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
            intent.putExtra("parentCode", "SYS");
            startActivity(intent);
        }
    }

    /**
     * Checks the network before showing the dialog; an empty name is rejected with a toast and
     * nothing is sent.
     */
    private void showAddDialog() {
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return;
        }

        new InputDialogs.InputDialog(this)
                .setTitle("添加大类")
                .setHint("请输入类目名称")
                .setConfirmText(getString(R.string.common_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setListener(new InputDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String result) {
                        if (TextUtils.isEmpty(result)) {
                            toast("请输入名称");
                            return;
                        }

                        addCategory(result);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * Creates a top-level category under the "SYS" parent with the selected tab's type.
     */
    private void addCategory(String categoryName) {
        CategoryAddParams params = new CategoryAddParams();
        params.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        params.setCashbookTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
        params.setName(categoryName);
        params.setParentCode("SYS");
        params.setParentName("系统类目");
        params.setType(categoryType);

        CategoryApi.addCategory(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<CategoryItem>() {
                    @Override
                    public void onSuccess(CategoryItem categoryItem) {
                        toast("添加成功");

                        // Stamps the current user's id before the item is saved locally, so a
                        // logged-in user must be available when the response arrives.
                        categoryItem.setUserId(UserPrefs.getInstance().getUser().getId());
                        CashbookDatabase.saveCategory(categoryItem);
                        EventBus.getDefault().post(new CategoryUpdateEvent());

                        initData();
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

}
