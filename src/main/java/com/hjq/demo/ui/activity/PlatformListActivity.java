/*
 * Shows the "other" categories of the TYPE_ACCOUNT_BOOK_BRUSH book in a grid and lets the user
 * filter them by name, reorder them by drag and pick one, optionally with one banner ad below.
 * initView picks one of two adapters from the icon-display preference, and both adapters show the
 * shared categories list. It then starts the ad. initData loads categories into both categories
 * and allCategories, from the server when online and logged in and from the local database
 * otherwise. Text edits are debounced through messageHandler into handleMessage, which filters
 * categories from allCategories, and a drag end renumbers and saves the order. A failed primary ad
 * switches once to the backup ad position.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CategorySortParams;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.CategoryAddEvent;
import com.hjq.demo.other.event.CategoryUpdateEvent;
import com.hjq.demo.ui.adapter.CategoryListAdapter;
import com.hjq.demo.ui.adapter.CategoryTextListAdapter;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.widget.view.ClearEditText;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 类别列表
 */
public final class PlatformListActivity extends MyActivity implements Handler.Callback, BaseQuickAdapter.OnItemClickListener,
        OnItemDragListener, UnifiedBannerADListener {

    /**
     * Bound from R.id.et_platform_list by the view binder, which sets it to null again on unbind;
     * each text change schedules a debounced search.
     */
    @BindView(R.id.et_platform_list)
    ClearEditText mEtSearch;
    @BindView(R.id.rv_platform_list) RecyclerView mRv;
    /**
     * Holds whichever ad view is showing; onDestroy sets it to null, which is why the ad callbacks
     * test it before touching it.
     */
    @BindView(R.id.fl_container)
    FrameLayout mExpressContainer;

    /**
     * The list both adapters display; filtering and dragging change it in place and then notify
     * the adapter, so it is never replaced by a new list.
     */
    private ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Unfiltered copy of the loaded categories: a search filters from it, an empty search restores
     * categories from it, and a drag end resets it to the new order.
     */
    private ArrayList<CategoryItem> allCategories = new ArrayList<>();

    private TTNativeExpressAd expressAd;
    private TTAdNative ttAdNative;
    private UnifiedBannerView bannerAd;

    /**
     * Width of mExpressContainer in pixels, 0 until measured; while it is 0, ad loading waits for
     * a posted runnable so the width is read after layout.
     */
    private int containerWidth;
    /**
     * First ad position whose getAdPosition() is "selectCategoryTask", found in initView; if there
     * is none, no ad is requested.
     */
    private AdStrategy.AdPositionVoListBean selectCategoryAdPosition;
    private ItemTouchHelper itemTouchHelper;
    private CategoryListAdapter categoryListAdapter;
    private CategoryTextListAdapter categoryTextAdapter;
    /**
     * From the "isAdd" extra, default true: true opens a record screen for a picked category,
     * false returns it with result code 10003 and finishes.
     */
    private boolean addMode;
    /**
     * From the "recordType" extra, default 1; 1 chooses KeepAccountBrushActivity and 3 chooses
     * KeepAccountTxActivity as the record screen.
     */
    private int recordType;
    /**
     * Ad code of the current position; switchToBackupAd replaces it with the backup code, and
     * every ad report sends it.
     */
    private String adCode;
    /**
     * Set on the first ad failure, so the backup position is tried at most once, whatever mix of
     * load, render and no-fill errors follows.
     */
    private volatile boolean backupAdTriggered;

    /**
     * Passes queued messages to the activity through a weak reference, so a pending delayed search
     * does not keep a finished activity reachable; the message is dropped once the activity is
     * gone.
     */
    private static class ActivityHandler extends Handler { // 静态内部类
        // 持有弱引用，GC回收时会被回收
        WeakReference<PlatformListActivity> activityReference;
        ActivityHandler(PlatformListActivity activity) {
            activityReference = new WeakReference<>(activity);
        }
        @Override // 处理消息
        public void handleMessage(Message msg) {
            PlatformListActivity act = activityReference.get();
            if (act != null) {
                act.handleMessage(msg); // 调用activity自定义方法处理
            }

        }
    }
    /**
     * Built with the no-argument Handler constructor during construction, so its messages run on
     * the looper of the thread that creates the activity.
     */
    private PlatformListActivity.ActivityHandler messageHandler = new PlatformListActivity.ActivityHandler(this);

    @Override
    protected void initView() {
        addSearchWatcher();
        addMode = getIntent().getBooleanExtra("isAdd", true);
        recordType = getIntent().getIntExtra("recordType", 1);
        // Icon mode uses CategoryListAdapter in 5 columns with drag handle R.id.ll_platform_list;
        // text mode uses CategoryTextListAdapter in 4 columns with
        // R.id.ll_item_keep_accounts_platform. Only the chosen adapter field is set, and later
        // code reads the same preference to pick it, so the preference must not change while this
        // screen is open.
        if (UserPrefs.getInstance().isPlatformIconShow()) {
            mRv.setLayoutManager(new GridLayoutManager(this, 5));
            categoryListAdapter = new CategoryListAdapter(this, categories);
            View emptyView = getLayoutInflater().inflate(R.layout.view_empty_platform_list, null);
            categoryListAdapter.setEmptyView(emptyView);
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(categoryListAdapter);
            // The touch helper is attached in both modes, but dragging is enabled only for a
            // logged-in user.
            itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(mRv);
            if (UserPrefs.getInstance().isLogin()) {
                categoryListAdapter.enableDragItem(itemTouchHelper, R.id.ll_platform_list, true);
            }
            categoryListAdapter.setOnItemDragListener(this);
            mRv.setAdapter(categoryListAdapter);
            categoryListAdapter.setOnItemClickListener(this);
        } else {
            mRv.setLayoutManager(new GridLayoutManager(this, 4));
            categoryTextAdapter = new CategoryTextListAdapter(this, categories);
            View emptyView = getLayoutInflater().inflate(R.layout.view_empty_platform_list, null);
            categoryTextAdapter.setEmptyView(emptyView);
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(categoryTextAdapter);
            itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(mRv);
            if (UserPrefs.getInstance().isLogin()) {
                categoryTextAdapter.enableDragItem(itemTouchHelper, R.id.ll_item_keep_accounts_platform, true);
            }
            categoryTextAdapter.setOnItemDragListener(this);
            mRv.setAdapter(categoryTextAdapter);
            categoryTextAdapter.setOnItemClickListener(this);
        }
        // An ad is requested only when the user is logged in, the platform-list ad switch is on
        // and the ad code list is not empty; the loop keeps the first "selectCategoryTask" entry.
        if (UserPrefs.getInstance().isLogin() && UserPrefs.getInstance().isAdPlatformListOpen()
                && !UserPrefs.getInstance().getAdCodeList().isEmpty()) {
            for (AdStrategy.AdPositionVoListBean adPositionVoListBean : UserPrefs.getInstance().getAdCodeList()) {
                if ("selectCategoryTask".equals(adPositionVoListBean.getAdPosition())) {
                    selectCategoryAdPosition = adPositionVoListBean;
                    break;
                }
            }
            if (selectCategoryAdPosition != null) {
                adCode = selectCategoryAdPosition.getAdCode();
                // TENCENT takes the UnifiedBannerView path with this activity as listener, and
                // BYTE_DANCE takes the express ad path; any other company loads nothing and leaves
                // the container as it is.
                if ("TENCENT".equals(selectCategoryAdPosition.getAdCompany())) {
                    createBannerAd().loadAD();
                } else if ("BYTE_DANCE".equals(selectCategoryAdPosition.getAdCompany())) {
                    initExpressAd();
                }
            } else {
                mExpressContainer.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initData() {
        // Also rerun by the category add and update events, so either event reloads the whole list
        // and drops the stored order of the current list.
        loadCategories();
    }

    /**
     * Creates the loader, then loads once the container width is known: on the first call the
     * width is still 0, so loading waits for a posted runnable, which exits if onDestroy has
     * already cleared the container.
     */
    private void initExpressAd() {
        ttAdNative = AdManager.getInstance().createAdNative(this);
        AdManager.getInstance().requestPermissionIfNecessary(this);
        if (containerWidth == 0) {
            mExpressContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (mExpressContainer == null) {
                        return;
                    }
                    containerWidth = mExpressContainer.getWidth();
                    loadExpressAd();
                }
            });
        } else {
            loadExpressAd();
        }
    }

    private void addSearchWatcher() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Debounce: each edit removes any pending 1002 message and schedules a new one 300 ms
            // later, so typing "abc" quickly runs one search for "abc" instead of three.
            @Override
            public void afterTextChanged(Editable s) {
                // 延迟搜索，输入变化时重新计时
                if (messageHandler.hasMessages(1002)) {
                    messageHandler.removeMessages(1002);
                }
                messageHandler.sendEmptyMessageDelayed(1002, 300);
            }
        });
    }

    /**
     * Opens CategoryControlActivity to add an "other" category, then treats the returned category
     * like a clicked list item: add mode opens the record screen, and otherwise it goes back to
     * the caller with result 10003.
     */
    private void startCategoryControl() {
        Intent intent = new Intent(this, CategoryControlActivity.class);
        intent.putExtra("type", "other");
        intent.putExtra("recordType", recordType);
        intent.putExtra("isAdd", true);
        intent.putExtra("cashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        openActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // The result code is not checked; any result that carries data counts, and a
                // result without data does nothing.
                if (data != null) {
                    Intent intent = new Intent();
                    intent.putExtra("category",
                            (CategoryItem)data.getParcelableExtra("category"));
                    if (addMode) {
                        if (recordType == 1) {
                            intent.setClass(PlatformListActivity.this, KeepAccountBrushActivity.class);
                        } else if (recordType == 3) {
                            intent.setClass(PlatformListActivity.this, KeepAccountTxActivity.class);
                        }
                        // Started for a result so that onActivityResult can close this screen as
                        // well when the record screen returns 8888.
                        startActivityForResult(intent,0);
                    } else {
                        setResult(10003, intent);
                        finish();
                    }

                }
            }
        });
    }

    /**
     * Wired by the view binder through debouncing listeners; the control row opens
     * SettingCategoryBrushActivity and the all-categories text starts the add flow.
     */
    @OnClick({R.id.ll_platform_list_control, R.id.tv_platform_all})
    public void OnClick(View view) {
        int Id = view.getId();
        if (Id == R.id.ll_platform_list_control) {
            openActivity(SettingCategoryBrushActivity.class);
        } else if (Id == R.id.tv_platform_all) {
            startCategoryControl();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A record screen started from here that returns 8888 closes this screen too; any other
        // result keeps it open.
        if (resultCode == 8888) {
            finish();
        }
    }

    /**
     * Destroys the express ad and the banner, then empties the container and sets it to null; ad
     * callbacks that arrive later see null and skip their view work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != expressAd) {
            expressAd.destroy();
        }
        if (ttAdNative != null) {
            ttAdNative = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer = null;
        }
    }


    /**
     * 修改类别排序
     */
    private void saveCategoryOrder() {
        // Sends the whole categories list to the server, in its current order and with the sort
        // values set by onItemDragEnd. Only after the server succeeds is the same order written to
        // the local database; on failure the message is shown and the local order stays as it was.
        CategorySortParams categorySortParams = new CategorySortParams();
        categorySortParams.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        categorySortParams.setCashbookTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        categorySortParams.setType("other");
        categorySortParams.setSubCategoryList(categories);
        CategoryApi.sortCategories(categorySortParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {

                    @Override
                    public void onSuccess(Object object) {
                        // The success payload is cast to String, and onSortSaved does not use it.
                        onSortSaved((String) object);
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    public void onSortSaved(String msg) {
                        CashbookDatabase.updateCategorySorts(categories, "other");
                    }
                });
    }

    private void loadCategories() {
        // Online and logged in, the server detail is used, and a server failure only shows a toast
        // and keeps the current list; otherwise the local database gives getCommonCategories when
        // logged in or getCommonCategoriesAll when logged out.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            CategoryApi
                    .getCategoryDetail(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(),
                            CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(), "other")
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {

                        @Override
                        public void onSuccess(Object object) {
                            onCategoryLoaded((CategoryItem) object);
                        }

                        @Override
                        public void onFailure(String msg) {
                            toast(msg);
                        }

                        public void onCategoryLoaded(CategoryItem category) {
                            applyCategoryItems(category);
                        }
                    });
        } else {
            applyCategoryItems(UserPrefs.getInstance().isLogin() ? CashbookDatabase.getCommonCategories(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(), "other") :
                    CashbookDatabase.getCommonCategoriesAll(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(), "other"));
        }
    }

    /**
     * Replaces both lists with the item's sub-categories; a null item or a null sub-list leaves
     * both empty, so the empty view shows. Only the adapter that matches the icon preference is
     * notified, because only that one exists.
     */
    private void applyCategoryItems(CategoryItem categoryItem) {
        categories.clear();
        allCategories.clear();
        if (categoryItem != null) {
            if (categoryItem.getSubCategoryList() != null) {
                categories.addAll(categoryItem.getSubCategoryList());
                allCategories.addAll(categoryItem.getSubCategoryList());
            }
        }
        if (UserPrefs.getInstance().isPlatformIconShow()) {
            categoryListAdapter.notifyDataSetChanged();
        } else {
            categoryTextAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both category events reload through initData on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryUpdateEvent(CategoryUpdateEvent e) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryAddEvent(CategoryAddEvent e) {
        initData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        if (recordType == 1) {
            intent.setClass(PlatformListActivity.this, KeepAccountBrushActivity.class);
        } else if (recordType == 3) {
            intent.setClass(PlatformListActivity.this, KeepAccountTxActivity.class);
        }
        intent.putExtra("category", categories.get(position));
        if (addMode) {
            startActivityForResult(intent,0);
        } else {
            setResult(10003,intent);
            finish();
        }
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from,
                                 RecyclerView.ViewHolder target, int to) {
    }

    /**
     * Renumbers sort by each item's current index in categories, the list given to the adapter.
     * For example, moving the third item to the front gives it sort 0 and moves the old first two
     * to 1 and 2. Dragging is disabled during a search, so categories then holds every item, and
     * copying it into allCategories loses nothing.
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int from) {
        for (int i = 0; i < categories.size(); i++) {
            CategoryItem item = categories.get(i);
            item.setSort(i);
        }
        allCategories.clear();
        allCategories.addAll(categories);
        saveCategoryOrder();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // Null once the view binder's unbind has run, for example when a delayed message
            // arrives after the views are released.
            if (mEtSearch == null) {
                return false;
            }
            String search = mEtSearch.getText().toString();
            if (!TextUtils.isEmpty(search)) {
                if (UserPrefs.getInstance().isPlatformIconShow()) {
                    categoryListAdapter.disableDragItem();
                } else {
                    categoryTextAdapter.disableDragItem();
                }
                filterCategories(search);
            } else {
                categories.clear();
                categories.addAll(allCategories);
                if (UserPrefs.getInstance().isPlatformIconShow()) {
                    if (UserPrefs.getInstance().isLogin()) {
                        categoryListAdapter.enableDragItem(itemTouchHelper, R.id.ll_platform_list, true);
                    }
                    categoryListAdapter.notifyDataSetChanged();
                } else {
                    if (UserPrefs.getInstance().isLogin()) {
                        categoryTextAdapter.enableDragItem(itemTouchHelper, R.id.ll_item_keep_accounts_platform, true);
                    }
                    categoryTextAdapter.notifyDataSetChanged();
                }
            }
        }
        return false;
    }

    /**
     * 搜索过滤类别
     */
    private void filterCategories(String query) {
        // Case-sensitive substring match on the name, in allCategories order; items with a null or
        // empty name never match. For example, the query "Ta" keeps "Tao" but not "tao".
        categories.clear();
        for (CategoryItem item : allCategories) {
            if (!TextUtils.isEmpty(item.getName()) && item.getName().contains(query)) {
                categories.add(item);
            }
        }
        if (UserPrefs.getInstance().isPlatformIconShow()) {
            categoryListAdapter.notifyDataSetChanged();
        } else {
            categoryTextAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one express banner ad whose accepted width is the container width in dp minus 5;
     * for example, 1080 px at density 3 is 360 dp, so 355 is requested.
     */
    private void loadExpressAd() {
        mExpressContainer.removeAllViews();
        //创建广告请求参数AdSlot
        float exWidth = SizeUtils.px2dp(containerWidth) - 5;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(exWidth,0)
                .build();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error hides the container, reports RESULT_CODE_20399 with the code and
                // message joined, then tries the backup position.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
                RequestHelper.request(PlatformListActivity.this, adCode, Constants.RESULT_CODE_20399, code + message);
                switchToBackupAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is ignored: nothing is reported and no backup is tried.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Any earlier ad is destroyed before the new one replaces it; the rendered view
                // reaches the container only in onRenderSuccess.
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = ads.get(0);
                bindExpressAdListener(expressAd);
                expressAd.render();
                RequestHelper.request(PlatformListActivity.this, adCode, Constants.RESULT_CODE_20300, null);
            }
        });
    }

    private void bindExpressAdListener(TTNativeExpressAd ad) {
        // Each callback reports with adCode: a click sends RESULT_CODE_20301 and a show sends
        // RESULT_CODE_20304. A render failure sends RESULT_CODE_20303 and tries the backup. A
        // render success sends RESULT_CODE_20302 and puts the rendered view in place of the
        // container's contents.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                RequestHelper.request(PlatformListActivity.this, adCode, Constants.RESULT_CODE_20301, null);
            }

            @Override
            public void onAdShow(View view, int type) {
                RequestHelper.request(PlatformListActivity.this, adCode, Constants.RESULT_CODE_20304, null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                RequestHelper.request(PlatformListActivity.this, adCode, Constants.RESULT_CODE_20303, null);
                switchToBackupAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                RequestHelper.request(PlatformListActivity.this, adCode, Constants.RESULT_CODE_20302, null);
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    mExpressContainer.setVisibility(View.VISIBLE);
                }
            }

        });
        //dislike设置
        setupDislike(ad, false);
    }

    /**
     * With customDislike, a DislikeDialog is set only when the ad has filter words; otherwise the
     * ad's default dislike popup is used. In both cases picking a reason clears and hides the
     * container. The only call here passes false.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean customDislike) {
        if (customDislike) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (null != dislikeInfo) {
                List<FilterWord> words = dislikeInfo.getFilterWords();
                if (null != words && !words.isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
                    dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                        @Override
                        public void onFilterSelected(FilterWord word) {
                            if (mExpressContainer != null) {
                                mExpressContainer.removeAllViews();
                                mExpressContainer.setVisibility(View.GONE);
                            }
                        }
                    });
                    ad.setDislikeDialog(dislikeDialog);
                }
            }
            return;
        }
        //使用默认个性化模板中默认dislike弹出样式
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
     * Destroys and detaches any earlier banner so a backup request replaces it, then makes one for
     * the current adCode with refresh 0. It is added now if the width is known, or later by a
     * posted addBannerView; the caller then calls loadAD.
     */
    private UnifiedBannerView createBannerAd() {
        if (bannerAd != null) {
            mExpressContainer.removeView(bannerAd);
            bannerAd.destroy();
        }
        bannerAd = new UnifiedBannerView(this, adCode, this);
        bannerAd.setRefresh(0);
        if (containerWidth == 0) {
            post(()->addBannerView());
        } else {
            if (mExpressContainer != null) {
                mExpressContainer.addView(bannerAd, createBannerLayoutParams());
            }
        }
        return bannerAd;
    }

    /**
     * Runs after layout: measures the container, then adds the banner with matching size; it is
     * skipped after onDestroy.
     */
    private void addBannerView() {
        if (mExpressContainer != null) {
            containerWidth = mExpressContainer.getWidth();
            this.mExpressContainer.addView(bannerAd, createBannerLayoutParams());
        }
    }
    /**
     * Height is the width divided by 6.4 and rounded; for example, 1080 px wide gives 168.75, so
     * 169 px.
     */
    private FrameLayout.LayoutParams createBannerLayoutParams() {
        return new FrameLayout.LayoutParams(containerWidth,
                Math.round(containerWidth / 6.4f));
    }

    @Override
    public void onNoAD(AdError adError) {
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20399, adError.getErrorCode() + adError.getErrorMsg());
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
        switchToBackupAd();
    }

    @Override
    public void onADReceive() {
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20300, null);
    }

    @Override
    public void onADExposure() {
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20304, null);
    }

    @Override
    public void onADClosed() {
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADClicked() {
        RequestHelper.request(this, adCode, Constants.RESULT_CODE_20301, null);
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
     * 主广告没有填充时，切换到备用广告位
     */
    private void switchToBackupAd() {
        // The flag is set before anything else, so a failing backup ad that calls here again
        // returns at once. adCode then takes the backup code, and the backup company picks the
        // same two paths as initView; an unknown backup company loads nothing.
        if (!backupAdTriggered) {
            backupAdTriggered = true;
            if (selectCategoryAdPosition != null) {
                adCode = selectCategoryAdPosition.getAdCodeBackup();
                if ("TENCENT".equals(selectCategoryAdPosition.getAdCompanyBackup())) {
                    createBannerAd().loadAD();
                } else if ("BYTE_DANCE".equals(selectCategoryAdPosition.getAdCompanyBackup())) {
                    initExpressAd();
                }
            } else {
                mExpressContainer.setVisibility(View.GONE);
            }
        }
    }
}
