/*
 * Makes a PagerGridLayoutManager stop on whole pages. A fling moves at most one page away from the
 * rounded current page, and any other settle aligns to the laid-out page whose start is nearest
 * the offset. Every distance comes from the manager's distanceToPage, and each method casts the
 * layout manager to that class.
 */
package com.hjq.demo.widget.pager_layout_manager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 *    desc   : 分页网格的翻页对齐：松手后停在整页上
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // The target view's page is its position divided by the page size; for example, position
        // 13 with page size 8 is page 1. The result is that page's start minus the current offset.
        int distance = manager.distanceToPage(manager.getPosition(targetView) / manager.pageSize());
        return manager.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // Chooses the child whose page start is closest to the offset. Children on the same page
        // tie, and the first one found is kept.
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            int page = manager.getPosition(child) / manager.pageSize();
            int distance = Math.abs(manager.distanceToPage(page));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        View child = manager.getChildAt(0);
        // When nothing is laid out, NO_POSITION is returned and no page is picked for the fling.
        if (child == null) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        // Moves one page in the direction of the fling and clamps to the pages that exist, then
        // returns that page's first position. Example: current page 1 with a negative velocity
        // gives page 0, so position 0.
        int page = manager.getCurrentPage() + Integer.signum(velocity);
        page = Math.max(0, Math.min(page, manager.getTotalPageCount() - 1));
        return page * manager.pageSize();
    }
}
