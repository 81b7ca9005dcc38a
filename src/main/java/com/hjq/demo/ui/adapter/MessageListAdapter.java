/*
 * Binds message rows from item_message_list: title, content and creation time go into text views,
 * and each row shows an unread dot or not.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.MessageCenterInfo;

import java.util.ArrayList;

/**
 * desc : 消息列表Adapter：标题、内容、时间，未读的消息带红点
 */
public final class MessageListAdapter extends BaseQuickAdapter<MessageCenterInfo.ListBean, BaseViewHolder> {

    public MessageListAdapter(Activity activity, ArrayList<MessageCenterInfo.ListBean> data) {
        super(R.layout.item_message_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageCenterInfo.ListBean item) {
        helper.setText(R.id.tv_item_message_title, item.getTitle());
        helper.setText(R.id.tv_item_message_content, item.getContent());
        helper.setText(R.id.tv_item_message_time, item.getCreateTime());
        // Any isRead value other than 1 counts as unread, so 0 or an unexpected value shows the
        // dot.
        helper.setVisible(R.id.view_item_message_unread, item.getIsRead() != 1);
    }
}
