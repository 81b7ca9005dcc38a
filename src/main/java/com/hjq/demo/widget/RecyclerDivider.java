/*
 * Decoration that reserves space after every item, including the last, and paints the drawable
 * into it: below items for orientation 0, to their right otherwise. The drawable is resolved once
 * in the constructor. size() feeds both the offsets and the drawn bounds, so they match.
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
 *    desc   : 竖直列表（0）或水平列表（1）每一项后面的分割线
 */
public final class RecyclerDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;

    public RecyclerDivider(Context context, int orientation, @DrawableRes int drawableId) {
        mOrientation = orientation;
        // Resolved once; onDraw reuses this single drawable and resets its bounds for each child.
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    private int size() {
        // Thickness is the intrinsic height for vertical lists or the intrinsic width otherwise;
        // values of 0 or below become 1px.
        int size = mOrientation == 0 ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == 0) {
            // The same offset applies to every item, so a gap also follows the last item.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == 0) {
                // The top edge is the child's bottom and the height is size(), so the divider
                // fills exactly the reserved gap, spanning the parent's width minus its padding.
                mDivider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size());
            } else {
                mDivider.setBounds(child.getRight(), parent.getPaddingTop(), child.getRight() + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            // Drawn in onDraw, so dividers sit beneath the item views.
            mDivider.draw(canvas);
        }
    }
}
