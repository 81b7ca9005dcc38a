package com.github.mikephil.charting.c;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Stand-in for MPAndroidChart: IFillFormatter under its obfuscated name, with its obfuscated argument types.
 */
public interface f extends IFillFormatter {

    float a(com.github.mikephil.charting.e.b.f dataSet, com.github.mikephil.charting.e.a.g dataProvider);

    @Override
    default float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return a((com.github.mikephil.charting.e.b.f) dataSet, (com.github.mikephil.charting.e.a.g) dataProvider);
    }
}
