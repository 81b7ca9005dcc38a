/*
 * Lets the user search the "other"-type categories of the brush account book by name, then delete,
 * favorite or unfavorite, or edit any match. initData fetches the categories from CategoryApi and
 * keeps the sub-categories of the second returned group in allItems. Typing in the search box is
 * debounced through SearchHandler, which calls back into handleMessage, and filterItems rebuilds
 * displayItems from allItems and refreshes the adapter. Delete and favorite actions call the
 * server first, and only on success update CashbookDatabase and the in-memory lists. After a
 * favorite change or a successful edit, loadCategories fetches again and re-applies the current
 * search text.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryMultipleItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CategoryDeleteParams;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.other.event.CategoryUpdateEvent;
import com.hjq.demo.ui.adapter.SettingCategoryBrushAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.DividerDecoration;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SettingCategoryBrushSearchActivity extends MyActivity implements Handler.Callback {

    @BindView(R.id.et_setting_category_brush_search)
    EditText mEtSearch;
    @BindView(R.id.rv_setting_category_brush_search)
    RecyclerView mRv;

    /**
     * Holds the activity only through a WeakReference, so a delayed search message still queued
     * does not keep the activity reachable; if the activity is gone, the message is dropped.
     */
    private SettingCategoryBrushSearchActivity.SearchHandler searchHandler = new SettingCategoryBrushSearchActivity.SearchHandler(this);

    /**
     * Fixed category type that is sent with the fetch and delete requests and passed to the edit
     * screen.
     */
    private String categoryType = "other";

    private SettingCategoryBrushAdapter brushAdapter;

    /**
     * Unfiltered categories from the last successful fetch; every search result is derived from
     * this list, and a successful delete removes the item from it as well.
     */
    private ArrayList<CategoryItem> allItems = new ArrayList<>();
    /**
     * The list handed to the adapter; it is cleared and refilled in place before each
     * notifyDataSetChanged, and each entry wraps a CategoryItem as item type 2.
     */
    private ArrayList<CategoryMultipleItem> displayItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category_brush_search;
    }

    @Override
    protected void initView() {
        // Without a network connection, the error state is shown and nothing below runs, so no
        // search listener, layout manager or adapter is set up and brushAdapter stays null.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        initSearch();

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        brushAdapter = new SettingCategoryBrushAdapter(this, displayItems);
        mRv.setAdapter(brushAdapter);
        brushAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Dispatches on the id of the clicked child view; position indexes displayItems, the adapter's
     * list, and clicks on other ids are ignored.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_item_setting_category_brush_delete) {

            // Deletion waits for the user to confirm in a dialog.
            confirmDelete(displayItems.get(position));

        } else if (view.getId() == R.id.iv_item_setting_category_brush_collect) {
            CategoryMultipleItem multipleItem = displayItems.get(position);
            toggleFavorite(multipleItem.getCategoryItem());

        } else if (view.getId() == R.id.iv_item_setting_category_brush_edit) {
            CategoryMultipleItem multipleItem = displayItems.get(position);
            CategoryItem categoryItem = multipleItem.getCategoryItem();

            // Opens CategoryAddActivity with isAdd false and the item's current name, code, icon
            // and parent, so that screen edits this existing category.
            Intent intent = new Intent(this, CategoryAddActivity.class);
            intent.putExtra("type", categoryType);
            intent.putExtra("mCashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
            intent.putExtra("mCashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
            intent.putExtra("mSelectParentCode", categoryItem.getParentCode());
            intent.putExtra("mSelectParentName", categoryItem.getParentName());
            intent.putExtra("isAdd", false);
            intent.putExtra("name", categoryItem.getName());
            intent.putExtra("code", categoryItem.getCode());
            intent.putExtra("imgCode", categoryItem.getImgCode());

            startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // The list is reloaded only when a data Intent comes back with result code 0;
                    // any other result leaves the current results untouched.
                    if (data != null) {
                        if (resultCode == 0) {
                            loadCategories();
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the categories again and rebuilds allItems, then re-applies the current search text
     * so the visible results reflect the server's state; on failure allItems keeps its old content
     * and nothing is reported.
     */
    private void loadCategories() {
        CategoryApi.getCategories(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(), CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(), categoryType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<CategoryItem>>() {
                    @Override
                    public void onSuccess(List<CategoryItem> categoryItems) {
                        allItems.clear();
                        if (categoryItems != null) {
                            // Only the group at index 1 contributes: with three groups returned,
                            // only the second group's sub-categories are kept, and with fewer than
                            // two groups allItems stays empty.
                            for (int i = 0; i < categoryItems.size(); i++) {
                                if (i == 1) {
                                    if (!categoryItems.get(1).getSubCategoryList().isEmpty()) {
                                        allItems.addAll(categoryItems.get(i).getSubCategoryList());
                                    }
                                }
                            }
                        }

                        // Unlike the debounced path, an empty search box here matches every named
                        // item, because String.contains("") is true.
                        filterItems(mEtSearch.getText().toString());
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Same fetch as loadCategories, but it fills allItems without filtering, so the list stays
     * empty until the user types; a failure is shown as a toast.
     */
    @Override
    protected void initData() {
        CategoryApi.getCategories(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(), CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(), categoryType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<CategoryItem>>() {
                    @Override
                    public void onSuccess(List<CategoryItem> categoryItems) {
                        allItems.clear();
                        if (categoryItems != null) {
                            for (int i = 0; i < categoryItems.size(); i++) {
                                if (i == 1) {
                                    if (!categoryItems.get(1).getSubCategoryList().isEmpty()) {
                                        allItems.addAll(categoryItems.get(i).getSubCategoryList());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    @OnClick(R.id.tv_setting_category_brush_search_cancel)
    public void OnClick(View view) {
        // Closing with result code 0 is what the edit callback above also treats as the reload
        // signal.
        if (view.getId() == R.id.tv_setting_category_brush_search_cancel) {
            setResult(0);
            finish();
        }
    }

    /**
     * Confirming starts the server delete, and cancelling dismisses the dialog.
     */
    private void confirmDelete(CategoryMultipleItem item) {
        new ConfirmDialog2.Builder(this)
                .setTitle("删除分类")
                .setMessage("删除该分类，请谨慎操作！")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteCategory(item);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends the category's code, parent code and isSelf flag along with the fixed type and account
     * book code; the loading state set here is cleared by showComplete in either callback.
     */
    private void deleteCategory(CategoryMultipleItem multipleItem) {
        showLoading();

        CategoryItem categoryItem = multipleItem.getCategoryItem();

        CategoryDeleteParams params = new CategoryDeleteParams();
        params.setCode(categoryItem.getCode());
        params.setType(categoryType);
        params.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        params.setIsSelf(categoryItem.getIsSelf());
        params.setParentCode(categoryItem.getParentCode());

        CategoryApi.deleteCategory(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // Local storage and both lists change only after the server confirms, so a
                        // failed request leaves the screen and database as they were.
                        CashbookDatabase.deleteCategory(categoryItem);
                        displayItems.remove(multipleItem);
                        allItems.remove(categoryItem);
                        brushAdapter.notifyDataSetChanged();
                        showComplete();
                        toast("删除成功");
                    }

                    @Override
                    public void onFailure(String message) {
                        showComplete();
                        toast(message);
                    }
                });
    }

    /**
     * An isCommon value of 1 marks a current favorite, so it is unfavorited; any other value
     * favorites it.
     */
    private void toggleFavorite(CategoryItem categoryItem) {
        showLoading();

        CategoryFavoriteParams params = new CategoryFavoriteParams();
        params.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        params.setCashbookTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        params.setCode(categoryItem.getCode());
        params.setName(categoryItem.getName());
        params.setParentCode(categoryItem.getParentCode());
        params.setParentName(categoryItem.getParentName());
        // Same literal as categoryType.
        params.setType("other");

        if (categoryItem.getIsCommon() == 1) {
            CategoryApi.unfavoriteCategory(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // On success, the local common flag is updated, EventBus subscribers
                            // are notified, and the list is reloaded so isCommon matches the
                            // server for the next toggle.
                            CashbookDatabase.setCommonCategory(false, categoryItem.getCode());
                            EventBus.getDefault().post(new CategoryUpdateEvent());
                            loadCategories();
                            showComplete();
                        }

                        @Override
                        public void onFailure(String message) {
                            showComplete();
                            toast(message);
                        }
                    });

        } else {
            CategoryApi.favoriteCategory(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<String>() {
                        @Override
                        public void onSuccess(String favoriteCategoryId) {
                            CashbookDatabase.setCommonCategory(true, categoryItem.getCode());
                            EventBus.getDefault().post(new CategoryUpdateEvent());
                            loadCategories();
                            showComplete();
                        }

                        @Override
                        public void onFailure(String message) {
                            showComplete();
                            toast(message);
                        }
                    });
        }
    }

    /**
     * Opens the soft keyboard on the search field and filters only after typing pauses.
     */
    private void initSearch() {
        KeyboardUtils.showSoftInput(mEtSearch);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: filter only after typing pauses for 300 ms
                if (searchHandler.hasMessages(1002)) {
                    // Dropping the pending message restarts the wait: keystrokes at 0, 100 and 250
                    // ms leave a single message that fires at 550 ms.
                    searchHandler.removeMessages(1002);
                }
                searchHandler.sendEmptyMessageDelayed(1002, 300);
            }
        });
    }

    /**
     * Handles message 1002 by filtering on the current text; an empty box clears the results
     * instead of listing everything, and the method always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {

            // The view binding's unbind sets mEtSearch to null, so a message delivered after that
            // point is ignored.
            if (mEtSearch == null) {
                return false;
            }

            String key = mEtSearch.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                filterItems(key);
            } else {
                displayItems.clear();
                brushAdapter.notifyDataSetChanged();
            }

        }
        return false;
    }

    /**
     * Filters with a case-sensitive substring match and skips items whose name is null or empty;
     * for example, the key "fee" matches "Parking fee" but not "Fee".
     */
    private void filterItems(String key) {
        displayItems.clear();
        for (CategoryItem item : allItems) {
            if (!TextUtils.isEmpty(item.getName()) && item.getName().contains(key)) {
                displayItems.add(new CategoryMultipleItem(2, false, item));
            }
        }
        brushAdapter.notifyDataSetChanged();
    }

    /**
     * Created during field initialization with the no-argument Handler constructor, so it posts to
     * the looper of the thread that builds the activity.
     */
    private static class SearchHandler extends Handler {

        WeakReference<SettingCategoryBrushSearchActivity> activityRef;

        SearchHandler(SettingCategoryBrushSearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            SettingCategoryBrushSearchActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }

    }

}
