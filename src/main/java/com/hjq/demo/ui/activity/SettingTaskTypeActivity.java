/*
 * Shows the task account categories fetched from TaskAccountApi and returns the tapped one to the
 * caller. loadData fills types, the list TypeAdapter was built on, and a tap reads the name and
 * code from that same list at the tapped position. The reply uses code 0 with name and code
 * extras, which SettingTaskAccountAddActivity reads when data is present.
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
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.model.api.TaskAccountApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号类型选择界面
 */
public final class SettingTaskTypeActivity extends MyActivity {
    @BindView(R.id.rv_setting_task_type)
    RecyclerView mRv;

    private ArrayList<TaskTypeEntity> types = new ArrayList<>();
    private TypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_task_type;
    }

    @Override
    protected void initView() {
        //layoutManager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        // 分割线
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        adapter = new TypeAdapter(types);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The reply carries the category's display name and code, and the screen finishes
                // right after setResult so the caller receives them.
                Intent _i = new Intent();
                _i.putExtra("name", types.get(position).getName());
                _i.putExtra("code", types.get(position).getCode());
                setResult(0, _i);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        if (!NetworkUtils.isConnected()) {
            showNoNetwork();
            return;
        }
        TaskAccountApi.getTaskTypes()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        List<TaskTypeEntity> tTypes = (List<TaskTypeEntity>) o;
                        // The list is cleared before the empty check, so an empty result leaves no
                        // old entries in the backing list.
                        types.clear();
                        if (tTypes == null || tTypes.size() == 0) {
                            showEmpty();
                            return;
                        }
                        showComplete();
                        types.addAll(tTypes);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed load shows the error state here, where the account list shows a
                        // toast instead.
                        showError();
                    }
                });
    }

    /**
     * Binds each category's name to one row. As a non-static inner class, it holds a reference to
     * the enclosing activity.
     */
    class TypeAdapter extends BaseQuickAdapter<TaskTypeEntity, BaseViewHolder> {
        public TypeAdapter(@Nullable List<TaskTypeEntity> data) {
            super(R.layout.item_setting_task_type, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaskTypeEntity item) {
            helper
                    .setText(R.id.tv_item_setting_task_type_name, item.getName());
        }
    }
}
