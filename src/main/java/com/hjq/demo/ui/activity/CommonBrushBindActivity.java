/*
 * Lists the phone-to-cashbook bindings and opens CommonBrushBindOperationActivity to add or edit
 * one. The list reloads from UserApi on every onResume, so it shows the server's current data
 * again whenever the screen comes back to the foreground. Loading, row taps and the title bar's
 * right button each check the network first. Loading shows the error state when offline, while the
 * two navigation paths show a toast. The adapter shares bindMobiles by reference, so
 * handleBindMobiles refills that list in place.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.BindMobileInfo;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:刷单绑定的账本
 */
public final class CommonBrushBindActivity extends MyActivity {

    @BindView(R.id.rv_common_brush_bind)
    RecyclerView mRv;

    private CommonBrushBindAdapter adapter;

    /**
     * Filled in place by handleBindMobiles; the row positions passed to the click listener index
     * into it.
     */
    private ArrayList<BindMobileInfo> bindMobiles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_brush_bind;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        adapter = new CommonBrushBindAdapter(bindMobiles);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When NetworkUtils.isConnected() is false the editor is not opened; only the
                // network_unavailable toast is shown.
                if (NetworkUtils.isConnected()) {
                    Intent intent = new Intent(CommonBrushBindActivity.this, CommonBrushBindOperationActivity.class);
                    intent.putExtra("isAdd", false);
                    // Edit mode passes the row's current cashbook id and platform phone, so the
                    // editor receives which binding it is changing.
                    intent.putExtra("oldCashbookId",bindMobiles.get(position).getCashbookId());
                    intent.putExtra("platformPhone",bindMobiles.get(position).getPlatformPhone());
                    startActivity(intent);
                } else {
                    toast(R.string.network_unavailable);
                }
            }
        });
    }

    /**
     * Left empty because loading happens in onResume, which also runs once the activity first
     * starts.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Reloading here rather than in initData picks up changes made in the editor once the user
        // returns.
        super.onResume();
        loadBindMobiles();
    }

    private void loadBindMobiles() {
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        UserApi.getBindMobiles()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<BindMobileInfo>>() {
                    @Override
                    public void onSuccess(List<BindMobileInfo> bean) {
                        handleBindMobiles(bean);
                    }

                    // A null list is treated as empty. With no items, the empty state is shown
                    // without notifying the adapter. Otherwise the adapter is notified and the
                    // content shown; for example, three bindings give three rows and showComplete.
                    public void handleBindMobiles(List<BindMobileInfo> list) {
                        bindMobiles.clear();
                        if (list != null) {
                            bindMobiles.addAll(list);
                        }
                        if (bindMobiles.size() == 0) {
                            showEmpty();
                        } else {
                            adapter.notifyDataSetChanged();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // The message is not shown; any failure switches the screen to the error
                        // state.
                        showError();
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        // Add mode sends only isAdd as true, with no old cashbook id or phone.
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(CommonBrushBindActivity.this, CommonBrushBindOperationActivity.class);
            intent.putExtra("isAdd", true);
            startActivity(intent);
        } else {
            toast(R.string.network_unavailable);
        }
    }

    class CommonBrushBindAdapter extends BaseQuickAdapter<BindMobileInfo, BaseViewHolder> {

        public CommonBrushBindAdapter(@Nullable List<BindMobileInfo> data) {
            super(R.layout.item_common_brush_bind, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, BindMobileInfo bean) {
            holder.setText(R.id.tv_item_common_brush_bind_name, bean.getPlatformPhone());
            // The second line combines the cashbook name and the number of platforms bound to it.
            holder.setText(R.id.tv_item_common_brush_bind_count, "绑定至" + bean.getCashbookName() + "  " + bean.getCount() + "个平台");
        }
    }
}
