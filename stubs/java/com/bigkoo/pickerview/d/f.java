package com.bigkoo.pickerview.d;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

/**
 * Stand-in for Android-PickerView: OnTimeSelectChangeListener under its obfuscated name.
 */
public interface f extends OnTimeSelectChangeListener {

    void a(Date date);

    @Override
    default void onTimeSelectChanged(Date date) {
        a(date);
    }
}
