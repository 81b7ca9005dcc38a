/*
 * Binds a three-level list of daily check data: day summary rows, per-platform summary rows and
 * individual task record rows, each with its own layout. Day and platform rows show principal and
 * commission totals, replaced by "****" when the matching display flag is off and hidden per
 * displayMode when zero. Task rows let the user toggle "cleared" flags for principal and
 * commission. Each toggle flips the bound entity, converts it to a MainNormalSectionItem and
 * passes it to saveAndSync, which syncs to the server and then saves locally when online and
 * logged in, or only saves locally otherwise. Tapping a task row opens
 * KeepAccountBrushEditActivity with the converted item.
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
import com.hjq.demo.entity.CalendarCheckDayData;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.WzCheckPlatformSummary;
import com.hjq.demo.helper.AmountMath;
import com.hjq.demo.helper.CheckRecordDao;
import com.hjq.demo.helper.ClickGuard;
import com.hjq.demo.helper.EntityConverter;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.RecordSyncApi;
import com.hjq.demo.model.callback.ResultCallback;
import com.hjq.demo.model.lifecycle.LifecycleHelper;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.event.RecordChangedEvent;
import com.hjq.demo.ui.activity.KeepAccountBrushEditActivity;
import com.hjq.toast.ToastUtils;
import com.jalviren.cashbook.R;

import java.util.List;

/**
 * Display settings are copied from AppConfig at construction; the hosting activity supplies
 * resources, navigation and the loading indicator.
 */
