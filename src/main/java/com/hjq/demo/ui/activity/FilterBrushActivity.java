/*
 * A screen with an "all" checkbox and two option checkboxes that picks 1, 0 or -1 for a single
 * filter and returns that value when back is pressed. The incoming type code chooses the title and
 * labels and is reused as the result code. The incoming value sets the initial checks. Clicks keep
 * the all box consistent with the two options, and onBackPressed turns the final state back into a
 * number.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class FilterBrushActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.cb_first)
    CheckBox mCbFirst;
    @BindView(R.id.cb_second)
    CheckBox mCbSecond;

    /**
     * type is sent back as the result code. value defaults to -1 when the extra is missing.
     */
    private int type;
    private int value;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_brush;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        value = getIntent().getIntExtra("value", -1);
        // Codes 10005, 10006 and 10007 each set their own title and option labels. Any other code
        // keeps the text from the layout.
        switch (type) {
            case 10005:
                mTitleBar.setTitle("佣金是否还款");
                mCbFirst.setText("佣金有还款");
                mCbSecond.setText("佣金无还款");
                break;
            case 10006:
                mTitleBar.setTitle("垫资是否还款");
                mCbFirst.setText("垫资有还款");
                mCbSecond.setText("垫资无还款");
                break;
            case 10007:
                mTitleBar.setTitle("是否有差额");
                mCbFirst.setText("有差额");
                mCbSecond.setText("无差额");
                break;
        }

        // For -1 the all box is checked and then its click handler is run directly, because
        // setChecked does not fire OnClick; this checks both options as well. Any value other than
        // -1, 1 or 0 leaves all three boxes unchecked.
        if (value == -1) {
            mCbAll.setChecked(true);
            OnClick(mCbAll);
        } else if (value == 1) {
            mCbFirst.setChecked(true);
        } else if (value == 0) {
            mCbSecond.setChecked(true);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cb_all, R.id.cb_first, R.id.cb_second})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                // The all box sets both options to its own new state.
                if (mCbAll.isChecked()) {
                    mCbFirst.setChecked(true);
                    mCbSecond.setChecked(true);
                } else {
                    mCbFirst.setChecked(false);
                    mCbSecond.setChecked(false);
                }
                break;
            case R.id.cb_first:
            case R.id.cb_second:
                // After either option toggles, the all box ends up checked only when both options
                // are checked.
                syncAllCheckBox();
                break;
        }
    }

    /**
     * 根据第一/第二 Checkbox 同步"全部"Checkbox 的状态
     */
    private void syncAllCheckBox() {
        if (mCbFirst.isChecked() && mCbSecond.isChecked()) {
            mCbAll.setChecked(true);
        } else {
            mCbAll.setChecked(false);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        int result;
        // If all is checked the result is -1. Otherwise the first option alone gives 1, the second
        // alone gives 0, and neither gives -1. For example, unchecking the second option after
        // "all" leaves only the first checked, which gives 1.
        if (!mCbAll.isChecked()) {
            if (mCbFirst.isChecked()) {
                result = 1;
            } else if (mCbSecond.isChecked()) {
                result = 0;
            } else {
                result = -1;
            }
        } else {
            result = -1;
        }
        intent.putExtra("value", result);
        // The result code carries the incoming type back together with the chosen value.
        setResult(type, intent);
        finish();
    }
}
