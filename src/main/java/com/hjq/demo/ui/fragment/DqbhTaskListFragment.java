/*
 * Shows a pull-to-refresh list of type-2 tasks and lets the user claim one. Tapping a normal task
 * first asks the server for the user's ongoing tasks. With none, it claims the tapped task.
 * Otherwise a dialog offers to continue the first ongoing task, or to cancel it and then claim the
 * tapped one. A successful claim posts DqbhTaskUpdateEvent, then either shows the task note for
 * confirmation or opens the detail screen. onDqbhTaskUpdateEvent reloads the list whenever such an
 * event is delivered.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.DqbhTaskData;
import com.hjq.demo.entity.DqbhTaskDataMultipleItem;
import com.hjq.demo.entity.DqbhTaskListData2;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.params.DqbhTaskGetParams;
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.DqbhTaskRefreshEvent;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.ui.activity.DqbhMainActivity;
import com.hjq.demo.ui.activity.DqbhTaskDetailActivity;
import com.hjq.demo.ui.adapter.DqbhTaskListAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.OngoingTaskDialog;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.valmevik.cattaskcore.app.CTCTaskManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DqbhTaskListFragment extends TitleBarFragment<DqbhMainActivity> {

    public static DqbhTaskListFragment createImmersionBar() {
        return new DqbhTaskListFragment();
    }

    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Rows shown by the adapter. It is handed to the adapter in initView, is refilled in place by
     * loadData before notifyDataSetChanged, and is read directly by the click handler to resolve a
     * position.
     */
    private ArrayList<DqbhTaskDataMultipleItem> taskList = new ArrayList<>();
    private DqbhTaskListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dqbh_task_list;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new XLinearLayoutManager(getAttachActivity()));
        adapter = new DqbhTaskListAdapter(getAttachActivity(), taskList);
        // The inflated empty view has no parent passed in, so its root layout params from XML are
        // not applied.
        adapter.setEmptyView(
                getAttachActivity().getLayoutInflater()
                        .inflate(R.layout.view_empty, null));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A position at or past the list size is treated as a filler row, and tapping it
            // reloads the list. Indexing taskList there would throw IndexOutOfBoundsException.
            if (position >= taskList.size()) {
                // 补空item, 点击刷新数据
                loadData();
            } else {
                // 列表中其他item
                DqbhTaskDataMultipleItem item = taskList.get(position);
                // loadData only ever creates type 2 items. Type 3 items already carry ongoing data
                // and go straight to the detail screen under the same "data" extra that
                // startOngoingTask uses.
                switch (item.getItemType()) {
                    case 2://单个普通任务
                        checkOngoingTask(item.getTaskData());
                        break;
                    case 3://任务蒙层
                        Intent intent = new Intent(getAttachActivity(), DqbhTaskDetailActivity.class);
                        intent.putExtra("data", item.getTaskOngoingData());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Posts a refresh event for other subscribers and reloads this list. The spinner
                // is stopped by loadData's success or failure callback, not here.
                EventBus.getDefault().post(new DqbhTaskRefreshEvent());
                loadData();
            }

        });

    }

    @Override
    protected void loadData() {
        DqbhTaskListParams params = new DqbhTaskListParams();
        params.setType(2);
        DqbhApi.getTaskListV2(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver<DqbhTaskListData2>() {
                    @Override
                    public void onSuccess(DqbhTaskListData2 data) {
                        onTaskListLoaded(data);
                    }

                    @Override
                    public void onFailure(String e) {
                        // The null check covers a response that arrives after the view binding has
                        // been cleared.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    private void onTaskListLoaded(DqbhTaskListData2 data) {
                        taskList.clear();
                        // getTaskInfoList() is called without a null check once data is non-null.
                        // A null or empty result leaves taskList empty after the clear above.
                        if (data != null && !data.getTaskInfoList().isEmpty()) {
                            // 任务列表转为普通任务item
                            for (DqbhTaskData item : data.getTaskInfoList()) {
                                taskList.add(new DqbhTaskDataMultipleItem(2,
                                        item));
                            }
                        }
                        // Notifies even when the list stayed empty, so rows from the previous load
                        // disappear.
                        adapter.notifyDataSetChanged();
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });

    }

    /**
     * Claims the task for the current user with phone, task id, name, type and user id. The
     * Integer returned on success is the claim's record id, which later identifies the ongoing
     * task for cancel and detail. The loading text stays visible until showTaskNoteThenStart,
     * startOngoingTask or the failure branch hides it.
     */
    private void grabTask(DqbhTaskData task) {
        showLoadingText("拼命抢任务中...");
        DqbhTaskGetParams params = new DqbhTaskGetParams();
        params.setPhone(UserPrefs.getInstance().getUser().getMobile());
        params.setTaskId(task.getId().intValue());
        params.setTaskName(task.getName());
        params.setType(task.getType());
        params.setUserId(UserPrefs.getInstance().getUser().getId());
        DqbhApi.receiveTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        onGrabSuccess(result);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }

                    private void onGrabSuccess(Integer result) {
                        // The update event is posted before the note dialog, so the list reloads
                        // even if the user then gives up the task.
                        EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                        showTaskNoteThenStart(result, task);
                    }
                });
    }

    /**
     * When the task has a note, a non-cancelable confirm dialog is shown. Confirm opens the detail
     * screen. Give-up cancels the just-claimed record and posts an update event on success.
     * Because auto-dismiss is off, each path dismisses the dialog itself, and the give-up path
     * does so only after the cancel request finishes either way. With no note, it goes straight to
     * the detail screen.
     */
    private void showTaskNoteThenStart(Integer id, DqbhTaskData task) {
        if (!TextUtils.isEmpty(task.getTaskNote())) {
            // The loading text is hidden before the dialog appears. The no-note path hides it in
            // startOngoingTask instead.
            hideLoading();
            new ConfirmDialog2.Builder(getAttachActivity())
                    .setTitle("任务须知")
                    .setMessage(task.getTaskNote())
                    .setConfirm("继续")
                    .setCancel("放弃")
                    .setCancelable(false)
                    .setAutoDismiss(false)
                    .setListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            startOngoingTask(task, id);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            DqbhTaskCancelParams params = new DqbhTaskCancelParams();
                            // id is the record id returned by receiveTask, while taskId is the
                            // task's own id. Both identify which claim to cancel.
                            params.setId(id.intValue());
                            params.setTaskId(task.getId().intValue());
                            params.setTaskType(task.getType());
                            DqbhApi.cancelTask(params)
                                    .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                                    .subscribe(new SingleApiObserver<Integer>() {
                                        @Override
                                        public void onSuccess(Integer cancelId) {
                                            onCancelSuccess(cancelId);
                                        }

                                        @Override
                                        public void onFailure(String errorMsg) {
                                            showToast(errorMsg);
                                            dialog.dismiss();
                                        }

                                        private void onCancelSuccess(Integer cancelId) {
                                            EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                                            dialog.dismiss();
                                        }
                                    });

                        }
                    })
                    .show();
        } else {
            startOngoingTask(task, id);
        }
    }

    /**
     * Builds the same DqbhTaskOngoingData type that getOngoingTasks returns, from the task plus
     * the claim's record id. This lets the detail screen receive one extra type from every entry
     * path. The duration comes from the task's cancel duration.
     */
    private void startOngoingTask(DqbhTaskData task, Integer result) {
        hideLoading();

        DqbhTaskOngoingData ongoingData = new DqbhTaskOngoingData();
        ongoingData.setTaskInfo(task);
        ongoingData.setId(result.intValue());
        ongoingData.setTaskName(task.getName());
        ongoingData.setDuration(task.getCancelDuration());
        Intent intent = new Intent(
                getAttachActivity(), DqbhTaskDetailActivity.class);
        intent.putExtra("data", ongoingData);
        startActivity(intent);
    }

    /**
     * onStart cancels the ongoing task and then claims the tapped one. onContinue routes by the
     * ongoing task's type: 2 opens the detail screen, 6 calls CTCTaskManager.sdkCpaTaskDetail with
     * the task id as a string, and any other type does nothing. Neither callback dismisses the
     * dialog here.
     */
    private void showOngoingDialog(DqbhTaskData task, DqbhTaskOngoingData ongoing) {
        new OngoingTaskDialog.Builder(getAttachActivity())
                .bindTask(ongoing)
                .setListener(new OngoingTaskDialog.OngoingTaskListener() {
                    @Override
                    public void onStart(BaseDialog2 dialog) {
                        cancelOngoingTask(task, ongoing);
                    }

                    @Override
                    public void onContinue(BaseDialog2 dialog, DqbhTaskOngoingData data) {
                        if (data.getType() == 2) {
                            Intent intent = new Intent(
                                    getAttachActivity(), DqbhTaskDetailActivity.class);
                            intent.putExtra("data", data);
                            startActivity(intent);
                        } else if (data.getType() == 6) {
                            CTCTaskManager.sdkCpaTaskDetail(getAttachActivity(),
                                    String.valueOf(data.getTaskId()),
                                    "", false, "");
                        }
                    }
                })
                .show();

    }

    /**
     * 先查询是否有进行中的任务：有则弹窗提示，没有则直接抢任务
     */
    private void checkOngoingTask(DqbhTaskData task) {
        // Unlike the other requests, this one is bound to the fragment's lifecycle rather than the
        // activity's. On failure it only shows a toast and claims nothing.
        DqbhApi.getOngoingTasks(UserPrefs.getInstance().getUser().getId(), 2)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<DqbhTaskOngoingData>>() {
                    @Override
                    public void onSuccess(List<DqbhTaskOngoingData> list) {
                        onOngoingLoaded(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showToast(errorMsg);
                    }

                    private void onOngoingLoaded(List<DqbhTaskOngoingData> list) {
                        if (list == null || list.isEmpty()) {
                            grabTask(task);
                        } else {
                            // Only the first ongoing task is offered, even if the server returns
                            // several.
                            showOngoingDialog(task, list.get(0));
                        }
                    }
                });
    }

    /**
     * 取消进行中的任务，成功后重新抢任务
     */
    private void cancelOngoingTask(DqbhTaskData task, DqbhTaskOngoingData ongoing) {
        // All three fields come from the ongoing record, not from the tapped task. No loading
        // indicator is shown during this request. On success, grabTask runs for the tapped task
        // and shows its own loading text.
        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
        params.setId(ongoing.getId());
        params.setTaskId(ongoing.getTaskInfo().getId().intValue());
        params.setTaskType(ongoing.getType());
        DqbhApi.cancelTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        onCancelSuccess(result);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showToast(errorMsg);
                    }

                    private void onCancelSuccess(Integer result) {
                        grabTask(task);
                    }
                });

    }


    /**
     * Delivered on the main thread because loadData updates the adapter and the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        loadData();
    }

}
