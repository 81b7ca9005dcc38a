package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView: lets the caller set up the views of its own picker layout.
 */
public interface CustomListener {

    void customLayout(View v);
}
