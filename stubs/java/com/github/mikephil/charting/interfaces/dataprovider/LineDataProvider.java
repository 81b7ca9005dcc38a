package com.github.mikephil.charting.interfaces.dataprovider;

/**
 * Stand-in for MPAndroidChart: the chart that draws line data.
 */
public interface LineDataProvider {
}
