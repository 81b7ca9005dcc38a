/*
 * Shows the user's browsing footprint as a list grouped under date-style headers, with a manage
 * mode for selecting and deleting entries. loadData fetches records, groups them by createTime
 * into header and good rows in the shared items list, and refreshes FootprintAdapter. The title
 * bar's right button toggles manageMode, which shows the bottom bar and the check icons. In manage
 * mode a row tap flips its selection; otherwise it opens the goods detail screen. Delete gathers
 * the selected ids, asks for confirmation, sends them, and then reloads the whole list.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeFavoritesFootprintInfo;
import com.hjq.demo.entity.TaoBaoKeMineFootprintMultipleItem;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TaoBaoKeMineFootprintActivity extends MyActivity {
    private TitleBar titleBar;
    private LinearLayout bottomLayout;
    private CheckBox checkAll;
    private TextView deleteView;
    private RecyclerView recyclerView;

    /**
     * Built once in initView over the same items list; every later change to items is followed by
     * a notify call on this adapter.
     */
    private FootprintAdapter adapter;

    /**
     * True while selection and deletion are active; the adapter keeps its own copy, updated
     * through setManageMode in onRightClick.
     */
    private boolean manageMode;
    /**
     * Holds header rows and good rows in display order; only TYPE_GOOD rows carry a footprint item
     * with a selection flag.
     */
    private ArrayList<TaoBaoKeMineFootprintMultipleItem> items=new ArrayList<> ();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_footprint;
    }

    @Override
    protected void initView() {
        titleBar=findViewById(R.id.title_bar);
        bottomLayout=findViewById(R.id.ll_bottom);
        checkAll=findViewById(R.id.rb_check_all);
        // Select-all marks or clears only good rows, because header rows have no item to select.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (TaoBaoKeMineFootprintMultipleItem item : items) {
                    if (item.getItemType()==FootprintAdapter.TYPE_GOOD) {
                        item.getItem().setSelect(isChecked);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        deleteView=findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });

        recyclerView=findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new FootprintAdapter(items);
        recyclerView.setAdapter(adapter);
        // 关闭局部刷新时的条目变更动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Shown when items is empty, including after a load that returned null data.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_mine_footprint, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener () {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position maps straight into items, since the adapter adds no header views of its
                // own; taps on header rows are ignored.
                TaoBaoKeMineFootprintMultipleItem item=items.get(position);
                if (item.getItemType()==FootprintAdapter.TYPE_GOOD) {
                    if (manageMode) {
                        // 如果是管理模式，则勾选或取消勾选
                        item.getItem().setSelect(!item.getItem().isSelect());
                        // Only the tapped row is rebound, so its check icon updates without
                        // rebuilding the list.
                        TaoBaoKeMineFootprintActivity.this.adapter.notifyItemChanged(position);
                    } else {
                        Intent intent=new Intent(TaoBaoKeMineFootprintActivity.this, TaoBaoKeGoodDetailActivity.class);
                        // Some platforms also need the item URL for the detail screen; id and
                        // platType are always passed.
                        if (PlatformHelper.needsItemUrl(item.getItem().getUserType())) {
                            intent.putExtra("itemUrl", item.getItem().getItemUrl());
                        }
                        intent.putExtra("id", item.getItem().getTaoId());
                        intent.putExtra("platType", item.getItem().getUserType());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Collects the taoIds of every selected good row; with none selected it only shows a toast and
     * sends nothing.
     */
    private void confirmDelete() {
        ArrayList<String> ids=new ArrayList<> ();
        for (TaoBaoKeMineFootprintMultipleItem item : items) {
            if (item.getItemType()==FootprintAdapter.TYPE_GOOD&&item.getItem().isSelect()) {
                ids.add(item.getItem().getTaoId());
            }
        }
        if (ids.isEmpty()) {
            toast("没有选中的足迹记录");
        } else {
            new ConfirmDialog2.Builder(this)
                    .setTitle("删除提示")
                    .setMessage("是否删除选中足迹记录")
                    .setConfirm("确认")
                    .setCancel("取消")
                    .setListener(new ConfirmDialog2.ConfirmListener () {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // The ids list was captured when the dialog opened, so selections
                            // changed after that point are not included.
                            deleteFootprints(ids);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Sends the chosen ids with member type "T"; the request is bound to this activity and is
     * dropped when it is destroyed.
     */
    private void deleteFootprints(ArrayList<String> ids) {
        TaoBaoKeGoodCollectionParams params=new TaoBaoKeGoodCollectionParams ();
        params.setMemberType("T");
        params.setIds(ids);
        TaoBaoKeApi.checkGoodCollection(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String> () {
                    @Override
                    public void onSuccess(String data) {
                        refreshAfterDelete(data);
                    }

                    public void refreshAfterDelete(String data) {
                        // Reloads from the server rather than removing rows locally, so the list
                        // and its headers are rebuilt from the remaining records.
                        loadData();
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    protected void loadData() {
        TaoBaoKeMineFavoritesFootprintParams params=new TaoBaoKeMineFavoritesFootprintParams ();
        params.setMemberType("T");
        TaoBaoKeApi.getFavoritesFootprints(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<TaoBaoKeFavoritesFootprintInfo>> () {
                    @Override
                    public void onSuccess(List<TaoBaoKeFavoritesFootprintInfo> data) {
                        refreshItems(data);
                    }

                    // Groups records by createTime, keeping the order in which each time first
                    // appears. Example: records r1(A), r2(B), r3(A) become header A, r1, r3,
                    // header B, r2. Each distinct time gives exactly one header.
                    public void refreshItems(List<TaoBaoKeFavoritesFootprintInfo> data) {
                        LinkedHashMap<String, ArrayList<TaoBaoKeFavoritesFootprintInfo>> map=new LinkedHashMap <> ();
                        if (data != null) {
                            for (TaoBaoKeFavoritesFootprintInfo temp : data) {
                                if (map.containsKey(temp.getCreateTime())) {
                                    map.get(temp.getCreateTime()).add(temp);
                                } else {
                                    ArrayList<TaoBaoKeFavoritesFootprintInfo> list=new ArrayList<> ();
                                    list.add(temp);
                                    map.put(temp.getCreateTime(), list);
                                }
                            }
                        }
                        // items is cleared only after grouping, so a null response still empties
                        // the list and leaves the empty view showing.
                        items.clear();
                        for (Map.Entry<String, ArrayList<TaoBaoKeFavoritesFootprintInfo>> temp : map.entrySet()) {
                            items.add(new TaoBaoKeMineFootprintMultipleItem(FootprintAdapter.TYPE_HEADER, temp.getKey()));
                            for (TaoBaoKeFavoritesFootprintInfo good : temp.getValue()) {
                                items.add(new TaoBaoKeMineFootprintMultipleItem(FootprintAdapter.TYPE_GOOD, good));
                            }
                        }
                        // Rows rebuilt here come from the new response, so selections made before
                        // the reload are not carried over.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    @Override
    public void onRightClick(View v) {
        if (manageMode) {
            for (TaoBaoKeMineFootprintMultipleItem item : items) {
                if (item.getItemType()==FootprintAdapter.TYPE_GOOD) {
                    item.getItem().setSelect(false);
                }
            }
            // If the box was checked, this fires the select-all listener, which clears the good
            // rows again and refreshes the list.
            checkAll.setChecked(false);
        }
        manageMode=!manageMode;
        titleBar.setRightTitle(manageMode?"完成":"管理");

        bottomLayout.setVisibility(manageMode? View.VISIBLE : View.GONE);
        // Pushes the new mode into the adapter, which rebinds every row so the check icons appear
        // or disappear.
        adapter.setManageMode(manageMode);
    }

    /**
     * Binds header rows to their title and good rows to image, badge title, prices and shop
     * details, switching on the view type recorded with addItemType.
     */
    class FootprintAdapter extends BaseMultiItemQuickAdapter<TaoBaoKeMineFootprintMultipleItem, BaseViewHolder> {
        public static final int TYPE_HEADER=1;
        public static final int TYPE_GOOD=2;
        /**
         * Read during binding to decide whether the check icons show; set only through
         * setManageMode so that a full rebind always follows.
         */
        public boolean manageMode;

        public FootprintAdapter(List<TaoBaoKeMineFootprintMultipleItem> items) {
            super(items);
            addItemType(TYPE_HEADER, R.layout.item_taobaoke_mine_footprint_header);
            addItemType(TYPE_GOOD, R.layout.item_taobaoke_mine_footprint);
        }

        public void setManageMode(boolean manageMode) {
            this.manageMode=manageMode;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, final TaoBaoKeMineFootprintMultipleItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, TaoBaoKeMineFootprintMultipleItem item) {
            switch (helper.getItemViewType()) {
                case TYPE_HEADER:
                    helper.setText(R.id.tv_header, item.getTitle());
                    break;
                case TYPE_GOOD:
                    TaoBaoKeFavoritesFootprintInfo good=item.getItem();
                    // The check icon's visibility follows manageMode, and its image follows the
                    // item's selection flag.
                    helper.setGone(R.id.iv_check, manageMode);
                    helper.setImageResource(R.id.iv_check, good.isSelect()?R.drawable.icon_xz1:R.drawable.icon_xz2);
                    GlideImageLoader.with(TaoBaoKeMineFootprintActivity.this).load(good.getPictUrl()).into((ImageView) helper.getView(R.id.iv_icon));

                    // The two leading spaces let the first character be replaced by the platform
                    // badge, with the second one left as a gap before the title.
                    SpannableString name=new SpannableString("  "+good.getTitle());
                    Drawable drawable;
                    // Picks the badge by userType "0", "1" or "2"; any other value falls through
                    // to the last drawable.
                    if (good.getUserType().equals("0")) {
                        drawable=ContextCompat.getDrawable(mContext, R.drawable.taobaobiaoti);
                    } else if (good.getUserType().equals("1")) {
                        drawable=ContextCompat.getDrawable(mContext, R.drawable.tianmaobiaoti);
                    } else if (good.getUserType().equals("2")) {
                        drawable=ContextCompat.getDrawable(mContext, R.drawable.jingdongbiaoti);
                    } else {
                        drawable=ContextCompat.getDrawable(mContext, R.drawable.pinduoduobiaoti);
                    }
                    // An ImageSpan draws inside its drawable's bounds, so the bounds are set to
                    // the drawable's own minimum size before use.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    name.setSpan(new CenteredImageSpan(drawable), 0, 1, 1);

                    helper.setText(R.id.tv_name, name);
                    helper.setText(R.id.tv_profit, "¥"+ MoneyFormatter.format(good.getProfit()));
                    helper.setText(R.id.tv_amount, MoneyFormatter.format(good.getQuanhoujiage()));
                    helper.setText(R.id.tv_source_amount, "¥"+MoneyFormatter.format(good.getSize()));
                    helper.setText(R.id.tv_coupon, good.getCouponInfoMoney()+"券");
                    helper.setText(R.id.tv_shop_name, good.getShopTitle());
                    helper.setText(R.id.tv_volume, "月销："+good.getVolume());
                    break;
            }
        }
    }
}
