/*
 * Lists the user's account books fetched through CashbookApi and opens a batch-edit screen for the
 * tapped book, choosing BatchNormalActivity or BatchBrushActivity by the book's type code.
 * initView builds the RecyclerView and an adapter around the accountBooks list. initData requests
 * the books, and fillAccounts refills that same list in place and notifies the adapter. The tapped
 * position indexes accountBooks directly.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量编辑界面
 */
public final class BatchActivity extends MyActivity {
    @BindView(R.id.rv_batch)
    RecyclerView mRv;

    private BatchActivity.AccountBookAdapter adapter;
    /**
     * Passed to the adapter when it is built, and refilled in place by fillAccounts, which then
     * calls notifyDataSetChanged.
     */
    private ArrayList<AccountBookItem> accountBooks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch;
    }

    @Override
    protected void initView() {
        // With no connection a network error view is shown and the list and adapter are not set
        // up.
        if (!NetworkUtils.isConnected()) {
            showNetworkError();
            return;
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        adapter = new AccountBookAdapter(accountBooks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Either batch screen receives the book's name as title and its id.
                final Intent intent = new Intent();
                AccountBookItem item = BatchActivity.this.accountBooks.get(position);
                intent.putExtra("title", item.getName());
                intent.putExtra("id", item.getId());
                // The book's type code decides which batch screen opens: the normal code leads to
                // BatchNormalActivity and the brush code to BatchBrushActivity.
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode()
                        .equals(item.getTypeCode())) {
                    intent.setClass(BatchActivity.this, BatchNormalActivity.class);
                } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode()
                        .equals(item.getTypeCode())) {
                    intent.setClass(BatchActivity.this, BatchBrushActivity.class);
                }
                startActivity(intent);
            }
        });
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The subscription is bound until the activity is destroyed; a failure only shows the
        // returned message.
        CashbookApi.getCashbookList()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        fillAccounts((AccountBookList) o);
                    }

                    @Override
                    public void onFailure(String res) {
                        BatchActivity.this.toast(res);
                    }
                });
    }

    private void fillAccounts(AccountBookList accounts) {
        this.accountBooks.clear();
        // Old entries are cleared first, so a null response leaves the list empty instead of
        // keeping stale books.
        if (accounts != null) {
            this.accountBooks.addAll(accounts.getAppersList());
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Each row shows only the book name, in the item_batch layout.
     */
    class AccountBookAdapter extends BaseQuickAdapter<AccountBookItem, BaseViewHolder> {
        public AccountBookAdapter(@Nullable List<AccountBookItem> data) {
            super(R.layout.item_batch, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AccountBookItem item) {
            helper.setText(R.id.tv_item_batch_name, item.getName());
        }
    }
}
