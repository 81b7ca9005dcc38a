/*
 * Supplies one guide component: the component_short_cut layout inflated with no parent, plus
 * gravity 3, padding 16 and offsets (40, 50). It is the only component shown that uses gravity 3.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class ShortCutGuideComponent implements GuideComponent {

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_short_cut, null);
    }

    @Override
    public int getGravity() {
        return 3;
    }

    @Override
    public int getPadding() {
        return 16;
    }

    @Override
    public int getOffsetX() {
        return 40;
    }

    @Override
    public int getOffsetY() {
        return 50;
    }
}
