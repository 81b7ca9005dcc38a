/*
 * Lets the user pick spending and income categories in a two-level list, with a check icon on
 * every group and child and an all-categories check box, and returns the choices on back. It
 * fetches the normal account book's used categories from CategoryApi, builds a pay group and an
 * income group when the type filter allows them and the server returned entries, then restores the
 * incoming selection or, if none came in, selects everything. categories is the shared model: the
 * request callback fills it, CategoryExpandableAdapter renders it and changes its flags on icon
 * taps, and onBackPressed flattens its children into the result. initView reads allChecked,
 * typeFilters and categoryAdapter, which initData sets, so initData must run first.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

public final class FilterCategoryActivity extends MyActivity {

  @BindView(R.id.cb_all)
  CheckBox mCbAll;
  @BindView(R.id.lv_filter_category)
  ExpandableListView mListView;

  /**
   * Set from the isAllCashbook extra and used only to choose the isAll argument of the category
   * request.
   */
  private boolean allChecked;

  /**
   * Replaced in initData by the type extra; it must be non-null when the callback runs, and an
   * empty list allows both groups.
   */
  private ArrayList<String> typeFilters = new ArrayList<>();
  /**
   * Holds at most two groups, pay then income, each with its children in subCategoryList.
   */
  private ArrayList<CategoryItem> categories = new ArrayList<>();
  private CategoryExpandableAdapter categoryAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_filter_category;
  }

  @Override
  protected void initData() {
    typeFilters = getIntent().getStringArrayListExtra("type");
    allChecked = getIntent().getBooleanExtra("isAllCashbook", false);

    // The adapter gets the all check box so that group and child taps can update it directly.
    categoryAdapter = new CategoryExpandableAdapter(FilterCategoryActivity.this, mCbAll);
    mListView.setAdapter(categoryAdapter);
    mListView.setGroupIndicator(null); // 去除默认的分组指示符
  }

  @Override
  protected void initView() {
    // If NetworkUtils.isConnected() is false, the error state is shown and no request is made.
    if (!NetworkUtils.isConnected()) {
      showError();
      return;
    }

    // The caller's earlier selection, as a flat list of children matched below by code.
    ArrayList<CategoryItem> list = getIntent().getParcelableArrayListExtra("list");
    // Sent as 1 when the isAllCashbook extra was true and as null otherwise.
    Integer isAll = allChecked ? Integer.valueOf(1) : null;
    CategoryApi.getCategoryUsed(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode(), CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId(), isAll, null)
        .as(RxLifecycleUtils.bindUntilDestroy(this))
        .subscribe(new SingleApiObserver() {
          @Override
          public void onSuccess(Object data) {
            handleCategoryUsed((CategoryUsedItem) data);
          }

          public void handleCategoryUsed(CategoryUsedItem data) {
            // 支出
            if ((typeFilters.isEmpty() || typeFilters.contains("pay"))
                && (data.getPay() != null && !data.getPay().isEmpty())) {
              // The pay group is added only when the type filter is empty or contains pay, and the
              // server returned at least one pay category. For example, typeFilters [income] skips
              // this group even if pay categories exist.
              CategoryItem pay = new CategoryItem();
              pay.setName("支出");
              pay.setCode("pay");
              pay.setSubCategoryList(data.getPay());

              categories.add(pay);
            }

            // 收入
            if ((typeFilters.isEmpty() || typeFilters.contains("income"))
                && (data.getIncome() != null && !data.getIncome().isEmpty())) {
              CategoryItem income = new CategoryItem();
              income.setName("收入");
              income.setCode("income");
              income.setSubCategoryList(data.getIncome());

              categories.add(income);
            }

            // With no incoming selection, checking the box and then calling OnClick selects every
            // group and child, just as a tap on the all box would.
            if (list.isEmpty()) {
              mCbAll.setChecked(true);
              OnClick(mCbAll);
            } else {
              // Each incoming child whose isSelect() is true marks, through setSelect, every
              // fetched child with the same code in either group; codes that are not found are
              // ignored. Each group's flag is then recomputed from its children with allSelected.
              for (CategoryItem temp : list) {
                if (temp.isSelect()) {
                  for (CategoryItem cItem : categories) {
                    for (CategoryItem sItem : cItem.getSubCategoryList()) {
                      if (sItem.getCode().equals(temp.getCode())) {
                        sItem.setSelect(true);
                      }
                    }
                  }
                }
              }
              for (CategoryItem cItem : categories) {
                cItem.setIsSelect(categoryAdapter.allSelected(cItem.getSubCategoryList()));
              }
              // The box ends up checked only if every group and every child is selected.
              if (isAllSelected()) {
                mCbAll.setChecked(true);
              } else {
                mCbAll.setChecked(false);
              }
            }

            // One refresh after all model changes; the empty state is shown when neither group
            // passed the filters.
            categoryAdapter.notifyDataSetChanged();

            if (categories.isEmpty()) {
              showEmpty();
            } else {
              showContent();
            }
          }

          @Override
          public void onFailure(String message) {
            showError();
          }
        });
  }

  @OnClick({R.id.cb_all})
  public void OnClick(View v) {
    switch (v.getId()) {
      case R.id.cb_all:
        // A CheckBox toggles itself before its click listener runs, and the restore path checks it
        // before calling here, so this branch copies the box's state onto every group and child.
        if (mCbAll.isChecked()) {
          for (CategoryItem temp : categories) {
            temp.setIsSelect(true);
            if (temp.getSubCategoryList() != null) {
              for (CategoryItem subTemp : temp.getSubCategoryList()) {
                subTemp.setIsSelect(true);
              }
            }
          }
        } else {
          for (CategoryItem temp : categories) {
            temp.setIsSelect(false);
            if (temp.getSubCategoryList() != null) {
              for (CategoryItem subTemp : temp.getSubCategoryList()) {
                subTemp.setIsSelect(false);
              }
            }
          }
        }
        categoryAdapter.notifyDataSetChanged();
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    // isAll is the box state, and list is the children of both groups, pay first, each with its
    // select flag. Result code 10002 tells the caller which screen answered, and finish is called
    // directly, so back always returns this result.
    intent.putExtra("isAll", mCbAll.isChecked());
    ArrayList<CategoryItem> list = new ArrayList<>();
    for (CategoryItem item : categories) {
      list.addAll(item.getSubCategoryList());
    }
    intent.putExtra("list", list);
    setResult(10002, intent);
    finish();
  }

  /**
   * 判断是否全选
   */
  private boolean isAllSelected() {
    // A group counts only if its own flag and every child's flag are set; with no groups the
    // result is true.
    for (CategoryItem temp : categories) {
      if (!temp.getIsSelect()) {
        return false;
      }
      for (CategoryItem item : temp.getSubCategoryList()) {
        if (!item.getIsSelect()) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Renders categories as group rows with child rows, applies icon taps directly to the shared
   * model, and re-renders the whole list after each change. Ids are plain positions, and
   * hasStableIds is false.
   */
  class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Each flag becomes true the first time a group of that type is bound and is never reset, so
     * the title text is set at most once per type during the adapter's life.
     */
    private boolean payShown;
    private boolean incomeShown;
    private boolean unusedFlag;

    private Activity activity;
    private CheckBox allCheckBox;

    public CategoryExpandableAdapter(Activity activity, CheckBox allCheckBox) {
      this.activity = activity;
      this.allCheckBox = allCheckBox;
    }

    @Override
    public int getGroupCount() {
      return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
      // Needs a non-null subCategoryList for every group; the groups built in the callback get
      // one, because a group is only added when its server list is non-empty.
      return categories.get(groupPosition).getSubCategoryList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
      return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
      return categories.get(groupPosition).getSubCategoryList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
      return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
      return childPosition;
    }

    @Override
    public boolean hasStableIds() {
      return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded
        , View convertView, ViewGroup parent) {
      GroupViewHolder holder;
      final CategoryItem categoryItem = categories.get(groupPosition);

      // A new row is inflated and its views cached in the tag; a recycled row reuses the cached
      // views.
      if (convertView == null) {
        holder = new GroupViewHolder();
        convertView = LayoutInflater.from(activity).inflate(R.layout.item_expandable_group, null, false);

        holder.typeTitle = convertView.findViewById(R.id.iv_item_expandable_group_title);
        holder.checkIcon = convertView.findViewById(R.id.iv_item_expandable_group);
        holder.nameText = convertView.findViewById(R.id.tv_item_expandable_group);
        holder.downIcon = convertView.findViewById(R.id.iv_item_expandable_group_down);
        convertView.setTag(holder);
      } else {
        holder = (GroupViewHolder) convertView.getTag();
      }

      // 显示标题
      if (!payShown && "pay".equals(categoryItem.getType())) {
        payShown = true;
        holder.typeTitle.setVisibility(View.VISIBLE);
        holder.typeTitle.setText("支出");
      }

      if (!incomeShown && "income".equals(categoryItem.getType())) {
        incomeShown = true;
        holder.typeTitle.setVisibility(View.VISIBLE);
        holder.typeTitle.setText("收入");
      }

      holder.nameText.setText(categoryItem.getName());

      if (categoryItem.getIsSelect()) {
        holder.checkIcon.setImageResource(R.drawable.icon_xz1);
      } else {
        holder.checkIcon.setImageResource(R.drawable.icon_xz2);
      }

      // A new listener is attached on every bind, so it acts on the group now at this position.
      // Selecting a group selects all its children and checks the all box only if everything is
      // now selected; deselecting it clears the children and always unchecks the box.
      holder.checkIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (!categoryItem.getIsSelect()) {
            categoryItem.setIsSelect(true);
            for (CategoryItem temp : categoryItem.getSubCategoryList()) {
              temp.setIsSelect(true);
            }
            if (isAllSelected()) {
              allCheckBox.setChecked(true);
            }
          } else {
            categoryItem.setIsSelect(false);
            for (CategoryItem temp : categoryItem.getSubCategoryList()) {
              temp.setIsSelect(false);
            }
            allCheckBox.setChecked(false);
          }
          notifyDataSetChanged();
        }
      });


      // The expand arrow is hidden for a group with no children.
      if (categoryItem.getSubCategoryList() != null) {
        if (categoryItem.getSubCategoryList().size() == 0) {
          holder.downIcon.setVisibility(View.GONE);
        } else {
          holder.downIcon.setVisibility(View.VISIBLE);
        }
      }

      return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition
        , boolean isLastChild, View convertView, ViewGroup parent) {
      ChildViewHolder holder;
      final CategoryItem categoryItem = categories.get(groupPosition).getSubCategoryList().get(childPosition);

      if (convertView == null) {
        holder = new ChildViewHolder();
        convertView = LayoutInflater.from(activity).inflate(R.layout.item_expandable_child, null, false);
        holder.icon = convertView.findViewById(R.id.iv_item_expandable_child);
        holder.title = convertView.findViewById(R.id.tv_item_expandable_child);
        convertView.setTag(holder);
      } else {
        holder = (ChildViewHolder) convertView.getTag();
      }
      holder.title.setText(categoryItem.getName());

      if (categoryItem.getIsSelect()) {
        holder.icon.setImageResource(R.drawable.icon_xz1);
      } else {
        holder.icon.setImageResource(R.drawable.icon_xz2);
      }

      // Toggling one child recomputes its group's flag and then the all box. For example,
      // unselecting one child of a fully selected group clears both the group and the all box.
      holder.icon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (!categoryItem.getIsSelect()) {
            categoryItem.setIsSelect(true);
          } else {
            categoryItem.setIsSelect(false);
          }

          if (allSelected(categories.get(groupPosition).getSubCategoryList())) {
            categories.get(groupPosition).setIsSelect(true);
          } else {
            categories.get(groupPosition).setIsSelect(false);
          }

          if (isAllSelected()) {
            allCheckBox.setChecked(true);
          } else {
            allCheckBox.setChecked(false);
          }

          notifyDataSetChanged();
        }
      });

      return convertView;
    }

    /**
     * Returns true for an empty list, since no entry fails the check.
     */
    private boolean allSelected(List<CategoryItem> list) {
      for (CategoryItem temp : list) {
        if (!temp.getIsSelect()) {
          return false;
        }
      }
      return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
      // Selection changes come from the icon listeners, not from list item selection.
      return false;
    }
  }

  /**
   * Cached views for one group row, stored in the row's tag.
   */
  class GroupViewHolder {
    TextView typeTitle;
    ImageView checkIcon;
    TextView nameText;
    ImageView downIcon;
  }

  class ChildViewHolder {
    ImageView icon;
    TextView title;
  }
}
