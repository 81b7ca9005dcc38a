/*
 * Binds the special-offer plates of the main index page, where each item's view type picks a
 * layout holding one, two or three images. bindPlate loads the first N entries of the item's
 * special list into image views iv1 to ivN and wires each image to a handler for the entry at the
 * same index. Every handler funnels into openSpecial, which routes by the entry's type string to
 * the web view or the category list.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKePlateTypeMultipleItem;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.ui.activity.TaoBaoKeChildCategoryListActivity;
import com.hjq.demo.ui.activity.TaoBaoKeWebViewActivity;
import com.wp.picture.widget.RatioImageView;

import java.util.List;

public class TaoBaoKePlatTypeAdapter extends BaseMultiItemQuickAdapter<TaoBaoKePlateTypeMultipleItem, BaseViewHolder> {

    private final Activity activity;


    public TaoBaoKePlatTypeAdapter(Activity activity, List<TaoBaoKePlateTypeMultipleItem> data) {
        super(data);
        this.activity = activity;
        // View types 1, 2 and 3 each get their own layout. The binding below expects that layout
        // to contain iv1, then iv1 and iv2, then iv1 to iv3 respectively.
        addItemType(3, R.layout.layout_taobaoke_plate_type11);
        addItemType(2, R.layout.layout_taobaoke_plate_type8);
        addItemType(1, R.layout.layout_taobaoke_plate_type5);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaoBaoKePlateTypeMultipleItem item) {

        bindPlate(holder, item);

    }

    protected void bindPlate(@NonNull BaseViewHolder holder, TaoBaoKePlateTypeMultipleItem item) {

        // The list is read once per bind and captured by the click lambdas, so a tap uses the
        // entries from the latest bind of that holder.
        List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> data = item.getData().getSpecialVoList();
        // Type 1 binds index 0, type 2 binds indices 0 and 1, and type 3 binds indices 0 to 2. The
        // special list must hold at least that many entries, or get throws
        // IndexOutOfBoundsException.
        switch (holder.getItemViewType()) {
            case 1: {
                GlideImageLoader.with(activity)
                        .load(data.get(0).getShowImg().trim())
                        .into(((RatioImageView) holder.getView(R.id.iv1)));
                holder.getView(R.id.iv1).setOnClickListener(v -> onSingleItemClick(data, v));

                break;
            }
            case 2: {
                GlideImageLoader.with(activity)
                        .load(data.get(0).getShowImg().trim())
                        .into(((RatioImageView) holder.getView(R.id.iv1)));
                GlideImageLoader.with(activity)
                        .load(data.get(1).getShowImg().trim())
                        .into(((RatioImageView) holder.getView(R.id.iv2)));
                holder.getView(R.id.iv1).setOnClickListener(v -> onFirstOfPairClick(data, v));
                holder.getView(R.id.iv2).setOnClickListener(v -> onSecondOfPairClick(data, v));

                break;
            }
            case 3: {
                GlideImageLoader.with(activity)
                        .load(data.get(0).getShowImg().trim())
                        .into(((RatioImageView) holder.getView(R.id.iv1)));

                GlideImageLoader.with(activity)
                        .load(data.get(1).getShowImg().trim())
                        .into(((RatioImageView) holder.getView(R.id.iv2)));

                GlideImageLoader.with(activity)
                        .load(data.get(2).getShowImg().trim())
                        .into(((RatioImageView) holder.getView(R.id.iv3)));

                holder.getView(R.id.iv1).setOnClickListener(v -> onFirstOfTripleClick(data, v));
                holder.getView(R.id.iv2).setOnClickListener(v -> onSecondOfTripleClick(data, v));
                holder.getView(R.id.iv3).setOnClickListener(v -> onThirdOfTripleClick(data, v));

                break;
            }
            // Any other view type leaves the holder unbound.
            default:
        }

    }

    /**
     * Each handler fixes one index: the triple handlers use 0, 1 and 2, the pair handlers 0 and 1,
     * and the single handler 0. The clicked view plays no part in choosing the entry.
     */
    private void onFirstOfTripleClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> data, View v) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean special = data.get(0);
        openSpecial(special);
    }

    private void onSecondOfTripleClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> data, View v) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean special = data.get(1);
        openSpecial(special);
    }

    private void onThirdOfTripleClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> data, View v) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean special = data.get(2);
        openSpecial(special);
    }

    private void onFirstOfPairClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> data, View v) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean special = data.get(0);
        openSpecial(special);
    }

    private void onSecondOfPairClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> data, View v) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean special = data.get(1);
        openSpecial(special);
    }

    private void onSingleItemClick(List<TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean> data, View v) {
        TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean special = data.get(0);
        openSpecial(special);
    }

    /**
     * The routing mirrors the index icon grid except that it has no "platform" branch, so a
     * "platform" type lands in the category list. custom and ahref open the web view with the
     * value as URL, jump adds isJumpApp, and anything else, including null, goes to the category
     * list.
     */
    private void openSpecial(TaoBaoKeMainIndexInfo.FormatDemoVoListBean.SpecialVoListBean special) {
        Intent intent = null;
        String type = special.getSpecialType();
        String title = special.getTitle();
        String typeValue = special.getSpecialTypeValue();
        if ("custom".equals(type) || "ahref".equals(type)) {
            intent = new Intent(activity, TaoBaoKeWebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", typeValue);
        } else if ("jump".equals(type)) {
            intent = new Intent(activity, TaoBaoKeWebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", typeValue);
            intent.putExtra("isJumpApp", true);
        } else {
            intent = new Intent(activity, TaoBaoKeChildCategoryListActivity.class);
            intent.putExtra("id", special.getId());
            intent.putExtra("type", type);
            intent.putExtra("typeValue", typeValue);
            intent.putExtra("title", title);
            intent.putExtra("platformCode", special.getPlatformCode());
            // "special" tags requests from these plates, distinct from the "icon" and "bar" values
            // used by the other adapters.
            intent.putExtra("fromType", "special");
        }
        activity.startActivity(intent);
    }

}
