/*
 * Lets the user pick a start day and an end day on a wheel date picker embedded in the popup, then
 * reports the range in milliseconds. Tapping the start or end label chooses which bound the picker
 * edits and moves the wheels to that bound's stored value. Every wheel change rewrites the active
 * label and its stored millis, snapping a start to 00:00:00 and an end to 23:59:59 of that day.
 * Confirm accepts only a range inside one month, swapping the days if they are reversed, then
 * notifies the listener and dismisses.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.DateHelper;

import java.util.Calendar;
import java.util.Date;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.TranslationConfig;

/**
 * <p>选择时间</p>
 */
public class DateFilterPopWindow extends BasePopupWindow implements View.OnClickListener {
    private TextView startView;
    private TextView endView;
    private TextView confirmView;
    private com.bigkoo.pickerview.view.TimePickerView picker;
    private FrameLayout pickerContainer;
    private OnDateRangeListener listener;

    /**
     * Read by the picker's change listener to decide which bound a wheel change updates. It starts
     * on the start date.
     */
    private boolean selectingStart = true; // true: 选择起始时间 false: 选择结束时间

    /**
     * Epoch millis of the two bounds. They hold the caller's values unchanged until a wheel change
     * or a swap snaps them to the start or end of a day.
     */
    private long startTime;
    private long endTime;

    public interface OnDateRangeListener {
        void onDateRangeSelected(long start, long end);
    }


    public DateFilterPopWindow(Context context, MyActivity activity, long startTimeParam, long endTimeParam, OnDateRangeListener listener) {
        super(context);
        // context and activity are declared below without initializers, so these assignments are
        // not reset. The view fields were set by onCreateContentView during super(context).
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.startTime = startTimeParam;
        this.endTime = endTimeParam;

        startView.setText(TimeUtils.millis2String(startTimeParam, "yyyy/MM/dd"));
        endView.setText(TimeUtils.millis2String(endTimeParam, "yyyy/MM/dd"));


        // Must run after startTime is stored, because the picker opens on that value.
        initPicker();
        startView.setOnClickListener(this);
        endView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    private Context context;
    private MyActivity activity;

    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss();
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.layout_date_filter);
        startView = (TextView) v.findViewById(R.id.tv_date_start);
        endView = (TextView) v.findViewById(R.id.tv_date_end);
        confirmView = (TextView) v.findViewById(R.id.tv_date_confirm);
        pickerContainer = (FrameLayout) v.findViewById(R.id.fl_date_filter);
        return v;
    }

    private void initPicker() {
        Calendar selectedDate = Calendar.getInstance();

        // When startTime is 0, the picker opens on the current moment instead.
        if (startTime != 0) {
            selectedDate.setTime(TimeUtils.millis2Date(startTime));
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 are the first and last months. These values
        // only bound the wheels.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2120, 11, 31);

        picker = (new com.bigkoo.pickerview.builder.TimePickerBuilder(context, null)
        .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                if (selectingStart) {
                    startView.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                    // Formatting the date to a day and parsing it back with a time appended drops
                    // the picked date's time of day.
                    startTime = TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd") + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                } else {
                    endView.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                    endTime = TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd") + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
                }
            }
        })
        .setLayoutRes(R.layout.layout_time_select, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {

            }
        })
        .isCyclic(true)
        .setType(new boolean[] {true, true, true, false, false, false})//年月日时分秒
        .setLineSpacingMultiplier(2.0f)
        .setTextXOffset(0,0,0,0,0,0)
        .setContentTextSize(18)
        .setItemVisibleCount(5)
        .setDate(selectedDate)
        .setRangDate(startDate, endDate)
        .setDecorView(pickerContainer)
        .build());

        picker.setKeyBackCancelable(false);
        // setDecorView placed the picker inside pickerContainer, and it is shown there without
        // animation so the wheels are visible as soon as the popup is.
        picker.show(false);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_date_start:
                selectingStart = true;
                startView.setTextColor(context.getResources().getColor(R.color.color_FF6632));
                endView.setTextColor(context.getResources().getColor(R.color.textColorGray));

                Calendar calendar = Calendar.getInstance();
                // Moves the wheels to the stored bound so they match the label now being edited.
                calendar.setTime(TimeUtils.millis2Date(startTime));
                picker.setDate(calendar);
                break;
            case R.id.tv_date_end:
                selectingStart = false;
                startView.setTextColor(context.getResources().getColor(R.color.textColorGray));
                endView.setTextColor(context.getResources().getColor(R.color.color_FF6632));


                calendar = Calendar.getInstance();
                calendar.setTime(TimeUtils.millis2Date(endTime));
                picker.setDate(calendar);
                break;
            case R.id.tv_date_confirm:
                // A range that spans two months is refused with a toast, and the popup stays open.
                if (DateHelper.isSameMonth(TimeUtils.millis2Date(startTime), TimeUtils.millis2Date(endTime))) {
                    // Example: a start on day 20 and an end on day 5 of the same month become a
                    // start on day 5 at 00:00:00 and an end on day 20 at 23:59:59. The old end is
                    // saved first because endTime is overwritten before startTime is set.
                    if (startTime > endTime) {
                        long end = endTime;
                        endTime = TimeUtils.string2Millis(TimeUtils.millis2String(startTime, "yyyy/MM/dd") + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
                        startTime = TimeUtils.string2Millis(TimeUtils.millis2String(end, "yyyy/MM/dd") + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                    }
                    listener.onDateRangeSelected(startTime, endTime);
                    dismiss();
                } else {
                    activity.toast("开始结束时间必须在同一个月内");
                }
                break;
        }
    }
}
