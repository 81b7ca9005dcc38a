/*
 * Lets the user choose which asset accounts to filter by and returns that choice when backing out.
 * initView reads the account list from the "list" extra and shows each account with a selected or
 * unselected icon. Tapping a row toggles that account and keeps the "all" checkbox in sync, while
 * the checkbox sets or clears every account at once. If the list passed in is empty, initData
 * fetches all accounts from AssetApi and flattens their groups into it.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterAccountActivity extends MyActivity {

    private AccountFilterAdapter adapter;
    /**
     * The same list backs the adapter, and each item's select flag is the screen's whole state.
     * initView fills it from the "list" extra, which must be present because initData calls size()
     * on it.
     */
    private ArrayList<AssertAccountItem> accounts;

    @BindView(
            R.id.cb_all
    )
    CheckBox mCbAll;
    @BindView(
            R.id.rv_filter_account
    )
    RecyclerView mRv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_account;
    }

    @Override
    protected void initView() {
        this.accounts = this.getIntent().getParcelableArrayListExtra("list");
        this.mRv.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new AccountFilterAdapter(this.accounts);
        this.mRv.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssertAccountItem item = accounts.get(position);
                // The item is changed in place, and the whole list is redrawn before the "all" box
                // is recomputed.
                item.setSelect(!item.isSelect());
                FilterAccountActivity.this.adapter.notifyDataSetChanged();
                if (isAllSelected()) {
                    mCbAll.setChecked(true);
                } else {
                    mCbAll.setChecked(false);
                }

            }
        });
    }

    /**
     * Returns false at the first unselected account and true only if none is found, so an empty
     * list counts as all selected. For example, with the flags true, false, true, the loop stops
     * at the second item and returns false.
     */
    private boolean isAllSelected() {
        Iterator iterator = this.accounts.iterator();

        AssertAccountItem info;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            info = (AssertAccountItem) iterator.next();
        } while (info.isSelect());

        return false;
    }

    @Override
    protected void initData() {
        // An empty list from the caller means nothing to filter yet, so all accounts are fetched.
        // Otherwise the passed flags are kept and only the "all" box is synced to them.
        if (this.accounts.size() == 0) {
            AssetApi.getAssetList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object data) {
                    this.refresh((AssertListItem) data);
                }

                public void refresh(AssertListItem data) {
                    // Concatenates each group's accounts in order; groups of 2 and 3 accounts give
                    // 5 rows. Fetched items keep the select flags they arrive with, and the "all"
                    // box is not re-synced here.
                    accounts.clear();
                    Iterator iterator = data.getAccounts().iterator();

                    while (iterator.hasNext()) {
                        AssertListItem.AccountsBean bean = (AssertListItem.AccountsBean) iterator.next();
                        FilterAccountActivity.this.accounts.addAll(bean.getAccountList());
                    }

                    adapter.notifyDataSetChanged();
                }

                // On failure only a toast is shown, and the list stays empty.
                @Override
                public void onFailure(String error) {
                    Toast.makeText(FilterAccountActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            if (isAllSelected()) {
                this.mCbAll.setChecked(true);
            } else {
                this.mCbAll.setChecked(false);
            }

            this.adapter.notifyDataSetChanged();
        }

    }


    @OnClick(
            R.id.cb_all
    )
    public void OnClick(View view) {
        // A CheckBox has already toggled its checked state when the click arrives, so isChecked
        // gives the new state. Every account is then set to match it.
        if (view.getId() == R.id.cb_all) {
            Iterator iterator;
            AssertAccountItem item;
            if (this.mCbAll.isChecked()) {
                iterator = this.accounts.iterator();

                while (iterator.hasNext()) {
                    item = (AssertAccountItem) iterator.next();
                    item.setSelect(true);
                }
            } else {
                iterator = this.accounts.iterator();

                while (iterator.hasNext()) {
                    item = (AssertAccountItem) iterator.next();
                    item.setSelect(false);
                }
            }

            this.adapter.notifyDataSetChanged();
        }

    }


    /**
     * Backing out always delivers the result. "isAll" carries the checkbox state and "list" the
     * accounts with their current select flags.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isAll", this.mCbAll.isChecked());
        intent.putExtra("list", this.accounts);
        // The caller has to match this exact result code to read the extras.
        this.setResult(10003, intent);
        this.finish();
    }

    class AccountFilterAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, Object data) {
            bindItem(baseViewHolder, (AssertAccountItem) data);
        }

        AccountFilterAdapter(@Nullable List<AssertAccountItem> data) {
            super(R.layout.item_filter_asset, data);
        }

        /**
         * The icon shows the item's select flag; both branches are needed because rows are
         * recycled and would otherwise keep an old icon.
         */
        protected void bindItem(@NonNull BaseViewHolder baseViewHolder, AssertAccountItem data) {
            if (data.isSelect()) {
                baseViewHolder.setImageResource(R.id.iv_item_filter_asset, R.drawable.icon_xz1);
            } else {
                baseViewHolder.setImageResource(R.id.iv_item_filter_asset, R.drawable.icon_xz2);
            }

            baseViewHolder.setText(R.id.tv_item_filter_asset, data.getName());
        }
    }
}
