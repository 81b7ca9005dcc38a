/*
 * Shows the top-level categories of the normal account book for one category type, lets the user
 * open a category's child screen or delete it, and reloads the list on category events. The type
 * arrives through newInstance's arguments and is read in initData, which fetches categories and
 * refills categoryItems, the list behind the adapter. Row taps and delete-icon taps index that
 * same list by position. A successful delete removes the category and its subcategories from
 * CashbookDatabase and posts CategoryUpdateEvent, which this fragment's own subscriber answers by
 * running initData again.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CategoryDeleteParams;
import com.hjq.demo.other.event.CategoryAddEvent;
import com.hjq.demo.other.event.CategoryListHolder;
import com.hjq.demo.other.event.CategoryUpdateEvent;
import com.hjq.demo.ui.activity.SettingCategoryNormalActivity;
import com.hjq.demo.ui.activity.SettingCategoryNormalChildActivity;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingCategoryNormalFragment extends TitleBarFragment<SettingCategoryNormalActivity> {
  @BindView(R.id.rv_fragment_setting_category_normal)
  RecyclerView mRv;
  
  private SettingCategoryNormalAdapter adapter;
  
  /**
   * Filled in place by loadCategories and never replaced, so positions reported by the adapter's
   * click callbacks index it directly.
   */
  private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
  
  /**
   * Null until initData reads the argument; it is passed to the server calls and to the child
   * screen.
   */
  private String type;
  
  /**
   * The type is stored under the key "type", the same key initData reads back.
   */
  public static SettingCategoryNormalFragment newInstance(String type) {
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    SettingCategoryNormalFragment fragment = new SettingCategoryNormalFragment();
    fragment.setArguments(bundle);
    return fragment;
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_setting_category_normal;
  }
  
  @Override
  protected void initView() {
    this.mRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
    this.mRv.addItemDecoration(new DividerDecoration(getAttachActivity(), 0, R.drawable.rv_divider_45));
    this.adapter = new SettingCategoryNormalAdapter(this.categoryItems);
    this.mRv.setAdapter(this.adapter);
    this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the delete icon is a child-click source, because bindItem registers just that
            // id.
            if (view.getId() == R.id.iv_item_setting_category_normal_delete) {
              CategoryItem item = SettingCategoryNormalFragment.this.categoryItems.get(position);
              SettingCategoryNormalFragment.this.showDeleteDialog(item);
            } 
          }
        });
    this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            CategoryItem item = SettingCategoryNormalFragment.this.categoryItems.get(position);
            // The child screen receives the whole item plus its code and name as the parent
            // selection, along with this fragment's type and the normal account book's id and
            // code.
            Intent intent = new Intent(SettingCategoryNormalFragment.this.getAttachActivity(), SettingCategoryNormalChildActivity.class);
            intent.putExtra("data", item);
            intent.putExtra("type", SettingCategoryNormalFragment.this.type);
            intent.putExtra("mCashbookTypeId", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId());
            intent.putExtra("mCashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
            intent.putExtra("mSelectParentCode", item.getCode());
            intent.putExtra("mSelectParentName", item.getName());
            SettingCategoryNormalFragment.this.startActivity(intent);
          }
        });
  }
  
  @Override
  protected void initData() {
    // Runs on first load and again on every handled event; if arguments are missing, type keeps
    // its current value.
    Bundle bundle = getArguments();
    if (bundle != null)
      this.type = bundle.getString("type"); 
    CategoryApi.getCategories(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode(), CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId().intValue(), this.type)
      .as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
          @Override
          public void onSuccess(Object data) {
            // Unchecked cast: data is assumed to be a list of CategoryItem.
            loadCategories((List)data);
          }
          
          public void loadCategories(List<CategoryItem> categoryItemList) {
            // Clearing first keeps repeated reloads from stacking results. For a response of [A,
            // B, C] the list becomes [B, C]; a null or one-element response leaves it empty, so
            // updateEmptyState shows the empty view.
            SettingCategoryNormalFragment.this.categoryItems.clear();
            // The first entry of the list is skipped
            if (categoryItemList != null)
              for (int i = 1; i < categoryItemList.size(); i++)
                SettingCategoryNormalFragment.this.categoryItems.add(categoryItemList.get(i));  
            SettingCategoryNormalFragment.this.adapter.notifyDataSetChanged();
            SettingCategoryNormalFragment.this.updateEmptyState();
          }
          
          @Override
          public void onFailure(String message) {
            SettingCategoryNormalFragment.this.showToast(message);
          }
        });
  }
  
  private void updateEmptyState() {
    // An empty list switches to the empty state; otherwise the loading state is hidden so the rows
    // show.
    if (this.categoryItems.size() == 0) {
      showEmpty();
    } else {
      hideLoading();
    } 
  }
  
  /**
   * The message warns that deleting the category also deletes all its subcategories, which matches
   * what handleDeleteResult removes locally.
   */
  private void showDeleteDialog(final CategoryItem categoryItem) {
    (new ConfirmDialog2.Builder(getAttachActivity())).setTitle("删除分类")
      .setMessage("删除该分类后其下所有小分类都将一起删除，请谨慎操作！")
      .setConfirm("确定")
      .setCancel("取消")
      .setListener(new ConfirmDialog2.ConfirmListener() {
          @Override
          public void onConfirm(BaseDialog dialog) {
            SettingCategoryNormalFragment.this.deleteCategory(categoryItem);
          }
          
          @Override
          public void onCancel(BaseDialog dialog) {
            dialog.dismiss();
          }
        })
      .show();
  }
  
  private void deleteCategory(final CategoryItem category) {
    // The loading state is shown before the request and hidden in both onSuccess and onFailure.
    showLoading();
    CategoryDeleteParams params = new CategoryDeleteParams();
    params.setCode(category.getCode());
    params.setType(this.type);
    params.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
    // The server request carries the category's code together with type, cashbook type code,
    // parent code and isSelf.
    params.setIsSelf(category.getIsSelf());
    params.setParentCode(category.getParentCode());
    CategoryApi.deleteCategory(params).as(RxLifecycleUtils.bindUntilDestroy(this))
      .subscribe(new SingleApiObserver() {
          @Override
          public void onSuccess(Object data) {
            handleDeleteResult((Integer)data);
          }
          
          public void handleDeleteResult(Integer data) {
            // The local copy is changed only after the server reports success; subcategories come
            // from the item's own list, so a null list deletes the parent alone.
            CashbookDatabase.deleteCategory(category);
            if (category.getSubCategoryList() != null)
              for (CategoryItem subItem : category.getSubCategoryList())
                CashbookDatabase.deleteCategory(subItem);  
            // This fragment also subscribes to CategoryUpdateEvent, so posting it triggers
            // initData and reloads the list from the server.
            EventBus.getDefault().post(new CategoryUpdateEvent());
            SettingCategoryNormalFragment.this.hideLoading();
            SettingCategoryNormalFragment.this.showToast("删除成功");
          }
          
          @Override
          public void onFailure(String message) {
            SettingCategoryNormalFragment.this.hideLoading();
          }
        });
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCategoryUpdateEvent(CategoryUpdateEvent event) {
    initData();
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCategoryAddEvent(CategoryAddEvent event) {
    initData();
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCategoryResumeEvent(CategoryListHolder event) {
    initData();
  }
  
  /**
   * Non-static inner adapter; each row shows the category name and registers the delete icon as a
   * child-click source.
   */
  class SettingCategoryNormalAdapter extends BaseQuickAdapter {
    public SettingCategoryNormalAdapter(@Nullable List<CategoryItem> data) {
      super(R.layout.item_setting_category_normal, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
      // The raw BaseQuickAdapter hands items over as Object, so the cast relies on the list
      // holding only CategoryItem.
      bindItem(holder, (CategoryItem)item);
    }
    
    protected void bindItem(@NonNull BaseViewHolder holder, CategoryItem item) {
      holder.setText(R.id.tv_item_setting_category_normal_name, item.getName());
      holder.addOnClickListener(R.id.iv_item_setting_category_normal_delete);
    }
  }
}
