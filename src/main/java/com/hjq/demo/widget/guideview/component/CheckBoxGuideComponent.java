/*
 * Supplies one guide component: the component_cb layout inflated with no parent, plus gravity 4,
 * padding 16 and offsets (-10, -35). Every value except the layout is shared with
 * CheckBox2GuideComponent.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class CheckBoxGuideComponent implements GuideComponent {

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_cb, null);
    }

    @Override
    public int getGravity() {
        return 4;
    }

    @Override
    public int getPadding() {
        return 16;
    }

    @Override
    public int getOffsetX() {
        return -10;
    }

    @Override
    public int getOffsetY() {
        return -35;
    }

}
