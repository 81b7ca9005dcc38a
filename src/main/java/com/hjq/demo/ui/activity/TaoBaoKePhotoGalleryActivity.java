/*
 * Shows a full-screen pager over a list of images passed in the intent. The list comes from
 * IMAGE_LIST_EXTRA and the first page shown from CURRENT_PAGE_EXTRA, defaulting to page 0.
 * mViewPager is filled by TaoBaoKePhotoGalleryActivity_ViewBinding and must be set before initView
 * runs.
 */
package com.hjq.demo.ui.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.adapter.CommonImagePagerAdapter;

import java.util.ArrayList;

public final class TaoBaoKePhotoGalleryActivity extends MyActivity {

    /**
     * Callers put the image list under this key as a Serializable ArrayList and may pass a
     * starting index under the next key.
     */
    public static final String IMAGE_LIST_EXTRA = "task_image_list";
    public static final String CURRENT_PAGE_EXTRA = "task_current_page";

    @BindView(R.id.vp_photo_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_photo_gallery;
    }

    @Override
    protected void initView() {
        ArrayList imageUrlList = (ArrayList) getIntent().getSerializableExtra(IMAGE_LIST_EXTRA);
        CommonImagePagerAdapter adapter = new CommonImagePagerAdapter(this, imageUrlList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(getIntent().getIntExtra(CURRENT_PAGE_EXTRA, 0));
    }

    @Override
    protected void initData() {

    }
}
