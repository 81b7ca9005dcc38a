/*
 * Supplies one guide component: the component_add layout inflated with no parent, plus fixed
 * values of gravity 2, padding 32 and offsets (0, 50). GuideController hands each component to
 * Common.inflateComponent.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class AddGuideComponent implements GuideComponent {

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_add, null);
    }

    @Override
    public int getGravity() {
        return 2;
    }

    @Override
    public int getPadding() {
        return 32;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        return 50;
    }
}
