package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView: told the date the user confirmed.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
