/*
 * Shows invited users found by search, using the same item_invite layout as the plain invite list.
 * In place of a remark, each row shows an activation badge whose text, colour and background
 * follow the user's status.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.InviteInfo;
import com.hjq.imageloader.ImageLoader;

import java.util.List;

public class InviteListSearchAdapter extends BaseQuickAdapter<InviteInfo.ListBean, BaseViewHolder> {

    private Activity activity;

    public InviteListSearchAdapter(Activity activity, @Nullable List<InviteInfo.ListBean> data) {
        super(R.layout.item_invite, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteInfo.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, InviteInfo.ListBean item) {
        ImageLoader.with(activity)
                .load(item.getHeadUrl())
                .placeholder(activity.getResources().getDrawable(R.drawable.txmr))
                .error(activity.getResources().getDrawable(R.drawable.txmr))
                .into((ImageView)helper.getView(R.id.iv_item_invite_icon));
        // Marks the name selected, which a TextView needs before a marquee scroll can run when its
        // layout asks for one.
        helper.getView(R.id.tv_item_invite_name).setSelected(true);
        helper.setText(R.id.tv_item_invite_name, item.getName());
        helper.setText(R.id.tv_item_invite_mobile, item.getPhone());
        Long createTime = item.getCreateTimeByLong();
        // A null timestamp gives empty text. Otherwise it is formatted as yyyy-MM-dd HH:mm:ss in
        // the device time zone.
        helper.setText(R.id.tv_item_invite_date, createTime == null ? "" : TimeUtils.millis2String(createTime, "yyyy-MM-dd HH:mm:ss"));
        // Makes the status badge visible, since BaseViewHolder.setGone with true sets VISIBLE.
        helper.setGone(R.id.tv_item_invite_status, true);

        // A status of 1 gets the activated label with the primary colour and primary rectangle.
        // Any other value gets the not-activated label in FF6632 with the matching rectangle.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_item_invite_status, "已激活");
            helper.setTextColor(R.id.tv_item_invite_status, activity.getResources().getColor(R.color.colorPrimary));
            helper.setBackgroundRes(R.id.tv_item_invite_status, R.drawable.bg_rectangle_primary);
        } else {
            helper.setText(R.id.tv_item_invite_status, "未激活");
            helper.setTextColor(R.id.tv_item_invite_status, activity.getResources().getColor(R.color.color_FF6632));
            helper.setBackgroundRes(R.id.tv_item_invite_status, R.drawable.bg_rectangle_ff6632);
        }
    }
}
