/*
 * Lets the user look up an order by number on a chosen platform and then claim it. Three panels
 * (search, not found and found) are switched so only one is visible at a time. onClick sends the
 * four clickable views to showPlatformPicker, searchOrder, a reset to the search panel, or
 * retrieveOrder. showPlatformPicker sets orderType. searchOrder sends orderType with the typed
 * number and stores the first result's tradeParentId, and retrieveOrder sends orderType and that
 * id back to claim the order. Both requests go through TaoBaoKeApi with SingleApiObserver
 * callbacks bound by RxLifecycleUtils.bindUntilDestroy.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.entity.TaoBaoKeMineOrderBackInfo;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.KeyboardUtils;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeMineOrderBackParams;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.demo.ui.dialog.PddAuthDialog;
import com.hjq.demo.ui.dialog.TbAuthDialog;
import com.hjq.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public final class TaoBaoKeMineOrderBackActivity extends MyActivity implements View.OnClickListener {

    private LinearLayout searchLayout;
    private TextView platformTypeView;
    private ClearEditText inputEdit;
    private LinearLayout searchButtonLayout;
    private LinearLayout searchFailLayout;
    private TextView researchView;
    private LinearLayout searchSuccessLayout;
    private ImageView shopImage;
    private TextView orderNoView;
    private RecyclerView recyclerView;
    private TextView confirmView;

    /**
     * Platform code sent with both requests; it starts as "tb" to match the first picker entry and
     * changes only through the picker.
     */
    private String orderType = "tb";
    private OrderAdapter adapter;
    /**
     * Backing list handed to the adapter once in initView; searches refill this same instance
     * rather than replacing it, so the adapter keeps seeing the current data.
     */
    private ArrayList<TaoBaoKeMineOrderBackInfo> orderList = new ArrayList<>();
    /**
     * Set from the first search result and used as the order id in retrieveOrder; it keeps the
     * value from the last successful search until another search replaces it.
     */
    private String tradeParentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_mine_order_back;
    }

    @Override
    protected void initView() {
        searchLayout = findViewById(R.id.ll_view_search);
        platformTypeView = findViewById(R.id.tv_platform_type);
        inputEdit = findViewById(R.id.et_input);
        searchButtonLayout = findViewById(R.id.ll_search);
        searchFailLayout = findViewById(R.id.ll_view_search_fail);
        researchView = findViewById(R.id.tv_research);
        searchSuccessLayout = findViewById(R.id.ll_view_search_success);
        shopImage = findViewById(R.id.iv_shop);
        orderNoView = findViewById(R.id.tv_order_no);
        recyclerView = findViewById(R.id.rv);
        confirmView = findViewById(R.id.tv_confirm);

        platformTypeView.setOnClickListener(this);
        searchButtonLayout.setOnClickListener(this);
        researchView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(orderList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v == platformTypeView) {
            showPlatformPicker();
        } else if (v == searchButtonLayout) {
            searchOrder();
        } else if (v == researchView) {
            // Going back to the search panel leaves the previous order number in the input so it
            // can be edited and searched again.
            searchLayout.setVisibility(View.VISIBLE);
            searchFailLayout.setVisibility(View.GONE);
            searchSuccessLayout.setVisibility(View.GONE);
        } else if (v == confirmView) {
            retrieveOrder();
        }
    }

    private void showPlatformPicker() {
        // onSelected maps entries to codes by position, so the order of these labels must match
        // the switch cases there.
        List<String> strings = new ArrayList<>();
        strings.add("淘宝");
        strings.add("京东");
        strings.add("拼多多");

        new ListDialog.ListDialogBuilder(this)
                .setGravity(Gravity.CENTER)
                .setTitle((CharSequence) null)
                .setTitleVisibility(8)
                .setList(strings)
                .setListener(new ListDialog.ListDialogListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String info) {
                        // Picking the second entry, for example, sets orderType to "jd" and shows
                        // that entry's label on platformTypeView.
                        switch (position) {
                            case 0:
                                orderType = "tb";
                                break;
                            case 1:
                                orderType = "jd";
                                break;
                            case 2:
                                orderType = "pdd";
                                break;
                            case 3:
                                orderType = "elm";
                                break;
                        }
                        platformTypeView.setText(info);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();

    }

    private void searchOrder() {
        String orderNo = inputEdit.getText().toString();
        // An empty input stops here with a toast and sends no request; whitespace-only text is not
        // empty and is sent as typed.
        if (TextUtils.isEmpty(orderNo)) {
            toast("订单号不能为空");
            return;
        }
        KeyboardUtils.hideKeyboard(inputEdit);

        TaoBaoKeMineOrderBackParams params = new TaoBaoKeMineOrderBackParams();
        params.setOrderType(orderType);
        params.setOrderId(orderNo);
        TaoBaoKeApi.getMineOrderBacks(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<TaoBaoKeMineOrderBackInfo>>() {
                    @Override
                    public void onSuccess(List<TaoBaoKeMineOrderBackInfo> response) {
                        // A null or empty result counts as not found and shows only the failure
                        // panel; orderList and tradeParentId keep their earlier values.
                        if (response == null || response.isEmpty()) {
                            searchLayout.setVisibility(View.GONE);
                            searchFailLayout.setVisibility(View.VISIBLE);
                            searchSuccessLayout.setVisibility(View.GONE);
                            return;
                        }
                        // Only the first item supplies the order id and the platform icon, but all
                        // items are still listed below.
                        TaoBaoKeMineOrderBackInfo info = response.get(0);
                        tradeParentId = info.getTradeParentId();
                        // The icon is picked by the label text the server returns; a label outside
                        // these four leaves the icon as it was.
                        if ("淘宝".equals(info.getOrderType())) {
                            shopImage.setImageResource(R.drawable.taobaobiaoti);
                        } else if ("天猫".equals(info.getOrderType())) {
                            shopImage.setImageResource(R.drawable.tianmaobiaoti);
                        } else if ("拼多多".equals(info.getOrderType())) {
                            shopImage.setImageResource(R.drawable.pinduoduobiaoti);
                        } else if ("京东".equals(info.getOrderType())) {
                            shopImage.setImageResource(R.drawable.jingdongbiaoti);
                        }
                        orderNoView.setText(info.getTradeParentId());
                        // Clearing and refilling the shared list, then notifying, redraws the
                        // existing adapter without creating a new one.
                        orderList.clear();
                        orderList.addAll(response);
                        adapter.notifyDataSetChanged();
                        searchLayout.setVisibility(View.GONE);
                        searchFailLayout.setVisibility(View.GONE);
                        searchSuccessLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }

    private void retrieveOrder() {
        TaoBaoKeMineOrderBackParams params = new TaoBaoKeMineOrderBackParams();
        params.setOrderType(orderType);
        // Uses the id from the last search and orderType as it stands now, so changing the
        // platform after a search changes what is sent.
        params.setOrderId(tradeParentId);
        TaoBaoKeApi.getMineOrderBackInfo(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        toast("找回成功");
                        // After a successful claim the input is cleared and the view returns to
                        // the search panel for another order.
                        inputEdit.setText("");
                        searchLayout.setVisibility(View.VISIBLE);
                        searchFailLayout.setVisibility(View.GONE);
                        searchSuccessLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The failure message is compared with the text form of two numeric codes,
                        // and each leads to a different authorisation dialog; any other message is
                        // shown as a toast.
                        if (String.valueOf(3200010).equals(msg)) {
                            new PddAuthDialog.PddAuthBuilder(TaoBaoKeMineOrderBackActivity.this).show();
                        } else if (String.valueOf(3200008).equals(msg)) {
                            // For this code a second request fetches an authorisation URL, and the
                            // dialog opens with its relation auth URL only when that request
                            // succeeds.
                            TaoBaoKeApi.getAuthUrl()
                                .as(RxLifecycleUtils.bindUntilDestroy(TaoBaoKeMineOrderBackActivity.this))
                                .subscribe(new SingleApiObserver<TaoBaoKeAuthUrlInfo>() {
                                    @Override
                                    public void onSuccess(TaoBaoKeAuthUrlInfo response) {
                                        new TbAuthDialog.Builder(TaoBaoKeMineOrderBackActivity.this)
                                            .setPageUrl(response.getRelationAuthUrl()).show();
                                    }

                                    @Override
                                    public void onFailure(String msg) {

                                    }
                                });
                        } else {
                            toast(msg);
                        }
                    }
                });
    }

    /**
     * Inner class rather than static so convert can pass the enclosing activity to the image
     * loader.
     */
    class OrderAdapter extends BaseQuickAdapter<TaoBaoKeMineOrderBackInfo, BaseViewHolder> {

        public OrderAdapter(@Nullable List<TaoBaoKeMineOrderBackInfo> data) {
            super(R.layout.item_taobaoke_mine_order_back, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeMineOrderBackInfo item) {
            GlideImageLoader.with(TaoBaoKeMineOrderBackActivity.this)
                .load(item.getItemImg().startsWith("http") ? item.getItemImg() : "http:" + item.getItemImg())
                .into((ImageView) helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_name, item.getItemTitle());
            // The row labels show the payment amount, the estimated share fee and the order time,
            // each with its value inserted as text.
            helper.setText(R.id.tv_amount, String.format("付款：¥%s", item.getPayPrice()));
            helper.setText(R.id.tv_profit, String.format("¥%s", item.getPubSharePreFee()));
            helper.setText(R.id.tv_date, String.format("下单时间：%s", item.getTkCreateTime()));
        }
    }
}
