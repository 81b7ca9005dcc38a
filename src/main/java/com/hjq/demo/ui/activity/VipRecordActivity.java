/*
 * Lists the user's VIP purchase records in a vertical list. `loadRecords` makes one request, and
 * `showRecords` appends the result to the list the adapter is bound to, then shows either the
 * empty state or the content. `refreshing` decides whether the old rows are cleared before
 * appending.
 */
package com.hjq.demo.ui.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.VipRecordData;
import com.hjq.demo.model.api.VipApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : VIP购买记录
 */
public final class VipRecordActivity extends MyActivity {

    @BindView(R.id.rv_vip_record)
    RecyclerView mRv;

    private int page = 1;
    private int pageSize = 100;
    /**
     * Only when this is true does `showRecords` clear the existing rows; otherwise, results
     * accumulate.
     */
    private boolean refreshing;
    private ArrayList<VipRecordData> records = new ArrayList<>();
    private VipRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_record;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipRecordAdapter(records);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadRecords();
    }

    private void loadRecords() {

        // The request takes no arguments, so `page` and `pageSize` are not sent.
        VipApi.getVipRecords()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<VipRecordData>>() {
                    @Override
                    public void onSuccess(List<VipRecordData> list) {
                        showRecords(list);
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the loading state is closed without showing the empty view.
                        showComplete();
                    }
                });
    }

    private void showRecords(List<VipRecordData> list) {

        // With `refreshing` false, a second successful load would append the same records again.
        if(refreshing){
            records.clear();
        }

        if(list != null && !list.isEmpty()){
            records.addAll(list);
        }
        adapter.notifyDataSetChanged();

        // The check runs on the accumulated list, not on the latest response. A failed or empty
        // reply after earlier rows therefore still shows content.
        if(records.isEmpty()){
            showEmpty();
        }else {
            showComplete();
        }
    }

    static class VipRecordAdapter extends BaseQuickAdapter{
        VipRecordAdapter(@Nullable List data) {
            super(R.layout.item_vip_record, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            bindItem(helper, (VipRecordData) item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, VipRecordData item) {

            helper.setText(R.id.tv_item_vip_record_title, item.getTitle());
            // The validity text joins the begin and end values with a hyphen; for begin A and end
            // B it reads "有效期：A-B".
            helper.setText(R.id.tv_item_vip_record_range,
                    String.format("有效期：%s-%s",
                            item.getEffectiveTimeBegin(),
                            item.getEffectiveTimeEnd()));

            helper.setText(R.id.tv_item_vip_record_date, item.getCreateTime());
            helper.setText(R.id.tv_item_vip_record_desc, item.getPriceDescription());
        }
    }
}
