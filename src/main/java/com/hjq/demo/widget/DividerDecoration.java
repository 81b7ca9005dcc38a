/*
 * RecyclerView decoration that reserves a gap after each item except the last adapter item and
 * paints a drawable in that gap. Orientation 0 puts the gap below items; any other value puts it
 * to their right. With no drawable, a 1px gap is still reserved but nothing is drawn.
 * getItemOffsets and onDraw share size(), so the painted divider matches the reserved space.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : 列表分割线，最后一项下面不画
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {

    /** 竖直列表（0）或水平列表（1） */
    private final int mOrientation;
    /**
     * Null when the decoration is built with drawable id 0.
     */
    private final Drawable mDivider;

    public DividerDecoration(Context context, int orientation) {
        this(context, orientation, 0);
    }

    public DividerDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        mOrientation = orientation;
        mDivider = drawableId == 0 ? null : ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Gap thickness in px: the intrinsic height for vertical lists, the intrinsic width otherwise.
     * It falls back to 1 when there is no drawable or the drawable reports a size of 0 or less.
     */
    private int size() {
        if (mDivider == null) {
            return 1;
        }
        int size = mOrientation == 0 ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Compares against the state's item count, so only the last item gets an empty offset.
        if (position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == 0) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skips the last item here too, so no divider is drawn where no space was reserved.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (mOrientation == 0) {
                // Spans the parent's width minus its horizontal padding, starting at the child's
                // bottom edge and going down by the gap size.
                mDivider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size());
            } else {
                mDivider.setBounds(child.getRight(), parent.getPaddingTop(), child.getRight() + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(canvas);
        }
    }
}
