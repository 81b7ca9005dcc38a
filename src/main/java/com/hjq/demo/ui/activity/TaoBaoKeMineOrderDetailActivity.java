/*
 * Shows one order's details from the serialized ListBean passed under the "data" extra. initData
 * maps the settlement status code to a status label and a settlement-date text, then loads the
 * item image. It picks a platform icon from the order type label and fills the remaining text
 * fields directly from the bean.
 */
package com.hjq.demo.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeMineOrderInfo;
import com.hjq.demo.enums.SettlementStatusEnum;
import com.hjq.demo.glide.GlideImageLoader;

public final class TaoBaoKeMineOrderDetailActivity extends MyActivity {

    private TextView statusView;
    private ImageView iconImage;
    private ImageView shopImage;
    private TextView shopNameView;
    private TextView titleView;
    private TextView amountView;
    private TextView mallView;
    private TextView orderNoView;
    private TextView orderDateView;
    private TextView settlementDateView;
    private TextView profitView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_order_detail;
    }

    @Override
    protected void initView() {
        statusView = findViewById(R.id.tv_status);
        iconImage = findViewById(R.id.iv_icon);
        shopImage = findViewById(R.id.iv_shop);
        shopNameView = findViewById(R.id.tv_shop_name);
        titleView = findViewById(R.id.tv_name);
        amountView = findViewById(R.id.tv_amount);
        mallView = findViewById(R.id.tv_mall);
        orderNoView = findViewById(R.id.tv_order_no);
        orderDateView = findViewById(R.id.tv_order_date);
        settlementDateView = findViewById(R.id.tv_settlement_date);
        profitView = findViewById(R.id.tv_profit);
    }

    @Override
    protected void initData() {
        // Callers must put a TaoBaoKeMineOrderInfo.ListBean under "data", because every following
        // line reads from it.
        TaoBaoKeMineOrderInfo.ListBean data = (TaoBaoKeMineOrderInfo.ListBean) getIntent().getSerializableExtra("data");
        // A pending settlement has no settle time yet, so it shows a fixed note: the 21st of the
        // month after receipt is confirmed. Only finished orders show the real settle time. A
        // status matching none of the three codes leaves both views as laid out.
        if (SettlementStatusEnum.NOHANDLE.getCode().equals(data.getSettlementStatus())) {
            statusView.setText("即将到账");
            settlementDateView.setText("确认收货后的次月21日");
        } else if (SettlementStatusEnum.FINISH.getCode().equals(data.getSettlementStatus())) {
            statusView.setText("已到账");
            settlementDateView.setText(data.getSettleTime());
        } else if (SettlementStatusEnum.CANCEL.getCode().equals(data.getSettlementStatus())) {
            statusView.setText("已失效");
            settlementDateView.setText("已失效");
        }

        GlideImageLoader.with(this)
                        .load(data.getItemImg().startsWith("http") ? data.getItemImg() : "http:" + data.getItemImg())
                        .into(iconImage);

        if ("淘宝".equals(data.getOrderType()))
            shopImage.setImageResource(R.drawable.taobaobiaoti);
        else if ("天猫".equals(data.getOrderType()))
            shopImage.setImageResource(R.drawable.tianmaobiaoti);
        else if ("拼多多".equals(data.getOrderType()))
            shopImage.setImageResource(R.drawable.pinduoduobiaoti);
        else if ("京东".equals(data.getOrderType()))
            shopImage.setImageResource(R.drawable.jingdongbiaoti);

        shopNameView.setText(data.getSellerShopTitle());
        titleView.setText(data.getItemTitle());
        amountView.setText(data.getPayPrice());
        mallView.setText(data.getOrderType());
        orderNoView.setText(data.getTradeId());
        orderDateView.setText(data.getCreateTime());
        // Adds the yuan suffix to the return fee, so "3.5" becomes "3.5元".
        profitView.setText(String.format("%s元", data.getReturnFee()));
    }
}
