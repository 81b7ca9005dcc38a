/*
 * Shows the sub-categories of one parent category, which arrives as the "data" extra, and lets the
 * user delete, favorite or unfavorite, edit, add or restore them. One list, `categories`, is
 * shared by the adapter and every handler: each change edits it in place, then calls
 * notifyDataSetChanged, and where the row count can change it also calls updateEmptyState. Server
 * calls go through CategoryApi and are bound to this activity's lifetime. On success the local
 * CashbookDatabase copy is updated and a CategoryChangedEvent is posted before the list itself is
 * changed. Restored items come back asynchronously as a CategoryListHolder event sent by
 * SettingCategoryResumeActivity.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CategoryDeleteParams;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.other.event.CategoryChangedEvent;
import com.hjq.demo.other.event.CategoryListHolder;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingCategoryNormalChildActivity extends MyActivity {

    @BindView(R.id.tv_setting_category_normal_child_title)
    TextView mTvTitle;
    @BindView(R.id.rv_setting_category_normal_child)
    RecyclerView mRv;

    private SettingCategoryNormalChildAdapter categoryAdapter;

    /**
     * The adapter is built on this same list. Every handler changes the list in place and then
     * notifies the adapter instead of handing it new data.
     */
    private ArrayList<CategoryItem> categories = new ArrayList<>();

    /**
     * Taken from the "type" extra and passed on to the add, edit and restore screens and to the
     * delete and favorite requests.
     */
    private String categoryType;

    /**
     * Defaults to 0 when the extra is missing. Only the add screen receives it; edit, delete,
     * favorite and restore use the fixed normal account-book values instead.
     */
    private int cashbookTypeId;

    private String cashbookTypeCode;

    /**
     * Parent code and name are passed to the add screen; the restore screen receives only the
     * code.
     */
    private String parentCode;
    private String parentName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category_normal_child;
    }

    @Override
    protected void initView() {
        categoryType = getIntent().getStringExtra("type");

        cashbookTypeId = getIntent().getIntExtra("mCashbookTypeId", 0);
        cashbookTypeCode = getIntent().getStringExtra("mCashbookTypeCode");

        parentCode = getIntent().getStringExtra("mSelectParentCode");
        parentName = getIntent().getStringExtra("mSelectParentName");

        // The parceled item and its sub-category list must be non-null, otherwise setting the
        // title or calling addAll throws.
        CategoryItem category = getIntent().getParcelableExtra("data");

        mTvTitle.setText(category.getName());
        // Copies the sub-category references into this activity's own list, so adding and removing
        // rows never touches the list object inside the parceled item.
        categories.addAll(category.getSubCategoryList());

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));

        categoryAdapter = new SettingCategoryNormalChildAdapter(categories);
        mRv.setAdapter(categoryAdapter);
        // A child click only arrives for view ids registered with addOnClickListener in convert.
        // The edit icon is registered only for items whose isSelf is 1, so only those rows can
        // reach the edit branch.
        categoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_item_setting_category_normal_child_delete) {
                    confirmDelete(categories.get(position));
                }else if (view.getId() == R.id.iv_item_setting_category_normal_child_collect) {
                    toggleCommon(categories.get(position));
                }else if (view.getId() == R.id.iv_item_setting_category_normal_child_edit) {
                    // The callback below edits this captured item in place, so the row updates
                    // without reloading the list.
                    CategoryItem category = categories.get(position);
                    Intent intent = new Intent(SettingCategoryNormalChildActivity.this, CategoryAddActivity.class);
                    intent.putExtra("type", categoryType);

                    // Edit always sends the normal account-book id and code, not the values this
                    // activity received in its own intent.
                    intent.putExtra("mCashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
                    intent.putExtra("mCashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());

                    intent.putExtra("mSelectParentCode", category.getParentCode());
                    intent.putExtra("mSelectParentName", category.getParentName());

                    intent.putExtra("isAdd", false);

                    intent.putExtra("name", category.getName());
                    intent.putExtra("code", category.getCode());
                    intent.putExtra("imgCode", category.getImgCode());

                    startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            // The result is applied only when data is present and the result code
                            // is 0. Only the name and image code are copied back; code, parent and
                            // flags stay as they were.
                            if (data != null && resultCode == 0) {
                                CategoryItem categoryItem = data.getParcelableExtra("data");
                                category.setName(categoryItem.getName());
                                category.setImgCode(categoryItem.getImgCode());

                                categoryAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // No load happens here, because initView has already filled the list from the intent. This
        // call only picks the empty or content view.
        updateEmptyState();
    }

    /**
     * For example, a parent with 0 sub-categories shows the empty view; after one is added the
     * count is 1 and showComplete is used.
     */
    private void updateEmptyState() {
        if(categories.size() == 0){
            showEmpty();
        }else{
            showComplete();
        }
    }

    /**
     * Reached from the add and restore icons through the debouncing listeners set up in the
     * binding class.
     */
    @OnClick({R.id.iv_setting_category_normal_child_restore, R.id.iv_setting_category_normal_child_add})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_setting_category_normal_child_add:
                Intent intent = new Intent(this, CategoryAddActivity.class);
                intent.putExtra("type", categoryType);

                intent.putExtra("mCashbookTypeId", cashbookTypeId);
                intent.putExtra("mCashbookTypeCode", cashbookTypeCode);

                intent.putExtra("mSelectParentCode", parentCode);
                intent.putExtra("mSelectParentName", parentName);

                // Also sends the whole current list as "mRightList", which works because the field
                // is an ArrayList of parcelable items.
                intent.putExtra("mRightList", categories);

                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // The new item is appended at the end. updateEmptyState is needed because
                        // the list may just have gone from 0 to 1 rows.
                        if (data != null && resultCode == 0) {
                            CategoryItem category = data.getParcelableExtra("data");
                            categories.add(category);
                            categoryAdapter.notifyDataSetChanged();

                            updateEmptyState();
                        }
                    }
                });
                break;
            case R.id.iv_setting_category_normal_child_restore:
                // Restore does not wait for a result. Restored items come back through
                // onCategoryResumeEvent instead.
                Intent restoreIntent = new Intent(this, SettingCategoryResumeActivity.class);
                restoreIntent.putExtra("categoryTypeCode", categoryType);
                restoreIntent.putExtra("cashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
                restoreIntent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
                restoreIntent.putExtra("parentCode", parentCode);

                startActivity(restoreIntent);
                break;
        }
    }

    /**
     * Confirming runs deleteCategory with the captured item; cancelling only dismisses the dialog.
     */
    private void confirmDelete(CategoryItem delteCategory){
        new ConfirmDialog2.Builder(this)
                .setTitle("删除分类")
                .setMessage("删除该分类，请谨慎操作！")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteCategory(delteCategory);

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                })
                .show();
    }

    /**
     * Shows the loading state, then sends the item's code, isSelf flag and parent code together
     * with the category type and the normal account-book code.
     */
    private void deleteCategory(CategoryItem deleteCategory){
        showLoading();

        CategoryDeleteParams deleteParams = new CategoryDeleteParams();
        deleteParams.setCode(deleteCategory.getCode());
        deleteParams.setType(categoryType);
        deleteParams.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        deleteParams.setIsSelf(deleteCategory.getIsSelf());
        deleteParams.setParentCode(deleteCategory.getParentCode());

        CategoryApi.deleteCategory(deleteParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The payload is cast to Integer, and a payload of another type throws
                        // ClassCastException. The value is not used after the cast.
                        onDeleteSuccess((Integer) o);
                    }

                    public void onDeleteSuccess(Integer message) {
                        // Updates the local database and posts the change event first, then
                        // removes the first list element equal to the deleted item and redraws.
                        CashbookDatabase.deleteCategory(deleteCategory);

                        EventBus.getDefault().post(new CategoryChangedEvent());

                        categories.remove(deleteCategory);
                        categoryAdapter.notifyDataSetChanged();

                        // Besides choosing the empty or content view, this also replaces the
                        // loading state shown at the start of the delete.
                        updateEmptyState();

                        SettingCategoryNormalChildActivity.this.toast("删除成功");
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure only the loading state is cleared; the list and database are
                        // left unchanged.
                        showComplete();

                    }
                });
    }

    /**
     * 切换常用类目
     */
    private void toggleCommon(CategoryItem category){
        // Both branches below send the same parameters; only the API call and the flag written
        // afterwards differ.
        showLoading();

        CategoryFavoriteParams categoryFavoriteParams = new CategoryFavoriteParams();
        categoryFavoriteParams.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        categoryFavoriteParams.setCashbookTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
        categoryFavoriteParams.setCode(category.getCode());
        categoryFavoriteParams.setName(category.getName());
        categoryFavoriteParams.setParentCode(category.getParentCode());
        categoryFavoriteParams.setParentName(category.getParentName());
        categoryFavoriteParams.setType(categoryType);

        // An isCommon of 1 means the item is currently a favorite, so it is unfavorited. Any other
        // value, including 0, leads to a favorite request.
        if(category.getIsCommon() == 1){
            CategoryApi
                    .unfavoriteCategory(categoryFavoriteParams)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            // The success payload is cast to String, and a payload of another type
                            // throws ClassCastException.
                            onToggleSuccess((String) o);
                        }

                        public void onToggleSuccess(String message) {
                            // Clears the common flag in the local database, posts the change
                            // event, then sets isCommon to 0, which makes convert draw icon_cysc2
                            // for this row.
                            CashbookDatabase.setCommonCategory(false, category.getCode());

                            EventBus.getDefault().post(new CategoryChangedEvent());

                            category.setIsCommon(0);
                            categoryAdapter.notifyDataSetChanged();

                            showComplete();

                        }

                        @Override
                        public void onFailure(String message) {
                            // On failure the message is shown and the item keeps its current flag.
                            showComplete();
                            toast(message);

                        }

                    });
        }else{
            CategoryApi.favoriteCategory(categoryFavoriteParams)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            onToggleSuccess((String) o);
                        }

                        public void onToggleSuccess(String message) {
                            // Mirror of the unfavorite path: the database flag becomes true and
                            // isCommon becomes 1, so the row is drawn with icon_cysc1.
                            CashbookDatabase.setCommonCategory(true, category.getCode());

                            EventBus.getDefault().post(new CategoryChangedEvent());

                            category.setIsCommon(1);
                            categoryAdapter.notifyDataSetChanged();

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
     * Runs on the main thread so the adapter can be notified directly. Only items with isSelect
     * true are appended; for example, an event carrying three items with two selected adds two
     * rows. A null list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryResumeEvent(CategoryListHolder event){
        if(event.categories != null){
            for (CategoryItem categoryItem:event.categories
            ) {
                if(categoryItem.isSelect()){
                    categories.add(categoryItem);
                }
            }
            categoryAdapter.notifyDataSetChanged();

            updateEmptyState();
        }
    }

    /**
     * An inner class rather than a static one, so convert can call the activity's getResources and
     * getPackageName.
     */
    class SettingCategoryNormalChildAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

        public SettingCategoryNormalChildAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_setting_category_normal_child, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
            // An empty imgCode or the value "bigCategory" shows the item's name in a text icon.
            // Any other value is lower-cased and looked up as a drawable name; for example, "Food"
            // looks up drawable "food", and getIdentifier returns 0 when no such drawable exists.
            if(!TextUtils.isEmpty(item.getImgCode())){
                if("bigCategory".equals(item.getImgCode())){
                    // setGone(id, true) makes the view visible and false hides it, so exactly one
                    // of the image and the text icon is shown.
                    helper.setGone(R.id.iv_item_setting_category_normal_child,false);
                    helper.setGone(R.id.tv_item_setting_category_normal_child_icon,true);
                    helper.setText(R.id.tv_item_setting_category_normal_child_icon,item.getName());
                }else{
                    helper.setGone(R.id.iv_item_setting_category_normal_child,true);
                    helper.setGone(R.id.tv_item_setting_category_normal_child_icon,false);
                    helper.setImageResource(R.id.iv_item_setting_category_normal_child, getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", getPackageName()));
                }
            }else{
                helper.setGone(R.id.iv_item_setting_category_normal_child,false);
                helper.setGone(R.id.tv_item_setting_category_normal_child_icon,true);
                helper.setText(R.id.tv_item_setting_category_normal_child_icon,item.getName());
            }

            helper.setText(R.id.tv_item_setting_category_normal_child, item.getName());

            // Delete and favorite are registered on every row; edit is registered only on rows the
            // user created themselves.
            helper.addOnClickListener(R.id.iv_item_setting_category_normal_child_delete);

            if(item.getIsSelf() == 1){
                helper.addOnClickListener(R.id.iv_item_setting_category_normal_child_edit);

                helper.setGone(R.id.iv_item_setting_category_normal_child_edit, true);
            }else{
                helper.setGone(R.id.iv_item_setting_category_normal_child_edit, false);
            }

            helper.addOnClickListener(R.id.iv_item_setting_category_normal_child_collect);
            // The favorite icon reflects isCommon: icon_cysc1 for 1, icon_cysc2 for anything else.
            if(item.getIsCommon() == 1){
                helper.setImageResource(R.id.iv_item_setting_category_normal_child_collect, R.drawable.icon_cysc1);
            }else{
                helper.setImageResource(R.id.iv_item_setting_category_normal_child_collect, R.drawable.icon_cysc2);
            }
        }

    }
}
