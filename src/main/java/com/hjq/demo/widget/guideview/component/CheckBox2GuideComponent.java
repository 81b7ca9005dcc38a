/*
 * Supplies one guide component: the component_cb2 layout inflated with no parent. Its gravity 4,
 * padding 16 and offsets (-10, -35) are identical to CheckBoxGuideComponent, so only the layout
 * resource differs.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class CheckBox2GuideComponent implements GuideComponent {

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_cb2, null);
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
