package com.github.mikephil.charting.utils;

import android.os.Build;

/**
 * Stand-in for MPAndroidChart: utilities; d() gives the device's SDK level.
 */
public class Utils {

    public static int d() {
        return Build.VERSION.SDK_INT;
    }
}
