package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Stand-in for MPAndroidChart: gives the y value down to which a line's area is filled. Implementations override
 * getFillLinePosition or its obfuscated twin a(..).
 */
public interface IFillFormatter {

    default float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return a(dataSet, dataProvider);
    }

    default float a(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return 0f;
    }
}
