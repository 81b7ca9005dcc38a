/*
 * A line pager indicator that turns invisible while the page at hidePosition is selected and
 * visible on every other page, then reports each selected position to an optional
 * PositionListener.
 */
package com.valmevik.cattaskcore.view;

import android.content.Context;

import com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HomeLinePagerIndicator extends LinePagerIndicator {

    /**
     * The initial 2 is always replaced, since the only constructor assigns the value passed in.
     */
    private int hidePosition = 2;

    private PositionListener listener;

    public HomeLinePagerIndicator(Context context, int hidePosition) {
        super(context);
        this.hidePosition = hidePosition;
    }

    public PositionListener getListener() {
        return listener;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // INVISIBLE rather than GONE keeps the indicator's layout space, so neighbouring views do
        // not shift when the hidden page is selected.
        if (position == hidePosition) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onPositionSelected(position);
        }
    }

    public interface PositionListener {
        void onPositionSelected(int position);
    }
}
