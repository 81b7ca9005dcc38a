/*
 * Loads the categories the server returns for a given account-book type, category type and parent
 * code, and lets the user tick some of them and restore them with the title bar's right icon.
 * Selection is stored as the isSelect flag on the items in the shared `categories` list. Row
 * clicks toggle it; getSelectedCodes and saveSelections read it. After a successful restore the
 * list is posted as a CategoryListHolder so the child settings screen can append the ticked items,
 * and a CategoryChangedEvent follows.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CategoryResumeParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.CategoryChangedEvent;
import com.hjq.demo.other.event.CategoryListHolder;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class SettingCategoryResumeActivity extends MyActivity {
    @BindView(R.id.rv_setting_category_resume)
    RecyclerView mRv;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    private SettingCategoryResumeAdapter categoryAdapter;

    private ArrayList<CategoryItem> categories = new ArrayList<>();

    /**
     * Read from the restore intent's extras. A parentCode equal to "SYS" is treated as the top
     * level when saving.
     */
    private String categoryTypeCode;
    private String parentCode;

    private int cashbookTypeId;
    private String cashbookTypeCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_category_resume;
    }

    @Override
    protected void initView() {
        categoryTypeCode = getIntent().getStringExtra("categoryTypeCode");
        // Defaults to 0 when the extra is missing.
        cashbookTypeId = getIntent().getIntExtra("cashbookTypeId", 0);
        cashbookTypeCode = getIntent().getStringExtra("cashbookTypeCode");
        parentCode = getIntent().getStringExtra("parentCode");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_45));

        categoryAdapter = new SettingCategoryResumeAdapter(categories);
        mRv.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped item's selection and redraws the whole list, so its check icon
                // switches.
                categories.get(position).setSelect(!categories.get(position).isSelect());
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a connection the error state is shown and no request is made.
        if(!NetworkUtils.isConnected()){
            showError();
            return;
        }

        CategoryApi
                .getCategoriesByType(cashbookTypeCode, cashbookTypeId,
                        categoryTypeCode, parentCode)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // Unchecked cast: the payload is assumed to be a list of CategoryItem.
                        handleCategories((List<CategoryItem>) o);
                    }

                    public void handleCategories(List<CategoryItem> arg) {
                        // Clears the list before filling it, so a reload replaces the old rows; a
                        // null result counts as empty.
                        categories.clear();
                        if(arg != null){
                            categories.addAll(arg);
                        }

                        if(categories.size() == 0){
                            // Removes the restore icon when there is nothing to restore and shows
                            // the empty view.
                            mTitleBar.setRightIcon(null);
                            showEmpty();
                        }else {
                            mTitleBar.setRightIcon(R.drawable.icon_wchong);
                            categoryAdapter.notifyDataSetChanged();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showError();
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        // If nothing is ticked, the request still goes out with an empty code list.
        CategoryResumeParams resumeParams = new CategoryResumeParams();
        resumeParams.setCashbookTypeCode(cashbookTypeCode);
        resumeParams.setCategoryType(categoryTypeCode);
        resumeParams.setParentCode(parentCode);
        resumeParams.setCodes(getSelectedCodes());

        CategoryApi
                .resumeCategory(resumeParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResumeSuccess((String) o);
                    }

                    public void handleResumeSuccess(String arg) {
                        toast("类目恢复成功");

                        // Saves to the local database before posting, so screens reacting to the
                        // events can read the restored rows. The activity closes after both events
                        // are posted.
                        saveSelections();

                        // Posts every item, ticked or not; the receiving screen keeps only those
                        // with isSelect true.
                        EventBus.getDefault().post(new CategoryListHolder(categories));

                        EventBus.getDefault().post(new CategoryChangedEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the message is shown and the screen stays open with its ticks
                        // intact.
                        toast(message);
                    }
                });

    }

    /**
     * Every ticked item is saved with the current user's id and this screen's account-book code.
     */
    private void saveSelections(){
        for (CategoryItem category:categories
        ) {
            if(category.isSelect()){
                category.setUserId(UserPrefs.getInstance().getUser().getId());
                category.setCashbookTypeCode(cashbookTypeCode);
                CashbookDatabase.saveCategory(category);

                // top-level categories also store their sub categories
                if(parentCode.equals("SYS")){
                    // Requires a non-null parentCode, because equals is called on it.
                    // Sub-categories are saved with the same user id and code as their parent.
                    if(category.getSubCategoryList() != null){
                        for (CategoryItem subCateogry:category.getSubCategoryList()
                        ) {
                            subCateogry.setUserId(UserPrefs.getInstance().getUser().getId());
                            subCateogry.setCashbookTypeCode(cashbookTypeCode);
                            CashbookDatabase.saveCategory(subCateogry);
                        }

                    }
                }

            }
        }


    }

    /**
     * Keeps list order; for example, three items with only the second ticked give a one-element
     * list holding that item's code.
     */
    private List<String> getSelectedCodes(){
        List<String> codes = new ArrayList<>();

        for (CategoryItem category:categories
             ) {
            if(category.isSelect()){
                codes.add(category.getCode());
            }
        }

        return codes;
    }

    /**
     * Each row shows icon_xz1 when selected and icon_xz2 otherwise, next to the item's name.
     */
    class SettingCategoryResumeAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {
        public SettingCategoryResumeAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_setting_category_resume, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
            bindItem(helper, item);
        }

        private void bindItem(BaseViewHolder helper, CategoryItem item){
            if(item.isSelect()){
                helper.setImageResource(R.id.iv_item_setting_category_resume, R.drawable.icon_xz1);
            }else{
                helper.setImageResource(R.id.iv_item_setting_category_resume, R.drawable.icon_xz2);
            }
            helper.setText(R.id.tv_item_setting_category_resume, item.getName());
        }
    }

}
