/*
 * Shows the user's asset accounts as a grouped list, lets them reorder accounts within a group,
 * and lets them pick one to return to the caller, with one ad shown under the list. Accounts come
 * from AssetApi when online and logged in, or from CashbookDatabase when logged in but offline.
 * Both paths rebuild the shared sections list of header and account entries, which the adapter,
 * the drag callback and the click handlers all index by position. Sort mode is toggled by the sort
 * text view or ended by back; it swaps the click listener, enables dragging and uploads the new
 * order. The ad loads from the configured primary code and falls back to a backup code at most
 * once.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.ui.adapter.AssetListAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.widget.section.AssertSection;
import com.hjq.umeng.UmengAnalytics;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.uber.autodispose.SingleSubscribeProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资产管理
 */
public final class AssertListActivity extends MyActivity implements com.qq.e.ads.banner2.UnifiedBannerADListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_asset_account_sort)
    TextView mTvSort;

    @BindView(R.id.rv_assert_list)
    RecyclerView mRv;

    @BindView(R.id.fl_container)
    FrameLayout mExpressContainer;

    private AssetListAdapter adapter;
    /**
     * True while the list is in reorder mode; flipped only in OnClick and read by onBackPressed to
     * decide whether to ask about saving.
     */
    private boolean sortMode;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Flat list of header and account entries in display order; the adapter is built on this same
     * instance, so loads clear and refill it in place and then call notifyDataSetChanged rather
     * than replacing it.
     */
    private ArrayList<AssertSection> sections = new ArrayList<>();
    private TTAdNative ttAdNative;
    /**
     * Express ad currently held; destroyed before a newly loaded one replaces it, and again in
     * onDestroy.
     */
    private TTNativeExpressAd ttExpressAd;
    private UnifiedBannerView bannerAd;
    /**
     * First saved ad entry whose position is selectAssetsAccount; stays null when none matches,
     * and then no ad is requested.
     */
    private AdStrategy.AdPositionVoListBean adPositionVo;
    /**
     * Code of the ad being requested; starts as the primary code and is switched to the backup
     * code by loadBackupAd, so every later callback passes the backup code to RequestHelper.
     */
    private String adCode;
    /**
     * Set on the first fallback attempt, so a backup that also fails cannot start another
     * fallback.
     */
    private volatile boolean backupRequested;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assert_list;
    }

    @Override
    protected void initView() {
        UmengAnalytics.onEvent(this, "70005");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new com.hjq.demo.ui.adapter.AssetListAdapter(sections, this);
        // Drag-only helper: movement is vertical for a linear list and swiping is disabled.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags = 0;
                // GridLayoutManager is tested first because it extends LinearLayoutManager; in the
                // other order a grid would only get up and down.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                // Swipe flags are zero, so no swipe gesture is started and onSwiped has nothing to
                // handle.
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                AssertSection from = sections.get(viewHolder.getAdapterPosition());
                AssertSection to = sections.get(target.getAdapterPosition());
                // Header entries can neither be dragged nor be dropped onto.
                if (from.isHeader || to.isHeader) {
                    return false;
                }
                // Accounts swap only with accounts of the same parent type code, which keeps each
                // account under its own header; for example, two cards of one type swap, but a
                // card and an account of another type do not.
                boolean isAllowSwap = from.t.getParentTypeCode().equals(to.t.getParentTypeCode());
                if (isAllowSwap) {
                    // The backing list is swapped before notifyItemMoved, so the adapter redraws
                    // from the new order.
                    Collections.swap(sections, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                }
                return isAllowSwap;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(mRv);
        adapter.setItemTouchHelper(itemTouchHelper);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(getItemClickListener());

        //Ad
        if (UserPrefs.getInstance().isLogin() && UserPrefs.getInstance().isAdSelectAssetsAccountOpen()) {
            if (!UserPrefs.getInstance().getAdCodeList().isEmpty()) {
                for (AdStrategy.AdPositionVoListBean adPositionVoListBean :UserPrefs.getInstance().getAdCodeList()) {
                    // Takes the first entry for this screen and stops searching.
                    if ("selectAssetsAccount".equals(adPositionVoListBean.getAdPosition())) {
                        this.adPositionVo = adPositionVoListBean;
                        break;
                    }
                }
                if (adPositionVo != null) {
                    adCode = adPositionVo.getAdCode();
                    // The company string selects the ad kind: a UnifiedBannerView banner loaded at
                    // once, or a TTAdNative express ad; any other value loads nothing.
                    if ("TENCENT".equals(adPositionVo.getAdCompany())) {
                        createBannerView().loadAD();
                    } else if ("BYTE_DANCE".equals(adPositionVo.getAdCompany())) {
                        initAdNative();
                    }
                } else {
                    // No ad entry is configured for this screen, so the ad slot is hidden.
                    mExpressContainer.setVisibility(View.GONE);
                }
            }
        }

        // Offline guests are handled separately; initData loads nothing in that case, because both
        // of its branches need a login.
        if (!NetworkUtils.isConnected() && !UserPrefs.getInstance().isLogin()) {
            //没登陆、没网络
            handleOfflineGuest();
        }
    }

    @Override
    protected void initData() {
        // Online and logged in loads from the server; logged in but offline reads the local
        // database; any other state leaves the list unchanged.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            AssetApi.getAssetList().as(
                    RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<AssertListItem>() {
                @Override
                public void onSuccess(AssertListItem item) {
                    // The list is cleared only on success, so a failed request keeps the previous
                    // list. Each group becomes one header entry followed by one entry per account.
                    sections.clear();
                    for (AssertListItem.AccountsBean accountsBean : item.getAccounts()) {
                        sections.add(new AssertSection(true, accountsBean.getName(),
                                accountsBean.getAccountList()));
                        for (AssertAccountItem accountItem : accountsBean.getAccountList()) {
                            // Stamps the group code on each account so onMove can tell whether two
                            // accounts belong to the same group.
                            accountItem.setParentTypeCode(accountsBean.getCode());
                            sections.add(new AssertSection(accountItem));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        } else if (UserPrefs.getInstance().isLogin()) {
            //离线缓存读取
            List<AssertAccountItem> assertAccountItems = CashbookDatabase.listAssetAccounts();
            // Offline rows are grouped by parent type name. HashMap iteration decides the order of
            // the groups, while accounts keep the order returned by listAssetAccounts within each
            // group.
            Map<String, List<AssertAccountItem>> groupedAssets = new HashMap<>();
            for (AssertAccountItem asset : assertAccountItems) {
                if (groupedAssets.containsKey(asset.getParentTypeName())) {
                    List<AssertAccountItem> list = groupedAssets.get(asset.getParentTypeName());
                    list.add(asset);
                } else {
                    List<AssertAccountItem> list = new ArrayList<>();
                    list.add(asset);
                    groupedAssets.put(asset.getParentTypeName(), list);
                }
            }
            sections.clear();
            for (Map.Entry<String, List<AssertAccountItem>> entry : groupedAssets.entrySet()) {
                sections.add(new AssertSection(true, entry.getKey(),
                        entry.getValue()));
                for (AssertAccountItem accountItem : entry.getValue()) {
                    sections.add(new AssertSection(accountItem));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRightClick(View v) {
        // The title bar's right icon opens the add-account screen.
        startActivity(AssetAddActivity.class);
    }

    @OnClick({R.id.tv_asset_account_sort})
    public void OnClick(View view) {
        // Leaving sort mode restores normal clicks and the add icon, then uploads the order
        // without closing the screen. Entering it makes taps do nothing and hides the add icon.
        if (sortMode) {
            mTvSort.setText("排序");
            adapter.setOnItemClickListener(getItemClickListener());
            mTitleBar.setRightIcon(R.drawable.icon_tjhei);
            saveSortOrder(false);
        } else {
            mTvSort.setText("完成");
            adapter.setOnItemClickListener(getSortClickListener());
            //隐藏添加按钮
            mTitleBar.setRightIcon(null);
        }
        // The flag flips after either branch, and dragging is then enabled exactly while sort mode
        // is on.
        sortMode = !sortMode;
        adapter.setDragEnabled(sortMode);
    }

    /**
     * 列表点击事件
     */
    private BaseQuickAdapter.OnItemClickListener getItemClickListener() {
        return (adapter, view, position) -> AssertListActivity.this.onSectionClick(adapter, view, position);
    }

    /**
     * Returns the tapped account to the caller under the extra "data" with result code 10001, then
     * closes the screen; taps on headers are ignored.
     */
    private void onSectionClick(BaseQuickAdapter adapter, View view, int position) {
        AssertSection section = sections.get(position);
        if (section.isHeader) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("data", section.t);
        setResult(10001, data);
        finish();
    }

    /**
     * No-op listener used in sort mode, so a tap while reordering does not pick and return an
     * account.
     */
    private static void ignoreItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 排序模式下的列表点击事件
     */
    private BaseQuickAdapter.OnItemClickListener getSortClickListener() {
        return AssertListActivity::ignoreItemClick;
    }

    /**
     * Numbers every non-header entry from 0 in the current display order, across all groups, and
     * uploads the whole list. For example, header A, a1, a2, header B, b1 gives a1 = 0, a2 = 1 and
     * b1 = 2. The sort values are written into the account objects before the request, so they
     * stay set even if the upload fails.
     */
    private void saveSortOrder(boolean finishAfterSave) {
        ArrayList<AssertAccountItem> items = new ArrayList<>();
        int sort = 0;
        for (AssertSection section : sections) {
            if (!section.isHeader) {
                section.t.setSort(sort);
                items.add(section.t);
                sort++;
            }
        }
        ((SingleSubscribeProxy) AssetApi.saveAssetAccounts(items).as(
                RxLifecycleUtils.bindUntilDestroy(this))).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                toast("排序成功");
                // Only the save triggered by back closes the screen; on failure the screen stays
                // open and the error message is shown.
                if (finishAfterSave) {
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In sort mode, back asks whether to save: confirm uploads the order and closes only after
        // success, while cancel closes without uploading.
        if (sortMode) {
            new ConfirmDialog2.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否保存资产账号排序修改")
                    .setConfirm("保存")
                    .setCancel("取消")
                    .setListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            saveSortOrder(true);
                        }
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetUpdateEvent(AssetUpdateEvent event) {
        // Any asset change posted on the event bus reloads the list on the main thread through
        // initData.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ttAdNative != null) {
            ttAdNative = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // The container is nulled after being cleared, which is why every ad callback checks it
        // for null before touching it.
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer = null;
        }
    }

    //广告相关
    private void initAdNative() {
        // Creates the ad loader, lets AdManager request any needed permission, then requests the
        // express ad; the same path serves both the primary and the backup code.
        ttAdNative = AdManager.get().createAdNative(this);
        AdManager.get().requestPermissionIfNecessary(this);
        loadExpressAd();
    }

    private void loadExpressAd() {
        // Clears any earlier ad view before the new request.
        mExpressContainer.removeAllViews();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // The accepted ad width is the display width in pixels as reported by the window manager.
        float expressViewWidth = point.x;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .build();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the slot is hidden, RESULT_CODE_20799 and the joined SDK error code
                // and message go to RequestHelper, and the backup is tried once.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
                RequestHelper.request(AssertListActivity.this, adCode, Constants.RESULT_CODE_20799, code + message);
                //加载备用
                loadBackupAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is ignored: the container stays as it was and no fallback is
                // attempted.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Destroys the previously held ad before keeping the new one.
                if (ttExpressAd != null) {
                    ttExpressAd.destroy();
                }
                ttExpressAd = ads.get(0);
                // Listeners are bound before render, so the outcome reaches onRenderSuccess or
                // onRenderFail.
                bindExpressAd(ttExpressAd);
                ttExpressAd.render();
                RequestHelper.request(AssertListActivity.this, adCode, Constants.RESULT_CODE_20700, null);
            }
        });
    }

    /**
     * Sends click, show and render events to RequestHelper. A successful render places the ad view
     * in the container and shows it; a failed render falls back to the backup ad.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                RequestHelper.request(AssertListActivity.this, adCode, Constants.RESULT_CODE_20701, null);
            }

            @Override
            public void onAdShow(View view, int type) {
                RequestHelper.request(AssertListActivity.this, adCode, Constants.RESULT_CODE_20704, null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                RequestHelper.request(AssertListActivity.this, adCode, Constants.RESULT_CODE_20703, null);
                //加载备用
                loadBackupAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                RequestHelper.request(AssertListActivity.this, adCode, Constants.RESULT_CODE_20702, null);
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    mExpressContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        // Uses the SDK's own dislike flow; selecting a reason hides the ad slot.
        setupDislike(ad, false);
    }

    /**
     * With customStyle true, a DislikeDialog is attached only when the ad offers filter words, and
     * picking a word hides the container. Otherwise the SDK dislike callback hides it when a
     * reason is selected.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterSelected(FilterWord filterWord) {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                        mExpressContainer.setVisibility(View.GONE);
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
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

    /**
     * Any earlier banner is removed from the container and destroyed before a new one is made with
     * the current adCode and this activity as listener. This way a backup banner replaces the
     * primary instead of stacking beside it.
     */
    private UnifiedBannerView createBannerView() {
        if (bannerAd != null) {
            if (mExpressContainer != null) {
                mExpressContainer.removeView(bannerAd);
            }
            bannerAd.destroy();
        }

        bannerAd = new UnifiedBannerView(this, adCode, this);
        bannerAd.setRefresh(0);
        if (mExpressContainer != null) {
            mExpressContainer.addView(bannerAd, createBannerLayoutParams());
        }
        return bannerAd;

    }

    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // The height is the width divided by 6.4 and rounded; for example, 1080 px wide gives
        // round(168.75) = 169 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
        return layoutParams;
    }

    @Override
    public void onNoAD(AdError error) {
        // The banner failed: the error goes to RequestHelper, the slot is hidden, and the backup
        // is tried once.
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20799, error.getErrorCode() + error.getErrorMsg());
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
        //加载备用
        loadBackupAd();
    }

    @Override
    public void onADReceive() {
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20700, null);
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onADExposure() {
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20704, null);
    }

    /**
     * Closing only hides the slot; the banner itself is destroyed on the next createBannerView
     * call or in onDestroy.
     */
    @Override
    public void onADClosed() {
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADClicked() {
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20701, null);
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
     * Switches adCode to the backup code and loads through the same two paths, chosen by the
     * backup company. If the backup also fails, the next call returns at once.
     */
    private void loadBackupAd() {
        // only one backup ad request per activity
        if (backupRequested) {
            return;
        }
        backupRequested = true;

        AdStrategy.AdPositionVoListBean adPositionVoBak = adPositionVo;
        if (adPositionVoBak != null) {
            adCode = adPositionVoBak.getAdCodeBackup();
            if ("TENCENT".equals(adPositionVoBak.getAdCompanyBackup())) {
                createBannerView().loadAD();
            } else if ("BYTE_DANCE".equals(adPositionVoBak.getAdCompanyBackup())) {
                initAdNative();
            }
        } else {
            mExpressContainer.setVisibility(View.GONE);
        }
    }
}
