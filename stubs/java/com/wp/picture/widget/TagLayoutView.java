package com.wp.picture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picture widget's TagLayoutView: lays its adapter's item views out in rows,
 * wrapping to a new row when one is full.
 */
public class TagLayoutView extends ViewGroup {

    private ItemAdapter<?> adapter;

    public TagLayoutView(Context context) {
        super(context);
    }

    public TagLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ItemAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    void rebuild() {
        removeAllViews();
        adapter.addViews(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    /** Gives the layout its items: makes and fills one view per item. */
    public abstract static class ItemAdapter<T> {

        private final List<T> items = new ArrayList<>();
        TagLayoutView layout;
        OnItemClickListener listener;

        protected abstract View createItemView();

        protected abstract void bindView(ItemHolder holder, int position);

        public T getItem(int position) {
            return items.get(position);
        }

        public void setItems(List<T> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        void addViews(TagLayoutView layout) {
            for (int i = 0; i < items.size(); i++) {
                View view = createItemView();
                bindView(new ItemHolder(view), i);
                final int position = i;
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                });
                layout.addView(view);
            }
        }

        public void notifyDataSetChanged() {
            if (layout != null) {
                layout.rebuild();
            }
        }

        /** Holds one item's view. */
        public class ItemHolder {

            public final View view;

            public ItemHolder(View view) {
                this.view = view;
            }
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
