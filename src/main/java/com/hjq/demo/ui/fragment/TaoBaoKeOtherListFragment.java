/*
 * Shows one tab of goods: a five-column category strip from getMainIndexByType above a two-column
 * goods grid from getMainListOther, with three sort filters and a back-to-top button. newInstance
 * stores the TaoBaoKeMainBar under "info". initData reads it back, sends the category request and
 * then the first goods request without waiting, so the two responses can arrive in either order.
 * Goods paging keeps pageIndex, pageSize and a minId cursor returned by the server. Refresh and
 * every filter tap reset the paging and replace the list, while load-more advances pageIndex and
 * sends the last minId. sortType carries the chosen order into each goods request and into
 * updateFilterStyle, which recolours the filter labels and arrows.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.entity.TaoBaoKeMainBar;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeMainIndexParams;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherParams;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKeOtherCategoryListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public final class TaoBaoKeOtherListFragment extends AppActivityDelegate<TaoBaoKeMainActivity> implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView categoryRecycler;
    /**
     * Category entries for the strip. The shown code only appends to this list, once for each
     * successful index response, and the adapter holds the same instance.
     */
    private ArrayList<TaoBaoKeMainIndexInfo.OtherBarSortVoListBean> sortList = new ArrayList<>();
    private TaoBaoKeOtherCategoryListAdapter categoryAdapter;


    private RecyclerView goodsRecycler;
    private ArrayList<TaoBaoKeGoodInfo> goodsList = new ArrayList<>();
    private TaoBaoKeGoodListAdapter goodsAdapter;

    /**
     * Read from the "info" argument in initData. Both requests dereference it directly, so the
     * fragment needs to be created through newInstance with a non-null bar.
     */
    private TaoBaoKeMainBar mainBar;


    /**
     * True while the latest goods request is a load-more. The callback reads it to decide between
     * appending and clearing, and onFailure reads it to decide whether to roll pageIndex back.
     */
    private boolean loadMore;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Cursor sent with each goods request. It starts at 1, is replaced by info.getMinId() after
     * each successful response, and is reset to 1 on refresh and on any filter tap.
     */
    private int minId = 1;

    private View toTopButton;
    /**
     * onClick sets only values 0 to 4: 0 for the total filter, 1 and 2 for the coupon filter, and
     * 3 and 4 for the volume filter. updateFilterStyle also styles 5 and 6 the same way as the
     * coupon filter.
     */
    private int sortType;
    private LinearLayout totalFilterLayout;
    private LinearLayout couponFilterLayout;
    private LinearLayout volumeFilterLayout;
    private TextView totalFilterText;
    private ImageView totalFilterIcon;
    private TextView couponFilterText;
    private ImageView couponUpIcon;
    private ImageView couponDownIcon;
    private TextView volumeFilterText;
    private ImageView volumeUpIcon;
    private ImageView volumeDownIcon;

    private LinearLayout loadingView;

    private int scrollDistance;


    public static TaoBaoKeOtherListFragment newInstance(TaoBaoKeMainBar info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        TaoBaoKeOtherListFragment fragment = new TaoBaoKeOtherListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_main_list_other;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.srl);
        categoryRecycler = findViewById(R.id.rv_category);
        goodsRecycler = findViewById(R.id.rv_list);
        toTopButton = findViewById(R.id.iv_to_top);
        totalFilterLayout= findViewById(R.id.ll_filter_total);
        totalFilterText= findViewById(R.id.tv_filter_total);
        totalFilterIcon= findViewById(R.id.iv_filter_total);
        couponFilterLayout= findViewById(R.id.ll_filter_coupon);
        couponFilterText= findViewById(R.id.tv_filter_coupon);
        couponUpIcon= findViewById(R.id.iv_filter_coupon_up);
        couponDownIcon= findViewById(R.id.iv_filter_coupon_down);
        volumeFilterLayout= findViewById(R.id.ll_filter_volume);
        volumeFilterText= findViewById(R.id.tv_filter_volume);
        volumeUpIcon= findViewById(R.id.iv_filter_volume_up);
        volumeDownIcon= findViewById(R.id.iv_filter_volume_down);
        loadingView = findViewById(R.id.ll_loading_view);

        toTopButton.setOnClickListener(this);
        totalFilterLayout.setOnClickListener(this);
        couponFilterLayout.setOnClickListener(this);
        volumeFilterLayout.setOnClickListener(this);


        // Five columns for the category strip. This list is filled only by the index response and
        // has no paging.
        categoryRecycler.setLayoutManager(new GridLayoutManager(getHostActivity(), 5));
        categoryAdapter = new TaoBaoKeOtherCategoryListAdapter(getHostActivity(), sortList);
        categoryRecycler.setAdapter(categoryAdapter);

        goodsRecycler.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        goodsAdapter = new TaoBaoKeGoodListAdapter(getHostActivity(), goodsList);
        goodsRecycler.setAdapter(goodsAdapter);

        goodsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running sum of vertical deltas. Scrolling back up lowers it, and the top button
                // shows only while it is greater than ScreenUtils.getScreenHeight().
                scrollDistance += dy;
                if (scrollDistance> ScreenUtils.getScreenHeight()){
                    toTopButton.setVisibility(View.VISIBLE);
                }else {
                    toTopButton.setVisibility(View.GONE);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // minId is left as it is here, so the next page continues from the cursor returned
                // with the previous page.
                loadMore = true;
                pageIndex++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Paging and the cursor go back to their starting values, but sortType is kept, so
                // a refresh reloads the first page in the currently chosen order.
                loadMore = false;
                pageIndex = 1;
                minId = 1;
                loadData();
            }
        });

    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            mainBar = (TaoBaoKeMainBar) bundle.getSerializable("info");
        }
        // The category request is keyed by the bar's id and positionCode, while the goods request
        // uses the bar's id, barType and barTypeValue.
        TaoBaoKeMainIndexParams params = new TaoBaoKeMainIndexParams();
        params.setId(mainBar.getId());
        params.setPositionCode(mainBar.getPositionCode());
        TaoBaoKeApi.getMainIndexByType(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<TaoBaoKeMainIndexInfo>() {
            @Override
            public void onSuccess(TaoBaoKeMainIndexInfo data) {
                handleIndexInfo(data);
            }

            @Override
            public void onFailure(String message) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            // A null response or a null list adds nothing. If sortList ends up empty, the strip is
            // hidden so the goods grid moves up.
            public void handleIndexInfo(TaoBaoKeMainIndexInfo info) {
                if (info != null) {
                    if (info.getOtherBarSortVoList() != null) {
                        sortList.addAll(info.getOtherBarSortVoList());
                    }
                }
                categoryAdapter.notifyDataSetChanged();

                if (sortList.isEmpty()) {
                    categoryRecycler.setVisibility(View.GONE);
                } else {
                    categoryRecycler.setVisibility(View.VISIBLE);
                }

                if (loadingView != null) {
                    // Hidden 300 ms after the index response. A failed index request hides it
                    // at once.
                    loadingView.postDelayed(() -> hideLoadingView(), 300);

                }
            }

            private void hideLoadingView() {
                loadingView.setVisibility(View.GONE);
            }
        });

        // Runs right after the index request is sent, so the goods grid does not wait for the
        // categories.
        loadData();
    }

    /**
     * The goods request combines the minId cursor, the page, the bar's id, type and type value,
     * the fixed "main" value and the current sortType.
     */
    protected void loadData() {
        TaoBaoKeMainListOtherParams params = new TaoBaoKeMainListOtherParams();
        params.setMinId(minId);
        TaoBaoKeMainListOtherParams.PageBean page = new TaoBaoKeMainListOtherParams.PageBean();
        page.setPageIndex(pageIndex);
        page.setPageSize(pageSize);
        params.setPage(page);
        TaoBaoKeApi.getMainListOther(params, mainBar.getId(), mainBar.getBarType(), mainBar.getBarTypeValue(), "main", sortType).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<TaoBaoKeGoodTotalInfo>() {
            @Override
            public void onSuccess(TaoBaoKeGoodTotalInfo data) {
                handleGoodTotal(data);
            }

            @Override
            public void onFailure(String message) {
                // The page number is rolled back, but minId stays untouched because only a success
                // replaces it, so a retry sends the same cursor as before.
                if (loadMore) {
                    pageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            // The whole update runs only for a non-null response. A refresh clears the list first,
            // then the new minId is stored before the items are appended.
            public void handleGoodTotal(TaoBaoKeGoodTotalInfo info) {
                if (info != null) {
                    if (!loadMore) {
                        goodsList.clear();
                    }
                    minId = info.getMinId();
                    goodsList.addAll(info.getList());
                    goodsAdapter.notifyDataSetChanged();
                    if (refreshLayout != null) {
                        if (info.getIsEnd() != null) {
                            // The flag is set only when isEnd is present. A value of 1 stops
                            // further load-more, and any other value such as 0 allows it again.
                            refreshLayout.setNoMoreData(info.getIsEnd() == 1);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }

            }
        });

    }

    /**
     * Every filter tap reloads from the first page with the cursor reset. Unlike refresh, it
     * requests data directly and does not go through the SmartRefreshLayout listener.
     */
    @Override
    public void onClick(View view) {
        if (view == totalFilterLayout) {
            sortType = 0;
            updateFilterStyle();
            loadMore=false;
            pageIndex = 1;
            minId = 1;
            loadData();
        } else if (view == couponFilterLayout) {
            // Toggles between 1 and 2. From 0, 3 or 4 the first tap gives 1, a second tap gives 2,
            // and a third gives 1 again. The volume branch does the same with 3 and 4.
            sortType = sortType == 1 ? 2 : 1;
            updateFilterStyle();
            loadMore=false;
            pageIndex = 1;
            minId = 1;
            loadData();
        } else if (view == volumeFilterLayout) {
            sortType = sortType == 3 ? 4 : 3;
            updateFilterStyle();
            loadMore=false;
            pageIndex = 1;
            minId = 1;
            loadData();
        } else if (view == toTopButton) {
            // Resetting scrollDistance along with the jump keeps the running sum matched to the
            // new top position.
            goodsRecycler.scrollToPosition(0);
            scrollDistance = 0;
            toTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * The active filter's label takes colorPrimary and the others take textColorGrayLittle with
     * grey icons. A sortType outside 0 to 6 matches no case and leaves the styling as it was.
     */
    private void updateFilterStyle() {
        switch (sortType) {
            case 0:
                totalFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhong);
                couponFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhui);
                volumeFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                break;
            case 1:
            case 2:
            case 5:
            case 6:
                totalFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhui);
                couponFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Values 1 and 5 highlight the down arrow, and 2 and 6 highlight the up arrow. The
                // volume branch below does the same with 3 for down and 4 for up.
                if (sortType == 1 || sortType == 5) {
                    couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                    couponDownIcon.setImageResource(R.drawable.icon_sjhong);
                } else {
                    couponUpIcon.setImageResource(R.drawable.icon_sjhong2);
                    couponDownIcon.setImageResource(R.drawable.icon_sjhui);
                }

                volumeFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                break;
            case 3:
            case 4:
                totalFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhui);
                couponFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhui);
                volumeFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (sortType == 3) {
                    volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                    volumeDownIcon.setImageResource(R.drawable.icon_sjhong);
                } else {
                    volumeUpIcon.setImageResource(R.drawable.icon_sjhong2);
                    volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                }
                break;
        }
    }
}
