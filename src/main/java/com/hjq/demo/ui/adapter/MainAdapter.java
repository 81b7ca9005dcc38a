package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.ui.activity.KeepAccountEditActivity;
import com.hjq.demo.widget.section.MySection;
import com.jalviren.cashbook.R;

import java.util.List;

/**
 * Records on the home page, grouped by day. The rows look like the full record list, so this is
 * that adapter over the home page's sections; tapping a record opens it in KeepAccountEditActivity.
 */
public final class MainAdapter extends RecordDetailAllAdapter {

    private final Activity activity;

    public MainAdapter(Activity activity, List<MySection> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        super.convert(helper, item);
        MySection section = (MySection) item;
        helper.getView(R.id.content).setOnClickListener(v -> activity.startActivity(
                new Intent(activity, KeepAccountEditActivity.class).putExtra("data", section.t)));
    }
}
