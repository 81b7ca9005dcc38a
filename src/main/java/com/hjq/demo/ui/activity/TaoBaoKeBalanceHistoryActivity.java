/*
 * Shows balance-history rows from TaoBaoKeApi for a period kind (month, day or custom) and a time
 * string, and opens TaoBaoKeBalanceHistoryDetailActivity when a row is tapped. initView wires the
 * adapter to the shared historyList. initData then reads the "type", "time" and "title" extras and
 * calls loadHistory, which replaces the list contents on success. The title bar's right button
 * opens a date picker. Its choice rewrites year/month/day and time, turns non-month views into
 * TYPE_CUSTOM, and reloads. formatTitle turns the compact time strings into row and detail titles
 * according to the current type.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.entity.TaoBaoKeBalanceHistoryInfo;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.TaoBaoKeApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.*;

public final class TaoBaoKeBalanceHistoryActivity extends AppActivity {
    /**
     * The three period kinds travel in the "type" extra and go to the API. They also pick the time
     * format: TYPE_MONTH uses "yyyyMM", the others use "yyyyMMdd".
     */
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_DAY = 2;
    public static final int TYPE_CUSTOM = 3;

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private HistoryAdapter adapter;
    /**
     * Owned by the activity and handed to the adapter. It is only ever cleared and refilled, never
     * reassigned, so the adapter and the click handler index the same instance.
     */
    private ArrayList<TaoBaoKeBalanceHistoryInfo> historyList = new ArrayList<>();

    private int type;
    private String time;

    /**
     * Date the picker opens on, starting at today. month is 1-based (January = 1), unlike
     * Calendar.MONTH, hence the +1 here and the -1 in showDatePicker.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_balance_history;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(historyList);
        // Shown by the adapter whenever historyList is empty, including before the first load
        // completes.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_balance_history, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes historyList directly because the adapter wraps that same list.
                TaoBaoKeBalanceHistoryInfo item = historyList.get(position);
                Intent intent = new Intent(TaoBaoKeBalanceHistoryActivity.this, TaoBaoKeBalanceHistoryDetailActivity.class);
                // Passing the current type makes the detail screen query by the same period kind
                // and offer its "日明细" button only for month rows.
                intent.putExtra("type", type);
                intent.putExtra("time", item.getTime());
                intent.putExtra("title", formatTitle(item.getTime()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to TYPE_MONTH when no extra is given. time stays null if absent and is passed
        // to the API as is.
        type = getIntent().getIntExtra("type", TYPE_MONTH);
        time = getIntent().getStringExtra("time");
        // Falls back to the fixed "历史概况" title when the "title" extra is missing or empty.
        titleBar.setTitle(TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "历史概况" : getIntent().getStringExtra("title"));
        loadHistory();
    }

    private void loadHistory() {
        // Each call queries with the current type and time fields, so a picker selection changes
        // what is fetched.
        TaoBaoKeApi.getBalanceHistory(type, time)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<TaoBaoKeBalanceHistoryInfo>>() {
                    @Override
                    public void onSuccess(List<TaoBaoKeBalanceHistoryInfo> o) {
                        onHistoryLoaded(o);
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                    public void onHistoryLoaded(List<TaoBaoKeBalanceHistoryInfo> o) {
                        // A null result leaves the previous rows in place. Otherwise the list is
                        // replaced wholesale and the adapter redraws everything.
                        if (o != null) {
                            historyList.clear();
                            historyList.addAll(o);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        showDatePicker();
    }

    private void showDatePicker() {
        //时间选择器
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, so the stored 1-based month is shifted back; e.g. month 3
        // (March) becomes 2.
        cal.set(year, month - 1, day);
        Calendar minDate = Calendar.getInstance();
        minDate.set(2000, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2050, 11, 31);
        // Picker column flags for year, month, day, hour, minute and second. Month views pick only
        // year and month; day and custom views also pick the day. This local shadows the field, so
        // the callback below reaches the field as TaoBaoKeBalanceHistoryActivity.this.type.
        boolean[] type = new boolean[]{true, true, this.type != TYPE_MONTH, false, false, false};

        new TimePickerBuilder(this, new OnTimeSelectListener() { //选中事件回调
            @Override
            public void onTimeSelect(Date date, View v) { //选中事件回调
                // The fields are re-read from the picked date so the next picker opens on it; e.g.
                // picking the fifth of July stores month 7 and day 5.
                year = Integer.parseInt(TimeUtils.date2String(date, "yyyy"));
                month = Integer.parseInt(TimeUtils.date2String(date, "MM"));
                day = Integer.parseInt(TimeUtils.date2String(date, "dd"));
                // Month mode yields a six-digit "yyyyMM" string and the other modes an eight-digit
                // "yyyyMMdd" string, matching the patterns formatTitle parses.
                time = TimeUtils.date2String(date, TaoBaoKeBalanceHistoryActivity.this.type == TYPE_MONTH ? "yyyyMM" : "yyyyMMdd");
                if (TaoBaoKeBalanceHistoryActivity.this.type != TYPE_MONTH) {
                    // A day-level pick always becomes TYPE_CUSTOM, while month mode stays
                    // TYPE_MONTH. formatTitle treats DAY and CUSTOM alike, so titles keep the day
                    // pattern.
                    TaoBaoKeBalanceHistoryActivity.this.type = TYPE_CUSTOM;
                }
                loadHistory();
            }
        })
                .setType(type)
                .setDate(cal) //设置选中项
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(minDate, maxDate) //设置起始终止时间
                .build()
                .show(false);
    }

    @org.jetbrains.annotations.Nullable
    private String formatTitle(String time) {
        // Stays null for a type outside the three constants, as the Nullable annotation reflects.
        String title = null;
        switch (type) {
            case TYPE_MONTH:
                // A six-digit year-month string is parsed with "yyyyMM" and rendered as
                // "yyyy年MM月". The day case below does the same with an added day.
                title = TimeUtils.millis2String(TimeUtils.string2Millis(time, "yyyyMM"), "yyyy年MM月");
                break;
            case TYPE_DAY:
            case TYPE_CUSTOM:
                title = TimeUtils.millis2String(TimeUtils.string2Millis(time, "yyyyMMdd"), "yyyy年MM月dd日");
                break;
        }
        return title;
    }

    /**
     * A non-static inner class, so convert can call the activity's formatTitle, which reads the
     * activity's current type.
     */
    class HistoryAdapter extends BaseQuickAdapter<TaoBaoKeBalanceHistoryInfo, BaseViewHolder> {

        public HistoryAdapter(@Nullable List<TaoBaoKeBalanceHistoryInfo> data) {
            super(R.layout.item_taobaoke_balance_history, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaoBaoKeBalanceHistoryInfo item) {
            // The date text follows the activity's type at bind time. After a switch to
            // TYPE_CUSTOM, rows are rendered with the day pattern.
            holder.setText(R.id.tv_item_taobaoke_balance_history_date, formatTitle(item.getTime()));
            holder.setText(R.id.tv_item_taobaoke_balance_history_count, item.getOrderNum());
            holder.setText(R.id.tv_item_taobaoke_balance_history_earning, MoneyFormatter.format(item.getPubShareFee()));
        }
    }
}
