package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart: what an axis draws: grid lines, the axis line, labels and their format.
 */
public abstract class AxisBase extends ComponentBase {

    boolean drawGridLines = true;
    boolean drawAxisLine = true;
    float granularity = 1f;
    int textColor = Color.BLACK;
    int labelCount = 6;
    boolean forceLabels;
    ValueFormatter valueFormatter;

    /** setDrawGridLines */
    public void a(boolean enabled) {
        drawGridLines = enabled;
    }

    /** setDrawAxisLine */
    public void b(boolean enabled) {
        drawAxisLine = enabled;
    }

    /** setGranularity */
    public void c(float granularity) {
        this.granularity = granularity;
    }

    /** setTextColor */
    public void e(int color) {
        textColor = color;
    }

    /** setLabelCount */
    public void a(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void a(ValueFormatter formatter) {
        setValueFormatter(formatter);
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public float getGranularity() {
        return granularity;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value);
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
