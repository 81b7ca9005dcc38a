package com.github.mikephil.charting.e.a;

/**
 * Stand-in for MPAndroidChart: the line data provider interface under its obfuscated name.
 */
public interface g {
}
