/*
 * Shows a paged, sortable list of goods for one category, and picks one of two backend list calls
 * by the platformCode extra. initView wires the views, the filter bar, item clicks, the
 * back-to-top button and pull-to-refresh / load-more. initData reads the intent extras and starts
 * the first load. sortType, pageIndex, minId and loadingMore are shared state: refresh and each
 * filter tap reset paging and replace the list, while load-more advances pageIndex and appends.
 * Both response handlers fill goodList in place, because the adapter holds that same list, then
 * notify the adapter and end the refresh layout's animations.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherParams;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherSecondParams;
import com.hjq.demo.ui.adapter.TaoBaoKeHorizontalGoodListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 *    desc   : 淘宝客的子分类列表界面
 */
public final class TaoBaoKeChildCategoryListActivity extends MyActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /** 返回顶部 */
    private View toTopView;

    /** 综合过滤器 */
    private LinearLayout totalFilterLayout;
    private TextView totalFilterText;
    private ImageView totalFilterIcon;

    /** 券后价 */
    private LinearLayout couponFilterLayout;
    /**
     * Up and down arrow icons show the sort direction of the middle filter column; only
     * updateFilterStyle changes them.
     */
    private TextView couponFilterText;
    private ImageView couponUpIcon;
    private ImageView couponDownIcon;

    /** 销量 */
    private LinearLayout volumeFilterLayout;
    private TextView volumeFilterText;
    private ImageView volumeUpIcon;
    private ImageView volumeDownIcon;

    /**
     * 排序顺序
     */
    private int sortType;

    /**
     * Current vertical scroll offset of the list, read from the RecyclerView. It alone decides
     * whether toTopView is shown.
     */
    private int scrollOffset;//滚动的位置

    /**
     * True when the latest load was started by load-more; the response handlers then append to
     * goodList instead of clearing it first.
     */
    private boolean loadingMore;

    /**
     * Wraps goodList itself, so the handlers change that list and call notifyDataSetChanged rather
     * than handing the adapter new data.
     */
    private TaoBaoKeHorizontalGoodListAdapter adapter;

    /**
     * 商品分类id
     */
    private String categoryId;
    /**
     * 平台地址代号
     */
    private String platformCode;
    /**
     * cid分类的类型
     */
    private String type;
    /**
     * cid分类的id值
     */
    private String typeValue;
    /**
     * 来自哪里
     */
    private String fromType;


    /**
     * 1-based page to request. It is reset to 1 on refresh and on every filter tap, incremented on
     * load-more and stepped back when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Items per page, sent unchanged by both request branches.
     */
    private int pageSize = 20;

    /**
     * Backing list shared with the adapter; item clicks index into it by adapter position.
     */
    private ArrayList<TaoBaoKeGoodInfo> goodList = new ArrayList<>();

    /**
     * Paging marker sent only by the "tb" branch. Each successful tb response replaces it with the
     * server's minId, and refresh or a filter tap resets it to 1 so the first page is asked for
     * again.
     */
    private int minId = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_child_category_list;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv);
        toTopView = findViewById(R.id.iv_to_top);

        LinearLayout filterLayout = findViewById(R.id.ll_filter);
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

        // The filter bar is hidden only when the caller passes isShowFilter=false; a missing extra
        // keeps it visible.
        if(!getIntent().getBooleanExtra("isShowFilter", true)){
            filterLayout.setVisibility(View.GONE);
        }

        toTopView.setOnClickListener(this);
        totalFilterLayout.setOnClickListener(this);
        couponFilterLayout.setOnClickListener(this);
        volumeFilterLayout.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaoBaoKeHorizontalGoodListAdapter(this, goodList);
        recyclerView.setAdapter(adapter);
        // The adapter shows this view while goodList has no items, including before the first
        // response arrives.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TaoBaoKeChildCategoryListActivity.this, TaoBaoKeGoodDetailActivity.class);
                // itemUrl is attached only when PlatformHelper.checkUserType accepts the item's
                // user type; id and platType are always sent.
                if(PlatformHelper.checkUserType(goodList.get(position).getUserType())) {
                    intent.putExtra("itemUrl", goodList.get(position).getItemUrl());
                }
                intent.putExtra("id", goodList.get(position).getTaoId());
                intent.putExtra("platType", goodList.get(position).getUserType());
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

                // computeVerticalScrollOffset is the pixel distance scrolled from the top of the
                // whole list, not this event's dy.
                scrollOffset = recyclerView.computeVerticalScrollOffset();

                // Example: scrolling down 300 and then up 100 leaves an offset of 200, which is
                // then compared with ScreenUtils.getScreenHeight().
                if(scrollOffset > ScreenUtils.getScreenHeight()){
                    // Shown once more than one screen height has been scrolled: an offset of 2000
                    // on a 1920-pixel-tall screen shows it, and 1500 hides it.
                    toTopView.setVisibility(View.VISIBLE);
                }else{
                    toTopView.setVisibility(View.GONE);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance to the next page before loading; onFailure undoes the increment so that
                // a retry asks for the same page.
                loadingMore = true;
                pageIndex++;
                loadGoods();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Full reload: page 1 and minId 1, with loadingMore false so the handler clears
                // goodList before adding.
                loadingMore = false;
                pageIndex = 1;
                minId = 1;
                loadGoods();
            }
        });
    }

    @Override
    protected void initData() {
        titleBar.setTitle(getIntent().getStringExtra("title"));

        // id, type, typeValue and fromType are passed into the requests. platformCode picks which
        // request runs and, for "jd", which sort values the middle filter uses.
        categoryId = getIntent().getStringExtra("id");
        platformCode = getIntent().getStringExtra("platformCode");
        type = getIntent().getStringExtra("type");
        typeValue = getIntent().getStringExtra("typeValue");
        fromType = getIntent().getStringExtra("fromType");

        // For jd the middle filter sorts by commission rate (sortType 5/6), so its label changes.
        // Other platforms sort that column by price (1/2).
        if("jd".equals(platformCode)){
            couponFilterText.setText("返利比例");
        }else{
            couponFilterText.setText("券后价");
        }

        // The first load runs with the initial state: sortType 0, pageIndex 1, minId 1 and
        // loadingMore false.
        loadGoods();
    }

    /**
     * 加载商品列表
     */
    private void loadGoods() {
        // Only "tb" uses getMainListOther, which takes the raw sortType number and the minId
        // marker. Every other platformCode, null included, goes to getMainListOtherSecond with a
        // sort string.
        if("tb".equals(platformCode)){
            TaoBaoKeMainListOtherParams params = new TaoBaoKeMainListOtherParams();
            params.setMinId(minId);
            TaoBaoKeMainListOtherParams.PageBean page = new TaoBaoKeMainListOtherParams.PageBean();
            page.setPageIndex(pageIndex);
            page.setPageSize(pageSize);
            params.setPage(page);

            TaoBaoKeApi.getMainListOther(params, categoryId, type, typeValue, fromType, sortType)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            handleGoodTotal((TaoBaoKeGoodTotalInfo) o);
                        }

                        void handleGoodTotal(TaoBaoKeGoodTotalInfo totalInfo){
                            if (totalInfo != null) {
                                // A refresh or filter tap replaces the list; a load-more appends
                                // to it.
                                if (!loadingMore) {
                                    goodList.clear();
                                }
                                // Store the server's marker so the next tb request continues from
                                // it.
                                minId = totalInfo.getMinId();
                                if (totalInfo.getList() != null) {
                                    goodList.addAll(totalInfo.getList());
                                }
                                adapter.notifyDataSetChanged();

                                if (refreshLayout != null) {
                                    // isEnd equal to 1 stops further load-more; a null isEnd
                                    // leaves the no-more flag as it was.
                                    if (totalInfo.getIsEnd() != null) {
                                        refreshLayout.setNoMoreData(totalInfo.getIsEnd() == 1);
                                    }
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (loadingMore) {
                                // Roll back the page that onLoadMore advanced, so the next
                                // load-more asks for the same page again.
                                pageIndex--;
                            }
                            if(refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    });
        }else{
            TaoBaoKeMainListOtherSecondParams params = new TaoBaoKeMainListOtherSecondParams();
            params.setId(categoryId);
            params.setCidType(type);
            params.setCid(typeValue);
            // Maps sortType to the API sort string, for example 0 gives new, 3 gives sale_num_desc
            // and 6 gives commission_rate_asc. A value outside 0..6 leaves the sort type unset.
            if(sortType == 0){
                params.setSortType("new");
            }else if(1 == sortType){
                params.setSortType("price_desc");
            }else if(2 == sortType){
                params.setSortType("price_asc");
            }else if(3 == sortType){
                params.setSortType("sale_num_desc");
            }else if(4 == sortType){
                params.setSortType("sale_num_asc");
            }else if(5 == sortType){
                params.setSortType("commission_rate_desc");
            }else if(6 == sortType){
                params.setSortType("commission_rate_asc");
            }
            TaoBaoKeMainListOtherSecondParams.PageBean page = new TaoBaoKeMainListOtherSecondParams.PageBean();
            page.setPageIndex(pageIndex);
            page.setPageSize(pageSize);
            params.setPage(page);

            TaoBaoKeApi.getMainListOtherSecond(params, platformCode)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            handleGoodTotal((TaoBaoKeGoodTotalInfo) o);
                        }

                        void handleGoodTotal(TaoBaoKeGoodTotalInfo totalInfo){
                            if (totalInfo != null) {
                                if (!loadingMore) {
                                    goodList.clear();
                                }
                                if (totalInfo.getList() != null) {
                                    goodList.addAll(totalInfo.getList());
                                }
                            }
                            // The adapter is notified even when totalInfo is null, and the refresh
                            // animations below finish either way.
                            adapter.notifyDataSetChanged();

                            if (refreshLayout != null) {
                                if (totalInfo != null) {
                                    // No more data once the pages read cover the total. With
                                    // pageNum 3, pageSize 20 and total 50, 60 > 50 is true and
                                    // load-more stops. With total 60, 60 > 60 is false, so one
                                    // more load is allowed.
                                    refreshLayout.setNoMoreData(totalInfo.getPageNum() * totalInfo.getPageSize() > totalInfo.getTotal());
                                }
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (loadingMore) {
                                pageIndex--;
                            }
                            if(refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Every filter tap sets sortType, restyles the filter bar and reloads from page 1 with the
        // list replaced.
        if(v == totalFilterLayout){
            sortType = 0;

            updateFilterStyle();
            loadingMore = false;
            pageIndex = 1;
            minId = 1;
            loadGoods();
        }else if(v == couponFilterLayout){
            if("jd".equals(platformCode)) {
                // The middle filter toggles between its descending and ascending value. Coming
                // from any other sort, a jd tap gives 5, then 6, then 5 again; other platforms
                // cycle 1, 2, 1.
                sortType = (sortType == 5) ? 6 : 5;
            }else{
                sortType = (sortType == 1) ? 2 : 1;
            }

            updateFilterStyle();
            loadingMore = false;
            pageIndex = 1;
            minId = 1;
            loadGoods();
        }else if(v == volumeFilterLayout){
            // Sales toggles the same way: coming from another sort the first tap gives 3
            // (sale_num_desc in the second branch) and the next gives 4.
            sortType = (sortType == 3) ? 4 : 3;

            updateFilterStyle();
            loadingMore = false;
            pageIndex = 1;
            minId = 1;
            loadGoods();
        }else if(v == toTopView){
           // Jumps back to the first item and hides the button right away.
           recyclerView.scrollToPosition(0);
           toTopView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新过滤器样式（通过sortType的值）
     */
    private void updateFilterStyle(){
        // Exactly one column label gets colorPrimary and the other two get textColorGrayLittle.
        // Descending values 1, 3 and 5 give that column's down icon icon_sjhong; ascending 2, 4
        // and 6 give its up icon icon_sjhong2. Idle icons use the icon_sjhui pair, and a value
        // outside 0..6 changes nothing.
        switch(sortType){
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
                if(sortType == 1 || sortType == 5){
                    couponUpIcon.setImageResource(R.drawable.icon_sjhui2);
                    couponDownIcon.setImageResource(R.drawable.icon_sjhong);
                }else{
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
                if(sortType == 3){
                    volumeUpIcon.setImageResource(R.drawable.icon_sjhui2);
                    volumeDownIcon.setImageResource(R.drawable.icon_sjhong);
                }else{
                    volumeUpIcon.setImageResource(R.drawable.icon_sjhong2);
                    volumeDownIcon.setImageResource(R.drawable.icon_sjhui);
                }
                break;
        }
    }

}
