package com.github.mikephil.charting.c;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart: ValueFormatter under its obfuscated name.
 */
public abstract class l extends ValueFormatter {
}
