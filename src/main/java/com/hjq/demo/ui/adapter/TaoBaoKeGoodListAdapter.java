/*
 * Binds a vertical list of shop goods. Each row shows a picture, a title led by a platform badge,
 * profit, prices, an optional coupon tag, shop name and monthly sales. convert only forwards to
 * bindGood, which also attaches a click listener that opens the goods detail screen. The Activity
 * passed in serves both as the image-loading context and as the one that starts the detail screen.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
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
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.ui.activity.TaoBaoKeGoodDetailActivity;
import com.hjq.demo.widget.CenteredImageSpan;

import java.util.List;

public class TaoBaoKeGoodListAdapter extends BaseQuickAdapter<TaoBaoKeGoodInfo, BaseViewHolder> {

    private final Activity activity;

    public TaoBaoKeGoodListAdapter(Activity activity, @Nullable List<TaoBaoKeGoodInfo> data) {
        super(R.layout.item_taobaoke_main_list, data);
        this.activity = activity;
    }

    /**
     * 绑定数据
     * @param holder BaseViewHolder
     * @param info 数据实体
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaoBaoKeGoodInfo info) {
        TaoBaoKeGoodInfo item = info;
        bindGood(holder, item);
    }


    /**
     * 绑定数据
     * @param holder BaseViewHolder
     * @param info 数据实体
     */
    protected void bindGood(@NonNull BaseViewHolder holder, TaoBaoKeGoodInfo info) {

        // The picture URL is trimmed, so leading or trailing spaces in the data never reach the
        // loader.
        GlideImageLoader.with(activity)
                .load(info.getPictUrl().trim())
                .into((ImageView) holder.getView(R.id.iv_item_taobaoke_main_list));
        // The two leading spaces give the badge a character to cover. The span is set on index 0
        // to 1, so title "Tea" becomes "  Tea" and shows the badge, one space, then "Tea".
        SpannableString str = new SpannableString("  " + info.getTitle());
        Drawable drawable;
        // userType "0", "1" and "2" each select their own badge, and any other value falls back to
        // the last badge.
        if (info.getUserType().equals("0")) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.taobaobiaoti);
        } else if (info.getUserType().equals("1")) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmaobiaoti);
        } else if (info.getUserType().equals("2")) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.jingdongbiaoti);
        } else {
            drawable = (ContextCompat.getDrawable(mContext, R.drawable.pinduoduobiaoti));
        }
        // An image span draws its drawable within its bounds, so without setting them the badge
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
        str.setSpan(centeredImageSpan, 0, 1, 1);
        holder.setText(R.id.tv_item_taobaoke_main_list_name, str);
        // Only profit gets a ¥ prefix here. The coupon-adjusted amount takes its ¥ from the hint
        // text set below, and the source amount is shown bare.
        holder.setText(R.id.tv_item_taobaoke_main_list_back, "¥" + MoneyFormatter.format(info.getProfit()));
        holder.setText(R.id.tv_item_taobaoke_main_list_amount, MoneyFormatter.format(info.getQuanhoujiage()));
        holder.setText(R.id.tv_item_taobaoke_main_list_source_amount, MoneyFormatter.format(info.getSize()));

        // A coupon value that DecimalUtils compares equal to "0" means no coupon: the hint reads
        // 抢购 and the tag is hidden. Otherwise the hint reads 券后 and the tag shows the raw value,
        // so "5" becomes "5券".
        if (DecimalUtils.compare(info.getCouponInfoMoney(), "0") == 0) {
            holder.setText(R.id.tv_item_taobaoke_main_list_amount_hint, "抢购  ¥");
            // The library's setVisible(false) makes the view invisible rather than gone, so the
            // row keeps the tag's space.
            holder.setVisible(R.id.tv_item_taobaoke_main_list_coupon, false);

        } else {
            holder.setText(R.id.tv_item_taobaoke_main_list_amount_hint, "券后  ¥");
            holder.setVisible(R.id.tv_item_taobaoke_main_list_coupon, true);
            holder.setText(R.id.tv_item_taobaoke_main_list_coupon, info.getCouponInfoMoney() + "券");

        }
        holder.setText(R.id.tv_item_taobaoke_main_list_nick, info.getNick());
        holder.setText(R.id.tv_item_taobaoke_main_list_count, "月销：" + info.getVolume());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TaoBaoKeGoodDetailActivity.class);
                // The item URL is attached only when PlatformHelper says this platform type needs
                // it, while id and platform type are always sent.
                if(PlatformHelper.needItemUrl(info.getUserType())){
                    intent.putExtra("itemUrl", info.getItemUrl());
                }
                intent.putExtra("id", info.getTaoId());
                intent.putExtra("platType", info.getUserType());
                activity.startActivity(intent);
            }
        });
    }
}
