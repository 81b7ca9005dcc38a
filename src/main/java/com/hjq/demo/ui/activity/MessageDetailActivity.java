/*
 * Fills a message detail screen from a MessageCenterInfo.ListBean passed in the "data" extra,
 * setting its title, creation time and content. Without that extra the screen closes at once.
 */
package com.hjq.demo.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MessageCenterInfo;

/**
 * 消息详情：列表把整条消息放在 "data" 里传进来
 */
public final class MessageDetailActivity extends MyActivity {

    @BindView(R.id.tv_message_detail_title)
    TextView mTvTitle;
    @BindView(R.id.tv_message_detail_time)
    TextView mTvTime;
    @BindView(R.id.tv_message_detail_content)
    TextView mTvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // An extra of another Serializable type would throw ClassCastException here rather than
        // reach the null check.
        MessageCenterInfo.ListBean bean = (MessageCenterInfo.ListBean) getIntent().getSerializableExtra("data");
        if (bean == null) {
            // Returning after finish keeps the setText calls from running on a null bean.
            finish();
            return;
        }
        mTvTitle.setText(bean.getTitle());
        mTvTime.setText(bean.getCreateTime());
        mTvContent.setText(bean.getContent());
    }
}
