/*
 * Shows a list of account books, each with a selection icon, plus a header toggle that selects or
 * clears them all, and hands the updated selection back to the caller when the user presses back.
 * The list comes from the starting intent; if it is empty, initData fetches the account books from
 * CashbookApi, keeps only brush-type or only normal-type books depending on the isOnlyBrush extra,
 * and marks them all selected. items is the one list used by the adapter, the row click handler,
 * the header toggle and the result. initData uses items and itemAdapter from initView, so initView
 * must run first.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;

public final class FilterCashbookActivity extends MyActivity {

  @BindView(R.id.ll_all_check)
  LinearLayout mLlAllCheck;
  @BindView(R.id.iv_all_check)
  ImageView mIvAllCheck;
  @BindView(R.id.rv_filter_cashbook)
  RecyclerView mRv;

  private ArrayList<AccountBookItem> items;
  private BaseQuickAdapter itemAdapter;
  /**
   * Tracks whether every item is selected; the header click reads it to choose between clearing
   * and selecting all, and onBackPressed returns it as the isAll extra.
   */
  private boolean allChecked;
  //是否仅包含刷机账本
  private boolean onlyBrush;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_filter_cashbook;
  }

  @Override
  protected void initView() {
    // Must be non-null; initData calls items.size() and the adapter renders this same list object.
    items = getIntent().getParcelableArrayListExtra("list");
    onlyBrush = getIntent().getBooleanExtra("isOnlyBrush", false);
    mRv.setLayoutManager(new LinearLayoutManager(this));

    // The adapter shares items, so rows added later in initData appear after notifyDataSetChanged.
    itemAdapter = new BaseQuickAdapter(R.layout.item_filter_cashbook, items) {
      @Override
      protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertItem(helper, (AccountBookItem) item);
      }

      // Shows icon_xz1 for a selected row and icon_xz2 otherwise, and registers the icon as a
      // child click target so taps on it reach the listener set below.
      protected void convertItem(@NonNull BaseViewHolder helper, AccountBookItem item) {
        if (item.isSelect()) {
          helper.setImageResource(R.id.iv_item_filter_cashbook, R.drawable.icon_xz1);
        } else {
          helper.setImageResource(R.id.iv_item_filter_cashbook, R.drawable.icon_xz2);
        }
        helper.setText(R.id.tv_item_filter_cashbook, item.getName());
        helper.addOnClickListener(R.id.iv_item_filter_cashbook);
      }

    };
    itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.iv_item_filter_cashbook:
            // position indexes items directly because the adapter was built on that same list.
            // After one row is toggled, the header is recomputed from all rows, so selecting the
            // last unselected row turns the header on.
            AccountBookItem item = items.get(position);
            item.setSelect(!item.isSelect());
            itemAdapter.notifyDataSetChanged();
            if (isAllSelected()) {
              mIvAllCheck.setImageResource(R.drawable.icon_xz1);
              allChecked = true;
            } else {
              mIvAllCheck.setImageResource(R.drawable.icon_xz2);
              allChecked = false;
            }
            break;
          default:
            break;
        }
      }
    });

    mRv.setAdapter(itemAdapter);
  }

  @Override
  protected void initData() {
    // With an empty incoming list the books are fetched; otherwise the incoming rows are shown
    // with the selection flags they arrived with.
    if (items.size() == 0) {
      CashbookApi.getCashbookList().as(RxLifecycleUtils.bindUntilDestroy(this))
          .subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object data) {
              handleCashbookList((AccountBookList) data);
            }

            public void handleCashbookList(AccountBookList data) {
              // Every fetched book is marked selected, but only books whose type code matches the
              // mode are added: brush books when onlyBrush is set, normal books otherwise. For
              // example, with onlyBrush false and fetched types normal, brush, normal, two
              // selected rows are added.
              for (AccountBookItem temp : data.getAppersList()) {
                temp.setSelect(true);
                if (onlyBrush) {
                  if (temp.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                    items.add(temp);
                  }
                } else {
                  if (temp.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
                    items.add(temp);
                  }
                }
              }
              // The header is set to all-selected here, which matches isAllSelected because every
              // added row is selected.
              mIvAllCheck.setImageResource(R.drawable.icon_xz1);
              allChecked = true;
              itemAdapter.notifyDataSetChanged();
            }

            // A failed request leaves items empty and the header as it was.
            @Override
            public void onFailure(String message) {
            }
          });
    } else {
      if (isAllSelected()) {
        mIvAllCheck.setImageResource(R.drawable.icon_xz1);
        allChecked = true;
      } else {
        // A list with no row selected is turned fully on, so this branch never leaves the screen
        // with nothing chosen.
        if (isNoneSelected()) {
          for (AccountBookItem temp : items) {
            temp.setSelect(true);
          }
          mIvAllCheck.setImageResource(R.drawable.icon_xz1);
          allChecked = true;
        } else {
          mIvAllCheck.setImageResource(R.drawable.icon_xz2);
          allChecked = false;
        }
      }
      itemAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Returns true for an empty list, since no row fails the check.
   */
  private boolean isAllSelected() {
    for (AccountBookItem temp : items) {
      if (!temp.isSelect()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Also true for an empty list, so an empty list counts as both all and none selected.
   */
  private boolean isNoneSelected() {
    for (AccountBookItem temp : items) {
      if (temp.isSelect()) {
        return false;
      }
    }
    return true;
  }

  @OnClick({R.id.ll_all_check})
  public void OnClick(View v) {
    switch (v.getId()) {
      case R.id.ll_all_check:
        // Every row is set to the opposite of the current header state. For example, a partly
        // selected list has allChecked false, so the first tap selects every row.
        if (allChecked) {
          for (AccountBookItem temp : items) {
            temp.setSelect(false);
          }
          mIvAllCheck.setImageResource(R.drawable.icon_xz2);
        } else {
          for (AccountBookItem temp : items) {
            temp.setSelect(true);
          }
          mIvAllCheck.setImageResource(R.drawable.icon_xz1);
        }
        allChecked = !allChecked;
        itemAdapter.notifyDataSetChanged();
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    intent.putExtra("isAll", allChecked);
    intent.putExtra("list", items);
    // Result code 10011 and the isAll and list extras are what the starting screen receives; list
    // carries each book's updated selection flag. finish is called directly, so back always
    // returns this result.
    setResult(10011, intent);
    finish();
  }
}
