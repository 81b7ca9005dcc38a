/*
 * Shows a popup list of categories with a search box, reports the tapped category to a
 * CategorySelectListener, then closes. The constructor builds the visible list and wires the
 * adapter, item clicks and a 300 ms debounced search; setData refills the lists, works out which
 * codes are selected and sets the listener. The list on screen is either visibleItems, headed by
 * an all entry, or searchResults while filter text is present, and the filtering flag tells the
 * click handler which of the two a position refers to.
 */
package com.hjq.demo.widget.popwindow;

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
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.TranslationConfig;

/**
 *  分类过滤popwindow
 */
public class NormalCategoryFilterPopWindow extends BasePopupWindow {

    
    private Context context;
    private CategorySelectListener listener;
    /**
     * Copy of the last list given; searches run over this full list, including items that
     * visibleItems leaves out by state.
     */
    private ArrayList<CategoryItem> allItems = new ArrayList<>();
    /**
     * Items whose state is null or 1, headed by the 全部 entry with code -1 whenever any remain.
     */
    private ArrayList<CategoryItem> visibleItems = new ArrayList<>();
    private ArrayList<CategoryItem> searchResults = new ArrayList<>();
    /**
     * Comma-terminated selected codes, e.g. "3,7,", or "-1" when nothing is selected.
     */
    private String selectedCodes;
    private EditText filterInput;
    private MaxHeightRecyclerView recyclerView;
    private CategoryAdapter adapter;
    /**
     * True while search results are shown; the click handler uses it to pick the list that
     * positions index.
     */
    private boolean filtering;

    /**
     * A no-argument Handler, so the debounced search message runs on the thread that created the
     * window.
     */
    private Handler searchHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == SEARCH_WHAT){
                String filterKeyWord = filterInput.getText().toString().trim();
                // Emptiness is checked after trimming, so text made only of spaces returns to the
                // normal visible list.
                if (!TextUtils.isEmpty(filterKeyWord)) {
                    filterItems(filterKeyWord.trim());
                    filtering = true;
                } else {
                    filtering = false;
                    adapter.setNewData(visibleItems);
                }
            }
        }
    };

    /**
     * Refills the same list objects in place rather than replacing them, so references held to
     * them stay current.
     */
    private void rebuildVisibleItems(ArrayList<CategoryItem> list) {
        allItems.clear();
        allItems.addAll(list);
        visibleItems.clear();
        for (CategoryItem item : allItems) {
            if (item.getState() == null || item.getState() == 1) {
                visibleItems.add(item);
            }
        }

        // The all entry is added only when there is something to show, so an empty list leaves the
        // adapter's empty view in place.
        if (!visibleItems.isEmpty()) {
            CategoryItem item = new CategoryItem();
            item.setName("全部");
            item.setCode("-1");
            visibleItems.add(0, item);
        }
    }

    private void clearSelection(ArrayList<CategoryItem> list) {
        for (CategoryItem item : list) {
            item.setSelect(false);
        }
    }
    
    /**
     * filterInput and recyclerView are assigned in onCreateContentView and used here right after
     * super(context); the listener is assigned only in setData, so setData must run before an item
     * is tapped.
     */
    public NormalCategoryFilterPopWindow(Context context, Activity activity,ArrayList<CategoryItem> items) {
        super(context);
        this.context = context;
        rebuildVisibleItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CategoryAdapter(visibleItems);
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_empty_text,null));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // While filtering, positions index searchResults, and the -1 code check takes the
            // place of the position 0 test, since only the unfiltered list reserves position 0 for
            // the all entry.
            if(filtering){
                CategoryItem selectedItem = searchResults.get(position);
                if (selectedItem.getCode().equals("-1")) {
                    clearSelection(items);
                }
                listener.onItemClick(selectedItem);
            }else{
                if(position == 0){
                    // Position 0 is the all entry, so choosing it clears the select flags on the
                    // list passed to this constructor.
                    clearSelection(items);
                }
                listener.onItemClick(visibleItems.get(position));
            }
            dismiss();
        });

        filterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit drops the pending search and restarts the 300 ms wait, so typing "abc"
                // quickly runs one search, 300 ms after the last key.
                if (searchHandler.hasMessages(SEARCH_WHAT)) {
                    searchHandler.removeMessages(SEARCH_WHAT);
                }
                searchHandler.sendEmptyMessageDelayed(SEARCH_WHAT, 300);
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss();
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.layout_normal_category_filter);
        filterInput = (EditText) v.findViewById(R.id.et_filter_platform);
        recyclerView = (MaxHeightRecyclerView)v.findViewById(R.id.recyclerView);
        return v;
    }

    /**
     * Selected codes are read from the select flags of NormalItems, and the listener used by item
     * clicks is set here.
     */
    public void setData(ArrayList<CategoryItem> NormalItems,CategorySelectListener listener){
        rebuildVisibleItems(NormalItems);
        StringBuilder builder = new StringBuilder();
        for (CategoryItem item : NormalItems){
            if(item.isSelect()){
                builder.append(item.getCode()).append(",");
            }
        }
        // Example: items 3 and 7 selected give "3,7,"; none selected gives "-1", which highlights
        // the all entry.
        selectedCodes = TextUtils.isEmpty(builder.toString()) ? "-1" : builder.toString();
        this.listener = listener;
        adapter.notifyDataSetChanged();
    }

    class CategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

        public CategoryAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_simple_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
            bindItem(helper, item);
        }

        /**
         * Example with selectedCodes "1,12,": the test string is ",1,12,,", so code 12 matches
         * ",12," but code 2 does not, as ",2," is absent.
         */
        protected void bindItem(@NonNull BaseViewHolder helper, CategoryItem item) {
            helper.setText(R.id.tv_item_simple_list, item.getName());
            // A whole-code test against the joined string, each code bounded by commas.
            if (("," + selectedCodes + ",").contains("," + item.getCode() + ",")) {
                helper.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.colorPrimary));
            } else {
                helper.setTextColor(R.id.tv_item_simple_list, context.getResources().getColor(R.color.textColorGrayLittle));
            }
        }
    }

    private void filterItems(String filterKeyWord) {
        searchResults.clear();
        for (CategoryItem item : allItems) {
            // Case-sensitive substring match on the name over allItems; the all entry lives only
            // in visibleItems, so it is never among the results.
            if (item.getName().contains(filterKeyWord)) {
                searchResults.add(item);
            }
        }

        adapter.setNewData(searchResults);
    }

    /**
     * The one message kind this window's handler uses; afterTextChanged posts it and handleMessage
     * checks for it.
     */
    private static final int SEARCH_WHAT = 1002;

    public interface CategorySelectListener {
        void onItemClick(CategoryItem item);
    }
}
