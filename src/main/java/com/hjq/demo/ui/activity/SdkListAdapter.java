/*
 * Shows a list of SDK descriptions, one text row per entry, built in code without an item layout.
 * Each row is a full-width text view with density-scaled padding. Binding writes the name followed
 * by four labelled lines.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.model.SdkInfo;

import java.util.List;

/**
 * Rows of the third-party SDK list: each row shows one SDK's name, company, purpose, the data it
 * collects and when it runs. There is no item layout, so each row is a text view.
 */
final class SdkListAdapter extends RecyclerView.Adapter<SdkListAdapter.ViewHolder> {

    private final Activity mActivity;
    private final List<SdkInfo> mData;

    SdkListAdapter(Activity activity, List<SdkInfo> data) {
        mActivity = activity;
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(mActivity);
        // 16dp in pixels, truncated: at density 2.625 this gives 42px left and right and 21px top
        // and bottom.
        int padding = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        // The view is created without a parent, so it needs its own RecyclerView layout params to
        // span the list width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SdkInfo info = mData.get(position);
        holder.textView.setText(info.getName()
                + "\n公司名称：" + info.getCompany()
                + "\n使用目的：" + info.getPurpose()
                + "\n收集的信息：" + info.getCollectedInfo()
                + "\n使用场景：" + info.getUsageScene());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        final TextView textView;

        ViewHolder(TextView view) {
            super(view);
            textView = view;
        }
    }
}
