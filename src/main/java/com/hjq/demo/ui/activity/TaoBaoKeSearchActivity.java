/*
 * Runs a keyword search screen with three pager pages, each a TaoBaoKeSearchFragment built with
 * platform code "0", "2" or "3", plus a search box, debounced suggestions, saved history tags and
 * hot keyword tags. Typing schedules a suggestion request through MessageHandler 300 ms after the
 * last change. The button, Enter, suggestion taps, history and hot tags and the launch extra all
 * put a keyword into the box, hide the no-result view, show the pager and post a SearchEvent. The
 * flag searchOnTextChange is shared by every path that sets the text in code, so those changes
 * skip the suggestion request.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.entity.TaoBaoKeHotSearchKeywordInfo;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaoBaoKeSuggestKeywordParams;
import com.hjq.demo.other.event.SearchEvent;
import com.hjq.demo.ui.fragment.TaoBaoKeSearchFragment;
import com.hjq.demo.widget.ScaleTransitionPagerTitleView;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.view.ClearEditText;
import com.wp.picture.widget.TagLayoutView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 淘宝客搜索页面
 */
public final class TaoBaoKeSearchActivity extends AppActivity implements Handler.Callback, View.OnClickListener {

    private TitleBar titleBar; //标题栏
    private ClearEditText searchInput; //搜索输入框
    private TextView searchButton; //搜索按钮
    private RecyclerView suggestList; //联想列表
    private SuggestAdapter suggestAdapter; //联想适配器
    private MagicIndicator tabIndicator;

    private LinearLayout historyLayout;
    private TagLayoutView historyTagLayout;
    private ImageView clearHistoryButton;
    private TagLayoutView hotTagLayout;
    private ViewPager viewPager;

    /**
     * Shared with SuggestAdapter: showSuggestions clears and refills this same list in place, so
     * the field must not be reassigned or the adapter would keep showing the old list.
     */
    private ArrayList<String> suggestions = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private LinearLayout noResultLayout;
    /**
     * Platform code read from the launch intent; initData defaults it to "0" and selects pager
     * page 0, 1 or 2 for "0", "2" or "3".
     */
    private String platType = "0";
    private KeywordTagAdapter historyAdapter;
    private KeywordTagAdapter hotAdapter;
    private BaseFragmentAdapter<TaoBaoKeSearchFragment> pagerAdapter;

    /**
     * Created with the activity, so it runs on the thread that built the activity; it carries the
     * delayed suggestion request.
     */
    private MessageHandler handler = new MessageHandler(this);
    /**
     * Cleared just before setText in code so the TextWatcher skips one suggestion request; the
     * watcher sets it back to true after every change.
     */
    private boolean searchOnTextChange = true;

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity reachable; when the activity is gone the message is dropped.
     */
    private static class MessageHandler extends Handler {
        WeakReference<TaoBaoKeSearchActivity> activityRef;

