/*
 * Lists balance summaries for one platform, whose code comes from the "platType" intent extra.
 * initView attaches a PlatformAdapter to the items list. initData asks TaoBaoKeApi for the rows,
 * replaces the contents of items in place and notifies the adapter. Each row shows a platform
 * icon, a period label taken from its query type, the order count and the paid income.
 */
package com.hjq.demo.ui.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeBalanceByPlatformInfo;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeBalanceByPlatformActivity extends MyActivity {
    private RecyclerView recyclerView;

    /**
     * The same list instance is given to PlatformAdapter; updateList changes only its contents.
     */
    private ArrayList<TaoBaoKeBalanceByPlatformInfo> items = new ArrayList<>();
    private PlatformAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_balance_by_platform;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlatformAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        TaoBaoKeApi.getBalanceByPlatform(getIntent().getStringExtra("platType"))
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        updateList((List<TaoBaoKeBalanceByPlatformInfo>) data);
                    }

                    public void updateList(List<TaoBaoKeBalanceByPlatformInfo> data) {
                        // Clearing and then adding keeps the list the adapter holds, and a null
                        // result shows an empty list.
                        items.clear();
                        if (data != null) {
                            items.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Errors are ignored: the list keeps what it showed before, which is empty on
                    // the first load.
                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    /**
     * Renders one row per platform summary returned by the API.
     */
    class PlatformAdapter extends BaseQuickAdapter<TaoBaoKeBalanceByPlatformInfo, BaseViewHolder> {
        public PlatformAdapter(@Nullable List<TaoBaoKeBalanceByPlatformInfo> data) {
            super(R.layout.item_taobaoke_balance_by_platform, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeBalanceByPlatformInfo item) {
            bindItem(helper, item);
        }

        /**
         * The icon checks run in order; a type that none of the three PlatformHelper checks
         * accepts gets the last, default icon.
         */
        protected void bindItem(@NonNull BaseViewHolder holder, TaoBaoKeBalanceByPlatformInfo item) {
            // 返利平台图标
            if (PlatformHelper.isJingDong(item.getPlatformType())) {
                holder.setImageResource(R.id.iv_icon, R.drawable.jingdongbiaoti);
            } else if (PlatformHelper.isPinDuoDuo(item.getPlatformType())) {
                holder.setImageResource(R.id.iv_icon, R.drawable.pinduoduobiaoti);
            } else if (PlatformHelper.isTmall(item.getPlatformType())) {
                holder.setImageResource(R.id.iv_icon, R.drawable.tianmaobiaoti);
            } else {
                holder.setImageResource(R.id.iv_icon, R.drawable.taobaobiaoti);
            }

            // Query types 1 to 4 label the row as the overview for today, yesterday, this month
            // and last month, the same order as the balance screen's tabs. Any other value leaves
            // tv_name untouched, so a recycled row keeps its old label.
            switch (item.getQueryType()) {
                case 1:
                    holder.setText(R.id.tv_name, "今日概况");
                    break;

                case 2:
                    holder.setText(R.id.tv_name, "昨日概况");
                    break;

                case 3:
                    holder.setText(R.id.tv_name, "本月概况");
                    break;

                case 4:
                    holder.setText(R.id.tv_name, "上月概况");
                    break;
            }

            // Count and income go to setText exactly as the getters return them, without
            // MoneyFormatter.
            holder.setText(R.id.tv_count, item.getTotalOrderNum());
            holder.setText(R.id.tv_balance1, item.getTotalPaidIncome());
        }
    }
}
