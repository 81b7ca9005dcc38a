package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart: a y axis; its range is worked out from the data with ten percent room above and below.
 */
public class YAxis extends AxisBase {

    private float axisMinimum;
    private float axisMaximum = 1f;

    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            range = Math.max(1f, Math.abs(dataMax));
        }
        axisMinimum = dataMin - range * 0.1f;
        axisMaximum = dataMax + range * 0.1f;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
