/*
 * Manages the user's custom clock-in items and a switch for showing the clock-in count. initView
 * sets up a list whose adapter shares the customs list and routes each row's delete icon to a
 * confirm dialog. initData fetches the items from ClockApi and refills that same list. Adding
 * through an input dialog and deleting through a confirm dialog each call ClockApi, then post
 * ClockInChangeEvent and rerun initData. Every request is tied to the activity's lifecycle via
 * RxLifecycleUtils.bindUntilDestroy.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ClockInInfo;
import com.hjq.demo.model.api.ClockApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.ClockInChangeEvent;
import com.hjq.demo.ui.dialog.ConfirmDialog;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ClockInSettingActivity extends MyActivity {
    @BindView(R.id.rv_clock_in_setting)
    RecyclerView mRv;

    @BindView(R.id.sw_clock_count)
    SwitchButton mSwClockCount;

    /**
     * Backing list shared with the adapter by reference. It is mutated in place and the adapter
     * notified, never replaced, so the adapter always renders the current items.
     */
    private ArrayList<ClockInInfo.CustomsBean> customs = new ArrayList<>();

    private ClockInSettingActivity.ClockInSettingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_in_setting;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        // The adapter receives customs itself, which is why handleCustoms clears and refills this
        // list rather than assigning a new one.
        adapter = new ClockInSettingActivity.ClockInSettingAdapter(customs);
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon registers a child click (see convert). position indexes
                // customs directly because the adapter and the list share the same data.
                if (view.getId() == R.id.iv_item_clock_setting_delete) {
                    showDeleteDialog(customs.get(position));
                }
            }
        });

        /**
         * 打卡数量是否显示
         */
        if (UserPrefs.getInstance().isClockCountShow()) {
            mSwClockCount.setChecked(true);
        } else {
            mSwClockCount.setChecked(false);
        }

        // The listener is attached after the initial setChecked calls above, so restoring the
        // saved state cannot run it.
        mSwClockCount.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                UmengAnalytics.onEvent(ClockInSettingActivity.this, "60002");
                // Inverts the saved flag on each change instead of writing isChecked. It then
                // posts ClockInChangeEvent so subscribers can refresh with the new value.
                UserPrefs.getInstance().setClockCountShow(!UserPrefs.getInstance().isClockCountShow());
                EventBus.getDefault().post(new ClockInChangeEvent());
            }
        });
    }

    @Override
    protected void initData() {
        // Runs at startup and again after each add or delete, replacing the whole list with the
        // server's copy each time.
        ClockApi.getClockCustoms()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<ClockInInfo.CustomsBean>>() {
                    @Override
                    public void onSuccess(List<ClockInInfo.CustomsBean> bean) {
                        handleCustoms(bean);
                    }

                    // Expects a non-null list, since isEmpty is called on it directly. An empty
                    // list clears the rows and shows the empty state; otherwise the list is
                    // replaced and the content shown. For example, deleting the last item makes
                    // the reload return an empty list, and the screen switches to empty.
                    public void handleCustoms(List<ClockInInfo.CustomsBean> customsBeans) {
                        if (customsBeans.isEmpty()) {
                            customs.clear();
                            adapter.notifyDataSetChanged();
                            showEmpty();
                        } else {
                            customs.clear();
                            customs.addAll(customsBeans);
                            adapter.notifyDataSetChanged();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure only shows the message; the list keeps whatever it displayed
                        // before.
                        toast(message);
                    }
                });
    }

    @OnClick({R.id.iv_setting_clock_in_add})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_setting_clock_in_add) {
            UmengAnalytics.onEvent(this, "60003");
            showAddDialog();
        }
    }

    private void showAddDialog() {
        new InputDialogs.InputDialog(ClockInSettingActivity.this)
                .setTitle("添加打卡项")
                .setHint("请输入项目名称")
                .setListener(new InputDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        // TextUtils.isEmpty rejects null and "" alike. A name made only of spaces
                        // passes and is sent as entered.
                        if (TextUtils.isEmpty(content)) {
                            toast("名称不能为空");
                        } else {
                            addClockIn(content);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    private void addClockIn(String name) {
        // Sends the entered name through ClockApi.getClockStatus. The new entry appears only when
        // the refetch in handleSuccess returns, not from local insertion.
        ClockApi.getClockStatus(name)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        handleSuccess(bean);
                    }

                    public void handleSuccess(String s) {
                        toast("添加成功");
                        EventBus.getDefault().post(new ClockInChangeEvent());
                        initData();
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }


    /**
     * The dialog shows the item's name, but the deletion request is keyed by its code.
     */
    private void showDeleteDialog(ClockInInfo.CustomsBean bean) {
        new ConfirmDialog.Builder(this)
                .setTitle("删除提示")
                .setMessage("是否确认删除打卡项：" + bean.getName())
                .setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteClockIn(bean.getCode());
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    private void deleteClockIn(String code) {
        ClockApi.cancelClock(code)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        handleSuccess(bean);
                    }

                    // Same refresh sequence as after adding: toast, notify subscribers, reload the
                    // list.
                    public void handleSuccess(String s) {
                        toast("删除成功");
                        EventBus.getDefault().post(new ClockInChangeEvent());
                        initData();
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * Each row shows the item name and registers the delete icon, so that icon's clicks reach
     * onItemChildClick in initView.
     */
    class ClockInSettingAdapter extends BaseQuickAdapter<ClockInInfo.CustomsBean, BaseViewHolder> {

        public ClockInSettingAdapter(@Nullable List<ClockInInfo.CustomsBean> data) {
            super(R.layout.item_clock_setting, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ClockInInfo.CustomsBean bean) {
            holder.setText(R.id.tv_item_clock_setting_name, bean.getName());
            holder.addOnClickListener(R.id.iv_item_clock_setting_delete);
        }
    }
}
