/*
 * Lists the task accounts from getDeletedTaskAccounts with a check icon per row, and sends the ids
 * of the checked rows to purgeRecycleBinItems. initView wires the RecyclerView to the shared items
 * list, and loadData refills that list in place. Row taps and the ll_all header both change the
 * select flags on the TaskAccountEntity objects, and the header icon is recomputed from those
 * flags. A successful tv_resume request shows a toast and closes the screen.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.model.api.RecycleBinService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.widget.DividerDecoration;
import com.uber.autodispose.SingleSubscribeProxy;

import java.util.ArrayList;
import java.util.List;

public final class RecycleBinTaskAccountActivity extends MyActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.iv_all)
    ImageView mIvAll;
    /**
     * Set only by the ll_all toggle and read right after. The rows' isSelect flags remain the
     * actual selection.
     */
    private boolean allSelected;

    private TaskAccountAdapter2 adapter;
    /**
     * Shared with the adapter for the screen's lifetime. It is refilled in place, so the adapter
     * always reads the current rows.
     */
    private ArrayList<TaskAccountEntity> items = new ArrayList<>();

    @Override
    protected void initView() {
        // When offline the error view is shown and setup stops, so the adapter and row click
        // listener are never created.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        adapter = new TaskAccountAdapter2(items);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // position maps straight into items because the adapter displays this very list.
                TaskAccountEntity taskAccountEntity = items.get(position);
                taskAccountEntity.setSelect(!taskAccountEntity.isSelect());
                // A full refresh makes convertItem redraw the tapped row's icon from its new flag.
                adapter.notifyDataSetChanged();
                // The header icon follows the rows, but allSelected is not changed here. The next
                // ll_all press reads the current row states instead.
                if (isAllSelected()) {
                    mIvAll.setImageResource(R.drawable.icon_xz1);
                } else {
                    mIvAll.setImageResource(R.drawable.icon_xz2);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_bin_task_account;
    }

    @Override
    protected void loadData() {
        RecycleBinService.getDeletedTaskAccounts()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    // Load failures show the error view.
                    @Override
                    public void onFailure(String errorMessage) {
                        showError();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        // The untyped result is cast to the entity list before items is refilled.
                        updateItems((List<TaskAccountEntity>) t);
                    }

                    public void updateItems(List<TaskAccountEntity> items) {
                        // Old rows are cleared first so that a reload does not duplicate them. A
                        // null result counts as an empty list.
                        RecycleBinTaskAccountActivity.this.items.clear();
                        if (items != null) RecycleBinTaskAccountActivity.this.items.addAll(items);
                        adapter.notifyDataSetChanged();
                        // An empty result shows the empty view; any rows show the content.
                        if (RecycleBinTaskAccountActivity.this.items.isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_resume, R.id.ll_all})
    public void OnClick(View view) {
        // Both bound views share this handler, and the view id decides which action runs.
        if (view.getId() == R.id.tv_resume) {
            restoreSelected();
        } else if (view.getId() == R.id.ll_all) {
            // Flips relative to the rows rather than to the old field. Example: if 1 of 4 rows is
            // unchecked, all 4 become checked; if all 4 are checked, all 4 are cleared. With no
            // rows, isAllSelected is true, so the header shows icon_xz2.
            allSelected = !isAllSelected();
            if (allSelected) {
                mIvAll.setImageResource(R.drawable.icon_xz1);
            } else {
                mIvAll.setImageResource(R.drawable.icon_xz2);
            }
            selectAll(allSelected);
        }
    }

    private void restoreSelected() {
        // Ids of checked rows, in list order. The list is empty if none are checked, and it is
        // still sent.
        ArrayList selectedIds = new ArrayList<>();
        for (TaskAccountEntity item : items) {
            if (item.isSelect()) selectedIds.add(item.getId());
        }
        ((SingleSubscribeProxy) RecycleBinService.purgeRecycleBinItems(selectedIds)
                .as(RxLifecycleUtils.bindUntilDestroy(this)))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onFailure(String errorMessage) {
                        // On failure the message is shown and the selection stays as it was for
                        // another try.
                        toast(errorMessage);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        // The String result is passed on but not read.
                        onRestoreSuccess((String) t);
                    }

                    public void onRestoreSuccess(String t) {
                        toast("恢复成功");
                        // After success the activity closes instead of reloading the list.
                        finish();
                    }
                });
    }

    /**
     * Row adapter for TaskAccountEntity. The left text shows getCategoryCodeName and the right
     * shows getAccount, with the icon following isSelect.
     */
    class TaskAccountAdapter2 extends BaseQuickAdapter {

        public TaskAccountAdapter2(@Nullable List<TaskAccountEntity> objects) {
            super(R.layout.item_recycle_bin_task_account, objects);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            // Rows arrive as Object from the raw base adapter and are cast to the entity type
            // here.
            convertItem(helper, (TaskAccountEntity) item);
        }

        protected void convertItem(@NonNull BaseViewHolder helper, TaskAccountEntity item) {
            if (item.isSelect()) {
                helper.setImageResource(R.id.iv_item_recycle_bin_task_account, R.drawable.icon_xz1);
            } else {
                helper.setImageResource(R.id.iv_item_recycle_bin_task_account, R.drawable.icon_xz2);
            }
            helper.setText(R.id.tv_item_recycle_bin_task_account_left, item.getCategoryCodeName());
            helper.setText(R.id.tv_item_recycle_bin_task_account_right, item.getAccount());
        }
    }

    /**
     * Returns false at the first unchecked row. An empty list yields true.
     */
    private boolean isAllSelected() {
        for (TaskAccountEntity item : items) {
            if (!item.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies one flag to every row. The adapter can be null if initView stopped early for lack of
     * a connection.
     */
    private void selectAll(boolean selected) {
        for (TaskAccountEntity item : items) {
            item.setSelect(selected);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

}
