/*
 * Displays totals and a per-channel income list for one period type: day, week, month or year.
 * newInstance stores the type in the arguments under "type", and onCreate copies it into
 * fragmentType. initView builds a RecyclerView whose adapter renders the channelIncomes list.
 * loadData passes fragmentType to TaoBaoKeApi.getBalanceByDateType, and a successful result
 * refills that same list and fills the two total TextViews. Tapping a row opens
 * TaoBaoKeBalanceByPlatformActivity with that row's platform type.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.entity.TaoBaoKeBalanceByDateTypeInfo;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.ui.activity.TaoBaoKeBalanceActivity;
import com.hjq.demo.ui.activity.TaoBaoKeBalanceByPlatformActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 按天，周，月，年 查询结果Fragment
 */
public final class TaoBaoKeBalanceFragment extends AppActivityDelegate<TaoBaoKeBalanceActivity> {

    /**
     * Values passed to newInstance and forwarded unchanged as the API's date-type argument.
     */
    public static final int TYPE_DAY = 1;
    public static final int TYPE_WEEK = 2;
    public static final int TYPE_MONTH = 3;
    public static final int TYPE_YEAR = 4;

    private TextView countView;
    private TextView balanceView;
    private RecyclerView recyclerView;
    private BalanceAdapter adapter;

    /**
     * A single list instance shared with the adapter; it is cleared and refilled in place, never
     * replaced, so the adapter keeps rendering the current contents.
     */
    private ArrayList<TaoBaoKeBalanceByDateTypeInfo.ChannelIncomesBean> channelIncomes
            = new ArrayList<>();
    /**
     * Stays 0 when there is no arguments bundle at all, because the default of 1 in onCreate
     * applies only when a bundle exists but lacks the key.
     */
    private int fragmentType;

    public static TaoBaoKeBalanceFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putInt("type", type);
        TaoBaoKeBalanceFragment fragment = new TaoBaoKeBalanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_balance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to 1, which is TYPE_DAY.
            fragmentType = bundle.getInt("type", 1);
        }
    }

    @Override
    protected void initView() {

        countView = (TextView) findViewById(R.id.tv_count);
        balanceView = (TextView) findViewById(R.id.tv_balance1);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));

        // Built over channelIncomes itself, so adapter positions line up with indexes into that
        // list.
        adapter = new BalanceAdapter(channelIncomes);
        recyclerView.setAdapter(adapter);

        // The lambda's adapter parameter shadows the field; it just forwards to onItemClick.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Indexes the shared list directly by the clicked position, relying on the adapter
        // rendering this same list.
        TaoBaoKeBalanceByDateTypeInfo.ChannelIncomesBean info = channelIncomes.get(position);
        Intent intent = new Intent(getAttachActivity(), TaoBaoKeBalanceByPlatformActivity.class);
        // Sends only the platform type, under the key platType; the date type of this fragment is
        // not passed along.
        intent.putExtra("platType", info.getPlatformType());
        startActivity(intent);
    }

    @Override
    protected void loadData() {

        // The request is tied to the host activity's lifecycle through RxLifecycleUtils, not to
        // this fragment's, before subscribing.
        TaoBaoKeApi.getBalanceByDateType(fragmentType)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        // The result is cast to TaoBaoKeBalanceByDateTypeInfo, so any other
                        // payload type throws ClassCastException here.
                        bindInfo((TaoBaoKeBalanceByDateTypeInfo) data);
                    }

                    // On failure nothing changes, so the totals and list keep whatever the last
                    // success showed.
                    @Override
                    public void onFailure(String msg) {

                    }

                    public void bindInfo(TaoBaoKeBalanceByDateTypeInfo data) {
                        // Clearing comes first, so a null result or null channel list still leaves
                        // an empty list, while the two total TextViews keep their previous text
                        // when data is null.
                        channelIncomes.clear();
                        if (data != null) {
                            countView.setText(data.getTotalOrderNum());
                            balanceView.setText(data.getTotalPaidIncome());
                            if (data.getChannelIncomes() != null) {
                                channelIncomes.addAll(data.getChannelIncomes());
                            }
                        }
                        // Runs on every success, including null data, so the list view always
                        // matches the cleared or refilled contents.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * An inner class rather than a static one, so bindItem can call getAttachActivity for colors.
     */
    class BalanceAdapter extends BaseQuickAdapter<TaoBaoKeBalanceByDateTypeInfo.ChannelIncomesBean,
            BaseViewHolder> {

        public BalanceAdapter(
                @Nullable
                        List<TaoBaoKeBalanceByDateTypeInfo.ChannelIncomesBean> data) {
            super(R.layout.item_taobaoke_balance, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeBalanceByDateTypeInfo.ChannelIncomesBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper,
                                TaoBaoKeBalanceByDateTypeInfo.ChannelIncomesBean data) {

            helper.setText(R.id.tv_item_channel, data.getPlatformName());
            helper.setText(R.id.tv_item_count, data.getTotalOrderNum());
            helper.setText(R.id.tv_item_paid, data.getTotalPaidIncome());
            // 奇偶行交替背景色
            if (helper.getAdapterPosition() % 2 == 0) {
                helper.itemView.setBackgroundColor(getAttachActivity().getResources().getColor(R.color.white));
            } else {
                helper.itemView.setBackgroundColor(getAttachActivity().getResources().getColor(R.color.color_F2F4F7));
            }
        }
    }

}
