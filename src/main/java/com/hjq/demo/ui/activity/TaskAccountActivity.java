/*
 * Shows the task accounts of one category named in the launching Intent, lets the user pick one to
 * return, rename or delete it on the server, and reorder the list by dragging. initView wires the
 * search box, RecyclerView, drag helper and click handlers. initData may load a banner ad and then
 * calls loadAccounts, which fetches from TaskAccountApi when online and logged in and from
 * CashbookDatabase otherwise. Two lists share state: fullAccountList holds every account of the
 * category, and accountList is the filtered subset the adapter displays, rebuilt by filterAccounts
 * after a 300 ms debounce through WeakHandler. Item taps and back presses end in finishWithResult,
 * which returns the selected entity when there is one.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.model.api.TaskAccountApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaskAccountModParams;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.adapter.TaskAccountAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.umeng.UmengAnalytics;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 任务账号列表，可选择、新增、修改、删除、排序
public final class TaskAccountActivity extends MyActivity
        implements Handler.Callback, UnifiedBannerADListener {
    /**
     * Result code compared against resultCode in onRightClick's callback; only this value makes
     * the list reload after the add screen closes.
     */
    public static final int REQUEST_ADD_ACCOUNT = 1120665;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_task_account_search)
    LinearLayout mLlSearch;
    @BindView(R.id.et_task_account_search)
    EditText mEtSearch;
    @BindView(R.id.rv_task_account)
    RecyclerView mRv;
    @BindView(R.id.tv_task_account_sort)
    TextView mTvSort;
    /**
     * Hosts whichever banner view gets loaded; onDestroy sets it to null, which is why ad
     * callbacks check it before touching it.
     */
    @BindView(R.id.fl_container)
    FrameLayout mExpressContainer;
    // 类型编号
    private String taskType;
    // 类型名称
    private String taskTypeName;

    /**
     * Id of the account the caller had chosen, or -1L when the extra is missing; loaded entities
     * with this id are marked selected, and deleting that account makes the first remaining one
     * selected.
     */
    private Long accountId;

    private TaskAccountAdapter adapter;
    /**
     * True while drag reordering is active; toggled in OnClick and checked by onBackPressed to
     * offer saving the order.
     */
    private boolean sortMode;
    private ItemTouchHelper itemTouchHelper;

    // 广告位配置
    private AdStrategy.AdPositionVoListBean adPositionBean;
    private String adCode;
    private TTAdNative ttAdNative;
    // 请求到的广告数据
    private TTNativeExpressAd ttExpressAd;
    private UnifiedBannerView bannerView;
    /**
     * Guards switchToBackupAd so the backup provider is tried at most once, even if both a load
     * error and a render failure arrive.
     */
    private volatile boolean backupAdRequested;

    /**
     * When this is null, finishWithResult returns 11002 with no data.
     */
    private TaskAccountEntity selectedEntity;   // 选择了的任务账号

    /**
     * The adapter holds this exact list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<TaskAccountEntity> accountList = new ArrayList<>();
    /**
     * Unfiltered accounts of the current category; filterAccounts rebuilds accountList from it,
     * and drags and deletes keep it in step.
     */
    private ArrayList<TaskAccountEntity> fullAccountList = new ArrayList<>();

    /**
     * Debounces search input: message 1002 is posted after each edit and routed back to
     * handleMessage.
     */
    private WeakHandler handler = new WeakHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_account;
    }

    @Override
    protected void initView() {
        // Records an analytics event when the screen opens.
        UmengAnalytics.onEvent(this,"70003");
        taskType = getIntent().getStringExtra("taskType");
        taskTypeName = getIntent().getStringExtra("taskTypeName");
        accountId = getIntent().getLongExtra("account", -1L);
        mTitleBar.setTitle(taskTypeName + "任务账号");

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing a pending 1002 before posting again restarts the 300 ms wait, so typing
                // three characters quickly filters once, 300 ms after the last one, not three
                // times.
                if (handler.hasMessages(1002)) {
                    handler.removeMessages(1002);
                }
                handler.sendEmptyMessageDelayed(1002, 300);
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0,
                R.drawable.rv_divider));
        adapter = new TaskAccountAdapter(accountList);
        // The helper stays attached at all times, but the adapter only starts drags after
        // enableDragItem is called on entering sort mode.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback;
        itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRv);

        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder,
                                        int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source,
                                         int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder,
                                      int pos) {
                // After a drop each item's sort field is rewritten to its index; moving the third
                // item to the top gives it 0 and shifts the former first two to 1 and 2.
                for (int i = 0; i < accountList.size(); i++) {
                    accountList.get(i).setSort(i);
                }
                // Copying back keeps the new order when the list is later rebuilt from
                // fullAccountList; accountList is unfiltered here because sort mode is only
                // reachable with an empty search.
                fullAccountList.clear();
                fullAccountList.addAll(accountList);
            }
        });
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(createItemClickListener());
        // Positions index accountList, the list the adapter shows, so they stay right while a
        // search filter is active.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_item_task_account_delete: {
                    showDeleteDialog(accountList.get(position));
                    break;
                }
                case R.id.iv_item_task_account_edit: {
                    showEditDialog(accountList.get(position));
                    break;
                }
                default:
                    break;
            }
        });

        // Only the no-network state is shown here; loadAccounts later reads the local database
        // when offline.
        if (!NetworkUtils.isConnected()) {
            showNoNetwork();
        }
    }

    /**
     * Selecting click handler; recreated when leaving sort mode because sort mode swaps in a no-op
     * listener.
     */
    private BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return (adapter, view, position) -> onAccountItemClick(adapter, view, position);
    }

    /**
     * Tapping a row makes it the result and closes the screen at once.
     */
    private void onAccountItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        TaskAccountEntity entity = accountList.get(position);
        selectedEntity = entity;
        finishWithResult();
    }

    /**
     * Used in sort mode so row taps neither select nor finish; only the drag handle reacts.
     */
    private BaseQuickAdapter.OnItemClickListener createSortItemClickListener() {
        return (adapter, view, position) -> onItemClickNoop(adapter, view, position);
    }

    private static void onItemClickNoop(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // No-op
    }

    @Override
    protected void initData() {
        // Ads load only for a logged-in user with this placement switched on; the first entry
        // whose position is "selectTaskAccount" supplies the codes.
        if (UserPrefs.getInstance().isLogin() && UserPrefs.getInstance().isAdSelectTaskAccountOpen()) {
            List<AdStrategy.AdPositionVoListBean> adList = UserPrefs.getInstance().getAdCodeList();
            if (!adList.isEmpty()) {
                for (AdStrategy.AdPositionVoListBean ad : adList) {
                    if ("selectTaskAccount".equals(ad.getAdPosition())) {
                        adPositionBean = ad;
                        break;
                    }
                }
                // The primary provider is chosen by getAdCompany; any value other than the two
                // handled loads nothing.
                if (adPositionBean != null) {
                    adCode = adPositionBean.getAdCode();
                    if ("TENCENT".equals(adPositionBean.getAdCompany())) {
                        loadTencentBanner().loadAD();
                    } else if ("BYTE_DANCE".equals(adPositionBean.getAdCompany())) {
                        loadByteDanceAd();
                    }
                } else {
                    // No matching placement hides the ad area.
                    mExpressContainer.setVisibility(View.GONE);
                }
            }
        }
        // 请求任务账号列表
        loadAccounts();
    }

    /**
     * Called from WeakHandler, which ignores the return value; only message 1002 is handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            filterAccounts();
        }
        return false;
    }

    /**
     * With search text, keeps accounts whose name contains it as a case-sensitive substring, so
     * "ab" matches "cab" but not "AB"; with empty text, restores the full list and picks the empty
     * or content state.
     */
    private void filterAccounts() {
        if (mEtSearch != null) {
            String search = mEtSearch.getText().toString();
            if (!TextUtils.isEmpty(search)) {
                // Sort values are derived from list positions, so the sort button is hidden while
                // only a subset is shown.
                mTvSort.setVisibility(View.INVISIBLE);
                accountList.clear();
                for (TaskAccountEntity entity : fullAccountList) {
                    if (entity.getAccount().contains(search)) {
                        accountList.add(entity);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                mTvSort.setVisibility(View.VISIBLE);
                accountList.clear();
                accountList.addAll(fullAccountList);
                adapter.notifyDataSetChanged();
                if (accountList.isEmpty()) {
                    showEmpty();
                } else {
                    showComplete();
                }
            }
        }
    }

    /**
     * Leaving sort mode disables drag, restores the selecting listener, uploads the order without
     * finishing, and shows the add icon and search bar; entering it enables drag on the handle
     * view only, with long-press drag off, swaps in the no-op listener and hides both.
     */
    @OnClick(R.id.tv_task_account_sort)
    public void OnClick(View view) {
        if (sortMode) {
            mTvSort.setText("排序");
            adapter.disableDragItem();
            adapter.setOnItemClickListener(createItemClickListener());
            saveSortOrder(false);
            mTitleBar.setRightIcon(R.drawable.icon_tjhei);
            mLlSearch.setVisibility(View.VISIBLE);
        } else {
            mTvSort.setText("完成");
            adapter.enableDragItem(itemTouchHelper, R.id.iv_item_task_account_drag, false);
            adapter.setOnItemClickListener(createSortItemClickListener());
            mTitleBar.setRightIcon(null);
            mLlSearch.setVisibility(View.GONE);
        }
        // The flag flips after the branch so the branch sees the old mode, and setEditMode
        // receives the new one.
        sortMode = !sortMode;
        adapter.setEditMode(sortMode);
    }

    /**
     * Sends accountList in its current order; with finishAfter true the screen closes only after a
     * successful save, so on failure the user stays in sort mode and sees the error.
     */
    private void saveSortOrder(boolean finishAfter) {
        // 保存排序修改到服务器
        TaskAccountApi.sortTaskAccounts(accountList).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        toast("排序成功");
                        if (finishAfter) {
                            finishWithResult();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        toast(err);
                    }
                });
    }

    /**
     * Result 11001 carries the selected entity under "data"; 11002 carries an empty Intent, so the
     * caller tells the cases apart by code.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (selectedEntity != null) {
            intent.putExtra("data", selectedEntity);
            setResult(11001, intent);
        } else {
            setResult(11002, intent);
        }
        finish();
    }

    /**
     * Dismissing on confirm is off so bad input keeps the dialog open: empty text or an unchanged
     * name only shows a toast, and only a real change is submitted and closes it.
     */
    private void showEditDialog(final TaskAccountEntity entity) {
        new InputDialogs.InputDialog(this)
                .setTitle("请输入修改的任务账号名称")
                .setMessage(entity.getAccount())
                .setCancelText("取消")
                .setConfirmText("确认")
                .setDismissOnConfirm(false)
                .setListener(new InputDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String inputVal) {
                        if (TextUtils.isEmpty(inputVal)) {
                            toast("任务账号名称不能为空");
                            return;
                        }
                        if (entity.getAccount().equals(inputVal)) {
                            toast("任务账号名称无修改");
                            return;
                        }

                        modifyAccount(entity, inputVal);

                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Local state changes only after the server accepts the rename.
     */
    private void modifyAccount(final TaskAccountEntity entity, final String newAccount) {
        // 提交修改
        TaskAccountModParams modParams = new TaskAccountModParams();
        modParams.setId(entity.getId());
        modParams.setAccount(newAccount);
        TaskAccountApi.updateTaskAccount(modParams).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        toast("修改成功");

                        // 更新本地数据库中数据
                        CashbookDatabase.updateTaskAccount(entity.getId().longValue(), newAccount);
                        // Both lists hold the same entity object, so one setAccount updates both.
                        entity.setAccount(newAccount);
                        // Re-running the filter makes the current search reflect the new name; a
                        // renamed account that no longer contains the search text drops out of the
                        // view.
                        filterAccounts();
                    }

                    @Override
                    public void onFailure(String err) {
                        toast(err);
                    }
                });
    }

    /**
     * Confirm closes the dialog at once; the delete finishes asynchronously in deleteAccount.
     */
    private void showDeleteDialog(final TaskAccountEntity entity) {
        new ConfirmDialog2.Builder(this)
                .setTitle("删除任务账号")
                .setMessage("是否删除任务账号")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteAccount(entity);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * On server success the account is removed from the local database and then from both lists;
     * on failure nothing changes but the error toast.
     */
    private void deleteAccount(final TaskAccountEntity entity) {
        // 移除任务账号，提交服务器
        TaskAccountApi.deleteTaskAccount(entity.getId().longValue()).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        toast("删除成功");

                        // 从本地数据库移除
                        CashbookDatabase.deleteTaskAccount(entity.getId().longValue());

                        // Compares against the caller's accountId, not against selectedEntity.
                        boolean deleteSelected = entity.getId().equals(accountId); // 是否删除了选择了的那条数据
                        accountList.remove(entity);
                        fullAccountList.remove(entity);
                        // When the visible list empties, the selection is cleared so finishing
                        // returns 11002.
                        if (accountList.isEmpty()) {
                            selectedEntity = null;
                            showEmpty();
                        }
                        // 删除的是已选账号时，默认选择第一个账号
                        if (deleteSelected && !fullAccountList.isEmpty()) {
                            Iterator<TaskAccountEntity> iterator = fullAccountList.iterator();
                            if (iterator.hasNext()) {
                                TaskAccountEntity first = iterator.next();
                                first.setSelect(true);
                                selectedEntity = first;
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String err) {
                        toast(err);
                    }
                });
    }

    /**
     * Opens the add screen for the same category; loadAccounts on return also clears the search
     * text.
     */
    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(this, SettingTaskAccountAddActivity.class);
        intent.putExtra("taskType", taskType);
        intent.putExtra("taskTypeName",taskTypeName);
        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (resultCode == REQUEST_ADD_ACCOUNT) {
                    // 刷新数据
                    loadAccounts();
                }
            }
        });
    }

    /**
     * In sort mode, saving finishes only after a successful upload, while cancelling finishes
     * without sending the new order.
     */
    @Override
    public void onBackPressed() {
        if (sortMode) {
            new ConfirmDialog2.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否保存任务账号排序修改")
                    .setConfirmText("保存")
                    .setCancelText("取消")
                    .setListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            saveSortOrder(true);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            finishWithResult();
                        }
                    })
                    .show();
        } else {
            finishWithResult();
        }
    }

    /**
     * Clearing the text fires the TextWatcher, so a debounced filter with empty text runs 300 ms
     * later over whatever list is loaded by then.
     */
    private void loadAccounts() {
        mEtSearch.setText("");
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            TaskAccountApi.getTaskAccounts()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<List<TaskAccountEntity>>() {
                        @Override
                        public void onSuccess(List<TaskAccountEntity> taskAccountEntities) {
                            // Server data marks the entity matching accountId and makes it the
                            // selection.
                            for (TaskAccountEntity entity : taskAccountEntities) {
                                if (entity.getId().equals(accountId)) {
                                    entity.setSelect(true);
                                    selectedEntity = entity;
                                }
                            }
                            showAccounts(taskAccountEntities);
                        }

                        @Override
                        public void onFailure(String err) {
                        }
                    });
        } else {
            // Offline or logged out, the local database is the source; matches are marked
            // selected.
            List<TaskAccountEntity> accounts = CashbookDatabase.listTaskAccounts();
            for (TaskAccountEntity entity : accounts) {
                if (entity.getId().equals(accountId)) {
                    entity.setSelect(true);
                }
            }
            showAccounts(accounts);
        }
    }

    /**
     * Keeps only accounts whose category code equals taskType; with taskType "2" and codes "1",
     * "2", "2", two rows are shown, in server or database order.
     */
    private void showAccounts(List<TaskAccountEntity> accounts) {
        fullAccountList.clear();
        accountList.clear();
        for (TaskAccountEntity entity : accounts) {
            if (entity.getCategoryCode().equals(taskType)) {
                if (entity.getId().equals(accountId)) {
                    entity.setSelect(true);
                }
                accountList.add(entity);
                fullAccountList.add(entity);
            }
        }
        adapter.notifyDataSetChanged();
        if (accountList.isEmpty()) {
            showEmpty();
        } else {
            showComplete();
        }
    }

    /**
     * Releases whichever ad object exists and empties the container; setting the container to null
     * makes late ad callbacks skip their view updates.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        ttAdNative = null;
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer = null;
        }
    }

    /**
     * Holds the activity weakly so queued delayed messages do not keep a finished activity alive;
     * messages arriving after it is collected are dropped.
     */
    private static class WeakHandler extends Handler {
        WeakReference<TaskAccountActivity> activityRef;

        WeakHandler(TaskAccountActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TaskAccountActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Creates the ad client and lets AdManager request permissions if needed before asking for the
     * banner.
     */
    private void loadByteDanceAd() {
        ttAdNative = AdManager.getInstance().createAdNative(this);
        AdManager.getInstance().requestPermissionIfNecessary(this);
        loadExpressAd();
    }

    /**
     * Requests one express banner with accepted size of full screen width by 0 height; a
     * 1080-pixel-wide display asks for 1080 x 0.
     */
    private void loadExpressAd() {
        if (mExpressContainer == null) {
            return;
        }
        mExpressContainer.removeAllViews();
        Point p = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(p);
        float expressViewWidth = p.x;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adCode)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .build();

        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load hides the area, reports the code and message through
                // RequestHelper, then tries the backup provider.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
                RequestHelper.request(TaskAccountActivity.this, adCode, Constants.RESULT_CODE_20599, code + message);
                switchToBackupAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is ignored without falling back.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The earlier ad is destroyed before replacement so only one is held.
                if (ttExpressAd != null) {
                    ttExpressAd.destroy();
                }
                ttExpressAd = ads.get(0);

                // The listener is bound before render() so onRenderSuccess can place the view in
                // the container.
                bindExpressAdListener(ttExpressAd);
                ttExpressAd.render();

                RequestHelper.request(TaskAccountActivity.this, adCode, Constants.RESULT_CODE_20500, null);
            }
        });
    }

    /**
     * Each interaction reports its own result code through RequestHelper; only a render success
     * puts the ad view in the container, and a render failure moves to the backup provider.
     */
    private void bindExpressAdListener(TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                RequestHelper.request(TaskAccountActivity.this, adCode, Constants.RESULT_CODE_20501, null);
            }

            @Override
            public void onAdShow(View view, int type) {
                RequestHelper.request(TaskAccountActivity.this, adCode, Constants.RESULT_CODE_20504, null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                RequestHelper.request(TaskAccountActivity.this, adCode, Constants.RESULT_CODE_20503, null);
                switchToBackupAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                RequestHelper.request(TaskAccountActivity.this, adCode, Constants.RESULT_CODE_20502, null);
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    mExpressContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        // false selects the SDK dislike callback instead of the custom DislikeDialog.
        setupDislike(expressAd, false);
    }

    /**
     * Either path removes the ad and hides the container when a dislike reason is chosen; the
     * custom dialog is attached only when the ad offers at least one filter word.
     */
    private void setupDislike(TTNativeExpressAd expressAd, boolean enableDialog) {
        if (enableDialog) {
            DislikeInfo info = expressAd.getDislikeInfo();
            if (info != null && info.getFilterWords() != null && !info.getFilterWords().isEmpty()) {
                DislikeDialog dialog = new DislikeDialog(this, info);
                dialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                    @Override
                    public void onFilterSelected(FilterWord words) {
                        if (mExpressContainer != null) {
                            mExpressContainer.removeAllViews();
                            mExpressContainer.setVisibility(View.GONE);
                        }
                    }
                });
                expressAd.setDislikeDialog(dialog);
            }
        } else {
            expressAd.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int index, String words, boolean enforce) {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                        mExpressContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Destroys any earlier banner before creating a new one, so a backup load replaces the primary
     * view; the caller must still call loadAD on the returned view.
     */
    private UnifiedBannerView loadTencentBanner() {
        if (bannerView != null) {
            mExpressContainer.removeView(bannerView);
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(this, adCode, this);
        bannerView.setRefresh(0);
        if (mExpressContainer != null) {
            mExpressContainer.addView(bannerView, createBannerLayoutParams());
        }
        return bannerView;
    }

    /**
     * Full screen width by width divided by 6.4, rounded: a 1080-pixel-wide screen gives 1080 x
     * 169, from 168.75.
     */
    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point point = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(point);
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    /**
     * The container was filled in loadTencentBanner; it is only made visible once an ad arrives.
     */
    @Override
    public void onADReceive() {
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20500, null);
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the error code and message, hides the area, then tries the backup provider.
     */
    @Override
    public void onNoAD(AdError error) {
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20599, error.getErrorCode() + error.getErrorMsg());
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
        switchToBackupAd();
    }

    @Override
    public void onADExposure() {
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20504, null);
    }

    @Override
    public void onADClicked() {
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20501, null);
    }

    /**
     * Closing the banner hides the ad area without destroying the view; onDestroy releases it.
     */
    @Override
    public void onADClosed() {
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    /**
     * The first call swaps adCode to the backup code and loads from the backup company, so later
     * reports use the backup code; further calls do nothing, so a failing backup cannot loop.
     */
    private void switchToBackupAd() {
        if (!backupAdRequested) {
            backupAdRequested = true;
            if (adPositionBean != null) {
                adCode = adPositionBean.getAdCodeBackup();
                if ("TENCENT".equals(adPositionBean.getAdCompanyBackup())) {
                    loadTencentBanner().loadAD();
                } else if ("BYTE_DANCE".equals(adPositionBean.getAdCompanyBackup())) {
                    loadByteDanceAd();
                }
            } else {
                mExpressContainer.setVisibility(View.GONE);
            }
        }
    }

}
