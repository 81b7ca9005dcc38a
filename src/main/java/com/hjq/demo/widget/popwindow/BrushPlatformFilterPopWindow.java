/*
 * Presents a searchable list of platform categories and, once one is chosen, a second list of that
 * category's accounts fetched from TaskAccountApi. The final choice goes to
 * OnPlatformSelectListener as a category plus an account, and the account is null when 全部 is
 * picked, when offline, or when the category has no accounts. updateCategories must supply the
 * listener before the user taps anything. Typing is debounced through searchHandler, which
 * switches the category adapter between visibleCategories and searchResults. It also sets the
 * searching flag, which the click handler uses to choose the list that a position indexes into.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.model.api.TaskAccountApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.TranslationConfig;

/**
 * <p>刷单 选择平台</p>
 */
public class BrushPlatformFilterPopWindow extends BasePopupWindow {

    private OnPlatformSelectListener listener;
    /**
     * Every category as passed in, unfiltered. Search runs over this list.
     */
    private ArrayList<CategoryItem> allCategories = new ArrayList<>();
    /**
     * The non-search list: categories whose state is null or 1, with a synthetic 全部 entry at index
     * 0 whenever at least one category passes.
     */
    private ArrayList<CategoryItem> visibleCategories = new ArrayList<>();
    private ArrayList<CategoryItem> searchResults = new ArrayList<>();
    private ArrayList<PlatformAccountItem> accounts = new ArrayList<>();
    private EditText searchEdit;
    /**
     * True while the search box holds non-blank text. In that state the category adapter shows
     * searchResults, so click positions index into that list.
     */
    private boolean searching;
    private RecyclerView categoryRecycler;
    private RecyclerView accountRecycler;
    private LinearLayout emptyView;
    private CategoryAdapter categoryAdapter;
    private AccountAdapter accountAdapter;
    /**
     * Code of the highlighted category. It stays null until a category that loads accounts is
     * tapped, and while it is empty the adapter sets no colours.
     */
    private String selectedCode;
    private CategoryItem selectedCategory;
    private Context context;
    private MyActivity activity;

