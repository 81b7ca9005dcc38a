/*
 * Binds the grid of entry icons on the main index page, each showing a picture and a title, and
 * routes a tap to a screen chosen by the icon's type string. convert forwards to bindIcon, which
 * loads the image, sets the title and installs the click listener. On tap, the listener reads the
 * icon's type and value, builds the matching Intent and starts it from the stored Activity.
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
import com.hjq.demo.ui.activity.TaoBaoKeMainSecondActivity;
import com.hjq.demo.ui.activity.TaoBaoKeWebViewActivity;

import java.util.List;

public class TaoBaoKeIndexIconListAdapter extends BaseQuickAdapter<TaoBaoKeMainIndexInfo.IconVoListBean, BaseViewHolder> {

    private final Activity activity;

    public TaoBaoKeIndexIconListAdapter(Activity activity, @Nullable List<TaoBaoKeMainIndexInfo.IconVoListBean> data) {
        super(R.layout.item_taobaoke_main_index_top, data);
        this.activity = activity;
    }

    /**
     * 绑定数据
     * @param helper BaseViewHolder
     * @param icon 数据实体
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeMainIndexInfo.IconVoListBean icon) {
        TaoBaoKeMainIndexInfo.IconVoListBean item = icon;
        bindIcon(helper, item);
    }

    /**
     * 绑定数据
     * @param helper BaseViewHolder
     * @param icon 数据实体
     */
    protected void bindIcon(@NonNull BaseViewHolder helper, TaoBaoKeMainIndexInfo.IconVoListBean icon) {

        // The icon URL is trimmed before loading, so stray spaces in the data do not reach the
        // loader.
        GlideImageLoader.with(activity)
                .load(icon.getIconPic().trim())
                .into((ImageView) helper.getView(R.id.iv_item_taobaoke_main_index));
        helper.setText(R.id.tv_item_taobaoke_main_index, icon.getIconTitle());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = null;
                String type = icon.getIconType();
                String typeValue = icon.getIconTypeValue();
                // The constant-first equals keeps a null type from throwing, so null or
                // unrecognised types fall through to the category list branch. "custom" and
                // "ahref" both open the web view with the type value as its URL.
                if ("custom".equals(type) || "ahref".equals(type)) {
                    intent = new Intent(activity, TaoBaoKeWebViewActivity.class);
                    intent.putExtra("title", icon.getIconTitle());
                    intent.putExtra("url", typeValue);
                } else if ("jump".equals(type)) {
                    intent = new Intent(activity, TaoBaoKeWebViewActivity.class);
                    intent.putExtra("title", icon.getIconTitle());
                    intent.putExtra("url", typeValue);
                    // "jump" differs from the plain web case only by this flag.
                    intent.putExtra("isJumpApp", true);
                } else if ("platform".equals(type)) {
                    // "platform" sends the value under the key platform to the second main screen
                    // instead of passing it as a URL.
                    intent = new Intent(activity, TaoBaoKeMainSecondActivity.class);
                    intent.putExtra("platform", typeValue);
                    intent.putExtra("title", icon.getIconTitle());
                } else {
                    // Fallback branch: the category list gets the raw type and value plus id and
                    // platform code, tagged with fromType "icon", which is distinct from the "bar"
                    // and "special" tags the other adapters send.
                    intent = new Intent(activity, TaoBaoKeChildCategoryListActivity.class);
                    intent.putExtra("id", icon.getId());
                    intent.putExtra("type", type);
                    intent.putExtra("typeValue", typeValue);
                    intent.putExtra("title", icon.getIconTitle());
                    intent.putExtra("platformCode", icon.getPlatformCode());
                    intent.putExtra("fromType", "icon");
                }
                activity.startActivity(intent);
            }
        });
    }
}
