/*
 * Shows a popup that slides in from the top, with a year/month/day wheel picker built inside the
 * popup's own frame. Tapping one of two labels picks whether the wheel edits the start date or the
 * end date. The isStartSelecting flag sends each wheel change to one side. A change that would put
 * the start after the end is rejected: the wheel snaps back and a toast is shown. Otherwise the
 * label and its matching millis field are updated. Confirm passes both millis values to the
 * listener and dismisses, but only when the range lies within one month.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.DateHelper;

import java.util.Calendar;
import java.util.Date;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class DateRangeFilterPopWindow extends BasePopupWindow implements View.OnClickListener {
    private Context context;
    private MyActivity activity;
    private TextView tvDateStart;
    private TextView tvDateEnd;
    private TextView tvDateConfirm;
    private TimePickerView timePickerView;
    /**
     * Which label the wheel edits; it starts true because initTimePicker first places the wheel on
     * startTime.
     */
    private boolean isStartSelecting = true;
    private OnDateRangeSelectedListener listener;
    /**
     * After a wheel change, startTime holds midnight and endTime holds 23:59:59 of the chosen day;
     * until then they keep the values the caller passed in.
     */
    private long startTime;
    private long endTime;
    private FrameLayout flDateFilter;

    /**
     * The views read below must already be bound by onCreateContentView() when super(context) returns. Keep these
     * view fields without initializers, because Java runs field initializers after the super
     * constructor and would reset them to null.
     */
    public DateRangeFilterPopWindow(Context context, MyActivity activity, long startTime, long endTime, OnDateRangeSelectedListener listener) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
        // The labels also act as state, because the wheel listener parses them back with this same
        // pattern to compare dates, so both must keep the yyyy/MM/dd format.
        tvDateStart.setText(TimeUtils.millis2String(startTime, "yyyy/MM/dd"));
        tvDateEnd.setText(TimeUtils.millis2String(endTime, "yyyy/MM/dd"));
        // The picker needs flDateFilter, which was bound during super(context), and the startTime
        // assigned just above.
        initTimePicker();
        tvDateStart.setOnClickListener(this);
        tvDateEnd.setOnClickListener(this);
        tvDateConfirm.setOnClickListener(this);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.layout_date_filter);
        tvDateStart = v.findViewById(R.id.tv_date_start);
        tvDateEnd = v.findViewById(R.id.tv_date_end);
        tvDateConfirm = v.findViewById(R.id.tv_date_confirm);
        flDateFilter = v.findViewById(R.id.fl_date_filter);
        return v;
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        long lastTime = startTime;
        // A zero startTime counts as no start date, which leaves the wheel on today.
        if (lastTime != 0)
            selectedDate.setTime(TimeUtils.millis2Date(lastTime));

        Calendar startDate = Calendar.getInstance();
        int startYear;
        int startMonth;
        // Calendar.MONTH is zero-based. In January the year is decremented and 12 is passed. In
        // any other month, such as March (MONTH 2), the same year and 2 are passed.
        if (startDate.get(Calendar.MONTH) == 0) {
            startYear = startDate.get(Calendar.YEAR) - 1;
            startMonth = 12;
        } else {
            startYear = startDate.get(Calendar.YEAR);
            startMonth = startDate.get(Calendar.MONTH);
        }
        startDate.setTimeInMillis(DateHelper.getMonthStartMillis(startYear, startMonth));
        // The selectable range ends now, so dates after today cannot be picked.
        Calendar endDate = Calendar.getInstance();

        timePickerView = new TimePickerBuilder(context, null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (isStartSelecting) {
                            // Both sides are parsed with the day-only pattern, so an end date
                            // equal to the chosen day passes. For example, with end 2024/03/10 and
                            // the wheel on 2024/03/11 the check fails and the wheel jumps back to
                            // the stored startTime.
                            if (!TextUtils.isEmpty(tvDateEnd.getText().toString()) && TimeUtils.string2Millis(tvDateEnd.getText().toString(), "yyyy/MM/dd") < TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd"), "yyyy/MM/dd")) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(TimeUtils.millis2Date(startTime));
                                timePickerView.setDate(calendar);
                                activity.toast("开始时间不能大于结束时间");
                            } else {
                                tvDateStart.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                                // Rebuilding the value from the day string drops the wheel's time
                                // of day, so 2024/03/05 is stored as local midnight of that day.
                                startTime = TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd") + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                            }
                        } else {
                            // The start label is parsed to its midnight and compared with the raw
                            // millis of the wheel date, so a start equal to the chosen day passes.
                            if (!TextUtils.isEmpty(tvDateStart.getText().toString()) && TimeUtils.string2Millis(tvDateStart.getText().toString(), "yyyy/MM/dd") > TimeUtils.date2Millis(date)) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(TimeUtils.millis2Date(endTime));
                                timePickerView.setDate(calendar);
                                activity.toast("结束时间不能大于开始时间");
                            } else {
                                tvDateEnd.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                                // The end is stored at 23:59:59 so the range covers the whole of
                                // its last day.
                                endTime = TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd") + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
                            }
                        }
                    }
                }).setLayoutRes(R.layout.layout_time_select, new CustomListener() {
                    // No extra views are bound in the custom picker layout.
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .isCyclic(false)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(flDateFilter)
                .build();

        // The back key does not cancel the embedded picker.
        timePickerView.setKeyBackCancelable(false);
        timePickerView.show(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_start: {
                // Switching sides highlights the active label, grays the other one and moves the
                // wheel to that side's stored time, so later wheel changes edit that side.
                isStartSelecting = true;
                tvDateStart.setTextColor(context.getResources().getColor(R.color.color_FF6632));
                tvDateEnd.setTextColor(context.getResources().getColor(R.color.textColorGray));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(TimeUtils.millis2Date(startTime));
                timePickerView.setDate(calendar);
                break;
            }
            case R.id.tv_date_end: {
                isStartSelecting = false;
                tvDateStart.setTextColor(context.getResources().getColor(R.color.textColorGray));
                tvDateEnd.setTextColor(context.getResources().getColor(R.color.color_FF6632));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(TimeUtils.millis2Date(endTime));
                timePickerView.setDate(calendar);
                break;
            }
            case R.id.tv_date_confirm: {
                // Only a range within one month, as judged by DateHelper.isSameMonth, is passed
                // on; otherwise a toast is shown and the popup stays open. The listener is called
                // without a null check, so it must be supplied.
                if (DateHelper.isSameMonth(TimeUtils.millis2Date(startTime), TimeUtils.millis2Date(endTime))) {
                    listener.onDateRangeSelected(startTime, endTime);
                    dismiss();
                } else {
                    activity.toast("开始结束时间必须在同一个月内");
                }
                break;
            }
            default: {
            }
        }
    }


    /**
     * Receives the confirmed start and end as epoch millis.
     */
    public interface OnDateRangeSelectedListener {
        void onDateRangeSelected(long sPressureTime, long ePressureTime);
    }

}
