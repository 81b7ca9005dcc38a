/*
 * Lists the goods of one seller, named by the sellerId extra, with pull-to-refresh and load-more
 * paging. It also fetches a shop name that controls the title bar's right action. initData starts
 * both requests, which run on their own and each update only their own state. loadGoods fills
 * goodList, shared with the adapter, replacing it on refresh and appending on load-more.
 * loadShopInfo stores shopName, which onRightClick passes to PlatformHelper.share.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeGoodShopParams;
import com.hjq.demo.ui.adapter.TaoBaoKeHorizontalGoodListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 *    desc   : 淘宝客的商品店铺页
 */
public final class TaoBaoKeGoodShopActivity extends AppActivity {

    private TitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TaoBaoKeHorizontalGoodListAdapter adapter;

    /**
     * Null until loadShopInfo succeeds; the right title appears only when this name is non-empty.
     */
    private String shopName;

    /**
     * True when the latest load was started by load-more, so the handler appends instead of
     * clearing goodList.
     */
    private boolean loadingMore;

    private ArrayList<TaoBaoKeGoodInfo> goodList = new ArrayList<>();

    /**
     * 1-based page. load-more increments it, refresh resets it to 1, and a failed load-more steps
     * it back.
     */
    private int pageIndex = 1;
    private int pageSize = 20;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_good_shop;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaoBaoKeHorizontalGoodListAdapter(this, goodList);
        // The adapter shows this view while goodList is empty, including before the first
        // response.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_shop, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaoBaoKeGoodInfo goodInfo = goodList.get(position);

                Intent intent = new Intent(TaoBaoKeGoodShopActivity.this, TaoBaoKeGoodDetailActivity.class);
                // itemUrl goes into the intent only when PlatformHelper.checkUserType accepts the
                // item's user type; id and platType are always sent.
                if(PlatformHelper.checkUserType(goodInfo.getUserType())) {
                    intent.putExtra("itemUrl", goodInfo.getItemUrl());
                }
                intent.putExtra("id", goodInfo.getTaoId());
                intent.putExtra("platType", goodInfo.getUserType());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                pageIndex++;
                // Request the next page; onFailure undoes the increment if the request fails.
                loadGoods();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 with loadingMore false, so the next response replaces the list.
                loadingMore = false;
                pageIndex = 1;
                loadGoods();
            }
        });
    }

    @Override
    protected void initData() {
        loadGoods();

        loadShopInfo();
    }

    @Override
    public void onRightClick(View v) {
        // Shares whatever name the shop request stored; until that response arrives the value is
        // null.
        PlatformHelper.share(this, shopName);
    }

    /**
     * 加载店铺信息
     */
    private void loadShopInfo(){
        // Uses the same sellerId extra as loadGoods, and the response is read as the shop name
        // string.
        TaoBaoKeApi.getTextByKey(getIntent().getStringExtra("sellerId"))
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleShopName((String) o);
                    }

                    void handleShopName(String shopName){
                        // An empty or null name clears the right title; any other name shows the
                        // "去淘宝店铺" action.
                        if(TextUtils.isEmpty(shopName)){
                            titleBar.setRightTitle(null);
                        }else{
                            titleBar.setRightTitle("去淘宝店铺");
                        }
                        TaoBaoKeGoodShopActivity.this.shopName = shopName;
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * 加载商品列表
     */
    private void loadGoods() {
        TaoBaoKeGoodShopParams params = new TaoBaoKeGoodShopParams();
        params.setSellerId(getIntent().getStringExtra("sellerId"));
        TaoBaoKeGoodShopParams.PageBean page = new TaoBaoKeGoodShopParams.PageBean();
        page.setPageIndex(pageIndex);
        page.setPageSize(pageSize);
        params.setPage(page);

        TaoBaoKeApi.getGoodShop(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleGoodTotal((TaoBaoKeGoodTotalInfo) o);
                    }

                    void handleGoodTotal(TaoBaoKeGoodTotalInfo totalInfo){
                        if (totalInfo != null) {
                            // A refresh replaces the list; a load-more appends to it.
                            if (!loadingMore) {
                                goodList.clear();
                            }
                            if (totalInfo.getList() != null) {
                                goodList.addAll(totalInfo.getList());
                            }
                            adapter.notifyDataSetChanged();

                            if (refreshLayout != null) {
                                // isEnd equal to 1 disables further load-more; a null isEnd keeps
                                // the previous state.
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
                            // Undo onLoadMore's increment so the next attempt asks for the same
                            // page.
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
