/*
 * Shows a list of asset accounts in a popup that slides in from the top, highlights the selected
 * ones and reports the account the user taps. The constructor copies the accounts through
 * loadAccounts(), which puts an all row with id -1 in front of any non-empty list, and binds them
 * to an adapter with an empty view. setSelection() reloads the accounts, records the selected ids
 * and sets the listener. The adapter then colours each row by whether its id is among those ids,
 * and a tap passes that row's account, the all row included, to the listener and closes the popup.
 */
package com.hjq.demo.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class TxAssetFilterPopWindow extends BasePopupWindow {

    private ArrayList<AssertAccountItem> accounts = new ArrayList<>();
    private AccountFilterAdapter adapter;
    private OnAccountSelectedListener listener;
    // comma-separated ids of the selected accounts, "-1" when none is selected
    private String selectedIds;
    /**
     * Assigned only in onCreateContentView() and used in the constructor right after super(context). An initializer
     * would run after super() and reset it.
     */
    private MaxHeightRecyclerView recyclerView;
    private Context context;

    /**
     * setSelection() must run before rows are bound or tapped, since convert() reads selectedIds
     * and the click handler calls listener, and both are set only there.
     */
    public TxAssetFilterPopWindow(Context context, Activity activity, ArrayList<AssertAccountItem> accounts) {
        super(context);
        this.context = context;
        loadAccounts(accounts);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AccountFilterAdapter(this.accounts);
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_empty_text, null));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same accounts list the adapter shows, so position 0 is the
                // all row whenever the list is non-empty.
                listener.onItemClick(TxAssetFilterPopWindow.this.accounts.get(position));
                dismiss();
            }
        });
    }

    /**
     * Replaces the contents of accounts in place, so the adapter built on it sees the new rows. An
     * empty input gets no all row and the adapter shows its empty view; two accounts become three
     * rows, 全部 with id -1 followed by the two in their given order.
     */
    private void loadAccounts(ArrayList<AssertAccountItem> accounts) {
        this.accounts.clear();
        this.accounts.addAll(accounts);
        if (!this.accounts.isEmpty()) {
            AssertAccountItem item = new AssertAccountItem();
            item.setName("全部");
            item.setId(-1);
            this.accounts.add(0, item);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_tx_asset_filter);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    public void setSelection(ArrayList<AssertAccountItem> accounts, OnAccountSelectedListener listener) {
        loadAccounts(accounts);
        // Reads isSelect() on the caller's list, not on this.accounts, so the added all row is
        // never counted. Each selected id is followed by a comma, for example ids 3 and 7 give
        // 3,7,.
        StringBuilder selelctBuilder = new StringBuilder();
        for (AssertAccountItem item : accounts) {
            if (item.isSelect()) {
                selelctBuilder.append(item.getId()).append(",");
            }
        }
        // With nothing selected the value is -1, which equals the all row's id, so that row is the
        // one highlighted.
        selectedIds = TextUtils.isEmpty(selelctBuilder.toString()) ? "-1" : selelctBuilder.toString();
        this.listener = listener;
        adapter.notifyDataSetChanged();
    }

    class AccountFilterAdapter extends BaseQuickAdapter<AssertAccountItem, BaseViewHolder> {

        public AccountFilterAdapter(@Nullable List<AssertAccountItem> data) {
            super(R.layout.item_simple_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AssertAccountItem item) {
            helper.setText(R.id.tv_item_simple_list, item.getName());
            // String.split drops the trailing empty piece, so 3,7, yields 3 and 7. A row is
            // highlighted when its id, written as a decimal string, equals one of those pieces.
            if (Arrays.asList(selectedIds.split(",")).contains(String.valueOf(item.getId()))) {
                helper.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.colorPrimary));
            } else {
                helper.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.textColorGrayLittle));
            }
        }
    }

    public interface OnAccountSelectedListener {
        void onItemClick(AssertAccountItem item);
    }
}
