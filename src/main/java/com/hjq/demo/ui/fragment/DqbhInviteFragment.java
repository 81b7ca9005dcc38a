/*
 * Shows a paged list of invite records for one invite type, fetched from DqbhApi and drawn by an
 * inner BaseQuickAdapter. Pull-to-refresh goes back to page 1 and replaces the list, and load-more
 * advances the page and appends to it. Both paths go through initData. The pageNum and isRefresh
 * fields carry the request mode from the listener into the response callback, which finishes the
 * matching indicator and notifies the adapter.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.DqbhInviteInfo;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.ui.activity.DqbhInviteActivity;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.imageloader.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public final class DqbhInviteFragment extends TitleBarFragment<DqbhInviteActivity> {

    /**
     * Values sent to DqbhApi as the type; onCreate falls back to 1 when the argument key is
     * missing.
     */
    public static final int TYPE_INVITE_A = 2;
    public static final int TYPE_INVITE_B = 3;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private InviteAdapter2 adapter;

    /**
     * Set by the listener before each request and read in the callback to choose between replacing
     * and appending.
     */
    private boolean isRefresh = true;
    /**
     * Page to request next; a refresh resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 100;

    private int type;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is then
     * notified.
     */
    private ArrayList<DqbhInviteInfo.ListBean> inviteList = new ArrayList<>();

    public static DqbhInviteFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DqbhInviteFragment homeFragment = new DqbhInviteFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dqbh_invite;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRv.addItemDecoration(new DividerDecoration(getAttachActivity(), 0, R.drawable.rv_divider_normal));
        adapter = new InviteAdapter2(inviteList);
        // The empty view is displayed while inviteList holds no items.
        adapter.setEmptyView(getAttachActivity().getLayoutInflater().inflate(R.layout.view_empty, null));
        mRv.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                initData();
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageNum++;
                isRefresh = false;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // The request is tied to the host activity's lifecycle, so the subscription is disposed
        // when that activity is destroyed.
        DqbhApi.getInviteInfo(pageNum, pageSize, type)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver<DqbhInviteInfo>() {
                    @Override
                    public void onSuccess(DqbhInviteInfo dqbhInviteInfo) {
                        handleInviteInfo(dqbhInviteInfo);
                    }

                    public void handleInviteInfo(DqbhInviteInfo dqbhInviteInfo) {
                        // On refresh the old items are cleared before new ones are added, so the
                        // list then holds only page 1; on load-more the new page is appended.
                        if (isRefresh) {
                            inviteList.clear();
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        // When the response marks the last page, load-more is disabled; a later
                        // refresh that returns a page not marked last turns it back on.
                        if (dqbhInviteInfo.isIsLastPage()) {
                            smartRefreshLayout.setNoMoreData(true);
                        } else {
                            smartRefreshLayout.setNoMoreData(false);
                        }
                        // A null or empty page adds nothing, but the adapter is still notified, so
                        // a refresh that cleared the list shows the empty view.
                        if (dqbhInviteInfo.getList() != null && !dqbhInviteInfo.getList().isEmpty()) {
                            inviteList.addAll(dqbhInviteInfo.getList());
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                        if (!isRefresh) {
                            pageNum--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Binds one row per ListBean: an avatar image plus name, phone and creation time.
     */
    class InviteAdapter2 extends BaseQuickAdapter<DqbhInviteInfo.ListBean, BaseViewHolder> {

        public InviteAdapter2(@Nullable List<DqbhInviteInfo.ListBean> data) {
            super(R.layout.item_dqbh_invite, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DqbhInviteInfo.ListBean item) {

            bindItem(helper, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, DqbhInviteInfo.ListBean data) {
            // The same default avatar is shown while the image loads and if loading fails.
            ImageLoader.with(getAttachActivity())
                    .load(data.getHeadUrl())
                    .placeholder(getResources().getDrawable(R.drawable.txmr))
                    .error(getResources().getDrawable(R.drawable.txmr))
                    .into((ImageView) helper.getView(R.id.iv_item_invite_icon));

            helper.setText(R.id.tv_item_invite_name, data.getName());
            helper.setText(R.id.tv_item_invite_mobile, data.getPhone());
            helper.setText(R.id.tv_item_invite_date, data.getCreateTime());
        }
    }
}
