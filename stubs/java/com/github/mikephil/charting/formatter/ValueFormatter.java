package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart: turns a value into a label. Subclasses override getFormattedValue or its obfuscated
 * twin a(float).
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return a(value);
    }

    public String a(float value) {
        return String.valueOf(value);
    }
}
