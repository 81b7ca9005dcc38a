/*
 * Lists invited users, each row with an avatar, name, phone, a remark that depends on inviteType,
 * and a creation time.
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

public class InviteAdapter extends BaseQuickAdapter<InviteInfo.ListBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Only the value 1 turns on the VIP remark; any other value leaves the remark empty.
     */
    private int inviteType;

    public InviteAdapter(Activity activity, int inviteType, @Nullable List<InviteInfo.ListBean> data) {
        super(R.layout.item_invite, data);
        this.activity = activity;
        this.inviteType = inviteType;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteInfo.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, InviteInfo.ListBean item) {
        // The txmr drawable is shown while the avatar loads and again if loading fails.
        ImageLoader.with(activity)
                .load(item.getHeadUrl())
                .placeholder(activity.getResources().getDrawable(R.drawable.txmr))
                .error(activity.getResources().getDrawable(R.drawable.txmr))
                .into((ImageView) helper.getView(R.id.iv_item_invite_icon));
        helper.setText(R.id.tv_item_invite_name, item.getName());
        helper.setText(R.id.tv_item_invite_mobile, item.getPhone());

        if (inviteType == 1) {
            // An inviteGiftSuccess value of 1 selects the VIP-gift remark; any other value selects
            // the not-a-new-user remark.
            if (item.getInviteGiftSuccess() == 1) {
                helper.setText(R.id.tv_item_invite_ps, "赠送VIP");
            } else {
                helper.setText(R.id.tv_item_invite_ps, "非新用户，不赠送VIP");
            }
        } else {
            // The remark is cleared explicitly because a recycled view may still hold text from an
            // earlier row.
            helper.setText(R.id.tv_item_invite_ps, "");
        }

        // Without a timestamp the date view is set to empty. Otherwise it is formatted as
        // yyyy-MM-dd HH:mm:ss in the device time zone.
        if (item.getCreateTimeByLong() != null) {
            helper.setText(R.id.tv_item_invite_date, TimeUtils.millis2String(item.getCreateTimeByLong(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            helper.setText(R.id.tv_item_invite_date, "");
        }
    }
}
