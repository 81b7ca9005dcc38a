package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart: a line data set.
 */
public interface ILineDataSet {
}
