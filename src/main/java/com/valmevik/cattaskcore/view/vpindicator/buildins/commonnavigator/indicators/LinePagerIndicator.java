/*
 * Draws a rounded bar along the bottom edge under the selected title, using the title bounds and
 * selected index that CommonNavigator passes in. The mode sets the bar's width: the title's full
 * width, 60% of it, or a fixed lineWidth centred on the title. Nothing is drawn until the bounds
 * cover the selected index.
 */
package com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中标题下方的一条线
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** 与标题同宽 */
    public static final int MODE_MATCH_EDGE = 0;
    /** 与标题文字同宽 */
    public static final int MODE_WRAP_CONTENT = 1;
    /** 固定宽度 lineWidth */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    /**
     * Starts empty, so onDraw draws nothing before the first layout hands in bounds.
     */
    private List<Rect> titleBounds = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    /**
     * Defaults to 3 dp; half of it is also the corner radius of the bar.
     */
    private int lineHeight;
    /**
     * Used only in MODE_EXACTLY, where the default of 0 gives a bar with no width.
     */
    private int lineWidth;
    private int selectedPosition;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /**
     * Only the first colour is used; a call with no colours changes nothing.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing when the selection falls outside the known titles, as it does before any
        // bounds arrive.
        if (selectedPosition < 0 || selectedPosition >= titleBounds.size()) {
            return;
        }
        Rect bounds = titleBounds.get(selectedPosition);
        float left = bounds.left;
        float right = bounds.right;
        // MODE_MATCH_EDGE and any unknown mode keep the title's own left and right edges.
        if (mode == MODE_EXACTLY || mode == MODE_WRAP_CONTENT) {
            // MODE_WRAP_CONTENT takes 60% of the title's full width. Example: a 100 px title
            // centred at x=150 gives a 60 px bar from 120 to 180.
            float width = mode == MODE_EXACTLY ? lineWidth : bounds.width() * 0.6f;
            left = bounds.centerX() - width / 2;
            right = bounds.centerX() + width / 2;
        }
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        // A radius of half the height gives the bar round ends.
        canvas.drawRoundRect(lineRect, lineHeight / 2f, lineHeight / 2f, paint);
    }
}
