package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart: the base of the charts: a View holding data, offsets, a marker, the highlighted
 * entry and the animation phases; subclasses draw with Canvas.
 */
public abstract class Chart<D> extends View {

    D data;
    final Description description = new Description();
    final Legend legend = new Legend();
    MarkerView marker;
    Highlight highlighted;
    boolean touchEnabled = true;
    boolean highlightPerTap = true;
    float[] extraOffsets = new float[4];
    float phaseX = 1f;
    float phaseY = 1f;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(D data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
        invalidate();
    }

    public D getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Extra room around the drawing, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void highlightValues(Highlight[] highlights) {
        // Only the first highlight is kept here, whereas the library keeps the whole array and
        // marks every entry in it.
        highlighted = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    /** Recomputes what depends on the data. */
    public void notifyDataSetChanged() {
    }

    /** The drawing grows from left to right. */
    public void animateX(int durationMillis) {
        animate(durationMillis, null, true);
    }

    /** With an easing curve. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, TimeInterpolator easing, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        // With no easing given, the animator keeps Android's default accelerate-decelerate curve,
        // whereas the library's animateX(int) runs linearly.
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        animator.addUpdateListener(a -> {
            if (x) {
                phaseX = (float) a.getAnimatedValue();
            } else {
                phaseY = (float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
