/*
 * Shows one tab of a goods list: a five-column category grid filled once from an index request,
 * and a two-column goods grid fetched page by page with a selectable sort order. newInstance
 * stores the bar info and platform as arguments, and initData reads them back before it starts any
 * request. loadGoods, the pull-to-refresh listener, the sort header clicks and the response
 * handler all share the paging state (sortType, pageIndex, pageSize, refreshing). When refreshing
 * is false, a response replaces goodsList; when it is true, the response is appended. A running
 * scroll offset decides whether the back-to-top button is shown.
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
import com.hjq.demo.model.params.TaoBaoKeMainListOtherSecondParams;
import com.hjq.demo.ui.activity.TaoBaoKeMainSecondActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKeOtherCategoryListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Hosted by TaoBaoKeMainSecondActivity, whose getPlatform() is what both API calls send. The
 * platform argument only picks the coupon header label and which sort pair the coupon button
 * toggles.
 */
public final class TaoBaoKeMainListOtherFragment
    extends AppActivityDelegate<TaoBaoKeMainSecondActivity>
    implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView categoryRecyclerView;
    private RecyclerView goodsRecyclerView;
    private View toTopView;

    private LinearLayout totalFilterLayout;
    private TextView totalFilterText;
    private ImageView totalFilterIcon;

    private LinearLayout couponFilterLayout;
    private TextView couponFilterText;
    private ImageView couponUpIcon;
    private ImageView couponDownIcon;

    private LinearLayout volumeFilterLayout;
    private TextView volumeFilterText;
    private ImageView volumeUpIcon;
    private ImageView volumeDownIcon;
    private LinearLayout loadingView;

    /**
     * Both lists are handed to their adapters by reference in initView, so they are changed in
     * place and then announced with notifyDataSetChanged rather than replaced.
     */
    private TaoBaoKeOtherCategoryListAdapter categoryAdapter;
    private final ArrayList<TaoBaoKeMainIndexInfo.OtherBarSortVoListBean> categoryList =
        new ArrayList<>();
    private TaoBaoKeGoodListAdapter goodsAdapter;
    private final ArrayList<TaoBaoKeGoodInfo> goodsList = new ArrayList<>();

    private TaoBaoKeMainBar titleBarInfo;
    private String platform;
    // 0: new, 1/2: price desc/asc, 3/4: sales desc/asc, 5/6: commission rate desc/asc
    private int sortType;
    /**
     * When false, the next successful goods page clears goodsList first; when true, it is
     * appended, and a failed request steps pageIndex back by one.
     */
    private boolean refreshing;
    /**
     * One-based page number sent to the server. It is reset to 1 on pull-down and on every sort
     * change, and increased by one on each load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int scrollY;

    /**
     * The keys "info" and "platform" must match those read in initData; the bar info travels as a
     * Serializable.
     */
    public static TaoBaoKeMainListOtherFragment newInstance(TaoBaoKeMainBar info, String platform) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        bundle.putString("platform", platform);
        TaoBaoKeMainListOtherFragment fragment = new TaoBaoKeMainListOtherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.srl);
        categoryRecyclerView = findViewById(R.id.rv_category);
        goodsRecyclerView = findViewById(R.id.rv_list);

        toTopView = findViewById(R.id.iv_to_top);
        totalFilterLayout = findViewById(R.id.ll_filter_total);
        totalFilterText = findViewById(R.id.tv_filter_total);
        totalFilterIcon = findViewById(R.id.iv_filter_total);
        couponFilterLayout = findViewById(R.id.ll_filter_coupon);
        couponFilterText = findViewById(R.id.tv_filter_coupon);
        couponUpIcon = findViewById(R.id.iv_filter_coupon_up);
        couponDownIcon = findViewById(R.id.iv_filter_coupon_down);
        volumeFilterLayout = findViewById(R.id.ll_filter_volume);
        volumeFilterText = findViewById(R.id.tv_filter_volume);
        volumeUpIcon = findViewById(R.id.iv_filter_volume_up);
        volumeDownIcon = findViewById(R.id.iv_filter_volume_down);
        loadingView = findViewById(R.id.ll_loading_view);

        toTopView.setOnClickListener(this);
        totalFilterLayout.setOnClickListener(this);
        couponFilterLayout.setOnClickListener(this);
        volumeFilterLayout.setOnClickListener(this);

        // Categories are laid out five per row and goods two per row; each adapter is created once
        // over its list.
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 5));
        categoryAdapter = new TaoBaoKeOtherCategoryListAdapter(getHostActivity(), categoryList);
        categoryRecyclerView.setAdapter(categoryAdapter);

        goodsRecyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        goodsAdapter = new TaoBaoKeGoodListAdapter(getHostActivity(), goodsList);
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // scrollY is a running sum of dy, reset when the to-top button is tapped. The to-top button
                // shows only while that sum exceeds ScreenUtils.getScreenHeight().
                if(scrollY > ScreenUtils.getScreenHeight()) {
                    toTopView.setVisibility(View.VISIBLE);
                } else {
                    toTopView.setVisibility(View.GONE);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more marks the request as appending and asks for the next page. After page
                // 2 has loaded, pulling up requests page 3.
                refreshing = true;
                pageIndex++;
                loadGoods();
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-down marks the request as replacing and starts again from page 1.
                refreshing = false;
                pageIndex = 1;
                loadGoods();
            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments, titleBarInfo and platform stay null; a null platform takes the non-jd
        // branch below, because "jd".equals(null) is false.
        Bundle bundle = getArguments();
        if(bundle != null) {
            titleBarInfo = (TaoBaoKeMainBar) bundle.getSerializable("info");
            platform = bundle.getString("platform");
        }

        // The coupon header text follows the platform, as does the sort pair it toggles in onClick
        // (5/6 for jd, 1/2 otherwise).
        if ("jd".equals(platform)) {
            couponFilterText.setText("返利比例");
        } else {
            couponFilterText.setText("券后价");
        }

        TaoBaoKeMainIndexParams indexParams = new TaoBaoKeMainIndexParams();
        indexParams.setId(titleBarInfo.getId());
        indexParams.setPositionCode(titleBarInfo.getPositionCode());

        // The index request is keyed by the bar's id and position code, and it only feeds the
        // category grid and the loading view.
        TaoBaoKeApi.getMainIndexBySource(indexParams, getHostActivity().getPlatform())
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object obj) {
                    TaoBaoKeMainIndexInfo info = (TaoBaoKeMainIndexInfo) obj;
                    handleIndexInfo(info);
                }

                private void handleIndexInfo(TaoBaoKeMainIndexInfo info) {
                    if ((info != null) && (info.getOtherBarSortVoList() != null)) {
                        // Entries are added without clearing categoryList first. A null response
                        // or a null list adds nothing, and the grid is then hidden.
                        categoryList.addAll(info.getOtherBarSortVoList());
                    }
                    categoryAdapter.notifyDataSetChanged();

                    if(categoryList.isEmpty()) {
                        categoryRecyclerView.setVisibility(View.GONE);
                    } else {
                        categoryRecyclerView.setVisibility(View.VISIBLE);
                    }

                    // A successful index response hides the loading view 300 ms later;
                    // onFailure hides it at once.
                    if (loadingView != null) {
                        loadingView.postDelayed(() -> hideLoadingView(), 300);
                    }

                }

                private void hideLoadingView() {
                    loadingView.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String msg) {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            });

        // The first goods page is requested straight away, alongside the index request, without
        // waiting for the index response.
        loadGoods();
    }

    /**
     * Builds one goods request from the bar's cid, the current sortType and the page position. The
     * response either replaces or extends goodsList, depending on refreshing.
     */
    private void loadGoods() {
        TaoBaoKeMainListOtherSecondParams params = new TaoBaoKeMainListOtherSecondParams();
        params.setCid(titleBarInfo.getCid());

        // Maps sortType to the server's sort key. A value outside 0 to 6 sets no sort type at all.
        if (sortType == 0) {
            params.setSortType("new");

        } else if (1 == sortType) {
            params.setSortType("price_desc");

        } else if (2 == sortType) {
            params.setSortType("price_asc");

        } else if (3 == sortType) {
            params.setSortType("sale_num_desc");

        } else if (4 == sortType) {
            params.setSortType("sale_num_asc");

        } else if (5 == sortType) {
            params.setSortType("commission_rate_desc");

        } else if (6 == sortType) {
            params.setSortType("commission_rate_asc");

        }
        // With pageIndex 3 and pageSize 20, the server is asked for items 41 to 60.
        TaoBaoKeMainListOtherSecondParams.PageBean pageBean =
            new TaoBaoKeMainListOtherSecondParams.PageBean();
        pageBean.setPageIndex(pageIndex);
        pageBean.setPageSize(pageSize);
        params.setPage(pageBean);

        TaoBaoKeApi.getMainListOtherSecond(params, getHostActivity().getPlatform())
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object obj) {
                    TaoBaoKeGoodTotalInfo info = (TaoBaoKeGoodTotalInfo) obj;
                    handleGoodTotal(info);
                }

                private void handleGoodTotal(TaoBaoKeGoodTotalInfo info) {
                    if (info != null) {
                        // A pull-down, a sort change or the first load replaces the list; a
                        // load-more keeps the earlier pages and adds to them.
                        if (!refreshing) {
                            goodsList.clear();
                        }
                        goodsList.addAll(info.getList());

                    }
                    goodsAdapter.notifyDataSetChanged();
                    if(refreshLayout != null) {
                        // Passes whether the pages fetched so far reach the reported total. Page
                        // 3 of size 20 against a total of 55 gives 60 >= 55, so true. Against a
                        // total of 60 it gives 60 >= 60, so true as well.
                        if (info != null) {
                            refreshLayout.setNoMoreData(info.getPageNum() * info.getPageSize() >= info.getTotal());
                        }
                        // Both finishRefresh and finishLoadMore are called whichever gesture
                        // started the request, so neither indicator is left spinning.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A failed load-more rolls the page back so the next pull asks for the same
                    // page again. If page 3 fails, pageIndex returns to 2 and the next load-more
                    // requests 3 again. A failed refresh leaves pageIndex at 1.
                    if (refreshing) {
                        pageIndex--;
                    }
                    if(refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            });



    }

    /**
     * Each sort header sets sortType, restyles the header, and reloads from page 1 with the list
     * replaced. The to-top button only scrolls.
     */
    @Override
    public void onClick(View v) {
        if (v == totalFilterLayout) {
            sortType = 0;
            updateFilterStyle();
            refreshing = false;
            pageIndex = 1;
            loadGoods();
        } else if (v == couponFilterLayout) {
            if ("jd".equals(platform)) {
                // A repeat tap flips between the descending and ascending codes. Coming from any
                // other sort, the first tap gives descending: from 3 on a non-jd platform, it
                // gives 1, then 2, then 1.
                sortType = sortType == 5 ? 6 : 5;
            } else {
                sortType = sortType == 1 ? 2 : 1;
            }
            updateFilterStyle();
            refreshing = false;
            pageIndex = 1;
            loadGoods();
        } else if (v == volumeFilterLayout) {
            // This works the same way for sales: 3 first, then alternating 3 and 4 on repeat taps.
            sortType = sortType == 3 ? 4 : 3;
            updateFilterStyle();
            refreshing = false;
            pageIndex = 1;
            loadGoods();
        } else if (v == toTopView) {
            // The list jumps to the top without animation. scrollY is zeroed so the button stays
            // hidden until the user scrolls past a screen height again.
            goodsRecyclerView.scrollToPosition(0);
            scrollY = 0;
            toTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the active header with colorPrimary and the others with textColorGrayLittle. For a
     * two-way sort, the odd code (1, 3 or 5) puts icon_sjhong on the down arrow, and the even code
     * (2, 4 or 6) puts icon_sjhong2 on the up arrow; the other arrows get the gray icons.
     */
    private void updateFilterStyle() {
        switch (sortType) {
            case 0: {
                totalFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhong);
                couponFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhui);
                volumeFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                break;
            }
            case 3:
            case 4: {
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
            case 1:
            case 2:
            case 5:
            case 6: {
                totalFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhui);
                couponFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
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
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base class. Every id looked up in initView must exist in it.
        return R.layout.fragment_taobaoke_main_list_other;
    }
}
