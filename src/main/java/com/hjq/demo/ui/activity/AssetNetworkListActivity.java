/*
 * Shows a fixed list of three network account kinds and, when one is tapped, opens
 * AssetAddEditActivity with the title and parent code this screen was started with, plus the
 * chosen item's two strings. initView builds the list and draws it through an anonymous
 * BaseQuickAdapter that finds each row's icon by the item's name. The click handler reads the item
 * back from the same list by position. When the add/edit screen answers with result code 10000,
 * this screen returns 10000 to its own caller and closes, so the whole add flow closes in one
 * step.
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

import java.util.ArrayList;

/**
 * 网络账户列表供选择
 */
public final class AssetNetworkListActivity extends MyActivity {
    /**
     * Filled by AssetNetworkListActivity_ViewBinding from R.id.rv_network_list; initView gives it
     * its layout manager and adapter.
     */
    @BindView(R.id.rv_network_list)
    RecyclerView mRv;


    /**
     * Row model holding two strings. name is both the drawable key for the row icon and the
     * type_add_code extra. code is the text shown in the row and is sent as type_add_code_name.
     */
    class AccountItem {

        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_network_list;
    }

    @Override
    protected void initView() {

        // Both extras are only carried forward unchanged to AssetAddEditActivity on click; either
        // is null if the caller did not set it.
        String title = getIntent().getStringExtra("type_add_title");
        String parentCode = getIntent().getStringExtra("type_add_parent_code");

        // The three entries are fixed here; their order is both the row order and the index the
        // click handler reads by position.
        ArrayList<AccountItem> accountItems = new ArrayList<>();
        AccountItem item = new AccountItem();
        item.setName("aliPay");
        item.setCode("支付宝");
        accountItems.add(item);

        item = new AccountItem();
        item.setName("weChat");
        item.setCode("微信钱包");
        accountItems.add(item);

        item = new AccountItem();
        item.setName("QTWLZH");
        item.setCode("其他网络账号");
        accountItems.add(item);


        mRv.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<AccountItem, BaseViewHolder> adapter = new BaseQuickAdapter<AccountItem, BaseViewHolder>(R.layout.item_asset_bank_list, accountItems) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, AccountItem item) {
                // The icon is looked up by resource name after lower-casing, so QTWLZH looks for a
                // drawable called qtwlzh; getIdentifier returns 0 when no such drawable exists.
                helper.setImageResource(R.id.iv_item_asset_bank_list,
                        AssetNetworkListActivity.this.getResources().getIdentifier(item.getName().toLowerCase(), "drawable", AssetNetworkListActivity.this.getPackageName()));
                helper.setText(R.id.tv_item_asset_bank_list, item.getCode());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AssetNetworkListActivity.this, AssetAddEditActivity.class);
                intent.putExtra("type_add_parent_code", parentCode);
                intent.putExtra("type_add_title", title);

                intent.putExtra("type_add_code", accountItems.get(position).getName());
                intent.putExtra("type_add_code_name", accountItems.get(position).getCode());

                // Only result code 10000 from the add/edit screen is acted on; any other result
                // leaves this list open.
                AssetNetworkListActivity.this.startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if(resultCode == 10000){
                            AssetNetworkListActivity.this.setResult(10000);
                            AssetNetworkListActivity.this.finish();
                        }
                    }
                });
            }
        });
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }
}
