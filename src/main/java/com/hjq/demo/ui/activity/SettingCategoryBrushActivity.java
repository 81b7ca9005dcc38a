/*
 * Shows the brush cashbook's categories of type "other" as one list with a common section and an
 * all section, plus a letter side bar for jumping through it. loadData fetches the categories from
 * CategoryApi, and handleCategories flattens the first two groups into mItems. The adapter, the
 * letter jump and the name jump all index into that one list. Row icons delete a category behind
 * one or two confirmation dialogs, toggle its common flag, or open CategoryAddActivity to edit it.
 * Each successful change updates CashbookDatabase, posts a CategoryUpdateEvent and reloads, and a
 * CategoryListHolder event also triggers a reload.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryMultipleItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CategoryDeleteParams;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.other.event.CategoryListHolder;
import com.hjq.demo.other.event.CategoryUpdateEvent;
import com.hjq.demo.ui.adapter.SettingCategoryBrushAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.SideBar;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Every request and intent here uses the code and id of TYPE_ACCOUNT_BOOK_BRUSH, so the screen
 * deals only with that cashbook type.
 */
public final class SettingCategoryBrushActivity extends MyActivity {

    @BindView(R.id.rv_setting_category_brush)
    RecyclerView mRv;
    @BindView(R.id.sidebar)
    SideBar mSideBar;

    private SettingCategoryBrushAdapter mAdapter;
    /**
     * The adapter is given this same instance at construction and again in setNewData. Click
     * positions index straight into it, so it must match what is on screen.
     */
    private ArrayList<CategoryMultipleItem> mItems = new ArrayList<>();

