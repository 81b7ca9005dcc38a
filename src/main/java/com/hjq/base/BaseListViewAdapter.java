/*
 * Base adapter for ListView-style widgets that recycles row views through a holder object kept in
 * each row view's tag. getView either asks the subclass to create a holder for the row's view type
 * and tags the holder's view with it, or gets the holder back from a recycled view's tag. It then
 * calls bindViewHolder, which by default forwards the position to the holder's bind. Holders are
 * inner classes, so each one can reach its adapter's data and the context-based resource helpers.
 * getCount delegates to the subclass's getItemCount, and item ids are the positions themselves.
 */
package com.hjq.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public abstract class BaseListViewAdapter<VH extends BaseListViewAdapter.ItemViewHolder> extends BaseAdapter {

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View itemView, ViewGroup parentView) {
        VH itemViewHolder;
        // A null view means there is nothing to recycle. The new holder's view is tagged so that a
        // later call receiving that view can reuse the holder instead of inflating again.
        if (itemView == null) {
            itemViewHolder = createViewHolder(parentView, getItemViewType(position));
            // 设置标记
            itemViewHolder.getItemView().setTag(itemViewHolder);
        } else {
            // 获取 ViewHolder 对象
            itemViewHolder = (VH) itemView.getTag();
        }
        // 绑定 ViewHolder
        bindViewHolder(itemViewHolder, position);
        // On reuse this is the same view that was passed in, because the tag was set on the
        // holder's own view.
        return itemViewHolder.getItemView();
    }

    /**
     * 绑定 ViewHolder
     * <p>
     * 重写此方法可对 ViewHolder 添加一些额外操作
     */
    public void bindViewHolder(@NonNull VH viewHolder, int position) {
        viewHolder.bind(position);
    }

    /**
     * 通过父类容器和布局类型创建 ViewHolder
     */
    @NonNull
    public abstract VH createViewHolder(@NonNull ViewGroup parentView, int type);

    /**
     * ViewHolder 的基类
     */
    public abstract class ItemViewHolder {

        private final View itemView;

        public ItemViewHolder(ViewGroup parentView, @LayoutRes int id) {
            // Inflating with attachToRoot false applies the parent's layout params without adding
            // the row, because the ListView attaches the returned view itself.
            this(LayoutInflater.from(parentView.getContext()).inflate(id, parentView, false));
        }

        public ItemViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * 获取 ItemView
         */
        public final View getItemView() {
            return itemView;
        }

        /**
         * 查找 View
         */
        @SuppressWarnings("unchecked")
        public final <V extends View> V findView(@IdRes int id) {
            // The cast is unchecked: if the caller's expected type does not match the view's real
            // class, a ClassCastException is thrown where the result is assigned.
            return (V) itemView.findViewById(id);
        }

        /**
         * 绑定数据
         */
        public abstract void bind(int position);
    }

    //上下文对象
    private final Context context;

    public BaseListViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return i;
    }

    public abstract int getItemCount();

    /**
     * 获取上下文对象
     */
    public Context getContext() {
        return context;
    }

    /**
     * 获取 Resources 对象
     */
    public Resources getResources() {
        return context.getResources();
    }

    /**
     * 通过 id 获取字符串
     */
    public String getString(@StringRes int id) {
        return context.getString(id);
    }

    /**
     * 获取颜色
     */
    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 获取 Drawable 对象
     */
    public Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

}
