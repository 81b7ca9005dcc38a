/*
 * Shows a two-column grid of goods for one index tab, filled page by page from
 * TaoBaoKeApi.getMainListOtherSecond. newInstance stores the TaoBaoKeMainIndexInfo under "info",
 * and initData reads it back and makes the first request. Pull-to-refresh sets pageIndex to 1 so
 * the next success replaces the list, while load-more advances pageIndex so the next success
 * appends to it. The loadMore flag set by the listener tells the shared callback which of the two
 * it is answering. A scroll listener keeps scrollDistance to show or hide a back-to-top button,
 * and tapping that button resets the distance.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKePlateTypeMultipleItem;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherSecondParams;
import com.hjq.demo.ui.activity.TaoBaoKeMainSecondActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKeIndexIconListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKePlatTypeAdapter;
import com.hjq.demo.widget.pager_layout_manager.PagerGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public final class TaoBaoKeIndexListFragment extends AppActivityDelegate<TaoBaoKeMainSecondActivity> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout loadingView;

    /**
     * Set only in initData from the "info" argument, and loadData reads it directly, so the
     * fragment needs to be created through newInstance with a non-null info.
     */
    private TaoBaoKeMainIndexInfo indexInfo;
    private ArrayList<TaoBaoKeMainIndexInfo.IconVoListBean> iconVoList = new ArrayList<>();
    TaoBaoKeIndexIconListAdapter iconAdapter;

    private ArrayList<TaoBaoKePlateTypeMultipleItem> plateTypeItems = new ArrayList<>();
    TaoBaoKePlatTypeAdapter platTypeAdapter;

    private ArrayList<TaoBaoKeGoodInfo> goodList = new ArrayList<>();
    TaoBaoKeGoodListAdapter goodListAdapter;

    /**
     * True while the latest request is a load-more. The callback reads it to choose between
     * appending and replacing, and to decide whether a failure rolls pageIndex back.
     */
    private boolean loadMore;
    /**
     * Page numbers start at 1. Refresh resets the value to 1, load-more adds one, and a failed
     * load-more subtracts it again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Vertical scroll offset built from onScrolled deltas rather than read from the RecyclerView,
     * so it stays correct only while every jump to the top also resets it.
     */
    private int scrollDistance;


    /**
     * The info object travels as a Serializable argument, so it is restored through getArguments
     * when the fragment is recreated.
     */
    public static TaoBaoKeIndexListFragment newInstance(TaoBaoKeMainIndexInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        TaoBaoKeIndexListFragment fragment = new TaoBaoKeIndexListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_main_list_index;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv_list);
        loadingView = findViewById(R.id.ll_loading_view);
        View toTopIcon = findViewById(R.id.iv_to_top);
        toTopIcon.setOnClickListener(view-> scrollToTop(toTopIcon, view));

        // goodList is handed to the adapter as the same instance, so clearing or extending it and
        // then calling notifyDataSetChanged is how the grid updates.
        recyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        goodListAdapter = new TaoBaoKeGoodListAdapter(getHostActivity(), goodList);
        recyclerView.setAdapter(goodListAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running sum of vertical deltas, reset by the top button, so scrolling back up lowers it. The top button
                // shows only while the sum is greater than ScreenUtils.getScreenHeight().
                scrollDistance += dy;
                if (scrollDistance> ScreenUtils.getScreenHeight()){
                    toTopIcon.setVisibility(View.VISIBLE);
                }else {
                    toTopIcon.setVisibility(View.GONE);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // pageIndex is raised before the request so it asks for the next page, for example
                // 2 after the first load. onFailure lowers it back to 1 if that request fails.
                loadMore = true;
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Only the paging state is reset here. goodList keeps its items until a successful
                // response clears it.
                loadMore = false;
                pageIndex = 1;
                loadData();
            }
        });

    }

    /**
     * Jumps to the top without animation. Setting scrollDistance to 0 keeps the running sum in
     * line with the new position, so the button stays hidden until the user scrolls more than a
     * screen height again.
     */
    private void scrollToTop(View toTopIcon, View view) {
        recyclerView.scrollToPosition(0);
        scrollDistance = 0;
        toTopIcon.setVisibility(View.GONE);
    }

    private PagerGridLayoutManager pagerLayoutManager;




    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            indexInfo = (TaoBaoKeMainIndexInfo) bundle.getSerializable("info");
        }
        // The first call runs with pageIndex 1 and loadMore false, so its result fills the
        // still-empty list.
        loadData();
    }

    protected void loadData() {
        TaoBaoKeMainListOtherSecondParams params = new TaoBaoKeMainListOtherSecondParams();
        // Every request uses the cid of the first bar entry, when the passed info has one.
        if (indexInfo.getBarList() != null && !indexInfo.getBarList().isEmpty()) {
            params.setCid(indexInfo.getBarList().get(0).getCid());
        }
        TaoBaoKeMainListOtherSecondParams.PageBean page = new TaoBaoKeMainListOtherSecondParams.PageBean();
        page.setPageIndex(pageIndex);
        page.setPageSize(pageSize);
        params.setPage(page);
        TaoBaoKeApi.getMainListOtherSecond(params, getHostActivity().getPlatform()).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<TaoBaoKeGoodTotalInfo>() {
            @Override
            public void onSuccess(TaoBaoKeGoodTotalInfo data) {
                handleGoodTotal(data);
            }

            @Override
            public void onFailure(String message) {
                // Same two calls as the success path, but the list is untouched and a failed
                // load-more steps pageIndex back so the same page is requested again.
                if (loadMore) {
                    pageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            // A null response leaves the list as it is. The adapter is still notified and the
            // refresh and load-more indicators are still finished, but the no-more-data state is
            // not changed.
            public void handleGoodTotal(TaoBaoKeGoodTotalInfo info) {
                if (info != null) {
                    if (!loadMore) {
                        goodList.clear();
                    }
                    goodList.addAll(info.getList());
                }
                goodListAdapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    if (info != null) {
                        // True once the fetched pages reach total. For example, page 3 of
                        // size 20 gives 60 >= 55, true; with total exactly 60 it is true as well.
                        refreshLayout.setNoMoreData(info.getPageNum() * info.getPageSize() >= info.getTotal());
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // The loading view is hidden only on this success path. onFailure leaves its
                // visibility unchanged.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });

    }

}
