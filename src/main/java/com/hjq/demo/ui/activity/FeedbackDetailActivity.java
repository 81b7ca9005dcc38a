/*
 * Shows one feedback entry passed as a Serializable "data" extra: its date and content, the
 * platform's reply when there is one, and its images. The image URLs arrive as one comma-separated
 * string, which is split into a list that backs a five-column grid. Everything is filled once in
 * initData; initView does nothing.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.FeedbackEntity;
import com.hjq.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描      述：意见反馈详情
 */
public final class FeedbackDetailActivity extends MyActivity{

    @BindView(R.id.tv_feedback_detail_date)
    TextView mTvDate;
    @BindView(R.id.tv_feedback_detail_content)
    TextView mTvContent;
    @BindView(R.id.rv_feedback_image)
    RecyclerView mRv;
    @BindView(R.id.ll_feedback_detail_platform)
    LinearLayout mLlPlatform;
    @BindView(R.id.tv_feedback_detail_platform_date)
    TextView mTvPlatformDate;
    @BindView(R.id.tv_feedback_detail_platform_content)
    TextView mTvPlatformContent;

    /**
     * Backs the image adapter and is filled only when the entry has image URLs.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ImageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Requires the "data" extra to hold a FeedbackEntity, since its getters are called
        // straight away.
        FeedbackEntity feedbackEntity = (FeedbackEntity) getIntent().getSerializableExtra("data");
        mTvDate.setText(feedbackEntity.getCreateTime());
        mTvContent.setText(feedbackEntity.getContent());
        // An empty or null reply hides the whole platform block, so no blank date or text is
        // shown.
        if(TextUtils.isEmpty(feedbackEntity.getReplyContent())){
            mLlPlatform.setVisibility(View.GONE);
        }else{
            mLlPlatform.setVisibility(View.VISIBLE);
            mTvPlatformContent.setText(feedbackEntity.getReplyContent());
            mTvPlatformDate.setText(feedbackEntity.getReplyTime());
        }
        // With no image string, the grid is hidden and no adapter is created.
        if(TextUtils.isEmpty(feedbackEntity.getImgUrl())){
            mRv.setVisibility(View.GONE);
        }else {
            // Splits on commas, so "a,b" becomes [a, b], the reverse of the join made when
            // feedback is submitted.
            imageUrls.addAll(Arrays.asList(feedbackEntity.getImgUrl().split(",")));
            mRv.setVisibility(View.VISIBLE);
            // Five columns match the five-photo limit on the submitting page.
            mRv.setLayoutManager(new GridLayoutManager(this ,5));
            adapter = new ImageAdapter(imageUrls);
            mRv.setAdapter(adapter);
        }
    }


    class ImageAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public ImageAdapter(@Nullable List<String> data) {
            super(R.layout.item_feedback_detail,data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
            // Each cell loads its URL into the item's image view.
            ImageLoader.with(FeedbackDetailActivity.this).load(s)
                    .into((ImageView)baseViewHolder.getView(R.id.iv_feedback_detail));
        }
    }
}
