/*
 * Binds goods into a horizontal child list with the same fields and rules as the vertical goods
 * list, but with different view ids and no click handling of its own. Each card shows a picture, a
 * badge-led title, profit, prices, an optional coupon tag, shop name and monthly sales.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.widget.CenteredImageSpan;

import java.util.List;

public class TaoBaoKeHorizontalGoodListAdapter extends BaseQuickAdapter<TaoBaoKeGoodInfo, BaseViewHolder> {

    private final Activity activity;

    public TaoBaoKeHorizontalGoodListAdapter(Activity activity, @Nullable List<TaoBaoKeGoodInfo> data) {
        super(R.layout.item_taobaoke_child_good_list, data);
        this.activity = activity;
    }

    /**
     * 绑定数据
     * @param helper BaseViewHolder
     * @param info 数据实体
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeGoodInfo info) {
        TaoBaoKeGoodInfo item = info;
        bindGood(helper, item);
    }

    /**
     * 绑定数据
     * @param holder BaseViewHolder
     * @param info 数据实体
     */
    protected void bindGood(@NonNull BaseViewHolder holder, TaoBaoKeGoodInfo info) {

        GlideImageLoader.with(activity)
                .load(info.getPictUrl().trim())
                .into((ImageView) holder.getView(R.id.iv_icon));
        // The badge span covers index 0 of the two leading spaces, leaving one space between the
        // badge and the title.
        SpannableString str = new SpannableString("  " + info.getTitle());
        Drawable drawable;
        // "0", "1" and "2" pick dedicated badges, and every other userType gets the fallback
        // badge.
        if (info.getUserType().equals("0")) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.taobaobiaoti);
        } else if (info.getUserType().equals("1")) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmaobiaoti);
        } else if (info.getUserType().equals("2")) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.jingdongbiaoti);
        } else {
            drawable = (ContextCompat.getDrawable(mContext, R.drawable.pinduoduobiaoti));
        }
        // Bounds must be set before the span is built, or the badge draws with zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
        str.setSpan(centeredImageSpan, 0, 1, 1);
        holder.setText(R.id.tv_name, str);
        holder.setText(R.id.tv_profit, "¥" + MoneyFormatter.format(info.getProfit()));
        holder.setText(R.id.tv_amount, MoneyFormatter.format(info.getQuanhoujiage()));
        // Unlike the vertical list, the source amount here carries its own ¥ prefix, while the
        // coupon-adjusted amount relies on the hint text for it.
        holder.setText(R.id.tv_source_amount, "¥" + MoneyFormatter.format(info.getSize()));

        // A zero coupon, as DecimalUtils compares it against "0", shows the 抢购 hint and hides the
        // tag while keeping its space. Otherwise the hint reads 券后 and value "10" shows as "10券".
        if (DecimalUtils.compare(info.getCouponInfoMoney(), "0") == 0) {
            holder.setText(R.id.tv_amount_hint, "抢购  ¥");
            holder.setVisible(R.id.tv_coupon, false);

        } else {
            holder.setText(R.id.tv_amount_hint, "券后  ¥");
            holder.setVisible(R.id.tv_coupon, true);
            holder.setText(R.id.tv_coupon, info.getCouponInfoMoney() + "券");

        }
        holder.setText(R.id.tv_shop_name, info.getNick());
        holder.setText(R.id.tv_volume, "月销：" + info.getVolume());
    }
}
