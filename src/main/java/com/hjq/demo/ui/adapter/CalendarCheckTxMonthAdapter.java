/*
 * Binds a month of withdrawal records, grouped as asset-account headers, day headers and
 * individual records, to a multi-type list and handles edits to those records. The flags for icon
 * and amount display are cached when the adapter is built and re-read only by refresh. A tap on
 * the status area or a choice in the long-press popup flips a record's status and passes a
 * converted copy to saveItem. That method sends the copy to WithdrawApi when the device is online
 * and logged in, otherwise writes it to CashbookDatabase only. The swipe menu's right button runs
 * uploadItem, which cancels the record remotely or locally; both paths post a SectionItemHolderD
 * event on EventBus.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CalendarCheckTxMonthData;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.WithdrawApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.SectionItemHolderD;
import com.hjq.demo.ui.activity.KeepAccountTxEditActivity;
import com.hjq.demo.widget.swipe.EasySwipeMenuLayout;
import com.hjq.umeng.UmengAnalytics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Every item in the data list must report one of the three TYPE constants from getItemType,
 * because bindItem casts each item by that type.
 */
public class CalendarCheckTxMonthAdapter extends BaseMultiItemQuickAdapter {
    public static final int TYPE_ASSET = 0;
    public static final int TYPE_DATE = 1;
    public static final int TYPE_RECORD = 2;
    private MyActivity activity;
    /**
     * Read once here; later preference changes take effect only after refresh is called.
     */
    private boolean showIcons = UserPrefs.getInstance().isPlatformIconShow();
    private boolean showAmounts = UserPrefs.getInstance().isTxAmountShow();

    public CalendarCheckTxMonthAdapter(MyActivity activity, List<MultiItemEntity> data) {
        super(data);
        this.activity = activity;
        addItemType(TYPE_ASSET, R.layout.item_main_tx_calendar_asset_month);
        addItemType(TYPE_DATE, R.layout.item_main_tx_calendar_date_month);
        addItemType(TYPE_RECORD, R.layout.item_calendar_tx_section);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object o) {
        bindItem(helper, (MultiItemEntity) o);
    }

    /**
     * Re-reads both cached display flags and rebinds every visible row, so that masked or unmasked
     * amounts and icons follow the current preferences.
     */
    public void refresh() {
        this.showIcons = UserPrefs.getInstance().isPlatformIconShow();
        this.showAmounts = UserPrefs.getInstance().isTxAmountShow();
        notifyDataSetChanged();
    }

