/*
 * Binds a three-level month bill list of task records: platform rows, day rows and one row per
 * task record, chosen by each item's view type. Date and platform rows show principal and
 * commission totals according to displayMode, and mask them with "****" when the matching show
 * flag is off. On a task row the user can toggle the principal or commission clear state. The
 * click builds a toggled MainNormalSectionItem copy and hands it to saveAndSync, which writes the
 * flags through CheckRecordDao and replaces the row with setData. When online and logged in,
 * saveAndSync first sends the update through RecordSyncApi. A loading dialog is shown at the start
 * of saveAndSync and hidden 500 ms after each outcome.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CalendarCheckMonthData;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.AmountMath;
import com.hjq.demo.helper.CheckRecordDao;
import com.hjq.demo.helper.ClickGuard;
import com.hjq.demo.helper.EntityConverter;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.RecordSyncApi;
import com.hjq.demo.model.callback.ResultCallback;
import com.hjq.demo.model.lifecycle.LifecycleHelper;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.ui.activity.KeepAccountBrushEditActivity;
import com.hjq.toast.ToastUtils;
import com.jalviren.cashbook.R;

import java.util.List;

/**
 * 刷单日历月账单 适配器
 */

public class MainWzMonthCheckAdapter extends BaseMultiItemQuickAdapter {

    /**
     * View type keys; each is mapped to a layout in the constructor and must match the item type
     * each MultiItemEntity in the data reports.
     */
    public static final int TYPE_PLATFORM = 0;
    public static final int TYPE_DATE = 1;
    public static final int TYPE_CONTENT = 2;

    /**
     * Hosting activity, used for resource lookups, the loading dialog, delayed callbacks,
     * lifecycle binding of the sync request and starting the edit screen.
     */
    private MyActivity activity;

    /**
     * Read once in the constructor; a value other than 1, 2 or 3 skips every visibility call in
     * bindItem, leaving the holder's views as they were.
     */
    private int displayMode; // 1.本金 2.佣金 3.本金和佣金
    /**
     * Both show flags are cached at construction, so date and platform rows keep the values from
     * that moment, while task rows read AppConfig again on every bind.
     */
    private boolean showPrincipal; // 是否显示本金，避免敏感数据不需要展示的
    private boolean showCommission; // 是否显示佣金，避免敏感数据不需要展示的

    /**
     * Registers one layout per view type and snapshots the display settings; these private fields
     * are set only here, so a settings change reaches date and platform rows only through a new
     * adapter instance.
     */
    public MainWzMonthCheckAdapter(MyActivity activity, List<MultiItemEntity> data) {
        super(data);
        this.activity = activity;
        addItemType(TYPE_DATE, R.layout.item_main_wz_calendar_date_month);
        addItemType(TYPE_PLATFORM, R.layout.item_main_wz_calendar_platform_month);
        addItemType(TYPE_CONTENT, R.layout.item_main_wz_calendar_content);
        displayMode = AppConfig.getInstance().getDisplayMode();
        showPrincipal = AppConfig.getInstance().isShowPrincipal();
        showCommission = AppConfig.getInstance().isShowCommission();
    }

