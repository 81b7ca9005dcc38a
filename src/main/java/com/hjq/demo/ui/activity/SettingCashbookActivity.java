/*
 * Lists account books in two groups, normal and brush, each in its own RecyclerView, and opens
 * AccountBooksEditActivity for a tapped book. initData takes the list from CashbookApi when the
 * network is connected, and from CashbookDatabase otherwise. Both sources feed showBooks, which
 * refills the two backing lists and notifies the adapters. The right title action opens
 * AccountBooksAddActivity. The add result and IntHolder or CashbookDeleteEvent events all reload
 * through initData.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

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
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.event.CashbookDeleteEvent;
import com.hjq.demo.other.event.IntHolder;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账本设置
 */
public final class SettingCashbookActivity extends MyActivity {

    @BindView(R.id.ll_setting_cashbook_normal)
    LinearLayout mLlNormal;
    @BindView(R.id.ll_setting_cashbook_brush)
    LinearLayout mLlBrush;
    @BindView(R.id.rv_setting_cashbook_normal)
    RecyclerView mRvNormal;
    @BindView(R.id.rv_setting_cashbook_brush)
    RecyclerView mRvBrush;

    private BookAdapter normalAdapter;
    private BookAdapter brushAdapter;

    /**
     * These lists are only cleared and refilled, never reassigned, so the lists handed to the
     * adapters stay the ones showBooks updates.
     */
    private ArrayList<AccountBookItem> normalBooks = new ArrayList<>();
    private ArrayList<AccountBookItem> brushBooks = new ArrayList<>();

    @Override
    protected void initView() {

        // 常规账本
        mRvNormal.setLayoutManager(new LinearLayoutManager(this));
        mRvNormal.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        normalAdapter = new BookAdapter(normalBooks);
        mRvNormal.setAdapter(normalAdapter);
        normalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SettingCashbookActivity.this, AccountBooksEditActivity.class);
                // The tapped book is passed under "book_entity"; the Parcelable cast requires the
                // item to implement Parcelable at run time.
                intent.putExtra("book_entity", (Parcelable) normalBooks.get(position));
                startActivity(intent);
            }
        });

        //刷单账本
        mRvBrush.setLayoutManager(new LinearLayoutManager(this));
        mRvBrush.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        brushAdapter = new BookAdapter(brushBooks);
        mRvBrush.setAdapter(brushAdapter);
        brushAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SettingCashbookActivity.this, AccountBooksEditActivity.class);
                intent.putExtra("book_entity", (Parcelable) brushBooks.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

        // 查询账本
        if (NetworkUtils.isConnected()) {
            CashbookApi.getCashbookList()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<AccountBookList>() {

                        @Override
                        public void onSuccess(AccountBookList o) {
                            handleSuccess(o);
                        }

                        public void handleSuccess(AccountBookList model) {
                            // A null response changes nothing; otherwise getAppersList goes to
                            // showBooks.
                            if (model != null) {
                                showBooks(model.getAppersList());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        } else {
            List<AccountBookItem> cashbooks = CashbookDatabase.listCashbooks();
            showBooks(cashbooks);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_cashbook;
    }

    @Override
    public void onRightClick(View v) {

        // Opens the add screen and hands its result to onAddResult.
        startActivityForResult(AccountBooksAddActivity.class, (resultCode, data) -> onAddResult(resultCode, data));
    }

    private void onAddResult(int resultCode, Intent data) {
        // Reloads only when the add screen returns result code 0.
        if (resultCode == 0) {
            initData();
        }
    }

    private void showBooks(List<AccountBookItem> books) {
        // Both lists are emptied first, so each call replaces the shown books rather than adding
        // to them.
        normalBooks.clear();
        brushBooks.clear();
        // 分类展示
        if (books != null) {
            for (AccountBookItem book : books) {
                // Books are grouped by comparing their type id with the two enum ids; a book with
                // any other type id appears in neither list.
                if (book.getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId().intValue()) {
                    normalBooks.add(book);
                } else if (book.getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId().intValue()) {
                    brushBooks.add(book);
                }
            }

            // A group with no books hides its whole section. When books is null, the lists are
            // emptied but the sections keep their previous visibility.
            if (normalBooks.size() == 0) {
                mLlNormal.setVisibility(View.GONE);
            } else {
                mLlNormal.setVisibility(View.VISIBLE);
            }

            if (brushBooks.size() == 0) {
                mLlBrush.setVisibility(View.GONE);
            } else {
                mLlBrush.setVisibility(View.VISIBLE);
            }
        }

        // Both adapters are redrawn even when books is null.
        normalAdapter.notifyDataSetChanged();
        brushAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread; any IntHolder event triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookUpdateEvent(IntHolder event) {

        initData();
    }

    /**
     * A book deleted from its edit screen leaves the lists on reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookDeleteEvent(CashbookDeleteEvent event) {
        initData();
    }

    /**
     * Inner adapter that shows only each book's name in item_setting_cashbook.
     */
    class BookAdapter extends BaseQuickAdapter<AccountBookItem, BaseViewHolder> {

        public BookAdapter(@Nullable List<AccountBookItem> data) {
            super(R.layout.item_setting_cashbook, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AccountBookItem item) {
            bindBookItem(helper, item);
        }

        protected void bindBookItem(@NonNull BaseViewHolder holder, AccountBookItem item) {
            holder.setText(R.id.tv_item_setting_cashbook_name, item.getName());
        }
    }
}
