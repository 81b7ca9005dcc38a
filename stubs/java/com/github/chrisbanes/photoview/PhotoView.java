/*
 * Only pinch zoom between 1x and 3x is done here; unlike the library's PhotoView, it has no
 * double-tap zoom, no dragging or flinging of a zoomed picture and no scale listeners.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView: an ImageView that shows its picture fitted and lets two fingers zoom
 * it (1x to 3x) around the gesture's focus; taps and long presses still reach its listeners.
 */
public class PhotoView extends ImageView {

    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(3f, scale * d.getScaleFactor()));
                if (next == 1f) {
                    zoom.reset();
                } else {
                    zoom.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                }
                scale = next;
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (detector.isInProgress() || event.getPointerCount() > 1) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
