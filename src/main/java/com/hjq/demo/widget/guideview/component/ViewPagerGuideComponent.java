/*
 * Supplies one guide component: the component_vp layout inflated with no parent, plus gravity 5,
 * padding 32 and zero offsets. It differs from LongClickGuideComponent only in its layout and
 * padding.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class ViewPagerGuideComponent implements GuideComponent {

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_vp, null);
    }

    @Override
    public int getGravity() {
        return 5;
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
        return 0;
    }
}
