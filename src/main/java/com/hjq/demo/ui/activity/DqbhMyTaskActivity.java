/*
 * Lists the current user's submitted task audits in a pull-to-refresh RecyclerView and lets
 * rejected ones be reopened for resubmission. initData fetches the list. showTaskAudits copies it
 * into taskList, which the adapter was built on, and notifies the adapter. Pulling to refresh and
 * each DqbhTaskUpdateEvent both rerun initData. Tapping an item with status 5 opens
 * DqbhTaskDetailFailActivity with the item under the "data" extra, except for type 6, which only
 * gets a toast. Each row shows a status badge whose text, colour and background are chosen from
 * the item's status.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhTaskAuditItem;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的任务
 */
public final class DqbhMyTaskActivity extends MyActivity {

    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Backing list for the adapter. It is only cleared and refilled in place, never reassigned, so
     * the adapter keeps seeing the current data.
     */
    private ArrayList<DqbhTaskAuditItem> taskList = new ArrayList<>();
    private TaskAuditAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_my_task;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskAuditAdapter(taskList);
        // With no items, the adapter shows this inflated empty view instead of rows.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built on taskList, so the clicked position indexes into it
                // directly.
                final DqbhTaskAuditItem item = taskList.get(position);
                // Only status 5 items (badge 未通过, not passed) react to taps; passed and
                // under-review rows do nothing.
                if (item.getStatus() == 5) {
                    if (item.getType() != 6) {
                        Intent intent = new Intent(DqbhMyTaskActivity.this, DqbhTaskDetailFailActivity.class);
                        intent.putExtra("data", item);
                        startActivity(intent);
                    } else {
                        toast("每日任务无法重新提交！");
                    }
                }
            }
        });
        // A pull gesture reruns the full load, and the spinner is stopped in both the success and
        // failure paths.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Requires a stored user, since getUser() is used directly.
        int userId = UserPrefs.getInstance().getUser().getId();
        DqbhApi.getTaskAudits(userId, 2)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<DqbhTaskAuditItem>>() {
                    @Override
                    public void onSuccess(List<DqbhTaskAuditItem> list) {
                        showTaskAudits(list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The view field is set to null when the bindings are unbound, hence the
                        // guard. On failure the existing list is left as it was.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so the reload and the later adapter update run on the UI
     * thread. DqbhTaskDetailActivity posts this event after a task is cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        initData();
    }

    private void showTaskAudits(List<DqbhTaskAuditItem> items) {
        // Clearing before adding makes each load replace the list rather than append to it. A null
        // result leaves the list empty, so the empty view appears.
        taskList.clear();
        if (items != null) {
            taskList.addAll(items);
        }
        adapter.notifyDataSetChanged();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 我的任务列表项适配器
     */
    class TaskAuditAdapter extends BaseQuickAdapter<DqbhTaskAuditItem, BaseViewHolder> {

        public TaskAuditAdapter(@Nullable List<DqbhTaskAuditItem> list) {
            super(R.layout.item_dqbh_my_task, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DqbhTaskAuditItem item) {
            // Binding is delegated to bindItem, which sets the icon, name, commit time, formatted
            // commission and status badge.
            bindItem(helper, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, DqbhTaskAuditItem item) {
            GlideImageLoader.with(DqbhMyTaskActivity.this)
                    .load(item.getTaskImgUrl())
                    .into((ImageView) helper.getView(R.id.iv_item_dqbh_my_task_icon));
            helper.setText(R.id.tv_item_dqbh_my_task_name, item.getTaskName());
            helper.setText(R.id.tv_item_dqbh_my_task_date, item.getCommitTime());
            helper.setText(R.id.tv_item_dqbh_my_task_amount, MoneyFormatter.format(item.getCommission()));
            // Status 5 gets the 未通过 badge and 4 gets 已通过. Every other value, including unknown
            // ones, falls through to 审核中 (under review).
            if (item.getStatus() == 5) {
                helper.setText(R.id.tv_item_dqbh_my_task_status, "未通过");
                helper.setTextColor(R.id.tv_item_dqbh_my_task_status, getResources().getColor(R.color.color_FF6632));
                helper.setBackgroundRes(R.id.tv_item_dqbh_my_task_status, R.drawable.dqbh_bg_my_task_item_status_ffefea);
            } else if (item.getStatus() == 4) {
                helper.setText(R.id.tv_item_dqbh_my_task_status, "已通过");
                helper.setTextColor(R.id.tv_item_dqbh_my_task_status, getResources().getColor(R.color.color_FFAE3B));
                helper.setBackgroundRes(R.id.tv_item_dqbh_my_task_status, R.drawable.dqbh_bg_my_task_item_status_ffefd8);
            } else {
                helper.setText(R.id.tv_item_dqbh_my_task_status, "审核中");
                helper.setTextColor(R.id.tv_item_dqbh_my_task_status, getResources().getColor(R.color.colorPrimary));
                helper.setBackgroundRes(R.id.tv_item_dqbh_my_task_status, R.drawable.dqbh_bg_my_task_item_status_e9f4fe);
            }
        }

    }

}
