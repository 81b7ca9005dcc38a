/*
 * Searches invite records by keyword and shows the results in pages. Each edit posts message 1002
 * with a 300 ms delay, and any earlier pending one is cancelled first. handleMessage then clears
 * the results for empty input, or resets to page 1 and calls requestInviteList. Load-more
 * increments page and requests the current text again, and isLoadMore tells the response to append
 * rather than replace. inviteList is the same list given to the adapter, so it is changed in place
 * and each change is followed by notifyDataSetChanged.
 */
package com.hjq.demo.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.InviteInfo;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.ui.adapter.InviteListSearchAdapter;
import com.hjq.demo.widget.DividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class InviteListSearchActivity extends MyActivity implements Handler.Callback {


    @BindView(R.id.et_invite_list_search)
    EditText mEtInput;

    @BindView(R.id.rv_invite_list_search)
    RecyclerView mRv;
    @BindView(R.id.srl_invite_list_search)
    SmartRefreshLayout mSmartRefreshLayout;


    /**
     * The handler holds the activity only weakly, so a pending delayed search message does not
     * keep a finished activity reachable.
     */
    private SearchHandler handler = new SearchHandler(this);

    /**
     * Pages start at 1. A new search resets page to 1, and load-more raises it before the request
     * is sent.
     */
    private int page = 1;
    private int pageSize = 100;

    private InviteListSearchAdapter adapter;
    private ArrayList<InviteInfo.ListBean> inviteList = new ArrayList<>();
    /**
     * true while a load-more request is in flight. It decides whether a successful response
     * appends to inviteList or replaces it.
     */
    private boolean isLoadMore;


    /**
     * Forwards each message to the activity's handleMessage. Once the activity has been collected,
     * messages are dropped silently.
     */
    private static class SearchHandler extends Handler {
        WeakReference<InviteListSearchActivity> activityRef;

        SearchHandler(InviteListSearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            InviteListSearchActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_list_search;
    }

    @Override
    protected void initView() {

        KeyboardUtils.showSoftInput(mEtInput);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce: search 300 ms after the last edit
                if (handler.hasMessages(1002)) {
                    handler.removeMessages(1002);
                }
                // Example: typing "a" then "b" within 300 ms posts 1002 after "a" and removes it
                // on "b". Only one search, for "ab", runs 300 ms after the last keystroke.
                handler.sendEmptyMessageDelayed(1002, 300);
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        adapter = new InviteListSearchAdapter(this, inviteList);
        mRv.setAdapter(adapter);


        // Pull-to-refresh is off, and load-more runs only on the user's pull-up gesture, not
        // automatically at the end of the list.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                // The page is advanced before the request is sent, and onFailure steps it back if
                // the request fails.
                page++;
                // Reads the field's current text, so load-more continues whatever keyword the
                // input shows now.
                requestInviteList(mEtInput.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The cancel view is the only view routed here, and it closes the activity.
     */
    @OnClick({R.id.tv_invite_list_search_cancel})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.tv_invite_list_search_cancel:
                finish();
                break;
        }
    }


    private void requestInviteList(String keyword) {
        UserApi.getInviteList(page, pageSize, keyword, null)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The observer delivers a plain Object, so the response is cast here, and
                        // any other type throws ClassCastException.
                        InviteInfo data = (InviteInfo) o;
                        showInviteInfo(data);
                    }

                    public void showInviteInfo(InviteInfo data) {
                        if (data != null) {
                            // A fresh search replaces the old results. A load-more keeps them and
                            // appends the next page after them.
                            if (!isLoadMore) {
                                inviteList.clear();
                            }
                            inviteList.addAll(data.getList());
                            adapter.notifyDataSetChanged();

                            // unbind() sets this field to null, so a response arriving after
                            // unbinding skips the layout updates.
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishLoadMore();
                                // Example: with getTotalPage() of 3, loading page 3 marks no more
                                // data and disables further pulls. After page 2, load-more stays
                                // enabled.
                                if (page >= data.getTotalPage()) {
                                    mSmartRefreshLayout.setNoMoreData(true);
                                } else {
                                    mSmartRefreshLayout.setNoMoreData(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                        // A failed load-more returns to the last loaded page so the next
                        // load-more asks for the same page again.
                        if (isLoadMore) {
                            page--;
                        }

                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 1002 is the debounced search message posted from afterTextChanged.
            case 1002:
                // mEtInput is null after unbinding, so a late message does nothing.
                if (mEtInput != null) {
                    String keyword = mEtInput.getText().toString();
                    // Empty input clears the shown results without sending a request. It also
                    // leaves page and isLoadMore unchanged until the next non-empty search.
                    if (TextUtils.isEmpty(keyword)) {
                        inviteList.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        isLoadMore = false;
                        page = 1;
                        requestInviteList(keyword);
                    }
                }
                break;
        }
        // SearchHandler calls this method directly and ignores the returned value.
        return false;
    }
}
