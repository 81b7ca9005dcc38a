/*
 * Lets the user pick a time-range filter and hands the choice back to the caller as "value" and
 * "name" extras under result code 10001. The choice is either one of fourteen preset rows or a
 * custom start/end day range. initView seeds the custom range with the current month, restores the
 * caller's previous choice through showSelectedFilter, wires the custom switch and then builds the
 * embedded date wheel. Preset rows finish at once from OnClick. The custom range is edited through
 * the wheel, whose change listener writes into startCalendar/endCalendar and the two text views
 * according to selectingStart, and it is returned only from onBackPressed. selectedValue is the
 * shared state that every path reads when it builds the result.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.widget.view.SwitchButton;

import java.util.Calendar;
import java.util.Date;

public final class FilterTimeActivity extends MyActivity {
    /**
     * Captured once when the activity is created; initView reads only its year and month, to place
     * the default custom range in the current month.
     */
    private Calendar currentCalendar = Calendar.getInstance();
    /**
     * Last accepted custom start day. It is the picker's initial date, and the wheel is reset to
     * it when a start choice is rejected.
     */
    private Calendar startCalendar;
    /**
     * Last accepted custom end day, used the same way for end choices.
     */
    private Calendar endCalendar;
    private TimePickerView timePicker;
    /**
     * Tells the picker listener which bound the wheel is editing. Tapping the start or end text
     * sets it, and it starts true so the first wheel changes go to the start.
     */
    private boolean selectingStart = true;
    /**
     * The "value" extra the caller passed in; it may be null, which is shown as the all row.
     */
    private String initialValue;
    /**
     * Value that will be returned. It starts equal to initialValue and is overwritten by the rows,
     * the custom switch and showSelectedFilter.
     */
    private String selectedValue;
    @BindView(R.id.iv_all)
    ImageView mIvAll;
    @BindView(R.id.iv_today)
    ImageView mIvToday;
    @BindView(R.id.iv_yesterday)
    ImageView mIvYesterday;
    @BindView(R.id.iv_three_day)
    ImageView mIvThreeDay;
    @BindView(R.id.iv_seven_day)
    ImageView mIvSevenDay;
    @BindView(R.id.iv_thirty_day)
    ImageView mIvThirtyDay;
    @BindView(R.id.iv_week)
    ImageView mIvWeek;
    @BindView(R.id.iv_last_week)
    ImageView mIvLastWeek;
    @BindView(R.id.iv_month)
    ImageView mIvMonth;
    @BindView(R.id.iv_last_month)
    ImageView mIvLastMonth;
    @BindView(R.id.iv_quarter)
    ImageView mIvQuarter;
    @BindView(R.id.iv_last_quarter)
    ImageView mIvLastQuarter;
    @BindView(R.id.iv_year)
    ImageView mIvYear;
    @BindView(R.id.iv_last_year)
    ImageView mIvLastYear;
    @BindView(R.id.sv_filter_time)
    ScrollView mSv;
    @BindView(R.id.sw_custom)
    SwitchButton mSwCustom;
    @BindView(R.id.ll_custom_plus)
    LinearLayout mLlCustomPlus;
    @BindView(R.id.tv_custom_start)
    TextView mTvStartTime;
    @BindView(R.id.tv_custom_end)
    TextView mTvEndTime;
    @BindView(R.id.fl_time_custom)
    FrameLayout mFlTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_time;
    }

    @Override
    protected void initView() {
        startCalendar = Calendar.getInstance();
        // Calendar.set with year, month and day leaves the time of day from getInstance untouched,
        // so only the date moves, to day 1 of this month.
        startCalendar.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), 1);
        endCalendar = Calendar.getInstance();
        endCalendar.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), 1);
        // getActualMaximum gives the real month length, so in a 30-day month the end lands on day
        // 30 and in a leap-year February on day 29.
        endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mTvStartTime.setText(TimeUtils.date2String(startCalendar.getTime(),"yyyy/MM/dd"));
        mTvEndTime.setText(TimeUtils.date2String(endCalendar.getTime(),"yyyy/MM/dd"));
        // The text views get the current-month defaults first; for a custom selection,
        // showSelectedFilter then overwrites them with the caller's range.
        initialValue = getIntent().getStringExtra("value");
        selectedValue = initialValue;

        // Runs before the listener is registered, so restoring a custom selection with
        // setChecked(true) never reaches the listener below.
        showSelectedFilter();
        mSwCustom.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                if (checked) {
                    // Switching custom on hides every preset check mark, since only one kind of
                    // selection is active at a time.
                    selectedValue = "custom";
                    hideFilterIcons();
                    mLlCustomPlus.setVisibility(View.VISIBLE);
                    // The panel was just made visible and has not been laid out yet; waiting 100
                    // ms lets its height count before the ScrollView scrolls to the bottom.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSv.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 100);
                } else {
                    // If the caller's choice was custom, showSelectedFilter would turn custom
                    // straight back on. Turning the switch off therefore falls back to the month
                    // preset and marks it, and onBackPressed then returns month.
                    if ("custom".equals(initialValue)) {
                        selectedValue = "month";
                        mIvMonth.setVisibility(View.VISIBLE);
                    } else {
                        // Otherwise the caller's preset check mark is shown again and
                        // selectedValue goes back to initialValue.
                        showSelectedFilter();
                    }
                    mLlCustomPlus.setVisibility(View.GONE);
                }
            }
        });

        // Built last so that setDate(startCalendar) in the builder sees the start restored by
        // showSelectedFilter.
        initTimePicker();
    }

    /**
     * Resets selectedValue to initialValue and marks the matching row by making its check image
     * visible; null or "all" marks the all row. It only ever sets VISIBLE, so after
     * hideFilterIcons it restores the caller's mark without clearing others.
     */
    private void showSelectedFilter() {
        selectedValue = initialValue;
        if (selectedValue != null && !selectedValue.equals("all")) {
            if ("today".equals(selectedValue)) {
                mIvToday.setVisibility(View.VISIBLE);
            } else if ("yesterday".equals(selectedValue)) {
                mIvYesterday.setVisibility(View.VISIBLE);
            } else if ("lastThree".equals(selectedValue)) {
                mIvThreeDay.setVisibility(View.VISIBLE);
            } else if ("lastSeven".equals(selectedValue)) {
                mIvSevenDay.setVisibility(View.VISIBLE);
            } else if ("lastThirty".equals(selectedValue)) {
                mIvThirtyDay.setVisibility(View.VISIBLE);
            } else if ("week".equals(selectedValue)) {
                mIvWeek.setVisibility(View.VISIBLE);
            } else if ("lastWeek".equals(selectedValue)) {
                mIvLastWeek.setVisibility(View.VISIBLE);
            } else if ("month".equals(selectedValue)) {
                mIvMonth.setVisibility(View.VISIBLE);
            } else if ("lastMonth".equals(selectedValue)) {
                mIvLastMonth.setVisibility(View.VISIBLE);
            } else if ("quarter".equals(selectedValue)) {
                mIvQuarter.setVisibility(View.VISIBLE);
            } else if ("lastQuarter".equals(selectedValue)) {
                mIvLastQuarter.setVisibility(View.VISIBLE);
            } else if ("year".equals(selectedValue)) {
                mIvYear.setVisibility(View.VISIBLE);
            } else if ("lastYear".equals(selectedValue)) {
                mIvLastYear.setVisibility(View.VISIBLE);
            } else if ("custom".equals(selectedValue)) {
                // A custom choice arrives as a "name" extra in the form "start - end", written by
                // onBackPressed. Splitting on "-" works because the day format uses slashes, so
                // "yyyy/MM/dd - yyyy/MM/dd" splits into two halves that trim to the two days.
                mSwCustom.setChecked(true);
                mLlCustomPlus.setVisibility(View.VISIBLE);
                String start = getIntent().getStringExtra("name").split("-")[0].trim();
                String end = getIntent().getStringExtra("name").split("-")[1].trim();
                mTvStartTime.setText(start);
                mTvEndTime.setText(end);
                // The calendars are synced as well, so the picker opens on the restored range and
                // validates against it rather than against the current-month default.
                startCalendar.setTime(TimeUtils.string2Date(start, "yyyy/MM/dd"));
                endCalendar.setTime(TimeUtils.string2Date(end, "yyyy/MM/dd"));
            }
        } else {
            mIvAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Uses INVISIBLE rather than GONE, so the check images keep their space and the rows do not
     * shift.
     */
    private void hideFilterIcons() {
        mIvAll.setVisibility(View.INVISIBLE);
        mIvToday.setVisibility(View.INVISIBLE);
        mIvYesterday.setVisibility(View.INVISIBLE);
        mIvThreeDay.setVisibility(View.INVISIBLE);
        mIvSevenDay.setVisibility(View.INVISIBLE);
        mIvThirtyDay.setVisibility(View.INVISIBLE);
        mIvWeek.setVisibility(View.INVISIBLE);
        mIvLastWeek.setVisibility(View.INVISIBLE);
        mIvMonth.setVisibility(View.INVISIBLE);
        mIvLastMonth.setVisibility(View.INVISIBLE);
        mIvQuarter.setVisibility(View.INVISIBLE);
        mIvLastQuarter.setVisibility(View.INVISIBLE);
        mIvYear.setVisibility(View.INVISIBLE);
        mIvLastYear.setVisibility(View.INVISIBLE);
    }

    /**
     * FilterTimeActivity_ViewBinding routes clicks on all sixteen of these ids to this one method,
     * which tells them apart by id.
     */
    @OnClick({R.id.ll_all, R.id.ll_last_month, R.id.ll_last_quarter, R.id.ll_last_week,
            R.id.ll_last_year, R.id.ll_month, R.id.ll_quarter, R.id.ll_seven_day,
            R.id.ll_thirty_day, R.id.ll_three_day, R.id.ll_today, R.id.ll_week,
            R.id.ll_year, R.id.ll_yesterday, R.id.tv_custom_end, R.id.tv_custom_start})
    public void OnClick(View view) {
        // Only the preset branches set name; the custom text views return early, so a null name
        // never reaches the result.
        String name = null;
        switch (view.getId()) {
            case R.id.ll_all:
                selectedValue = "all";
                name = "全部";
                break;
            case R.id.ll_today:
                selectedValue = "today";
                name = "今天";
                break;
            case R.id.ll_yesterday:
                selectedValue = "yesterday";
                name = "昨天";
                break;
            case R.id.ll_three_day:
                selectedValue = "lastThree";
                name = "最近三天";
                break;
            case R.id.ll_seven_day:
                selectedValue = "lastSeven";
                name = "最近七天";
                break;
            case R.id.ll_thirty_day:
                selectedValue = "lastThirty";
                name = "最近三十天";
                break;
            case R.id.ll_week:
                selectedValue = "week";
                name = "本周";
                break;
            case R.id.ll_last_week:
                selectedValue = "lastWeek";
                name = "上周";
                break;
            case R.id.ll_month:
                selectedValue = "month";
                name = "本月";
                break;
            case R.id.ll_last_month:
                selectedValue = "lastMonth";
                name = "上月";
                break;
            case R.id.ll_quarter:
                selectedValue = "quarter";
                name = "本季";
                break;
            case R.id.ll_last_quarter:
                selectedValue = "lastQuarter";
                name = "上季";
                break;
            case R.id.ll_year:
                selectedValue = "year";
                name = "本年";
                break;
            case R.id.ll_last_year:
                selectedValue = "lastYear";
                name = "去年";
                break;

            // Tapping a custom day only points the wheel at that bound's current value and keeps
            // the screen open; later wheel changes are routed by selectingStart.
            case R.id.tv_custom_start: {
                selectingStart = true;
                timePicker.setDate(startCalendar);
                return;
            }
            case R.id.tv_custom_end: {
                selectingStart = false;
                timePicker.setDate(endCalendar);
                return;
            }

        }
        // Every preset row ends here: the chosen value and its display name go back under result
        // code 10001 and the screen closes.
        Intent intent = new Intent();
        intent.putExtra("value", selectedValue);
        intent.putExtra("name", name);
        setResult(10001, intent);
        finish();

    }

    @Override
    public void onBackPressed() {
        // The custom range is returned only here. It is built from the two text views as "start -
        // end", the same form showSelectedFilter parses on the next visit.
        if ("custom".equals(selectedValue)) {
            Intent intent = new Intent();
            intent.putExtra("name", mTvStartTime.getText().toString() + " - " + mTvEndTime.getText().toString());
            intent.putExtra("value", selectedValue);
            setResult(10001, intent);
        } else if ("month".equals(selectedValue)) {
            Intent intent = new Intent();
            intent.putExtra("name", "本月");
            intent.putExtra("value", selectedValue);
            setResult(10001, intent);
        }
        // For any other selectedValue no result is set, so the caller receives the default
        // canceled result.
        finish();
    }

    /**
     * Builds a wheel with only year, month and day columns inside mFlTime and shows it at once, so
     * it stays on screen as part of the custom panel. Wheel changes go to the listener below
     * rather than to a confirm button.
     */
    private void initTimePicker() {

        // Calendar months are zero-based, so 0 and 11 here are January and December.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2120, 11, 31);
        // Picker embedded in mFlTime, limited to 2015-01-01 .. 2120-12-31
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // The wheel can report changes after the binding has cleared the views, so
                        // the listener does nothing once they are null.
                        if (mTvStartTime == null || mTvEndTime == null) return;
                        // The picker's rejections below call setDate, which moves the wheel back
                        // to the last accepted day instead of keeping the invalid one.
                        if (selectingStart) {
                            // Start branch: the picked date is formatted to a day and parsed back,
                            // which drops its time, then compared with the end text. A start later
                            // than the end is rejected, the wheel snaps back to startCalendar and
                            // a toast is shown; an equal day is accepted.
                            if (!TextUtils.isEmpty(mTvEndTime.getText().toString()) && TimeUtils.string2Millis(mTvEndTime.getText().toString(), "yyyy/MM/dd") < TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd"), "yyyy/MM/dd")) {
                                timePicker.setDate(startCalendar);
                                toast("开始时间不能大于结束时间");
                            } else {
                                // An accepted start updates both the text view and startCalendar,
                                // so later rejections snap back here.
                                mTvStartTime.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                                startCalendar.setTime(date);
                            }
                        } else {
                            // End branch: the start text, read as midnight of that day, is
                            // compared with the raw picked date in millis. An end before the start
                            // is rejected and the wheel snaps back to endCalendar.
                            if (!TextUtils.isEmpty(mTvStartTime.getText().toString()) && TimeUtils.string2Millis(mTvStartTime.getText().toString(), "yyyy/MM/dd") > TimeUtils.date2Millis(date)) {
                                timePicker.setDate(endCalendar);
                                toast("结束时间不能大于开始时间");
                            } else {
                                // An accepted end updates both the text view and endCalendar,
                                // which onBackPressed and later rejections rely on.
                                mTvEndTime.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                                endCalendar.setTime(date);
                            }
                        }
                    }
                })
                .setLayoutRes(R.layout.layout_time_select, new com.bigkoo.pickerview.listener.CustomListener() {
                    // No views of the custom layout are hooked up here.
                    @Override
                    public void customLayout(View v) {
                    }

                })
                .isCyclic(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.0F)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(startCalendar)
                .setRangDate(startDate, endDate)
                .setDecorView(mFlTime)
                .build();
        // The back key does not dismiss the picker; it is left to onBackPressed, which builds the
        // result.
        timePicker.setKeyBackCancelable(false);
        timePicker.show(false);
    }

}
