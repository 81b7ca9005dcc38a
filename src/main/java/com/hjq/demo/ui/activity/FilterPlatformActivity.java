/*
 * Lets the user choose platform categories from a list, with a live name search and a select-all
 * check box, and returns the choice when Back is pressed. initView reads the title, the
 * preselected "list" and the "isAllCashbook" flag from the intent and sets up two adapters.
 * initData fetches the used categories from CategoryApi only when the passed list is empty. Typing
 * is debounced through a WeakHandler message that runs search. Its results are the same
 * CategoryItem objects as the main list, so a toggle in either view changes both. Back first
 * clears an active search, then returns the selection.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class FilterPlatformActivity extends MyActivity implements Handler.Callback {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.cb_all)
    CheckBox mCbAll;
    @BindView(R.id.et_filter_platform)
    EditText mEtInput;
    @BindView(R.id.rv_platform)
    RecyclerView mRv;
    @BindView(R.id.rv_platform_input)
    RecyclerView mRvInput;

    private PlatformAdapter platformAdapter;
    private SearchResultAdapter inputAdapter;
    /**
     * The main adapter's list. It stays the same instance through clear and addAll so the adapter
     * sees updates, and it is returned on Back.
     */
    private ArrayList<CategoryItem> selectedItems;
    /**
     * Carries the delayed search message; see WeakHandler for why the activity is held weakly.
     */
    private WeakHandler handler = new WeakHandler(this);

    /**
     * Filtered subset shown while searching. It holds references to items of selectedItems, not
     * copies.
     */
    private ArrayList<CategoryItem> searchResults = new ArrayList<>();
    /**
     * When true, the request sends a null filter and the "other" group of the response is used.
     */
    private boolean isAllCashbook;
    /**
     * True while the search list is visible. It is set only when the debounced message runs, and
     * onBackPressed reads it.
     */
    private boolean searching = false;

    /**
     * Holds the activity only through a WeakReference, so a pending delayed message does not keep
     * a finished activity reachable. If the activity has been collected, the message is dropped.
     */
    private static class WeakHandler extends Handler {
        WeakReference<FilterPlatformActivity> activityRef;

        WeakHandler(FilterPlatformActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FilterPlatformActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_platform;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        // Falls back to a fixed default title when the extra is missing or empty.
        if (TextUtils.isEmpty(title)) {
            title = "平台类型";
        }
        mTitleBar.setTitle(title);

        selectedItems = getIntent().getParcelableArrayListExtra("list");
        isAllCashbook = getIntent().getBooleanExtra("isAllCashbook", false);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        platformAdapter = new PlatformAdapter(selectedItems);
        mRv.setAdapter(platformAdapter);

        platformAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes selectedItems directly, since that list backs platformAdapter.
                CategoryItem item = selectedItems.get(position);
                item.setSelect(!item.isSelect());
                platformAdapter.notifyDataSetChanged();
                if (isAllSelected()) {
                    mCbAll.setChecked(true);
                } else {
                    mCbAll.setChecked(false);
                }
            }
        });


        mRvInput.setLayoutManager(new LinearLayoutManager(this));
        inputAdapter = new SearchResultAdapter(searchResults);
        mRvInput.setAdapter(inputAdapter);

        // Shown when a search matches nothing and searchResults is empty.
        inputAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));

        inputAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryItem item = searchResults.get(position);
                item.setSelect(!item.isSelect());
                inputAdapter.notifyDataSetChanged();
                // Both adapters are refreshed because the toggled item is also an element of
                // selectedItems.
                platformAdapter.notifyDataSetChanged();
                // The check box reflects only selectedItems, never the search results alone.
                if (isAllSelected()) {
                    mCbAll.setChecked(true);
                } else {
                    mCbAll.setChecked(false);
                }
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce: search only after typing pauses
                if (handler.hasMessages(1002)) {
                    handler.removeMessages(1002);
                }
                // Every edit cancels the pending search message and posts a new one 300 ms later.
                // Typing three letters 100 ms apart therefore runs one search, 300 ms after the
                // last letter.
                handler.sendEmptyMessageDelayed(1002, 300L);

            }
        });

    }

    @Override
    protected void initData() {
        // An empty passed list triggers a request for the full category list. The last argument is
        // null when isAllCashbook is set; otherwise it is "other" or "withdraw", depending on
        // MyApplication.isAgreementAccepted().
        if (selectedItems.size() == 0) {
            CategoryApi.getCategoryUsed(
                    CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode(),
                    CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId().intValue(),
                    null,
                    isAllCashbook ? null : (MyApplication.isAgreementAccepted() ? "other" : "withdraw"))
                    .as(RxLifecycleUtils.bindUntilDestroy(FilterPlatformActivity.this))
                    .subscribe(new SingleApiObserver() {

                        @Override
                        public void onSuccess(Object obj) {
                            handleCategoryUsed((CategoryUsedItem) obj);
                        }

                        @Override
                        public void onFailure(String errorCode) {
                            showEmpty();
                        }

                        public void handleCategoryUsed(CategoryUsedItem usedItem) {
                            selectedItems.clear();
                            // Picks the group by the same rule as the request: other when
                            // isAllCashbook is set or the agreement is accepted, else withdraw. A
                            // null group leaves the list empty.
                            if (isAllCashbook || MyApplication.isAgreementAccepted()) {
                                if (usedItem.getOther() != null) {
                                    selectedItems.addAll(usedItem.getOther());
                                }
                            } else {
                                if (usedItem.getWithdraw() != null) {
                                    selectedItems.addAll(usedItem.getWithdraw());
                                }
                            }
                            // An empty result shows the empty state. Loaded items keep whatever
                            // select flag the response gave them, and the check box is not updated
                            // in this path.
                            if (selectedItems.isEmpty()) {
                                showEmpty();
                            } else {
                                showComplete();
                                platformAdapter.notifyDataSetChanged();
                            }
                        }
                    });

        } else {
            // With a passed list, the check box is only set to match whether every item is
            // selected.
            if (isAllSelected()) {
                mCbAll.setChecked(true);
            } else {
                mCbAll.setChecked(false);
            }
            platformAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops at the first unselected item; an empty list yields true.
     */
    private boolean isAllSelected() {
        for (CategoryItem item : selectedItems) {
            if (!item.isSelect()) {
                return false;
            }
        }
        return true;
    }

    private boolean isNoneSelected() {
        for (CategoryItem item : selectedItems) {
            if (item.isSelect()) {
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.cb_all})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cb_all:
                // The check box has already changed its own state when the click arrives, so its
                // new state decides whether every item is selected or cleared.
                if (mCbAll.isChecked()) {
                    for (CategoryItem item : selectedItems) {
                        item.setSelect(true);
                    }
                } else {
                    for (CategoryItem item : selectedItems) {
                        item.setSelect(false);
                    }
                }
                platformAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // Only the debounce message is handled. The trimmed text decides whether the result
            // list is shown and whether searching is on.
            String input = mEtInput.getText().toString().trim();
            if (!TextUtils.isEmpty(input)) {
                mRvInput.setVisibility(View.VISIBLE);
                searching = true;
                search(input.trim());
            } else {
                mRvInput.setVisibility(View.GONE);
                searching = false;
            }

        }
        return false;
    }

    private void search(String name) {
        // Rebuilds the results from scratch with a case-sensitive substring match. For example,
        // with items "abc" and "xyz", the input "b" keeps only "abc".
        searchResults.clear();
        for (CategoryItem item : selectedItems) {
            if (item.getName().contains(name)) {
                searchResults.add(item);
            }
        }
        inputAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Setting empty text fires afterTextChanged, and its debounced message later hides the
        // results and clears searching. Until then searching stays true, so Back only clears the
        // text again.
        if (searching) {
            mEtInput.setText("");
        } else {
            Intent data = new Intent();
            // isAll comes from the check box state. The list carries every item with its select
            // flag, under result code 10008.
            data.putExtra("isAll", mCbAll.isChecked());
            data.putExtra("list", selectedItems);
            setResult(10008, data);
            finish();
        }
    }

    /**
     * Binds one row: one of two drawables chosen by the item's select flag, plus the item's name.
     */
    class PlatformAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            bindItem(helper, (CategoryItem) item);
        }

        PlatformAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_filter_platform, data);
        }

        protected void bindItem(@NonNull BaseViewHolder holder, CategoryItem item) {
            if (item.isSelect()) {
                holder.setImageResource(R.id.iv_item_filter_platform, R.drawable.icon_xz1);
            } else {
                holder.setImageResource(R.id.iv_item_filter_platform, R.drawable.icon_xz2);
            }
            holder.setText(R.id.tv_item_filter_platform, item.getName());
        }
    }

    /**
     * Uses the same row layout and binding as PlatformAdapter, but shows searchResults.
     */
    class SearchResultAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            bindInputItem(helper, (CategoryItem) item);
        }

        SearchResultAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_filter_platform, data);
        }

        protected void bindInputItem(@NonNull BaseViewHolder holder, CategoryItem item) {
            if (item.isSelect()) {
                holder.setImageResource(R.id.iv_item_filter_platform, R.drawable.icon_xz1);
            } else {
                holder.setImageResource(R.id.iv_item_filter_platform, R.drawable.icon_xz2);
            }
            holder.setText(R.id.tv_item_filter_platform, item.getName());
        }
    }

}
