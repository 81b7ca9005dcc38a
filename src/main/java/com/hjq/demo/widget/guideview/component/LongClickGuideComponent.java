/*
 * Supplies one guide component: the component_long_click layout inflated with no parent, plus
 * gravity 5, padding 16 and zero offsets. Of the components shown, only ViewPagerGuideComponent
 * also uses gravity 5.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class LongClickGuideComponent implements GuideComponent {

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_long_click, null);
    }

    @Override
    public int getGravity() {
        return 5;
    }

    @Override
    public int getPadding() {
        return 16;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        return 0;
    }
}
