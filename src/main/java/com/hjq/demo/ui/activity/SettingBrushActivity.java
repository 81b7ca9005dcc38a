/*
 * Shows the stored list of setting entries and lets the user do three things: turn each entry's
 * common flag on or off, reorder the entries by dragging, and toggle a separate "ps" preference.
 * initView loads the list from UserPrefs. The adapter, the drag listener and the click handlers
 * all use that one list by position, and it is what gets written back with setSettingList. Each
 * saved change posts a BrushSettingEvent. On back, the stored list and the ps flag are sent to the
 * server when the user is logged in. In sort mode, a dialog first asks whether to keep the new
 * order.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.UserKeepAccountInfoParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.BrushSettingEvent;
import com.hjq.demo.ui.adapter.SettingBrushAdapter;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.widget.view.SwitchButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class SettingBrushActivity extends MyActivity {

    @BindView(R.id.tv_setting_brush_header_ps)
    TextView mTvHeaderPs;
    @BindView(R.id.tv_setting_brush_header_sort)
    TextView mTvHeaderSort;
    @BindView(R.id.rv_setting_brush)
    RecyclerView mRv;
    @BindView(R.id.sw_setting_brush_ps)
    SwitchButton mSwPs;

    private SettingBrushAdapter adapter;

    /**
     * Loaded once in initView; adapter positions index into it, and it is the list written back to
     * UserPrefs after a toggle or a finished sort.
     */
    private List<SettingBrushEntity> entities;

    /**
     * True while dragging is on; the header sort button flips it, and onBackPressed reads it to
     * decide whether to ask about saving the order.
     */
    private boolean sortMode = false;

    /**
     * Built once in initView and passed to enableDragItem each time sort mode starts.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Copies of the common flag of the "principal" and "commission" entries, so a toggle can check
     * the other one without searching the list; both must be updated whenever either entry flips.
     */
    private boolean principalCommon;
    private boolean commissionCommon;

    /**
     * Current ps preference, read in initData and sent as the remark value on upload.
     */
    private boolean psEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_brush;
    }

    @Override
    protected void initView() {

        // If an entry with code "principal" or "commission" is absent, its mirror flag keeps its
        // default of false.
        entities = UserPrefs.getInstance().getSettingList();

        for (SettingBrushEntity entity : entities) {
            if (entity.getCode().equals("principal")) {
                principalCommon = entity.isCommon();
            }

            if (entity.getCode().equals("commission")) {
                commissionCommon = entity.isCommon();
            }
        }

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingBrushAdapter(entities);
        // 拖拽
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        // The helper is attached once here; OnClick switches dragging on with enableDragItem and
        // off with disableDragItem.
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRv);

        // 设置拖拽监听
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                // After a drop, each entry's sort is rewritten as its list index. For example,
                // dragging the third of three items to the top gives it sort 0 and shifts the
                // others to 1 and 2. Nothing is saved here; saving happens when sort mode ends or
                // when back is confirmed.
                for (int index = 0; index < entities.size(); index++) {
                    entities.get(index).setSort(index);
                }
            }
        });

        // 开关
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the switch inside a row toggles anything; other child clicks fall through.
                if (view.getId() == R.id.sw_item_setting_brush) {
                    SettingBrushEntity entity = entities.get(position);
                    // Turning principal off is refused while commission is already off, so at
                    // least one of the two stays shown. notifyItemChanged redraws the row so the
                    // switch goes back to the stored state. Example: principal on and commission
                    // off; tapping principal shows the toast and returns without saving.
                    if (entity.getCode().equals("principal")) {
                        if (entity.isCommon()) {
                            if (!commissionCommon) {
                                toast("本金数额与佣金数额至少显示一个");
                                adapter.notifyItemChanged(position);
                                return;
                            }
                            principalCommon = false;
                        } else {
                            principalCommon = true;
                        }
                    }

                    // The same guard, mirrored for commission against principal.
                    if (entity.getCode().equals("commission")) {
                        if (entity.isCommon()) {
                            if (!principalCommon) {
                                toast("本金数额与佣金数额至少显示一个");
                                adapter.notifyItemChanged(position);
                                return;
                            }
                            commissionCommon = false;
                        } else {
                            commissionCommon = true;
                        }
                    }

                    // The flag flips only after the guards pass. The row is then redrawn, the
                    // whole list is persisted and the event is posted, so a toggle is saved at
                    // once, unlike a reorder.
                    entity.setCommon(!entity.isCommon());
                    adapter.notifyItemChanged(position);
                    UserPrefs.getInstance().setSettingList(entities);
                    EventBus.getDefault().post(new BrushSettingEvent());
                }
            }
        });

        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

        // The default is true when "ps" was never written.
        psEnabled = SPUtils.getInstance().getBoolean("ps", true);
        mSwPs.setChecked(psEnabled);
    }

    @OnClick({R.id.tv_setting_brush_header_sort, R.id.sw_setting_brush_ps})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting_brush_header_sort:
                if (!sortMode) {
                    // Entering sort mode: rows are dragged by their ll_item_setting_brush layout,
                    // the header texts change, and the ps switch is hidden.
                    adapter.enableDragItem(itemTouchHelper, R.id.ll_item_setting_brush, false);

                    mTvHeaderPs.setText("拖拽类别调整排序");
                    mTvHeaderSort.setText("完成");
                    mSwPs.setVisibility(View.INVISIBLE);
                } else {
                    // Leaving sort mode saves the reordered list and posts the event, then shows
                    // the ps switch again.
                    adapter.disableDragItem();

                    mTvHeaderPs.setText("您可以根据使用习惯进行选择/排序");
                    mTvHeaderSort.setText("排序");

                    UserPrefs.getInstance().setSettingList(entities);
                    EventBus.getDefault().post(new BrushSettingEvent());

                    mSwPs.setVisibility(View.VISIBLE);
                }

                // The flip comes after the branch because the branch tests the old value; the
                // adapter then gets the new mode.
                sortMode = !sortMode;
                adapter.setEditMode(sortMode);
                break;
            case R.id.sw_setting_brush_ps:
                // The switch is set from psEnabled rather than read back, then the value is stored
                // under "ps" and the event is posted.
                psEnabled = !psEnabled;
                mSwPs.setChecked(psEnabled);
                SPUtils.getInstance().put("ps", psEnabled);
                EventBus.getDefault().post(new BrushSettingEvent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // The upload runs on every back press, before and independent of the dialog; it reads the
        // list stored in UserPrefs.
        uploadSettings();

        if (sortMode) {
            // In sort mode, the order is stored only on confirm; cancel finishes without writing
            // the current list.
            new ConfirmDialog2.Builder(this)
                    .setTitle("保存排序")
                    .setMessage("是否保存排序")
                    .setCancel("取消")
                    .setConfirm("确定")
                    .setListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            UserPrefs.getInstance().setSettingList(entities);
                            EventBus.getDefault().post(new BrushSettingEvent());
                            finish();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Maps each stored entry's common flag to 1 or 0 on the request field that matches its code.
     * Codes that match no field are skipped, and fields with no matching entry keep the params
     * default. Returns at once when the user is not logged in.
     */
    private void uploadSettings() {

        if (!UserPrefs.getInstance().isLogin()) {
            return;
        }
        List<SettingBrushEntity> settings = UserPrefs.getInstance().getSettingList();
        UserKeepAccountInfoParams params = new UserKeepAccountInfoParams();

        for (SettingBrushEntity entity : settings) {

            if (entity.getCode().equals("task_type")) {
                params.setTaskType(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("principal")) {
                params.setPrincipal(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("commission")) {
                params.setCommission(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("is_rebates")) {
                params.setIsRebates(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("status")) {
                params.setStatus(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("good_return")) {
                params.setGoodReturn(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("task_account")) {
                params.setTaskAccount(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("platform_account")) {
                params.setPlatformAccount(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("shop")) {
                params.setShop(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("goods")) {
                params.setGoods(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("order_task")) {
                params.setOrderTask(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("order_electricity")) {
                params.setOrderElectricity(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("asset")) {
                params.setAsset(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("pay_method")) {
                params.setPaymentMethod(entity.isCommon() ? 1 : 0);
                continue;
            }

            if (entity.getCode().equals("received")) {
                params.setReceived(entity.isCommon() ? 1 : 0);
            }
        }

        // The ps preference is sent in the remark field.
        params.setRemark(psEnabled ? 1 : 0);

        // The request is bound to this activity's destroy; neither the success callback nor the
        // failure callback acts on the result.
        MiscApi.uploadUserKeepAccountInfo(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        handleSuccess(o);
                    }

                    public void handleSuccess(String settings) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }
}
