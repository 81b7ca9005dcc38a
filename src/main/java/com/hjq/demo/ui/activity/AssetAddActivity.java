/*
 * Lists every AccountTypeEnum value as a row with an icon, a title and an optional description,
 * and routes a tapped type to the screen that creates that kind of account. Debit and credit cards
 * go to AssetBankListActivity with an isCreditCard flag, network accounts go to
 * AssetNetworkListActivity, and every other type goes straight to AssetAddEditActivity. Each
 * launch carries the type's code and title, and this picker closes when the launched screen
 * returns result code 10000.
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
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 添加资产账户列表
 */
public final class AssetAddActivity extends MyActivity {

    @BindView(R.id.rv_account_add)
    RecyclerView mRv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_add;
    }

    @Override
    protected void initData() {
        // Rows follow the enum's declaration order; the click listener reads this same list by
        // position, so it must stay in step with the adapter's data.
        ArrayList<AccountTypeEnum> list = new ArrayList<>(Arrays.asList(AccountTypeEnum.values()));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        AccountTypeAdapter adapter = new AccountTypeAdapter(list);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // Types are matched by their code strings, not by enum identity.
                if (list.get(position).getCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())) {
                    intent = new Intent(AssetAddActivity.this, AssetBankListActivity.class);
                    intent.putExtra("isCreditCard", false);//储蓄卡
                } else if (list.get(position).getCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
                    intent = new Intent(AssetAddActivity.this, AssetBankListActivity.class);
                    intent.putExtra("isCreditCard", true);//信用卡
                } else if (list.get(position).getCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT.getCode())) {
                    intent = new Intent(AssetAddActivity.this, AssetNetworkListActivity.class);
                } else {
                    // Other types open the edit screen directly with their own code and title.
                    intent = new Intent(AssetAddActivity.this, AssetAddEditActivity.class);
                    intent.putExtra("type_add_code", list.get(position).getCode());
                    intent.putExtra("type_add_code_name", list.get(position).getTitle());
                }
                // These extras are added in every branch, so in the last branch the same code and
                // title are sent under two pairs of keys.
                intent.putExtra("type_add_parent_code", list.get(position).getCode());
                intent.putExtra("type_add_title", list.get(position).getTitle());
                startActivityForResult(intent, new BaseActivity.OnActivityResultCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only result code 10000 closes this picker; any other result leaves it
                        // open for another choice.
                        if (resultCode == 10000) {
                            finish();
                        }
                    }
                });
            }

        });
    }

    @Override
    protected void initView() {

    }

    /**
     * Raw-typed adapter, so convert receives Object and casts it back to AccountTypeEnum.
     */
    class AccountTypeAdapter extends BaseQuickAdapter {

        public AccountTypeAdapter(@Nullable List<AccountTypeEnum> data) {
            super(R.layout.item_account_add, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            AccountTypeEnum ate = (AccountTypeEnum) item;
            bindAccountType(helper, ate);
        }

        protected void bindAccountType(@NonNull BaseViewHolder helper, AccountTypeEnum ate) {
            helper.setImageResource(R.id.iv_item_account_add, ate.getIcon());
            helper.setText(R.id.tv_item_account_add_title, ate.getTitle());
            helper.setText(R.id.tv_item_account_add_desc, ate.getDescription());
            // In this adapter's setGone, false hides the view and true shows it, so rows with an
            // empty description hide that text view.
            if (TextUtils.isEmpty(ate.getDescription())) {
                helper.setGone(R.id.tv_item_account_add_desc, false);
            } else {
                helper.setGone(R.id.tv_item_account_add_desc, true);
            }
        }

    }
}
