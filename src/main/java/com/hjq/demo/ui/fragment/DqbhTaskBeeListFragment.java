/*
 * Lists the tasks returned by DqbhApi.getTaskListV2 for type 6 and lets the user start one of
 * them. loadTasks refills the taskItems list, which the adapter reads from. It runs when the
 * fragment becomes visible, on every resume after the first, on pull to refresh and on each
 * DqbhTaskUpdateEvent. Tapping a row of item type 2 first asks the server for the user's ongoing
 * tasks. If one exists, an OngoingTaskDialog offers to cancel it and start the tapped task, or to
 * continue it; otherwise the tapped task id goes straight to CTCTaskManager.sdkCheckCpaTasking.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.TaskListRefreshEvent;
import com.hjq.demo.ui.activity.DqbhMainActivity;
import com.hjq.demo.ui.activity.DqbhTaskDetailActivity;
import com.hjq.demo.ui.adapter.DqbhTaskListAdapter;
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

public final class DqbhTaskBeeListFragment
		extends TitleBarFragment<DqbhMainActivity>
{
	/**
	 * These two views are assigned by DqbhTaskBeeListFragment_ViewBinding and set back to null by
	 * its unbind, which is why callbacks check smartRefreshLayout for null.
	 */
	@BindView(R.id.srl)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.rv)
	RecyclerView mRecyclerView;

	private DqbhTaskListAdapter adapter;
	/**
	 * The adapter keeps a reference to this same list, so loadTasks must clear and refill it in
	 * place and then notify; assigning a new list would leave the adapter showing the old rows.
	 */
	private ArrayList<DqbhTaskDataMultipleItem> taskItems = new ArrayList<>();

	/**
	 * Makes the first onResume skip loading; every later resume, for example on returning from
	 * DqbhTaskDetailActivity, reloads the list.
	 */
	private boolean firstResume = true;


	public static DqbhTaskBeeListFragment createImmersionBar()
	{
		return new DqbhTaskBeeListFragment();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_dqbh_task_list;
	}

	@Override
	protected void initViews()
	{
		mRecyclerView.setLayoutManager(new XLinearLayoutManager(getAttachActivity()));
		adapter = new DqbhTaskListAdapter(getAttachActivity(), taskItems);
		// The adapter shows this inflated empty view whenever taskItems has no rows, such as when
		// a load returns no tasks.
		adapter.setEmptyView(getAttachActivity().getLayoutInflater().inflate(R.layout.view_empty, null));
		mRecyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				// 超出列表范围时重新加载列表
				if (position >= taskItems.size())
				{
					loadTasks();
				}
				else
				{
					DqbhTaskDataMultipleItem item = taskItems.get(position);
					// loadTasks builds every row with type 2, so every loaded row reaches
					// checkOngoingTask.
					if (item.getItemType() == 2)
					{
						checkOngoingTask(item.getTaskData());
					}
				}
			}

		});

		// A pull to refresh first posts TaskListRefreshEvent for other subscribers and then
		// reloads; the spinner is stopped in both loadTasks callbacks.
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout)
			{
				//发送刷新事件
				EventBus.getDefault().post(new TaskListRefreshEvent());
				loadTasks();
			}
		});
	}

	@Override
	protected void loadData()
	{
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Loads each time the fragment is reported visible, not only the first time.
		if (isVisibleToUser)
		{
			loadTasks();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// 重新获取任务列表
		if (!firstResume)
		{
			loadTasks();
		}
		firstResume = false;
	}

	private void loadTasks()
	{
		DqbhTaskListParams params = new DqbhTaskListParams();
		params.setType(6);
		DqbhApi.getTaskListV2(params)
		       .as(RxLifecycleUtils.bindUntilDestroy(this))
		       .subscribe(new SingleApiObserver<DqbhTaskListData2>()
		       {
			       @Override
			       public void onSuccess(DqbhTaskListData2 data)
			       {
				       // Clearing first makes each response replace the rows rather than append to
				       // them; null data therefore leaves the list empty and the empty view shown.
				       taskItems.clear();
				       if (data != null && !data.getBeeTaskInfoList().isEmpty())
				       {
					       for (DqbhTaskData task : data.getBeeTaskInfoList())
					       {
						       taskItems.add(new DqbhTaskDataMultipleItem(
								       2,
								       task));
					       }
				       }
				       adapter.notifyDataSetChanged();

				       // The response can arrive after unbind has nulled the view, so the refresh
				       // spinner is stopped only while it is still bound.
				       if (smartRefreshLayout != null)
				       {
					       smartRefreshLayout.finishRefresh();
				       }
			       }

			       @Override
			       public void onFailure(String msg)
			       {
				       // A failed load keeps the previous rows and only ends the refresh
				       // animation.
				       if (smartRefreshLayout != null)
				       {
					       smartRefreshLayout.finishRefresh();
				       }
			       }
		       });
	}

	/**
	 * The dialog shows one ongoing record. onStart cancels it and then starts the tapped task.
	 * onContinue opens the ongoing task itself: type 2 goes to DqbhTaskDetailActivity with the
	 * record under "data", and type 6 goes to CTCTaskManager.sdkCpaTaskDetail with the task id as
	 * a string. Any other type does nothing.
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
						if (data.getType() == 2)
						{
							Intent intent = new Intent(getAttachActivity(), DqbhTaskDetailActivity.class);
							intent.putExtra("data", data);
							startActivity(intent);
						}
						else if (data.getType() == 6)
						{
							CTCTaskManager.sdkCpaTaskDetail(
									getAttachActivity(),
									String.valueOf(data.getTaskId()),
									"",
									false,
									"");
						}
					}
				})
				.show();
	}

	private void checkOngoingTask(DqbhTaskData task)
	{
		DqbhApi.getOngoingTasks(UserPrefs.getInstance().getUser().getId(), 2)
		       .as(RxLifecycleUtils.bindUntilDestroy(this))
		       .subscribe(new SingleApiObserver<List<DqbhTaskOngoingData>>()
		       {
			       @Override
			       public void onSuccess(List<DqbhTaskOngoingData> ongoings)
			       {
				       // Only the first ongoing record is offered; an empty or null list means
				       // nothing blocks the tapped task.
				       if (ongoings != null && !ongoings.isEmpty())
				       {
					       showOngoingTaskDialog(task, ongoings.get(0));
				       }
				       else
				       {
					       CTCTaskManager.sdkCheckCpaTasking(getAttachActivity(), String.valueOf(task.getId()));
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
	 * The cancel request names the ongoing record by its own id, its task info id and its type.
	 * The tapped task is started only in onSuccess, so a failed cancel shows the message and
	 * starts nothing. The request is bound to the activity rather than this fragment.
	 */
	private void cancelOngoingTask(DqbhTaskData task, DqbhTaskOngoingData ongoing)
	{
		DqbhTaskCancelParams params = new DqbhTaskCancelParams();
		params.setId(ongoing.getId());
		params.setTaskId(ongoing.getTaskInfo().getId());
		params.setTaskType(ongoing.getType());
		DqbhApi.cancelTask(params)
		       .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
		       .subscribe(new SingleApiObserver<Integer>()
		       {
			       @Override
			       public void onSuccess(Integer integer)
			       {
				       CTCTaskManager.sdkCheckCpaTasking(getAttachActivity(), String.valueOf(task.getId()));
			       }

			       @Override
			       public void onFailure(String msg)
			       {
				       showToast(msg);
			       }
		       });
	}


	/**
	 * Any posted DqbhTaskUpdateEvent reloads the list on the main thread, where the adapter may be
	 * touched.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event)
	{
		loadTasks();
	}

}