    public BrushPlatformFilterPopWindow(Context context, MyActivity activity, ArrayList<CategoryItem> categories) {
        super(context);
        this.context = context;
        this.activity = activity;
        // By this point onCreateContentView has assigned the view fields, and the list fields have
        // just been created by their initializers. The view fields must keep having no
        // initializers, or Java would reset them after super returns.
        loadCategories(categories);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(activity));
        categoryAdapter = new CategoryAdapter(visibleCategories);
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 搜索状态下选中的是分类
                if (searching) {
                    // While searching, the adapter's data is searchResults, so the position is
                    // read from it. There is no 全部 row here, so every tap loads accounts, with no
                    // network check.
                    selectedCode = searchResults.get(position).getCode(); //存选中的状态
                    categoryAdapter.notifyDataSetChanged();
                    selectedCategory = searchResults.get(position);
                    loadAccounts();
                } else { //非搜索状态
                    // 不是全部&&有网就选账号
                    if (position != 0 && NetworkUtils.isConnected()) {
                        // Position 0 is the 全部 row, so position is at least 1 here. Redrawing
                        // marks the tapped row before the account request returns.
                        selectedCode = visibleCategories.get(position).getCode();
                        categoryAdapter.notifyDataSetChanged();
                        selectedCategory = visibleCategories.get(position);
                        loadAccounts();
                    } else { //全部 || 没网络 就直接选定
                        // Reports the category with a null account. For position 0 that is the
                        // synthetic 全部 item, whose only fields are its name and the code "all".
                        listener.onItemClick(visibleCategories.get(position), null);
                        dismiss();
                    }
                }
            }

        });
        accountRecycler.setLayoutManager(new LinearLayoutManager(activity));
        accountAdapter = new AccountAdapter(accounts);
        accountRecycler.setAdapter(accountAdapter);
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectedCategory was set by the category tap that loaded this list. Position 0
                // is the default 全部 account added in loadAccounts, not null.
                listener.onItemClick(selectedCategory, accounts.get(position));
                dismiss();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit restarts the 300 ms delay, so filtering runs once typing pauses. For
                // example, three keystrokes 100 ms apart produce a single search 300 ms after the
                // last one.
                if (searchHandler.hasMessages(1002)) {
                    searchHandler.removeMessages(1002);
                }
                searchHandler.sendEmptyMessageDelayed(1002, 300);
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
        // Runs inside super(context), before the constructor body, so every view the constructor
        // uses must be looked up here.
        View v = createPopupById(R.layout.layout_brush_plaform_filter);
        searchEdit = v.findViewById(R.id.et_filter_platform);
        categoryRecycler = v.findViewById(R.id.recyclerView);
        accountRecycler = v.findViewById(R.id.recyclerView_platform_account);
        emptyView = v.findViewById(R.id.ll_empty);
        return v;
    }

    private void loadCategories(ArrayList<CategoryItem> categories) {
        allCategories.clear();
        allCategories.addAll(categories);
        // The empty view follows allCategories, and this check runs before the state filter is
        // applied.
        if (allCategories.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        visibleCategories.clear();
        for (CategoryItem category : allCategories) {
            // A null state counts as visible, so categories without a state are kept.
            if (category.getState() == null || category.getState().intValue() == 1) {
                visibleCategories.add(category);
            }
        }
        // 添加默认分类 全部
        if (!visibleCategories.isEmpty()) {
            CategoryItem all = new CategoryItem();
            all.setName("全部");
            all.setCode("all");
            visibleCategories.add(0, all);
        }
    }

    /**
     * Also installs the listener that every selection path calls, so this must run before the
     * popup is used. loadCategories refills visibleCategories in place, so notifying redraws it
     * whenever the adapter holds that list.
     */
    public void updateCategories(ArrayList<CategoryItem> categories, OnPlatformSelectListener listener) {
        loadCategories(categories);
        this.listener = listener;
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * This is a case-sensitive substring match over allCategories, so hidden-state categories can
     * still be found.
     */
    private void filterCategories(String text) {
        // searchResults is refilled in place and handed to the adapter, which shows this same list
        // object from then on.
        searchResults.clear();
        for (CategoryItem item : allCategories) {
            // Every category's name must be non-null, since contains is called on it.
            if (item.getName().contains(text)) {
                searchResults.add(item);
            }
        }
        categoryAdapter.setNewData(searchResults);
        if (searchResults.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that creates the
     * popup, so the delayed search runs on that thread.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {
                String query = searchEdit.getText()
                    .toString().trim();
                // The text is trimmed before the check, so whitespace-only input counts as empty
                // and restores the normal list.
                if (!TextUtils.isEmpty(query)) {
                    filterCategories(query.trim());
                    searching = true;
                } else {
                    searching = false;
                    // Restores the non-search list, including 全部 at position 0, and recomputes the
                    // empty view from that list.
                    categoryAdapter.setNewData(visibleCategories);
                    if (visibleCategories.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    class CategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

        public CategoryAdapter(@Nullable List<CategoryItem> data) {
            super(R.layout.item_simple_list_no_line, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
            holder.setText(R.id.tv_item_simple_list, item.getName());
            // 设置选中状态
            if (!TextUtils.isEmpty(selectedCode)) {
                // Only the item whose code equals selectedCode is highlighted. While selectedCode
                // is empty, no colours are set at all.
                if (selectedCode.equals(item.getCode())) {
                    holder.setTextColor(R.id.tv_item_simple_list,
                        activity.getResources()
                            .getColor(R.color.textColorBlack));
                    holder.setBackgroundColor(R.id.ll_item_simple_list,
                        activity.getResources()
                            .getColor(R.color.white));
                } else {
                    holder.setTextColor(R.id.tv_item_simple_list,
                        activity.getResources()
                            .getColor(R.color.textColorGray));
                    holder.setBackgroundColor(R.id.ll_item_simple_list,
                        activity.getResources()
                            .getColor(R.color.windowBackground));
                }
            }
        }
    }

    class AccountAdapter extends BaseQuickAdapter<PlatformAccountItem, BaseViewHolder> {

        public AccountAdapter(@Nullable List<PlatformAccountItem> data) {
            super(R.layout.item_simple_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, PlatformAccountItem item) {
            holder.setText(R.id.tv_item_simple_list, item.getAccount());
        }
    }

    public interface OnPlatformSelectListener {
        void onItemClick(CategoryItem category, PlatformAccountItem account);
    }


    /**
     * Requests the accounts of selectedCode's category. The subscription is tied to the activity's
     * destroy, and a failure empties the account list and shows the message.
     */
    private void loadAccounts() {
        // 刷新二级列表
        TaskAccountApi.getPlatformAccounts(selectedCategory.getCode())
            .as(RxLifecycleUtils.bindUntilDestroy(activity))
            .subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object result) {
                    // The observer delivers an untyped result. This cast relies on the API
                    // yielding a List of PlatformAccountItem.
                    List<PlatformAccountItem> accountItems = (List<PlatformAccountItem>) result;
                    if (accountItems.isEmpty()) { //如果二级列表没数据
                        // With no accounts there is nothing left to choose, so the category is
                        // reported with a null account and the popup closes at once.
                        listener.onItemClick(selectedCategory, null);
                        BrushPlatformFilterPopWindow.this.dismiss();
                    } else {
                        accounts.clear();
                        // 添加默认账号 全部
                        PlatformAccountItem defaultAccount = new PlatformAccountItem();
                        defaultAccount.setAccount("全部");
                        // The default account has only its name set, so a listener that receives
                        // it sees no other account fields.
                        accountItems.add(0, defaultAccount);
                        accounts.addAll(accountItems);
                        // accounts is refilled in place and handed again to the adapter that
                        // already holds it, which redraws the list.
                        accountAdapter.setNewData(accounts);
                    }
                }

                @Override
                public void onFailure(String message) {
                    // Clearing on failure keeps the previous category's accounts from appearing
                    // under the newly highlighted category.
                    accounts.clear();
                    accountAdapter.setNewData(accounts);
                    activity.toast(message);
                }
            });
    }
}
