package com.github.mikephil.charting.j;

import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart: MPPointF under its obfuscated name.
 */
public class g extends MPPointF {

    public g(float x, float y) {
        super(x, y);
    }
}
