/*
 * Lets the user choose which entry types to filter by (pay, income or both), with an all box kept
 * in step with the other two. The choice goes back as "value" and "name" string lists under result
 * code 10000. initView restores the caller's list, OnClick keeps the three boxes consistent and
 * onBackPressed builds the result.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

import java.util.ArrayList;

/**
 * 筛选条件界面
 */
public final class FilterTypeActivity extends MyActivity {


    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.cb_pay)
    CheckBox mCbPay;
    @BindView(R.id.cb_income)
    CheckBox mCbIncome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_type;
    }

    @Override
    protected void initView() {

        ArrayList<String> value = getIntent().getStringArrayListExtra("value");


        // Only a one-entry list restores individual boxes, so ["income"] checks only income; null,
        // empty or two entries mean both types, shown as all.
        if (value != null && value.size() != 2 && value.size() != 0) {

            if (value.contains("pay")) {
                mCbPay.setChecked(true);
            }
            if (value.contains("income")) {
                mCbIncome.setChecked(true);
            }
        } else {
            mCbAll.setChecked(true);
            // setChecked alone does not run the click handler, so OnClick is called directly to
            // check pay and income as well.
            OnClick(mCbAll);
        }

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.cb_all, R.id.cb_income, R.id.cb_pay})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.cb_all:
                // The all box drives both other boxes to its own new state.
                if (mCbAll.isChecked()) {
                    mCbPay.setChecked(true);
                    mCbIncome.setChecked(true);
                } else {
                    mCbPay.setChecked(false);
                    mCbIncome.setChecked(false);
                }
                break;
            case R.id.cb_pay:
            case R.id.cb_income:
                syncAllCheckbox();
                break;
        }

    }

    /**
     * 同步全部选中的checkbox状态,支出和收入都选中时,则选中全部
     */
    private void syncAllCheckbox() {
        if (mCbPay.isChecked() && mCbIncome.isChecked()) {
            mCbAll.setChecked(true);
        }else{
            mCbAll.setChecked(false);
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        ArrayList<String> list = new ArrayList<String>();
        ArrayList<String> names = new ArrayList<String>();
        if (mCbAll.isChecked()) {
            list.add("pay");
            list.add("income");
            names.add("全部");
        } else {
            if (mCbPay.isChecked()) {
                list.add("pay");
                names.add("支出");
            }
            if (mCbIncome.isChecked()) {
                list.add("income");
                names.add("收入");
            }
        }
        // Nothing checked is treated as all, so the caller never receives an empty list.
        if (list.size()==0) {
            list.add("pay");
            list.add("income");
            names.add("全部");
        }
        intent.putExtra("value", list);
        // names holds display labels in the same order as the values in list.
        intent.putExtra("name", names);
        setResult(10000, intent);
        finish();
    }

}
