package com.github.mikephil.charting.d;

import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart: Highlight under its obfuscated name.
 */
public class d extends Highlight {

    public d(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}
