package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart: LineData under its obfuscated name.
 */
public class m extends LineData {

    public m(List<? extends com.github.mikephil.charting.e.b.f> sets) {
        super(sets);
    }
}
