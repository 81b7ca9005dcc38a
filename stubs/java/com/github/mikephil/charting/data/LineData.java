/*
 * Each set is cast to LineDataSet, so any other ILineDataSet throws ClassCastException, while the
 * library holds any ILineDataSet.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart: the data sets of a line chart.
 */
public class LineData {

    final List<LineDataSet> dataSets = new ArrayList<>();

    public LineData(List<? extends ILineDataSet> sets) {
        for (ILineDataSet set : sets) {
            dataSets.add((LineDataSet) set);
        }
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void notifyDataChanged() {
        for (LineDataSet set : dataSets) {
            set.calcMinMax();
        }
    }
}
