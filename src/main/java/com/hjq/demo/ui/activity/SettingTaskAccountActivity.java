/*
 * Lists the user's task accounts grouped under category headers, with edit and delete buttons on
 * each row, a sort mode for dragging rows, and a title-bar action that opens the add screen.
 * loadData fetches the accounts from TaskAccountApi, and buildSections flattens them into the
 * shared sections list. The adapter, the drag callback and the click handlers all index that list
 * by adapter position. After a successful edit or delete, and after an add that returns the
 * expected result code, loadData runs again, so the rows are rebuilt from the server. The sort
 * button toggles sortMode, and leaving sort mode, or confirming on back, sends the current row
 * order through saveSort.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.TaskAccountApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaskAccountModParams;
import com.hjq.demo.other.event.TaskAccountUpdateEvent;
import com.hjq.demo.ui.adapter.SettingTaskAccountAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.widget.section.TaskAccountSection;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务账号设置页
 */
public final class SettingTaskAccountActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_setting_task_account_sort)
    TextView mTvSort;

    @BindView(R.id.rv_setting_task_account)
    RecyclerView mRv;

    private SettingTaskAccountAdapter adapter;
    /** 触摸辅助工具类 */
    private ItemTouchHelper touchHelper;
    /** 是否是排序模式 */
    private boolean sortMode;

    /**
     * Flat list of header rows and account rows. The adapter is built on this same instance, so
     * buildSections refills it in place and only notifies the adapter instead of replacing the
     * list.
     */
    private ArrayList<TaskAccountSection> sections = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_task_account;
    }

    @Override
    protected void initView() {
        //layoutManager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        adapter = new SettingTaskAccountAdapter(sections);
        // 创建 Callback 对象
        final ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            // GridLayoutManager extends LinearLayoutManager, so the grid test has to come first or
            // grids would match the linear branch. With the linear manager set above, rows move
            // only up and down. The second argument, 0, turns swiping off.
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // 网格布局可以四个方向拖拽，线性布局只能上下拖拽，不允许滑动
                return makeMovementFlags(
                        recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                                : recyclerView.getLayoutManager() instanceof LinearLayoutManager ? ItemTouchHelper.UP | ItemTouchHelper.DOWN
                                : 0, 0
                );
            }

            // 拖动过程中一直调用，每拖动一下调用，第一个参数是拖动Item，第二个参数是目标Item
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Both adapter positions index sections directly, because sections is the list the
                // adapter was built with.
                TaskAccountSection sourceSection = sections.get(viewHolder.getAdapterPosition());
                TaskAccountSection targetSection = sections.get(target.getAdapterPosition());
                // 是标题
                if (sourceSection.isHeader || targetSection.isHeader) {
                    // Headers stay fixed, so a row can neither be dragged from a header nor
                    // dropped onto one.
                    return false;
                }
                // Rows swap only within one category, compared by categoryCode. For example,
                // dragging a row over a row from another category returns false, and the dragged
                // row stays where it was.
                boolean canSwap = sourceSection.t.getCategoryCode().equals(targetSection.t.getCategoryCode());
                if (canSwap) {
                    // The list is swapped before the adapter is notified, so its data already
                    // matches the move it animates. Returning true tells ItemTouchHelper that the
                    // move took place.
                    Collections.swap(sections, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                }
                return canSwap;
            }

            // 不允许长按开始拖拽
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            // 滑动指定的Item的时候开始调用
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                // 暂时用不到
            }
        };
        // 设置拖拽
        touchHelper = new ItemTouchHelper(callback);
        // 绑定到 RecyclerView 上
        touchHelper.attachToRecyclerView(mRv);
        // 设置给 Adapter
        adapter.setItemTouchHelper(touchHelper);
        mRv.setAdapter(adapter);
        // The child click gives the adapter position, which indexes sections. Only the delete and
        // edit icons are handled, and clicks on any other child id are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_setting_task_account_delete) {
                    // 删除处理
                    showDeleteDialog(sections.get(position));
                } else if (view.getId() == R.id.iv_item_setting_task_account_edit) {
                    // 修改处理
                    showEditDialog(sections.get(position));
                }
            }
        });
        // Shows the no-network state at once. loadData checks again before it makes any request.
        if (!NetworkUtils.isConnected()) {
            showNoNetwork();
        }
    }

    @Override
    protected void loadData() {
        // Without a connection no request is sent, and the rows already shown are left as they
        // are.
        if (!NetworkUtils.isConnected()) {
            showNoNetwork();
            return;
        }
        TaskAccountApi.getTaskAccounts()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        List<TaskAccountEntity> tTaskAccounts = (List<TaskAccountEntity>) o;
                        // A null or empty result shows the empty state, and buildSections is not
                        // run.
                        if (tTaskAccounts == null || tTaskAccounts.size() == 0) {
                            showEmpty();
                            return;
                        }
                        buildSections(tTaskAccounts);
                        showComplete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the message is shown and the loading state is cleared,
                        // leaving the previous rows in place.
                        toast(msg);
                        showComplete();
                    }
                });
    }

    /**
     * {@link View.OnClickListener}
     */
    @OnClick({R.id.tv_setting_task_account_sort})
    public void OnClick(View view) {
        // Leaving sort mode restores the label and the add icon, then saves the order without
        // closing the page. Entering sort mode hides the add icon while sorting.
        if (sortMode) {
            mTvSort.setText("排序");
            mTitleBar.setRightIcon(R.drawable.icon_tjhei);
            saveSort(false);
        } else {
            mTvSort.setText("完成");
            mTitleBar.setRightIcon(null);
        }
        // The flag is flipped and its new value passed to the adapter in one step, so the activity
        // and the adapter agree on the mode.
        adapter.setEditMode(sortMode = !sortMode);
    }

    @Override
    public void onRightClick(View view) {
        // The list is reloaded only when the add screen finishes with
        // TaskAccountActivity.REQUEST_ADD_ACCOUNT as its result code. Any other result leaves the
        // list untouched.
        startActivityForResult(SettingTaskAccountAddActivity.class, new BaseActivity.ActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (resultCode == TaskAccountActivity.REQUEST_ADD_ACCOUNT) {
                    loadData();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In sort mode, back asks first. Saving sends the order and closes the page only once the
        // request succeeds, and cancelling closes the page without saving.
        if (sortMode) {
            new ConfirmDialog2.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否保存任务账号排序修改")
                    .setConfirmText("保存")
                    .setCancelText("取消")
                    .setListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(final BaseDialog dialog) {
                            saveSort(true);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * 保存任务账号排序
     */
    private void saveSort(boolean finish) {
        // Sort values are numbered from 0 across all groups in display order, and headers are
        // skipped. For example, header A, a1, a2, header B, b1 gives a1=0, a2=1, b1=2. The
        // entities are updated in place before the request is sent, so their local sort values
        // change even if the request then fails.
        ArrayList<TaskAccountEntity> tAccounts = new ArrayList<>();
        int count = 0;
        for (TaskAccountSection section : sections) {
            if (!section.isHeader) {
                section.t.setSort(count++);
                tAccounts.add(section.t);
            }
        }
        TaskAccountApi.sortTaskAccounts(tAccounts)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        toast("排序成功");
                        // finish is true only from the back-press dialog. The sort button passes
                        // false, so the page stays open.
                        if (finish) {
                            SettingTaskAccountActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 显示编辑对话框
     */
    private void showEditDialog(TaskAccountSection section) {
        // The dialog opens with the account's current name already filled in.
        new InputDialogs.InputDialog(this)
                .setTitle("请输入修改的任务账号名称")
                .setMessage(section.t.getAccount())
                .setCancelText("取消")
                .setConfirmText("确认")
                // 设置点击按钮后不关闭对话框
                .setDismissOnConfirm(false)
                .setListener(new InputDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        // Confirm does not dismiss the dialog, so an empty or unchanged name keeps
                        // it open for correction. The name is compared exactly as typed, without
                        // trimming.
                        if (TextUtils.isEmpty(content)) {
                            toast("任务账号名称不能为空");
                            return;
                        }
                        if (section.t.getAccount().equals(content)) {
                            toast("任务账号名称无修改");
                            return;
                        }
                        // The dialog closes as soon as the request is sent, not when the request
                        // succeeds.
                        modifyAccount(section.t.getId(), content);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 修改任务账号名称
     */
    private void modifyAccount(Long id, String taskAccount) {
        // Only the id and the new name are sent.
        TaskAccountModParams p = new TaskAccountModParams();
        p.setId(id);
        p.setAccount(taskAccount);
        TaskAccountApi.updateTaskAccount(p)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // Once the server accepts the change, other listeners are notified through
                        // EventBus, the local database copy is renamed, and the list is reloaded
                        // from the server.
                        toast("修改成功");
                        EventBus.getDefault().post(new TaskAccountUpdateEvent());
                        CashbookDatabase.updateTaskAccount(id.longValue(), taskAccount);
                        loadData();
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 建立section
     */
    private void buildSections(List<TaskAccountEntity> tTaskAccounts) {
        // Accounts are grouped by category name, and each group's list keeps the order the
        // accounts came in.
        Map<String, List<TaskAccountEntity>> map = new HashMap<>();
        for (TaskAccountEntity tTaskAccount : tTaskAccounts) {
            // 把相同系统类型（categoryCodeName相同）的放到数组中，最后组成map，方便组成section list
            if (map.containsKey(tTaskAccount.getCategoryCodeName())) {
                map.get(tTaskAccount.getCategoryCodeName()).add(tTaskAccount);
            } else {
                List<TaskAccountEntity> tTaskAccountList = new ArrayList<>();
                tTaskAccountList.add(tTaskAccount);
                map.put(tTaskAccount.getCategoryCodeName(), tTaskAccountList);
            }
        }

        // sections is cleared only here, after grouping, and then refilled with each group's
        // header followed by its accounts. Groups come out in HashMap iteration order, which need
        // not match the server's order. For example, [a1(X), b1(Y), a2(X)] yields X, a1, a2 and Y,
        // b1, with the two groups in either order.
        sections.clear();
        // 遍历map，把类别作为标题（设置header值True）头插入；再遍历，把具体账号插入
        for (Map.Entry<String, List<TaskAccountEntity>> entry : map.entrySet()) {
            sections.add(new TaskAccountSection(true, entry.getKey(), entry.getValue()));
            for (TaskAccountEntity tTaskAccount : entry.getValue()) {
                sections.add(new TaskAccountSection(tTaskAccount));
            }
        }

        // The adapter shares sections, so a full refresh is all it needs.
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(TaskAccountSection section) {
        new ConfirmDialog2.Builder(this)
                .setTitle("删除任务账号")
                .setMessage("是否删除任务账号")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The dialog closes right after the delete request is sent.
                        deleteAccount(section);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void deleteAccount(TaskAccountSection section) {
        // The account is deleted on the server first. Only on success is the local database row
        // with the same id removed and the list reloaded.
        TaskAccountApi.deleteTaskAccount(section.t.getId().longValue())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        toast("删除成功");
                        CashbookDatabase.deleteTaskAccount(section.t.getId().longValue());
                        loadData();
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }
}
