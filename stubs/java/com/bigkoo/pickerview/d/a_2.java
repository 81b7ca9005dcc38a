package com.bigkoo.pickerview.d;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Stand-in for Android-PickerView: CustomListener under its obfuscated name.
 */
public interface a_2 extends CustomListener {

    void a(View v);

    @Override
    default void customLayout(View v) {
        a(v);
    }
}
