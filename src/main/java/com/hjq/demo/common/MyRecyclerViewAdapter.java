/*
 * List-backed RecyclerView adapter base. It holds a nullable item list, changes it through the
 * add, insert, set and remove helpers, and sends the matching notification after each change so
 * only the affected rows are refreshed. View holders bind ButterKnife fields when they are
 * created, and span count, select mode and extra are plain settings kept for subclasses.
 */
package com.hjq.demo.common;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MyRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<MyRecyclerViewAdapter.ButterKnifeViewHolder> {
    private List<T>    items;
    private boolean    selectMode;
    private Object     extra;
    private int   spanCount                = 1;

    public MyRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<T> items) {
        // Keeps the given list itself, so later add and remove calls change the caller's list too.
        this.items = items;
        notifyDataSetChanged();
    }

    @Nullable
    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // With no current items, the new list is adopted whole with a full refresh instead of a
        // range insert.
        if (this.items == null || this.items.size() == 0) {
            setItems(items);
        } else {
            this.items.addAll(items);
            // Example: 10 existing items plus 3 new ones leaves size 13, so the insert is reported
            // at position 13 - 3 = 10 with a count of 3.
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }

    public void clearItems() {
        if (items == null || items.size() == 0) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int index) {
        // The list must be non-null and the index in range.
        return items.get(index);
    }

    public void setItem(int index, T item) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.set(index, item);
        notifyItemChanged(index);
    }

    public void addItem(T item) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        insertItem(items.size(), item);
    }

    public void insertItem(int index, T item) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        // An index at or past the end appends instead: with 4 items, inserting at 9 adds at
        // position 4 and reports an insert at 4.
        if (index < items.size()) {
            items.add(index, item);
        } else {
            index = items.size();
            items.add(item);
        }
        notifyItemInserted(index);
    }

    public void removeItem(T item) {
        // indexOf compares with equals, so only the first equal item is removed.
        int index = items.indexOf(item);
        if (index != -1) {
            removeItemAt(index);
        }
    }

    public void removeItemAt(int index) {
        // The list must be non-null and the index valid; the removal notice uses the same index.
        items.remove(index);
        notifyItemRemoved(index);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object e){
        this.extra = e;
    }

    /**
     * Holder for rows that need no per-position binding; its onBindView is empty.
     */
    public class SimpleViewHolder extends ButterKnifeViewHolder {
        public SimpleViewHolder(@LayoutRes int id) {
            super(id);
        }

        public SimpleViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBindView(int position) {

        }
    }

    /**
     * Both constructors bind ButterKnife fields to the item view, so subclasses can use annotated
     * views as soon as construction finishes.
     */
    public abstract class ButterKnifeViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public ButterKnifeViewHolder(@LayoutRes int id) {
            super(id);
            ButterKnife.bind(this, itemView);
        }

        public ButterKnifeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void showToast(CharSequence s) {
        ToastUtils.show(s);
    }

    public void showToastRes(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void showToastObject(Object o) {
        ToastUtils.show(o);
    }
}
