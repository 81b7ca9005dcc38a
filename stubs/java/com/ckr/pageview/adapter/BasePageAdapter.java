/*
 * Copies the list given to updateAll, inflates each slot from the subclass's layout id, and hands
 * convert the slot, its data index (-1 on empty data) and that item as both data arguments.
 */
package com.ckr.pageview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PageView library's paged adapter: one item per slot, laid out from
 * getLayoutId; when looping, slots past the data wrap around to its start.
 */
public abstract class BasePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final List<Object> mData = new ArrayList<>();
    protected boolean mIsLooping;

    public BasePageAdapter(Context context) {
        mContext = context;
    }

    public void updateAll(List<?> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract RecyclerView.ViewHolder getViewHolder(View itemView, int viewType);

    protected abstract void convert(RecyclerView.ViewHolder holder, int position, Object data, int indexPosition, Object indexData);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return getViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = mData.isEmpty() ? -1 : mIsLooping ? position % mData.size() : position;
        Object item = index >= 0 && index < mData.size() ? mData.get(index) : null;
        convert(holder, position, item, index, item);
    }
}
