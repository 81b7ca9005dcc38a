/*
 * Shows the user's asset accounts grouped under type headers, with net asset, total asset and debt
 * totals, and lets the user reorder accounts by dragging. loadData fills the shared sections list
 * from AssetApi when online and logged in, or from CashbookDatabase when offline but logged in,
 * and the adapter renders that same list. The sort button toggles sortMode, which swaps the item
 * click listener and turns dragging on or off. Leaving sort mode, or confirming the prompt on back
 * press, calls saveSort to upload the new order. Asset and record update events, and a 4097 result
 * from the detail screen, trigger a reload.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.AssetListAdapter;
import com.hjq.demo.ui.dialog.AssetInfoDialog;
import com.hjq.demo.ui.dialog.PromptDialog;
import com.hjq.demo.widget.section.AssertSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AssetControlActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_asset_control_sort)
    TextView mTvSort;
    @BindView(R.id.tv_asset_control_asset)
    TextView mTvAsset;
    @BindView(R.id.tv_asset_control_net_asset)
    TextView mTvNetAsset;
    @BindView(R.id.tv_asset_control_debt)
    TextView mTvDebt;
    @BindView(R.id.rv_asset_control)
    RecyclerView mRv;

    private AssetListAdapter adapter;
    private ItemTouchHelper touchHelper;

    /**
     * Flat list of header rows and account rows in display order. The adapter holds this same
     * list, so adapter positions index straight into it, and every change here must be followed by
     * a notify call.
     */
    private ArrayList<AssertSection> sections = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_control;
    }

    @Override
    protected void setupViews() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssetListAdapter(sections, this);
        ItemTouchHelper.Callback mItemTouchHelperCallback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags;
                // GridLayoutManager extends LinearLayoutManager, so the grid check must come first
                // or grids would only get vertical drags. Swipe flags are 0, so rows can only be
                // dragged, never swiped.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    dragFlags = 0;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
                AssertSection from = sections.get(viewHolder.getAdapterPosition());
                AssertSection to = sections.get(viewHolder1.getAdapterPosition());
                // Both ends of a move must be account rows; a header at either end blocks the
                // step.
                if (from.isHeader || to.isHeader) return false;
                // Accounts may only be moved within their own account type
                String fromParentCode = from.t.getParentTypeCode();
                String toParentCode = to.t.getParentTypeCode();
                // Rows swap one step at a time as the drag passes each neighbour, and returning
                // false when the group codes differ keeps a row inside its group. Example: in
                // [header A, a1, a2, header B, b1], dragging a2 up over a1 gives [header A, a2,
                // a1, header B, b1]. Dragging it on onto header A or onto b1 is refused.
                if (fromParentCode.equals(toParentCode)) {
                    Collections.swap(sections, viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
                    adapter.notifyItemMoved(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
                }
                return fromParentCode.equals(toParentCode);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(mItemTouchHelperCallback);
        helper.attachToRecyclerView(mRv);
        adapter.setItemTouchHelper(helper);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(createItemClickListener());
    }

    @Override
    protected void loadData() {
        // Server data is used only when the device is online and the user is logged in. Otherwise
        // a logged-in user sees local accounts, and a logged-out user gets no reload, so sections
        // stays as it was.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            AssetApi
                    .getAssetList()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            bindAssetList((AssertListItem) result);
                        }

                        public void bindAssetList(AssertListItem assertLists) {
                            // The list is cleared before the null check, so a null result empties
                            // the rows but leaves the three totals showing their previous text.
                            sections.clear();
                            if (assertLists != null) {
                                mTvNetAsset.setText(MoneyFormatter.format(assertLists.getNetAssets()));
                                mTvAsset.setText(MoneyFormatter.format(assertLists.getTotalAssets()));
                                mTvDebt.setText(MoneyFormatter.format(assertLists.getDebt()));
                                // Each group becomes one header row followed by its accounts.
                                for (AssertListItem.AccountsBean accountsBean : assertLists.getAccounts()) {
                                    sections.add(new AssertSection(true, accountsBean.getName(),accountsBean.getAccountList()));
                                    for (AssertAccountItem accountItem : accountsBean.getAccountList()) {
                                        // Stamping the group code onto each account is what lets
                                        // onMove tell whether two rows share a group.
                                        accountItem.setParentTypeCode(accountsBean.getCode());
                                        sections.add(new AssertSection(accountItem));
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });

        } else {
            if (UserPrefs.getInstance().isLogin()) {
                List<AssertAccountItem> items = CashbookDatabase.listAssetAccounts();
                // Offline, accounts are grouped by type name in a HashMap, so group order follows
                // its iteration order rather than the database order. Accounts inside a group keep
                // the order listAssetAccounts returned, and the three totals are not updated on
                // this path.
                Map<String, List<AssertAccountItem>> maps = new HashMap<>();
                for (AssertAccountItem item : items) {
                    if (maps.containsKey(item.getTypeName())) {
                        maps.get(item.getTypeName()).add(item);
                    } else {
                        ArrayList<AssertAccountItem> accountItems = new ArrayList<>();
                        accountItems.add(item);
                        maps.put(item.getTypeName(), accountItems);
                    }
                }
                sections.clear();
                for (Map.Entry<String, List<AssertAccountItem>> entry : maps.entrySet()) {
                    sections.add(new AssertSection(true, entry.getKey(), entry.getValue()));
                    for (AssertAccountItem item : entry.getValue()) {
                        sections.add(new AssertSection(item));
                    }
                }
                adapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void onRightClick(View view) {
        openActivity(AssetTransferActivity.class);
    }

    @OnClick({R.id.tv_asset_control_add, R.id.tv_asset_control_sort, R.id.iv_asset_control_net_asset_ps})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_asset_control_sort: {
                // Leaving sort mode restores the normal click listener and right title, then
                // uploads the order without closing. Entering it turns row taps into no-ops and
                // clears the right title.
                if (sortMode) {
                    mTvSort.setText("排序");
                    adapter.setOnItemClickListener(createItemClickListener());
                    mTitleBar.setRightTitle("资产互转");
                    saveSort(false);
                } else {
                    mTvSort.setText("完成");
                    adapter.setOnItemClickListener(createSortClickListener());
                    mTitleBar.setRightTitle(null);
                }
                // The flag flips after the branch, so the adapter's drag switch receives the new
                // mode.
                sortMode = !sortMode;
                adapter.setDragEnabled(sortMode);
                break;
            }
            case R.id.tv_asset_control_add: {
                Intent intent = new Intent(this, AssetAddActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.iv_asset_control_net_asset_ps: {
                showAssetInfoDialog();

                break;
            }
            default:
                break;
        }
    }

    /**
     * False by default, so the screen opens in normal mode.
     */
    private boolean sortMode;

    private BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return (adapter, view, position) -> {
            // Header rows open nothing. For account rows, the account, its name and its group code
            // go to the detail screen.
            if (sections.get(position).isHeader) {
                return;
            }
            Intent intent = new Intent(AssetControlActivity.this, AssetControlDetailActivity.class);
            intent.putExtra("data", sections.get(position).t);
            intent.putExtra("title", sections.get(position).t.getName());
            intent.putExtra("typeCode",sections.get(position).t.getParentTypeCode());
            startActivityWithCallback(intent, new BaseActivity.ActivityResultCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // Only result code 4097 causes a reload; any other result leaves the list
                    // unchanged.
                    if (resultCode == 4097) {
                        loadData();
                    }
                }
            });
        };
    }

    private BaseQuickAdapter.OnItemClickListener createSortClickListener() {
        // While sorting, taps on rows do nothing.
        return (adapter, view, position) -> {
        };
    }

    private void saveSort(boolean exit) {
        // Sort values are numbered across all groups in display order, skipping headers. For
        // example, [header A, a1, a2, header B, b1] gives a1=0, a2=1, b1=2.
        ArrayList<AssertAccountItem> items = new ArrayList<>();
        int index = 0;
        for (AssertSection section : sections) {
            if (!section.isHeader) {
                section.t.setSort(index);
                items.add(section.t);
                index++;
            }
        }
        // The new sort values are set on the shared account objects before the upload, so they
        // stay changed in memory even if the upload fails.
        AssetApi.saveAssetAccounts(items).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        onSaveSuccess((String)result);
                    }

                    public void onSaveSuccess(String accountItemList) {
                        toast("排序成功");
                        // exit is true only when called from the back-press prompt, so the screen
                        // closes only after a successful save. On failure the message is toasted
                        // and the screen stays open.
                        if (exit) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // In sort mode, back asks whether to save: confirm saves and closes on success, and cancel
        // closes without saving.
        if (sortMode) {
            new PromptDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否保存资产账号排序修改")
                    .setConfirm("保存")
                    .setCancel("取消")
                    .setListener(new PromptDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            saveSort(true);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    private void showAssetInfoDialog() {
        new AssetInfoDialog.Builder(this).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetUpdateEvent(AssetUpdateEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        loadData();
    }

}
