/*
 * Lists banks so the user can pick one when adding a bank or credit-card account. The title and
 * parent code come from the intent, and an isCreditCard flag chooses between the credit-card bank
 * list and the general bank list from CategoryDataLoader. Tapping a row opens AssetAddEditActivity
 * with that bank's code and name as the type. When that screen returns RESULT_ADDED, this activity
 * sets the same result and closes, passing the success back to whoever opened it.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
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
import com.hjq.demo.entity.BankItem;
import com.hjq.demo.other.CategoryDataLoader;

import java.util.List;

public final class AssetBankListActivity extends MyActivity {

    @BindView(R.id.rv_bank_list)
    RecyclerView mRv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_bank_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        final String title = getIntent().getStringExtra(AssetAddEditActivity.EXTRA_TITLE);
        final String parentCode = getIntent().getStringExtra(AssetAddEditActivity.EXTRA_PARENT_CODE);
        // Without the extra the flag is false, so the general bank list is shown.
        boolean isCreditCard = getIntent().getBooleanExtra("isCreditCard", false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        List<BankItem> bankItems = isCreditCard
                ? CategoryDataLoader.loadCreditBankItems(this)
                : CategoryDataLoader.loadBankItems(this);
        BaseQuickAdapter<BankItem, BaseViewHolder> adapter = new BaseQuickAdapter<BankItem, BaseViewHolder>(
                R.layout.item_asset_bank_list, bankItems) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, BankItem item) {
                // The bank code, lowercased, is used as a drawable name: code "XY" looks up
                // drawable "xy". getIdentifier returns 0 when no drawable has that name.
                helper.setImageResource(R.id.iv_item_asset_bank_list, AssetBankListActivity.this.getResources().getIdentifier(
                        item.getCode().toLowerCase(), "drawable", AssetBankListActivity.this.getPackageName()));
                helper.setText(R.id.tv_item_asset_bank_list, item.getName());
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AssetBankListActivity.this, AssetAddEditActivity.class);
                intent.putExtra(AssetAddEditActivity.EXTRA_PARENT_CODE, parentCode);
                intent.putExtra(AssetAddEditActivity.EXTRA_TITLE, title);
                // position indexes bankItems directly; this holds because the adapter shows that
                // same list.
                intent.putExtra(AssetAddEditActivity.EXTRA_CODE, bankItems.get(position).getCode());
                intent.putExtra(AssetAddEditActivity.EXTRA_CODE_NAME, bankItems.get(position).getName());
                AssetBankListActivity.this.startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Any other result, such as backing out of the form, keeps this list open
                        // for another pick.
                        if (resultCode == AssetAddEditActivity.RESULT_ADDED) {
                            AssetBankListActivity.this.setResult(AssetAddEditActivity.RESULT_ADDED);
                            AssetBankListActivity.this.finish();
                        }
                    }
                });
            }
        });

        mRv.setAdapter(adapter);

    }
}
