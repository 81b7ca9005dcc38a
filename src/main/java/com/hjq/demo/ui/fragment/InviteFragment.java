/*
 * Shows one status filter of a paged invite list, fetching 100 entries per page. The refresh
 * gesture is disabled, so more pages come only from a manual load-more. The listener sets page and
 * isRefreshing before calling loadData. When there is no network or the request fails, a
 * load-more's page increment is undone. A refresh replaces inviteList, a load-more appends to it,
 * and the no-more-data flag turns on once page reaches the server's total page count.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.InviteInfo;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.ui.activity.InviteListActivity;
import com.hjq.demo.ui.adapter.InviteAdapter;
import com.hjq.demo.widget.DividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public final class InviteFragment extends TitleBarFragment<InviteListActivity> {
    public static final int MAX_STATUS = 3;
    /**
     * Used only when arguments exist but lack "status". With no arguments at all, status stays 0.
     */
    public static final int DEFAULT_STATUS = 1;

    @BindView(R.id.srl_invite)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv_invite)
    RecyclerView mRv;

    private ArrayList<InviteInfo.ListBean> inviteList = new ArrayList<>();

    private InviteAdapter adapter;
    /**
     * Starts true, so the first loadData replaces the list rather than appending to it.
     */
    private boolean isRefreshing = true;
    private int page = 1;
    private int pageSize = 100;
    private int status;

    public static InviteFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        InviteFragment fragment = new InviteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status", DEFAULT_STATUS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRv.addItemDecoration(new DividerDecoration(getAttachActivity(), 0, R.drawable.rv_divider));
        adapter = new InviteAdapter(getAttachActivity(), status, inviteList);
        mRv.setAdapter(adapter);
        // With refresh and auto-load-more both off, further pages load only when the user pulls up
        // past the end.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                isRefreshing = false;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;

                isRefreshing = true;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // When offline, a load-more rolls back its increment. For example, page 2 becomes 1 again,
        // so the next pull retries page 2. Both indicators are finished because either one may be
        // running.
        if (!NetworkUtils.isConnected()) {
            hideEmpty();
            if (!isRefreshing) {
                page--;
            }
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        UserApi.getInviteList(page, pageSize, null, status)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<InviteInfo>() {
                    @Override
                    public void onSuccess(InviteInfo inviteInfo) {
                        onInviteLoaded(inviteInfo);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideEmpty();
                        if (!isRefreshing) {
                            page--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    // A refresh clears the old rows only once new data has arrived, so a failed
                    // refresh keeps what is shown.
                    private void onInviteLoaded(InviteInfo inviteInfo) {
                        if (isRefreshing) {
                            inviteList.clear();
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }

                        // For example, with totalPage 3 the flag turns on after page 3 loads and
                        // stays off for pages 1 and 2.
                        if (page >= inviteInfo.getTotalPage()) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            smartRefreshLayout.setNoMoreData(false);
                        }
                        if (inviteInfo.getList() != null && !inviteInfo.getList().isEmpty()) {
                            inviteList.addAll(inviteInfo.getList());
                        }
                        adapter.notifyDataSetChanged();
                        // Emptiness is judged on the merged list, so an empty later page after
                        // earlier results still shows rows.
                        if (inviteList.isEmpty()) {
                            showEmpty();
                        } else {
                            hideLoading();
                        }
                    }
                });
    }
}
