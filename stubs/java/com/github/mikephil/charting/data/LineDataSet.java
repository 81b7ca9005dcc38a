package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart: a line's entries and style (the project calls the setters under their obfuscated
 * letters as well as their names).
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    Mode mode = Mode.LINEAR;
    float lineWidth = 1f;
    float circleRadius = 4f;
    int circleColor = Color.rgb(140, 234, 255);
    boolean drawCircles = true;
    boolean drawCircleHole = true;
    boolean drawFilled;
    int fillColor = Color.rgb(140, 234, 255);
    Drawable fillDrawable;
    IFillFormatter fillFormatter;
    int highLightColor = Color.rgb(255, 187, 115);
    float highlightLineWidth = 0.5f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** setValues */
    public void d(List<Entry> values) {
        this.values = values == null ? new ArrayList<>() : values;
        calcMinMax();
    }

    /** notifyDataSetChanged */
    public void k() {
        calcMinMax();
    }

    /** setDrawIcons */
    public void c(boolean enabled) {
        drawIcons = enabled;
    }

    /** setColor */
    public void b(int color) {
        colors.clear();
        colors.add(color);
    }

    /** setCircleColor */
    public void h(int color) {
        circleColor = color;
    }

    /** setLineWidth */
    public void j(float width) {
        lineWidth = width;
    }

    /** setCircleRadius */
    public void f(float radius) {
        circleRadius = radius;
    }

    /** setMode */
    public void a(Mode mode) {
        this.mode = mode;
    }

    /** setDrawCircleHole */
    public void b(boolean enabled) {
        drawCircleHole = enabled;
    }

    /** setDrawCircles */
    public void e(boolean enabled) {
        drawCircles = enabled;
    }

    /** setHighlightLineWidth */
    public void k(float width) {
        highlightLineWidth = width;
    }

    /** setDrawValues */
    public void f(boolean enabled) {
        drawValues = enabled;
    }

    /** setValueTextSize */
    public void b(float size) {
        valueTextSize = size;
    }

    /** setDrawFilled */
    public void g(boolean filled) {
        drawFilled = filled;
    }

    /** setHighLightColor */
    public void d(int color) {
        highLightColor = color;
    }

    /** setFillColor */
    public void m(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void a(Drawable drawable) {
        setFillDrawable(drawable);
    }

    public void setFillFormatter(IFillFormatter formatter) {
        fillFormatter = formatter;
    }

    public void a(IFillFormatter formatter) {
        setFillFormatter(formatter);
    }

    public Mode getMode() {
        return mode;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public IFillFormatter getFillFormatter() {
        return fillFormatter;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }
}
