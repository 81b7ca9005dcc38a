/*
 * Shows a list of three row types: type 1 title headers, type 2 available tasks, and type 3
 * ongoing tasks with a live countdown. The countdown writes the remaining seconds back into its
 * item once per second, so a rebind restarts from the time left instead of the original duration.
 * When a countdown ends, a dialog that cannot be dismissed by back or outside touch is shown.
 * Confirming it sends a cancel request bound to the activity lifecycle, and on success posts
 * DqbhTaskCancelEvent on the default EventBus.
 */
package com.hjq.demo.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhTaskDataMultipleItem;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.other.event.DqbhTaskCancelEvent;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.imageloader.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DqbhTaskListAdapter extends BaseMultiItemQuickAdapter<DqbhTaskDataMultipleItem, BaseViewHolder> {

    private MyActivity activity;
    /**
     * The same list that is handed to the superclass. Its size is used to find the last row.
     */
    private List<DqbhTaskDataMultipleItem> tasks;

    public DqbhTaskListAdapter(MyActivity activity, List<DqbhTaskDataMultipleItem> tasks) {
        super(tasks);
        this.activity = activity;
        this.tasks = tasks;
        // These ids must match the item types the entries report, or a row has no layout to bind.
        addItemType(1, R.layout.item_dqbh_task_list_title);
        addItemType(2, R.layout.item_dqbh_task_list_task);
        addItemType(3, R.layout.item_dqbh_task_list_ongoing);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DqbhTaskDataMultipleItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, DqbhTaskDataMultipleItem item) {
        // Branches on the holder's view type, which the base adapter takes from the item.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_item_dqbh_task_list_title, item.getTitle());
                helper.itemView.setBackgroundResource(R.color.white);
                break;
            case 2:
                ImageLoader.with(activity)
                        .load(item.getTaskData().getHeadImgUrl())
                        .into((ImageView) helper.getView(R.id.iv_item_dqbh_task_list_task_icon));
                helper.setText(R.id.tv_item_dqbh_task_list_task_name, item.getTaskData().getName());
                // The remaining count is shown as a plain number.
                helper.setText(R.id.tv_item_dqbh_task_list_task_remain, String.valueOf(item.getTaskData().getNum()));
                helper.setText(R.id.tv_item_dqbh_task_list_task_amount, MoneyFormatter.format(item.getTaskData().getCommision()));
                // Prefixes the difficulty level with a fixed label.
                helper.setText(R.id.tv_item_dqbh_task_list_task_difficulty, "难度：" + item.getTaskData().getDifficultyLevel());

                // Positions count header and ongoing rows too, because tasks holds every row type;
                // with 6 rows only position 5 gets the dqbh_bg_main_list background and a hidden
                // divider.
                if (helper.getAdapterPosition() == tasks.size() - 1) {
                    helper.itemView.setBackgroundResource(R.drawable.dqbh_bg_main_list);
                    helper.setGone(R.id.view, false);
                } else {
                    helper.itemView.setBackgroundResource(R.color.white);
                    // Non-last rows reset to white and show the divider, since recycled views may
                    // carry the last-row styling.
                    helper.setGone(R.id.view, true);
                }
                break;
            case 3:
                ImageLoader.with(activity)
                        .load(item.getTaskOngoingData().getTaskInfo().getHeadImgUrl())
                        .into((ImageView) helper.getView(R.id.iv_item_dqbh_task_list_ongoing_icon));
                helper.setText(R.id.tv_item_dqbh_task_list_ongoing_name, item.getTaskOngoingData().getTaskInfo().getName());
                helper.setText(R.id.tv_item_dqbh_task_list_ongoing_amount, item.getTaskOngoingData().getTaskInfo().getCommision());
                helper.itemView.setBackgroundResource(R.color.white);
                CountdownView countdownView = helper.getView(R.id.cv_item_dqbh_task_list_ongoing_countdown);
                // The duration is in seconds and is converted to milliseconds; a duration of 90
                // starts a 90,000 ms countdown.
                countdownView.start(item.getTaskOngoingData().getDuration() * 1000);
                // Every second the remaining milliseconds are truncated to whole seconds and
                // stored; 45,800 ms stores 45. A later rebind of this row then starts from 45 s.
                countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView countdownView, long l) {
                        item.getTaskOngoingData().setDuration((int) (l / 1000));
                    }
                });
                // Each countdown that reaches zero opens one timeout dialog for its task.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        showTimeoutDialog(item.getTaskOngoingData());
                    }
                });
                break;
        }
    }

    /**
     * setCancel(null) and setCancelable(false) leave confirm as the way out, and only confirm
     * leads to cancelTask; onCancel does nothing.
     */
    private void showTimeoutDialog(DqbhTaskOngoingData data) {
        new ConfirmDialog2.Builder(activity)
                .setTitle("任务超时")
                .setMessage(data.getTaskName() + "由于未能在规定时间内完成已经自动结束")
                .setConfirm("我知道了")
                .setCancelable(false)
                .setCancel(null)
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        cancelTask(data);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * The request carries the ongoing record's id and its task's id narrowed to int with intValue.
     */
    private void cancelTask(DqbhTaskOngoingData data) {
        DqbhTaskCancelParams cancelParams = new DqbhTaskCancelParams();
        cancelParams.setId(data.getId());
        cancelParams.setTaskId(data.getTaskInfo().getId().intValue());
        // bindUntilDestroy ends the subscription when the activity is destroyed, so no callback
        // runs after that.
        DqbhApi.cancelTask(cancelParams).as(RxLifecycleUtils.bindUntilDestroy(activity))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to Integer, but only its arrival matters: the value
                        // itself is not read.
                        onCancelled((Integer) result);
                    }

                    public void onCancelled(Integer integer) {
                        EventBus.getDefault().post(new DqbhTaskCancelEvent());
                    }

                    // On failure no event is posted, so listeners see no change.
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }


}
