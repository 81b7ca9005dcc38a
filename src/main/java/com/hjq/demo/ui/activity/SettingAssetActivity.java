/*
 * Lists the user's asset accounts grouped by account type and lets the user edit, delete or add
 * them. initView fetches the list from the server, fills the shared sections list and notifies the
 * adapter built in initData, which reads that same list instance, so the adapter must exist by the
 * time a response arrives. initView runs again whenever an AssetUpdateEvent arrives on the main
 * thread and after a delete succeeds, so every change reloads the whole list. A delete goes
 * through a confirmation dialog, then the server call, then the local database, in that order.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.ui.adapter.SettingAssetAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.section.AssertSection;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingAssetActivity extends MyActivity {

    /**
     * Filled by SettingAssetActivity_ViewBinding from the layout.
     */
    @BindView(R.id.rv_setting_asset)
    RecyclerView mRv;

    /**
     * Flat list of header and account entries shared with the adapter; it is cleared and refilled
     * in place rather than replaced, so the adapter keeps reading the same instance.
     */
    private ArrayList<AssertSection> sections = new ArrayList<>();
    private SettingAssetAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_asset;
    }

    @Override
    protected void initView() {
        // With no network or no logged-in user, no request is made and the error state is shown.
        if (!NetworkUtils.isConnected() || !UserPrefs.getInstance().isLogin()) {
            showError();
        } else {
            // The subscription is scoped to this activity through
            // RxLifecycleUtils.bindUntilDestroy.
            AssetApi.getAssetList()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            showAssets((AssertListItem) result);
                        }

                        public void showAssets(AssertListItem result) {
                            // Rebuilds from scratch: each account type adds one header followed by
                            // one entry per account, so two types with 2 and 1 accounts give 5
                            // entries in the order header, item, item, header, item.
                            sections.clear();
                            for (AssertListItem.AccountsBean accountsBean : result.getAccounts()) {
                                sections.add(new AssertSection(true, accountsBean.getName(), accountsBean.getAccountList()));
                                for (AssertAccountItem assertAccountItem : accountsBean.getAccountList()) {
                                    // Stamps each account with its type's code;
                                    // SettingAssetEditActivity reads this parent type code to
                                    // decide which extra fields to show.
                                    assertAccountItem.setParentTypeCode(accountsBean.getCode());
                                    sections.add(new AssertSection(assertAccountItem));
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // The list is empty only when the response has no account types; a
                            // type with no accounts still adds its header.
                            if (sections.isEmpty()) {
                                showEmpty();
                            } else {
                                showComplete();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            showError();
                        }
                    });
        }
    }

    @Override
    protected void initData() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingAssetAdapter(sections, this);
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // The position indexes sections directly, which works because the adapter was
                // built from this same list.
                AssertSection section = sections.get(position);
                // Header rows have no actions; only account rows respond to the edit and delete
                // icons.
                if (section.isHeader) {
                } else {
                    switch (v.getId()) {
                        case R.id.iv_item_setting_asset_section_edit:
                            Intent intent = new Intent(SettingAssetActivity.this, SettingAssetEditActivity.class);
                            // The account is passed as the "data" extra, which the edit screen
                            // reads with getParcelableExtra.
                            intent.putExtra("data", section.t);
                            startActivity(intent);
                            break;
                        case R.id.iv_item_setting_asset_section_delete:
                            confirmDelete(section.t);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        startActivity(AssetAddActivity.class);
    }

    /**
     * Any posted asset change, such as a save in the edit screen, triggers a full reload from the
     * server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetUpdateEvent(AssetUpdateEvent event) {
        initView();
    }

    private void confirmDelete(AssertAccountItem item) {
        new ConfirmDialog2.Builder(this)
                .title("删除资产")
                .content("是否删除资产")
                .cancelText("取消")
                .confirmText("确认")
                .listener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteAsset(item);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void deleteAsset(AssertAccountItem item) {
        // Checked before the request, so an offline delete shows a toast and nothing is sent.
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return;
        }
        AssetApi.deleteAsset(item.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        onDeleted((Integer) result);
                    }

                    public void onDeleted(Integer result) {
                        // The local copy is removed only after the server confirms, and then the
                        // list is reloaded from the server.
                        CashbookDatabase.deleteAssetAccount(item.getId());
                        initView();
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }
}
