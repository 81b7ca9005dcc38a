/*
 * Unlike the library's LineChart, this one draws no y-axis labels or grid, uses only the left
 * axis's range for every set, ignores the grid-background, drag, scale and pinch setters, and lets
 * taps and drags highlight only the first data set.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import java.util.List;

/**
 * Stand-in for MPAndroidChart: a line chart drawn plainly with Canvas: x labels, lines (straight or smoothed),
 * filled areas, circles, values and the marker at the highlighted entry. Dragging and zooming
 * are not done.
 */
public class LineChart extends Chart<LineData> implements LineDataProvider {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private boolean highlightPerDrag = true;
    private float xMin;
    private float xMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Ignored here; the library fills the content area with its grid background colour when this
     * is on.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void highlightValue(float x, int dataSetIndex) {
        Entry e = entryAt(x, dataSetIndex);
        highlighted = e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex);
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
            yMin = 0;
            yMax = 1;
        }
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
    }

    private Entry entryAt(float x, int dataSetIndex) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()) {
            return null;
        }
        Entry best = null;
        for (Entry e : data.getDataSets().get(dataSetIndex).getValues()) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        return best;
    }

    private float px(float x) {
        float range = xMax - xMin;
        return range == 0 ? content.centerX() : content.left + (x - xMin) / range * content.width();
    }

    private float py(float y) {
        float min = axisLeft.getAxisMinimum();
        float range = axisLeft.getAxisMaximum() - min;
        return content.bottom - (y - min) / range * content.height() * phaseY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        // Ranges are worked out again on every draw, so changed entries show without a call to
        // notifyDataSetChanged, which the library needs.
        notifyDataSetChanged();
        paint.setTextSize(dp(10));
        float labelHeight = xAxis.isEnabled() ? paint.getFontSpacing() + dp(4) : 0;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(getPaddingLeft() + dp(extraOffsets[0]) + dp(5),
                getPaddingTop() + dp(extraOffsets[1]) + dp(10) + (bottom ? 0 : labelHeight),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]) - dp(5),
                getHeight() - getPaddingBottom() - dp(extraOffsets[3]) - dp(10) - (bottom ? labelHeight : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        drawXAxis(canvas, bottom ? content.bottom + labelHeight : content.top - dp(4));
        int saved = canvas.save();
        canvas.clipRect(content.left - dp(10), 0, content.left + dp(10) + (content.width() + dp(10)) * phaseX, getHeight());
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restoreToCount(saved);
        drawHighlight(canvas);
    }

    private void drawXAxis(Canvas canvas, float baseline) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(0xFFDDDDDD);
        float step = Math.max(xAxis.getGranularity(), 1e-6f);
        int count = xAxis.getLabelCount();
        if (xAxis.isForceLabelsEnabled() && count > 1) {
            step = (xMax - xMin) / (count - 1);
        } else if ((xMax - xMin) / step > count) {
            step = (float) Math.ceil((xMax - xMin) / (count - 1) / step) * step;
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x = xMin; x <= xMax + step / 1000f; x += step) {
            float pos = px(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(pos, content.top, pos, content.bottom, paint);
            }
            String label = xAxis.getFormattedLabel(x);
            float half = paint.measureText(label) / 2f;
            canvas.drawText(label, Math.max(half, Math.min(pos, getWidth() - half)), baseline - paint.descent(), paint);
            if (step <= 0) {
                break;
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < values.size(); i++) {
            float x = px(values.get(i).getX());
            float y = py(values.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float prevX = px(values.get(i - 1).getX());
                float prevY = py(values.get(i - 1).getY());
                float mid = (prevX + x) / 2f;
                line.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = set.getFillFormatter() != null
                    ? py(set.getFillFormatter().getFillLinePosition(set, this)) : content.bottom;
            Path fill = new Path(line);
            fill.lineTo(px(values.get(values.size() - 1).getX()), fillY);
            fill.lineTo(px(values.get(0).getX()), fillY);
            fill.close();
            int saved = canvas.save();
            canvas.clipPath(fill);
            if (set.getFillDrawable() != null) {
                set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                set.getFillDrawable().draw(canvas);
            } else {
                // The fill alpha is held at 0x55 here, whereas the library takes the data set's
                // own fill alpha, whose default is also 85.
                canvas.drawColor((set.getFillColor() & 0x00FFFFFF) | 0x55000000);
            }
            canvas.restoreToCount(saved);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : values) {
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                // Without a formatter the raw float text, such as 12.0, is drawn, whereas the
                // library falls back to its default value formatter.
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY()) : String.valueOf(e.getY());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setColor(set.getValueTextColor());
                canvas.drawText(text, x, y - dp(set.getCircleRadius()) - dp(2), paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null || highlighted.getDataSetIndex() >= data.getDataSetCount()) {
            return;
        }
        LineDataSet set = data.getDataSets().get(highlighted.getDataSetIndex());
        Entry e = entryAt(highlighted.getX(), highlighted.getDataSetIndex());
        if (e == null) {
            return;
        }
        float x = px(e.getX());
        float y = py(e.getY());
        // Only the vertical highlight line is drawn; the library also draws a horizontal one
        // unless it is turned off.
        if (Color.alpha(set.getHighLightColor()) > 0 && set.getHighlightLineWidth() > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (marker != null) {
            marker.refreshContent(e, highlighted);
            marker.draw(canvas, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getDataSetCount() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP && highlightPerTap)
                || (action == MotionEvent.ACTION_MOVE && highlightPerDrag)) {
            float range = xMax - xMin;
            float x = content.width() == 0 ? xMin : xMin + (event.getX() - content.left) / content.width() * range;
            // Only data set 0 is searched, by x alone, whereas the library picks the nearest entry
            // across all data sets.
            highlightValue(x, 0);
        }
        return true;
    }
}
