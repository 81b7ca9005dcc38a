/*
 * Lets the user pick up to three reminder hours from a fixed list of 24 and saves them through
 * RemindService. initData builds the rows "01:00" to "24:00" and marks those found in the "list"
 * extra. Item clicks toggle a row's selection and enforce the limit. onRightClick sends the chosen
 * hours without minutes. After a successful save it posts RemindUpdateEvent, which
 * SettingRemindActivity handles by reloading, and then closes. Selection state lives in each
 * RemindItem, and the adapter only draws it.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.RemindService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RemindParams;
import com.hjq.demo.other.event.RemindUpdateEvent;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class SettingRemindSelectActivity extends MyActivity {

    @BindView(R.id.rv_setting_remind)
    RecyclerView mRv;

    /**
     * One entry per hour, in order from 01 to 24. Click positions index straight into this list.
     */
    private ArrayList<RemindItem> reminds = new ArrayList<>();
    private RemindSelectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_remind_select;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_45));
        adapter = new RemindSelectAdapter(reminds);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RemindItem item = reminds.get(position);
                if (item.isSelected()) {
                    item.setSelected(false);
                } else {
                    // The limit is checked before selecting, so with three rows selected a fourth
                    // tap only shows the toast. Deselecting is never blocked.
                    if (countSelected() >= 3) {
                        toast("最多只能选择3个提醒时间");
                    } else {
                        item.setSelected(true);
                    }
                }
                // Redraws every row so the tapped row's icon matches its new state.
                SettingRemindSelectActivity.this.adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initData() {
        // The "list" extra must be present, since contains is called on it below. It holds strings
        // such as "08:00".
        ArrayList<String> remindTimes = getIntent().getStringArrayListExtra("list");
        for (int i = 1; i < 25; i++) {
            RemindItem item = new RemindItem();
            // Zero-pads single-digit hours so labels match the strings built by
            // SettingRemindActivity: i = 9 gives "09:00", i = 10 gives "10:00", and the last row
            // is "24:00".
            if (i < 10) {
                item.setTime("0" + i + ":00");
            }
            else {
                item.setTime(i + ":00");
            }
            item.setSelected(false);
            reminds.add(item);
        }
        for (RemindItem item : reminds) {
            // Matching uses exact string equality, so only entries in the same "HH:00" form select
            // a row.
            if (remindTimes.contains(item.getTime())) {
                item.setSelected(true);
            }
        }
    }


    @Override
    public void onRightClick(View view) {
        RemindParams params = new RemindParams();
        ArrayList<String> selectTimes = new ArrayList<>();
        for (RemindItem item : reminds) {
            if (item.isSelected()) {
                // Sends only the hour, so "08:00" becomes "08". SettingRemindActivity appends
                // ":00" again when it reloads the list.
                selectTimes.add(item.getTime().split(":")[0]);
            }
        }
        // An empty selection is rejected here, and no request is sent.
        if (selectTimes.isEmpty()) {
            toast("请选择记账提醒时间");
            return;
        }
        params.setNoticeTime(selectTimes);

        RemindService.saveRemind(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSaveSuccess((String)o);
                    }

                    @Override
                    public void onFailure(String message) {
                    }

                    /** 处理保存成功 */
                    public void handleSaveSuccess(String result) {
                        toast("保存成功");
                        // Posts the event that SettingRemindActivity handles by reloading its list
                        // from the server, then closes this screen.
                        EventBus.getDefault().post(new RemindUpdateEvent());
                        finish();
                    }
                });
    }

    /** 统计选中的提醒数量 */
    private int countSelected() {
        // A linear count over all 24 rows, run on each tap that tries to select a row.
        int result = 0;
        for (RemindItem item : reminds) {
            if (item.isSelected()) {
                result++;
            }
        }
        return result;
    }

    /**
     * 记账提醒适配器
     */
    class RemindSelectAdapter extends BaseQuickAdapter<RemindItem, BaseViewHolder> {

        public RemindSelectAdapter(@Nullable List<RemindItem> data) {
            super(R.layout.item_setting_remind_select,data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RemindItem item) {
            bindItem(helper, item);
        }


        protected void bindItem(@NonNull BaseViewHolder helper, RemindItem item) {
            helper.setText(R.id.tv_item_setting_remind_select, item.getTime());
            // The icon is chosen from isSelected on every bind, so notifyDataSetChanged after a
            // toggle is enough to update it.
            if (item.isSelected()) {
                helper.setImageResource(R.id.iv_item_setting_remind_select,R.drawable.icon_xz1);
            }
            else {
                helper.setImageResource(R.id.iv_item_setting_remind_select,R.drawable.icon_xz2);
            }
        }
    }

    /**
     * Per-row state: the "HH:00" label and whether that hour is chosen. Rows are created only in
     * initData.
     */
    class RemindItem{
        private String time;
        private boolean selected;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
