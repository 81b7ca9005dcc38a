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

    /** getDataSetCount */
    public int d() {
        return dataSets.size();
    }

    /** getDataSetByIndex */
    public ILineDataSet a(int index) {
        return dataSets.get(index);
    }

    /** notifyDataChanged */
    public void b() {
        for (LineDataSet set : dataSets) {
            set.calcMinMax();
        }
    }
}
