/*
 * Supplies one guide component: the component_main_setting layout inflated with no parent, plus
 * gravity 4, padding 48 and offsets (60, -44). It matches SettingGuideComponent except for the x
 * offset.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class MainSettingGuideComponent implements GuideComponent {
    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_main_setting, null);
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
        return 60;
    }

    @Override
    public int getOffsetY() {
        return -44;
    }
}
