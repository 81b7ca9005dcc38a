/*
 * Shows a read-only summary of one transfer passed in as a MainNormalSectionItem under the data
 * extra: formatted amount, source and destination account names, event time and remark. Views are
 * looked up with findViewById in initView rather than through a binding class.
 */
package com.hjq.demo.ui.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.MoneyFormatter;

/**
 * 转账详情页面
 */
public final class AssetTransferDetailActivity extends MyActivity {
    TextView amountView;
    TextView sourceView;
    TextView destinationView;
    TextView dateView;
    TextView psView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_transfer_detail;
    }

    @Override
    protected void initView() {
        MainNormalSectionItem item = getIntent()
                .getParcelableExtra("data");

        // With no item there is nothing to show, so the screen toasts and closes before looking up
        // any view.
        if (item == null) {
            toast("数据出了点问题，请重试");
            finish();
            return;
        }

        this.amountView = findViewById(R.id.tv_asset_transfer_detail_amount);
        this.sourceView = findViewById(R.id.tv_asset_transfer_detail_source);
        this.destinationView = findViewById(R.id.tv_asset_transfer_detail_destination);
        this.dateView = findViewById(R.id.tv_asset_transfer_detail_date);
        this.psView = findViewById(R.id.tv_asset_transfer_detail_ps);

        this.amountView.setText(MoneyFormatter.format(item.getAmount()));
        sourceView.setText(item.getAssetAccountName());
        destinationView.setText(item.getTransferAssetAccountName());
        // The event date is epoch milliseconds, shown to the minute as yyyy-MM-dd HH:mm.
        this.dateView.setText(TimeUtils.millis2String(item.getEventDate(), "yyyy-MM-dd HH:mm"));
        this.psView.setText(item.getRemark());
    }

    @Override
    protected void initData() {
    }
}
