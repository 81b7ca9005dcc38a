/*
 * Searches goods on one platform, given at creation, using the keyword held by the host search
 * activity, and shows the results in a paged pull-to-refresh list. A search starts when the page
 * becomes visible or a search event arrives, and either the activity's keyword differs from the
 * last one used or the list is empty. Sort buttons, the has-coupon switch, refresh and load-more
 * also reset or advance paging before calling loadGoods. loadGoods records the keyword in a
 * history kept as a JSON list through SPUtils and passes the list back to the activity, then sends
 * the query with the current sort type and coupon flag. The response replaces or extends the goods
 * list shown by the adapter, depending on isLoadingMore.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeSearchParams;
import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.event.TaoBaoKeSearchEvent;
import com.hjq.demo.ui.activity.TaoBaoKeGoodDetailActivity;
import com.hjq.demo.ui.activity.TaoBaoKeSearchActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeHorizontalGoodListAdapter;
import com.hjq.widget.view.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 淘宝客搜索
 */
public final class TaoBaoKeSearchFragment extends AppActivityDelegate<TaoBaoKeSearchActivity> implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View toTopButton;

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

    private LinearLayout hasCouponFilterLayout;
    private SwitchButton hasCouponSwitch;

    /**
     * The platform code comes from the arguments and defaults to "0". It decides whether the
     * second sort button means rebate ratio or post-coupon price, and it is sent with every
     * search.
     */
    private String platType = "0";  // 平台类型
    /**
     * True after a visible callback and false after a hidden callback or onStop. While it is
     * false, keyword changes are not acted on.
     */
    private boolean isPageVisible;
    /**
     * This holds the keyword of the last search started here. It starts empty, so the first
     * non-empty keyword from the activity counts as a change.
     */
    private String keyword = "";
    /**
     * When true the request carries youquan 1; when false the field is sent as null.
     */
    private boolean hasCoupon;
    /**
     * scrollOffset is the summed vertical scroll in pixels since the list last jumped to the top.
     * The sort codes come in pairs, so a repeat tap on the same button flips the direction.
     */
    private int scrollOffset, sortType; // 排序类型 0综合 1、2券后价 3、4销量 5、6返利比例

    /**
     * The platform is stored under the "platType" key, which initData reads back.
     */
    public static TaoBaoKeSearchFragment newInstance(String platType) {     // 获取实例
        Bundle bundle = new Bundle();
        bundle.putString("platType", platType);
        TaoBaoKeSearchFragment taoBaoKeSearchFragment = new TaoBaoKeSearchFragment();
        taoBaoKeSearchFragment.setArguments(bundle);
        return taoBaoKeSearchFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_search;
    }

    @Override
    protected void initView() {
        EventBusHelper.register(this);
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv);
        toTopButton = findViewById(R.id.iv_to_top);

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

        hasCouponFilterLayout = findViewById(R.id.ll_filter_has_coupon);
        hasCouponSwitch = findViewById(R.id.sw_filter_has_coupon);

        // The to-top button and all four filter rows share this fragment's onClick, which tells
        // them apart by comparing view references.
        toTopButton.setOnClickListener(this);
        totalFilterLayout.setOnClickListener(this);
        couponFilterLayout.setOnClickListener(this);
        volumeFilterLayout.setOnClickListener(this);
        hasCouponFilterLayout.setOnClickListener(this);

        initGoodList();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            platType = bundle.getString("platType", "0");
        }
        // Rebate platforms relabel the second sort button. onClick makes the same check to choose
        // between sort codes 5/6 and 1/2.
        if (PlatformHelper.isRebatePlatform(platType)) {
            couponFilterText.setText("返利比例");
        } else {
            couponFilterText.setText("券后价");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The visibility callback sets the flag from its argument. onStop clears the
        // flag, so search events are ignored while the page is stopped.
        isPageVisible = visible;
        refreshIfKeywordChanged();
    }

    /**
     * A fresh page-1 search starts when the page is visible and either the activity's keyword is
     * non-empty and differs from the stored one, or nothing is loaded yet. Example: stored "shoes"
     * and activity "bag" starts a search. Activity "" with goods non-empty does nothing. Activity
     * "" with goods empty stores "" and loadGoods returns at once.
     */
    private void refreshIfKeywordChanged() {
        if (isPageVisible) {
            String word = getAttachActivity().getKeyword();
            if ((!TextUtils.isEmpty(word) && !keyword.equals(word)) || goods.isEmpty()) {
                keyword = word;
                isLoadingMore = false;
                pageIndex = 1;
                loadGoods();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isPageVisible = false;
    }

    @Override
    public void onClick(View v) {
        // Each click first takes the keyword the activity currently holds, so a sort or coupon
        // change searches that keyword even if no search event arrived.
        keyword = getAttachActivity().getKeyword();
        if (v == totalFilterLayout) {
            sortType = 0;
            updateFilterStyles();
            isLoadingMore = false;
            pageIndex = 1;
            loadGoods();
        } else if (v == couponFilterLayout) {
            if (PlatformHelper.isRebatePlatform(platType)) {
                // Repeated taps alternate between 5 and 6 (or 1 and 2). Coming from any other sort
                // type, the first tap gives 5 (or 1).
                sortType = sortType == 5 ? 6 : 5;
            } else {
                sortType = sortType == 1 ? 2 : 1;
            }
            updateFilterStyles();
            isLoadingMore = false;
            pageIndex = 1;
            loadGoods();
        } else if (v == volumeFilterLayout) {
            // The first tap from another sort type gives 3, and later taps alternate between 3 and
            // 4.
            sortType = sortType == 3 ? 4 : 3;
            updateFilterStyles();
            isLoadingMore = false;
            pageIndex = 1;
            loadGoods();
        } else if (v == toTopButton) {
            recyclerView.scrollToPosition(0);
            // The running total is reset so that the scroll listener again measures from the top
            // of the list.
            scrollOffset = 0;
            toTopButton.setVisibility(View.GONE);
        } else if (v == hasCouponFilterLayout) {
            // The stored flag drives the request; the switch is only set to match it.
            hasCoupon = !hasCoupon;
            hasCouponSwitch.setChecked(hasCoupon);
            isLoadingMore = false;
            pageIndex = 1;
            loadGoods();
        }
    }

    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * This flag is set only by load-more. It tells the success handler to append rather than
     * clear, and the failure handler to step pageIndex back.
     */
    private boolean isLoadingMore;
    /**
     * This is the same list object given to goodAdapter; responses change it in place and then
     * notify the adapter.
     */
    private ArrayList<TaoBaoKeGoodInfo> goods = new ArrayList<>();
    private TaoBaoKeHorizontalGoodListAdapter goodAdapter;


    private void initGoodList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        goodAdapter = new TaoBaoKeHorizontalGoodListAdapter(getAttachActivity(), goods);
        recyclerView.setAdapter(goodAdapter);
        // The adapter shows this view whenever goods is empty, including before the first search.
        goodAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        goodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /* 查看商品详情 */
                Intent intent = new Intent(getAttachActivity(), TaoBaoKeGoodDetailActivity.class);
                // The extras follow the order list's detail launch: the item URL is added only for
                // platforms PlatformHelper flags, then the id and platform code of the tapped
                // good.
                if (PlatformHelper.needsItemUrl(goods.get(position).getUserType())) {
                    intent.putExtra("itemUrl", goods.get(position).getItemUrl());
                }
                intent.putExtra("id", goods.get(position).getTaoId());
                intent.putExtra("platType", goods.get(position).getUserType());
                startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is added up across scroll events. The button shows once the total passes
                // ScreenUtils.getScreenHeight() and hides again at or below it.
                scrollOffset += dy;
                if (scrollOffset > ScreenUtils.getScreenHeight()) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
            }

        });
        // onLoadMore() moves to the next page and appends to goods. onRefresh() goes back to page 1 and replaces
        // them.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadingMore= true;
                pageIndex++;
                loadGoods();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadingMore = false;
                pageIndex = 1;
                loadGoods();
            }
        });
    }

    /**
     * The button for the current sortType is drawn in the primary color and the others are greyed.
     * On the two arrow buttons, the red arrow shows the direction: the down arrow for 1, 3 and 5,
     * the up arrow for 2, 4 and 6. A value outside 0 to 6 changes nothing.
     */
    private void updateFilterStyles() { // 更新筛选项样式
        switch (sortType) {
            case 0:     // 综合

                // 综合
                totalFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhong);

                // 券后价
                couponFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhui);

                // 销量
                volumeFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                break;
            case 1:     // 券后价

            case 5:     // 返利比例

            case 2:     // 券后价

            case 6:     // 返利比例

                // 综合
                totalFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhui);

                // 券后价
                couponFilterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (sortType == 1 || sortType == 5) {
                    couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                    couponDownIcon.setImageResource(R.drawable.icon_sjhong);
                } else {
                    couponUpIcon.setImageResource(R.drawable.icon_sjhong2);
                    couponDownIcon.setImageResource(R.drawable.icon_sjhui);
                }

                // 销量
                volumeFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                break;
            case 3:     // 销量
            case 4:     // 销量

                // 综合
                totalFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                totalFilterIcon.setImageResource(R.drawable.icon_sjhui);

                // 券后价
                couponFilterText.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                couponDownIcon.setImageResource(R.drawable.icon_sjhui);

                // 销量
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

    /**
     * With an empty keyword nothing happens: no loading indicator, no history entry and no
     * request.
     */
    private void loadGoods() {  // 获取搜索到的商品列表信息
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        showLoading();
        // History is written before the request is sent, so a search is recorded even if it then
        // fails.
        recordSearchKeyword(keyword);
        TaoBaoKeSearchParams searchParams = new TaoBaoKeSearchParams();
        searchParams.setQ(keyword);    // 搜索关键词
        searchParams.setYouquan(hasCoupon ? 1 : null); // 是否有优惠券
        TaoBaoKeSearchParams.PageBean pageBean = new TaoBaoKeSearchParams.PageBean();
        pageBean.setPageIndex(pageIndex);
        pageBean.setPageSize(pageSize);
        searchParams.setPage(pageBean);

        // sortType and platType are passed as separate arguments rather than inside searchParams.
        TaoBaoKeApi.searchGoods(searchParams, platType, sortType)
                .as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast relies on this call emitting a TaoBaoKeGoodTotalInfo.
                        handleGoods((TaoBaoKeGoodTotalInfo) o);
                    }

                    public void handleGoods(TaoBaoKeGoodTotalInfo goodTotolInfo) {
                        if (goodTotolInfo != null) {
                            // A refresh, sort change, coupon toggle or new keyword replaces the
                            // rows with page 1; load-more appends.
                            if (!isLoadingMore) {
                                goods.clear();
                            }
                            goods.addAll(goodTotolInfo.getList());
                        }
                        goodAdapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            // This is the same end-of-list test as the order list. Example with
                            // size 20 and total 45: page 3 gives 60 >= 45.
                            if (goodTotolInfo != null) {
                                refreshLayout.setNoMoreData(goodTotolInfo.getPageNum() * goodTotolInfo.getPageSize() >= goodTotolInfo.getTotal());
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // The indicator shown by showLoading is hidden on both the success and the
                        // failure path.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String e) {
                        if (isLoadingMore) {
                            // This undoes the increment from onLoadMore, so the next load-more
                            // asks for the same page again.
                            pageIndex--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        hideLoading();
                    }

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaoBaoKeSearchEvent(TaoBaoKeSearchEvent event) {      // 淘宝客搜索事件
        // A search event only triggers a recheck; refreshIfKeywordChanged decides whether anything
        // is loaded.
        refreshIfKeywordChanged();
    }

    /**
     * A new keyword goes to the front, while one already present keeps its place. The list is then
     * trimmed, saved and handed to the activity to redraw.
     */
    private void recordSearchKeyword(String keyword) {  // 记录搜索历史
        List<String> list = loadSearchHistory();
        if (!list.contains(keyword)) {
            list.add(0, keyword);
        }
        saveSearchHistory(list);
        getAttachActivity().refreshHistory(list);
    }

    /**
     * Returns an empty list when nothing is stored. Otherwise it parses the JSON written by
     * saveSearchHistory back into a list of strings.
     */
    private List<String> loadSearchHistory() {  // 读取搜索历史
        List<String> list = new ArrayList<>();
        String history = SPUtils.getInstance().getString("search_history");
        if (!TextUtils.isEmpty(history)) {
            Gson gson = new Gson();
            list = gson.fromJson(history, new TypeToken<List<String>>() {
            }.getType());
        }
        return list;
    }

    /**
     * A null list is saved as an empty string, which loadSearchHistory reads as no history.
     */
    public void saveSearchHistory(List<String> list) {  // 保存搜索历史
        if (list == null) {
            SPUtils.getInstance().put("search_history", "");
            return;
        }
        // One entry is removed from the end when there are more than ten. A full list of ten plus
        // one new keyword at the front drops its oldest entry and goes back to ten.
        if (list.size() > 10) {
            list.remove(list.size() - 1);
        }
        String history = new Gson().toJson(list);
        SPUtils.getInstance().put("search_history", history);
    }
}