    /**
     * Each view type is cast to its own nested bean class, so a mismatch between an item's type
     * and its class fails with a ClassCastException at bind time.
     */
    protected void bindItem(@NonNull BaseViewHolder helper, MultiItemEntity data) {
        switch (helper.getItemViewType()) {
            case TYPE_ASSET:
                CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean asset = (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean) data;
                helper.setText(R.id.tv_item_main_section_header_asset, asset.getAssetsAccountName());
                // setGone shows a block only when its amount compares unequal to zero; for
                // example, an unreceived total of "0.00" hides the unreceived block.
                helper.setGone(R.id.ll_item_main_section_header_asset_no, DecimalUtils.compare(asset.getUnreceived(), "0") != 0 ? true : false);
                helper.setGone(R.id.ll_item_main_section_header_asset_yes, DecimalUtils.compare(asset.getReceived(), "0") != 0 ? true : false);
                // With amount display off, every amount in the list is masked with four asterisks
                // instead of being formatted.
                helper.setText(R.id.tv_item_main_section_header_asset_no, showAmounts ? MoneyFormatter.format(asset.getUnreceived()) : "****");
                helper.setText(R.id.tv_item_main_section_header_asset_yes, showAmounts ? MoneyFormatter.format(asset.getReceived()) : "****");
                break;
            case TYPE_DATE:
                CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean day = (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean) data;
                helper.setText(R.id.tv_item_main_section_header_time, day.getDate());
                helper.setGone(R.id.ll_item_main_section_header_time_no, DecimalUtils.compare(day.getUnreceived(), "0") != 0 ? true : false);
                helper.setGone(R.id.ll_item_main_section_header_time_yes, DecimalUtils.compare(day.getReceived(), "0") != 0 ? true : false);
                helper.setText(R.id.tv_item_main_section_header_time_no, showAmounts ? MoneyFormatter.format(day.getUnreceived()) : "****");
                helper.setText(R.id.tv_item_main_section_header_time_yes, showAmounts ? MoneyFormatter.format(day.getReceived()) : "****");
                break;
            case TYPE_RECORD:
                CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean.WithdrawRecordListVosBean record = (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean.WithdrawRecordListVosBean) data;
                // Three icon cases: a "bigCategory" code shows the platform name as text, any
                // other non-empty code is looked up as a drawable, and an empty code falls back to
                // the bigcategory drawable.
                if (showIcons) {
                    if (!TextUtils.isEmpty(record.getImgCode())) {
                        if ("bigCategory".equals(record.getImgCode())) {
                            helper.setGone(R.id.iv_item_main_tx_section_icon, false);
                            helper.setGone(R.id.tv_item_main_tx_section_icon, true);
                            helper.setText(R.id.tv_item_main_tx_section_icon, record.getPlatformName());
                        } else {
                            helper.setGone(R.id.iv_item_main_tx_section_icon, true);
                            helper.setGone(R.id.tv_item_main_tx_section_icon, false);
                            // The image code is lowercased because drawable resource names are
                            // lowercase; getIdentifier returns 0 when no drawable of that name
                            // exists.
                            int resId = activity.getResources().getIdentifier(
                                    record.getImgCode().toLowerCase(), "drawable", activity.getPackageName());
                            helper.setImageResource(R.id.iv_item_main_tx_section_icon, resId);
                        }
                    } else {
                        helper.setGone(R.id.iv_item_main_tx_section_icon, true);
                        helper.setGone(R.id.tv_item_main_tx_section_icon, false);
                        helper.setImageResource(R.id.iv_item_main_tx_section_icon, R.drawable.bigcategory);
                    }
                } else {
                    helper.setGone(R.id.iv_item_main_tx_section_icon, false);
                    helper.setGone(R.id.tv_item_main_tx_section_icon, false);
                }
                // Unlike the two cached flags, the platform-name preference is read again on every
                // bind.
                String platformName = UserPrefs.getInstance().isTxPlatformShow() ? record.getPlatformName() : "****";
                // A non-empty account code is appended after " - ", so a platform name P with code
                // C shows as "P - C".
                helper.setText(R.id.tv_item_main_tx_section_name, !TextUtils.isEmpty(record.getPlatformAccountCode()) ? platformName + " - " + record.getPlatformAccountCode() : platformName);
                // Type 2 and type 3 each get their own label, colour and background; any other
                // value, including 0, falls through to the combined label.
                if (record.getWithdrawType() == 2) {
                    helper.setText(R.id.tv_item_main_tx_section_type, "本金");
                    helper.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FF6632));
                    helper.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ff6632);
                } else if (record.getWithdrawType() == 3) {
                    helper.setText(R.id.tv_item_main_tx_section_type, "佣金");
                    helper.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.colorPrimary));
                    helper.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_primary);
                } else {
                    helper.setText(R.id.tv_item_main_tx_section_type, "本佣");
                    helper.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FFAE3B));
                    helper.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ffae3b);
                }
                // Only status 1 gets the orange background; any other status value is shown with
                // the blue background.
                if (record.getStatus() == 1) {
                    helper.setText(R.id.iv_item_main_tx_section_status, "未到账");
                    helper.setBackgroundRes(R.id.iv_item_main_tx_section_status, R.drawable.bg_main_orange);
                } else {
                    helper.setText(R.id.iv_item_main_tx_section_status, "已到账");
                    helper.setBackgroundRes(R.id.iv_item_main_tx_section_status, R.drawable.bg_main_blue);
                }
                helper.setText(R.id.tv_item_main_tx_section_amount, showAmounts ? MoneyFormatter.format(record.getAmount()) : "****");
                // The event time is shown as hours and minutes; a non-empty remark is added after
                // two spaces and a label.
                String desc = TimeUtils.millis2String(record.getEventDate(), "HH:mm");
                helper.setText(R.id.tv_item_main_tx_section_time, !TextUtils.isEmpty(record.getRemark()) ? desc + "  备注：" + record.getRemark() : desc);
                if (!TextUtils.isEmpty(record.getAssetAccountName())) {
                    helper.setText(R.id.tv_item_main_tx_section_bank, "提现到" + record.getAssetAccountName());
                } else {
                    helper.setText(R.id.tv_item_main_tx_section_bank, "");
                }
                // Listeners are set again on every bind because row views are recycled, and each
                // one must capture the record currently bound to that row.
                helper.getView(R.id.ll_item_main_tx_section_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status toggles between 1 and 2, and any value other than 1 becomes 1;
                        // the change is made on the bound bean before a converted copy is saved.
                        if (record.getStatus() == 1) {
                            record.setStatus(2);
                        } else {
                            record.setStatus(1);
                        }
                        saveItem(activity, ClipboardHelper.convert(record, MainNormalSectionItem.class));
                    }
                });
                helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent(activity, KeepAccountTxEditActivity.class);
                        detailIntent.putExtra("data", (Parcelable) ClipboardHelper.convert(record, MainNormalSectionItem.class));
                        activity.startActivity(detailIntent);
                    }
                });
                helper.getView(R.id.content).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        UmengAnalytics.onEvent(activity, "10009");
                        // The popup gets a converted copy, so its own status flip acts on that
                        // copy and not on the bound record.
                        showStatusPopup(activity, ClipboardHelper.convert(record, MainNormalSectionItem.class), helper.itemView);
                        return true;
                    }
                });
                helper.getView(R.id.right).setOnClickListener(v -> onSyncClick(helper, record, v));
                break;
        }
    }

    /**
     * Closes the swipe menu first, so the row does not stay open after its record is removed.
     */
    private void onSyncClick(BaseViewHolder viewHolder, CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean.WithdrawRecordListVosBean item, View view) {
        EasySwipeMenuLayout layout = viewHolder.getView(R.id.es);
        layout.closeMenu();
        this.uploadItem(ClipboardHelper.convert(item, MainNormalSectionItem.class));
    }
    /**
     * Cancels a record: remotely when online and logged in, otherwise only in the local database.
     * The progress dialog is hidden on every path that finishes, including the failure callback.
     */
    private void uploadItem(MainNormalSectionItem item) {
        activity.showDialog();
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            WithdrawApi.cancelRecord(item.getId()).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver<String>() {
                @Override
                public void onSuccess(String result) {
                    item.setIsSync(1);
                    // After the server accepts the cancel, the record is marked synced before the
                    // local delete-or-hide call with mode 3.
                    CashbookDatabase.deleteOrHideRecord(item, 3);
                    EventBus.getDefault().post(new SectionItemHolderD());
                    activity.hideDialog();
                }

                @Override
                public void onFailure(String message) {
                    activity.toast(message);
                    activity.hideDialog();
                }
            });
        } else {
            // Offline or logged out: the record is marked unsynced. A logged-in user's record that
            // has a server id goes through the same delete-or-hide call; any other record is
            // deleted by its local table id.
            item.setIsSync(0);
            if (UserPrefs.getInstance().isLogin() && item.getId() != null) {
                CashbookDatabase.deleteOrHideRecord(item, 3);
            } else {
                CashbookDatabase.deleteRecordByTableId(item.getTableId());
            }
            EventBus.getDefault().post(new SectionItemHolderD());
            activity.hideDialog();
        }
    }
    /**
     * The list always holds exactly one entry, whose text offers the status opposite to the
     * current one, so the only clickable position is 0.
     */
    private void showStatusPopup(MyActivity activity, MainNormalSectionItem item, View anchorView) {
        List<String> dataList = new ArrayList<>();
        if (item.getStatus() == 1) {
            dataList.add("状态修改为已到账");
        } else {
            dataList.add("状态修改为未到账");
        }
        ListPopupWindow mPop = new ListPopupWindow(activity);
        mPop.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, dataList));
        // The popup is half the row's width, so a 1080-pixel row gives a 540-pixel popup.
        mPop.setWidth(anchorView.getWidth() / 2);
        mPop.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_list_pop_item));
        mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setAnchorView(anchorView);
        // Modal, so a touch outside the popup dismisses it instead of reaching the list below.
        mPop.setModal(true);
        mPop.setOnItemClickListener((adapterView, view, i, l) -> {
            if(i == 0){
                if(item.getStatus() ==1){
                    item.setStatus(2);
                }else {
                    item.setStatus(1);
                }
            }
            // Saving happens on any click, after the status flip, and the popup is dismissed
            // afterwards.
            saveItem(activity, item);
            mPop.dismiss();
        });
        mPop.show();
    }
    /**
     * Every save stamps record type 3 and the self flag before choosing between the remote and
     * local paths.
     */
    private void saveItem(MyActivity activity, MainNormalSectionItem item) {
        item.setRecordType(3);
        item.setIsSelf(1);
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            // The remote path needs a server id; without one the user sees a toast and nothing is
            // sent or stored.
            if (item.getId() == null) {
                activity.toast("数据出了点小问题，请重试！");
                return;
            }
            WithdrawApi.deleteRecord(item).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver<MainNormalSectionItem>() {
                @Override
                public void onSuccess(MainNormalSectionItem result) {
                    item.setIsSync(1);
                    item.setUserId(UserPrefs.getInstance().getUser().getId());
                    // On success the item is marked synced and tagged with the current user's id
                    // before it is written locally.
                    CashbookDatabase.syncRecord(item);
                    // The event carries the item, its event date as an eight-digit yyyyMMdd string
                    // and its asset account id, so listeners can find the affected day and
                    // account.
                    EventBus.getDefault().post(new SectionItemHolderD(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getAssetAccountId()));
                }

                @Override
                public void onFailure(String message) {
                    activity.toast(message);
                }
            });
        } else {
            // Offline, a logged-in user's id is still stamped, and the item is stored unsynced
            // through syncRecord. Without a login, refreshRecordTableId is used instead.
            if (UserPrefs.getInstance().isLogin()) {
                item.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            item.setIsSync(0);
            if (UserPrefs.getInstance().isLogin()) {
                CashbookDatabase.syncRecord(item);
            } else {
                CashbookDatabase.refreshRecordTableId(item);
            }
            EventBus.getDefault().post(new SectionItemHolderD(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getAssetAccountId()));
        }
    }
}
