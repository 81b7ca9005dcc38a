package com.github.mikephil.charting.c;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.PercentFormatter;

/**
 * Stand-in for MPAndroidChart: PercentFormatter under its obfuscated name.
 */
public class j extends PercentFormatter {

    public j(PieChart chart) {
        super(chart);
    }
}
