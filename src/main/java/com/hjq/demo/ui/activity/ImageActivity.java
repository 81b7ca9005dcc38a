/*
 * Shows one or more pictures full screen in a swipeable pager with a page indicator. The static
 * starters all lead to startWithIndex, which packs the list under "picture" and the start position
 * under "index". initData reads both back, closes the screen when the list is missing or empty,
 * and otherwise hands the list to an ImageUrlPagerAdapter.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.adapter.ImageUrlPagerAdapter;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

/**
 * @describe: 图片预览界面
 */
public final class ImageActivity extends MyActivity {

    @BindView(R.id.vp_image_pager)
    ViewPager mViewPager;
    @BindView(R.id.pv_image_indicator)
    PageIndicatorView mIndicatorView;

    /**
     * Wraps the single picture in a list of capacity one, so the one-image case reuses the list
     * path.
     */
    public static void startWithPicture(Context context, String picture) {
        ArrayList<String> list = new ArrayList<>(1);
        list.add(picture);
        ImageActivity.startWithPictures(context, list);
    }

    public static void startWithPictures(Context context, ArrayList<String> pictures) {
        ImageActivity.startWithIndex(context, pictures, 0);
    }

    public static void startWithIndex(Context context, ArrayList<String> pictures, int index) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("picture", pictures);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        // Hides the status bar and makes the navigation bar transparent so the picture can fill
        // the whole screen.
        getStatusBarConfig().fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .transparentNavigationBar()
            .init();

        // Links the indicator to the pager so it follows page changes.
        mIndicatorView.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("picture");
        int index = getIntent().getIntExtra("index", 0);
        if (pictures == null || pictures.size() <= 0) {
            finish();
            return;
        }
        mViewPager.setAdapter(new ImageUrlPagerAdapter(this, pictures));
        // Index 0 is already the pager's first page, so only other values move it; for example, a
        // list of three with index 2 opens on the third picture.
        if (index != 0 && index <= pictures.size()) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }
}
