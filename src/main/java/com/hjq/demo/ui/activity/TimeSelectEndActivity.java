/*
 * Second screen of the cycle flow, where the user chooses between a never-ending cycle and one
 * with an end date picked on an embedded year-month-day picker. Two switches are kept opposite to
 * each other, and the end-date switch also shows or hides the picker. Pressing back returns result
 * code 0, with the picked end time only when the end-date switch is on.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.DateHelper;
import com.hjq.widget.view.SwitchButton;

import java.util.Calendar;
import java.util.Date;

public final class TimeSelectEndActivity extends MyActivity {

    @BindView(R.id.fl_time_select_end)
    FrameLayout frameLayout;

    @BindView(R.id.sb_time_select_end)
    SwitchButton mSb;

    @BindView(R.id.sb_time_end)
    SwitchButton mSbEnd;

    private TimePickerView mTimePicker;

    /**
     * The caller's isLimit; 0 means never-ending.
     */
    private int mLimit;
    private long mCycleEndTime;
    /**
     * Mirrors mSbEnd and decides whether back returns an end time.
     */
    private boolean mEndTimeSet;


    @Override
    protected void initView() {
        mLimit = getIntent().getIntExtra("isLimit", 0);
        mCycleEndTime = getIntent().getLongExtra("cycleEndTime", 0);

        //默认时间为一月后
        if (mCycleEndTime == 0) {
            mCycleEndTime  = DateHelper.addDays(TimeUtils.getNowMills(),30);
        }
        // The picker is built before the switches are set at the end of initView, because the
        // mSbEnd listener shows or dismisses it.
        initTimePicker();

        mSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                // Each listener sets the other switch to the opposite state, so turning one on
                // turns the other off.
                mSbEnd.setChecked(!isChecked);
            }
        });

        mSbEnd.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                mEndTimeSet = isChecked;
                mSb.setChecked(!isChecked);
                if (isChecked) {
                    mTimePicker.show(false);
                } else {
                    mTimePicker.dismiss();
                }
            }
        });
        // For isLimit 0, mSb is turned on and mSbEnd off, leaving the picker hidden; for 1, the
        // end switch is turned on and shows the picker.
        mSb.setChecked(mLimit == 0);
        mSbEnd.setChecked(mLimit != 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_select_end;
    }

    @Override
    protected void initData() {

    }

    private void initTimePicker() {

        //默认设置为当前时间
        Calendar selectedDate = Calendar.getInstance();
        // When the end time is zero, the wheels start at the current time.
        if (mCycleEndTime != 0 ) {
            selectedDate.setTime(TimeUtils.millis2Date(mCycleEndTime));
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2125, 11, 31);

        mTimePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Every wheel move overwrites mCycleEndTime; there is no separate confirm
                        // step.
                        mCycleEndTime = date.getTime();
                    }
                })
                .setLayoutRes(R.layout.layout_time_select, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {
                    }
                })
                .isCyclic(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(frameLayout)
                .build();

        mTimePicker.setKeyBackCancelable(false);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Without the end switch the extra is left out, and the caller reads the missing value as
        // 0, meaning never-ending.
        if (mEndTimeSet) {
            intent.putExtra("cycleEndTime", mCycleEndTime);
        }

        setResult(0, intent);
        finish();

    }
}
