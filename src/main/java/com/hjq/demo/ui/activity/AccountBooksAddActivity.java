/*
 * Lists the account book types from CashBookTypeEnum. When one is tapped, it fetches a new book of
 * that type from CashbookApi, saves it to CashbookDatabase, and returns it to the caller with
 * result code 0. The inner adapter draws each type's icon, title and optional description.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : 账本添加界面
 */
public final class AccountBooksAddActivity extends MyActivity {
    @BindView(R.id.rv_account_books_add)
    RecyclerView mRv;

    /**
     * Read from the launching intent; it is false when the extra is absent.
     */
    private boolean isImport;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_books_add;
    }

    @Override
    protected void initData() {
        isImport = getIntent().getBooleanExtra("isImport", false);

        ArrayList<CashBookTypeEnum> types = new ArrayList<>(Arrays.asList(CashBookTypeEnum.values()));

        // Removes the first constant in the enum's declaration order, not a particular named type.
        if (isImport) {     // 导入时不显示第一种账本类型
            types.remove(0);
        }

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        // The adapter is given the types list itself, so a clicked position indexes the same items
        // that were drawn.
        CashBookTypeAdapter typeAdapter = new CashBookTypeAdapter(types);
        mRv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                addAccountBook(types.get(position).getId());
            }
        });
    }

    private void addAccountBook(int typeId) {
        CashbookApi.getCashbook(typeId)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<AccountBookItem>() {
                    @Override
                    public void onSuccess(AccountBookItem item) {
                        // Before saving, the fetched book gets the logged-in user's id and a start
                        // date of "1". This relies on UserPrefs having a user.
                        item.setUserId(UserPrefs.getInstance().getUser().getId());
                        item.setStartDate("1");
                        CashbookDatabase.saveCashbook(item);
                        Intent intent = new Intent();
                        intent.putExtra("data", item);
                        // Result code 0 with the saved item under "data" is what
                        // AccountBooksActivity.handleAddResult checks for.
                        setResult(0, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String e) {
                        // On failure, the error text is shown and the screen stays open.
                        toast(e);
                    }
                });
    }

    @Override
    protected void initView() {

    }

    class CashBookTypeAdapter extends BaseQuickAdapter<CashBookTypeEnum, BaseViewHolder> {

        public CashBookTypeAdapter(@Nullable List<CashBookTypeEnum> data) {
            super(R.layout.item_account_books_add, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CashBookTypeEnum item) {
            // Only TYPE_ACCOUNT_BOOK_BRUSH gets the second icon; every other type gets the first.
            if (item.getId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
                helper.setImageResource(R.id.iv_item_account_books_add, R.drawable.zblx2);
            } else {
                helper.setImageResource(R.id.iv_item_account_books_add, R.drawable.zblx1);
            }
            helper.setText(R.id.tv_item_account_books_add_title, item.getTitle());
            helper.setText(R.id.tv_item_account_books_add_desc, item.getDescription());
            // In this adapter, setGone's boolean means "visible", so an empty or null description
            // hides the description line.
            if (TextUtils.isEmpty(item.getDescription())) {
                helper.setGone(R.id.tv_item_account_books_add_desc, false);
            } else {
                helper.setGone(R.id.tv_item_account_books_add_desc, true);
            }
        }
    }
}
