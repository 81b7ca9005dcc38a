package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for Android-PickerView: told each time the wheels move to another date.
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
