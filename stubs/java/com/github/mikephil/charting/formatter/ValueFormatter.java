package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart: turns a value into a label. Subclasses override getFormattedValue.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
