/*
 * Lets the user pick the parent under which a new category, named by the text typed on the search
 * screen, will be created. initView reads that name and the cashbook context from the intent.
 * initData then loads the top-level categories, minus the first, into the list the adapter shows.
 * Tapping a row opens CategoryAddActivity with that row as the parent, and its result is passed
 * back to CategorySearchActivity, which expects code 0 with "category" or 9999 with "name".
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class CategorySearchAddActivity extends MyActivity {

    @BindView(R.id.tv_item_search_category_ps)
    TextView mTvPs;
    @BindView(R.id.rv_category_search_add)
    RecyclerView mRv;

    private ArrayList<CategoryItem> categories = new ArrayList<>();
    private SearchCategoryAdapter adapter;
    private String searchName;
    private String type;
    private Integer cashbookTypeId;
    private String cashbookTypeCode;

    @Override protected int getLayoutId() {
        return R.layout.activity_category_search_add;
    }

    @Override protected void initView() {
        this.searchName = getIntent().getStringExtra("name");
        this.type = getIntent().getStringExtra("type");
        // -1 is used when no id was passed.
        this.cashbookTypeId = getIntent().getIntExtra("cashbookTypeId", -1);
        this.cashbookTypeCode = getIntent().getStringExtra("cashbookTypeCode");
        // If the "name" extra is missing, String.format prints the text null inside the prompt.
        mTvPs.setText(String.format("请选择“%s”所属的父类别", searchName));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchCategoryAdapter(categories);
        mRv.setAdapter(adapter);

        //列表点击事件，当前页新增类别
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The connection is checked again at tap time, even though the list may already be
                // loaded.
                if (!NetworkUtils.isConnected()) {
                    toast("网络不给力");
                    return;
                }
                //进入新增类目
                openAddCategory(categories.get(position));
            }
        });
    }

    @Override protected void initData() {
        //获取数据
        CategoryApi.getCategories(cashbookTypeCode,
                cashbookTypeId, type).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The top-level entries themselves are kept here, not their
                        // sub-categories; index 0 is dropped, so [A, B, C] shows B and C. The
                        // response is appended to the existing list rather than replacing it.
                        List<CategoryItem> categories = (List<CategoryItem>) o;
                        //跳过第一项
                        for (int i = 0; i < categories.size(); i++) {
                            if (i != 0) {
                                CategorySearchAddActivity.this.categories.add(categories.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    class SearchCategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

        public SearchCategoryAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_search_category_add, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
            bindItem(helper, item);
        }

        /**
         * Each row shows only the category name.
         */
        protected void bindItem(@NonNull BaseViewHolder helper, CategoryItem item) {
            helper.setText(R.id.tv_item_search_category_add, item.getName());
        }
    }


    private void openAddCategory(CategoryItem category) {
        Intent intent = new Intent(CategorySearchAddActivity.this, CategoryAddActivity.class);
        intent.putExtra("type", type);
        // The cashbook id and code go out under "m"-prefixed keys, unlike the keys this screen
        // receives.
        intent.putExtra("mCashbookTypeId", cashbookTypeId);
        intent.putExtra("mCashbookTypeCode", cashbookTypeCode);
        //选择的父类目
        intent.putExtra("mSelectParentCode", category.getCode());
        intent.putExtra("mSelectParentName", category.getName());

        // isAdd together with the name tells the add screen to create the category typed on the
        // search screen.
        intent.putExtra("isAdd", true);
        //需要添加的类目名称
        intent.putExtra("name", searchName);
        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // The add screen returns the created category under "data"; it is renamed to
                // "category" and passed up with code 0. Code 9999 is passed up with its name,
                // other codes finish without a result, and null data keeps this screen open.
                if (data != null) {
                    Intent intent = new Intent();
                    if (resultCode == 0) {
                        intent.putExtra("category", (CategoryItem) data.getParcelableExtra("data"));
                        CategorySearchAddActivity.this.setResult(0, intent);
                    } else if (resultCode == 9999) {
                        intent.putExtra("name", data.getStringExtra("name"));
                        CategorySearchAddActivity.this.setResult(9999, intent);
                    }
                    finish();
                }
            }
        });
    }


}