public class MainWzDayCheckAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Each view type must match the entity class at that position: type 0 is cast to
     * TaskRecordDaySummaryBean, type 1 to WzCheckPlatformSummary and type 2 to
     * TaskRecordListVosBean, so any other pairing throws ClassCastException in bindItem.
     */
    public static final int TYPE_DATE = 0;

    public static final int TYPE_PLATFORM = 1;

    public static final int TYPE_CONTENT = 2;

    /**
     * Serves as the Context for drawable lookup and for starting the edit screen, and as the owner
     * of the loading indicator and lifecycle binding in saveAndSync.
     */
    private MyActivity activity;

    /**
     * 1 shows only principal, 2 only commission, 3 both.
     */
    private int displayMode;

    /**
     * Only date and platform rows use this copy; task rows read isShowPrincipal and
     * isShowCommission from AppConfig on every bind.
     */
    private boolean showPrincipal;

    private boolean showCommission;

    public MainWzDayCheckAdapter(MyActivity activity, List<MultiItemEntity> data) {
        super(data);
        this.activity = activity;
        // 绑定布局
        addItemType(TYPE_DATE, R.layout.item_main_wz_calendar_date);
        addItemType(TYPE_PLATFORM, R.layout.item_main_wz_calendar_platform);
        addItemType(TYPE_CONTENT, R.layout.item_main_wz_calendar_content);
        // These fields are assigned only here, so a settings change reaches date and platform rows
        // only through a new adapter.
        displayMode = AppConfig.getInstance().getDisplayMode();
        showPrincipal = AppConfig.getInstance().isShowPrincipal();
        showCommission = AppConfig.getInstance().isShowCommission();
    }

    /**
     * Called by the base adapter for each bound position; the raw Object is cast to
     * MultiItemEntity, so every list element must implement it.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {

        bindItem(helper, (MultiItemEntity) item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, MultiItemEntity entity) {
        // The view type comes from the entity's item type, registered against the three layouts in
        // the constructor, and decides which bean class the entity is cast to.
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case TYPE_DATE:
                CalendarCheckDayData.TaskRecordDaySummaryBean dayBean =
                    (CalendarCheckDayData.TaskRecordDaySummaryBean) entity;
                helper.setText(R.id.tv_item_main_section_header_time, dayBean.getDate());
                // Masking and visibility are decided separately, so a masked amount can still be
                // hidden below when it is zero.
                helper.setText(R.id.tv_item_main_section_header_principal,
                    showPrincipal ? MoneyFormatter.format(dayBean.getPrincipal()) : "****");
                helper.setText(R.id.tv_item_main_section_header_commission,
                    showCommission ? MoneyFormatter.format(dayBean.getCommission()) : "****");

                // setGone(id, true) makes the view visible and false makes it GONE. In mode 3 each
                // title and value shows only when AmountMath.compare against "0" is non-zero, e.g.
                // principal "0" with commission "12.5" leaves just the commission pair visible.
                if (displayMode == 3) {
                    // 金额不为0时展示
                    helper.setGone(R.id.tv_item_main_section_header_principal_title, AmountMath.compare(dayBean.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_principal, AmountMath.compare(dayBean.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_commission_title, AmountMath.compare(dayBean.getCommission(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_commission, AmountMath.compare(dayBean.getCommission(), "0") != 0);
                }

                // Mode 1 always collapses the commission pair and shows principal only when
                // non-zero; mode 2 below mirrors this for commission. Modes other than 1, 2 and 3
                // make no visibility calls.
                if (displayMode == 1) {
                    // 本金不为0时展示
                    helper.setGone(R.id.tv_item_main_section_header_principal_title, AmountMath.compare(dayBean.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_principal, AmountMath.compare(dayBean.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_commission_title,false);
                    helper.setGone(R.id.tv_item_main_section_header_commission, false);
                }

                if (displayMode == 2) {
                    helper.setGone(R.id.tv_item_main_section_header_principal_title, false);
                    helper.setGone(R.id.tv_item_main_section_header_principal, false);
                    helper.setGone(R.id.tv_item_main_section_header_commission_title, AmountMath.compare(dayBean.getCommission(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_commission, AmountMath.compare(dayBean.getCommission(), "0") != 0);

                }
                break;
            case TYPE_PLATFORM:
                // 绑定平台
                WzCheckPlatformSummary platformSummary = (WzCheckPlatformSummary) entity;
                // The platform name flag is read from AppConfig at bind time, unlike the amount
                // flags, which use the constructor copy.
                helper.setText(R.id.tv_item_main_wz_calendar_platform_name,
                    AppConfig.getInstance().isShowPlatformName() ? platformSummary.getName() : "****");
                // 金额不为0时展示
                if (displayMode == 3) {
                    // Same zero-hiding rules as the date row, applied to the container layouts
                    // instead of separate title and value views.
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_principal, AmountMath.compare(platformSummary.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_commission, AmountMath.compare(platformSummary.getCommission(), "0") != 0);
                } else if (displayMode == 1) {
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_principal, AmountMath.compare(platformSummary.getPrincipal(), "0") != 0);
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_commission, false);
                } else if (displayMode == 2) {
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_principal, false);
                    helper.setGone(R.id.ll_item_main_wz_calendar_platform_commission, AmountMath.compare(platformSummary.getCommission(), "0") != 0);
                }

                // 绑定平台本金和佣金
                helper.setText(R.id.tv_item_main_wz_calendar_platform_principal,
                    showPrincipal ? MoneyFormatter.format(platformSummary.getPrincipal()) : "****");
                helper.setText(R.id.tv_item_main_wz_calendar_platform_commission,
                    showCommission ? MoneyFormatter.format(platformSummary.getCommission()) : "****");
                break;
            case TYPE_CONTENT:
                // 绑定任务记录
                CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean checkData =
                    (CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean) entity;
                // The task type name comes first, then shop and account code, each joined with " -
                // " only when non-empty; e.g. type "A", shop "S" and an empty account give "A -
                // S".
                StringBuilder sb = new StringBuilder();
                sb.append(checkData.getTaskTypeName());
                if (!TextUtils.isEmpty(checkData.getTaskShop())) {
                    sb.append(" - ");
                    sb.append(checkData.getTaskShop());
                }
                if (!TextUtils.isEmpty(checkData.getTaskAccountCode())) {
                    sb.append(" - ");
                    sb.append(checkData.getTaskAccountCode());
                }
                helper.setText(R.id.tv_item_main_wz_calendar_title, sb.toString());
                // 绑定图标
                if (!TextUtils.isEmpty(checkData.getImgCode())) {
                    // The lower-cased imgCode is looked up as a drawable name in the app package;
                    // getIdentifier returns 0 when no drawable has that name.
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content,
                        activity.getResources().getIdentifier(checkData.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                }

                helper.setText(R.id.tv_item_main_wz_calendar_content_principal,
                    AppConfig.getInstance().isShowPrincipal() ? MoneyFormatter.format(checkData.getPrincipal()) : "****");
                helper.setText(R.id.tv_item_main_wz_calendar_content_commission,
                    AppConfig.getInstance().isShowCommission() ? MoneyFormatter.format(checkData.getCommission()) : "****");
                // Task rows collapse the principal or commission block by mode alone, with no zero
                // check.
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


                // Listeners are reassigned on every bind, so a recycled view always acts on the
                // entity now bound to it; a true result from ClickGuard.isFastClick() drops the
                // tap.
                helper.getView(R.id.ll_item_main_wz_calendar_content_principal).setOnClickListener(v -> {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    // The flag flips 0 to 1, and any non-zero value becomes 0. The prior value is
                    // captured so the failure callback can put it back on the entity.
                    final int oldPrincipal = checkData.getIsClearPrincipal();
                    if (checkData.getIsClearPrincipal() == 0) {
                        checkData.setIsClearPrincipal(1);
                    } else {
                        checkData.setIsClearPrincipal(0);
                    }

                    // The entity is changed before saving, so the converted item carries the new
                    // flag value to the server and local store.
                    saveAndSync(activity, EntityConverter.convert(checkData, MainNormalSectionItem.class),
                        () -> checkData.setIsClearPrincipal(oldPrincipal));
                });
                helper.getView(R.id.ll_item_main_wz_calendar_content_commission).setOnClickListener(v -> {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    final int oldCommission = checkData.getIsClearCommission();
                    if (checkData.getIsClearCommission() == 0) {
                        checkData.setIsClearCommission(1);
                    } else {
                        checkData.setIsClearCommission(0);
                    }

                    saveAndSync(activity, EntityConverter.convert(checkData, MainNormalSectionItem.class),
                        () -> checkData.setIsClearCommission(oldCommission));
                });

                // A flag of 0 shows the unchecked icon and any other value shows the checked one.
                if (checkData.getIsClearPrincipal() == 0) {
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content_principal, R.drawable.icon_xz2);
                } else {
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content_principal, R.drawable.gouxuan_dz);
                }

                if (checkData.getIsClearCommission() == 0) {
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content_commission, R.drawable.icon_xz2);
                } else {
                    helper.setImageResource(R.id.iv_item_main_wz_calendar_content_commission, R.drawable.gouxuan_dz);
                }

                // 是否需要显示标记
                if (checkData.getIsDoubt() == 1) {
                    // The exception marker is shown only when isDoubt is exactly 1.
                    helper.setGone(R.id.iv_item_main_wz_calendar_content_exception, true);
                } else {
                    helper.setGone(R.id.iv_item_main_wz_calendar_content_exception, false);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, KeepAccountBrushEditActivity.class);
                        // The converted item is passed under the "data" extra; the cast requires
                        // it to be Parcelable.
                        intent.putExtra("data", (Parcelable) EntityConverter.convert(checkData, MainNormalSectionItem.class));
                        activity.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Overload with no failure action, so a failed sync restores nothing on the caller's side.
     */
    private void saveAndSync(MyActivity activity, MainNormalSectionItem data) {
        saveAndSync(activity, data, null);
    }

    /**
     * Returns on null data before the loading indicator is shown. Online and logged in, the record
     * goes to the server first; in any other case it is saved locally with isSync 0.
     */
    private void saveAndSync(MyActivity activity, MainNormalSectionItem data, Runnable onSyncFailure) {
        if (data == null) {
            return;
        }

        activity.showLoading();
        // isSelf is set before either path, so both the server payload and the local row carry it.
        data.setIsSelf(1);

        // 有网络且已登录时先同步到服务器，成功后再更新本地
        if (NetworkUtils.isConnected() && AppConfig.getInstance().isLogin()) {
            // The server comes first, and the local row is written only after it succeeds. On
            // failure nothing is saved locally, the shown flag is restored and the error toast shows.
            RecordSyncApi.sync(data).as(LifecycleHelper.bindLifecycle(activity)).subscribe(new ResultCallback<String>() {
                @Override
                public void onSuccess(String data1) {
                    // isSync 1 and the current user's id are set only after the server accepts the
                    // record; the local row is then updated by record id.
                    data.setIsSync(1);
                    data.setUserId(AppConfig.getInstance().getUser().getId());
                    CheckRecordDao.save(data.getId(), data.getIsClearCommission(), data.getIsClearPrincipal(), data.getIsDoubt(), data.getIsSync());
                    // The event and hiding of the indicator wait 500 ms; RecordChangedEvent lets
                    // subscribers reload with the new flags.
                    activity.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangedEvent());
                            activity.hideLoading();
                        }
                    }, 500L);
                }

                @Override
                public void onFailure(String error) {
                    // No RecordChangedEvent is posted on this path; only the loading indicator is
                    // dismissed after the delay.
                    if (onSyncFailure != null) {
                        onSyncFailure.run();
                    }
                    ToastUtils.show(error);
                    activity.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.hideLoading();
                        }
                    }, 500L);
                }
            });
        } else {
            // 无网络或未登录时只保存在本地
            if (AppConfig.getInstance().isLogin()) {
                data.setUserId(AppConfig.getInstance().getUser().getId());
            }
            // isSync 0 marks the local row as not yet sent to the server.
            data.setIsSync(0);
            // 本地保存数据
            if (AppConfig.getInstance().isLogin()) {
                CheckRecordDao.save(data.getId(), data.getIsClearCommission(), data.getIsClearPrincipal(), data.getIsDoubt(), data.getIsSync());
            } else {
                // Without login no user id is set and the row is located by tableId instead of id.
                CheckRecordDao.saveByTableId(data.getTableId(), data.getIsClearCommission(), data.getIsClearPrincipal(), data.getIsDoubt(), data.getIsSync());
            }
            // Same 500 ms delayed event and indicator dismissal as the sync success path.
            activity.postDelayed(new Runnable() {
                @Override
                public void run() {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangedEvent());
                    activity.hideLoading();
                }
            }, 500L);
        }
    }
}
