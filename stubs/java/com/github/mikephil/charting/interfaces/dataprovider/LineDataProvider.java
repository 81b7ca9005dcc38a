package com.github.mikephil.charting.interfaces.dataprovider;

/**
 * Stand-in for MPAndroidChart: the chart that draws line data.
 */
public interface LineDataProvider extends com.github.mikephil.charting.e.a.g {
}
