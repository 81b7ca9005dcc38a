/*
 * Shows a task's step images in a full-screen pager. initView reads the image list and the
 * starting page from the launching Intent and hands them to PhotoPagerAdapter; initData loads
 * nothing.
 */
package com.hjq.demo.ui.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhPhotoData;
import com.hjq.demo.ui.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

/**
 * 任务步骤图片查看
 */
public final class DqbhPhotoGalleryActivity extends MyActivity {

    /**
     * Extra keys shared with callers such as DqbhTaskDetailActivity, which puts an ArrayList of
     * DqbhPhotoData and the tapped position under them.
     */
    public static final String IMAGE_LIST_KEY = "task_image_list";
    public static final String CURRENT_PAGE_KEY = "task_current_page";

    @BindView(R.id.vp_photo_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_photo_gallery;
    }

    @Override
    protected void initView() {
        ArrayList<DqbhPhotoData> imageList = (ArrayList<DqbhPhotoData>) getIntent().getSerializableExtra(IMAGE_LIST_KEY);
        mViewPager.setAdapter(new PhotoPagerAdapter(this, imageList));
        // A missing page extra falls back to the first page.
        mViewPager.setCurrentItem(getIntent().getIntExtra(CURRENT_PAGE_KEY, 0));
    }

    @Override
    protected void initData() {
    }

}
