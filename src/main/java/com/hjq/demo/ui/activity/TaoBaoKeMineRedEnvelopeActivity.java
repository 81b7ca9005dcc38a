/*
 * Lists the user's red envelopes and opens a shopping screen for an envelope that can still be
 * used. The list is reloaded in onResume, so it is fetched on first show and again on every
 * return. RedEnvelopeAdapter draws each item from envelopeList, maps the status code to the action
 * button's style and label, and registers that button as a child click target. The click listener
 * in initView reads the same list by position and routes by the platform code. An empty list shows
 * a dedicated empty view.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeMineRedEnvelopeInfo;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeMineRedEnvelopeActivity extends MyActivity {
    private RecyclerView recyclerView;

    private RedEnvelopeAdapter adapter;
    /**
     * Shared with the adapter; loadEnvelopes refills this same instance, so the position passed to
     * the click listener indexes the rows shown.
     */
    private ArrayList<TaoBaoKeMineRedEnvelopeInfo> envelopeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_red_envelope;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedEnvelopeAdapter(envelopeList);
        // The adapter shows this in place of rows whenever envelopeList is empty, including before
        // the first load returns.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_mine_red_envelope, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaoBaoKeMineRedEnvelopeInfo item = envelopeList.get(position);
                // Only status 0, drawn as the active use button, reacts; expired and used
                // envelopes ignore the tap.
                if (item.getStatusCode() == 0) {
                    Intent intent;
                    // The platform helper decides the target: one code opens the second main
                    // screen with "jd", another with "pdd". All other codes, including those drawn
                    // with the other two icons, open TaoBaoKeMainActivity without extras.
                    if (PlatformHelper.isJd(item.getOrderTypeCode())) {
                        intent = new Intent(TaoBaoKeMineRedEnvelopeActivity.this, TaoBaoKeMainSecondActivity.class);
                        intent.putExtra("platform", "jd");
                        intent.putExtra("title", "京东");
                    } else if (PlatformHelper.isPdd(item.getOrderTypeCode())) {
                        intent = new Intent(TaoBaoKeMineRedEnvelopeActivity.this, TaoBaoKeMainSecondActivity.class);
                        intent.putExtra("platform", "pdd");
                        intent.putExtra("title", "拼多多");
                    } else {
                        intent = new Intent(TaoBaoKeMineRedEnvelopeActivity.this, TaoBaoKeMainActivity.class);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData keeps statuses current after returning from the
        // screen a tap started.
        loadEnvelopes();
    }

    private void loadEnvelopes() {
        TaoBaoKeApi.getRedEnvelopes()
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<List<TaoBaoKeMineRedEnvelopeInfo>>() {
                @Override
                public void onSuccess(List<TaoBaoKeMineRedEnvelopeInfo> response) {
                    // A null response keeps the current list, while a non-null empty one clears it
                    // and brings up the empty view.
                    if (response != null) {
                        envelopeList.clear();
                        envelopeList.addAll(response);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
    }

    /**
     * 红包
     */
    static class RedEnvelopeAdapter extends BaseQuickAdapter<TaoBaoKeMineRedEnvelopeInfo, BaseViewHolder> {

        public RedEnvelopeAdapter(@Nullable List data) {
            super(R.layout.item_taobaoke_mine_red_envelope, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeMineRedEnvelopeInfo item) {
            // The first helper check that matches picks the icon, so the order of these checks
            // decides any code that two helpers both accept; an unmatched code leaves the layout's
            // icon.
            if (PlatformHelper.isTmall(item.getOrderTypeCode())) {
                helper.setImageResource(R.id.iv_icon, R.drawable.tianmaocai);
            } else if (PlatformHelper.isTaobao(item.getOrderTypeCode())) {
                helper.setImageResource(R.id.iv_icon, R.drawable.taobaocai);
            } else if (PlatformHelper.isJd(item.getOrderTypeCode())) {
                helper.setImageResource(R.id.iv_icon, R.drawable.jingdongcai);
            } else if (PlatformHelper.isPdd(item.getOrderTypeCode())) {
                helper.setImageResource(R.id.iv_icon, R.drawable.pingduoduocai);
            }
            helper.setText(R.id.tv_name, item.getTitle());
            helper.setText(R.id.tv_amount, item.getAmount());
            // endTime is read as epoch milliseconds and formatted as year-month-day hour:minute,
            // after a label meaning "valid until".
            helper.setText(R.id.tv_date, "有效期至：" + TimeUtils.millis2String(item.getEndTime(), "yyyy-MM-dd HH:mm"));
            helper.setText(R.id.tv_limit, item.getLimitInfo());
            helper.setText(R.id.tv_remark, item.getRemark());

            // Codes -1 and 1 share the grey background, with labels for expired and used; 0 gets
            // the orange background and a use label. Any other code leaves the button as laid out
            // or as last bound, since rows are recycled.
            switch (item.getStatusCode()) {
                case -1:
                    helper.setBackgroundRes(R.id.tv_go, R.drawable.bg_rectangle_d0d3d9_fill_radius20);
                    helper.setText(R.id.tv_go, "已过期");
                    break;
                case 0:
                    helper.setBackgroundRes(R.id.tv_go, R.drawable.bg_rectangle_ff6632_fill_radius20);
                    helper.setText(R.id.tv_go, "去使用");
                    break;
                case 1:
                    helper.setBackgroundRes(R.id.tv_go, R.drawable.bg_rectangle_d0d3d9_fill_radius20);
                    helper.setText(R.id.tv_go, "已使用");
                    break;
            }

            // Registers the button for the onItemChildClick listener set in initView; taps
            // elsewhere on the row are not handled.
            helper.addOnClickListener(R.id.tv_go);
        }
    }
}
