/*
 * Lists the user's favorited products and lets the user select and delete them in an edit mode.
 * initData loads entries from TaoBaoKeApi.getFavoritesFootprints into the shared favorites list
 * that FavoritesAdapter displays. The title bar's right button toggles editMode in both the
 * activity and the adapter. In edit mode, taps flip each entry's select flag and the select-all
 * box sets every flag; delete gathers the selected ids, asks for confirmation, sends them to
 * checkGoodCollection and reloads the whole list on success. Outside edit mode a tap opens the
 * product detail screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeFavoritesFootprintInfo;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeGoodCollectionParams;
import com.hjq.demo.model.params.TaoBaoKeMineFavoritesFootprintParams;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的
 */
public final class TaoBaoKeMineFavoritesActivity extends MyActivity {

    private TitleBar titleBar;

    private LinearLayout bottomLayout;

    private CheckBox selectAllCheckBox;

    private TextView deleteButton;

    private RecyclerView recyclerView;

    private FavoritesAdapter favoritesAdapter;

    /**
     * Same instance the adapter displays, so it is refilled in place. Selection lives on each
     * entry, so a reload replaces the entries together with their flags.
     */
    private ArrayList<TaoBaoKeFavoritesFootprintInfo> favorites = new ArrayList<>();

    /**
     * Activity-side mode flag; the adapter keeps its own copy, which onRightClick updates through
     * setEditMode.
     */
    private boolean editMode;

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        bottomLayout = findViewById(R.id.ll_bottom);
        selectAllCheckBox = findViewById(R.id.rb_check_all);
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets every entry to match the box and rebinds all rows. It also fires when
                // onRightClick unchecks the box from code.
                for (TaoBaoKeFavoritesFootprintInfo favorite : favorites) {
                    favorite.setSelect(isChecked);
                }
                favoritesAdapter.notifyDataSetChanged();
            }
        });
        deleteButton = findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        recyclerView = findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        favoritesAdapter = new FavoritesAdapter(favorites);
        recyclerView.setAdapter(favoritesAdapter);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter shows this view in place of rows while the list is empty.
        favoritesAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_mine_favorites, null));
        favoritesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaoBaoKeFavoritesFootprintInfo favorite = favorites.get(position);
                if (editMode) {
                    // In edit mode a tap toggles that row's selection and rebinds only that row.
                    favorite.setSelect(!favorite.isSelect());
                    favoritesAdapter.notifyItemChanged(position);
                } else {
                    Intent intent = new Intent(TaoBaoKeMineFavoritesActivity.this, TaoBaoKeGoodDetailActivity.class);
                    // Only Taobao-type entries pass itemUrl; the detail screen gets getTaoId as
                    // the id and the entry's user type as the platform type.
                    if (PlatformHelper.isTaoBao(favorite.getUserType())) {
                        intent.putExtra("itemUrl", favorite.getItemUrl());
                    }
                    intent.putExtra("id", favorite.getTaoId());
                    intent.putExtra("platType", favorite.getUserType());

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 删除选中的收藏夹
     */
    private void deleteSelected() {
        ArrayList<String> ids = new ArrayList<>();
        // Ids of the selected entries, in list order; when none are selected, a toast is shown and
        // nothing is sent.
        for (TaoBaoKeFavoritesFootprintInfo info : favorites) {
            if (info.isSelect()) {
                ids.add(info.getTaoId());
            }
        }
        if (ids.isEmpty()) {
            toast("没有选中的收藏记录");
            return;
        }
        new ConfirmDialog2.Builder(this)
                .setTitle("删除提示")
                .setMessage("是否删除选中收藏记录")
                .setConfirm("确认")
                .setCancel("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // ids holds the selection from the moment delete was pressed; it is not
                        // reread on confirm.
                        removeFavorites(ids);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 删除选中的收藏
     */
    private void removeFavorites(ArrayList<String> ids) {
        TaoBaoKeGoodCollectionParams params = new TaoBaoKeGoodCollectionParams();
        // Same member type value that initData uses to load the list.
        params.setMemberType("F");
        params.setIds(ids);
        TaoBaoKeApi.checkGoodCollection(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        onRemoveSuccess((String) o);
                    }

                    @Override
                    public void onFailure(String s) {
                        toast(s);
                    }

                    public void onRemoveSuccess(String id) {
                        // Success reloads the full list from the server instead of removing rows
                        // locally; the returned string is not used.
                        initData();
                    }
                });
    }

    @Override
    protected void initData() {
        TaoBaoKeMineFavoritesFootprintParams params = new TaoBaoKeMineFavoritesFootprintParams();
        params.setMemberType("F");
        TaoBaoKeApi.getFavoritesFootprints(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        showFavorites((List<TaoBaoKeFavoritesFootprintInfo>) o);
                    }

                    public void showFavorites(List<TaoBaoKeFavoritesFootprintInfo> result) {
                        // Cleared first, so a null result leaves an empty list and the empty view
                        // shows.
                        favorites.clear();
                        if (result != null) {
                            favorites.addAll(result);
                        }
                        favoritesAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String s) {
                        toast(s);
                    }
                });
    }

    @Override
    public void onRightClick(View v) {
        // Leaving edit mode first clears every selection and the select-all box, so the next edit
        // session starts with nothing selected.
        if (editMode) {
            for (TaoBaoKeFavoritesFootprintInfo favorite : favorites) {
                favorite.setSelect(false);
            }
            selectAllCheckBox.setChecked(false);
        }
        editMode = !editMode;
        // The right title reads 完成 while editing and 管理 otherwise; the bottom bar with select-all
        // and delete is shown only while editing.
        titleBar.setRightTitle(editMode ? "完成" : "管理");
        bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        favoritesAdapter.setEditMode(editMode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_favorites;
    }

    /**
     * 收藏夹适配器
     */
    class FavoritesAdapter extends BaseQuickAdapter<TaoBaoKeFavoritesFootprintInfo, BaseViewHolder> {

        private boolean editMode;

        public FavoritesAdapter(@Nullable List<TaoBaoKeFavoritesFootprintInfo> data) {
            super(R.layout.item_taobaoke_mine_favorites, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaoBaoKeFavoritesFootprintInfo favorite) {
            // The check icon's visibility follows the adapter's edit flag, and its image reflects
            // the entry's select flag.
            holder.setGone(R.id.iv_check, editMode);
            holder.setImageResource(R.id.iv_check, favorite.isSelect() ? R.drawable.icon_xz1 : R.drawable.icon_xz2);
            GlideImageLoader.with(TaoBaoKeMineFavoritesActivity.this)
                    .load(favorite.getPictUrl())
                    .into((ImageView) holder.getView(R.id.iv_icon));

            SpannableString titleBr = new SpannableString("  " + favorite.getTitle());
            Drawable drawable;
            // User type "0" gets taobaobiaoti, "1" tianmaobiaoti, "2" jingdongbiaoti, and any
            // other value pinduoduobiaoti.
            if (favorite.getUserType().equals("0")) {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.taobaobiaoti);
            } else if (favorite.getUserType().equals("1")) {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.tianmaobiaoti);
            } else if (favorite.getUserType().equals("2")) {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.jingdongbiaoti);
            } else {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.pinduoduobiaoti);
            }
            // Bounds come from the drawable's minimum size, since the span draws nothing with
            // empty bounds; the span on index 0 turns the first leading space into the badge.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            titleBr.setSpan(imageSpan, 0, 1, 1);
            holder.setText(R.id.tv_name, titleBr);
            holder.setText(R.id.tv_profit, "¥" + MoneyFormatter.format(favorite.getProfit()));
            holder.setText(R.id.tv_amount, MoneyFormatter.format(favorite.getQuanhoujiage()));
            // The source amount is filled from getSize, formatted like the other prices.
            holder.setText(R.id.tv_source_amount, "¥" + MoneyFormatter.format(favorite.getSize()));
            // The coupon badge is always shown here, with no zero check.
            holder.setText(R.id.tv_coupon, favorite.getCouponInfoMoney() + "券");
            holder.setText(R.id.tv_shop_name, favorite.getShopTitle());
            holder.setText(R.id.tv_volume, "月销：" + favorite.getVolume());
        }

        /**
         * Stores the flag and rebinds every row, so all check icons appear or disappear together.
         */
        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }
}
