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

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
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
        // Without a formatter, whole numbers print without decimals and others as full float text,
        // unlike the library's default axis formatter, which rounds to a worked-out digit count.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
