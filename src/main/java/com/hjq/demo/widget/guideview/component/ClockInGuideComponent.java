/*
 * Supplies one guide component: the component_clock_in layout inflated with no parent, plus
 * gravity 4, padding 48 and offsets (0, -44). These are the same numbers as CalendarGuideComponent
 * and SettingGuideComponent.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class ClockInGuideComponent implements GuideComponent {

    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_clock_in, null);
    }

    @Override
    public int getGravity() {
        return 4;
    }

    @Override
    public int getPadding() {
        return 48;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        return -44;
    }
}
