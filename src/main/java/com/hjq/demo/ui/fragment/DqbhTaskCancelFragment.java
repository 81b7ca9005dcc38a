/*
 * Lists the tasks of type CANCEL_TASK_TYPE from DqbhApi.getTaskListAll and lets the user claim
 * one. loadData refills the taskItems list that the adapter reads, and it runs on pull to refresh
 * and on DqbhTaskUpdateEvent. A tap calls checkOngoingTask, which either shows an
 * OngoingTaskDialog or calls grabTask. grabTask claims the task and passes the returned id to
 * confirmGrabTask. That method opens the detail screen directly, or first shows the task's note
 * and lets the user continue or give up the claim. The loading text shown by grabTask is hidden on
 * every path that follows it.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.DqbhTaskData;
import com.hjq.demo.entity.DqbhTaskDataMultipleItem;
import com.hjq.demo.entity.DqbhTaskListData;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.params.DqbhTaskGetParams;
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.TaskListRefreshEvent;
import com.hjq.demo.ui.activity.DqbhMainActivity;
import com.hjq.demo.ui.activity.DqbhTaskDetailActivity;
import com.hjq.demo.ui.adapter.DqbhTaskListAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.OngoingTaskDialog;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DqbhTaskCancelFragment
		extends TitleBarFragment<DqbhMainActivity>
{
	/**
	 * Sent as the type of the list request in loadData.
	 */
	public static final int CANCEL_TASK_TYPE = 2;

	@BindView(R.id.srl)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.rv)
	RecyclerView mRecyclerView;

	private DqbhTaskListAdapter adapter;
	private ArrayList<DqbhTaskDataMultipleItem> taskItems = new ArrayList<>();


	public static DqbhTaskCancelFragment createImmersionBar()
	{
		return new DqbhTaskCancelFragment();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_dqbh_task_cancel;
	}

	@Override
	protected void initViews()
	{
		mRecyclerView.setLayoutManager(new XLinearLayoutManager(getAttachActivity()));
		adapter = new DqbhTaskListAdapter(getAttachActivity(), taskItems);
		adapter.setEmptyView(getAttachActivity().getLayoutInflater().inflate(R.layout.view_empty, null));
		mRecyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				// Every tap first checks for an ongoing task, because a claim happens only in
				// grabTask after that check or after cancelling the ongoing one.
				checkOngoingTask(taskItems.get(position).getTaskData());
			}

		});

		// Posts TaskListRefreshEvent for other subscribers, then reloads; both loadData callbacks
		// stop the spinner.
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout)
			{
				//发送刷新事件
				EventBus.getDefault().post(new TaskListRefreshEvent());
				loadData();
			}
		});
	}

	@Override
	protected void loadData()
	{
		DqbhTaskListParams params = new DqbhTaskListParams();
		params.setType(CANCEL_TASK_TYPE);
		DqbhApi.getTaskListAll(params)
		       .as(RxLifecycleUtils.bindUntilDestroy(this))
		       .subscribe(new SingleApiObserver<DqbhTaskListData>()
		       {
			       @Override
			       public void onSuccess(DqbhTaskListData data)
			       {
				       // The list is replaced, not appended to. A null body or a null task list
				       // leaves it empty, so the empty view shows.
				       taskItems.clear();
				       if (data != null && data.getTaskInfoList() != null)
				       {
					       for (DqbhTaskData task : data.getTaskInfoList())
					       {
						       taskItems.add(new DqbhTaskDataMultipleItem(
								       2,
								       task));
					       }
				       }
				       adapter.notifyDataSetChanged();

				       // The view may already be unbound when the response arrives, so the spinner
				       // is stopped only while it is still bound.
				       if (smartRefreshLayout != null)
				       {
					       smartRefreshLayout.finishRefresh();
				       }
			       }

			       @Override
			       public void onFailure(String msg)
			       {
				       if (smartRefreshLayout != null)
				       {
					       smartRefreshLayout.finishRefresh();
				       }
			       }
		       });
	}

	/**
	 * Claims the task with the user's mobile and id from UserPrefs. The Integer returned on
	 * success is the claim record id, which later serves both as the cancel id and as the id of
	 * the DqbhTaskOngoingData passed to the detail screen. On failure the loading text is hidden
	 * and the message shown.
	 */
	private void grabTask(DqbhTaskData task)
	{
		showLoadingText("拼命抢任务中...");
		DqbhTaskGetParams params = new DqbhTaskGetParams();
		params.setPhone(UserPrefs.getInstance().getUser().getMobile());
		params.setTaskId(task.getId());
		params.setTaskName(task.getName());
		params.setType(task.getType());
		params.setUserId(UserPrefs.getInstance().getUser().getId());
		DqbhApi.receiveTask(params)
		       .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
		       .subscribe(new SingleApiObserver<Integer>()
		       {
			       @Override
			       public void onSuccess(Integer taskIdCanCancel)
			       {
				       // Posting the update before the next step makes subscribers reload their
				       // lists, so the claimed task's new state appears even if the user gives it
				       // up later.
				       EventBus.getDefault().post(new DqbhTaskUpdateEvent());
				       confirmGrabTask(taskIdCanCancel, task);
			       }

			       @Override
			       public void onFailure(String msg)
			       {
				       hideLoading();
				       showToast(msg);
			       }
		       });
	}

	/**
	 * A non-empty task note must be read before starting. Auto dismiss and back cancellation are
	 * off, so the dialog closes only through the dismiss calls in its two buttons. Giving up
	 * cancels the claim just made, and the dialog is dismissed whether or not that request
	 * succeeds. An empty note skips the dialog and opens the detail screen.
	 */
	private void confirmGrabTask(Integer id, DqbhTaskData task)
	{
		if (!TextUtils.isEmpty(task.getTaskNote()))
		{
			hideLoading();

			// 弹窗提示
			new ConfirmDialog2.Builder(getAttachActivity())
					.setTitle("任务须知")
					.setMessage(task.getTaskNote())
					.setConfirmText("继续")
					.setCancelText("放弃")
					.setAutoDismiss(false)
					.setCancelable(false)
					.setListener(new ConfirmDialog2.ConfirmListener()
					{
						@Override
						public void onConfirm(BaseDialog dialog)
						{
							openTaskDetail(task, id);
							dialog.dismiss();
						}

						@Override
						public void onCancel(BaseDialog dialog)
						{
							// The claim is identified by the id returned from receiveTask together
							// with the task id; on success an update event lets the lists reload.
							DqbhTaskCancelParams params = new DqbhTaskCancelParams();
							params.setId(id);
							params.setTaskId(task.getId());
							DqbhApi.cancelTask(params)
							       .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
							       .subscribe(new SingleApiObserver<Integer>()
							       {
								       @Override
								       public void onSuccess(Integer integer)
								       {
									       EventBus.getDefault().post(new DqbhTaskUpdateEvent());
									       dialog.dismiss();
								       }

								       @Override
								       public void onFailure(String msg)
								       {
									       showToast(msg);
									       dialog.dismiss();
								       }
							       });
						}

					})
					.show();
		}
		else
		{
			openTaskDetail(task, id);
		}
	}

	/**
	 * Wraps the freshly claimed task in a DqbhTaskOngoingData, the same type the server returns
	 * for ongoing tasks, so the detail screen gets one format either way. The claim id becomes its
	 * id and the task's cancel duration becomes its duration.
	 */
	private void openTaskDetail(DqbhTaskData task, Integer id)
	{
		hideLoading();
		DqbhTaskOngoingData ongoing = new DqbhTaskOngoingData();
		ongoing.setTaskInfo(task);
		ongoing.setId(id);
		ongoing.setTaskName(task.getName());
		ongoing.setDuration(task.getCancelDuration());

		Intent intent = new Intent(getAttachActivity(), DqbhTaskDetailActivity.class);
		intent.putExtra("data", ongoing);
		startActivity(intent);
	}

	/**
	 * onStart cancels the ongoing record and, once that succeeds, claims the tapped task.
	 * onContinue opens DqbhTaskDetailActivity for the ongoing record whatever its type.
	 */
	private void showOngoingTaskDialog(DqbhTaskData task, DqbhTaskOngoingData ongoing)
	{
		new OngoingTaskDialog.Builder(getAttachActivity())
				.bindTask(ongoing)
				.setListener(new OngoingTaskDialog.OngoingTaskListener()
				{
					@Override
					public void onStart(BaseDialog2 dialog)
					{
						cancelOngoingTask(task, ongoing);
					}

					@Override
					public void onContinue(BaseDialog2 dialog, DqbhTaskOngoingData data)
					{
						Intent intent = new Intent(getAttachActivity(), DqbhTaskDetailActivity.class);
						intent.putExtra("data", data);
						startActivity(intent);
					}
				})
				.show();
	}

	private void checkOngoingTask(DqbhTaskData task)
	{
		// Asks for the current user's ongoing tasks with a second argument of 2. Only the first
		// record of a non-empty result is offered; a null or empty result goes straight to
		// grabTask.
		DqbhApi.getOngoingTasks(UserPrefs.getInstance().getUser().getId(), 2)
		       .as(RxLifecycleUtils.bindUntilDestroy(this))
		       .subscribe(new SingleApiObserver<List<DqbhTaskOngoingData>>()
		       {
			       @Override
			       public void onSuccess(List<DqbhTaskOngoingData> ongoings)
			       {
				       if (ongoings != null && !ongoings.isEmpty())
				       {
					       showOngoingTaskDialog(task, ongoings.get(0));
				       }
				       else
				       {
					       grabTask(task);
				       }
			       }

			       @Override
			       public void onFailure(String msg)
			       {
				       showToast(msg);
			       }
		       });
	}

	/**
	 * Switching tasks is cancel then claim: grabTask runs only after the cancel succeeds. A
	 * failure shows the message and leaves the ongoing task in place.
	 */
	private void cancelOngoingTask(DqbhTaskData task, DqbhTaskOngoingData ongoing)
	{
		DqbhTaskCancelParams params = new DqbhTaskCancelParams();
		params.setId(ongoing.getId());
		params.setTaskId(ongoing.getTaskInfo().getId());
		DqbhApi.cancelTask(params)
		       .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
		       .subscribe(new SingleApiObserver<Integer>()
		       {
			       @Override
			       public void onSuccess(Integer integer)
			       {
				       grabTask(task);
			       }

			       @Override
			       public void onFailure(String msg)
			       {
				       showToast(msg);
			       }
		       });
	}

	/**
	 * Reloads on the main thread for any update event, including the ones this fragment posts
	 * after claiming or cancelling.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event)
	{
		loadData();
	}
}
