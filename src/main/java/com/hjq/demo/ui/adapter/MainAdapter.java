package com.hjq.demo.ui.adapter;

import android.app.Activity;

import com.hjq.demo.widget.section.MySection;

import java.util.List;

/**
 * Records on the home page, grouped by day. The rows look like the full record list, so this is
 * that adapter over the home page's sections.
 */
public final class MainAdapter extends RecordDetailAllAdapter {

    public MainAdapter(Activity activity, List<MySection> data) {
        super(activity, data);
    }
}
