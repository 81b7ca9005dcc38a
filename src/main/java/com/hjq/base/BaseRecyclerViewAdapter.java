/*
 * Adapter whose onBindViewHolder hands the position to holder.onBindView, leaving data binding to
 * each holder. It remembers the RecyclerView it is attached to, so holders can inflate against it
 * and pass it to the click listener. ViewHolder is an inner class, so each holder reads the
 * adapter's context, recyclerView and listener, and each holder becomes its item view's click
 * listener.
 */
package com.hjq.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 适配器基类：ViewHolder 自己按位置绑定数据，条目点击交给 OnItemClickListener
 */
public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** 上下文对象 */
    private final Context context;
    /** 所在的 RecyclerView */
    private RecyclerView recyclerView;
    /** 条目点击监听 */
    private OnItemClickListener itemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // This is non-null only while attached; otherwise layout-id holders inflate with a null
        // parent and clicks report a null RecyclerView.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 设置条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * ViewHolder 基类，点击条目时回调所在适配器的 OnItemClickListener
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Inflating uses the adapter's context and the current recyclerView as parent with
         * attachToRoot false, so the row is not added to the list directly.
         */
        public ViewHolder(@LayoutRes int id) {
            // 填充时以 RecyclerView 为父布局，使条目的布局参数生效
            this(LayoutInflater.from(getContext()).inflate(id, recyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * 绑定数据
         */
        public abstract void onBindView(int position);

        /**
         * 在条目中查找 View
         */
        @SuppressWarnings("unchecked")
        public final <V extends View> V findViewById(@IdRes int id) {
            return (V) itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition reflects the last layout pass; NO_POSITION (-1) arrives for a
            // holder no longer bound, for example while being removed, and such clicks are
            // dropped.
            int position = getLayoutPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(recyclerView, view, position);
            }
        }
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
