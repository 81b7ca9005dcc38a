/*
 * Supplies one guide component: the component_main_taobaoke layout inflated with no parent, plus
 * gravity 1, padding 48 and offsets (60, 20). It differs from MainMineGuideComponent only in its
 * layout and y offset.
 */
package com.hjq.demo.widget.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.widget.guideview.GuideComponent;

public class MainTaobaokeGuideComponent implements GuideComponent {
    @Override
    public View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.component_main_taobaoke, null);
    }

    @Override
    public int getGravity() {
        return 1;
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
        return 20;
    }
}
