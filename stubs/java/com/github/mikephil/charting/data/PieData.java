package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart: the one data set of a pie chart.
 */
public class PieData {

    final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        dataSet.valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        dataSet.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        dataSet.valueTextColor = color;
    }
}
