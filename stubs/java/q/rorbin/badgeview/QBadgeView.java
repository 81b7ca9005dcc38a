/*
 * Moves a bound target into a new FrameLayout at the target's old place and draws a circle with
 * text over one corner, using the settings from the chained setters.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for BadgeView's QBadgeView: bound to a target view, it wraps the target in a frame
 * and draws a round badge with its text over the target's corner.
 */
public class QBadgeView extends View implements Badge {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offset;
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.RED;
    private View target;

    public QBadgeView(Context context) {
        super(context);
    }

    public Badge bindTarget(View target) {
        this.target = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(params.width == ViewGroup.LayoutParams.MATCH_PARENT
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    params.height == ViewGroup.LayoutParams.MATCH_PARENT
                            ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        this.offset = isDpValue ? offset * getResources().getDisplayMetrics().density : offset;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textColor = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
        return this;
    }

    /** Covers its target (measured first in the frame), so the frame wraps the target alone. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(target == null ? 0 : target.getMeasuredWidth(), target == null ? 0 : target.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null || text.isEmpty() || "0".equals(text)) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        // Any all-digit text of three or more characters, such as "150", is drawn as "99+" here;
        // the library's setBadgeText draws the text as given, and only setBadgeNumber caps numbers
        // above 99.
        String shown = text.length() > 2 && text.matches("\\d+") ? "99+" : text;
        float radius = Math.max(paint.measureText(shown) / 2f + 4 * density, 8 * density);
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.LEFT ? offset + radius : getWidth() - offset - radius;
        float cy = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? getHeight() - offset - radius : offset + radius;
        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(shown, cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
