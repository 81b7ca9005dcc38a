/*
 * Searches categories as the user types and returns the chosen one to the caller as an activity
 * result. initData reads the cashbook context from the intent. When the device is online and the
 * user is logged in, it also preloads every sub-category into allCategories. Each text change
 * reschedules message 1002 on SearchHandler, and handleMessage then runs searchCategory, which
 * refills the results list shared with the adapter. Each non-empty search appends a synthetic
 * "新增…" item last: tapping it opens CategorySearchAddActivity and relays that screen's result,
 * while tapping a real item returns it, first marking non-common items as favorites through
 * CategoryApi.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.adapter.CategorySearchAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CategorySearchActivity extends MyActivity implements Handler.Callback {
    /**
     * Result code sent with a "category" extra when a category is chosen; the add flow can instead
     * end with 9999 and a "name" extra.
     */
    public static final int RESULT_CODE_CATEGORY = 10000;//选择类别

    @BindView(R.id.ll_category_search_title)
    LinearLayout mLlTitle;
    @BindView(R.id.et_category_search)
    EditText mEtSearch;
    @BindView(R.id.rv_category_search)
    RecyclerView mRv;

    /**
     * Created during field initialisation on the thread that constructs the activity, so it posts
     * to that thread's looper; it holds the activity only through a weak reference.
     */
    private SearchHandler handler = new SearchHandler(this);

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, each time
     * followed by notifyDataSetChanged, so the adapter keeps the same instance.
     */
    private ArrayList<CategoryItem> results = new ArrayList<>();

    private CategorySearchAdapter adapter;

    /**
     * Raw "type" extra; it is not interpreted here, only forwarded to the category API, the local
     * database queries and the add screen.
     */
    private String type;
    private String cashbookTypeCode;
    private Integer cashbookTypeId;
    /**
     * 全部类目列表 [其实只在线可以用]
     */
    private ArrayList<CategoryItem> allCategories = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_search;
    }

    @Override
    protected void initView() {
        // 沉浸式状态栏
        getStatusBarConfig().
        statusBarView(findViewById(R.id.view_top)).
        init();

        // The watcher bound next only posts delayed messages, so the adapter created below exists
        // before any search can run.
        KeyboardUtils.showSoftInput(mEtSearch);
        bindSearchWatcher();

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategorySearchAdapter(this, results);
        mRv.setAdapter(adapter);
        //设置空视图
        adapter.setEmptyView(R.layout.view_empty, mRv);
        //item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //最后一项是新增“xx”类目
                if (position == (results.size() - 1)) {
                    // Adding requires login and a connection, even though offline searches also
                    // show the entry; without them the tap ends with the login screen or a toast.
                    if (!UserPrefs.getInstance().isLogin()) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (!NetworkUtils.isConnected()) {
                        toast("请连接网络再进行添加");
                        return;
                    }
                    //查询父类目
                    Intent intent = new Intent(CategorySearchActivity.this, CategorySearchAddActivity.class);
                    // The current text of the box, not the key used for the last search, becomes
                    // the new category's name, passed along with the cashbook context.
                    intent.putExtra("name", mEtSearch.getText().toString());
                    intent.putExtra("type", type);
                    intent.putExtra("cashbookTypeCode", cashbookTypeCode);
                    intent.putExtra("cashbookTypeId", cashbookTypeId);
                    startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            // Relays the child's result: code 0 becomes RESULT_CODE_CATEGORY
                            // carrying the parcelable "category", and 9999 is forwarded with its
                            // "name". Any other code with data finishes without setting a result,
                            // and null data leaves this screen open.
                            if (data != null) {
                                Intent intent = new Intent();
                                if (resultCode == 0) {
                                    intent.putExtra("category", (CategoryItem) data.getParcelableExtra("category"));
                                    CategorySearchActivity.this.setResult(RESULT_CODE_CATEGORY, intent);
                                } else if (resultCode == 9999) {
                                    intent.putExtra("name", data.getStringExtra("name"));
                                    CategorySearchActivity.this.setResult(9999, intent);
                                }
                                finish();
                            }
                        }
                    });


                } else {
                    CategoryItem category = results.get(position);
                    // Only isCommon 1 returns immediately; any other value goes through the
                    // favorite request first.
                    if (category.getIsCommon() == 1) {
                        returnCategory(category);
                    } else {//非常用的类目进行收藏
                        saveFavoriteCategory(category);
                    }

                }
            }
        });

    }

    /**
     * Single exit for a chosen category: the direct tap and both outcomes of the favorite request
     * end here with RESULT_CODE_CATEGORY.
     */
    private void returnCategory(CategoryItem category) {
        Intent intent = new Intent();
        intent.putExtra("category", category);
        setResult(RESULT_CODE_CATEGORY, intent);
        finish();
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // -1 is used when the caller passed no id.
        cashbookTypeId = getIntent().getIntExtra("cashbookTypeId", -1);
        cashbookTypeCode = getIntent().getStringExtra("cashbookTypeCode");
        //根据不同的账本，设置搜索提示
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
            mEtSearch.setHint("搜索平台");
        } else if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(cashbookTypeCode)) {
            mEtSearch.setHint("搜索类别");
        }
        //如果是联网且登录状态，先得到所有类目备用
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            //获取全部的类目信息
            CategoryApi.getCategories(cashbookTypeCode,
                    cashbookTypeId, type).as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onFailure(String message) {
                            toast(message);
                        }

                        @Override
                        public void onSuccess(Object o) {
                            List<CategoryItem> categories = (List<CategoryItem>) o;
                            if (categories != null) {
                                //跳过第一项
                                for (int i = 0; i < categories.size(); i++) {
                                    if (i == 0)
                                        continue;
                                    if (!categories.get(i).getSubCategoryList().isEmpty()) {
                                        allCategories.addAll(categories.get(i).getSubCategoryList());
                                    }
                                }
                            }
                        }
                    });
        }

    }

    /**
     * 对非常用的类目进行收藏
     */
    private void saveFavoriteCategory(CategoryItem category) {
        // The request carries the category's code, name and parent, plus the cashbook context of
        // this screen.
        CategoryFavoriteParams params = new CategoryFavoriteParams();
        params.setCashbookTypeCode(cashbookTypeCode);
        params.setCashbookTypeId(cashbookTypeId);
        params.setCode(category.getCode());
        params.setName(category.getName());
        params.setParentCode(category.getParentCode());
        params.setParentName(category.getParentName());
        params.setType(type);
        //设置常用
        CategoryApi.favoriteCategory(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onFailure(String message) {
                        //失败了也要让返回
                        returnCategory(category);

                    }

                    @Override
                    public void onSuccess(Object o) {
                        //将该类目设置为常用
                        CashbookDatabase.setCommonCategory(true, category.getCode());
                        returnCategory(category);

                    }
                });
    }

    /**
     * 绑定搜索事件
     */
    private void bindSearchWatcher() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入停止800ms后再搜索
                if (handler.hasMessages(1002)) {
                    handler.removeMessages(1002);
                }
                // Every edit cancels the pending 1002 message and posts a new one. Typing "a" and
                // then "b" 200 ms apart therefore runs a single search, for "ab", 800 ms after the
                // second key.
                handler.sendEmptyMessageDelayed(1002, 800L);
            }
        });
    }

    /**
     * 搜索的handler
     */
    private static class SearchHandler extends Handler {

        WeakReference<CategorySearchActivity> activityRef;

        SearchHandler(CategorySearchActivity activity) {
            this.activityRef = new WeakReference<CategorySearchActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message still pending after the activity is collected finds a null reference and
            // is dropped.
            CategorySearchActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // mEtSearch is nulled when the view bindings are cleared, so a message that arrives
            // after unbinding does nothing.
            if (mEtSearch == null) return false;
            String key = mEtSearch.getText().toString();
            // An empty box clears the list without adding the add entry, which lets the adapter's
            // empty view show.
            if (!TextUtils.isEmpty(key)) {
                searchCategory(key);
            } else {
                results.clear();
                adapter.notifyDataSetChanged();
            }
        }
        // The return value is not used, because SearchHandler calls this method directly rather
        // than through a Handler callback.
        return false;
    }

    @OnClick(R.id.tv_category_search_cancel)
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_category_search_cancel) {
            // From API 21 the activity exits through its transition; older versions finish and
            // apply a fade animation instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
                overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
            }
        }
    }

    /**
     * 根据登录状态，连网情况
     * 执行类目搜索
     */
    private void searchCategory(String key) {
        // Both branches start from an empty list and end with a synthetic item whose only field
        // set is its name.
        results.clear();
        // When online and logged in, matching is a case-sensitive substring test with
        // String.contains over the preloaded allCategories, and items with empty names are
        // skipped.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {

            for (CategoryItem item : allCategories
            ) {
                if (!TextUtils.isEmpty(item.getName())) {
                    if (item.getName().contains(key)) {
                        results.add(item);
                    }
                }
            }
            //最后附上一项新增 “xx”类目

            CategoryItem last = new CategoryItem();
            last.setName("新增“" + key + "”类目");
            results.add(last);

            adapter.notifyDataSetChanged();
        } else { //展示本地数据库：已登录但未联网，或未登录
            List<CategoryItem> categorys = null;
            // Offline with login searches the local category table; without login it searches
            // parent categories instead. Either result list is appended to results as returned.
            if (UserPrefs.getInstance().isLogin()) {
                categorys = CashbookDatabase.searchCategories(type, cashbookTypeCode, key);
            } else {
                //查找父类目
                categorys = CashbookDatabase.searchParentCategories(type, cashbookTypeCode, key);
            }
            results.addAll(categorys);
            //最后附上一项新增 “xx”类目
            CategoryItem last = new CategoryItem();
            last.setName("新增“" + key + "”类目");
            results.add(last);
            //刷新数据
            adapter.notifyDataSetChanged();
        }


    }

}
