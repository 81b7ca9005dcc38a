/*
 * Binds a month view of task records as one flat list with three row kinds: a platform summary
 * header, a per-day summary, and individual records. Row visibility and amount masking follow user
 * preferences. Tapping a record's status label flips its principal or commission flag on a
 * converted copy and passes it to saveItem, while the swipe menu passes a copy to syncItem. Both
 * write to the server when online and logged in, otherwise to the local database, and then post a
 * SectionItemHolderE with the record, its day and its platform code.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CalendarCheckMonthData;
import com.hjq.demo.entity.MainNormalSectionItem;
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

import java.util.List;

/**
 * Each item's type picks both its layout and the bean class bindItem casts it to, so an item whose
 * type does not match its bean class fails with a ClassCastException during binding.
 */
public class CalendarWzMonthCheckAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type keys registered with addItemType; TYPE_PLATFORM is also the type handed to the
     * full-span helper.
     */
    public static final int TYPE_PLATFORM = 0;
    public static final int TYPE_DATE = 1;
    public static final int TYPE_CONTENT = 2;
    /**
     * Host activity used for resources, the package name for drawable lookups, starting the edit
     * screen, the loading indicator, toasts and the lifecycle binding of network calls.
     */
    private MyActivity activity;
    /**
     * Summary mode: 3 shows principal and commission, 1 principal only, 2 commission only; any
     * other value leaves those views as a recycled holder last had them.
     */
    private int displayType;
    /**
     * These flags are read once in the constructor and used by date and platform rows, so a
     * preference changed later shows there only with a new adapter, while content rows read
     * UserPrefs on every bind.
     */
    private boolean principalVisible;
    private boolean commissionVisible;
    private boolean iconEnabled;

    public CalendarWzMonthCheckAdapter(MyActivity activity, List<MultiItemEntity> data) {
        super(data);
        this.activity = activity;
        // Every row type gets its layout here, before any bind, because the base adapter inflates
        // by item type.
        addItemType(TYPE_DATE, R.layout.item_main_wz_calendar_date_month);
        addItemType(TYPE_PLATFORM, R.layout.item_main_wz_calendar_platform_month);
        addItemType(TYPE_CONTENT, R.layout.item_main_wz_calendar_content);
        displayType = UserPrefs.getInstance().getSummaryContentMode();
        principalVisible = UserPrefs.getInstance().isWzPrincipalShow();
        commissionVisible = UserPrefs.getInstance().isWzCommissionShow();
        iconEnabled = UserPrefs.getInstance().isPlatformIconShow();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Has the library stretch TYPE_PLATFORM rows across all spans when the RecyclerView uses a
        // grid layout manager; other types keep one span.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_PLATFORM);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The same full-span rule applied per holder as it attaches, which covers staggered grid
        // layouts.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_PLATFORM);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    /**
     * Switches on the holder's view type, which matches the item because the base adapter chose
     * the layout from the same item type.
     */
    protected void bindItem(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_DATE:
                CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean dateItem = (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean) item;
                holder.setText(R.id.tv_item_main_section_header_time, dateItem.getDate());
                // Here setGone's second argument is true to show the view. An amount block shows
                // only when its value compares unequal to "0", and in modes 1 and 2 the other
                // block is hidden outright; for example mode 3 with principal "0" and commission
                // "12.5" shows only the commission block.
                if (displayType == 3) {
                    holder.setGone(R.id.ll_item_main_section_header_time_principal,
                            DecimalUtils.compare(dateItem.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.ll_item_main_section_header_time_commission,
                            DecimalUtils.compare(dateItem.getCommission(), "0") != 0);
                } else if (displayType == 1) {
                    holder.setGone(R.id.ll_item_main_section_header_time_principal,
                            DecimalUtils.compare(dateItem.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.ll_item_main_section_header_time_commission, false);
                } else if (displayType == 2) {
                    holder.setGone(R.id.ll_item_main_section_header_time_principal, false);
                    holder.setGone(R.id.ll_item_main_section_header_time_commission,
                            DecimalUtils.compare(dateItem.getCommission(), "0") != 0);
                }
                // Amounts are written even into hidden blocks; a hidden-amount preference replaces
                // the formatted number with asterisks.
                holder.setText(R.id.tv_item_main_section_header_time_principal,
                        principalVisible ? MoneyFormatter.format(dateItem.getPrincipal()) : "****");
                holder.setText(R.id.tv_item_main_section_header_time_commission,
                        commissionVisible ? MoneyFormatter.format(dateItem.getCommission()) : "****");
                break;
            case TYPE_CONTENT:
                CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean.TaskRecordListVosBean bean =
                        (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean.TaskRecordListVosBean) item;
                // Non-empty parts are joined with " - ", so type name "A", an empty shop and
                // account "X" give "A - X".
                StringBuilder title = new StringBuilder().append(bean.getTaskTypeName());
                if (!TextUtils.isEmpty(bean.getTaskShop())) {
                    title.append(" - ").append(bean.getTaskShop());
                }
                if (!TextUtils.isEmpty(bean.getTaskAccountCode())) {
                    title.append(" - ").append(bean.getTaskAccountCode());
                }
                holder.setText(R.id.tv_item_main_wz_calendar_title, title.toString());
                // eventDate is epoch milliseconds, shown as hour and minute only.
                holder.setText(R.id.tv_item_main_wz_calendar_date, TimeUtils.millis2String(bean.getEventDate(), "HH:mm"));
                // The drawable name comes from the lower-cased task type, and getIdentifier
                // returns 0 when no drawable has that name.
                if (!TextUtils.isEmpty(bean.getTaskType())) {
                    holder.setImageResource(R.id.iv_item_main_wz_calendar_content,
                            activity.getResources().getIdentifier(bean.getTaskType().toLowerCase(), "drawable",
                                    activity.getPackageName()));
                } else {
                    // An empty task type falls back to the tb drawable instead of a name lookup.
                    holder.setImageResource(R.id.iv_item_main_wz_calendar_content, R.drawable.tb);
                }
                // Unlike the header rows, content rows show amount blocks by mode alone, even when
                // the value is zero.
                if (displayType == 3) {
                    holder.setGone(R.id.ll_principal, true);
                    holder.setGone(R.id.ll_commission, true);
                } else if (displayType == 1) {
                    holder.setGone(R.id.ll_principal, true);
                    holder.setGone(R.id.ll_commission, false);
                } else if (displayType == 2) {
                    holder.setGone(R.id.ll_principal, false);
                    holder.setGone(R.id.ll_commission, true);
                }
                // These masks read the preference on each bind rather than the flags cached in the
                // constructor.
                holder.setText(R.id.tv_item_main_wz_calendar_content_principal,
                        UserPrefs.getInstance().isWzPrincipalShow() ? MoneyFormatter.format(bean.getPrincipal()) : "****");
                holder.setText(R.id.tv_item_main_wz_calendar_content_commission,
                        UserPrefs.getInstance().isWzCommissionShow() ? MoneyFormatter.format(bean.getCommission()) : "****");
                // Listeners are reattached on every bind and capture this bean, so a recycled
                // holder acts on the record it currently shows, and the adapter position is read
                // only when tapped.
                holder.getView(R.id.ll_item_main_wz_calendar_content_principal_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 0 becomes 1, and any other value counts as set and goes back to 0. The
                        // bean is toggled only for the conversion and then restored, so only the
                        // saved copy carries the new flag.
                        int oldPrincipal = bean.getIsClearPrincipal();
                        if (oldPrincipal == 0) {
                            bean.setIsClearPrincipal(1);
                        } else {
                            bean.setIsClearPrincipal(0);
                        }
                        MainNormalSectionItem principalItem = ClipboardHelper.convertTo(bean, MainNormalSectionItem.class);
                        bean.setIsClearPrincipal(oldPrincipal);
                        // The displayed bean still holds its old flag, so the label below changes
                        // only when the row is bound again.
                        saveItem(activity, holder.getAdapterPosition(), principalItem);
                    }
                });
                holder.getView(R.id.ll_item_main_wz_calendar_content_commission_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the principal toggle for the commission flag: 0 becomes 1,
                        // anything else becomes 0, and the bean is restored after conversion.
                        int oldCommission = bean.getIsClearCommission();
                        if (oldCommission == 0) {
                            bean.setIsClearCommission(1);
                        } else {
                            bean.setIsClearCommission(0);
                        }
                        MainNormalSectionItem commissionItem = ClipboardHelper.convertTo(bean, MainNormalSectionItem.class);
                        bean.setIsClearCommission(oldCommission);
                        saveItem(activity, holder.getAdapterPosition(), commissionItem);
                    }
                });
                // Flag 0 shows the 未返 label on orange; any other value shows 已返 on blue, matching
                // the toggle's treatment of every non-zero value as set.
                if (bean.getIsClearPrincipal() == 0) {
                    holder.setText(R.id.tv_item_main_wz_calendar_content_principal_status, "未返");
                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_principal_status, R.drawable.bg_main_orange);
                } else {
                    holder.setText(R.id.tv_item_main_wz_calendar_content_principal_status, "已返");
                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_principal_status, R.drawable.bg_main_blue);
                }
                if (bean.getIsClearCommission() == 0) {
                    holder.setText(R.id.tv_item_main_wz_calendar_content_commission_status, "未返");
                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_commission_status, R.drawable.bg_main_orange);
                } else {
                    holder.setText(R.id.tv_item_main_wz_calendar_content_commission_status, "已返");
                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_commission_status, R.drawable.bg_main_blue);
                }
                // Only the exact value 1 shows the exception icon; every other value hides it.
                if (bean.getIsDoubt() == 1) {
                    holder.setGone(R.id.iv_item_main_wz_calendar_content_exception, true);
                } else {
                    holder.setGone(R.id.iv_item_main_wz_calendar_content_exception, false);
                }
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit screen receives the record converted to MainNormalSectionItem
                        // under the "data" extra; the cast needs that class to implement
                        // Parcelable.
                        Intent intent = new Intent(activity, KeepAccountBrushEditActivity.class);
                        intent.putExtra("data", (Parcelable) ClipboardHelper.convertTo(bean, MainNormalSectionItem.class));
                        activity.startActivity(intent);
                    }
                });
                // The swipe menu's right view closes the menu and passes the record to syncItem
                // through onItemMenuClick.
                holder.getView(R.id.right).setOnClickListener(v -> onItemMenuClick(holder, bean,v));
                break;
            case TYPE_PLATFORM:
                CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean platformItem = (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean) item;
                // view_one is hidden on the row at adapter position 0 and shown on every later
                // platform header.
                if (holder.getAdapterPosition() == 0) {
                    holder.setGone(R.id.view_one, false);
                } else {
                    holder.setGone(R.id.view_one, true);
                }
                // With icons on, "bigCategory" shows the platform name as a text badge, any other
                // code loads the drawable named by its lower-cased form (id 0 when none exists),
                // and an empty code shows the bigcategory drawable; with icons off both views are
                // hidden.
                if (iconEnabled) {
                    if (!TextUtils.isEmpty(platformItem.getImgCode())) {
                        if ("bigCategory".equals(platformItem.getImgCode())) {
                            holder.setGone(R.id.iv_item_main_wz_calendar_platform, false);
                            holder.setGone(R.id.tv_item_main_wz_calendar_platform, true);
                            holder.setText(R.id.tv_item_main_wz_calendar_platform, platformItem.getPlatformName());
                        } else {
                            holder.setGone(R.id.iv_item_main_wz_calendar_platform, true);
                            holder.setGone(R.id.tv_item_main_wz_calendar_platform, false);
                            holder.setImageResource(R.id.iv_item_main_wz_calendar_platform,
                                    activity.getResources().getIdentifier(platformItem.getImgCode().toLowerCase(), "drawable",
                                            activity.getPackageName()));
                        }
                    } else {
                        holder.setGone(R.id.iv_item_main_wz_calendar_platform, true);
                        holder.setGone(R.id.tv_item_main_wz_calendar_platform, false);
                        holder.setImageResource(R.id.iv_item_main_wz_calendar_platform, R.drawable.bigcategory);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_wz_calendar_platform, false);
                    holder.setGone(R.id.tv_item_main_wz_calendar_platform, false);
                }
                // The platform name is masked by a preference read on every bind.
                holder.setText(R.id.tv_item_main_wz_calendar_platform_name, UserPrefs.getInstance().isWzPlatformShow() ? platformItem.getPlatformName() : "****");
                // Same modes and zero-hides rule as the date header, applied to the platform
                // totals.
                if (displayType == 3) {
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_principal,
                            DecimalUtils.compare(platformItem.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_commission,
                            DecimalUtils.compare(platformItem.getCommission(), "0") != 0);
                } else if (displayType == 1) {
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_principal,
                            DecimalUtils.compare(platformItem.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_commission, false);
                } else if (displayType == 2) {
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_principal, false);
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_commission,
                            DecimalUtils.compare(platformItem.getCommission(), "0") != 0);
                }
                holder.setText(R.id.tv_item_main_wz_calendar_platform_principal,
                        principalVisible ? MoneyFormatter.format(platformItem.getPrincipal()) : "****");
                holder.setText(R.id.tv_item_main_wz_calendar_platform_commission,
                        commissionVisible ? MoneyFormatter.format(platformItem.getCommission()) : "****");
                break;
        }
    }

    /**
     * Closes the swipe menu first, then converts the record and hands the copy to syncItem.
     */
    private void onItemMenuClick(BaseViewHolder holder, CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean.TaskRecordListVosBean item, View v) {
        ((EasySwipeMenuLayout) holder.getView(R.id.es)).closeMenu();
        syncItem(ClipboardHelper.convertTo(item, MainNormalSectionItem.class));
    }

    /**
     * Deletes or hides a record. Online and logged in, it asks the server to export the record's
     * id and on success marks it synced and calls deleteOrHideRecord with 1. Otherwise it marks it
     * unsynced and calls deleteOrHideRecord when logged in with a server id, or deletes by local
     * table id. Each callback and the offline path end with hideLoading, and the success and
     * offline paths post an event with the day formatted as yyyyMMdd.
     */
    private void syncItem(MainNormalSectionItem sectionItem) {
        activity.showLoading();
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {//有网络
            CashBookRecordService.exportSectionItem(sectionItem.getId()).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver<String>() {

                @Override
                public void onSuccess(String response) {
                    sectionItem.setIsSync(1);
                    CashbookDatabase.deleteOrHideRecord(sectionItem, 1);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SectionItemHolderE(sectionItem,
                            TimeUtils.millis2String(sectionItem.getEventDate(), "yyyyMMdd"),
                            sectionItem.getPlatformCode()));
                    activity.hideLoading();
                }

                @Override
                public void onFailure(String msg) {
                    // A failed request only shows the message; the local row and the list stay
                    // unchanged.
                    activity.toast(msg);
                    activity.hideLoading();
                }
            });
        } else {//无网络或未登录
            sectionItem.setIsSync(0);
            if (UserPrefs.getInstance().isLogin() && sectionItem.getId() != null) {//已登录
                CashbookDatabase.deleteOrHideRecord(sectionItem, 1);
            } else {
                CashbookDatabase.deleteRecordByTableId(sectionItem.getTableId());
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new SectionItemHolderE(sectionItem,
                    TimeUtils.millis2String(sectionItem.getEventDate(), "yyyyMMdd"), sectionItem.getPlatformCode()));
            activity.hideLoading();
        }
    }

    /**
     * Saves toggled flags. A null item returns before the loading indicator appears, so nothing is
     * left spinning. The item is marked isSelf 1. Online and logged in, it is archived on the
     * server, and on success it is marked synced, stamped with the user id, and the local row's
     * commission, principal, doubt and sync flags are updated by server id.
     */
    private void saveItem(MyActivity activity, int position, MainNormalSectionItem item) {
        if (item == null) {
            return;
        }
        activity.showLoading();
        item.setIsSelf(1);
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {//有网络
            CashBookRecordService.archiveSectionItem(item).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver<String>() {

                @Override
                public void onSuccess(String response) {
                    item.setIsSync(1);
                    item.setUserId(UserPrefs.getInstance().getUser().getId());
                    CashbookDatabase.updateRecordFlags(item.getId(), item.getIsClearCommission(),
                            item.getIsClearPrincipal(), item.getIsDoubt(), item.getIsSync());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SectionItemHolderE(item,
                            TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),
                            item.getPlatformCode()));
                    activity.hideLoading();
                }

                @Override
                public void onFailure(String msg) {
                    // A failed archive leaves the local row untouched, and the on-screen bean
                    // still holds its old flag, so the list shows no change.
                    activity.toast(msg);
                    activity.hideLoading();
                }
            });
        } else {//无网络或未登录
            // Without a login no user id is set. Without a login or a server id, the row is
            // updated by its local table id instead of its server id.
            if (UserPrefs.getInstance().isLogin()) {
                item.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            item.setIsSync(0);
            if (UserPrefs.getInstance().isLogin() && item.getId() != null) {//已登录
                CashbookDatabase.updateRecordFlags(item.getId(), item.getIsClearCommission(),
                        item.getIsClearPrincipal(), item.getIsDoubt(), item.getIsSync());
            } else {
                CashbookDatabase.updateRecordFlagsByTableId(item.getTableId(), item.getIsClearCommission(),
                        item.getIsClearPrincipal(), item.getIsDoubt(), item.getIsSync());
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new SectionItemHolderE(item,
                    TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
            activity.hideLoading();
        }
    }
}
