/*
 * Binds a three-level day list: date summary rows, per-platform summary rows and individual task
 * record rows, each with its own layout chosen by item type. Whether principal and commission
 * amounts appear follows a display mode and show switches read from UserPrefs, and hidden values
 * are masked as "****". Task rows carry click handlers that flip the principal or commission
 * returned flag and save it, open the record in KeepAccountBrushEditActivity, or sync it from the
 * swipe menu. Saves and syncs go to the server through CashBookRecordService when online and
 * logged in, otherwise straight to CashbookDatabase, and both end by posting a SectionItemHolderE
 * event.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CalendarCheckDayData;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.WzCheckPlatformSummary;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.SectionItemHolderE;
import com.hjq.demo.ui.activity.KeepAccountBrushEditActivity;
import com.hjq.demo.widget.swipe.EasySwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The generic base type is used raw, so convert receives Object and casts each item to
 * MultiItemEntity before dispatch.
 */
public class CalendarWzDayCheckAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Host screen: it supplies resources and the package name for drawable lookup, the loading
     * indicator and toasts, the lifecycle the network calls are bound to, and the context for
     * starting the editor.
     */
    private MyActivity activity;
    /**
     * View type ids; each is paired with a layout in the constructor and matched against
     * getItemViewType in bindEntity, so an item reporting any other type binds nothing.
     */
    public static final int TYPE_DATE = 0;
    public static final int TYPE_PLATFORM = 1;
    public static final int TYPE_CONTENT = 2;
    /**
     * These three flags are read from UserPrefs once in the constructor, so date and platform rows
     * only see a preference change after a new adapter is built.
     */
    private boolean showPrincipal;
    private boolean showCommission;
    private boolean showPlatformIcon;

    // 1: principal only, 2: commission only, 3: both
    private int displayType;

    /**
     * Chooses the branch by the holder's view type and casts the item to the class that type
     * expects: the day summary bean for dates, WzCheckPlatformSummary for platforms and the record
     * bean for content; an item whose type and class disagree fails with ClassCastException.
     */
    protected void bindEntity(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_DATE:
                CalendarCheckDayData.TaskRecordDaySummaryBean taskRecordDaySummaryBean = (CalendarCheckDayData.TaskRecordDaySummaryBean) item;
                helper.setText(R.id.tv_item_main_section_header_time, taskRecordDaySummaryBean.getDate());
                // A hidden amount is replaced by "****" while its row stays laid out; whether the
                // row appears at all is decided separately by displayType below.
                helper.setText(R.id.tv_item_main_section_header_principal, showPrincipal ? MoneyFormatter.format(taskRecordDaySummaryBean.getPrincipal()) : "****");
                helper.setText(R.id.tv_item_main_section_header_commission, showCommission ? MoneyFormatter.format(taskRecordDaySummaryBean.getCommission()) : "****");
                // In each mode a title and value pair is kept only when its amount compares
                // non-zero against "0"; for example, in mode 3 a day with principal 0 and
                // commission 12.5 shows only the commission pair. A displayType other than 1, 2 or
                // 3 makes no visibility call here, so the views keep whatever state they already
                // had.
                if (displayType == 3) {
                    helper.setGone(R.id.tv_item_main_section_header_principal_title, DecimalUtils.compare(taskRecordDaySummaryBean.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_principal, DecimalUtils.compare(taskRecordDaySummaryBean.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_commission_title, DecimalUtils.compare(taskRecordDaySummaryBean.getCommission(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_commission, DecimalUtils.compare(taskRecordDaySummaryBean.getCommission(), "0") != 0);
                } else if (displayType == 1) {
                    helper.setGone(R.id.tv_item_main_section_header_principal_title, DecimalUtils.compare(taskRecordDaySummaryBean.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_principal, DecimalUtils.compare(taskRecordDaySummaryBean.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_commission_title, false);
                    helper.setGone(R.id.tv_item_main_section_header_commission, false);
                } else if (displayType == 2) {
                    helper.setGone(R.id.tv_item_main_section_header_principal_title, false);
                    helper.setGone(R.id.tv_item_main_section_header_principal, false);
                    helper.setGone(R.id.tv_item_main_section_header_commission_title, DecimalUtils.compare(taskRecordDaySummaryBean.getCommission(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_commission, DecimalUtils.compare(taskRecordDaySummaryBean.getCommission(), "0") != 0);
                }

                break;
            case TYPE_PLATFORM:
                WzCheckPlatformSummary wzCheckPlatformSummary = (WzCheckPlatformSummary) item;
                // With icons on, imgCode "bigCategory" shows the platform name as text instead of
                // an image. Any other non-empty code is looked up as a drawable of the same name
                // in lower case, so code "TB" loads drawable tb, and an empty code falls back to
                // the bigcategory drawable. getIdentifier returns 0 when no drawable matches.
                if (showPlatformIcon) {
                    if (!TextUtils.isEmpty(wzCheckPlatformSummary.getImgCode())) {
                        if ("bigCategory".equals(wzCheckPlatformSummary.getImgCode())) {
                            helper.setGone(R.id.iv_item_main_wz_calendar_platform, false);
                            helper.setGone(R.id.tv_item_main_wz_calendar_platform, true);
                            helper.setText(R.id.tv_item_main_wz_calendar_platform, wzCheckPlatformSummary.getName());
                        } else {
                            helper.setGone(R.id.iv_item_main_wz_calendar_platform, true);
                            helper.setGone(R.id.tv_item_main_wz_calendar_platform, false);
                            helper.setImageResource(R.id.iv_item_main_wz_calendar_platform, activity.getResources().getIdentifier(wzCheckPlatformSummary.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    } else {
                        helper.setGone(R.id.iv_item_main_wz_calendar_platform, true);
                        helper.setGone(R.id.tv_item_main_wz_calendar_platform, false);
                        helper.setImageResource(R.id.iv_item_main_wz_calendar_platform, R.drawable.bigcategory);
                    }
                } else {
                    helper.setGone(R.id.iv_item_main_wz_calendar_platform, false);
                    helper.setGone(R.id.tv_item_main_wz_calendar_platform, false);
                }

                // The name mask reads the platform-show preference at each bind rather than a
                // value cached in the constructor.
                helper.setText(R.id.tv_item_main_wz_calendar_platform_name, UserPrefs.getInstance().isWzPlatformShow() ? wzCheckPlatformSummary.getName() : "****");
                // Here whole principal and commission blocks are toggled, using the same non-zero
                // rule as the date header.
                if (displayType == 3) {
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_principal, DecimalUtils.compare(wzCheckPlatformSummary.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_commission, DecimalUtils.compare(wzCheckPlatformSummary.getCommission(), "0") != 0);
                } else if (displayType == 1) {
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_principal, DecimalUtils.compare(wzCheckPlatformSummary.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_commission, false);
                } else if (displayType == 2) {
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_principal, false);
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_commission, DecimalUtils.compare(wzCheckPlatformSummary.getCommission(), "0") != 0);
                }

                helper.setText(R.id.tv_item_main_wz_calendar_platform_principal, showPrincipal ? MoneyFormatter.format(wzCheckPlatformSummary.getPrincipal()) : "****");
                helper.setText(R.id.tv_item_main_wz_calendar_platform_commission, showCommission ? MoneyFormatter.format(wzCheckPlatformSummary.getCommission()) : "****");
                break;
            case TYPE_CONTENT:
                CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean taskListVosBean = (CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean) item;
                // The title joins the type name with the shop and account code, skipping empty
                // parts: type X, no shop and account A give "X - A".
                StringBuilder title = new StringBuilder().append(taskListVosBean.getTaskTypeName());
                if (!TextUtils.isEmpty(taskListVosBean.getTaskShop())) {
                    title.append(" - ").append(taskListVosBean.getTaskShop());
                }
                if (!TextUtils.isEmpty(taskListVosBean.getTaskAccountCode())) {
                    title.append(" - ").append(taskListVosBean.getTaskAccountCode());
                }
                helper.setText(R.id.tv_item_main_wz_calendar_title, title.toString());
                // eventDate is taken as epoch milliseconds and rendered as hour and minute, for
                // example 14:05.
                String date1 = TimeUtils.millis2String(taskListVosBean.getEventDate(), "HH:mm");
                helper.setText(R.id.tv_item_main_wz_calendar_date, date1);

                // The task type, lower-cased, names the icon drawable; an empty type uses the tb
                // drawable.
                if (!TextUtils.isEmpty(taskListVosBean.getTaskType())) {
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content, activity.getResources().getIdentifier(taskListVosBean.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                } else {
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content, R.drawable.tb);
                }

                // Unlike the header rows, content amounts read the show preferences at each bind.
                helper.setText(R.id.tv_item_main_wz_calendar_content_principal, UserPrefs.getInstance().isWzPrincipalShow() ? MoneyFormatter.format(taskListVosBean.getPrincipal()) : "****");
                helper.setText(R.id.tv_item_main_wz_calendar_content_commission, UserPrefs.getInstance().isWzCommissionShow() ? MoneyFormatter.format(taskListVosBean.getCommission()) : "****");

                // Content rows toggle the blocks purely by mode, with no zero check.
                if (displayType == 3) {
                    helper.setGone(R.id.ll_principal, true);
                    helper.setGone(R.id.ll_commission, true);
                } else if (displayType == 1) {
                    helper.setGone(R.id.ll_principal, true);
                    helper.setGone(R.id.ll_commission, false);
                } else if (displayType == 2) {
                    helper.setGone(R.id.ll_principal, false);
                    helper.setGone(R.id.ll_commission, true);
                }
                // Listeners are reattached on every bind so a recycled view acts on the item now
                // bound to it. A tap flips the flag in the bean itself, 0 to 1 and any other value
                // to 0, then saves a MainNormalSectionItem converted from it; this handler does
                // not redraw the status label.
                helper.getView(R.id.ll_item_main_wz_calendar_content_principal_status).setOnClickListener(r -> {
                    if (taskListVosBean.getIsClearPrincipal() == 0) {
                        taskListVosBean.setIsClearPrincipal(1);
                    } else {
                        taskListVosBean.setIsClearPrincipal(0);
                    }
                    saveRecord(activity, ClipboardHelper.convertValue(taskListVosBean, MainNormalSectionItem.class));
                });
                helper.getView(R.id.ll_item_main_wz_calendar_content_commission_status).setOnClickListener(r -> {
                    if (taskListVosBean.getIsClearCommission() == 0) {
                        taskListVosBean.setIsClearCommission(1);
                    } else {
                        taskListVosBean.setIsClearCommission(0);
                    }
                    saveRecord(activity, ClipboardHelper.convertValue(taskListVosBean, MainNormalSectionItem.class));
                });
                // Flag 0 shows the orange "未返" label and any other value the blue "已返" one;
                // commission below follows the same rule.
                if (taskListVosBean.getIsClearPrincipal() == 0) {
                    helper.setText(R.id.tv_item_main_wz_calendar_content_principal_status, "未返");
                    helper.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_principal_status, R.drawable.bg_main_orange);
                } else {
                    helper.setText(R.id.tv_item_main_wz_calendar_content_principal_status, "已返");
                    helper.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_principal_status, R.drawable.bg_main_blue);
                }

                if (taskListVosBean.getIsClearCommission() == 0) {
                    helper.setText(R.id.tv_item_main_wz_calendar_content_commission_status, "未返");
                    helper.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_commission_status, R.drawable.bg_main_orange);
                } else {
                    helper.setText(R.id.tv_item_main_wz_calendar_content_commission_status, "已返");
                    helper.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_commission_status, R.drawable.bg_main_blue);
                }

                // The exception icon is shown only when isDoubt is exactly 1.
                if (taskListVosBean.getIsDoubt() == 1) {
                    helper.setGone(R.id.iv_item_main_wz_calendar_content_exception, true);
                } else {
                    helper.setGone(R.id.iv_item_main_wz_calendar_content_exception, false);
                }

                // Opens the editor with the converted record as the "data" extra; the cast
                // requires the converted object to be Parcelable.
                helper.getView(R.id.content).setOnClickListener(r -> {
                    Intent intent = new Intent(this.activity, KeepAccountBrushEditActivity.class);
                    intent.putExtra("data", (Parcelable) ClipboardHelper.convertValue(taskListVosBean, MainNormalSectionItem.class));
                    this.activity.startActivity(intent);
                });

                // The right view belongs to the swipe menu; its click passes the holder to
                // onSyncClick so the menu can be closed.
                helper.getView(R.id.right).setOnClickListener(v -> onSyncClick(helper, taskListVosBean, v));
                break;
        }
    }

    /**
     * Registers one layout per view type, then snapshots the display mode and show switches from
     * UserPrefs.
     */
    public CalendarWzDayCheckAdapter(MyActivity activity, List<MultiItemEntity> data) {
        super(data);
        this.activity = activity;
        addItemType(TYPE_DATE, R.layout.item_main_wz_calendar_date);
        addItemType(TYPE_PLATFORM, R.layout.item_main_wz_calendar_platform);
        addItemType(TYPE_CONTENT, R.layout.item_main_wz_calendar_content);
        displayType = UserPrefs.getInstance().getSummaryContentMode();
        showPrincipal = UserPrefs.getInstance().isWzPrincipalShow();
        showCommission = UserPrefs.getInstance().isWzCommissionShow();
        showPlatformIcon = UserPrefs.getInstance().isPlatformIconShow();
    }

    /**
     * Adapter entry point for each bound item; all binding happens in bindEntity.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindEntity(baseViewHolder, (MultiItemEntity) o);
    }

    /**
     * Closes the swipe menu before syncing, so the row returns to its normal position whatever the
     * outcome.
     */
    private void onSyncClick(BaseViewHolder helper, CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean item, View v) {
        EasySwipeMenuLayout esml = helper.getView(R.id.es);
        esml.closeMenu();
        syncRecord(ClipboardHelper.convertValue(item, MainNormalSectionItem.class));
    }

    /**
     * Shows loading first, and each branch ends by hiding it. With a connection, a login and a
     * server id, the export call runs, and only on success is the item marked synced and passed to
     * deleteOrHideRecord with 1; a failure toasts the message and writes nothing. Otherwise the
     * item is marked unsynced and handled locally: by deleteOrHideRecord when logged in with a
     * server id, else by deleteRecordByTableId.
     */
    private void syncRecord(MainNormalSectionItem item) {
        activity.showLoading();
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin() && null != item.getId()) {
            // On this path the record has a server id.
            CashBookRecordService.exportSectionItem(item.getId().longValue())
                    .as(RxLifecycleUtils.bindUntilDestroy(activity))
                    .subscribe(new SingleApiObserver<String>() {

                        @Override
                        public void onSuccess(String t) {
                            item.setIsSync(1);
                            CashbookDatabase.deleteOrHideRecord(item, 1);
                            // Subscribers to SectionItemHolderE are left to reload the list; the
                            // adapter's own data is not changed here.
                            EventBus.getDefault().post(new SectionItemHolderE());
                            activity.hideLoading();
                        }

                        @Override
                        public void onFailure(String msg) {
                            activity.toast(msg);
                            activity.hideLoading();
                        }
                    });
        } else {
            item.setIsSync(0);
            if (UserPrefs.getInstance().isLogin() && null != item.getId()) {
                CashbookDatabase.deleteOrHideRecord(item, 1);
            } else {
                CashbookDatabase.deleteRecordByTableId(item.getTableId().longValue());
            }
            EventBus.getDefault().post(new SectionItemHolderE());
            activity.hideLoading();
        }
    }

    /**
     * Returns before showing loading when the converted item is null. isSelf is set to 1 on every
     * save, before the server or local path is chosen.
     */
    private void saveRecord(MyActivity activity, MainNormalSectionItem item) {
        if (null == item) {
            return;
        }

        activity.showLoading();

        item.setIsSelf(1);
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            // Local flags are written only after the server accepts the archive, so the toggled
            // value lives only in the in-memory bean until then.
            CashBookRecordService.archiveSectionItem(item)
                    .as(RxLifecycleUtils.bindUntilDestroy(activity))
                    .subscribe(new SingleApiObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            //云端
                            item.setIsSync(1);
                            // This branch is only reached when isLogin is true, so the current
                            // user's id is stamped on the item before the local write.
                            item.setUserId(UserPrefs.getInstance().getUser().getId());
                            // The three flags and the sync flag are written to the local row,
                            // keyed by the server id.
                            CashbookDatabase.updateRecordFlags(item.getId(), item.getIsClearCommission(), item.getIsClearPrincipal(), item.getIsDoubt(), item.getIsSync());
                            EventBus.getDefault().post(new SectionItemHolderE());
                            activity.hideLoading();
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failure only reports the message: nothing is written locally and
                            // no event is posted.
                            activity.toast(msg);
                            activity.hideLoading();
                        }
                    });
        } else {
            //本地
            if (UserPrefs.getInstance().isLogin()) {
                // The user id is set only when logged in; a logged-out save leaves it as it came
                // from the conversion.
                item.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            // Marks the change unsynced before the flags are written locally.
            item.setIsSync(0);
            // A logged-in user's row with a server id is keyed by that id. Otherwise the local
            // tableId is used.
            if (UserPrefs.getInstance().isLogin() && null != item.getId()) {
                CashbookDatabase.updateRecordFlags(item.getId(), item.getIsClearCommission(), item.getIsClearPrincipal(), item.getIsDoubt(), item.getIsSync());
            } else {
                CashbookDatabase.updateRecordFlagsByTableId(item.getTableId(), item.getIsClearCommission(), item.getIsClearPrincipal(), item.getIsDoubt(), item.getIsSync());
            }
            // The local path posts the same refresh event as the server path, so listeners need
            // not tell the two apart.
            EventBus.getDefault().post(new SectionItemHolderE());
            activity.hideLoading();
        }
    }
}
