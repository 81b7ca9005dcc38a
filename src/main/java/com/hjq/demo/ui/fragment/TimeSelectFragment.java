/*
 * Embeds a wheel time picker from Android-PickerView inside this fragment's frameLayout.
 * newInstance stores a mode under TYPE_TIME_KEY. onActivityCreated reads that mode, builds and
 * shows the picker, and only then calls super. frameLayout, filled through the @BindView binding,
 * must already be bound when onActivityCreated runs.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.ui.activity.TimeSelectActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择时间Fragment
 */
public final class TimeSelectFragment extends TitleBarFragment<TimeSelectActivity> {

    /**
     * TYPE_MONTH selects the month, day, hour and minute wheels; any other value, including
     * TYPE_YEAR, selects year, month and day.
     */
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_YEAR = 2;

    private static final String TYPE_TIME_KEY = "type_time";

    @BindView(R.id.fl_fragment_time_select)
    FrameLayout frameLayout;

    /**
     * Defaults to 0 when there are no arguments, and 0 is treated like TYPE_YEAR because only
     * TYPE_MONTH is tested.
     */
    private int type;

    private TimePickerView pickerView;

    public static TimeSelectFragment newInstance(int monthType) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_TIME_KEY, monthType);

        TimeSelectFragment timeSelectFragment = new TimeSelectFragment();
        timeSelectFragment.setArguments(bundle);
        return timeSelectFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_select;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt without a default returns 0 when the key is absent.
            type = bundle.getInt(TYPE_TIME_KEY);
        }

        // The picker is built before super.onActivityCreated, using the type just read.
        createImmersionBar();

        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 初始化嵌入在页面中的时间选择器
     */
    private void createImmersionBar() {

        // The current time becomes the initially selected value.
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range is 1 January 2015 to 31 December 2025; the
        // time-of-day fields keep the current clock time.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2025, 11, 31);

        // The flags follow the picker's year, month, day, hour, minute, second order; for example,
        // TYPE_MONTH gives {false,true,true,true,true,false}, which shows month through minute.
        boolean[] mode = type == TYPE_MONTH ? new boolean[]{false, true, true, true, true, false} : new boolean[]{true, true, true, false, false, false};
        pickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Button button = (Button) v;
            }
        })
                .setLayoutRes(R.layout.layout_time_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .isCyclic(true)
                .setType(mode)
                .setLineSpacingMultiplier(2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(calendar)//默认时间
                .setRangDate(startDate, endDate)//开始时间和结束时间
                .setDecorView(frameLayout).build();

        // Back presses do not dismiss the picker, and show(false) displays it without the entry
        // animation.
        pickerView.setKeyBackCancelable(false);
        pickerView.show(false);
    }

}
