/*
 * Supplies one guide component: the component_add_normal layout inflated with no parent. Its
 * gravity 2, padding 32 and offsets (0, 50) match AddGuideComponent, so only the inflated layout
 * differs.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class AddNormalGuideComponent implements GuideComponent {

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_add_normal, null);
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
