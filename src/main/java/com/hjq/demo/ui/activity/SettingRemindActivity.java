/*
 * Shows the account's reminder times as a list loaded from RemindService and hands them to
 * SettingRemindSelectActivity for editing. initView sets up the RecyclerView around the
 * remindTimes list. initData fetches the server list, appends ":00" to each entry and refreshes
 * the adapter. onRightClick passes the current entries on under the "list" key. After the
 * selection screen saves, a RemindUpdateEvent arrives and initData runs again, so the list is
 * reloaded from the server rather than patched locally.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.RemindService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.event.RemindUpdateEvent;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingRemindActivity extends MyActivity {

    @BindView(R.id.rv_setting_remind)
    RecyclerView mRv;

    /**
     * Backing list of the adapter. It is never reassigned: the loading code changes it in place
     * and then calls notifyDataSetChanged. Once loaded, entries look like "08:00".
     */
    private ArrayList<String> remindTimes = new ArrayList<>();
    private RemindTimeAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_remind;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        adapter = new RemindTimeAdapter(remindTimes);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // When NetworkUtils.isConnected() returns false, the error state is shown and no request is sent.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        RemindService.getRemindList()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        handleRemindList((List<String>) data);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure only shows the message; remindTimes and the page state are
                        // left as they were.
                        toast(message);
                    }

                    /** 刷新提醒时间列表 */
                    public void handleRemindList(List<String> remindList) {
                        // An empty list notifies the adapter, shows the empty state and returns.
                        // A null list falls through and ends in the completed state with
                        // nothing listed.
                        remindTimes.clear();
                        if (remindList != null) {
                            if (remindList.size() == 0) {
                                adapter.notifyDataSetChanged();
                                showEmpty();
                                return;
                            }
                            for (String time : remindList) {
                                // Appends the minutes, so an entry such as "08" becomes "08:00".
                                // That is the exact label format SettingRemindSelectActivity
                                // builds for its rows and compares against, and that screen strips
                                // it back to "08" before saving.
                                time = time + ":00";
                                remindTimes.add(time);
                            }
                        }
                        // Reached both after the loop and for a null list. The notify comes after
                        // remindTimes is rebuilt so the adapter redraws from the new contents.
                        adapter.notifyDataSetChanged();
                        showComplete();
                    }
                });
    }


    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(this, SettingRemindSelectActivity.class);
        // Sends the displayed "HH:00" strings under the "list" key. SettingRemindSelectActivity
        // reads them back with getStringArrayListExtra to pre-select the matching rows.
        intent.putExtra("list", remindTimes);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindUpdateEvent(RemindUpdateEvent event) {
        // Reloads from the server when the selection screen reports a save. The handler runs on
        // the main thread, so the view calls inside initData run there too.
        initData();
    }


    /**
     * 记账提醒适配器
     */
    class RemindTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RemindTimeAdapter(@Nullable List<String> data) {
            super(R.layout.item_setting_remind,data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            // Each row shows the stored string as it is, for example "08:00", in
            // tv_item_setting_remind.
            bindItem(helper, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_item_setting_remind, item);
        }
    }
}
