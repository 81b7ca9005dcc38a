// Stand-in for MagicIndicator (commonnavigator.indicators.LinePagerIndicator): a line under the
// selected title that slides with the pager. MODE_MATCH_EDGE spans the title, MODE_WRAP_CONTENT
// its text and MODE_EXACTLY the given line width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private List<Integer> colors;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float yOffset;
    private float roundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // A position past either end is clamped to the first or last title; the library's
        // indicator instead uses extrapolated position data for such positions.
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float fromLeft = left(current);
        float nextLeft = left(next);
        float fromRight = right(current);
        float nextRight = right(next);
        lineRect.left = fromLeft + (nextLeft - fromLeft) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = fromRight + (nextRight - fromRight) * endInterpolator.getInterpolation(positionOffset);
        lineRect.bottom = getHeight() - yOffset;
        lineRect.top = lineRect.bottom - lineHeight;
        if (colors != null && !colors.isEmpty()) {
            // Only the colour for the current position is used, so the colour jumps when the
            // position changes; the library's indicator blends this colour with the next
            // position's colour by positionOffset.
            paint.setColor(colors.get(Math.abs(position) % colors.size()));
        }
        invalidate();
    }

    private float left(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.horizontalCenter() - lineWidth / 2;
        }
        return mode == MODE_WRAP_CONTENT ? data.mContentLeft : data.mLeft;
    }

    private float right(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.horizontalCenter() + lineWidth / 2;
        }
        return mode == MODE_WRAP_CONTENT ? data.mContentRight : data.mRight;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
