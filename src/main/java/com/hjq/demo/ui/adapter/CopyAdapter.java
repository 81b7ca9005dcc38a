/*
 * Reports a fixed count of ten rows, each built from the item_copy layout, with nothing bound per
 * position.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyRecyclerViewAdapter;

public final class CopyAdapter extends MyRecyclerViewAdapter {

    public CopyAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every view type yields the same holder type.
        return createCopyViewHolder(viewGroup, viewType);
    }

    @NonNull
    public CopyViewHolder createCopyViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new CopyViewHolder();
    }

    @Override
    public int getItemCount() {
        // The count is constant and does not depend on any data list.
        return 10;
    }

    /**
     * Passes the item_copy layout to its base holder constructor; binding leaves the inflated view
     * unchanged.
     */
    final class CopyViewHolder extends ButterKnifeViewHolder {

        CopyViewHolder() {
            super(R.layout.item_copy);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
