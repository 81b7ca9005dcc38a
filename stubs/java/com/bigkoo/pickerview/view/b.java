package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Stand-in for Android-PickerView: TimePickerView under its obfuscated name.
 */
public class b extends TimePickerView {

    public b(PickerOptions options) {
        super(options);
    }
}
