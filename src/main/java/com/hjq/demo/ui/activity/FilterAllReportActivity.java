/*
 * A screen for choosing report filters by cashbook and date: it takes its starting selection from
 * intent extras and returns the edited selection as a result. initData reads the extras and fills
 * the right-hand text of both setting bars. Tapping a bar opens a picker screen, and that picker's
 * result updates the same fields. Confirm packs all five values back into an intent under the keys
 * that were read. updateCashbookText keeps cashbookIds in step with the selected items and has to
 * run after every change to cashbookItems.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.widget.layout.SettingBar;

import java.util.ArrayList;

/**
 * 全部报表筛选
 * <p>
 * 仅包含账本和时间两个一级分类
 */
public final class FilterAllReportActivity extends MyActivity {

    @BindView(R.id.sb_cashbook)
    SettingBar mSbCashBook;
    @BindView(R.id.sb_date)
    SettingBar mSbDate;

    /**
     * 是否全选账本
     */
    private boolean allCashbookChecked;
    /**
     * Ids of the selected items, rebuilt from cashbookItems by updateCashbookText, so it matches
     * the incoming extra only until the first rebuild.
     */
    private ArrayList<Integer> cashbookIds;
    private ArrayList<AccountBookItem> cashbookItems;
    /**
     * dateValue goes to the time picker and comes back from it, and dateName is the label shown
     * for it.
     */
    private String dateValue;
    private String dateName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_all_report;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Each extra is read under the same key that the confirm branch writes, so a previous
        // result can be passed straight back in as the next input.
        allCashbookChecked = getIntent().getBooleanExtra("isAllCashbookCheck", false);
        cashbookIds = getIntent().getIntegerArrayListExtra("cashbook");
        cashbookItems = getIntent().getParcelableArrayListExtra("cashbookName");
        // An empty list skips the rebuild and shows "全部", leaving cashbookIds exactly as it
        // arrived.
        if (cashbookItems.size() != 0) {
            updateCashbookText();
        } else {
            mSbCashBook.setRightText("全部");
        }

        dateValue = getIntent().getStringExtra("date");
        dateName = getIntent().getStringExtra("dateName");
        // A null or empty name falls back to the "全部" label.
        if (!TextUtils.isEmpty(dateName)) {
            mSbDate.setRightText(dateName);
        } else {
            mSbDate.setRightText("全部");
        }
    }

    @OnClick({R.id.sb_cashbook, R.id.sb_date, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sb_cashbook:
                Intent cashbookIntent = new Intent(this, FilterCashbookActivity.class);
                cashbookIntent.putExtra("list", cashbookItems);
                // Replaces the list contents in place rather than the list reference, then
                // rebuilds the ids and the label. A null data leaves everything unchanged.
                startActivityForResult(cashbookIntent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (null != data) {
                            cashbookItems.clear();
                            cashbookItems.addAll(data.getParcelableArrayListExtra("list"));
                            allCashbookChecked = data.getBooleanExtra("isAll", false);
                            updateCashbookText();
                        }
                    }
                });
                break;
            case R.id.sb_date:
                Intent dateIntent = new Intent(this, FilterTimeActivity.class);
                dateIntent.putExtra("value", dateValue);
                // Sends the label read from the bar rather than dateName, so the picker receives
                // "全部" when no date name has been set.
                dateIntent.putExtra("name", mSbDate.getRightText().toString());
                startActivityForResult(dateIntent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (null != data) {
                            dateValue = data.getStringExtra("value");
                            dateName = data.getStringExtra("name");
                            // Both value and name come from the result, and getStringExtra returns
                            // null for a missing key.
                            mSbDate.setRightText(dateName);
                        }
                    }
                });
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                intent.putExtra("isAllCashbookCheck", allCashbookChecked);
                intent.putExtra("cashbook", cashbookIds);
                intent.putExtra("cashbookName", cashbookItems);
                intent.putExtra("date", dateValue);
                intent.putExtra("dateName", dateName);
                // Uses result code 0 and carries all the data in the intent.
                setResult(0, intent);
                finish();
                break;
        }
    }

    /**
     * 更新账本展示文案并收集选中 ID
     */
    private void updateCashbookText() {
        // The ids are rebuilt from scratch on every call, so cashbookIds must be a mutable list
        // and not null.
        cashbookIds.clear();
        StringBuilder stringBuilder = new StringBuilder();
        int count = 0;
        for (AccountBookItem item : cashbookItems) {
            if (item.isSelect()) {
                // Only the first three selected names go into the label, each followed by a
                // full-width comma, while count still counts every selected item. For example,
                // five selected items A to E give "A，B，C，" with count 5.
                if (count < 3) {
                    stringBuilder.append(item.getName());
                    stringBuilder.append("，");
                }
                count++;
                cashbookIds.add(item.getId());
            }
        }
        if (stringBuilder.length() != 0) {
            // Drops the trailing comma, so "A，B，C，" becomes "A，B，C".
            String name = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
            // When every item is selected the label is "全部". With more than three selected it
            // shows the names plus the total, for example "A，B，C等5个". With one to three selected
            // it shows only the names.
            if (count == cashbookItems.size() || count == 0) {
                mSbCashBook.setRightText("全部");
            } else if (count > 3) {
                mSbCashBook.setRightText(name + "等" + count + "个");
            } else {
                mSbCashBook.setRightText(name);
            }
        } else {
            // With no item selected the label is also "全部", the same as when all are selected.
            mSbCashBook.setRightText("全部");
        }
    }
}
