package com.github.mikephil.charting.e.b;

/**
 * Stand-in for MPAndroidChart: the line data set interface under its obfuscated name.
 */
public interface f {
}