    /**
     * Sent with the fetch, delete, edit and add requests. toggleFavorite and onRightClick pass the
     * literal "other" directly instead of reading this field.
     */
    private String categoryType = "other";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category_brush;
    }

    @Override
    protected void initView() {
        // Kept as a local and captured by the side-bar lambda, so scrollToLetter scrolls through
        // this same manager.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));

        mAdapter = new SettingCategoryBrushAdapter(this, mItems);
        mRv.setAdapter(mAdapter);
        // The click position is used unchanged as an index into mItems by onItemChildClick.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mSideBar.setOnTouchingLetterChangedListener(s -> scrollToLetter(mLayoutManager, s));

    }

    /**
     * Acts on the clicked child's id. Only the delete, collect and edit icons do anything; other
     * ids are ignored.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position){

        if (view.getId() == R.id.iv_item_setting_category_brush_delete){
            CategoryMultipleItem item = mItems.get(position);
            CategoryItem category = item.getCategoryItem();
            confirmDeleteCategory(category);
        } else if (view.getId() == R.id.iv_item_setting_category_brush_collect){
            CategoryMultipleItem item = mItems.get(position);
            CategoryItem category = item.getCategoryItem();
            toggleFavorite(category);
        } else if (view.getId() == R.id.iv_item_setting_category_brush_edit){
            CategoryMultipleItem item = mItems.get(position);
            CategoryItem category = item.getCategoryItem();

            // Reuses the add screen in edit mode (isAdd false) and passes the category's current
            // name, code, image code and parent.
            Intent intent = new Intent(this, CategoryAddActivity.class);
            intent.putExtra("type", categoryType);
            intent.putExtra("mCashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
            intent.putExtra("mCashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
            intent.putExtra("mSelectParentCode", category.getParentCode());
            intent.putExtra("mSelectParentName", category.getParentName());
            intent.putExtra("isAdd", false);
            intent.putExtra("name", category.getName());
            intent.putExtra("code", category.getCode());
            intent.putExtra("imgCode", category.getImgCode());

            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // A result without an Intent is ignored even when its code is 0, so the list
                    // reloads only if the child returns data.
                    if (data == null) {
                        return;
                    }
                    // Result 0 reloads the whole list. Result 9999 keeps the current list, then
                    // scrolls to and highlights the row whose name came back in the "name" extra.
                    if (resultCode == 0){
                        loadData();
                    } else if (resultCode == 9999){
                        String name = data.getStringExtra("name");
                        scrollToCategoryName(name);
                    }
                }
            });
        }
    }


    /**
     * Jumps to the first non-common row whose first letter matches s, ignoring case, and shows s
     * as a centred toast; "#" scrolls to the top. Common rows are skipped, so a letter always
     * lands in the all section. For example, with common row Alpha at index 1 and all-section row
     * Alpha at index 5, "a" scrolls to 5. If no row matches, nothing happens.
     */
    private void scrollToLetter(LinearLayoutManager mLayoutManager, String s){
        if (s.equals("#")){
            if (mRv != null) {
                mRv.scrollToPosition(0);
                return;
            }
        }
        for (int i = 0; i < mItems.size(); i++){
            CategoryMultipleItem item = mItems.get(i);
            // Type 1 rows are the section headers built in handleCategories, and they carry a
            // label rather than a CategoryItem.
            if (item.getItemType() == 1){
                continue;
            }
            if (item.isCommon()){
                continue;
            }
            CategoryItem categoryItem = item.getCategoryItem();
            if (s.equalsIgnoreCase(categoryItem.getFirstLetter())){
                // Offset 0 puts the matched row at the top of the viewport rather than merely
                // making it visible.
                mLayoutManager.scrollToPositionWithOffset(i, 0);

                // Inflated from the application context with no parent, because it only serves as
                // the toast's custom body.
                View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.layout_first_letter, null, false);
                TextView tvLetter = view.findViewById(R.id.tv_letter);
                tvLetter.setText(s);
                ToastUtils.make()
                        .setGravity(Gravity.CENTER, 0, 0)
                        .show(view);
                // Stops at the first match, so the toast shows only once.
                break;
            }
        }
    }

    @Override
    protected void loadData() {
        // With no connection, no request is made and mItems keeps its old contents behind the
        // error state.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        CategoryApi.getCategories(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(),
                CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId(), categoryType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<CategoryItem>>() {

                    @Override
                    public void onSuccess(List<CategoryItem> items) {
                        handleCategories(items);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure mItems and the adapter are left as they were.
                        toast(msg);
                    }

                    // Only the first two groups of the response are used: index 0 becomes the
                    // common section and index 1 the all section. Each section is a type 1 header
                    // followed by type 2 rows, and a group with an empty sub-list gets no header.
                    // For example, groups [[A,B],[],[C]] yield header, A, B; C is dropped.
                    public void handleCategories(List<CategoryItem> items) {
                        // Cleared first so that a reload replaces the rows rather than appending
                        // to them. This also happens when items is null, which leaves an empty
                        // list.
                        mItems.clear();

                        if (items != null) {
                            for (int i = 0; i < items.size(); i++) {
                                if (i == 0 && !items.get(0).getSubCategoryList().isEmpty()) {
                                    // The second constructor argument is true for the common
                                    // section and false for the all section. Both scroll helpers
                                    // read it back through isCommon.
                                    mItems.add(new CategoryMultipleItem(1, true, "常用平台"));
                                    for (CategoryItem item : items.get(i).getSubCategoryList()){
                                        mItems.add(new CategoryMultipleItem(2, true, item));
                                    }
                                } else if (i == 1 && !items.get(1).getSubCategoryList().isEmpty()) {
                                    mItems.add(new CategoryMultipleItem(1, false, "全部平台"));
                                    for (CategoryItem item : items.get(i).getSubCategoryList()){
                                        mItems.add(new CategoryMultipleItem(2, false, item));
                                    }
                                }
                            }

                        }
                        mAdapter.setNewData(mItems);
                        // Empty covers both a null response and two empty groups.
                        if (mItems.isEmpty()){
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });

    }

    /**
     * Wired to the search title and the add button by the view binding. Returning from search with
     * result 0 reloads. Unlike the edit callback, this one needs no data Intent.
     */
    @OnClick({R.id.ll_setting_category_brush_search_title,
            R.id.tv_setting_category_add})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.ll_setting_category_brush_search_title:
                startActivityForResult(SettingCategoryBrushSearchActivity.class, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == 0){
                            loadData();
                        }
                    }
                });
                break;
            case R.id.tv_setting_category_add:
                openAddCategory();
                break;
        }
    }

    /**
     * Opens the resume screen for this cashbook type under parent code "QBPT" and registers no
     * result callback.
     */
    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(this, SettingCategoryResumeActivity.class);
        intent.putExtra("categoryTypeCode", "other");
        intent.putExtra("cashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        intent.putExtra("parentCode", "QBPT");

        startActivity(intent);
    }

    /**
     * Presets the parent to "QBPT", labelled with the same text as the all-section header. The
     * result is handled as after editing: 0 reloads, and 9999 scrolls to the returned name.
     */
    private void openAddCategory(){
        Intent intent = new Intent(this, CategoryAddActivity.class);
        intent.putExtra("type", categoryType);
        intent.putExtra("mCashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        intent.putExtra("mCashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        intent.putExtra("mSelectParentCode", "QBPT");
        intent.putExtra("mSelectParentName", "全部平台");

        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (data == null) {
                    return;
                }
                if (resultCode == 0){
                    loadData();
                } else if (resultCode == 9999){
                    String name = data.getStringExtra("name");
                    scrollToCategoryName(name);
                }
            }
        });

    }

    /**
     * First confirmation for any delete. A category whose isSelf is 1 must pass a second
     * confirmation; any other value is deleted straight away.
     */
    private void confirmDeleteCategory(CategoryItem category){
        new ConfirmDialog2.Builder(this)
                .setTitle("删除平台")
                .setMessage("删除该平台，请谨慎操作！")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (category.getIsSelf() == 1){
                            confirmDeleteCustomCategory(category);
                        } else {
                            deleteCategory(category);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shown only for categories whose isSelf is 1. Its message warns that the category's platform
     * accounts are removed with it and cannot be recovered.
     */
    private void confirmDeleteCustomCategory(CategoryItem category){
        new ConfirmDialog2.Builder(this)
                .setTitle("删除自定义平台")
                .setMessage("删除该平台，将会连同添加的该平台的平台账号一起删除，并且无法恢复！")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteCategory(category);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * Sends the category's code, parent and isSelf with this screen's type. On success it removes
     * the local copy, reloads and posts CategoryUpdateEvent; on failure it only ends loading and
     * toasts.
     */
    private void deleteCategory(CategoryItem category){
        showLoading();

        CategoryDeleteParams mCategoryDeleteParams = new CategoryDeleteParams();
        mCategoryDeleteParams.setCode(category.getCode());
        mCategoryDeleteParams.setType(categoryType);
        mCategoryDeleteParams.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        mCategoryDeleteParams.setIsSelf(category.getIsSelf());
        mCategoryDeleteParams.setParentCode(category.getParentCode());

        CategoryApi.deleteCategory(mCategoryDeleteParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        handleDeleteResult(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        showComplete();
                        toast(msg);
                    }

                    public void handleDeleteResult(Integer result) {
                        // The local row is removed only after the server answers successfully,
                        // whatever Integer comes back.
                        CashbookDatabase.deleteCategory(category);
                        loadData();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CategoryUpdateEvent());

                        showComplete();
                        toast("删除成功");
                    }
                });
    }

    /**
     * Finds the first non-common row whose name equals name, ignoring case, then scrolls it to the
     * top and marks it selected. A name found in both sections therefore resolves to the
     * all-section row. A name not in the list, or null, leaves the list untouched, because
     * String.equalsIgnoreCase(null) is false.
     */
    private void scrollToCategoryName(String name){
        for (int i = 0; i < mItems.size(); i++){
            CategoryMultipleItem item = mItems.get(i);
            if (item.getItemType() == 1){
                continue;
            }
            if (item.isCommon()){
                continue;
            }
            CategoryItem categoryItem = item.getCategoryItem();
            if (categoryItem.getName().equalsIgnoreCase(name)){
                ((LinearLayoutManager)mRv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                if (mAdapter != null){
                    mAdapter.setSelectedPosition(i);
                }
                break;
            }
        }
    }

    /**
     * Picks the request from the current isCommon value: 1 sends unfavourite, and any other value
     * sends favourite. Both send the same params, and on success both flip the local common flag,
     * post CategoryUpdateEvent and reload.
     */
    private void toggleFavorite(CategoryItem category){
        showLoading();

        CategoryFavoriteParams mFavoriteParams = new CategoryFavoriteParams();
        mFavoriteParams.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
        mFavoriteParams.setCashbookTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
        mFavoriteParams.setCode(category.getCode());
        mFavoriteParams.setName(category.getName());
        mFavoriteParams.setParentCode(category.getParentCode());
        mFavoriteParams.setParentName(category.getParentName());
        // The literal matches the default value of categoryType.
        mFavoriteParams.setType("other");
        if (category.getIsCommon() == 1){
            CategoryApi.unfavoriteCategory(mFavoriteParams)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<String>() {
                        @Override
                        public void onSuccess(String codes) {
                            handleFavoriteResult(codes);
                        }

                        @Override
                        public void onFailure(String msg) {
                            showComplete();
                            toast(msg);
                        }

                        public void handleFavoriteResult(String codes) {
                            // The returned codes string is not read; only this category's code is
                            // updated locally.
                            CashbookDatabase.setCommonCategory(false, category.getCode());
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CategoryUpdateEvent());

                            loadData();

                            showComplete();
                        }
                    });
        } else {
            CategoryApi.favoriteCategory(mFavoriteParams)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<String>() {
                        @Override
                        public void onSuccess(String codes) {
                            handleFavoriteResult(codes);
                        }

                        @Override
                        public void onFailure(String msg) {
                            showComplete();
                            toast(msg);
                        }

                        public void handleFavoriteResult(String codes) {
                            CashbookDatabase.setCommonCategory(true, category.getCode());
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CategoryUpdateEvent());

                            loadData();

                            showComplete();
                        }
                    });
        }

    }


    /**
     * Any CategoryListHolder on the bus triggers a full reload on the main thread, and the
     * holder's contents are not read.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryResumeEvent(CategoryListHolder holder) {
        loadData();
    }

}
