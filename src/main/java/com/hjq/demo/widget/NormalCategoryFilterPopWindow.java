/*
 * Shows a searchable drop-down list of categories, reports the tapped one to a listener and then
 * closes. The caller's items are copied into allItems with a synthetic "全部" entry (code "0") in
 * front, and the adapter shows either allItems or, while a search is active, filteredItems. Typing
 * is debounced through the handler: each edit reposts message 1002, so the filter runs 300 ms
 * after the last change. setData reloads the items, records which codes are selected for
 * highlighting and sets the listener, so it must run before the first tap.
 */
package com.hjq.demo.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.entity.CategoryItem;
import com.jalviren.cashbook.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class NormalCategoryFilterPopWindow extends BasePopupWindow {
    private Context context;
    private EditText etFilter;
    private MaxHeightRecyclerView recyclerView;
    private NormalCategoryFilterListener listener;
    /**
     * Holds the caller's CategoryItem objects (ArrayList.addAll adds the same references) plus the
     * leading "全部" entry, and is the adapter's list while no filter is active.
     */
    private ArrayList<CategoryItem> allItems = new ArrayList<>();
    /**
     * Subset of allItems whose names contain the trimmed search text; the same list is cleared and
     * refilled on each filter pass.
     */
    private ArrayList<CategoryItem> filteredItems = new ArrayList<>();
    /**
     * Comma-terminated list of selected codes, e.g. "3,12,", built in setData and read only when
     * the adapter binds a row.
     */
    private String selectedCodes;
    private NormalCategoryAdapter adapter;
    /**
     * True while the adapter shows filteredItems; the click handler uses it to decide which list a
     * position indexes.
     */
    private boolean filtering;

    /**
     * The no-argument Handler binds to the creating thread's Looper; message 1002 is the delayed
     * search trigger posted from afterTextChanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                    String filter = etFilter.getText().toString();
                    // Only a truly empty field restores the full list; whitespace-only text is not
                    // empty, trims to "", and since every name contains "", the filter then keeps
                    // all items.
                    if (!TextUtils.isEmpty(filter)) {
                        filterItems(filter.trim());
                        filtering = true;
                    } else {
                        filtering = false;
                        adapter.setNewData(allItems);
                    }
                    break;
            }
        }
    };

    public NormalCategoryFilterPopWindow(Context context, Activity activity, ArrayList<CategoryItem> items) {
        super(context);
        this.context = context;
        // loadItems touches only allItems, so it can run before the adapter exists; the lines
        // after it rely on recyclerView and etFilter having been assigned by onCreateContentView
        // during super(context).
        loadItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is backed by allItems itself. So when setData reloads allItems in place,
        // notifyDataSetChanged is enough unless a filter is active.
        adapter = new NormalCategoryAdapter(allItems);
        // Shown when the adapter's list is empty, e.g. for an empty items list (loadItems then
        // adds no "全部" entry) or for a search that matches nothing.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_text, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // While filtering, the position indexes filteredItems, and the "全部" entry is found
                // by its code "0". Otherwise position 0 is that entry. Either way, picking it
                // clears the select flag on the items currently loaded.
                if (filtering) {
                    CategoryItem item = filteredItems.get(position);
                    if (item.getCode().equals("0")) {
                        clearSelection(allItems);
                    }
                    // Requires setData to have run first, since that is the only place listener is
                    // assigned.
                    listener.onItemClick(item);
                } else {
                    if (position == 0) {
                        clearSelection(allItems);
                    }
                    listener.onItemClick(allItems.get(position));
                }
                dismiss();
            }
        });
        etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cancelling the pending message and posting a new one restarts the 300 ms wait,
                // so typing "ab" quickly triggers a single filter pass, for "ab".
                if (handler.hasMessages(1002)) {
                    handler.removeMessages(1002);
                }
                handler.sendEmptyMessageDelayed(1002, 300);
            }
        });
    }

    /**
     * Rebuilds allItems in place instead of replacing it, so the list the adapter was created with
     * stays current; a non-empty input gets "全部" at index 0, e.g. [A, B] becomes [全部, A, B].
     */
    private void loadItems(ArrayList<CategoryItem> items) {
        allItems.clear();
        allItems.addAll(items);
        if (!allItems.isEmpty()) {
            CategoryItem cate = new CategoryItem();
            cate.setName("全部");
            cate.setCode("0");
            allItems.add(0, cate);
        }
    }

    /**
     * Resets only the select flags; selectedCodes is left as it is, so row colours change only
     * after the next setData.
     */
    private void clearSelection(ArrayList<CategoryItem> items) {
        for (CategoryItem item : items) {
            item.setSelect(false);
        }
    }

    /**
     * The show animation slides in from -1.0 to 0.0 and the dismiss animation reverses it, both
     * over 200 ms.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(-1.0f, 0.0f, 200);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0.0f, -1.0f, 200);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.layout_normal_category_filter);
        etFilter = contentView.findViewById(R.id.et_filter_platform);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        return contentView;
    }

    /**
     * The selected codes are collected from newList, not allItems, so the synthetic "全部" entry is
     * never counted as selected.
     */
    public void setData(ArrayList<CategoryItem> newList, NormalCategoryFilterListener listener) {
        loadItems(newList);
        StringBuilder newSelectCodes = new StringBuilder();
        for (CategoryItem item : newList) {
            if (item.isSelect()) {
                newSelectCodes.append(item.getCode());
                newSelectCodes.append(",");
            }
        }
        this.selectedCodes = newSelectCodes.toString();
        this.listener = listener;
        // With a search active, the filter reruns on the reloaded allItems so filteredItems does
        // not keep items from the previous list.
        if (filtering) {
            filterItems(etFilter.getText().toString().trim());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void filterItems(String searchText) {
        filteredItems.clear();
        for (CategoryItem item : allItems) {
            // A case-sensitive substring test on the name; the "全部" entry also takes part, so it
            // stays visible only when the search text is part of "全部".
            if (item.getName().contains(searchText)) {
                filteredItems.add(item);
            }
        }
        // Switches the adapter's data from allItems to filteredItems; the handler switches it back
        // with setNewData(allItems) once the field is empty.
        adapter.setNewData(filteredItems);
    }

    class NormalCategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {
        public NormalCategoryAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_simple_list, data);
        }

        /**
         * Wrapping both sides in commas matches whole codes only: with selectedCodes "3,12," the
         * string becomes ",3,12,", so code 12 finds ",12," while code 2 looks for ",2," and finds
         * nothing.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
            helper.setText(R.id.tv_item_simple_list, item.getName());
            // 已选中的分类用主题色显示
            if (("," + selectedCodes).contains("," + item.getCode() + ",")) {
                helper.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.colorPrimary));
            } else {
                helper.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.textColorGrayLittle));
            }
        }
    }

    /**
     * Receives the tapped item, which may be the synthetic "全部" entry with code "0"; in that case
     * the loaded items' select flags have already been cleared.
     */
    public interface NormalCategoryFilterListener {
        void onItemClick(CategoryItem item);
    }
}
