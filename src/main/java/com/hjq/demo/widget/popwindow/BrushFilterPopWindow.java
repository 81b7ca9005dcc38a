/*
 * Shows a drop-down list of FilterItem rows that slides in from the top, draws the row whose id
 * equals selectedId in the primary colour, and reports a tapped row to the listener before
 * closing. The constructor wires up the RecyclerView that onCreateContentView looked up during
 * super(context). setFilter then supplies the selection, the list and the listener. It must run
 * before any row is tapped, because the click handler calls the listener without a check.
 */
package com.hjq.demo.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.TranslationConfig;

/**
 * <p>刷单 筛选</p>
 */
public class BrushFilterPopWindow extends BasePopupWindow {

    /**
     * Kept next to the adapter's data so that a tapped position can be turned back into its
     * FilterItem. setFilter replaces both together.
     */
    private ArrayList<FilterItem> items;
    private MaxHeightRecyclerView recyclerView;
    private FilterAdapter filterAdapter;
    private OnFilterSelectListener listener;
    private Context context;
    /**
     * Id of the highlighted row, compared with ==. It is 0 until setFilter runs, and an id that
     * matches no item highlights nothing.
     */
    private int selectedId;

    public interface OnFilterSelectListener {
        void onItemClick(FilterItem filterItem);
    }

    public BrushFilterPopWindow(Context context, Activity activity, ArrayList<FilterItem> items) {
        super(context);
        this.context = context;
        this.items = items;
        // recyclerView is already set here because super(context) ran onCreateContentView. The
        // field has no initializer; Java runs initializers after super returns, so one would
        // overwrite the view.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        filterAdapter = new FilterAdapter(this.items);
        recyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from items rather than from the adapter. The two agree only while
                // setFilter hands the same list to both.
                listener.onItemClick(BrushFilterPopWindow.this.items.get(position));
                dismiss();
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss();
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.layout_cashbook_change);
        recyclerView = (MaxHeightRecyclerView) v.findViewById(R.id.recyclerView);
        return v;
    }

    class FilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        public FilterAdapter(@Nullable List<FilterItem> data) {
            super(R.layout.item_simple_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, FilterItem item) {
            holder.setText(R.id.tv_item_simple_list, item.getName());
            // Both branches set a colour because holders are recycled, and a holder would
            // otherwise keep the colour of the row it last showed.
            if (item.getId() == selectedId) {
                holder.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.textColorGrayLittle));
            }
        }
    }

    /**
     * Stores the selection, list and listener, then redraws every row so the highlight follows the
     * new selectedId. The adapter is given the new list as well.
     */
    public void setFilter(int selectedId, ArrayList<FilterItem> items, OnFilterSelectListener listener) {
        this.selectedId = selectedId;
        this.items = items;
        this.listener = listener;
        filterAdapter.setNewData(this.items);
    }
}
