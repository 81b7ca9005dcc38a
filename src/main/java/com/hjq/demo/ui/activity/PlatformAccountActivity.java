/*
 * Shows the platform accounts for one platform and lets the user pick one, rename one, delete one
 * or reorder them, with a single banner ad under the list. initView reads the intent extras and
 * wires the adapter, drag helper and click listeners. onResume reloads the list from
 * TaskAccountApi into accountList, which is the same list instance the adapter holds. The sort
 * button flips an editing flag that swaps click listeners and row icons; leaving edit mode, or
 * confirming on back, sends the reordered list. initData starts ad loading with one of two SDKs,
 * chosen by the configured company, and switchToBackupAd falls back once to a backup code when
 * loading fails.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.model.api.TaskAccountApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.PlatformAccountModParams;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.umeng.UmengAnalytics;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 平台账号列表页
 */
public final class PlatformAccountActivity extends MyActivity implements UnifiedBannerADListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_platform_account_sort)
    TextView mTvSort;
    @BindView(R.id.rv_platform_account)
    RecyclerView mRv;
    /**
     * Holds whichever ad view is showing. onDestroy sets it to null, so ad callbacks check it for
     * null before touching views.
     */
    @BindView(R.id.fl_container)
    android.widget.FrameLayout mExpressContainer;

    private PlatformAccountActivity.PlatformAccountAdapter adapter;
    /**
     * Passed to the adapter in initView and later cleared and refilled in place rather than
     * replaced, so the adapter keeps reading the same data.
     */
    private ArrayList<PlatformAccountItem> accountList = new ArrayList<>();
    /**
     * Selected account, passed in as the "account" extra, and may be null. Its id decides which
     * row is highlighted, and it is returned as the result on every exit except a row tap.
     */
    private PlatformAccountItem account;
    /**
     * True while drag-sorting is on. Only OnClick flips it, and onBackPressed reads it to decide
     * whether to ask about saving.
     */
    private boolean editing;
    private ItemTouchHelper itemTouchHelper;
    private String platformName;
    private String platformCode;
    /**
     * Ad entry whose position is "selectPlatformAccount", or null if there is none. adCode starts
     * as its primary code, switches to the backup code after a fallback, and goes with every ad
     * report.
     */
    private AdStrategy.AdPositionVoListBean adPosition;
    private String adCode;
    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;
    private UnifiedBannerView bannerView;
    /**
     * Set by switchToBackupAd so the backup ad is tried at most once per page. Any failure after
     * that returns early.
     */
    private volatile boolean adFallbackUsed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_account;
    }

    @Override
    protected void initView() {
        UmengAnalytics.onEvent(this, "70004");
        // Extras from the launching screen. name goes into the title, name and code are passed on
        // to the add screen, and code picks which accounts loadAccounts fetches.
        account = (PlatformAccountItem) getIntent().getSerializableExtra("account");
        platformName = getIntent().getStringExtra("name");
        platformCode = getIntent().getStringExtra("code");
        mTitleBar.setTitle(platformName + "平台账号");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(PlatformAccountActivity.this, 0, R.drawable.rv_divider));
        adapter = new PlatformAccountActivity.PlatformAccountAdapter(accountList);
        // The drag callback works on the adapter's data list, which is accountList, so a drag
        // reorders accountList itself.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRv);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder holder, int position) {
                // Renumbers sort to match list order once a drag ends. Moving the third of three
                // rows to the top gives it 0 and gives the former first and second rows 1 and 2.
                // Nothing is sent here; saveSort sends these values later.
                for (int i = 0; i < accountList.size(); i++) {
                    accountList.get(i).setSort(i);
                }
            }
        });
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(createItemClickListener());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // These child ids only get click listeners outside edit mode (see convertItem).
                // The position indexes accountList directly.
                switch (view.getId()) {
                    case R.id.iv_item_platform_account_edit:
                        showEditDialog(accountList.get(position));
                        break;
                    case R.id.iv_item_platform_account_delete:
                        confirmDelete(position);
                        break;
                }
            }
        });
        // Only shows the error state. loadAccounts in onResume still sends its request.
        if (!NetworkUtils.isConnected()) {
            showNetworkError();
        }
    }

    /**
     * Default row click: returns the tapped account under "data" with result code 11003 and closes
     * the page, so picking needs no separate save step.
     */
    private BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("data", accountList.get(position));
                PlatformAccountActivity.this.setResult(11003, intent);
                finish();
            }
        };
    }

    /**
     * Used while sorting, so tapping a row does nothing instead of closing the page during a
     * reorder.
     */
    private BaseQuickAdapter.OnItemClickListener createNoOpItemClickListener() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        };
    }

    @Override
    protected void initData() {
        // Ads load only for a logged-in user with this page's ad switch on. Otherwise the
        // container stays as the layout defines it.
        if (!UserPrefs.getInstance().isLogin()
                || !UserPrefs.getInstance().isAdSelectPlatformAccountOpen()) {
            return;
        }
        List<AdStrategy.AdPositionVoListBean> adList = UserPrefs.getInstance().getAdCodeList();
        if (adList.isEmpty()) {
            return;
        }
        // Takes the first entry with position "selectPlatformAccount" and ignores any later
        // duplicates.
        for (AdStrategy.AdPositionVoListBean adPositionVoListBean : adList) {
            if ("selectPlatformAccount".equals(adPositionVoListBean.getAdPosition())) {
                adPosition = adPositionVoListBean;
                break;
            }
        }
        if (adPosition != null) {
            adCode = adPosition.getAdCode();
            // The company string picks the SDK. The banner path adds the view to the container
            // before loadAD, and results come back through this activity's banner listener
            // methods. A company that matches neither string loads nothing.
            if ("TENCENT".equals(adPosition.getAdCompany())) {
                // 加载广告
                loadTencentBanner().loadAD();
            } else if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
                loadByteDanceAd();
            }
        } else {
            // With no matching ad position, the container is hidden so it takes no space.
            mExpressContainer.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Toggles sort mode. Leaving it turns off dragging, restores the row-click listener and the
     * add icon, and sends the new order with saveSort(false), so the page stays open. Entering it
     * enables dragging by the drag handle view, mutes row clicks and hides the add icon. The flag
     * flips after the branch, and setEditMode rebinds every row to swap its icons.
     */
    @OnClick(R.id.tv_platform_account_sort)
    public void OnClick(View view) {
        if (editing) {
            mTvSort.setText("排序");
            adapter.disableDragItem();
            adapter.setOnItemClickListener(createItemClickListener());
            saveSort(false);
            mTitleBar.setRightIcon(R.drawable.icon_tjhei);
        } else {
            mTvSort.setText("完成");
            adapter.enableDragItem(itemTouchHelper, R.id.iv_item_platform_account_drag, false);
            adapter.setOnItemClickListener(createNoOpItemClickListener());
            mTitleBar.setRightIcon(null);
        }
        editing = !editing;
        adapter.setEditMode(editing);
    }

    /**
     * Sends the whole accountList, carrying the sort values set when a drag ends, through
     * TaskAccountApi.deletePlatformAccounts, bound until destroy. finishAfter is true only from
     * the back-press dialog, so the page closes only after the server accepts the order. On
     * failure the message is shown and the page stays open.
     */
    private void saveSort(final boolean finishAfter) {
        TaskAccountApi.deletePlatformAccounts(accountList)
                .as(RxLifecycleUtils.bindUntilDestroy(PlatformAccountActivity.this))
                .subscribe(new SingleApiObserver<String>() {

                    @Override
                    public void onSuccess(String data) {
                        toast("排序成功");
                        if (finishAfter) {
                            finishWithResult();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so an account added on SettingPlatformAccountAddActivity appears
        // on return without passing any result back.
        loadAccounts();
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent(PlatformAccountActivity.this, SettingPlatformAccountAddActivity.class);
        intent.putExtra("name", platformName);
        intent.putExtra("code", platformCode);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back during sorting asks whether to keep the new order. Save goes through saveSort(true)
        // and finishes only on success; cancel leaves without sending anything. Outside sorting
        // the page finishes at once.
        if (editing) {
            ConfirmDialog2.Builder dialog = new ConfirmDialog2.Builder(PlatformAccountActivity.this);
            dialog.setTitle("提示")
                    .setMessage("是否保存平台账号排序修改")
                    .setConfirm("保存")
                    .setCancel("取消")
                    .setListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            saveSort(true);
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
     * Result for every exit except a row tap: 11003 with the current account under "data" when one
     * is selected, otherwise 11004 with no extra. loadAccounts and deleteAccount both update
     * account, so the returned object follows the latest list.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (account != null) {
            intent.putExtra("data", account);
            setResult(11003, intent);
        } else {
            setResult(11004, intent);
        }
        PlatformAccountActivity.this.finish();
    }

    /**
     * 显示编辑平台账号对话框
     */
    private void showEditDialog(final PlatformAccountItem item) {
        // Prefills the dialog with the current name. Dismiss-on-confirm is off so the dialog stays
        // open when input is rejected. It closes right after the update request starts, not after
        // it succeeds.
        InputDialogs.InputDialog dialog = new InputDialogs.InputDialog(this);
        dialog.setTitle("请输入修改的平台账号名称")
                .setMessage(item.getAccount())
                .setCancelText("取消")
                .setConfirmText("确认")
                .setDismissOnConfirm(false)
                .setListener(new InputDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog1, String content) {
                        // Rejects empty input and keeps the dialog open.
                        if (TextUtils.isEmpty(content)) {
                            toast("平台账号名称不能为空");
                            return;
                        }
                        // An unchanged name sends no request.
                        if (item.getAccount().equals(content)) {
                            toast("平台账号名称无修改");
                            return;
                        }
                        updateAccount(item, content);
                        dialog1.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 修改平台账号
     */
    private void updateAccount(final PlatformAccountItem item, final String newName) {
        // Builds the update from the item's id and platform code plus the new name. On success the
        // local CashbookDatabase record for that id also gets the new name, then the list reloads
        // so the row and the selected account pick up the server data.
        PlatformAccountModParams params = new PlatformAccountModParams();
        params.setId(item.getId());
        params.setAccount(newName);
        params.setPlatform(item.getPlatformCode());
        TaskAccountApi.updatePlatformAccount(params)
                .as(RxLifecycleUtils.bindUntilDestroy(PlatformAccountActivity.this))
                .subscribe(new SingleApiObserver<PlatformAccountItem>() {

                    @Override
                    public void onSuccess(PlatformAccountItem data) {
                        toast("修改成功");
                        CashbookDatabase.updatePlatformAccountCode(item.getId(), newName);
                        loadAccounts();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 确认删除平台账号
     */
    private void confirmDelete(final int position) {
        // Deleting needs confirmation, and cancel does nothing. The position captured when the
        // delete icon was tapped is passed on unchanged.
        ConfirmDialog2.Builder dialog = new ConfirmDialog2.Builder(PlatformAccountActivity.this);
        dialog.setTitle("删除平台账号")
                .setMessage("是否删除平台账号")
                .setCancel("取消")
                .setConfirm("确认")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteAccount(position);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 删除平台账号
     */
    private void deleteAccount(final int position) {
        // Stops before indexing when there are no rows.
        if (accountList.isEmpty()) {
            return;
        }
        PlatformAccountItem item = accountList.get(position);
        TaskAccountApi.deletePlatformAccount(item.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(PlatformAccountActivity.this))
                .subscribe(new SingleApiObserver<String>() {

                    @Override
                    public void onSuccess(String data) {
                        // After the server deletes it, the row at that position is removed from
                        // the adapter and from accountList. The selection is matched by account
                        // name: if the deleted row was selected and rows remain, the first
                        // remaining row becomes selected, so deleting the selected second row of
                        // three leaves the first row selected. When the list becomes empty, the
                        // selection is cleared and the empty state shows.
                        toast("删除成功");
                        adapter.remove(position);
                        if (account != null) {
                            boolean isSelected = item.getAccount().equals(account.getAccount());
                            if (accountList.isEmpty()) {
                                account = null;
                                showEmpty();
                            } else if (isSelected) {
                                account = accountList.get(0);
                            }
                        } else if (accountList.isEmpty()) {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 获取平台账号列表
     */
    private void loadAccounts() {
        // Fetches the accounts for platformCode and refills accountList in place. An item whose id
        // matches the selected account replaces account, so the highlight and the returned result
        // use fresh data.
        TaskAccountApi.getPlatformAccounts(platformCode)
                .as(RxLifecycleUtils.bindUntilDestroy(PlatformAccountActivity.this))
                .subscribe(new SingleApiObserver<List<PlatformAccountItem>>() {

                    @Override
                    public void onSuccess(List<PlatformAccountItem> data) {
                        accountList.clear();
                        for (PlatformAccountItem item : data) {
                            if (account != null && item.getId().equals(account.getId())) {
                                account = item;
                            }
                            accountList.add(item);
                        }
                        adapter.notifyDataSetChanged();
                        // Chooses the empty or content state from the new list.
                        if (accountList.isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }

                    // A failed load changes nothing, and the previous rows stay on screen.
                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (adNative != null) {
            adNative = null;
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer = null;
        }
    }

    @Override
    public void onADReceive() {
        // Each banner listener method reports its event for the current adCode through
        // RequestHelper with its own result constant. Receiving an ad also shows the container.
        RequestHelper.request(PlatformAccountActivity.this,adCode, Constants.RESULT_CODE_20600, null);
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void onADClicked() {
        RequestHelper.request(PlatformAccountActivity.this,adCode, Constants.RESULT_CODE_20601, null);
    }

    @Override
    public void onADExposure() {
        RequestHelper.request(PlatformAccountActivity.this,adCode, Constants.RESULT_CODE_20604, null);
    }

    @Override
    public void onADClosed() {
        // Closing the banner hides the container but does not load another ad.
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // A failed banner reports the error code and message joined into one string, hides the
        // container and tries the backup once.
        RequestHelper.request(PlatformAccountActivity.this,adCode, Constants.RESULT_CODE_20699, adError.getErrorCode() + adError.getErrorMsg());
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(android.view.View.GONE);
        }
        switchToBackupAd();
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

    private void loadByteDanceAd() {
        // Creates the loader through AdManager and asks for any permissions it needs before
        // requesting the express banner.
        adNative = AdManager.getInstance().createAdNative(PlatformAccountActivity.this);
        AdManager.getInstance().requestPermissionIfNecessary(PlatformAccountActivity.this);
        loadExpressAd();
    }

    /**
     * Clears the container, then requests one express banner as wide as the display, passing 0 as
     * the height. A loaded ad is shown only after its render succeeds in bindExpressAd's listener.
     */
    private void loadExpressAd() {
        mExpressContainer.removeAllViews();
        android.graphics.Point point = new android.graphics.Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        float width = point.x;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0f)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error empties and hides the container, reports the code and message
                // joined together, and falls back once.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(android.view.View.GONE);
                }
                RequestHelper.request(PlatformAccountActivity.this, adCode, Constants.RESULT_CODE_20699, code + message);
                switchToBackupAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns without a report and without a fallback.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Destroys any earlier express ad before keeping the new one, so only one is held
                // at a time.
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = ads.get(0);
                // Listeners are attached before render() so they receive the render result.
                bindExpressAd(expressAd);
                expressAd.render();
                RequestHelper.request(PlatformAccountActivity.this, adCode, Constants.RESULT_CODE_20600, null);
            }
        });
    }

    /**
     * Wires the express ad's events: click and show are reported; a render failure reports and
     * switches to the backup; a render success replaces the container's contents with the rendered
     * view and shows it. Dislike handling uses the callback variant.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(android.view.View view, int type) {
                RequestHelper.request(PlatformAccountActivity.this, adCode, Constants.RESULT_CODE_20601, null);
            }

            @Override
            public void onAdShow(android.view.View view, int type) {
                RequestHelper.request(PlatformAccountActivity.this, adCode, Constants.RESULT_CODE_20604, null);
            }

            @Override
            public void onRenderFail(android.view.View view, String msg, int code) {
                RequestHelper.request(PlatformAccountActivity.this, adCode, Constants.RESULT_CODE_20603, null);
                switchToBackupAd();
            }

            @Override
            public void onRenderSuccess(android.view.View view, float width, float height) {
                RequestHelper.request(PlatformAccountActivity.this, adCode, Constants.RESULT_CODE_20602, null);
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    mExpressContainer.setVisibility(android.view.View.VISIBLE);
                }
            }
        });
        setupDislike(ad, false);
    }

    /**
     * Two ways to let the user dismiss the ad. With useDialog, a DislikeDialog is built from the
     * ad's filter words and skipped when there are none; otherwise the SDK's dislike callback is
     * bound to this activity. In either case, choosing a reason empties and hides the container.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean useDialog) {
        if (useDialog) {
            com.bytedance.sdk.openadsdk.DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(PlatformAccountActivity.this, dislikeInfo);
            dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterSelected(com.bytedance.sdk.openadsdk.FilterWord filterWord) {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                        mExpressContainer.setVisibility(android.view.View.GONE);
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }

        ad.setDislikeCallback(PlatformAccountActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(android.view.View.GONE);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Replaces any previous banner: it is removed from the container and destroyed before a new
     * one is created for adCode with this activity as its listener. The new view gets the size
     * from createBannerLayoutParams, and the caller starts loading with loadAD on the returned
     * view.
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
     * Full display width, with a height of width / 6.4 rounded. A 1080 px wide display gives 1080
     * / 6.4 = 168.75, so 169 px.
     */
    private android.widget.FrameLayout.LayoutParams createBannerLayoutParams() {
        android.graphics.Point point = new android.graphics.Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        return new android.widget.FrameLayout.LayoutParams(screenWidth, Math.round(screenWidth / 6.4f));
    }

    /**
     * Switches once to the backup code and company from adPosition. It is called on a banner
     * no-ad, an express load error and an express render failure. The flag is set before loading,
     * so a backup that also fails stops here instead of looping. A backup company that matches
     * neither string loads nothing.
     */
    private void switchToBackupAd() {
        if (adFallbackUsed) {
            return;
        }
        adFallbackUsed = true;
        if (adPosition == null) {
            mExpressContainer.setVisibility(android.view.View.GONE);
            return;
        }
        adCode = adPosition.getAdCodeBackup();
        if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
            loadTencentBanner().loadAD();
        } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
            loadByteDanceAd();
        }
    }

    /**
     * Drag-capable adapter over accountList. It reads the activity's selected account for
     * highlighting and keeps its own editMode for the row icons.
     */
    class PlatformAccountAdapter extends BaseItemDraggableAdapter {

        private boolean editMode;

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item){
            // The base adapter is used as a raw type, so each item is cast back to
            // PlatformAccountItem here.
            convertItem(helper, (PlatformAccountItem) item);
        }

        public PlatformAccountAdapter(List<PlatformAccountItem> data) {
            super(R.layout.item_platform_account_item, data);
        }

        /**
         * Stores the mode and rebinds every row so the icons switch at once.
         */
        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }

        /**
         * Binds the name. When an account is selected, the matching row's name is coloured with
         * colorPrimary and the others black; with no selection the colour is left alone. setGone
         * takes a visible flag here, so in edit mode only the drag handle shows. Outside edit mode
         * the edit and delete icons show and are registered for the child clicks handled in
         * initView.
         */
        protected void convertItem(@NonNull BaseViewHolder helper, PlatformAccountItem item) {
            helper.setText(R.id.tv_item_platform_account_name, item.getAccount());
            if (account != null) {
                if (item.getId().equals(account.getId())) {
                    helper.setTextColor(R.id.tv_item_platform_account_name, getResources().getColor(R.color.colorPrimary));
                } else {
                    helper.setTextColor(R.id.tv_item_platform_account_name, getResources().getColor(R.color.textColorBlack));
                }
            }
            if (editMode) {
                helper.setGone(R.id.iv_item_platform_account_edit, false);
                helper.setGone(R.id.iv_item_platform_account_delete, false);
                helper.setGone(R.id.iv_item_platform_account_drag, true);
            } else {
                helper.setGone(R.id.iv_item_platform_account_edit, true);
                helper.setGone(R.id.iv_item_platform_account_delete, true);
                helper.setGone(R.id.iv_item_platform_account_drag, false);
                helper.addOnClickListener(R.id.iv_item_platform_account_edit);
                helper.addOnClickListener(R.id.iv_item_platform_account_delete);
            }
        }
    }
}