    /**
     * Library bind hook; forwards to bindItem with the item cast to MultiItemEntity.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        this.bindItem(helper, (MultiItemEntity) item);
    }

    /**
     * Dispatches on the holder's view type and casts the item to the bean class of that level, so
     * an item whose type key doesn't match its class fails with ClassCastException.
     */
    protected void bindItem(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_DATE:

                CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean dateSummaries = (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean) item;
                helper.setText(R.id.tv_item_main_section_header_time, dateSummaries.getDate());
                if (displayMode == 3) {
                    // setGone(id, true) makes the view visible and false makes it GONE, so in mode
                    // 3 each amount block appears only when its value is nonzero; e.g. principal
                    // "0" with commission "15" shows only the commission block.
                    helper.setGone(R.id.ll_item_main_section_header_time_principal, AmountMath.compare(dateSummaries.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.ll_item_main_section_header_time_commission, AmountMath.compare(dateSummaries.getCommission(), "0") != 0);
                } else if (displayMode == 1) {
                    helper.setGone(R.id.ll_item_main_section_header_time_principal, AmountMath.compare(dateSummaries.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.ll_item_main_section_header_time_commission, false);
                } else if (displayMode == 2) {
                    helper.setGone(R.id.ll_item_main_section_header_time_principal, false);
                    helper.setGone(R.id.ll_item_main_section_header_time_commission, AmountMath.compare(dateSummaries.getCommission(), "0") != 0);
                }
                // Text is set even on hidden blocks; with showPrincipal off the figure reads
                // "****" whatever the mode.
                helper.setText(R.id.tv_item_main_section_header_time_principal, showPrincipal ? MoneyFormatter.format(dateSummaries.getPrincipal()) : "****");
                helper.setText(R.id.tv_item_main_section_header_time_commission, showCommission ? MoneyFormatter.format(dateSummaries.getCommission()) : "****");
                break;
            case TYPE_PLATFORM:
                // view_one is hidden only for the row at adapter position 0 and shown on every
                // later platform row.
                if (helper.getAdapterPosition() == 0) {
                    helper.setGone(R.id.view_one, false);
                } else {
                    helper.setGone(R.id.view_one, true);
                }
                CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean dataBean = (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean) item;
                // The platform name mask reads AppConfig at bind time, unlike the cached amount
                // flags.
                helper.setText(R.id.tv_item_main_wz_calendar_platform_name, AppConfig.getInstance().isShowPlatform() ? dataBean.getPlatformName() : "****");
                if (displayMode == 3) {
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_principal, AmountMath.compare(dataBean.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_commission, AmountMath.compare(dataBean.getCommission(), "0") != 0);
                } else if (displayMode == 1) {
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_principal, AmountMath.compare(dataBean.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_commission, false);
                } else if (displayMode == 2) {
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_principal, false);
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_commission, AmountMath.compare(dataBean.getCommission(), "0") != 0);
                }
                helper.setText(R.id.tv_item_main_wz_calendar_platform_principal, showPrincipal ? MoneyFormatter.format(dataBean.getPrincipal()) : "****");
                helper.setText(R.id.tv_item_main_wz_calendar_platform_commission, showCommission ? MoneyFormatter.format(dataBean.getCommission()) : "****");
                break;
            case TYPE_CONTENT:
                CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean.TaskRecordListVosBean vo = (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean.TaskRecordListVosBean) item;
                // Builds the title from the task type plus optional shop and account parts, each
                // prefixed by " - "; e.g. type "X", empty shop and account "A1" give "X - A1".
                StringBuilder title = new StringBuilder();
                title.append(vo.getTaskTypeName());
                if (!TextUtils.isEmpty(vo.getTaskShop())) {
                    title.append(" - ").append(vo.getTaskShop());
                }
                if (!TextUtils.isEmpty(vo.getTaskAccountCode())) {
                    title.append(" - ").append(vo.getTaskAccountCode());
                }
                helper.setText(R.id.tv_item_main_wz_calendar_title, title.toString());
                if (!TextUtils.isEmpty(vo.getImgCode())) {
                    // The drawable is looked up with the lowercased imgCode as a resource name in
                    // this package; getIdentifier returns 0 for an unknown name, which, like the
                    // empty-imgCode branch, leaves the icon without an image.
                    int drawableGrayId = activity.getResources().getIdentifier(vo.getImgCode().toLowerCase(),
                            "drawable", activity.getPackageName());
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content, drawableGrayId);
                } else {
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content, 0);
                }

                // Unlike date and platform rows, task rows show the blocks chosen by displayMode
                // even when the amount is zero.
                if (displayMode == 3) {
                    helper.setGone(R.id.ll_principal, true);
                    helper.setGone(R.id.ll_commission, true);
                } else if (displayMode == 1) {
                    helper.setGone(R.id.ll_principal, true);
                    helper.setGone(R.id.ll_commission, false);
                } else if (displayMode == 2) {
                    helper.setGone(R.id.ll_principal, false);
                    helper.setGone(R.id.ll_commission, true);
                }

                // These masks read AppConfig on every bind instead of the cached showPrincipal and
                // showCommission fields.
                helper.setText(R.id.tv_item_main_wz_calendar_content_principal, AppConfig.getInstance().isShowPrincipal() ? MoneyFormatter.format(vo.getPrincipal()) : "****");
                helper.setText(R.id.tv_item_main_wz_calendar_content_commission, AppConfig.getInstance().isShowCommission() ? MoneyFormatter.format(vo.getCommission()) : "****");

                // 本金
                helper.getView(R.id.ll_item_main_wz_calendar_content_principal).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        // Flips the flag on vo only long enough to convert a copy, then restores
                        // it, so the row keeps its old state until saveAndSync replaces it; e.g.
                        // isClearPrincipal 0 yields a copy with 1 while vo stays 0.
                        int oldPrincipal = vo.getIsClearPrincipal();
                        if (vo.getIsClearPrincipal() == 0) {
                            vo.setIsClearPrincipal(1);
                        } else {
                            vo.setIsClearPrincipal(0);
                        }
                        MainNormalSectionItem principalItem = EntityConverter.convert(vo, MainNormalSectionItem.class);
                        vo.setIsClearPrincipal(oldPrincipal);
                        // The position is read at click time rather than bind time, so it reflects
                        // moves made since the row was bound.
                        saveAndSync(activity, helper.getAdapterPosition(), principalItem);
                    }
                });

                // 佣金
                helper.getView(R.id.ll_item_main_wz_calendar_content_commission).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        // Same toggle, copy and restore sequence as the principal listener,
                        // applied to the commission flag.
                        int oldCommission = vo.getIsClearCommission();
                        if (vo.getIsClearCommission() == 0) {
                            vo.setIsClearCommission(1);
                        } else {
                            vo.setIsClearCommission(0);
                        }
                        MainNormalSectionItem commissionItem = EntityConverter.convert(vo, MainNormalSectionItem.class);
                        vo.setIsClearCommission(oldCommission);
                        saveAndSync(activity, helper.getAdapterPosition(), commissionItem);
                    }
                });

                // 是否已经清账本金
                if (vo.getIsClearPrincipal() == 0) { // 未清账
                    // Only 0 is drawn as uncleared; any other value gets the checked icon, here
                    // and for commission below.
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content_principal, R.drawable.icon_xz2);
                } else { // 已清帐
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content_principal, R.drawable.gouxuan_dz);
                }

                // 是否已经清账佣金
                if (vo.getIsClearCommission() == 0) { // 未清账
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content_commission, R.drawable.icon_xz2);
                } else { // 已清帐
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content_commission, R.drawable.gouxuan_dz);
                }

                // Only isDoubt 1 shows the exception marker; every other value hides it.
                if (vo.getIsDoubt() == 1) { // 异常
                    helper.setGone(R.id.iv_item_main_wz_calendar_content_exception, true);
                } else {
                    helper.setGone(R.id.iv_item_main_wz_calendar_content_exception, false);
                }

                // 设置事件
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the edit screen with a MainNormalSectionItem built from the bound
                        // vo under the "data" extra; the Parcelable cast selects the putExtra
                        // overload that carries it.
                        Intent intent = new Intent(activity, KeepAccountBrushEditActivity.class);
                        intent.putExtra("data", (Parcelable) EntityConverter.convert(vo, MainNormalSectionItem.class));
                        activity.startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Returns before showing the dialog when the converted item is null. The item is marked isSelf
     * 1 and then saved by one of two routes. Online and logged in, it goes through RecordSyncApi
     * first and is written locally only on success. In every other case it is written locally at
     * once with isSync 0. Both saving routes end by replacing the row at position with a bean
     * converted back from the item.
     */
    private void saveAndSync(MyActivity activity, int position, MainNormalSectionItem mainNormalSectionItem) {
        if (null == mainNormalSectionItem) {
            return;
        }
        activity.showDialog();
        mainNormalSectionItem.setIsSelf(1);
        // Both conditions are needed; a connected but logged-out user takes the local branch and
        // is matched by tableId.
        if (NetworkUtils.isConnected() && AppConfig.getInstance().isLogin()) { // 已联网并且已登录，需要同步线上的
            RecordSyncApi.updateRecord(mainNormalSectionItem).as(LifecycleHelper.bindLifecycle(activity)).subscribe(new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleSuccess((String) result);
                }

                public void handleSuccess(String id) {
                    // Setting isSync 1 before the DAO write stores the record as synced.
                    mainNormalSectionItem.setIsSync(1);
                    mainNormalSectionItem.setUserId(AppConfig.getInstance().getUser().getId());
                    // The three state flags and the sync flag are written to the local store. The
                    // user id set above reaches only the in-memory item passed to setData.
                    CheckRecordDao.updateClearStateById(mainNormalSectionItem.getId(),
                            mainNormalSectionItem.getIsClearCommission(),
                            mainNormalSectionItem.getIsClearPrincipal(),
                            mainNormalSectionItem.getIsDoubt(),
                            mainNormalSectionItem.getIsSync()
                    );
                    // setData replaces the item at position and refreshes that row, so the new
                    // clear icons appear only now, after the save.
                    setData(position, EntityConverter.convert(mainNormalSectionItem, CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean.TaskRecordListVosBean.class));
                    // The dialog is hidden after a 500 ms delay rather than at once; each path
                    // that showed it ends this way.
                    activity.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.hideDialog();
                        }
                    }, 500);
                }

                @Override
                public void onFailure(String message) {
                    // On failure nothing is written locally and vo was already restored, so the
                    // row keeps its previous state and only the message is shown.
                    ToastUtils.show(message);
                    activity.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.hideDialog();
                        }
                    }, 500);
                }
            });
        } else {
            // Reached when offline, or when connected but not logged in.
            if (AppConfig.getInstance().isLogin()) {
                mainNormalSectionItem.setUserId(AppConfig.getInstance().getUser().getId());
            }
            // isSync 0 records that this change went through the local route only.
            mainNormalSectionItem.setIsSync(0);
            // A logged-in user's record is matched by its id, a logged-out user's by its local
            // tableId.
            if (AppConfig.getInstance().isLogin()) { // 已登陆，只存当前userid
                CheckRecordDao.updateClearStateById(mainNormalSectionItem.getId(),
                        mainNormalSectionItem.getIsClearCommission(),
                        mainNormalSectionItem.getIsClearPrincipal(),
                        mainNormalSectionItem.getIsDoubt(),
                        mainNormalSectionItem.getIsSync()
                );
            } else { // 未登陆，更新tableId的
                CheckRecordDao.updateClearStateByTableId(mainNormalSectionItem.getTableId(),
                        mainNormalSectionItem.getIsClearCommission(),
                        mainNormalSectionItem.getIsClearPrincipal(),
                        mainNormalSectionItem.getIsDoubt(),
                        mainNormalSectionItem.getIsSync()
                );
            }
            // Same row replacement as the online success path, done without waiting for any
            // request.
            setData(position, EntityConverter.convert(mainNormalSectionItem, CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean.TaskRecordListVosBean.class));
            activity.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.hideDialog();
                }
            }, 500);
        }
    }
}
