/*
 * Binds the row of extra category bars on the main index page, each with a logo and a title. Every
 * tap opens the category list screen, passing the bar's id, type, type value, title and platform
 * code unchanged, with fromType fixed to "bar".
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.ui.activity.TaoBaoKeChildCategoryListActivity;

import java.util.List;

public class TaoBaoKeOtherCategoryListAdapter extends BaseQuickAdapter<TaoBaoKeMainIndexInfo.OtherBarSortVoListBean, BaseViewHolder> {

    private final Activity activity;

    public TaoBaoKeOtherCategoryListAdapter(Activity activity, @Nullable List<TaoBaoKeMainIndexInfo.OtherBarSortVoListBean> data) {
        super(R.layout.item_taobaoke_main_other_top, data);
        this.activity = activity;
    }

    /**
     * 绑定数据
     * @param helper BaseViewHolder
     * @param category 数据实体
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeMainIndexInfo.OtherBarSortVoListBean category) {
        TaoBaoKeMainIndexInfo.OtherBarSortVoListBean item = category;
        bindCategory(helper, item);
    }

    /**
     * 绑定数据
     * @param helper BaseViewHolder
     * @param category 数据实体
     */
    protected void bindCategory(@NonNull BaseViewHolder helper, TaoBaoKeMainIndexInfo.OtherBarSortVoListBean category) {

        // The logo URL is trimmed before loading, so surrounding spaces in the data are dropped.
        GlideImageLoader.with(activity)
                .load(category.getBarSortLogo().trim())
                .into((ImageView) helper.getView(R.id.iv_item_taobaoke_main_other));
        helper.setText(R.id.tv_item_taobaoke_main_other, category.getTitle());
        // Unlike the icon grid, this does not route by type: every bar goes to the category list,
        // whatever its bar type is.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TaoBaoKeChildCategoryListActivity.class);
                intent.putExtra("id", category.getId());
                intent.putExtra("type", category.getBarType());
                intent.putExtra("typeValue", category.getBarTypeValue());
                intent.putExtra("title", category.getTitle());
                intent.putExtra("platformCode", category.getPlatformCode());
                // "bar" marks where the request came from, alongside the "icon" and "special"
                // values used by the other adapters.
                intent.putExtra("fromType", "bar");
                activity.startActivity(intent);
            }
        });
    }
}
