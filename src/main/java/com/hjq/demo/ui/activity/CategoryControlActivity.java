/*
 * Runs a two-pane category manager. The left list holds parent entries and the right list holds
 * the sub-entries of the selected parent. Tapping a right item returns it to the caller with
 * result code 10003. Data comes from CategoryApi when online and logged in, and from
 * CashbookDatabase otherwise. Favorite, sort and add actions call the server first, then update
 * the local database, post a CategoryChangeEvent and reload the lists. All handlers share
 * leftCategories, rightCategories, allSubCategories, selectedLeftIndex and sortMode, and while
 * sortMode is on most other actions are refused.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CategoryAddParams;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.model.params.CategorySortParams;
import com.hjq.demo.other.event.CategoryChangeEvent;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.adapter.CategoryRightAdapter;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.widget.SideBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Behaviour splits on cashbookTypeCode: the brush type gets platform titles, a letter sidebar and
 * star-only editing, while the normal type gets an add button and a dialog for new top-level
 * entries.
 */
public final class CategoryControlActivity extends MyActivity {

    /**
     * No-op target of defaultItemClickListener, so taps on right rows do nothing while the list is
     * being reordered.
     */
    private static void emptyItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    }

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_category_control_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ll_category_control_right_header)
    LinearLayout mLlRightHeader;
    @BindView(R.id.tv_category_control_right_add_ps)
    TextView mTvRightHeaderText;
    @BindView(R.id.ll_category_control_right_add)
    LinearLayout mLlRightAdd;
    @BindView(R.id.tv_category_control_left_add)
    TextView mTvLeftAdd;
    @BindView(R.id.tv_category_control_right_drag)
    TextView mTvDrag;
    @BindView(R.id.tv_category_control_right_sort)
    TextView mTvSort;
    @BindView(R.id.rv_category_control_left)
    RecyclerView mRvLeft;
    @BindView(R.id.rv_category_control_right)
    RecyclerView mRvRight;
    @BindView(R.id.sidebar)
    com.hjq.demo.widget.SideBar mSideBar;
    @BindView(R.id.et_category_control_search)
    TextView mSearch;

    /**
     * Read from the "type" extra and forwarded unchanged to every CategoryApi call and to the
     * search and add screens.
     */
    private String categoryType;
    /**
     * getIntExtra stores -1 when the extra is absent, and the value is autoboxed into this
     * Integer.
     */
    private Integer cashbookTypeId;
    /**
     * Compared against the CashBookTypeEnum codes to choose brush or normal behaviour; if it
     * matches neither, the title and hint keep their layout values.
     */
    private String cashbookTypeCode;
    /**
     * Raw-typed adapter over leftCategories; its rows are built by the anonymous subclass in
     * initView.
     */
    private BaseQuickAdapter<CategoryItem, BaseViewHolder> leftAdapter;
    private CategoryRightAdapter rightAdapter;
    /**
     * Index into leftCategories. Index 0 is special: the header offers sorting there, and
     * finishWithCategory returns the tapped row directly instead of mapping it through
     * allSubCategories.
     */
    private int selectedLeftIndex = 0;
    /**
     * True while the user is dragging right rows; search, left selection, favorite and add all
     * check it and refuse with a toast.
     */
    private boolean sortMode = false;
    /**
     * Attached once in initView, but rows only become draggable after enableDragItem in sort mode.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Kept so the normal click handler can be put back when sort mode ends.
     */
    private BaseQuickAdapter.OnItemClickListener rightItemClickListener;
    /**
     * Parent code and name passed to CategoryAddActivity by the right add button; they are set on
     * left selection and on reload, and initData does not set them.
     */
    private String selectedParentCode;
    private String selectedParentName;
    /**
     * Sub-list of left entry 0, refreshed on every load; used to map right rows to a position and
     * to hide the header when entry 0 is empty.
     */
    private ArrayList<CategoryItem> allSubCategories = new ArrayList<>();
    private ArrayList<CategoryItem> leftCategories = new ArrayList<>();
    /**
     * Same list instance handed to rightAdapter, so edits here are what the adapter shows once
     * notified.
     */
    private ArrayList<CategoryItem> rightCategories = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_control;
    }

    @Override
    protected void initView() {
        // All launch parameters are read here before any view depends on them.
        categoryType = getIntent().getStringExtra("type");
        cashbookTypeId = getIntent().getIntExtra("cashbookTypeId", -1);
        cashbookTypeCode = getIntent().getStringExtra("cashbookTypeCode");
        recordType = getIntent().getIntExtra("recordType", -1);
        // Only the two known cashbook codes set a title and search hint.
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
            mTitleBar.setTitle("平台管理");
            mSearch.setHint("搜索平台");
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(cashbookTypeCode)) {
            mTitleBar.setTitle("类别管理");
            mSearch.setHint("搜索类别");
        }
        mRvLeft.setLayoutManager(new LinearLayoutManager(this));
        // Raw-type anonymous adapter: convert casts each item and delegates to bindItem.
        leftAdapter = new BaseQuickAdapter(R.layout.item_category_control_left, leftCategories) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Object item) {
                bindItem(helper, (CategoryItem) item);
            }

            protected void bindItem(@NonNull BaseViewHolder helper, CategoryItem item) {
                // The selected entry gets a white background with dark text, and the others get
                // the window background with grey text, so the left column shows which parent is
                // active.
                if (item.isSelect()) {
                    helper.setBackgroundColor(R.id.ll_item_category_control_left, CategoryControlActivity.this.getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_item_category_control_left, CategoryControlActivity.this.getResources().getColor(R.color.textColorBlack));
                } else {
                    helper.setBackgroundColor(R.id.ll_item_category_control_left, CategoryControlActivity.this.getResources().getColor(R.color.windowBackground));
                    helper.setTextColor(R.id.tv_item_category_control_left, CategoryControlActivity.this.getResources().getColor(R.color.textColorGrayLittle));
                }
                helper.setText(R.id.tv_item_category_control_left, item.getName());
            }
        };
        mRvLeft.setAdapter(leftAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvRight.setLayoutManager(layoutManager);
        rightAdapter = new CategoryRightAdapter(rightCategories);
        // The library callback wraps rightAdapter so that ItemTouchHelper moves go into the
        // adapter data, which is rightCategories.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(rightAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvRight);
        rightAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Renumber the sort order after the drag
                for (int i = 0; i < rightCategories.size(); i++) {
                    // rightCategories is already in the dragged order here, so each row's sort
                    // becomes its index. Example: dragging the third row to the top gives it sort
                    // 0 and moves the old 0 and 1 to 1 and 2. saveSortOrder later sends these
                    // values.
                    rightCategories.get(i).setSort(i);
                }
            }
        });
        // Edit mode, such as the star icon, is on only for the brush cashbook type.
        rightAdapter.setEditMode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode));
        // The display mode follows the selected left index and is reset wherever selectedLeftIndex
        // changes.
        rightAdapter.setDisplayMode(selectedLeftIndex);
        mRvRight.setAdapter(rightAdapter);
        // Method references keep the handlers in named methods; the right listener is stored so
        // sort mode can swap it out and back.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> selectLeftCategory(adapter, view, position));
        rightItemClickListener = (adapter, view, position) -> finishWithCategory(adapter, view, position);
        rightAdapter.setOnItemClickListener(rightItemClickListener);
        rightAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // checkNetworkAvailable returns true when offline, so the tap ends before any
                // loading indicator is shown.
                if (checkNetworkAvailable()) {
                    return;
                }
                if (sortMode) {
                    toast("请完成排序");
                    return;
                }
                // The loading indicator is shown before the view id is checked and is hidden in
                // the request callbacks.
                showLoading();
                // The position indexes rightCategories because that list is the adapter's data.
                CategoryItem category = rightCategories.get(position);
                // Only the star icon triggers the favorite toggle.
                if (view.getId() == R.id.iv_item_category_control_right) {
                    CategoryFavoriteParams params = new CategoryFavoriteParams();
                    params.setCashbookTypeCode(cashbookTypeCode);
                    params.setCashbookTypeId(cashbookTypeId);
                    params.setCode(category.getCode());
                    params.setName(category.getName());
                    params.setParentCode(category.getParentCode());
                    params.setParentName(category.getParentName());
                    params.setType(categoryType);
                    // getIsCommon() == 1 marks an entry that is already common, so the tap removes
                    // it; any other value adds it.
                    if (category.getIsCommon() == 1) {
                        CategoryApi.unfavoriteCategory(params)
                                .as(RxLifecycleUtils.bindUntilDestroy(CategoryControlActivity.this))
                                .subscribe(new SingleApiObserver() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        handleSuccess((String) result);
                                    }

                                    public void handleSuccess(String empty) {
                                        // The local copy changes only after the server accepts,
                                        // the event lets other screens refresh, and
                                        // reloadCategories rebuilds both panes from the server.
                                        CashbookDatabase.setCommonCategory(false, category.getCode());
                                        EventBus.getDefault().post(new CategoryChangeEvent());
                                        reloadCategories();
                                        hideLoading();
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {
                                        // On failure nothing local changes; the indicator is
                                        // cleared and the server message shown.
                                        hideLoading();
                                        toast(errorMsg);
                                    }
                                });
                    } else {
                        CategoryApi.favoriteCategory(params)
                                .as(RxLifecycleUtils.bindUntilDestroy(CategoryControlActivity.this))
                                .subscribe(new SingleApiObserver() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        handleSuccess((String) result);
                                    }

                                    public void handleSuccess(String empty) {
                                        // Mirrors the unfavorite path, with true to mark the entry
                                        // common locally.
                                        CashbookDatabase.setCommonCategory(true, category.getCode());
                                        EventBus.getDefault().post(new CategoryChangeEvent());
                                        reloadCategories();
                                        hideLoading();
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {
                                        hideLoading();
                                        toast(errorMsg);
                                    }
                                });
                    }
                }
            }
        });
        mSideBar.setOnTouchingLetterChangedListener(new com.hjq.demo.widget.SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // "#" always jumps to the top of the right list without a letter toast.
                if (s.equals("#")) {
                    mRvRight.scrollToPosition(0);
                    return;
                }
                // Finds the first row whose first letter matches case-insensitively and scrolls it
                // to the top with offset 0. If no row matches, nothing happens.
                for (int i = 0; i < rightCategories.size(); i++) {
                    if (s.equalsIgnoreCase(rightCategories.get(i).getFirstLetter())) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        // The letter badge is inflated from the application context with no parent
                        // and shown as a centered custom toast.
                        LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());
                        View viewToast = inflater.inflate(R.layout.layout_first_letter, null, false);
                        TextView tvLetter = viewToast.findViewById(R.id.tv_letter);
                        tvLetter.setText(s);
                        ToastUtils.make()
                                .setGravity(Gravity.CENTER, 0, 0)
                                .show(viewToast);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Moves the selection flag from the old entry to the tapped one, records the new parent,
     * replaces the right list with that entry's sub-list and refreshes the header. Refused during
     * sort mode so the unsaved order is not lost.
     */
    private void selectLeftCategory(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (sortMode) {
            toast("请完成排序");
            return;
        }
        // The old flag is cleared first so only one entry is highlighted. If position equals the
        // current index, the flag is cleared and then set again.
        leftCategories.get(selectedLeftIndex).setSelect(false);
        leftCategories.get(position).setSelect(true);
        selectedLeftIndex = position;
        rightAdapter.setDisplayMode(selectedLeftIndex);
        selectedParentCode = leftCategories.get(position).getCode();
        selectedParentName = leftCategories.get(position).getName();
        rightCategories.clear();
        rightCategories.addAll(leftCategories.get(position).getSubCategoryList());
        // The adapter is given the same list instance it already holds, which makes it redraw the
        // new contents.
        rightAdapter.setNewData(rightCategories);
        updateViewVisibility();
        // The left adapter is notified last so both the old and new rows repaint their selection
        // colors.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the tapped category and a position with code 10003, then closes the screen. Under
     * entry 0 the position is the tapped row. Under other entries it is the index of the row with
     * the same code in allSubCategories; for example a row at 2 whose code sits at index 5 there
     * returns 5. If no code matches, no position extra is added.
     */
    private void finishWithCategory(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            intent.putExtra("category", rightCategories.get(position));
            if (selectedLeftIndex != 0) {
                for (int i = 0; i < allSubCategories.size(); i++) {
                    if (allSubCategories.get(i).getCode().equals(rightCategories.get(position).getCode())) {
                        intent.putExtra("position", i);
                        break;
                    }
                }
            } else {
                intent.putExtra("position", position);
            }
            // Every path in this screen that hands a category back uses the same 10003 result
            // code.
            setResult(10003, intent);
            finish();
    }

    /**
     * Returns true (and shows a message) when the network is not available.
     */
    private boolean checkNetworkAvailable() {
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return true;
        }
        return false;
    }

    /**
     * Loads from the server only when NetworkUtils.isConnected() is true and the user is logged in.
     * Otherwise it reads the local database, and logged-in users get the variant that includes
     * common categories.
     */
    @Override
    protected void initData() {
        // Both conditions must hold for the server path. Logged-in users who are offline fall to
        // the local branch below.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            CategoryApi.getCategories(cashbookTypeCode, cashbookTypeId, categoryType)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            handleSuccess((List) result);
                        }

                        public void handleSuccess(List<CategoryItem> categories) {
                            // A null or empty result leaves all three lists and the header
                            // unchanged.
                            if (categories != null && categories.size() != 0) {
                                allSubCategories.clear();
                                // allSubCategories always comes from entry 0, whatever entry is
                                // selected.
                                allSubCategories.addAll(categories.get(0).getSubCategoryList());
                                leftCategories.clear();
                                // The flag is set on the incoming object before it is copied in,
                                // so the left adapter draws the highlight on its first pass.
                                categories.get(selectedLeftIndex).setSelect(true);
                                leftCategories.addAll(categories);
                                // Fills the right pane from the selected entry, after which
                                // updateViewVisibility sets the header for the loaded data.
                                rightCategories.addAll(leftCategories.get(selectedLeftIndex).getSubCategoryList());
                                leftAdapter.notifyDataSetChanged();
                                rightAdapter.setNewData(rightCategories);
                                updateViewVisibility();
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            toast(errorMsg);
                        }
                    });
        } else {
            List<CategoryItem> categories;
            if (UserPrefs.getInstance().isLogin()) {
                // Logged in but offline: the local list that includes common categories is used.
                categories = CashbookDatabase.listCategoriesWithCommon(cashbookTypeCode, categoryType);
            } else {
                categories = CashbookDatabase.listCategories(cashbookTypeCode, categoryType);
            }
            // Same steps as the server path, run at once on the local result.
            if (categories != null && categories.size() != 0) {
                allSubCategories.clear();
                allSubCategories.addAll(categories.get(0).getSubCategoryList());
                leftCategories.clear();
                categories.get(selectedLeftIndex).setSelect(true);
                leftCategories.addAll(categories);
                rightCategories.addAll(leftCategories.get(selectedLeftIndex).getSubCategoryList());
                leftAdapter.notifyDataSetChanged();
                rightAdapter.setNewData(rightCategories);
                updateViewVisibility();
            }
        }
    }

    /**
     * Fetches from the server without checking network or login, keeping selectedLeftIndex. It
     * rebuilds all three lists from fresh objects, so old selection flags are dropped. A failure
     * only shows a toast and leaves the current lists.
     */
    private void reloadCategories() {
        CategoryApi.getCategories(cashbookTypeCode, cashbookTypeId, categoryType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((List) result);
                    }

                    public void handleSuccess(List<CategoryItem> categories) {
                        if (categories != null && categories.size() != 0) {
                            allSubCategories.clear();
                            allSubCategories.addAll(categories.get(0).getSubCategoryList());
                            leftCategories.clear();
                            // The freshly loaded entry at the kept index gets the selection flag;
                            // this index must exist in the new result.
                            categories.get(selectedLeftIndex).setSelect(true);
                            leftCategories.addAll(categories);
                            leftAdapter.notifyDataSetChanged();
                            // The parent code and name are refreshed so the right add button
                            // targets the reloaded entry.
                            selectedParentCode = leftCategories.get(selectedLeftIndex).getCode();
                            selectedParentName = leftCategories.get(selectedLeftIndex).getName();
                            rightCategories.clear();
                            rightCategories.addAll(leftCategories.get(selectedLeftIndex).getSubCategoryList());
                            rightAdapter.setNewData(rightCategories);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Same rebuild as reloadCategories, followed by a scroll to the given name once the new right
     * list is in place.
     */
    private void loadCategoriesAndLocate(String locateName) {
        CategoryApi.getCategories(cashbookTypeCode, cashbookTypeId, categoryType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((List) result);
                    }

                    public void handleSuccess(List<CategoryItem> categories) {
                        if (categories != null && categories.size() != 0) {
                            allSubCategories.clear();
                            allSubCategories.addAll(categories.get(0).getSubCategoryList());
                            leftCategories.clear();
                            categories.get(selectedLeftIndex).setSelect(true);
                            leftCategories.addAll(categories);
                            leftAdapter.notifyDataSetChanged();
                            selectedParentCode = leftCategories.get(selectedLeftIndex).getCode();
                            selectedParentName = leftCategories.get(selectedLeftIndex).getName();
                            rightCategories.clear();
                            rightCategories.addAll(leftCategories.get(selectedLeftIndex).getSubCategoryList());
                            rightAdapter.setNewData(rightCategories);
                            // The scroll runs inside the callback because the target row exists
                            // only after the right list is replaced.
                            scrollToCategoryName(locateName);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Header controls appear only when the user is logged in and NetworkUtils.isConnected() is true. Entry 0
     * offers sorting but no add or drag hint. Other entries offer add, except for the brush type,
     * which shows the drag or favorite hint instead.
     */
    private void updateViewVisibility() {
        if (UserPrefs.getInstance().isLogin() && NetworkUtils.isConnected()) {
            mLlRightHeader.setVisibility(View.VISIBLE);
            // Entry 0 shows only the sort control; INVISIBLE keeps the drag hint's space, whereas
            // GONE removes the add row.
            if (selectedLeftIndex == 0) {
                mLlRightAdd.setVisibility(View.GONE);
                mTvDrag.setVisibility(View.INVISIBLE);
                mTvSort.setVisibility(View.VISIBLE);
            } else {
                mLlRightAdd.setVisibility(View.VISIBLE);
                mTvSort.setVisibility(View.INVISIBLE);
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
                    // The brush type replaces the add row with a hint whose text depends on
                    // whether sort mode is on.
                    mLlRightAdd.setVisibility(View.GONE);
                    mTvDrag.setVisibility(View.VISIBLE);
                    if (sortMode) {
                        mTvDrag.setText("拖拽类别调整排序");
                    } else {
                        mTvDrag.setText("点击右侧星星收藏到常用");
                    }
                } else {
                    mLlRightAdd.setVisibility(View.VISIBLE);
                    mTvDrag.setVisibility(View.GONE);
                }
            }
            // Runs after the branches above and can override them: entry 0 with no sub-entries
            // hides the whole header.
            if (selectedLeftIndex == 0 && allSubCategories.isEmpty()) {
                mLlRightHeader.setVisibility(View.GONE);
            } else {
                mLlRightHeader.setVisibility(View.VISIBLE);
            }
            // The letter sidebar appears only for the brush type on an entry other than 0, and
            // only when logged in and online.
            if (selectedLeftIndex != 0 && CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
                mSideBar.setVisibility(View.VISIBLE);
            } else {
                mSideBar.setVisibility(View.GONE);
            }
        } else {
            mLlRightHeader.setVisibility(View.GONE);
            mSideBar.setVisibility(View.GONE);
        }
        // The left add label is set on every call, including the logged-out and offline path.
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
            mTvLeftAdd.setText("添加平台");
        } else {
            mTvLeftAdd.setText("添加类目");
        }
    }

    /**
     * Sends the current right-list order, as numbered by onItemDragEnd. The local sort values are
     * written only after the server accepts; on failure the message is shown and the lists are
     * reloaded from the server.
     */
    private void saveSortOrder() {
        CategorySortParams params = new CategorySortParams();
        params.setCashbookTypeCode(cashbookTypeCode);
        params.setCashbookTypeId(cashbookTypeId);
        params.setType(categoryType);
        // The adapter's own list is sent, carrying the sort values written in onItemDragEnd.
        params.setSubCategoryList(rightCategories);
        CategoryApi.sortCategories(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((String) result);
                    }

                    public void handleSuccess(String empty) {
                        CashbookDatabase.updateCategorySorts(rightCategories, cashbookTypeCode);
                        EventBus.getDefault().post(new CategoryChangeEvent());
                        // After success the lists are reloaded so the screen shows the order the
                        // server stored.
                        reloadCategories();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                        // On failure the reload discards the unsaved local order and restores the
                        // server's.
                        reloadCategories();
                    }
                });
    }

    @OnClick({R.id.ll_category_control_right_add, R.id.ll_category_control_search, R.id.tv_category_control_left_add, R.id.tv_category_control_right_sort})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_category_control_search:
                if (sortMode) {
                    toast("请完成排序");
                    return;
                }
                // The search screen gets the same cashbook id, code and type as this screen's API
                // calls.
                Intent intent = new Intent(this, CategorySearchActivity.class);
                intent.putExtra("cashbookTypeCode", cashbookTypeCode);
                intent.putExtra("cashbookTypeId", cashbookTypeId);
                intent.putExtra("type", categoryType);
                // Lollipop and later use a shared-element transition on the search bar under the
                // name "share"; older versions fall back to a fade.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            mLlSearch, "share").toBundle();
                    startActivityForResult(intent, bundle, new BaseActivity.OnActivityResultListener() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            if (data != null) {
                                // Code 10000 means a category came back; it is forwarded with code
                                // 10003 and this screen closes.
                                if (resultCode == 10000) {
                                    Intent intent = new Intent();
                                    intent.putExtra("category", (CategoryItem) data.getParcelableExtra("category"));
                                    setResult(10003, intent);
                                    finish();
                                } else if (resultCode == 9999) {
                                    // Locate the returned name in the second left category
                                    if (selectedLeftIndex != 1) {
                                        // The index is changed before loadCategoriesAndLocate so
                                        // its reload selects entry 1, and the header is then
                                        // refreshed for that entry.
                                        selectedLeftIndex = 1;
                                        rightAdapter.setDisplayMode(selectedLeftIndex);
                                        loadCategoriesAndLocate(data.getStringExtra("name"));
                                        updateViewVisibility();
                                    } else {
                                        // Already on entry 1, the current right list is searched
                                        // without reloading.
                                        scrollToCategoryName(data.getStringExtra("name"));
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // Same result handling as above, without the shared-element transition.
                    startActivityForResult(intent, new BaseActivity.OnActivityResultListener() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            if (data != null) {
                                if (resultCode == 10000) {
                                    Intent intent = new Intent();
                                    intent.putExtra("category", (CategoryItem) data.getParcelableExtra("category"));
                                    setResult(10003, intent);
                                    finish();
                                } else if (resultCode == 9999) {
                                    if (selectedLeftIndex != 1) {
                                        selectedLeftIndex = 1;
                                        rightAdapter.setDisplayMode(selectedLeftIndex);
                                        loadCategoriesAndLocate(data.getStringExtra("name"));
                                        updateViewVisibility();
                                    } else {
                                        scrollToCategoryName(data.getStringExtra("name"));
                                    }
                                }
                            }
                        }
                    });
                    // The fade replaces the default window animation only on this pre-Lollipop
                    // path.
                    overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                }
                break;
            case R.id.tv_category_control_left_add:
                // Adding requires login; a logged-out user is sent to LoginActivity and nothing
                // else happens.
                if (!UserPrefs.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // The brush type adds through CategoryAddActivity with a fixed parent code and
                // name and the current right list; the normal type opens the top-level name
                // dialog.
                if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
                    Intent addIntent = new Intent(this, CategoryAddActivity.class);
                    addIntent.putExtra("type", categoryType);
                    addIntent.putExtra("mCashbookTypeId", cashbookTypeId);
                    addIntent.putExtra("mCashbookTypeCode", cashbookTypeCode);
                    addIntent.putExtra("mSelectParentCode", "QBPT");
                    addIntent.putExtra("mSelectParentName", "全部平台");
                    addIntent.putExtra("mRightList", rightCategories);
                    // The result goes through handleActivityResult, which handles both a created
                    // item and a name to locate.
                    startActivityForResult(addIntent, (resultCode, data) -> handleActivityResult(resultCode, data));
                } else {
                    showAddCategoryDialog();
                }
                break;
            // The right add button passes the selected parent, which is null until a left entry is
            // selected or a reload has run.
            case R.id.ll_category_control_right_add:
                Intent rightIntent = new Intent(this, CategoryAddActivity.class);
                rightIntent.putExtra("type", categoryType);
                rightIntent.putExtra("mCashbookTypeId", cashbookTypeId);
                rightIntent.putExtra("mCashbookTypeCode", cashbookTypeCode);
                rightIntent.putExtra("mSelectParentCode", selectedParentCode);
                rightIntent.putExtra("mSelectParentName", selectedParentName);
                rightIntent.putExtra("mRightList", rightCategories);
                startActivityForResult(rightIntent, new BaseActivity.OnActivityResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Result code 0 with data means an item was created; it is returned to the
                        // caller with 10003 at once.
                        if (data != null && resultCode == 0) {
                            CategoryItem category = (CategoryItem) data.getParcelableExtra("data");
                            Intent intent = new Intent();
                            intent.putExtra("category", category);
                            setResult(10003, intent);
                            finish();
                        }
                    }
                });
                break;
            case R.id.tv_category_control_right_sort:
                // Entering sort mode swaps in the no-op click listener and enables dragging; the
                // false argument turns off long-press dragging, so a drag starts from the handle
                // view.
                if (!sortMode) {
                    rightAdapter.setOnItemClickListener(defaultItemClickListener);
                    rightAdapter.enableDragItem(itemTouchHelper, R.id.iv_item_category_control_right_drag, false);
                    mTvSort.setText("完成");
                    mTvDrag.setVisibility(View.VISIBLE);
                    mTvDrag.setText("拖拽类别调整排序");
                } else {
                    // Leaving sort mode needs the network because the order is saved to the
                    // server. When offline this returns before the flag flips, so sort mode stays
                    // on.
                    if (checkNetworkAvailable()) {
                        return;
                    }
                    // The normal click handler and drag-off state are restored before the save
                    // request is sent.
                    rightAdapter.setOnItemClickListener(rightItemClickListener);
                    rightAdapter.disableDragItem();
                    mTvSort.setText("排序");
                    mTvDrag.setVisibility(View.INVISIBLE);
                    saveSortOrder();
                }
                // The flip is shared by both branches; the offline return above skips it.
                sortMode = !sortMode;
                // The drag handles are shown or hidden to match the new mode.
                rightAdapter.setShowDrag(sortMode);
                break;
        }
    }

    /**
     * Shared result handler for the brush-type add screen. Code 0 returns the created item and
     * closes; code 9999 locates the returned name in entry 1, reloading first if another entry is
     * selected.
     */
    private void handleActivityResult(int resultCode, Intent data) {
        if (data != null) {
            if (resultCode == 0) {
                Intent intent = new Intent();
                intent.putExtra("category", (CategoryItem) data.getParcelableExtra("data"));
                setResult(10003, intent);
                finish();
            } else if (resultCode == 9999) {
                if (selectedLeftIndex != 1) {
                    selectedLeftIndex = 1;
                    rightAdapter.setDisplayMode(selectedLeftIndex);
                    loadCategoriesAndLocate(data.getStringExtra("name"));
                    updateViewVisibility();
                } else {
                    scrollToCategoryName(data.getStringExtra("name"));
                }
            }
        }
    }

    /**
     * Guards run in order: network, login, then sort mode, each showing its own toast.
     */
    private void showAddCategoryDialog() {
        if (checkNetworkAvailable()) {
            return;
        }
        if (!UserPrefs.getInstance().isLogin()) {
            toast("请登录");
            return;
        }
        if (sortMode) {
            toast("请完成排序");
            return;
        }
        // setDismissOnConfirm(false) keeps the dialog open while input is checked; it is dismissed
        // only when the input passes.
        new InputDialogs.InputDialog(this)
                .setTitle("添加大类")
                .setHint("请输入大类名称")
                .setConfirmText(getString(R.string.common_confirm))
                .setDismissOnConfirm(false)
                .setCancelText(getString(R.string.common_cancel))
                .setListener(new InputDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String inputText) {
                        // Null, empty and whitespace-only input are all refused.
                        if (TextUtils.isEmpty(inputText) || inputText.trim().isEmpty()) {
                            toast("请输入名称");
                            return;
                        }
                        // The limit counts the untrimmed text. For example, two spaces followed by
                        // ten letters gives length 12 and is refused, even though the trimmed name
                        // would be 10.
                        if (inputText.length() > 10) {
                            toast("名称不能超过10个字");
                            return;
                        }
                        dialog.dismiss();
                        // The raw text is passed on; addCategory trims it before checking and
                        // sending.
                        CategoryControlActivity.this.addCategory(inputText);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Case-sensitive exact match against the names of the left entries only; sub-entries are not
     * checked.
     */
    private boolean categoryNameExists(String name) {
        for (CategoryItem cat : leftCategories) {
            if (name.equals(cat.getName())) {
                return true;
            }
        }
        return false;
    }

    private void addCategory(String name) {
        // The duplicate check and the request both use the trimmed name, so " Food" counts as a
        // duplicate of "Food".
        if (categoryNameExists(name.trim())) {
            toast("名称已存在");
            return;
        }
        CategoryAddParams params = new CategoryAddParams();
        params.setCashbookTypeCode(cashbookTypeCode);
        params.setCashbookTypeId(cashbookTypeId);
        params.setName(name.trim());
        // New names are always sent with this fixed parent code and name.
        params.setParentCode("SYS");
        params.setParentName("系统类目");
        params.setType(categoryType);
        CategoryApi.addCategory(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((CategoryItem) result);
                    }

                    public void handleSuccess(CategoryItem newItem) {
                        toast("添加成功");
                        // The returned item gets the current user's id before it is saved locally.
                        newItem.setUserId(UserPrefs.getInstance().getUser().getId());
                        CashbookDatabase.saveCategory(newItem);
                        // Selection moves to entry 1 before the reload, so the rebuilt lists show
                        // entry 1.
                        selectedLeftIndex = 1;
                        rightAdapter.setDisplayMode(selectedLeftIndex);
                        EventBus.getDefault().post(new CategoryChangeEvent());
                        reloadCategories();
                        updateViewVisibility();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Scrolls the first right row whose name matches case-insensitively to the top and marks it in
     * the adapter; with no match nothing changes.
     */
    private void scrollToCategoryName(String name) {
        for (int i = 0; i < rightCategories.size(); i++) {
            if (rightCategories.get(i).getName().equalsIgnoreCase(name)) {
                ((LinearLayoutManager) mRvRight.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                if (rightAdapter != null) {
                    rightAdapter.setSelectedPosition(i);
                }
                break;
            }
        }
    }

    // Item click listener used while sorting, so that clicks do nothing
    BaseQuickAdapter.OnItemClickListener defaultItemClickListener = (adapter, view, position) -> emptyItemClick(adapter, view, position);

    /**
     * Initialized to -1 at construction and then overwritten in initView with the "recordType"
     * extra, whose default is also -1.
     */
    private int recordType = -1;
}
