/*
 * Shows a list of image paths from the launching intent in a swipeable pager, opening at the page
 * index passed with it.
 */
package com.hjq.demo.ui.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.adapter.SavePhotoPagerAdapter;

import java.util.ArrayList;

public final class PhotoDetailActivity extends MyActivity {
    public static final String TASK_CURRENT_PAGE = "task_current_page";
    public static final String TASK_IMAGE_LIST = "task_image_list";

    @BindView(R.id.vp_photo_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_photo_gallery;
    }

    @Override
    protected void initData() {
        // The extra is read by a literal key equal to TASK_IMAGE_LIST; if the caller sent no list,
        // null reaches the adapter.
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("task_image_list");
        this.mViewPager.setAdapter(new SavePhotoPagerAdapter(this, stringArrayListExtra));
        // The pager starts on page 0 when the caller sent no index.
        this.mViewPager.setCurrentItem(getIntent().getIntExtra("task_current_page", 0));
    }

    @Override
    protected void initView() {
    }
}
