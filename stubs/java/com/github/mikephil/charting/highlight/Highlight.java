package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart: a highlighted entry: its x value and data set (y is not kept).
 */
public class Highlight {

    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
