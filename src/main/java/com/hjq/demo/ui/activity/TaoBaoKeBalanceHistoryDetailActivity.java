/*
 * Shows one history period's order count and estimated earning, plus a per-platform breakdown, for
 * the type, time and title passed in by TaoBaoKeBalanceHistoryActivity. initView reads those
 * extras, sets the title bar, and attaches DetailAdapter to platformList. initData then fetches
 * the detail once and fills the header texts and the list. For month periods the title bar offers
 * a "日明细" button that reopens the history list in day mode with the same time and title.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.entity.TaoBaoKeBalanceHistoryDetailInfo;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeBalanceHistoryDetailActivity extends AppActivity {

    private TitleBar titleBar;
    private TextView countText;
    private TextView earningText;
    private RecyclerView recyclerView;
    private DetailAdapter adapter;

    /**
     * Shared with DetailAdapter and updated in place by showDetail; it is never reassigned.
     */
    private ArrayList<TaoBaoKeBalanceHistoryDetailInfo.PlatformListBean> platformList = new ArrayList<>();

    private int type;
    private String time;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_balance_history_detail;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        countText = findViewById(R.id.tv_count);
        earningText = findViewById(R.id.tv_forecast_earning);
        recyclerView = findViewById(R.id.rv);

        // Extras are read here rather than in initData because the title bar texts set just below
        // need them. The default of 1 equals TaoBaoKeBalanceHistoryActivity.TYPE_MONTH.
        type = getIntent().getIntExtra("type", 1);
        time = getIntent().getStringExtra("time");
        title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        // Only month periods get a right title; day and custom periods pass null.
        titleBar.setRightTitle(type == TaoBaoKeBalanceHistoryActivity.TYPE_MONTH ? "日明细" : null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DetailAdapter(platformList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        TaoBaoKeApi.getBalanceHistoryDetail(type, time)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<TaoBaoKeBalanceHistoryDetailInfo>() {
                    @Override
                    public void onSuccess(TaoBaoKeBalanceHistoryDetailInfo o) {
                        showDetail(o);
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                    public void showDetail(TaoBaoKeBalanceHistoryDetailInfo o) {
                        if (o != null) {
                            countText.setText(o.getOrderNum());
                            earningText.setText(MoneyFormatter.format(o.getPubShareFee()));
                            // The header texts are set whenever a detail arrives. The rows are
                            // replaced only when the platform list is non-null; otherwise the
                            // previous rows stay.
                            if (o.getPlatformList() != null) {
                                platformList.clear();
                                platformList.addAll(o.getPlatformList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(this, TaoBaoKeBalanceHistoryActivity.class);
        // Opens the history list in TYPE_DAY with this period's time string unchanged. The title
        // is carried over so that screen shows this period's heading instead of its default.
        intent.putExtra("type", TaoBaoKeBalanceHistoryActivity.TYPE_DAY);
        intent.putExtra("time", time);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    class DetailAdapter extends BaseQuickAdapter<TaoBaoKeBalanceHistoryDetailInfo.PlatformListBean, BaseViewHolder> {

        public DetailAdapter(@Nullable List<TaoBaoKeBalanceHistoryDetailInfo.PlatformListBean> data) {
            super(R.layout.item_taobaoke_balance_history_detail, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaoBaoKeBalanceHistoryDetailInfo.PlatformListBean item) {
            holder.setText(R.id.tv_item_channel, item.getPlatformName());
            holder.setText(R.id.tv_item_count, item.getOrderNum());
            holder.setText(R.id.tv_item_forecast_earning, MoneyFormatter.format(item.getPubShareFee()));
            // Rows alternate by adapter position: even positions (0, 2, ...) are white and odd
            // positions use color_F2F4F7.
            if (holder.getAdapterPosition() % 2 == 0) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.color_F2F4F7));
            }
        }
    }
}
