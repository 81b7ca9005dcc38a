/*
 * Unlike the library's PieChart, this one has no touch handling, rotation or highlighting of
 * slices, and draws no legend.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart: a pie (ring) chart drawn plainly with Canvas: slices, the hole, the centre text and,
 * if asked, values and entry labels. animateY sweeps the slices in.
 */
public class PieChart extends Chart<PieData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence centerText;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF box = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]), getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        float radius = Math.min(box.width(), box.height()) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = box.centerX();
        float cy = box.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        if (data != null) {
            drawSlices(canvas, data.getDataSet(), oval, cx, cy, radius);
        }
        if (transparentCircleRadius > holeRadius) {
            paint.setColor(0x64FFFFFF);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        }
        if (holeRadius > 0) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (centerText != null && centerText.length() > 0) {
            textPaint.setTextSize(dp(12));
            textPaint.setColor(Color.BLACK);
            int width = (int) Math.max(1, radius * holeRadius / 100f * 1.4f);
            StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            int saved = canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set, RectF oval, float cx, float cy, float radius) {
        List<PieEntry> entries = set.getValues();
        float total = 0f;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
        }
        if (total == 0f) {
            return;
        }
        float angle = 270f;
        float gap = set.getSliceSpace();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * phaseY;
            paint.setColor(set.getColor(i));
            // The slice space is taken as degrees of arc here, whereas the library reads it in dp.
            canvas.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
            double mid = Math.toRadians(angle + sweep / 2f);
            float labelR = radius * (1f + holeRadius / 100f) / 2f;
            float tx = cx + (float) Math.cos(mid) * labelR;
            float ty = cy + (float) Math.sin(mid) * labelR;
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled()) {
                float value = Math.abs(e.getValue()) / total * 100f;
                // Percent is chosen by the formatter's type here; in the library it follows
                // setUsePercentValues, which this class lacks.
                String text = set.getValueFormatter() instanceof PercentFormatter
                        ? set.getValueFormatter().getFormattedValue(value)
                        : set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getValue())
                        : String.valueOf(e.getValue());
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                canvas.drawText(text, tx, ty, textPaint);
                ty += textPaint.getFontSpacing();
            }
            if (drawEntryLabels && e.getLabel() != null) {
                textPaint.setTextSize(dp(10));
                textPaint.setColor(Color.WHITE);
                canvas.drawText(e.getLabel(), tx, ty, textPaint);
            }
            angle += sweep;
        }
    }
}
