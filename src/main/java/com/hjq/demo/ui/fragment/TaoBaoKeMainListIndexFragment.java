/*
 * Renders the first page of the home pager: a header holding a paged icon grid with a dot
 * indicator, an image banner and plate rows, followed by a two-column grid of goods loaded page by
 * page. The index response arrives as a serialized argument from newInstance. initView creates the
 * views and adapters over empty lists, and initData then fills those lists from the response and
 * requests the first goods page. Pull-to-refresh and load-more share loadGoodList and coordinate
 * through pageIndex, minId and isLoadMore. The response is also saved with the instance state and
 * read back when the fragment is recreated.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKePlateTypeMultipleItem;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeMainListIndexParams;
import com.hjq.demo.ui.activity.TaoBaoKeChildCategoryListActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeWebViewActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKeIndexIconListAdapter;
import com.hjq.demo.ui.adapter.TaoBaoKePlatTypeAdapter;
import com.hjq.demo.widget.IndicatorView;
import com.hjq.demo.widget.MyRecyclerView;
import com.hjq.demo.widget.pager_layout_manager.PagerGridLayoutManager;
import com.hjq.demo.widget.pager_layout_manager.PagerGridSnapHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;

/**
 *   desc   : APP 主页列表
 */
public final class TaoBaoKeMainListIndexFragment extends AppActivityDelegate<TaoBaoKeMainActivity>
        implements PagerGridLayoutManager.OnPageChangeListener {

    /**
     * Passes the response through arguments so initData can read it back, including after
     * recreation; putSerializable requires TaoBaoKeMainIndexInfo to be Serializable.
     */
    public static TaoBaoKeMainListIndexFragment newInstance(TaoBaoKeMainIndexInfo data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", data);
        TaoBaoKeMainListIndexFragment fragment = new TaoBaoKeMainListIndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_main_list_index;
    }

    private SmartRefreshLayout refreshLayout;

    private IndicatorView indicatorView;
    private Banner banner;
    private PagerGridLayoutManager layoutManager;

    /**
     * The icon, plate and goods lists are handed to their adapters in initView. Later code changes
     * them in place and notifies the adapters, but never replaces them.
     */
    private ArrayList<TaoBaoKeMainIndexInfo.IconVoListBean> iconList = new ArrayList<>();
    TaoBaoKeIndexIconListAdapter iconAdapter;
    private MyRecyclerView iconRecyclerView;

    private ArrayList<TaoBaoKePlateTypeMultipleItem> plateTypeList = new ArrayList<>();
    TaoBaoKePlatTypeAdapter platTypeAdapter;
    private RecyclerView plateTypeRecyclerView;

    private ArrayList<TaoBaoKeGoodInfo> goodList = new ArrayList<>();
    TaoBaoKeGoodListAdapter goodListAdapter;
    private RecyclerView goodRecyclerView;
    private LinearLayout loadingView;
    /**
     * Read from the arguments in initData or restored from saved state; every header section and
     * loadGoodList read from it.
     */
    private TaoBaoKeMainIndexInfo indexInfo;

    /**
     * Running sum of the vertical scroll deltas from onScrolled, used only to show or hide the
     * back-to-top button.
     */
    private int scrollY;
    /**
     * True while the pending request is a load-more, so success appends instead of replacing and
     * failure rolls pageIndex back.
     */
    private boolean isLoadMore;

    /**
     * pageIndex counts from 1 and is reset to 1 on refresh. minId starts at 1, is replaced by each
     * successful response and is sent with the next request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int minId = 1;

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl);
        goodRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        loadingView = (LinearLayout) findViewById(R.id.ll_loading_view);

        // The button stays hidden until the list has scrolled more than one screen height; tapping
        // it jumps back to the top.
        View toTopView = findViewById(R.id.iv_to_top);

        toTopView.setOnClickListener(view1 -> scrollToTopAndHide(toTopView, view1));

        // The header is inflated without a parent and given to the goods adapter, so the icons,
        // banner and plates scroll together with the goods grid.
        View headerView = getLayoutInflater().inflate(R.layout.layout_taobaoke_main_index_header, null);
        iconRecyclerView = (MyRecyclerView) headerView.findViewById(R.id.rv_icon);
        indicatorView = (IndicatorView) headerView.findViewById(R.id.indicator);
        banner = (Banner) headerView.findViewById(R.id.banner);

        plateTypeRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_plate_type);

        layoutManager = new PagerGridLayoutManager(1, 5, 1);
        //设置页面变化监听器
        layoutManager.setOnPageChangeListener(this);
        // The snap helper below keeps scrolling aligned to whole pages, and page changes reach
        // onPageSelected, which moves the indicator.
        iconRecyclerView.setLayoutManager(layoutManager);

        //设置滚动辅助工具
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(iconRecyclerView);

        iconAdapter = new TaoBaoKeIndexIconListAdapter(getAttachActivity(), iconList);


        iconRecyclerView.setAdapter(iconAdapter);

        plateTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        platTypeAdapter = new TaoBaoKePlatTypeAdapter(getAttachActivity(), plateTypeList);
        plateTypeRecyclerView.setAdapter(platTypeAdapter);

        // Two columns of goods. The header is set on the goods adapter before that adapter is
        // attached to the list.
        goodRecyclerView.setLayoutManager(new GridLayoutManager(getAttachActivity(), 2));
        goodListAdapter = new TaoBaoKeGoodListAdapter(getAttachActivity(), goodList);
        goodListAdapter.setHeaderView(headerView);
        goodRecyclerView.setAdapter(goodListAdapter);

        goodRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // Example: on a 2000 px screen, scrolling down 2100 px shows the button, and
                // scrolling back up 200 px hides it again, because upward scrolls give a negative
                // dy.
                if (scrollY > ScreenUtils.getScreenHeight()) {
                    toTopView.setVisibility(View.VISIBLE);
                } else {
                    toTopView.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, and onFailure decrements it, so
                // the next attempt asks for the same page again.
                isLoadMore = true;
                pageIndex++;
                loadGoodList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and minId 1, and a successful reply clears goodList
                // before the new items are added.
                isLoadMore = false;
                pageIndex = 1;
                minId = 1;
                loadGoodList();
            }
        });
    }

    /**
     * scrollToPosition jumps without passing the skipped distance through onScrolled, so scrollY
     * is reset by hand to keep the button logic consistent.
     */
    private void scrollToTopAndHide(View toTopView, View view1) {
        goodRecyclerView.scrollToPosition(0);
        scrollY = 0;
        toTopView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            indexInfo = (TaoBaoKeMainIndexInfo) bundle.getSerializable("info");
        }
        // Icons are copied only when the response holds a list, but the adapter is notified either
        // way.
        if (indexInfo != null && indexInfo.getIconVoList() != null) {
            iconList.addAll(indexInfo.getIconVoList());
        }
        iconAdapter.notifyDataSetChanged();
        //显示指示器
        if (!iconList.isEmpty()) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setIndicatorCount(layoutManager.getTotalPageCount());
        } else {
            indicatorView.setVisibility(View.GONE);
        }

        // The banner is shown only when there is at least one item; otherwise it is hidden and
        // receives no adapter.
        if (indexInfo.getBannerVoList() != null && !indexInfo.getBannerVoList().isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerImageAdapter<TaoBaoKeMainIndexInfo.BannerVoListBean>(indexInfo.getBannerVoList()) {
                @Override
                public void onBindView(BannerImageHolder holder, TaoBaoKeMainIndexInfo.BannerVoListBean data, int position, int size) {
                    bindBanner(holder, data, position, size);
                }

                private void bindBanner(BannerImageHolder holder,
                                        TaoBaoKeMainIndexInfo.BannerVoListBean data,
                                        int position, int size) {

                    // When the host activity is no longer alive, this skips both the Glide load
                    // and the click listener, so no image is loaded for a finished activity.
                    if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getAttachActivity())) {
                        GlideImageLoader.with(holder.itemView).load(data.getBannerPic()).into(holder.imageView);
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Items not marked clickable ignore taps. Types "custom" and
                                // "ahref" open the web view with the value as the URL, and "jump"
                                // does the same with isJumpApp set. Any other type, including
                                // null, opens the category list with the id, type, value, title,
                                // platform code and fromType "banner".
                                if (data.isClickable()) {
                                    String type = data.getBannerType();
                                    String typeValue = data.getBannerTypeValue();
                                    Intent intent;
                                    if ("custom".equals(type) || "ahref".equals(type)) {
                                        intent = new Intent(getAttachActivity(), TaoBaoKeWebViewActivity.class);
                                        intent.putExtra("title", data.getBannerTitle());
                                        intent.putExtra("url", typeValue);
                                    } else if ("jump".equals(type)) {
                                        intent = new Intent(getAttachActivity(), TaoBaoKeWebViewActivity.class);
                                        intent.putExtra("title", data.getBannerTitle());
                                        intent.putExtra("url", typeValue);
                                        intent.putExtra("isJumpApp", true);
                                    } else {
                                        intent = new Intent(getAttachActivity(), TaoBaoKeChildCategoryListActivity.class);
                                        intent.putExtra("", data.getId());
                                        intent.putExtra("type", type);
                                        intent.putExtra("typeValue", typeValue);
                                        intent.putExtra("title", data.getBannerTitle());
                                        intent.putExtra("platformCode", data.getPlatformCode());
                                        intent.putExtra("fromType", "banner");
                                    }
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }).setIndicator(new CircleIndicator(getAttachActivity()));
        } else {
            banner.setVisibility(View.GONE);
        }

        // Each non-null item with a non-empty special list becomes one plate row when its demo id
        // matches the literal and it has 1 to 3 specials. The view type equals that count, so two
        // specials give type 2. Items with other ids or more than three specials are skipped.
        if (indexInfo.getFormatDemoVoList() != null) {
            for (TaoBaoKeMainIndexInfo.FormatDemoVoListBean item : indexInfo.getFormatDemoVoList()) {
                if (item == null) {
                    continue;
                }
                if (item.getSpecialVoList() == null || item.getSpecialVoList().isEmpty()) {
                    continue;
                }
                if (item.getDemoId().equals("") && item.getSpecialVoList().size() == 3) {
                    plateTypeList.add(new TaoBaoKePlateTypeMultipleItem(3, item));
                } else if (item.getDemoId().equals("") && item.getSpecialVoList().size() == 2) {
                    plateTypeList.add(new TaoBaoKePlateTypeMultipleItem(2, item));
                } else if (item.getDemoId().equals("") && item.getSpecialVoList().size() == 1) {
                    plateTypeList.add(new TaoBaoKePlateTypeMultipleItem(1, item));
                }
            }
        }
        // The plate list is shown only if at least one item passed the filter above.
        if (!plateTypeList.isEmpty()) {
            platTypeAdapter.notifyDataSetChanged();
            plateTypeRecyclerView.setVisibility(View.VISIBLE);
        } else {
            plateTypeRecyclerView.setVisibility(View.GONE);
        }

        // Requests the first goods page using the initial pageIndex and minId.
        loadGoodList();
    }

    /**
     * Requests the goods listed under the first floor of the response, so getFloorVoList must hold
     * at least one item. The request sends the current minId, pageIndex and a page size of 20. The
     * reply replaces or extends goodList and supplies the minId for the next call.
     */
    private void loadGoodList() {
        TaoBaoKeMainListIndexParams params = new TaoBaoKeMainListIndexParams();

        params.setId(indexInfo.getFloorVoList().get(0).getId());
        params.setMinId(minId);
        TaoBaoKeMainListIndexParams.PageBean pageBean = new TaoBaoKeMainListIndexParams.PageBean();
        pageBean.setPageIndex(pageIndex);
        pageBean.setPageSize(pageSize);
        params.setPage(pageBean);

        TaoBaoKeApi.getMainListIndex(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<TaoBaoKeGoodTotalInfo>() {
                    @Override
                    public void onSuccess(TaoBaoKeGoodTotalInfo data) {
                        showGoods(data);
                    }

                    private void showGoods(TaoBaoKeGoodTotalInfo data) {
                        if (data != null) {
                            // The first load and each refresh clear the list; load-more appends to
                            // it.
                            if (!isLoadMore) {
                                goodList.clear();
                            }
                            minId = data.getMinId();
                            goodList.addAll(data.getList());
                            goodListAdapter.notifyDataSetChanged();

                            if (refreshLayout != null) {
                                // An isEnd of 1 turns off further load-more, any other value turns
                                // it back on, and null leaves the previous state unchanged.
                                if (data.getIsEnd() != null) {
                                    refreshLayout.setNoMoreData(data.getIsEnd() == 1);
                                }
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                        // The loading view is hidden after any successful reply, even a null one,
                        // but stays visible after a failure.
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Undoes the increment made in onLoadMore so a retry asks for the same
                        // page; a failed refresh leaves pageIndex at 1.
                        if (isLoadMore) {
                            pageIndex--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Called by the pager layout manager when the icon grid settles on a page, and keeps the dot
     * indicator on the same index.
     */
    @Override
    public void onPageSelected(int position) {
        indicatorView.setCurrentIndicator(position);
    }

    @Override
    public void onPageUnselected(int position) {
    }

    private final String KEY_STATE = "";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the response so it survives recreation; when it is null, nothing is written.
        super.onSaveInstanceState(outState);
        if (indexInfo != null) {
            outState.putSerializable(KEY_STATE, indexInfo);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads indexInfo back with the same key written in onSaveInstanceState. A bundle without
        // that key sets the field to null.
        if (savedInstanceState != null) {
            indexInfo = (TaoBaoKeMainIndexInfo) savedInstanceState.getSerializable(KEY_STATE);
        }
    }
}
