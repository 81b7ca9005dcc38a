/*
 * Generic list adapter that keeps a List<T> and implements BaseListViewAdapter's count and item
 * lookup on top of it. Each method that changes the items edits the list in place, or replaces it,
 * and then calls notifyDataSetChanged so the widget redraws. Row holders extend BindingViewHolder,
 * which runs ButterKnife binding on the row view when it is constructed. EmptyViewHolder is a
 * holder whose bind does nothing. The adapter also stores a page number, a selectable flag and a
 * free tag for callers, and its toast helpers forward to ToastUtils.
 */
package com.hjq.demo.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.hjq.base.BaseListViewAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MyListViewAdapter<T> extends BaseListViewAdapter<MyListViewAdapter.BindingViewHolder> {

    /** 数据列表 */
    private List<T> items;

    private int page = 1;

    private boolean selectable;

    private Object tag;

    public MyListViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the widget shows no rows until items are given.
        return items == null ? 0 : items.size();
    }

    /**
     * 设置数据集合
     */
    public void setItems(List<T> data) {
        // The caller's list is stored by reference, so changes the caller makes to it later appear
        // after the next notify.
        items = data;
        notifyDataSetChanged();
    }

    /**
     * 获取数据集合
     */
    @Nullable
    public List<T> getItems() {
        return items;
    }

    /**
     * 添加所有
     */
    public void addItems(List<T> data) {
        // If there is no list yet, the passed list itself becomes the backing list. After that,
        // its elements are appended to the existing one.
        if (items == null) {
            items = data;
        } else {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        // Returning early on a null or empty list avoids a needless redraw.
        if (items == null || items.size() == 0) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 通过位置获取一个 Item
     */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * 根据下标更新一个 Item
     */
    public void setItem(int position, T data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // set only replaces an existing element, so position must lie between 0 and size minus 1.
        items.set(position, data);
        notifyDataSetChanged();
    }

    /**
     * 末尾添加一个Item
     */
    public void addItem(T data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        insertItem(items.size(), data);
    }

    /**
     * 插入一个Item
     */
    public void insertItem(int position, T data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // A position at or past the end appends. For example, inserting at 7 into a 3-element list
        // adds the item as the 4th element.
        if (position < items.size()) {
            items.add(position, data);
        } else {
            items.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除一个元素
     */
    public void removeItem(T data) {
        // Matches the first element that is equal by equals; if nothing matches, the list and the
        // view stay untouched. Expects a list to have been set.
        int position = items.indexOf(data);
        if (position != -1) {
            removeItemAt(position);
        }
    }

    /**
     * 通过下标删除一个元素
     */
    public void removeItemAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public class EmptyViewHolder extends MyListViewAdapter<T>.BindingViewHolder {

        public EmptyViewHolder(ViewGroup parentView, @LayoutRes int id) {
            super(parentView, id);
        }

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {

        }
    }

    public abstract class BindingViewHolder extends BaseListViewAdapter.ItemViewHolder {

        public BindingViewHolder(ViewGroup parentView, @LayoutRes int id) {
            super(parentView, id);
            // Binding runs after the super call so the inflated view exists before the annotated
            // fields are looked up in it.
            ButterKnife.bind(this, getItemView());
        }

        public BindingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void showToast(CharSequence charSequence) {
        ToastUtils.show(charSequence);
    }

    public void showToastRes(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void showToastObject(Object object) {
        ToastUtils.show(object);
    }
}
