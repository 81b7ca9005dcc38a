/*
 * Hosts a three-tab bottom bar over a NoScrollViewPager holding the main, strategy and mine
 * fragments. While building the views it opens LoginActivity if the user is not logged in. It
 * still finishes setting up this screen underneath. initData fetches the keyword list into
 * ClipboardHelper and loads the find dialog. It then posts a clipboard check. Tab changes go
 * through onClick, which repaints the three tab icons and colours and moves the pager. selectTab
 * and onNewIntent route through onClick too, so currentTabIndex and the pager page stay in step.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.helper.ActivityTracker;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.FindDialogs;
import com.hjq.demo.ui.fragment.TaoBaoKeMainFragment;
import com.hjq.demo.ui.fragment.TaoBaoKeMineFragment;
import com.hjq.demo.ui.fragment.TaoBaoKeStrategyFragment;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.layout.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeMainActivity extends AppActivity implements View.OnClickListener {

    private RelativeLayout bottomMainLayout;
    private ImageView bottomMainIcon;
    private TextView bottomMainText;

    private RelativeLayout bottomCollectLayout;
    private ImageView bottomCollectIcon;
    private TextView bottomCollectText;

    private RelativeLayout bottomMineLayout;
    private ImageView bottomMineIcon;
    private TextView bottomMineText;

    /**
     * Index of the selected tab, starting at 0 to match the pager's first page. onClick compares
     * against it so that re-tapping the shown tab does nothing.
     */
    private int currentTabIndex = 0;
    private NoScrollViewPager contentPager;
    private BaseFragmentAdapter<AppActivityDelegate> pagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke;
    }

    @Override
    protected void initView() {
        // Starting the login screen does not finish this activity, so the rest of initView still
        // runs and the pager is built behind it.
        if (!UserPrefs.getInstance().isLogin()) {
            UmengAnalytics.init(getApplication());
            Intent intent = new Intent(this, LoginActivity.class);
            // The "isCanBack" extra is set to false for this launch.
            intent.putExtra("isCanBack", false);
            startActivity(intent);
        }
        bottomMainLayout = findViewById(R.id.rl_taobaoke_main_bottom_main);
        bottomMainIcon = findViewById(R.id.iv_taobaoke_main_bottom_main);
        bottomMainText = findViewById(R.id.tv_taobaoke_main_bottom_main);

        bottomCollectLayout = findViewById(R.id.rl_taobaoke_main_bottom_collect);
        bottomCollectIcon = findViewById(R.id.iv_taobaoke_main_bottom_collect);
        bottomCollectText = findViewById(R.id.tv_taobaoke_main_bottom_collect);

        bottomMineLayout = findViewById(R.id.rl_taobaoke_main_bottom_mine);
        bottomMineIcon = findViewById(R.id.iv_taobaoke_main_bottom_mine);
        bottomMineText = findViewById(R.id.tv_taobaoke_main_bottom_mine);

        bottomMainLayout.setOnClickListener(this);
        bottomCollectLayout.setOnClickListener(this);
        bottomMineLayout.setOnClickListener(this);

        contentPager = findViewById(R.id.vp_taobaoke);
        // The order of addFragment calls fixes the pager indices 0, 1 and 2, which must match the
        // currentTabIndex values assigned in onClick.
        pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(TaoBaoKeMainFragment.newInstance());
        pagerAdapter.addFragment(TaoBaoKeStrategyFragment.newInstance());
        pagerAdapter.addFragment(TaoBaoKeMineFragment.newInstance());
        contentPager.setAdapter(pagerAdapter);


    }

    @Override
    protected void initData() {
        UmengAnalytics.onEvent(this, "90000");
        // 请求关键词接口
        TaoBaoKeApi.getKeywordList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> keywordList) {
                // The cast expects the API to deliver an ArrayList. Any other List implementation
                // would throw ClassCastException here.
                ClipboardHelper.setKeywordList((ArrayList<String>) keywordList);
            }

            // On failure the keyword list in ClipboardHelper is left as it was.
            @Override
            public void onFailure(String message) {
            }
        });

        loadFindDialog();
        // Posting defers the clipboard check until after initData returns. It then launches from
        // whatever ActivityTracker reports as the top activity at that time, which may be the
        // login screen opened in initView.
        post(this::showClipboardInfo);
    }

    private void showClipboardInfo() {
        String content = ClipboardHelper.getClipboardContent().toString();
        // No screen is opened when the clipboard holds nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Intent intent = new Intent(this, ClipboardInfoActivity.class);
        intent.putExtra("content", content);
        Activity currentActivity = ActivityTracker.getInstance().getTopActivity();
        // Started from the tracked top activity rather than from this one, so the info screen
        // opens over whatever is currently in front.
        currentActivity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Each branch returns early if its tab is already selected, skipping the repaint and
        // setCurrentItem. Otherwise the selected tab gets its "_1" drawable and colorPrimary text,
        // and the other two get their "_2" drawable and black text.
        if (v == bottomMainLayout) {
            if (currentTabIndex == 0) {
                return;
            }
            bottomMainIcon.setImageResource(R.drawable.shouye_1);
            bottomMainText.setTextColor(getResources().getColor(R.color.colorPrimary));

            bottomCollectIcon.setImageResource(R.drawable.gonglve_2);
            bottomCollectText.setTextColor(getResources().getColor(R.color.textColorBlack));

            bottomMineIcon.setImageResource(R.drawable.wode_2);
            bottomMineText.setTextColor(getResources().getColor(R.color.textColorBlack));

            currentTabIndex = 0;
        } else if (v == bottomCollectLayout) {
            if (currentTabIndex == 1) {
                return;
            }
            bottomMainIcon.setImageResource(R.drawable.shouye_2);
            bottomMainText.setTextColor(getResources().getColor(R.color.textColorBlack));

            bottomCollectIcon.setImageResource(R.drawable.gonglve_1);
            bottomCollectText.setTextColor(getResources().getColor(R.color.colorPrimary));

            bottomMineIcon.setImageResource(R.drawable.wode_2);
            bottomMineText.setTextColor(getResources().getColor(R.color.textColorBlack));
            currentTabIndex = 1;
        } else if (v == bottomMineLayout) {
            if (currentTabIndex == 2) {
                return;
            }
            bottomMainIcon.setImageResource(R.drawable.shouye_2);
            bottomMainText.setTextColor(getResources().getColor(R.color.textColorBlack));

            bottomCollectIcon.setImageResource(R.drawable.gonglve_2);
            bottomCollectText.setTextColor(getResources().getColor(R.color.textColorBlack));

            bottomMineIcon.setImageResource(R.drawable.wode_1);
            bottomMineText.setTextColor(getResources().getColor(R.color.colorPrimary));

            currentTabIndex = 2;
        }
        // For example, tapping the mine layout while on tab 0 sets currentTabIndex to 2 and moves
        // the pager to page 2. A view that matches no layout leaves the index unchanged.
        contentPager.setCurrentItem(currentTabIndex);
    }

    /**
     * Indices other than 0, 1 or 2 are ignored. Valid ones go through onClick so the icons,
     * colours, index and pager all update together.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                onClick(bottomMainLayout);
                break;
            case 1:
                onClick(bottomCollectLayout);
                break;
            case 2:
                onClick(bottomMineLayout);
                break;
        }
    }

    private void loadFindDialog() {
        // If the user is not logged in at this moment, no request is made and no dialog appears
        // for this call.
        if (UserPrefs.getInstance().isLogin()) {
            MiscApi.getDialogFindData("tbk").as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<DialogFindData>() {
                @Override
                public void onSuccess(DialogFindData data) {
                    // The dialog appears only for a non-null response whose show flag equals 1. It
                    // is built non-cancelable.
                    if (data != null && data.getShow() == 1) {
                        new FindDialogs.FindDialog(TaoBaoKeMainActivity.this, data.getShowText()).setData(data).setCancelable(false).show();
                    }
                }

                @Override
                public void onFailure(String message) {
                }
            });
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent returns the screen to the first tab. If tab 0 is already selected,
        // onClick returns early and nothing changes.
        selectTab(0);
    }
}
