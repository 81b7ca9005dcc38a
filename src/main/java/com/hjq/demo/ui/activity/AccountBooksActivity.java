/*
 * Lists the user's account books in a three-column grid whose first cell is an "add" tile. It also
 * lets the user switch the current book, edit a book, or open all-book charts and details. The
 * list comes from CashbookApi when the device is online and logged in, and from CashbookDatabase
 * otherwise or when the call fails. Every source ends in refreshList, which rebuilds the shared
 * accountBooks list behind the adapter. EventBus handlers reload the list after login, background
 * or book changes. After a refresh or delete of the current book, they also choose a new current
 * book and post CashbookSwitchEvent.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.CashbookDeleteEvent;
import com.hjq.demo.other.event.CashbookSwitchEvent;
import com.hjq.demo.other.event.CustomBgEvent;
import com.hjq.demo.other.event.IntHolder;
import com.hjq.demo.other.event.LoginEvent;
import com.hjq.demo.ui.adapter.AccountBooksAdapter;
import com.hjq.demo.widget.GridSpaceDecoration;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    desc   : 账本列表
 */
public final class AccountBooksActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_account_books)
    RecyclerView mRv;
    @BindView(R.id.ll_account_books_all_detail)
    LinearLayout mLlBottom;

    private AccountBooksAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is mutated in place and never replaced.
     * After refreshList, index 0 is always a blank placeholder item.
     */
    private ArrayList<AccountBookItem> accountBooks = new ArrayList<>();

    /**
     * Toggled by the title bar's right button. When true, tapping a book opens its editor instead
     * of switching to it.
     */
    private boolean editMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_books;
    }

    @Override
    protected void initView() {
        // The right-hand edit icon is only set for logged-in users.
        if (UserPrefs.getInstance().isLogin()) {
            mTitleBar.setRightIcon(R.drawable.icon_szhei);
        }
        // 绑定事件
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Swaps the icon to match the mode being entered, flips the flag, and redraws
                // every cell so the adapter can render its edit state.
                if (editMode) {
                    mTitleBar.setRightIcon(R.drawable.icon_szhei);
                } else {
                    mTitleBar.setRightIcon(R.drawable.icon_wchong);
                }
                editMode = !editMode;
                adapter.setEditMode(editMode);
                adapter.notifyDataSetChanged();
            }
        });

        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRv.addItemDecoration(new GridSpaceDecoration(this, SizeUtils.dp2px(20.0F), SizeUtils.dp2px(20.0F), true, true));
        adapter = new AccountBooksAdapter(accountBooks);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            handleItemClick(adapter, view, position);
        });
    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is the placeholder add tile. Adding needs a login, so logged-out users are
        // sent to LoginActivity instead.
        if (position == 0) {
            if (UserPrefs.getInstance().isLogin()) {
                startActivityForResult(AccountBooksAddActivity.class, (resultCode, data) -> {
                    handleAddResult(resultCode, data);
                });
            } else {
                startActivity(LoginActivity.class);
            }
            return;
        }

        // Positions map straight into accountBooks because the placeholder sits at index 0 in both
        // the list and the grid.
        if (editMode) {
            // 点击跳转到编辑界面
            Intent intent = new Intent(this, AccountBooksEditActivity.class);
            intent.putExtra("book_entity", accountBooks.get(position));
            startActivity(intent);
        } else {
            // 切换账本
            UserPrefs.getInstance().setCurrentCashbook(accountBooks.get(position));
            UserPrefs.getInstance().setCashbookTypeCode(accountBooks.get(position).getTypeCode());
            EventBus.getDefault().post(new CashbookSwitchEvent());
            finish();
        }
    }

    private void handleAddResult(int resultCode, Intent data) {
        // AccountBooksAddActivity reports a created book with result code 0. That value is also
        // Activity.RESULT_CANCELED, so leaving the add screen with back also reloads the list.
        if (resultCode == 0) {
            initData();
        }
    }

    @Override
    protected void initData() {
        // Only one state calls the server. On failure, it falls back to the locally stored books.
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            // 网络有效且已登录时才调接口
            CashbookApi.getCashbookList()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<AccountBookList>() {
                        @Override
                        public void onSuccess(AccountBookList list) {
                            refreshList(list.getAppersList());
                        }

                        @Override
                        public void onFailure(String e) {
                            refreshList(CashbookDatabase.listCashbooks());
                        }
                    });
        } else {      // 展示本地数据库中的账本
            List<AccountBookItem> list;
            // A logged-out user only sees the single default book from CashbookDatabase.
            if (UserPrefs.getInstance().isLogin()) {
                list = CashbookDatabase.listCashbooks();
            } else {
                list = new ArrayList<>();
                list.add(CashbookDatabase.getDefaultCashbook());
            }
            refreshList(list);
        }
    }

    /**
     * Clears the list, re-inserts the placeholder at index 0, and appends the given books. For
     * example, three fetched books produce four cells.
     */
    private void refreshList(List<AccountBookItem> list) {
        accountBooks.clear();
        accountBooks.add(0, new AccountBookItem());
        accountBooks.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_account_books_all_chart, R.id.ll_account_books_all_detail})
    public void onClick(View view) {
        // Network and login are checked before any navigation, and each failure returns early.
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return;
        }
        if (!UserPrefs.getInstance().isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_account_books_all_chart:
                UmengAnalytics.onEvent(this, "10011");
                if (UserPrefs.getInstance().isLogin()) {
                    // isOnlyBrush is true when CashbookDatabase counts zero records of type 2.
                    intent.putExtra("isOnlyBrush", CashbookDatabase.countRecordsByType(2) == 0L);
                    intent.setClass(this, RecordDetailChartActivity.class);
                } else {
                    intent.setClass(this, LoginActivity.class);
                }
                break;
            case R.id.ll_account_books_all_detail:
                UmengAnalytics.onEvent(this, "10010");
                // The detail screen is picked by that same count: zero records of type 2 opens
                // RecordDetailAllBrushActivity, and any other count opens RecordDetailAllActivity.
                if (CashbookDatabase.countRecordsByType(2) == 0L) {
                    intent.setClass(this, RecordDetailAllBrushActivity.class);
                } else {
                    intent.setClass(this, RecordDetailAllActivity.class);
                }
                break;
        }
        // Both destinations receive isAllCashbook set to true.
        intent.putExtra("isAllCashbook", true);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        initData();
    }

    /**
     * 账本刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookRefreshEvent(IntHolder holder) {
        // 刷新的是当前账本时，重新获取列表并切换至该账本
        if (UserPrefs.getInstance().getCurrentCashbook().getId() == holder.value) {
            // The refreshed book is the current one, so the list is fetched again. The book whose
            // id equals holder.value then becomes current, so UserPrefs holds the refreshed copy.
            // If the call fails, nothing changes.
            CashbookApi.getCashbookList()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<AccountBookList>() {
                        @Override
                        public void onSuccess(AccountBookList list) {
                            refreshList(list.getAppersList());
                            for (AccountBookItem app : list.getAppersList()) {
                                if (holder.value == app.getId()) {
                                    UserPrefs.getInstance().setCurrentCashbook(app);
                                    EventBus.getDefault().post(new CashbookSwitchEvent());
                                    return;
                                }
                            }
                        }

                        @Override
                        public void onFailure(String e) {

                        }
                    });
        } else {
            // Another book changed, so reloading the list is enough.
            initData();
        }
    }

    /**
     * 删除账本事件
     * 删除后切换至默认账本，否则就需要刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookDeleteEvent(CashbookDeleteEvent holder) {
        // Ids are compared with equals rather than ==, so the check tests values, not boxed object
        // identity.
        if (UserPrefs.getInstance().getCurrentCashbook().getId().equals(holder.accountBook.getId())) {
            // 删除当前账本，切换至默认账本
            CashbookApi.getCashbookList()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<AccountBookList>() {
                        @Override
                        public void onSuccess(AccountBookList list) {
                            // After reloading, the first fetched book with isDefault equal to 1
                            // becomes current. If none has that flag, the current book is left
                            // unchanged.
                            refreshList(list.getAppersList());
                            for (AccountBookItem app : list.getAppersList()) {
                                if (app.getIsDefault() == 1) {
                                    UserPrefs.getInstance().setCurrentCashbook(app);
                                    EventBus.getDefault().post(new CashbookSwitchEvent());
                                    return;
                                }
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // The user's stored default cashbook becomes current instead.
                            for (AccountBookItem app : CashbookDatabase.listCashbooks()) {
                                if (app.getIsDefault() == 1) {
                                    UserPrefs.getInstance().setCurrentCashbook(app);
                                    EventBus.getDefault().post(new CashbookSwitchEvent());
                                    return;
                                }
                            }
                        }
                    });
        } else {
            initData();
        }
    }

    /**
     * A background change only reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomBgEvent(CustomBgEvent event) {
        initData();
    }
}
