/*
 * Shows task types with a selection state each, plus a select-all box, and returns the selection
 * to the caller. initView takes the "list" types from the launching intent and hands that same
 * list to the adapter. When the list is empty, initData fills it from TaskAccountApi; otherwise it
 * syncs the select-all box from the passed selection. Row taps and the box change the entities,
 * and back returns the list and the box state with result code 10009.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.model.api.TaskAccountApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class FilterTaskTypeActivity extends MyActivity {

    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.rv_task_type)
    RecyclerView mRv;

    private FilterTaskTypeActivity.TaskTypeAdapter adapter;
    /**
     * Shared with the adapter as its data list; it carries the selection state returned to the
     * caller.
     */
    private ArrayList<TaskTypeEntity> types;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_task_type;
    }

    @Override
    protected void initView() {
        types = getIntent().getParcelableArrayListExtra("list");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this exact list, so later edits to types show up after
        // notifyDataSetChanged.
        adapter = new FilterTaskTypeActivity.TaskTypeAdapter(types);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions match types indices because the adapter has no header rows; after the
                // toggle the box is synced from the whole list.
                TaskTypeEntity entity = types.get(position);
                entity.setSelect(!entity.isSelect());
                adapter.notifyDataSetChanged();
                if (isAllSelected()) mCbAll.setChecked(true);
                else mCbAll.setChecked(false);
            }
        });
    }

    @Override
    protected void initData() {
        // An empty list from the caller triggers a fetch of the types from the server, tied to
        // this activity's lifetime.
        if (types.size() == 0) {
            TaskAccountApi.getTaskTypes()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            setTypes((List<TaskTypeEntity>) o);
                        }

                        public void setTypes(List<TaskTypeEntity> data) {
                            // Refills in place rather than reassigning types, because the adapter
                            // was built on this list object.
                            types.clear();
                            types.addAll(data);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On failure the message is shown and the list stays empty.
                            toast(msg);
                        }
                    });
        } else {
            // Types came from the caller, so the select-all box starts from their current
            // selection.
            if (isAllSelected()) {
                mCbAll.setChecked(true);
            } else {
                mCbAll.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true for an empty list as well.
     */
    private boolean isAllSelected() {
        for (TaskTypeEntity entity : types) {
            if (!entity.isSelect()) return false;
        }
        return true;
    }

    private boolean isNoneSelected() {
        for (TaskTypeEntity entity : types) {
            if (entity.isSelect()) return false;
        }
        return true;
    }

    @OnClick({R.id.cb_all})
    public void OnClick(View view) {
        if (view.getId() == R.id.cb_all) {
            // A CheckBox toggles itself before its click listener runs, so isChecked already holds
            // the new state.
            if (mCbAll.isChecked()) {
                for (TaskTypeEntity entity : types) {
                    entity.setSelect(true);
                }
            } else {
                for (TaskTypeEntity entity : types) {
                    entity.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isAll", mCbAll.isChecked());
        // Returns the same entity objects with the selection as changed on this screen.
        intent.putExtra("list", types);
        setResult(10009, intent);
        finish();
    }

    class TaskTypeAdapter extends BaseQuickAdapter<TaskTypeEntity, BaseViewHolder> {

        TaskTypeAdapter(@Nullable List<TaskTypeEntity> data) {
            super(R.layout.item_filter_task_type, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaskTypeEntity item) {
            bindItem(helper, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, TaskTypeEntity item) {
            if (item.isSelect()) {
                helper.setImageResource(R.id.iv_item_filter_task_type, R.drawable.icon_xz1);
            } else {
                helper.setImageResource(R.id.iv_item_filter_task_type, R.drawable.icon_xz2);
            }
            helper.setText(R.id.tv_item_filter_task_type, item.getName());
        }
    }
}
