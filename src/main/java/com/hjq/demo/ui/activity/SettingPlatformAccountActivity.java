/*
 * Shows the user's platform accounts as a grouped list and lets them rename, delete and reorder
 * them. Each onResume runs loadAccounts, which fetches every account and rebuilds the shared
 * platformItems list as header rows (type 1), each followed by its account rows (type 2). The
 * adapter renders that same list instance. The sort button toggles sortMode, which switches the
 * adapter to a drag-handle layout; leaving sort mode, or confirming on back, sends the renumbered
 * accounts to the server through saveSort. Rename and delete each go through a dialog, call
 * TaskAccountApi, and reload the list on success.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.PlatformAccountMultipleItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.TaskAccountApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.PlatformAccountModParams;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.InputDialogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SettingPlatformAccountActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_setting_platform_account_sort)
    TextView mTvSort;
    @BindView(R.id.rv_platform_account)
    RecyclerView mRv;
    /**
     * Flat display list handed to the adapter by reference; loadAccounts clears and refills it in
     * place, because reassigning the field would leave the adapter showing the old list.
     */
    private ArrayList<PlatformAccountMultipleItem> platformItems = new ArrayList<>();
    private PlatformAccountAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * True while rows show drag handles; only the sort button changes it, and onBackPressed reads
     * it to decide whether to offer saving.
     */
    private boolean sortMode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_platform_account;
    }

    @OnClick(R.id.tv_setting_platform_account_sort)
    public void OnClick(View view){
        if(sortMode){
            mTvSort.setText("排序");
            mTitleBar.setRightIcon(R.drawable.icon_tjhei);
            saveSort(false);
        }else{
            mTvSort.setText("完成");
            mTitleBar.setRightIcon(null);
        }
        sortMode = !sortMode;
        adapter.setEditMode(sortMode);
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlatformAccountAdapter(platformItems);
        // Long-press drag is off, so a drag starts only from the adapter's drag handle; swipe
        // flags are 0, so onSwiped is never reached.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                // With the LinearLayoutManager set above, only the vertical branch applies; the
                // grid branch would also allow sideways moves.
                if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
                    dragFlags= ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }else if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    dragFlags= ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {

                // Both positions index platformItems directly, since it is the list the adapter
                // shows.
                PlatformAccountMultipleItem srcItem = platformItems.get(source.getAdapterPosition());
                PlatformAccountMultipleItem targetItem = platformItems.get(target.getAdapterPosition());
                // headers never move; accounts only move within their own platform
                if(srcItem.getItemType() == 1
                    || targetItem.getItemType() == 1){
                    return false;
                }
                // A swap happens only between two accounts with the same platform code. Because a
                // header always separates groups, a row dragged upward past the first account of
                // its group meets the header and is refused.
                if(srcItem.getItem().getPlatformCode().equals(targetItem.getItem().getPlatformCode())){
                    // The backing list is swapped before notifyItemMoved so data and views stay in
                    // step; saveSort later reads this order.
                    Collections.swap(platformItems, source.getAdapterPosition(),
                            target.getAdapterPosition());
                    adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                    return true;
                }
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(mRv);
        adapter.setItemTouchHelper(itemTouchHelper);
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_item_platform_account_edit:
                        // The clicked position is used as an index into platformItems to find the
                        // account to edit.
                        showEditDialog(platformItems.get(position));
                        break;
                    case R.id.iv_item_platform_account_delete:
                        showDeleteDialog(position);
                        break;
                }
            }
        });

        // This only reports that the device is offline; onResume still calls loadAccounts.
        if(!NetworkUtils.isConnected()){
            showNetworkError();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAccounts();
    }

    /**
     * Account rows are numbered 0, 1, 2… in display order across all groups, and headers are
     * skipped. For example, header A, a1, a2, header B, b1 gives a1=0, a2=1, b1=2. The sort values
     * are written into the item objects before the request, and the whole list goes through
     * TaskAccountApi.deletePlatformAccounts. When finish is true (a save from the back dialog),
     * the screen closes only after success; on failure it stays open and shows the error.
     */
    private void saveSort(boolean finish){
        ArrayList<PlatformAccountItem> items = new ArrayList<>();
        int index = 0;
        // number the accounts in their current display order
        for(PlatformAccountMultipleItem item : platformItems){
            if(item.getItemType() == 2){
                item.getItem().setSort(index);
                items.add(item.getItem());
                index++;
            }
        }
        TaskAccountApi.deletePlatformAccounts(items)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String apiResult) {
                        toast("排序成功");
                        if(finish){
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        toast(error);
                    }
                });
    }

    private void showEditDialog(PlatformAccountMultipleItem item){
        InputDialogs.InputDialog dialog = new InputDialogs.InputDialog(this);
        // The current name is prefilled. setDismissOnConfirm(false) keeps the dialog open so that
        // empty or unchanged input can be rejected with a toast and typed again.
        dialog.setTitle("请输入修改的平台账号名称")
            .setMessage(item.getItem().getAccount())
            .setCancelText("取消")
            .setConfirmText("确认")
            .setDismissOnConfirm(false)
            .setListener(new InputDialogs.InputListener() {
                @Override
                public void onConfirm(BaseDialog dialog, String value) {
                    if(TextUtils.isEmpty(value)){
                        toast("平台账号名称不能为空");
                        return;
                    }
                    if(item.getItem().getAccount().equals(value)){
                        toast("平台账号名称无修改");
                        return;
                    }
                    // The dialog is dismissed as soon as the request starts, not when it
                    // completes.
                    modifyAccount(item, value);
                    dialog.dismiss();
                }

                @Override
                public void onCancel(BaseDialog dialog) {
                    dialog.dismiss();
                }
            }).show();
    }

    /**
     * Sends the account id, the new name and the platform code. On success it reloads the list and
     * writes the same id and new name to the local CashbookDatabase.
     */
    private void modifyAccount(PlatformAccountMultipleItem item, String value){
        PlatformAccountModParams params = new PlatformAccountModParams();
        params.setId(item.getItem().getId());
        params.setAccount(value);
        params.setPlatform(item.getItem().getPlatformCode());
        TaskAccountApi.updatePlatformAccount(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<PlatformAccountItem>() {
                @Override
                public void onSuccess(PlatformAccountItem apiResult) {
                    toast("修改成功");
                    loadAccounts();
                    CashbookDatabase.updatePlatformAccountCode(item.getItem().getId(), value);
                }

                @Override
                public void onFailure(String error) {
                    toast(error);
                }
            });
    }

    private void showDeleteDialog(int position){
        new ConfirmDialog2.Builder(this)
            .setTitle("删除平台账号")
            .setMessage("是否删除平台账号")
            .setCancelText("取消")
            .setConfirmText("确认")
            .setListener(
                new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // position is the row index captured when the delete icon was clicked.
                        deleteAccount(position);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    private void deleteAccount(int position) {
        // This guards only against an empty list before position is used as an index.
        if(platformItems.isEmpty()){
            return;
        }
        PlatformAccountMultipleItem item = platformItems.get(position);
        TaskAccountApi.deletePlatformAccount(item.getItem().getId())
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<String>() {
                @Override
                public void onSuccess(String apiResult) {
                    toast("删除成功");
                    loadAccounts();
                }

                @Override
                public void onFailure(String error) {
                    toast(error);
                }
            });
    }


    @Override
    public void onBackPressed() {
        // In sort mode, back asks whether to keep the new order. Save finishes only after the
        // server accepts it; cancel finishes at once and discards the order.
        if(sortMode){
            new ConfirmDialog2.Builder(this)
                .setTitle("提示")
                .setMessage("是否保存平台账号排序修改")
                .setConfirmText("保存")
                .setCancelText("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        saveSort(true);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        finish();
                    }
                }).show();
        }else{
            finish();
        }
    }
    @Override
    public void onRightClick(View v) {
        // A newly added account appears when this screen resumes and loadAccounts runs again.
        startActivity(new Intent(this, SettingPlatformAccountAddActivity.class));
    }

    private void loadAccounts() {
        // A null argument is passed to getPlatformAccounts. The list is cleared only on success,
        // so a failed load keeps the rows already shown.
        TaskAccountApi.getPlatformAccounts(null)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<List<PlatformAccountItem>>() {
                @Override
                public void onSuccess(List<PlatformAccountItem> apiResult) {
                    platformItems.clear();
                    // group the accounts by platform: a header row followed by its accounts
                    HashMap<String, List<PlatformAccountItem>> accountMap = new HashMap<>();
                    for(PlatformAccountItem item : apiResult){
                        if(accountMap.containsKey(item.getPlatformName())){
                            // This local platformItems shadows the field; it is the group list
                            // stored in accountMap for this platform name.
                            List<PlatformAccountItem> platformItems = accountMap.get(item.getPlatformName());
                            platformItems.add(item);
                        }else{
                            List<PlatformAccountItem> items = new ArrayList<>();
                            items.add(item);
                            accountMap.put(item.getPlatformName(), items);
                        }
                    }

                    Set<Map.Entry<String, List<PlatformAccountItem>>> entries = accountMap.entrySet();
                    // Group order follows HashMap iteration, which Java leaves unspecified, while
                    // accounts within a group keep the order the server returned.
                    for(Map.Entry<String, List<PlatformAccountItem>> entry : entries){
                        platformItems.add(new PlatformAccountMultipleItem(1,
                                entry.getKey()));
                        for(PlatformAccountItem item : entry.getValue()){
                            platformItems.add(new PlatformAccountMultipleItem(2, item));
                        }
                    }


                    adapter.notifyDataSetChanged();
                    // An empty server result leaves no header either, so the empty state is shown.
                    if(platformItems.isEmpty()){
                        showEmpty();
                    }else{
                        showComplete();
                    }
                }

                @Override
                public void onFailure(String error) {
                    toast(error);
                    // showComplete is called rather than showEmpty, so the previously loaded rows
                    // stay visible.
                    showComplete();
                }
            });
    }

    @Override
    protected void initData() {

    }

    /**
     * Maps type 1 to the header layout and type 2 to the account layout. The activity must call
     * setItemTouchHelper before sort mode is turned on, because the drag handle uses that helper.
     */
    static class PlatformAccountAdapter extends BaseMultiItemQuickAdapter<PlatformAccountMultipleItem, BaseViewHolder> {

        private boolean editMode;
        private ItemTouchHelper itemTouchHelper;
        PlatformAccountAdapter(List<PlatformAccountMultipleItem> items){
            super(items);
            addItemType(1, R.layout.item_setting_platform_account_header);
            addItemType(2, R.layout.item_setting_platform_account_item);
        }


        public void setItemTouchHelper(ItemTouchHelper helper){
            this.itemTouchHelper = helper;
        }

        /**
         * Rebinds every row so convert can switch each account row between its normal and drag
         * layouts.
         */
        public void setEditMode(boolean editMode){
            this.editMode = editMode;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PlatformAccountMultipleItem item) {
            switch (helper.getItemViewType()){
                case 1:
                    helper.setText(R.id.tv_item_setting_platform_account_header,
                            item.getHeader() + "账号");
                    break;
                case 2:
                    helper.setText(R.id.tv_item_platform_account_name,
                            item.getItem().getAccount());

                    // Registering these ids routes taps on the edit and delete icons to the
                    // activity's OnItemChildClickListener.
                    helper.addOnClickListener(R.id.iv_item_platform_account_edit);
                    helper.addOnClickListener(R.id.iv_item_platform_account_delete);
                    // In sort mode the edit and delete icons are hidden and the drag handle is
                    // shown; outside sort mode it is the reverse.
                    if(editMode){
                        helper.setGone(R.id.iv_item_platform_account_edit, false);
                        helper.setGone(R.id.iv_item_platform_account_delete, false);
                        helper.setGone(R.id.iv_item_platform_account_drag, true);
                        // The listener is set on each bind in sort mode and starts a drag on any
                        // touch of the handle. Returning false lets the event continue to other
                        // handlers. The listener is not removed when sort mode ends, but the
                        // handle is then hidden.
                        helper.getView(R.id.iv_item_platform_account_drag).setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                itemTouchHelper.startDrag(helper);
                                return false;
                            }
                        });
                    }else{
                        helper.setGone(R.id.iv_item_platform_account_edit, true);
                        helper.setGone(R.id.iv_item_platform_account_delete, true);
                        helper.setGone(R.id.iv_item_platform_account_drag, false);
                    }
                    break;
            }
        }

    }
}