        MessageHandler(TaoBaoKeSearchActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TaoBaoKeSearchActivity activity = activityRef.get();
            if(activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_search;
    }

    @Override
    protected void initView() {
        UmengAnalytics.onEvent(this, "90003");
        titleBar = findViewById(R.id.title_bar);
        searchInput = findViewById(R.id.et_input);
        searchButton = findViewById(R.id.tv_search);
        suggestList = findViewById(R.id.rv);
        tabIndicator = findViewById(R.id.mi);
        historyLayout = findViewById(R.id.ll_history);
        historyTagLayout = findViewById(R.id.tagHistory);
        hotTagLayout = findViewById(R.id.tagHot);
        clearHistoryButton = findViewById(R.id.ivClearHistory);
        viewPager = findViewById(R.id.vp);
        noResultLayout = findViewById(R.id.ll_search_no);

        searchButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);

        //初始化页面
        tabTitles.add("淘宝");
        tabTitles.add("京东");
        tabTitles.add("拼多多");
        // Page order must match tabTitles and the mapping in initData: page 0 gets code "0", page
        // 1 gets "2", page 2 gets "3".
        pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(TaoBaoKeSearchFragment.newInstance("0"));
        pagerAdapter.addFragment(TaoBaoKeSearchFragment.newInstance("2"));
        pagerAdapter.addFragment(TaoBaoKeSearchFragment.newInstance("3"));
        viewPager.setAdapter(pagerAdapter);

        // tabTitles and the pager adapter are set first because the navigator adapter reads the
        // titles and initTabs binds the indicator to the pager.
        initTabs();
        initHistory();
        initHotSearch();

        // 初始化列表
        initSuggestList();

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change removes the pending request and schedules a new one, so
                // typing "a", "ab", "abc" within 300 ms sends one request, for "abc".
                if(searchOnTextChange) {
                    if(handler.hasMessages(MSG_REQUEST_SUGGESTIONS)) {
                        handler.removeMessages(MSG_REQUEST_SUGGESTIONS);
                    }
                    handler.sendEmptyMessageDelayed(MSG_REQUEST_SUGGESTIONS, 300);
                }
                // Reset here so only the single change that follows a code-driven setText is
                // skipped.
                searchOnTextChange = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchInput.setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter with a non-empty box runs the same path as the search button and consumes
                // the key; the ACTION_DOWN check keeps the key-up event from searching a second
                // time.
                if(!TextUtils.isEmpty(searchInput.getText().toString())
                        && i== KeyEvent.KEYCODE_ENTER && keyEvent.getAction() ==KeyEvent.ACTION_DOWN){

                    onClick(searchButton);
                    return true;

                }else {
                    return false;
                }
            }
        });
    }

    private void initHotSearch() {
        hotAdapter = new KeywordTagAdapter(this);
        hotAdapter.setOnItemClickListener(this::onHotItemClick);

        // Fetches hot keywords once; the subscription is bound to the activity's destroy so the
        // callback does not run after it.
        TaoBaoKeApi.getHotSearchKeywords()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        showHotKeywords((List<TaoBaoKeHotSearchKeywordInfo>) data);
                    }

                    public void showHotKeywords(List<TaoBaoKeHotSearchKeywordInfo> data) {
                        // On null data the hot tag layout never gets its adapter, so it stays
                        // empty; a failed request is also ignored.
                        if(data != null) {
                            List<String> list = new ArrayList<>();
                            for(TaoBaoKeHotSearchKeywordInfo info : data) {
                                list.add(info.getKeywords());
                            }
                            hotAdapter.setItems(list);
                            hotTagLayout.setAdapter(hotAdapter);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    private void onHotItemClick(int position) {
        // Cleared before setText so filling the box does not fire a suggestion request; unlike the
        // search button, this path does not add the keyword to history.
        searchOnTextChange = false;
        searchInput.requestFocus();
        searchInput.setText(hotAdapter.getItem(position));
        // Puts the cursor after the inserted keyword.
        searchInput.setSelection(searchInput.getText().length());
        noResultLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        //发送消息获得搜索页面关键词
        EventBus.getDefault().post(new SearchEvent());
    }

    private void initHistory() {
        List<String> list = loadSearchHistory();
        // The history section is hidden when nothing is stored and shown otherwise.
        if(list.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
        }else {
            historyLayout.setVisibility(View.VISIBLE);
        }

        // The adapter gets its own ArrayList rather than the list returned by the JSON load.
        list = new ArrayList<>(list);
        historyAdapter = new KeywordTagAdapter(this);
        historyAdapter.setItems(list);
        historyTagLayout.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
    }

    private void onHistoryItemClick(int position) {
        // Same as the hot-tag click: fills the box without a suggestion request and does not
        // reorder stored history.
        searchOnTextChange = false;
        searchInput.requestFocus();
        searchInput.setText(historyAdapter.getItem(position));
        searchInput.setSelection(searchInput.getText().length());
        noResultLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        //发送消息获得搜索页面关键词
        EventBus.getDefault().post(new SearchEvent());
    }

    /**
     * 初始化分类栏
     */
    private void initTabs(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards a null list; with three titles the navigator builds three title views.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                // Tapping a title switches the pager; swipes update the indicator through the
                // binding below.
                simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return simplePagerTitleView;
            }

            private void selectPage(int position, View view) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(20.0f));
                indicator.setYOffset(SizeUtils.dp2px(4.0f));
                indicator.setRoundRadius(SizeUtils.dp2px(1.0f));
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }
        });

        tabIndicator.setNavigator(commonNavigator);
        // Binds page scroll and selection to the indicator so the underline follows swipes.
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }

    private void initSuggestList() {
        suggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestAdapter = new SuggestAdapter(suggestions);
        suggestList.setAdapter(suggestAdapter);

        suggestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 隐藏列表
                searchOnTextChange = false;
                if(searchInput != null) {
                    searchInput.setText(suggestions.get(position));
                    searchInput.setSelection(suggestions.get(position).length());
                }
                if(searchButton != null) {
                    // Runs the search-button path, which saves history and posts SearchEvent.
                    onClick(searchButton);
                }
                suggestList.setVisibility(View.GONE);
            }
        });
    }

    private static final int MSG_REQUEST_SUGGESTIONS = 1002;
    @Override
    public boolean handleMessage(Message msg) {
        // Reads the box at fire time, so the request uses the text present 300 ms after the last
        // change, not the text that scheduled it.
        if(msg.what == MSG_REQUEST_SUGGESTIONS) {
            String content = searchInput.getText().toString();
            requestSuggestions(content);
        }
        // MessageHandler calls this directly, so the return value is not used.
        return false;
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra("content");
        // Only a non-empty "content" extra starts a search; otherwise the screen opens on page 0
        // with an empty box.
        if(!TextUtils.isEmpty(content)){
            platType =TextUtils.isEmpty(getIntent().getStringExtra("platType")) ? "0" :getIntent().getStringExtra("platType");
            // A code other than "0", "2" or "3" leaves the pager on its current page.
            if ("0".equals(platType)) {
                viewPager.setCurrentItem(0);
            }else if ("2".equals(platType)) {
                viewPager.setCurrentItem(1);
            }else if ("3".equals(platType)) {
                viewPager.setCurrentItem(2);
            }

            // Skips the suggestion request for the prefilled text; this path does not save
            // history.
            searchOnTextChange = false;
            searchInput.setText(content);
            noResultLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            //发送消息获得搜索页面关键词
            EventBus.getDefault().post(new SearchEvent());
        }
    }

    private void requestSuggestions(String content) {
        TaoBaoKeSuggestKeywordParams params = new TaoBaoKeSuggestKeywordParams();
        params.setContent(content);
        TaoBaoKeApi.getSuggestKeywords(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object data) {
                    showSuggestions((ArrayList<String>) data);
                }

                public void showSuggestions(ArrayList<String> data) {
                    // An empty or null result only hides the list; the previous entries stay in
                    // suggestions until the next non-empty result.
                    if(data == null || data.size() == 0) {
                        if(suggestList != null) {
                            suggestList.setVisibility(View.GONE);
                        }
                        return;
                    }
                    if(suggestList != null) {
                        suggestList.setVisibility(View.VISIBLE);
                    }
                    // Replaces the contents of the list the adapter holds, then redraws it.
                    suggestions.clear();
                    suggestions.addAll(data);
                    suggestAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String msg) {
                }
            });
    }

    @Override
    public void onClick(View v) {
        if(v == clearHistoryButton) {
            // A null list stores an empty string, which loadSearchHistory reads back as no
            // history.
            saveSearchHistory(null);
            historyAdapter.setItems(new ArrayList<>());
            historyAdapter.notifyDataSetChanged();
            historyLayout.setVisibility(View.GONE);
        } else if(v == searchButton) {
            //隐藏列表
            if(suggestList != null) {
                suggestList.setVisibility(View.GONE);
            }

            String keyword = searchInput.getText().toString();
            if(TextUtils.isEmpty(keyword)) {
                return;
            }

            List<String> list = loadSearchHistory();
            // New keywords go to the front; a repeated one keeps its position. With history [a,
            // b], searching "c" stores [c, a, b], and searching "b" leaves [a, b].
            if(!list.contains(keyword)) {
                list.add(0, keyword);
            }
            // saveSearchHistory trims the same list object, so refreshHistory shows the trimmed
            // list.
            saveSearchHistory(list);
            refreshHistory(list);
            noResultLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            //发送消息获得搜索页面关键词
            EventBus.getDefault().post(new SearchEvent());
        }
    }

    /**
     * Shows the section only while the list has entries.
     */
    public void refreshHistory(List<String> list) {
        historyAdapter.setItems(list);
        historyAdapter.notifyDataSetChanged();
        if(list.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
        }else {
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    private List<String> loadSearchHistory() {
        List<String> list = new ArrayList<>();
        String str = SPUtils.getInstance().getString("search_history");
        // A missing or empty preference gives a new empty list; otherwise the JSON array is parsed
        // into strings.
        if(!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            list = gson.fromJson(str, new TypeToken<List<String>>(){}.getType());
        }
        return list;
    }

    public void saveSearchHistory(List<String> list) {
        if(list == null) {
            SPUtils.getInstance().put("search_history", "");
            return;
        }
        // Removes one entry from the end, which holds the cap at 10 because each search adds at
        // most one: 10 stored plus a new keyword makes 11, and the oldest is dropped.
        if(list.size() > 10) {
            list.remove(list.size() - 1);
        }
        Gson gson = new Gson();
        String str = gson.toJson(list);
        SPUtils.getInstance().put("search_history", str);
    }

    public String getKeyword() {
        return searchInput.getText().toString();
    }

    /**
     * Raw adapter: each item is cast to String and shown in tv_content.
     */
    static class SuggestAdapter extends BaseQuickAdapter {

        public SuggestAdapter(@Nullable List data) {
            super(R.layout.item_taobaoke_suggest_keyword, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            bindSuggestion(helper, (String) item);
        }

        protected void bindSuggestion(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
        }
    }

    /**
     * Serves both the history and hot tags, inflating one keyword view per tag and setting its
     * title.
     */
    class KeywordTagAdapter extends TagLayoutView.ItemAdapter<String> {
        private final Context context;

        public KeywordTagAdapter(Context context) {
            this.context = context;
        }

        @Override
        protected View createItemView() {
            return View.inflate(context, R.layout.item_taobaoke_search_history, null);
        }

        @Override
        protected void bindView(TagLayoutView.ItemAdapter<String>.ItemHolder holder, int position) {
            String keyword = getItem(position);
            TextView textView = holder.view.findViewById(R.id.tvTitle);
            textView.setText(keyword);
        }
    }
}
