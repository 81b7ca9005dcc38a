package com.bigkoo.pickerview.d;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

/**
 * Stand-in for Android-PickerView: OnTimeSelectListener under its obfuscated name.
 */
public interface g extends OnTimeSelectListener {

    void a(Date date, View v);

    @Override
    default void onTimeSelect(Date date, View v) {
        a(date, v);
    }
}
