// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an adapter whose rows can be
// reordered by dragging through an ItemTouchHelper built on ItemDragAndSwipeCallback.
package com.chad.library.adapter.base;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

/**
 * This stub does drag only; the library's draggable adapter also supports swiping items away.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private boolean itemDragEnabled;
    private int mToggleViewId;
    private boolean mDragOnLongPress = true;
    private ItemTouchHelper mItemTouchHelper;
    private OnItemDragListener mOnItemDragListener;

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (mItemTouchHelper == null || isFixedViewType(holder.getItemViewType())) {
            return;
        }
        View toggleView = mToggleViewId == 0 ? holder.itemView : holder.getView(mToggleViewId);
        if (toggleView == null) {
            return;
        }
        bindToggleView(toggleView, holder);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindToggleView(View toggleView, final K holder) {
        if (!itemDragEnabled) {
            toggleView.setOnLongClickListener(null);
            toggleView.setOnTouchListener(null);
        } else if (mDragOnLongPress) {
            toggleView.setOnTouchListener(null);
            toggleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemDragEnabled && mItemTouchHelper != null) {
                        mItemTouchHelper.startDrag(holder);
                    }
                    return true;
                }
            });
        } else {
            toggleView.setOnLongClickListener(null);
            toggleView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && itemDragEnabled
                            && mItemTouchHelper != null) {
                        mItemTouchHelper.startDrag(holder);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void enableDragItem(@NonNull ItemTouchHelper itemTouchHelper) {
        enableDragItem(itemTouchHelper, 0, true);
    }

    public void enableDragItem(@NonNull ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        itemDragEnabled = true;
        mItemTouchHelper = itemTouchHelper;
        mToggleViewId = toggleViewId;
        mDragOnLongPress = dragOnLongPress;
        notifyDataSetChanged();
    }

    public void disableDragItem() {
        itemDragEnabled = false;
        mItemTouchHelper = null;
        notifyDataSetChanged();
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        mOnItemDragListener = onItemDragListener;
    }

    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
        }
    }
}
