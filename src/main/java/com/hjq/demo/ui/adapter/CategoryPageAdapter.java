/*
 * Binds categories into a paged grid built on BasePageAdapter, showing each one as a label whose
 * colors mark the category whose code matches the stored selection. The base class asks
 * getLayoutId and getViewHolder to build each cell, then calls convert with the raw data and an
 * index-resolved item; convert casts both and hands them to bindCategory. Clicking a label stores
 * its code as the selection, rebinds every cell and posts a CategoryHolder event carrying this
 * adapter's eventTag, so listeners can tell which adapter sent it. setSelectedCode changes the
 * highlight from outside in the same way.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.ckr.pageview.adapter.BasePageAdapter;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.other.event.CategoryHolder;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 分类分页 adapter
 */
public class CategoryPageAdapter extends BasePageAdapter {

    /**
     * Lower bound on the count reported by getItemCount while the base class is looping.
     */
    public static final int MIN_LOOP_ITEMS = 6;

    /**
     * Starts empty, so no category is highlighted until one is clicked or set. bindCategory calls
     * equals on it, so it must never be null.
     */
    private String selectedCode = "";

    private Context context;
    private int layoutId;

    /**
     * Copied into every posted CategoryHolder so receivers can filter events by source.
     */
    private String eventTag;

    public CategoryPageAdapter(Context context, @LayoutRes int layoutId, String eventTag) {
        super(context);
        this.context = context;
        this.layoutId = layoutId;
        this.eventTag = eventTag;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, int position, Object data, int indexPosition, Object indexData) {
        bindCategory((CategoryViewHolder) holder, position, (CategoryItem) data, indexPosition, (CategoryItem)indexData);
    }

    @Override
    protected int getLayoutId(int position) {
        return layoutId;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(View contentView, int viewType) {
        return newViewHolder(contentView, viewType);
    }

    @Override
    public int getItemCount() {
        // Example: with looping on, 2 items give max(4, 6) = 6, 5 items give 10, and 0 items stay
        // 0 so an empty pager shows nothing. With looping off, the real count is returned.
        int itemCount = super.getItemCount();
        if (mIsLooping) {
            return itemCount == 0 ? 0 : Math.max(itemCount * 2, MIN_LOOP_ITEMS);
        }
        return itemCount;
    }

    protected CategoryViewHolder newViewHolder(View contentView, int viewType) {
        return new CategoryViewHolder(contentView);
    }

    /**
     * Rebinds every cell, because both the old and the new highlighted label change color.
     */
    public void setSelectedCode(String selectedCode) { this.selectedCode = selectedCode; notifyDataSetChanged(); }

    protected void bindCategory(CategoryViewHolder holder, int position, CategoryItem data, int indexPosition, CategoryItem indexData) {
        // A null index item marks an empty slot. INVISIBLE keeps the cell's space, and clearing
        // the listener stops a recycled holder from firing the click of the item it showed before.
        if (indexData == null) {
            holder.label.setVisibility(View.INVISIBLE);
            holder.label.setOnClickListener(null);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(indexData.getName());
            // Primary color and outline for the selected code, black text and grey outline for all
            // others.
            if (selectedCode.equals(indexData.getCode())) {
                holder.label.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.label.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_primary));
            } else {
                holder.label.setTextColor(context.getResources().getColor(R.color.textColorBlack));
                holder.label.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_c4c7cc));
            }
            // A fresh listener on each bind captures the item now shown, not the item the holder
            // showed earlier.
            holder.label.setOnClickListener(new CategoryClickListener(indexData));
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_item_keep_accounts_category);
        }
    }

    class CategoryClickListener implements View.OnClickListener {

        private CategoryItem category;

        public CategoryClickListener(CategoryItem category) {
            this.category = category;
        }

        @Override
        public void onClick(View view) {
            // The selection is stored before the refresh so that rebinding already sees the new
            // code. The event is posted after that.
            selectedCode = category.getCode();
            notifyDataSetChanged();
            // 这个分类有更新，发送通知
            EventBus.getDefault().post(new CategoryHolder(eventTag, category));
        }
    }
}
