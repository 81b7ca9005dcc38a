package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart: the slices of a pie and their style (obfuscated setter letters as the project calls
 * them).
 */
public class PieDataSet extends DataSet<PieEntry> {

    float sliceSpace;
    float selectionShift = 18f;
    MPPointF iconsOffset = new MPPointF(0f, 0f);

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** setDrawIcons */
    public void c(boolean enabled) {
        drawIcons = enabled;
    }

    /** setDrawValues */
    public void b(boolean enabled) {
        drawValues = enabled;
    }

    /** setSliceSpace (dp) */
    public void a(float space) {
        sliceSpace = space;
    }

    /** setSelectionShift (dp) */
    public void f(float shift) {
        selectionShift = shift;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }

    public void a(MPPointF offset) {
        setIconsOffset(offset);
    }

    /** setColors */
    public void a(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
