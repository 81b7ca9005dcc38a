/*
 * Presents a searchable list of platform categories in a drop-down popup and passes the tapped
 * entry to a TxPlatformFilterListener before closing. allItems holds the caller's items behind a
 * synthetic "全部" entry with code "0"; while the search box has text, the adapter shows
 * filteredItems instead. Each edit restarts a 300 ms delayed message 1002, and only when it fires
 * does the list get filtered or restored. setData supplies the items, the selected codes used for
 * highlighting and the listener, so it has to run before any tap.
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

public class TxPlatformFilterPopWindow extends BasePopupWindow {
    private Context context;
    private EditText etFilter;
    private MaxHeightRecyclerView recyclerView;
    private TxPlatformFilterListener listener;
    /**
     * Same CategoryItem references the caller passed in, preceded by "全部"; also the adapter's list
     * when no search is active.
     */
    private ArrayList<CategoryItem> allItems = new ArrayList<>();
    /**
     * Reused for each search: cleared, then filled with the allItems entries whose names contain
     * the text.
     */
    private ArrayList<CategoryItem> filteredItems = new ArrayList<>();
    /**
     * Codes of the selected items, each followed by a comma, e.g. "5," for a single selection; set
     * only in setData.
     */
    private String selectedCodes;
    private TxPlatformCategoryAdapter adapter;
    /**
     * Tells the click handler whether a position refers to filteredItems or to allItems.
     */
    private boolean filtering;

    /**
     * Bound to the creating thread's Looper; it receives the delayed message 1002 posted from
     * afterTextChanged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                    String filter = etFilter.getText().toString();
                    // An empty field shows allItems again; text made only of spaces trims to "",
                    // which every name contains, so all items stay listed.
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

    public TxPlatformFilterPopWindow(Context context, Activity activity,
                                     ArrayList<CategoryItem> items) {
        super(context);
        this.context = context;
        // The constructor relies on onCreateContentView having assigned recyclerView and etFilter
        // during super(context), since it uses them right away.
        loadItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // allItems is the adapter's own list, so reloading it in setData needs only
        // notifyDataSetChanged unless a filter is active.
        adapter = new TxPlatformCategoryAdapter(allItems);
        // Appears whenever the adapter's list is empty: an empty items list, which gets no "全部"
        // entry, or a search with no match.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_text, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When filtered, the "全部" entry is recognised by code "0"; unfiltered, it is
                // always position 0. Clearing affects the items currently loaded.
                if (filtering) {
                    CategoryItem item = filteredItems.get(position);
                    if (item.getCode().equals("0")) {
                        clearSelection(allItems);  // 清除选中状态
                    }
                    // Depends on setData having set listener beforehand, as nothing else assigns
                    // it.
                    listener.onItemSelected(item);
                } else {
                    if (position == 0) {
                        clearSelection(allItems);  // 清除选中状态
                    }
                    listener.onItemSelected(allItems.get(position));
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
                // Reposting after removal restarts the delay, so several quick edits lead to one
                // filter pass 300 ms after the last of them.
                if (handler.hasMessages(1002)) {
                    handler.removeMessages(1002);
                }
                handler.sendEmptyMessageDelayed(1002, 300);
            }
        });
    }

    /**
     * Refills allItems in place so the adapter's list stays the same object; an empty input stays
     * empty, while [X, Y] becomes [全部, X, Y].
     */
    private void loadItems(ArrayList<CategoryItem> items) {
        allItems.clear();
        allItems.addAll(items);
        if (!allItems.isEmpty()) {
            // "全部"选项放在首位
            CategoryItem cate = new CategoryItem();
            cate.setName("全部");
            cate.setCode("0");
            allItems.add(0, cate);
        }
    }

    /**
     * Changes only the select flags on the loaded items; the highlight comes from selectedCodes,
     * which stays as it is until setData runs again.
     */
    private void clearSelection(ArrayList<CategoryItem> items) {
        for (CategoryItem item : items) {
            item.setSelect(false);
        }
    }

    /**
     * Both animations run for 200 ms, one sliding from -1.0 to 0.0 and the other back from 0.0 to
     * -1.0.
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
        // Reuses the normal category filter layout, so both popups look up the same view ids.
        View contentView = createPopupById(R.layout.layout_normal_category_filter);
        etFilter = contentView.findViewById(R.id.et_filter_platform);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        return contentView;
    }

    /**
     * Selected codes are taken from newList, so the added "全部" entry can never appear among them.
     */
    public void setData(ArrayList<CategoryItem> newList, TxPlatformFilterListener listener) {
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
        // An active search is applied again to the reloaded list; otherwise filteredItems would
        // still hold items from the previous data.
        if (filtering) {
            filterItems(etFilter.getText().toString().trim());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void filterItems(String searchText) {
        filteredItems.clear();
        for (CategoryItem item : allItems) {
            // Case-sensitive substring match on the name; "全部" is tested like any other entry and
            // is kept only if the text occurs in it.
            if (item.getName().contains(searchText)) {
                filteredItems.add(item);
            }
        }
        // Hands filteredItems to the adapter; when the field becomes empty, the handler gives it
        // allItems back.
        adapter.setNewData(filteredItems);
    }

    class TxPlatformCategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {
        public TxPlatformCategoryAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_simple_list, data);
        }

        /**
         * Commas on both sides keep partial codes from matching: with selectedCodes "7,17," the
         * test string is ",7,17,", so code 1 searches for ",1," and is not highlighted, while 17
         * finds ",17,".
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
     * Called with the tapped item, possibly the synthetic "全部" with code "0", after which the
     * popup closes itself.
     */
    public interface TxPlatformFilterListener {
        void onItemSelected(CategoryItem item);
    }
}
