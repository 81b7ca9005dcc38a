/*
 * Lists messages in category "2" with pull-to-refresh and paged loading, and opens each one on
 * tap. Both listeners in initView set isRefresh and pageIndex and then call loadData. loadData's
 * callbacks use those fields to replace or extend listData, to set the no-more-data flag, and to
 * undo a load-more page step when loading fails. An unread row that is tapped is sent to
 * markAsRead. When the server confirms, markAsRead sets the row read, redraws it and posts a
 * MessageReadEvent.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.MessageCenterInfo;
import com.hjq.demo.model.api.MessageService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.MessageReadParams;
import com.hjq.demo.other.event.MessageReadEvent;
import com.hjq.demo.ui.activity.MessageCenterActivity;
import com.hjq.demo.ui.activity.MessageDetailActivity;
import com.hjq.demo.ui.activity.WebActivity;
import com.hjq.demo.ui.adapter.MessageListAdapter;
import com.hjq.demo.widget.DividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class MessageSystemFragment extends TitleBarFragment<MessageCenterActivity> {
    public static MessageSystemFragment createImmersionBar() {
        return new MessageSystemFragment();
    }

    /**
     * Filled by MessageSystemFragment_ViewBinding and nulled on unbind; code that may run after
     * that checks it for null.
     */
    @BindView(value = R.id.srl_fragment_message)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(value = R.id.rv_fragment_message)
    RecyclerView mRv;


    private MessageListAdapter adapter;
    /**
     * Holds every loaded page in order; rows are read back by adapter position, so each change is
     * followed by an adapter notify.
     */
    private ArrayList<MessageCenterInfo.ListBean> listData = new ArrayList<>();
    /**
     * Chooses replace (true) or append (false) for the next result; set by the refresh listeners
     * right before loadData.
     */
    private boolean isRefresh = true;
    /**
     * 1-based page of the current request; raised by load-more before the call and lowered again
     * when the call fails or is skipped.
     */
    private int pageIndex = 1;
    private int pageSize = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRv.addItemDecoration(new DividerDecoration(getAttachActivity(), 0, R.drawable.rv_divider_normal));
        adapter = new MessageListAdapter(getAttachActivity(), listData);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageCenterInfo.ListBean bean = listData.get(position);
                // Rows with isRead other than 1 are reported as read in the background while the
                // screen below opens immediately.
                if(bean.getIsRead()!=1){
                    markAsRead(position);
                }
                // isUrl equal to 1 opens the url in WebActivity; anything else passes the bean as
                // the "data" extra to MessageDetailActivity.
                if(bean.getIsUrl()==1){
                    WebActivity.start(getAttachActivity(),bean.getUrl());
                } else {
                    Intent intent = new Intent(getAttachActivity(), MessageDetailActivity.class);
                    intent.putExtra("data", bean);

                    startActivity(intent);
                }

            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Appending step; for example, with pages 1 and 2 loaded, pageIndex becomes 3
                // before loadData is called.
                isRefresh = false;
                pageIndex += 1;
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        // Offline, loadData returns early: it reverts the load-more page step and finishes both
        // indicators so the gesture does not stay stuck.
        if (!NetworkUtils.isConnected()) {
            hideEmpty();
            if (!isRefresh) {
                pageIndex -= 1;
            }
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            return;
        }
        // Category "2" here matches the type that markAsRead sends.
        MessageService.getMessageCenter(pageIndex, pageSize, "2")
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {

                    @Override
                    public void onSuccess(Object data) {
                        onMessageLoaded((MessageCenterInfo) data);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Undoes the page step of a failed load-more; for example, 3 goes back to
                        // 2, so the next attempt asks for page 3 again. Existing rows are kept.
                        if (!isRefresh) {
                            pageIndex -= 1;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    // When info is null no rows change, but the adapter, empty view and indicators
                    // are still updated.
                    public void onMessageLoaded(MessageCenterInfo info) {
                        if (info != null) {
                            if (isRefresh) {
                                listData.clear();
                            }
                            listData.addAll(info.getList());
                            if (smartRefreshLayout != null) {
                                // No-more-data is set when pageIndex has reached totalPage; for
                                // example, totalPage 2 and pageIndex 2 disables further load-more,
                                // and pageIndex 1 keeps it enabled.
                                if (info.getTotalPage() <= pageIndex) {
                                    smartRefreshLayout.setNoMoreData(true);
                                } else {
                                    smartRefreshLayout.setNoMoreData(false);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Zero rows shows the empty view; any rows hide the loading view instead.
                        if (listData.size() == 0) {
                            showEmpty();
                        } else {
                            hideLoading();
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }

                    }
                });

    }

    /**
     * 标记消息为已读
     *
     */
    private void markAsRead(int position) {
        MessageCenterInfo.ListBean bean = listData.get(position);
        MessageReadParams params = new MessageReadParams();

        ArrayList<Integer> list = new ArrayList<>();
        list.add(bean.getId());
        params.setIds(list);
        params.setType("2");
        MessageService.markMessagesRead(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        onMarkReadSuccess((String) data);
                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    public void onMarkReadSuccess(String result) {
                        // Updates the bean captured at call time and redraws only its row, then
                        // posts a MessageReadEvent on the default EventBus.
                        bean.setIsRead(1);
                        adapter.notifyItemChanged(position);
                        EventBus.getDefault().post(new MessageReadEvent());
                    }
                });
    }
}
