package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart: PieData under its obfuscated name.
 */
public class p extends PieData {

    public p(PieDataSet dataSet) {
        super(dataSet);
    }
}
