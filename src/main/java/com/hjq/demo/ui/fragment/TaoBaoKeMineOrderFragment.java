/*
 * Shows one tab of the user's rebate orders in a paged pull-to-refresh list, filtered by a
 * settlement status given at creation. initData reads that status and makes the first request.
 * Refresh, load-more and the filter-update event each reset or advance pageIndex and
 * isLoadingMore, then call loadOrders, which also reads the host activity's current filter index
 * and platform type. The response handler uses isLoadingMore to either replace or extend the
 * shared orders list, which the adapter displays directly. Tapping a row opens the goods detail
 * screen, and tapping the copy view copies the order's trade id.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivityDelegate;
import com.hjq.demo.entity.PageBean;
import com.hjq.demo.entity.TaoBaoKeMineOrderInfo;
import com.hjq.demo.enums.SettlementStatusEnum;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeMineOrderParams;
import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.event.TaoBaoKeOrderFilterUpdateEvent;
import com.hjq.demo.ui.activity.TaoBaoKeGoodDetailActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 淘宝客我的订单
 */
public final class TaoBaoKeMineOrderFragment extends AppActivityDelegate<TaoBaoKeMineOrderActivity> {

    /**
     * These status values are passed to newInstance; the one stored in the arguments becomes
     * orderStatus and is sent as the request's order status on every load.
     */
    public static final String STATUS_ALL = "all";                  // 全部
    public static final String STATUS_NO_HANDLE = "no_handle";      // 即将到账
    public static final String STATUS_FINISH = "finish";            // 已到账
    public static final String STATUS_CANCEL = "cancel";            // 已失效

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * The status is stored under the "type" argument key, which initData reads back. A fragment
     * whose arguments bundle is null keeps a null orderStatus.
     */
    public static TaoBaoKeMineOrderFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("type", status);
        TaoBaoKeMineOrderFragment taoBaoKeMineOrderFragment = new TaoBaoKeMineOrderFragment();
        taoBaoKeMineOrderFragment.setArguments(bundle);
        return taoBaoKeMineOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobaoke_mine_order;
    }

    private String orderStatus;
    private MineOrderAdapter orderAdapter;
    /**
     * This is the same list object given to orderAdapter. Response handlers change it in place and
     * then notify the adapter, so the field itself is never reassigned.
     */
    private ArrayList<TaoBaoKeMineOrderInfo.ListBean> orders = new ArrayList<>();
    /**
     * The page number is 1-based. Refresh and filter events set it back to 1, and load-more raises
     * it by one before the request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * This flag is true only when the latest request came from load-more. The response handler
     * reads it to decide whether to append the new page or clear the list first.
     */
    private boolean isLoadingMore;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so filter-update events reach
        // onTaoBaoKeOrderFilterUpdateEvent for the life of the view.
        EventBusHelper.register(this);
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        orderAdapter = new MineOrderAdapter(orders);
        recyclerView.setAdapter(orderAdapter);

        /*  空布局 */
        orderAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_mine_order, null));

        // Child clicks only fire for views registered with addOnClickListener in bindItem, which
        // here is just the copy view. The position indexes orders directly because no header is
        // added.
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            /*  复制订单号 */
            if (view.getId() == R.id.tv_order_copy) {
                // The toast appears only when copyText reports success; otherwise nothing is
                // shown.
                if (ClipboardHelper.copyText(orders.get(position).getTradeId())) {
                    toast("复制成功");
                }
            }
        });

        orderAdapter.setOnItemClickListener((adapter, view, position) -> {

            /* 打开商品详情 */
            TaoBaoKeMineOrderInfo.ListBean order = orders.get(position);
            Intent intent = new Intent(getActivity(), TaoBaoKeGoodDetailActivity.class);
            // The item URL extra is added only for order types that PlatformHelper flags. Every
            // order passes its id and platform code.
            if (PlatformHelper.needsItemUrl(order.getOrderTypeCode())) {
                intent.putExtra("itemUrl", order.getItemUrl());
            }
            intent.putExtra("id", order.getTaoId());
            intent.putExtra("platType", order.getOrderTypeCode());
            startActivity(intent);
        });

        // onLoadMore() moves to the next page and appends to orders. onRefresh() goes back to page 1 and replaces
        // them. Both go through loadOrders, which reads these two fields when the response
        // arrives.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadingMore= true;
                pageIndex++;
                loadOrders();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadingMore = false;
                pageIndex = 1;
                loadOrders();
            }
        });
    }

    @Override
    protected void initData() {
        // The status is read before the first loadOrders call just below, so that request already
        // carries it. A missing "type" key falls back to STATUS_ALL.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderStatus = bundle.getString("type", STATUS_ALL);
        }
        loadOrders();
    }

    /**
     * The request is rebuilt on each call from this fragment's status and the host activity's
     * current filter state. A filter change is therefore picked up by the next load without being
     * stored here.
     */
    private void loadOrders() {      // 获取淘宝客我的订单列表数据
        TaoBaoKeMineOrderParams params = new TaoBaoKeMineOrderParams();
        params.setOrderStatus(orderStatus);                             // 订单状态
        // An index of -1 means no filter is selected, and the filter field is then left unset.
        if (getAttachActivity().getSelectedFilterIndex() != -1) {
            params.setWq(getAttachActivity().getSelectedFilterIndex());             // 筛选
        }
        // A null or empty platform type leaves the platform field unset.
        if (!TextUtils.isEmpty(getAttachActivity().getStatusType())) {
            params.setPlatformType(getAttachActivity().getStatusType());            // 平台
        }
        PageBean pageBean = new PageBean();
        pageBean.setPageIndex(pageIndex);
        pageBean.setPageSize(pageSize);
        params.setPage(pageBean);

        TaoBaoKeApi.getMineOrder(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast relies on this call emitting a TaoBaoKeMineOrderInfo.
                        handleOrders((TaoBaoKeMineOrderInfo) o);
                    }

                    public void handleOrders(TaoBaoKeMineOrderInfo orderTotolInfo) {
                        // A null body leaves orders untouched, but the adapter is still notified
                        // and both refresh animations are ended.
                        if (orderTotolInfo != null) {
                            // A refresh or filter change replaces the rows with page 1. Load-more
                            // adds the new page after the existing rows.
                            if (!isLoadingMore) {
                                orders.clear();
                            }
                            orders.addAll(orderTotolInfo.getList());
                        }
                        orderAdapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            // This flag turns true once the current page reaches the total.
                            // Example with page size 20 and total 45: page 2 gives 40 >= 45, which
                            // is false; page 3 gives 60 >= 45, which is true.
                            if (orderTotolInfo != null) {
                                refreshLayout.setNoMoreData(orderTotolInfo.getPageNum() * orderTotolInfo.getPageSize() >= orderTotolInfo.getTotal());
                            }
                            // Both finish calls are made because this handler does not track which
                            // gesture started the request.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // On failure the list is left as it is and a failed load-more steps
                        // pageIndex back. Only the same two layout calls as on success are made.
                        if (isLoadingMore) {
                            pageIndex--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaoBaoKeOrderFilterUpdateEvent(TaoBaoKeOrderFilterUpdateEvent event) {      // 订单筛选条件更新事件
        // A filter change from the host activity restarts at page 1 and replaces the list, just as
        // pull-to-refresh does. loadOrders picks up the new filter values from the activity.
        isLoadingMore = false;
        pageIndex = 1;
        loadOrders();
    }

    // 淘宝客我的订单视图适配器
    class MineOrderAdapter extends BaseQuickAdapter {

        /**
         * The fragment's orders list is passed in, so rows added to it appear after
         * notifyDataSetChanged.
         */
        public MineOrderAdapter(@Nullable List<TaoBaoKeMineOrderInfo.ListBean> data) {
            super(R.layout.item_taobaoke_mine_order, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            // The adapter is raw-typed, so each item is cast to ListBean here before binding.
            bindItem(helper, (TaoBaoKeMineOrderInfo.ListBean) item);
        }

        /**
         * The platform icon is picked by exact match on the order type name. Any other name clears
         * the icon.
         */
        protected void bindItem(@NonNull BaseViewHolder helper, TaoBaoKeMineOrderInfo.ListBean item) {
            if ("淘宝".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.taobaobiaoti);
            } else if ("天猫".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.tianmaobiaoti);
            } else if ("拼多多".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.pinduoduobiaoti);
            } else if ("京东".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.jingdongbiaoti);
            } else if ("饿了么".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.elemebiaoti);
            } else if ("飞猪".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.feizhubiaoti);
            } else if ("聚划算".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.juhuasuanbiaoti);
            } else if ("口碑".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.koubeibiaoti);
            } else if ("如意淘".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.ruyitaobiaoti);
            } else if ("天猫国际".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.tianmaoguojibiaoti);
            } else if ("航旅".equals(item.getOrderType())) {
                helper.setImageResource(R.id.iv_platform, R.drawable.hanglvbiaoti);
            } else {
                helper.setImageResource(R.id.iv_platform, 0);
            }

            // Any image value not starting with "http" gets "http:" prepended. This turns a value
            // beginning with "//" into a full http address.
            GlideImageLoader.with(getAttachActivity())
                    .load(item.getItemImg().startsWith("http") ? item.getItemImg() : "http:" + item.getItemImg())
                    .into((ImageView) helper.getView(R.id.iv_icon));

            helper.setText(R.id.tv_date, item.getCreateTime());
            helper.setText(R.id.tv_name, item.getItemTitle());

            // The settlement status picks both the label text and its color. Violation and
            // rights-protection share the same orange color.
            if (SettlementStatusEnum.NOHANDLE.getValue().equals(item.getSettlementStatus())) {

                helper.setText(R.id.tv_status, "即将到账");
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_FF6632));

            } else if (SettlementStatusEnum.FINISH.getValue().equals(item.getSettlementStatus())) {

                helper.setText(R.id.tv_status, "已到账");
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.colorPrimary));

            } else if (SettlementStatusEnum.CANCEL.getValue().equals(item.getSettlementStatus())) {

                helper.setText(R.id.tv_status, "已失效");
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.textColorGrayLittle));

            } else if (SettlementStatusEnum.VIOLATION.getValue().equals(item.getSettlementStatus())) {

                helper.setText(R.id.tv_status, "违规单");
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_FFAE3B));

            } else if (SettlementStatusEnum.INRIGHTSPROTECTION.getValue().equals(item.getSettlementStatus())) {

                helper.setText(R.id.tv_status, "维权中");
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_FFAE3B));
            }

            helper.setText(R.id.tv_order_num, String.format("订单号：%s", item.getTradeId()));
            // Registers the copy view so that taps on it reach the item-child listener set in
            // initView.
            helper.addOnClickListener(R.id.tv_order_copy);
            helper.setText(R.id.tv_amount, String.format("¥%s", item.getPayPrice()));
            helper.setText(R.id.tv_tk_status, item.getTkStatus());
            helper.setText(R.id.tv_profit, String.format("¥%s", item.getReturnFee()));

            // A label of 1 or 2 shows a badge image; any other value hides the badge view.
            if (item.getOrderLabel() == 1) {    // 比价单

                helper.setVisible(R.id.iv_dan_status, true);
                helper.setImageResource(R.id.iv_dan_status, R.drawable.bijiadan);

            } else if (item.getOrderLabel() == 2) {     // 违规单

                helper.setVisible(R.id.iv_dan_status, true);
                helper.setImageResource(R.id.iv_dan_status, R.drawable.weiguoidan);

            } else {

                helper.setVisible(R.id.iv_dan_status, false);
            }
        }
    }
}
