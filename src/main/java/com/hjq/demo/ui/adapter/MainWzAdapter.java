/*
 * Binds a RecyclerView list of bookkeeping records with three row kinds: date headers carrying
 * principal and commission totals, expandable platform summary groups, and individual records.
 * Display choices are copied from UserPrefs into fields at construction and again in
 * reloadSettings. bindEntity reads those fields on every bind to decide which amounts, icons and
 * labels show, and it masks hidden values as "****". Tapping a record opens
 * KeepAccountBrushEditNextActivity with the ordered id list of the records, and long-pressing
 * opens a popup that toggles isClearPrincipal or isClearCommission. The swipe menu's right button
 * runs syncItem. Both write paths call the server when online and logged in, otherwise fall back
 * to CashbookDatabase, and post RecordChangeEvent so listeners reload.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.WzPlatformSummary;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordChangeEvent;
import com.hjq.demo.ui.activity.KeepAccountBrushEditNextActivity;
import com.hjq.demo.widget.swipe.EasySwipeMenuLayout;
import com.hjq.umeng.UmengAnalytics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is raw, so items are cast first to MultiItemEntity and then to a concrete row class
 * chosen by view type. Each object's getItemType must therefore match the class bindEntity expects
 * for that type: ListHeader, WzPlatformSummary or MainNormalSectionItem.
 */
public class MainWzAdapter extends BaseMultiItemQuickAdapter {

    /**
     * openEditActivity compares getItemType against the literals 1 and 2, so changing TYPE_LEVEL0
     * or TYPE_LEVEL1 here also means changing those literals.
     */
    public static final int TYPE_HEADER = 0; //日期header
    public static final int TYPE_LEVEL0 = 1; //平台分类
    public static final int TYPE_LEVEL1 = 2; //数据
    private MyActivity activity;
    /**
     * Content mode from getWzShowMode. Mode 1 may show task-type info, depending on showTaskType,
     * and modes 2 and 3 show platform info. Any other value leaves a record's content text null.
     */
    private int mode;
    private boolean showTaskType;
    /**
     * Selects which amounts show: 1 shows principal only, 2 commission only, and 3 both. Any other
     * value changes no visibility, so a recycled view keeps whatever the previous item set.
     */
    private int displayType;
    private boolean showCommissionAmount;
    private boolean showPrincipalAmount;
    private boolean showStatusIcon;
    private boolean showPlatformName;
    private boolean showPlatformIcon;
    /**
     * Written when a record is tapped or long-pressed, and read by callers through
     * getParentPosition. It falls back to 0 when the group lookup throws.
     */
    private int parentPosition; //选中item的父item的位置
    private boolean showCashbookName; //是否显示账本名称
    /**
     * Holds the list passed to the constructor; openEditActivity walks it to collect record ids in
     * display order.
     */
    private List<MultiItemEntity> entities;

    /**
     * existCashbook becomes showCashbookName, which replaces a record's remark or account suffix
     * with its cashbook name. Each addItemType call ties a view type to its row layout.
     */
    public MainWzAdapter(MyActivity context, List<MultiItemEntity> data, boolean existCashbook) {
        super(data);
        mode = UserPrefs.getInstance().getWzShowMode();
        showTaskType = UserPrefs.getInstance().isWzPlatformSummary();
        displayType = UserPrefs.getInstance().getSummaryContentMode();
        showCommissionAmount = UserPrefs.getInstance().isWzCommissionShow();
        showPrincipalAmount = UserPrefs.getInstance().isWzPrincipalShow();
        showStatusIcon = UserPrefs.getInstance().isWzStatusShow();
        showPlatformName = UserPrefs.getInstance().isWzPlatformShow();
        showPlatformIcon = UserPrefs.getInstance().isPlatformIconShow();
        entities = data;
        activity = context;
        showCashbookName = existCashbook;
        addItemType(TYPE_HEADER, R.layout.item_main_wz_level_header);
        addItemType(TYPE_LEVEL0, R.layout.item_main_wz_level0);
        addItemType(TYPE_LEVEL1, R.layout.item_main_wz_level1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // FullSpanUtil with view type 0 lets TYPE_HEADER rows span every column when a spanning
        // layout manager is used; the holder hook below does the same as each row attaches.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 0);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onViewAttachedToWindow(holder, this, 0);
    }

    /**
     * Re-reads the same eight preferences as the constructor, then rebinds every row. It must be
     * called after settings change, because bindEntity only reads the cached fields. The data list
     * and showCashbookName are not re-read.
     */
    public void reloadSettings() {
        mode = UserPrefs.getInstance().getWzShowMode();
        showTaskType = UserPrefs.getInstance().isWzPlatformSummary();
        displayType = UserPrefs.getInstance().getSummaryContentMode();
        showCommissionAmount = UserPrefs.getInstance().isWzCommissionShow();
        showPrincipalAmount = UserPrefs.getInstance().isWzPrincipalShow();
        showStatusIcon = UserPrefs.getInstance().isWzStatusShow();
        showPlatformName = UserPrefs.getInstance().isWzPlatformShow();
        showPlatformIcon = UserPrefs.getInstance().isPlatformIconShow();
        notifyDataSetChanged();
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int position) {
        parentPosition = position;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // The library passes items as Object because the adapter is raw; this cast requires every
        // data item to implement MultiItemEntity.
        MultiItemEntity multiItemEntity = (MultiItemEntity) item;
        bindEntity(helper, multiItemEntity);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Forwards the RecyclerView.ViewHolder signature to the BaseViewHolder overload, so both
        // signatures end in the same full-span handling.
        onViewAttachedToWindow((BaseViewHolder) holder);
    }

    protected void bindEntity(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Dispatches on the holder's view type, which the library chose from the item's
        // getItemType. Holders are recycled, so any view a branch leaves untouched keeps the state
        // the previous item bound into it.
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                ListHeader header = (ListHeader) item;
                helper.setText(R.id.tv_item_main_section_header_time, header.getDate());
                // With both amounts shown, each amount and its title hide when the total compares
                // equal to "0". For example, a commission total of 0 hides the commission pair
                // while a principal of 12.5 stays visible. A show flag of false only masks the
                // text as "****"; visibility still follows the real value.
                if (displayType == 3) {
                    helper.setGone(R.id.tv_item_main_section_header_commission_title,
                            DecimalUtils.compare(header.getSecondValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_commission,
                            DecimalUtils.compare(header.getSecondValue(), "0") != 0);
                    helper.setText(R.id.tv_item_main_section_header_commission,
                            showCommissionAmount ? MoneyFormatter.format(header.getSecondValue()) : "****");
                    helper.setGone(R.id.tv_item_main_section_header_principal_title,
                            DecimalUtils.compare(header.getFirstValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_principal,
                            DecimalUtils.compare(header.getFirstValue(), "0") != 0);
                    helper.setText(R.id.tv_item_main_section_header_principal,
                            showPrincipalAmount ? MoneyFormatter.format(header.getFirstValue()) : "****");
                } else if (displayType == 1) {
                    // Commission views are forced gone here, while the principal pair follows the
                    // zero check.
                    helper.setGone(R.id.tv_item_main_section_header_commission_title, false);
                    helper.setGone(R.id.tv_item_main_section_header_commission, false);
                    helper.setText(R.id.tv_item_main_section_header_commission,
                            showCommissionAmount ? MoneyFormatter.format(header.getSecondValue()) : "****");
                    helper.setGone(R.id.tv_item_main_section_header_principal_title,
                            DecimalUtils.compare(header.getFirstValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_principal,
                            DecimalUtils.compare(header.getFirstValue(), "0") != 0);
                    helper.setText(R.id.tv_item_main_section_header_principal,
                            showPrincipalAmount ? MoneyFormatter.format(header.getFirstValue()) : "****");
                } else if (displayType == 2) {
                    // Mirror of the branch above: commission follows the zero check and the
                    // principal views are forced gone.
                    helper.setGone(R.id.tv_item_main_section_header_commission_title,
                            DecimalUtils.compare(header.getSecondValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_main_section_header_commission,
                            DecimalUtils.compare(header.getSecondValue(), "0") != 0);
                    helper.setText(R.id.tv_item_main_section_header_commission,
                            showCommissionAmount ? MoneyFormatter.format(header.getSecondValue()) : "****");
                    helper.setGone(R.id.tv_item_main_section_header_principal_title, false);
                    helper.setGone(R.id.tv_item_main_section_header_principal, false);
                    helper.setText(R.id.tv_item_main_section_header_principal,
                            showPrincipalAmount ? MoneyFormatter.format(header.getFirstValue()) : "****");
                }
                break;
            case TYPE_LEVEL0:
                WzPlatformSummary summary = (WzPlatformSummary) item;
                // showPlatformName masks only this label; the text icon in the "bigCategory" case
                // below still shows the real name.
                helper.setText(R.id.tv_item_main_wz_level0_name, showPlatformName ? summary.getName() : "****");
                if (showPlatformIcon) {
                    // Icon choice: an empty imgCode gives the bigcategory drawable, and the
                    // literal "bigCategory" puts the name in a text view instead of an image. Any
                    // other code is resolved at runtime as a drawable named by the lowercased
                    // code, so "XY" looks up "xy". getIdentifier returns 0 when no such drawable
                    // exists.
                    if (TextUtils.isEmpty(summary.getImgCode())) {
                        helper.setGone(R.id.iv_item_main_wz_level0_icon, true);
                        helper.setGone(R.id.tv_item_main_wz_level0_icon, false);
                        helper.setImageResource(R.id.iv_item_main_wz_level0_icon, R.drawable.bigcategory);
                    } else {
                        if ("bigCategory".equals(summary.getImgCode())) {
                            helper.setGone(R.id.iv_item_main_wz_level0_icon, false);
                            helper.setGone(R.id.tv_item_main_wz_level0_icon, true);
                            helper.setText(R.id.tv_item_main_wz_level0_icon, summary.getName());
                        } else {
                            helper.setGone(R.id.iv_item_main_wz_level0_icon, true);
                            helper.setGone(R.id.tv_item_main_wz_level0_icon, false);
                            helper.setImageResource(R.id.iv_item_main_wz_level0_icon, activity.getResources().getIdentifier(summary.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    }
                } else {
                    // With platform icons off, both the image icon and the text icon are removed
                    // from the layout.
                    helper.setGone(R.id.iv_item_main_wz_level0_icon, false);
                    helper.setGone(R.id.tv_item_main_wz_level0_icon, false);
                }
                // Amount visibility follows the same displayType rule as the header, with no zero
                // check. The two texts below are set whichever amounts are visible.
                if (displayType == 3) {
                    helper.setGone(R.id.tv_item_main_wz_level0_principal, true);
                    helper.setGone(R.id.tv_item_main_wz_level0_principal_symbol, true);
                    helper.setGone(R.id.tv_item_main_wz_level0_commission, true);
                    helper.setGone(R.id.tv_item_main_wz_level0_commission_symbol, true);
                } else if (displayType == 1) {
                    helper.setGone(R.id.tv_item_main_wz_level0_principal, true);
                    helper.setGone(R.id.tv_item_main_wz_level0_principal_symbol, true);
                    helper.setGone(R.id.tv_item_main_wz_level0_commission, false);
                    helper.setGone(R.id.tv_item_main_wz_level0_commission_symbol, false);
                } else if (displayType == 2) {
                    helper.setGone(R.id.tv_item_main_wz_level0_principal, false);
                    helper.setGone(R.id.tv_item_main_wz_level0_principal_symbol, false);
                    helper.setGone(R.id.tv_item_main_wz_level0_commission, true);
                    helper.setGone(R.id.tv_item_main_wz_level0_commission_symbol, true);
                }
                helper.setText(R.id.tv_item_main_wz_level0_principal,
                        showPrincipalAmount ? MoneyFormatter.format(summary.getPrincipal()) : "****");
                helper.setText(R.id.tv_item_main_wz_level0_commission,
                        showCommissionAmount ? MoneyFormatter.format(summary.getCommission()) : "****");
                helper.setText(R.id.tv_item_main_wz_level0_count, String.valueOf(summary.getCount()));
                // A non-zero exception count switches the unit label to its longer form and shows
                // the count plus trailing text. A zero count leaves only the short unit label and
                // hides the other two views.
                if (summary.getExceptionCount() != 0) {
                    helper.setText(R.id.tv_item_main_wz_level0_count_ex1, " 单，异常单 ");
                    helper.setText(R.id.tv_item_main_wz_level0_count_ex2, String.valueOf(summary.getExceptionCount()));
                    helper.setGone(R.id.tv_item_main_wz_level0_count_ex2, true);
                    helper.setGone(R.id.tv_item_main_wz_level0_count_ex3, true);
                } else {
                    helper.setText(R.id.tv_item_main_wz_level0_count_ex1, " 单");
                    helper.setGone(R.id.tv_item_main_wz_level0_count_ex2, false);
                    helper.setGone(R.id.tv_item_main_wz_level0_count_ex3, false);
                }
                // The arrow image reflects the group's expanded state at the moment of binding.
                helper.setImageResource(R.id.iv_item_main_wz_level0_arrow, summary.isExpanded() ? R.drawable.icon_jtu : R.drawable.icon_jtd);
                // The listener is reassigned on every bind so it captures this row's summary and
                // holder. The position is read at click time because rows shift as groups expand
                // and collapse.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = helper.getAdapterPosition();
                        // NO_POSITION means the row is no longer placed by the adapter, so the tap
                        // is ignored rather than acting on a stale index.
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        try {
                            // An open group simply collapses. Otherwise every expanded group is
                            // collapsed first and then the tapped one is expanded, so at most one
                            // group stays open after the tap.
                            if (summary.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                // The object is captured before collapsing so indexOf can find its
                                // new index afterwards. Collapsing an earlier group removes that
                                // group's children and shifts later rows up: a group at index 5
                                // behind an open group at 1 with 3 children ends up at index 2.
                                IExpandable expandable = (IExpandable) getData().get(pos);
                                for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                                    IExpandable entity = (IExpandable) getData().get(i);
                                    if (entity.isExpanded()) {
                                        int position = i;
                                        collapse(position, false);
                                    }
                                }
                                // indexOf gives a data index, and adding the header count turns it
                                // into the adapter position that expand takes.
                                expand(getData().indexOf(expandable) + getHeaderLayoutCount(), false);
                            }
                        } catch (Exception e) {}
                    }
                });
                break;
            case TYPE_LEVEL1:
                MainNormalSectionItem item3 = (MainNormalSectionItem) item;
                // Record amounts carry a sign: principal is prefixed "-" and commission "+". Under
                // displayType 1 or 2, only the visible amount's text is set.
                if (displayType == 3) {
                    helper.setGone(R.id.ll_item_main_wz_principal, true);
                    helper.setGone(R.id.ll_item_main_wz_commission, true);
                    helper.setText(R.id.tv_item_main_brush_section_mat,
                            showPrincipalAmount ? "-" + MoneyFormatter.format(item3.getPrincipal()) : "****");
                    helper.setText(R.id.tv_item_main_brush_section_commission,
                            showCommissionAmount ? "+" + MoneyFormatter.format(item3.getCommission()) : "****");
                } else if (displayType == 1) {
                    helper.setGone(R.id.ll_item_main_wz_principal, true);
                    helper.setGone(R.id.ll_item_main_wz_commission, false);
                    helper.setText(R.id.tv_item_main_brush_section_mat,
                            showPrincipalAmount ? "-" + MoneyFormatter.format(item3.getPrincipal()) : "****");
                } else if (displayType == 2) {
                    helper.setGone(R.id.ll_item_main_wz_principal, false);
                    helper.setGone(R.id.ll_item_main_wz_commission, true);
                    helper.setText(R.id.tv_item_main_brush_section_commission,
                            showCommissionAmount ? "+" + MoneyFormatter.format(item3.getCommission()) : "****");
                }
                // Status icons follow showStatusIcon; their images are chosen further down from
                // the clear flags.
                helper.setGone(R.id.iv_item_main_brush_section_mat, showStatusIcon);
                helper.setGone(R.id.iv_item_main_brush_section_commission, showStatusIcon);
                // The photo marker is shown when imgUrls is non-empty; otherwise it is removed
                // from the layout.
                if (!TextUtils.isEmpty(item3.getImgUrls())) {
                    helper.setVisible(R.id.iv_item_main_section_photo, true);
                } else {
                    helper.setGone(R.id.iv_item_main_section_photo, false);
                }
                // Sets a first icon from imgCode; the mode branches below may overwrite it.
                if (!TextUtils.isEmpty(item3.getImgCode())) {
                    helper.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item3.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                }
                String content = null;
                if (mode == 1) {
                    // Task-type grouping: the content is the task type name plus " - shop" when a
                    // shop is set. The icon comes from the task type code, or the qt drawable when
                    // that code is empty, and no badge is shown.
                    if (showTaskType) {
                        content = item3.getTaskTypeName();
                        if (!TextUtils.isEmpty(item3.getTaskShop())) {
                            content += " - " + item3.getTaskShop();
                        }
                        if (!TextUtils.isEmpty(item3.getTaskType())) {
                            helper.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item3.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                        } else {
                            helper.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                        }
                        helper.setGone(R.id.iv_item_main_section_icon, true);
                        helper.setGone(R.id.tv_item_main_section_icon, false);
                        helper.setVisible(R.id.iv_item_main_section_icon_badge, false);
                    } else {
                        // Matches modes 2 and 3 below, except that with platform icons off the
                        // icon is taken from the task type instead of imgCode.
                        content = showPlatformName ? item3.getPlatformName() : "****";
                        if (!TextUtils.isEmpty(item3.getTaskShop())) {
                            content += " - " + item3.getTaskShop();
                        }
                        if (showPlatformIcon) {
                            if (TextUtils.isEmpty(item3.getImgCode())) {
                                helper.setGone(R.id.iv_item_main_section_icon, true);
                                helper.setGone(R.id.tv_item_main_section_icon, false);
                                helper.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                            } else {
                                if ("bigCategory".equals(item3.getImgCode())) {
                                    helper.setGone(R.id.iv_item_main_section_icon, false);
                                    helper.setGone(R.id.tv_item_main_section_icon, true);
                                    helper.setText(R.id.tv_item_main_section_icon, item3.getPlatformName());
                                } else {
                                    helper.setGone(R.id.iv_item_main_section_icon, true);
                                    helper.setGone(R.id.tv_item_main_section_icon, false);
                                    helper.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item3.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                                }
                            }
                            // With platform icons on, a corner badge from getTaskBadgeRes marks
                            // the task type on top of the platform icon.
                            helper.setVisible(R.id.iv_item_main_section_icon_badge, true);
                            helper.setImageResource(R.id.iv_item_main_section_icon_badge, getTaskBadgeRes(item3.getTaskType()));
                        } else {
                            if (!TextUtils.isEmpty(item3.getTaskType())) {
                                helper.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item3.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                            } else {
                                helper.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                            }
                            helper.setGone(R.id.iv_item_main_section_icon, true);
                            helper.setGone(R.id.tv_item_main_section_icon, false);
                            helper.setVisible(R.id.iv_item_main_section_icon_badge, false);
                        }
                    }
                } else if (mode == 2 || mode == 3) {
                    // Modes 2 and 3 share identical handling: the platform name (or "****") plus "
                    // - shop", and the icon rules used for summary rows.
                    content = showPlatformName ? item3.getPlatformName() : "****";
                    if (!TextUtils.isEmpty(item3.getTaskShop())) {
                        content += " - " + item3.getTaskShop();
                    }
                    if (showPlatformIcon) {
                        if (TextUtils.isEmpty(item3.getImgCode())) {
                            helper.setGone(R.id.iv_item_main_section_icon, true);
                            helper.setGone(R.id.tv_item_main_section_icon, false);
                            helper.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                        } else {
                            if ("bigCategory".equals(item3.getImgCode())) {
                                helper.setGone(R.id.iv_item_main_section_icon, false);
                                helper.setGone(R.id.tv_item_main_section_icon, true);
                                helper.setText(R.id.tv_item_main_section_icon, item3.getPlatformName());
                            } else {
                                helper.setGone(R.id.iv_item_main_section_icon, true);
                                helper.setGone(R.id.tv_item_main_section_icon, false);
                                helper.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item3.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                            }
                        }
                        helper.setVisible(R.id.iv_item_main_section_icon_badge, true);
                        helper.setImageResource(R.id.iv_item_main_section_icon_badge, getTaskBadgeRes(item3.getTaskType()));
                    } else {
                        if (!TextUtils.isEmpty(item3.getImgCode())) {
                            helper.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item3.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        } else {
                            helper.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                        }
                        helper.setGone(R.id.iv_item_main_section_icon, true);
                        helper.setGone(R.id.tv_item_main_section_icon, false);
                        helper.setVisible(R.id.iv_item_main_section_icon_badge, false);
                    }
                }
                // content is still null here when mode is none of 1, 2 or 3.
                helper.setText(R.id.tv_item_main_section_content, content);
                // eventDate is in epoch milliseconds and is formatted as hour and minute, for
                // example "14:05".
                String timeStr = TimeUtils.millis2String(item3.getEventDate(), "HH:mm");
                // With cashbook names on, the cashbook name follows the time. Otherwise a remark
                // takes precedence over an account code, giving "14:05  备注：abc"; with neither,
                // only the time shows.
                if (showCashbookName) {
                    helper.setText(R.id.tv_item_main_section_time, timeStr + "  " + item3.getCashbookName());
                } else {
                    if (!TextUtils.isEmpty(item3.getRemark())) {
                        timeStr += "  备注：" + item3.getRemark();
                    } else if (!TextUtils.isEmpty(item3.getTaskAccountCode())) {
                        timeStr += "  账号：" + item3.getTaskAccountCode();
                    }
                    helper.setText(R.id.tv_item_main_section_time, timeStr);
                }
                // For each clear flag, 0 picks one status image and any other value picks the
                // other.
                if (item3.getIsClearPrincipal() == 0) {
                    helper.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_whk);
                } else {
                    helper.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_yhk);
                }
                if (item3.getIsClearCommission() == 0) {
                    helper.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_whk);
                } else {
                    helper.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_yhk);
                }
                // A null payment method hides the label; 1 selects one text and any other value
                // the other. The received label below follows the same rule.
                if (item3.getPaymentMethod() != null) {
                    helper.setGone(R.id.tv_item_main_section_pay_method, true);
                    if (item3.getPaymentMethod() == 1) {
                        helper.setText(R.id.tv_item_main_section_pay_method, "商返");
                    } else {
                        helper.setText(R.id.tv_item_main_section_pay_method, "平返");
                    }
                } else {
                    helper.setGone(R.id.tv_item_main_section_pay_method, false);
                }
                if (item3.getReceived() != null) {
                    helper.setGone(R.id.tv_item_main_section_received, true);
                    if (item3.getReceived() == 1) {
                        helper.setText(R.id.tv_item_main_section_received, "已收");
                    } else {
                        helper.setText(R.id.tv_item_main_section_received, "未收");
                    }
                } else {
                    helper.setGone(R.id.tv_item_main_section_received, false);
                }
                // The exception tag shows only for isDoubt 1. The return tag shows only for
                // taskClass 1, checked for null first because taskClass is boxed and unboxing null
                // would throw.
                if (item3.getIsDoubt() == 1) {
                    helper.setGone(R.id.tv_item_main_section_exception, true);
                } else {
                    helper.setGone(R.id.tv_item_main_section_exception, false);
                }
                if (item3.getTaskClass() != null && item3.getTaskClass() == 1) {
                    helper.setGone(R.id.tv_item_main_section_return, true);
                } else {
                    helper.setGone(R.id.tv_item_main_section_return, false);
                }
                // The sync icon is shown only when isSyncTask is 1; null and every other value
                // remove it.
                if (item3.getIsSyncTask() != null) {
                    if (item3.getIsSyncTask() == 1) {
                        helper.setVisible(R.id.iv_item_main_section_sync, true);
                    } else {
                        helper.setGone(R.id.iv_item_main_section_sync, false);
                    }
                } else {
                    helper.setGone(R.id.iv_item_main_section_sync, false);
                }
                // Content and right-button listeners are reset on each bind so they act on the
                // item currently held by this recycled holder.
                helper.getView(R.id.content).setOnClickListener(v -> {
                    openEditActivity(item3, helper, v);
                });
                helper.getView(R.id.content).setOnLongClickListener(v -> {
                    return onContentLongClick(helper, item3, v);
                });
                helper.getView(R.id.right).setOnClickListener(v -> {
                    onRightClick(helper, item3, v);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the ordered id list that the edit screen works through, plus the tapped record's
     * index within it.
     */
    private void openEditActivity(MainNormalSectionItem item3, BaseViewHolder helper, View v) {
        Intent intent = new Intent(activity, KeepAccountBrushEditNextActivity.class);
        ArrayList<Long> ids = new ArrayList<>();
        ArrayList<Long> tableIds = new ArrayList<>();
        // In task-type grouping the top level holds groups, so records are gathered from each
        // group's sub items. An expanded group's children also sit in the list as type-2 entries,
        // but they are not read here, so none is counted twice. In every other mode the records
        // are the type-2 entries themselves.
        if (mode == 1 && showTaskType) {
            for (MultiItemEntity entity : entities) {
                if (entity.getItemType() == 1) {
                    WzPlatformSummary summary = (WzPlatformSummary) entity;
                    for (MainNormalSectionItem sectionItem : summary.getSubItems()) {
                        ids.add(sectionItem.getId());
                        tableIds.add(sectionItem.getTableId());
                    }
                }
            }
        } else {
            for (MultiItemEntity entity : entities) {
                if (entity.getItemType() == 2) {
                    MainNormalSectionItem sectionItem = (MainNormalSectionItem) entity;
                    ids.add(sectionItem.getId());
                    tableIds.add(sectionItem.getTableId());
                }
            }
        }
        int position = 0;
        // Server ids are used only when logged in and every collected record has one. A single
        // null switches the whole list to local table ids, so the screen receives one kind of id
        // along with the matching "from" value.
        if (UserPrefs.getInstance().isLogin() && !ids.contains(null)) {
            // position is the tapped record's index in the chosen list: ids [7, 9, 12] with tapped
            // id 9 give 1. If no id matches, it stays 0.
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).equals(item3.getId())) {
                    position = i;
                    break;
                }
            }
            intent.putExtra("from", "network");
            intent.putExtra("ids", ids);
        } else {
            for (int i = 0; i < tableIds.size(); i++) {
                if (tableIds.get(i).equals(item3.getTableId())) {
                    position = i;
                    break;
                }
            }
            intent.putExtra("from", "local");
            intent.putExtra("ids", tableIds);
        }
        // The screen is started before parentPosition is recorded; if the group lookup throws,
        // parentPosition becomes 0.
        intent.putExtra("position", position);
        activity.startActivity(intent);
        try {
            parentPosition = getParentPositionInAll(helper.getAdapterPosition());
        } catch (Exception e) {
            parentPosition = 0;
        }
    }

    private boolean onContentLongClick(BaseViewHolder helper, MainNormalSectionItem item3, View v) {
        // Logs analytics event "10008" on every long press. Only when the swipe menu is closed
        // does it record parentPosition and open the clear-flag popup anchored on the row.
        // Returning true consumes the long press, so the click listener does not fire as well.
        UmengAnalytics.onEvent(activity, "10008");
        EasySwipeMenuLayout es = ((EasySwipeMenuLayout) helper.getView(R.id.es));
        boolean expendRight = es.isMenuOpen();
        if (!expendRight) {
            try {
                parentPosition = getParentPositionInAll(helper.getAdapterPosition());
            } catch (Exception e) {
                parentPosition = 0;
            }
            showClearPopup(activity, item3, helper.itemView);
        }
        return true;
    }

    private void onRightClick(BaseViewHolder helper, MainNormalSectionItem item3, View v) {
        EasySwipeMenuLayout es = ((EasySwipeMenuLayout) helper.getView(R.id.es));
        // Closes the swipe menu before the data is changed, so the row is not left open while
        // listeners reload.
        es.closeMenu();
        syncItem(activity, item3);
    }

    private void syncItem(MyActivity context, MainNormalSectionItem item) {
        // Shows loading first, and each branch hides it again. Online and logged in, only a record
        // with a server id is sent; success sets isSync to 1 and passes the item to
        // deleteOrHideRecord. Offline or logged out, isSync is set to 0 and the record goes
        // through deleteOrHideRecord when logged in with a server id, and is otherwise deleted by
        // table id.
        context.showLoading();
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            // A record without a server id is not sent; RecordChangeEvent is still posted so
            // listeners reload their data.
            if (item.getId() == null) {
                context.toast("数据出了点小问题，请重试！");
                EventBus.getDefault().post(new RecordChangeEvent());
                context.hideLoading();
                return;
            }
            CashBookRecordService.exportSectionItem(item.getId())
                    .as(RxLifecycleUtils.bindUntilDestroy(context))
                    .subscribe(new SingleApiObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            item.setIsSync(1);
                            CashbookDatabase.deleteOrHideRecord(item, 1);
                            EventBus.getDefault().post(new RecordChangeEvent());
                            context.hideLoading();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            context.toast(errorMessage);
                            context.hideLoading();
                        }
                    });
        } else {
            //离线或未登录时只处理本地数据
            item.setIsSync(0);
            if (UserPrefs.getInstance().isLogin() && item.getId() != null) {
                CashbookDatabase.deleteOrHideRecord(item, 1);
            } else {
                CashbookDatabase.deleteRecordByTableId(item.getTableId());
            }
            EventBus.getDefault().post(new RecordChangeEvent());
            context.hideLoading();
        }
    }

    private void showClearPopup(MyActivity activity, MainNormalSectionItem item3, View v) {
        // The popup entries are positional: index 0 always toggles principal and index 1
        // commission. Each label offers the opposite of the current flag: a flag of 1 offers the
        // unpaid wording, and any other value offers the paid wording.
        List<String> items = new ArrayList<>();
        if (item3.getIsClearPrincipal() == 1) {
            items.add("本金修改为未还款");
        } else {
            items.add("本金修改为已还款");
        }
        if (item3.getIsClearCommission() == 1) {
            items.add("佣金修改为未还款");
        } else {
            items.add("佣金修改为已还款");
        }
        ListPopupWindow window = new ListPopupWindow(activity);
        window.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        // The popup is half the row's width, sized to its content and anchored on the row.
        window.setWidth(v.getWidth()/2);
        window.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_list_pop_item));
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAnchorView(v);
        window.setModal(true);
        window.setOnItemClickListener((parent, view, position, id) -> {
            onPopupItemSelected(item3, activity, window, parent, view, position, id);
        });
        window.show();
    }

    private void onPopupItemSelected(MainNormalSectionItem item3, MyActivity activity, ListPopupWindow window, AdapterView parent, View view, int position, long id) {
        // Toggles the flag chosen by position: 0 becomes 1 and any other value becomes 0, so
        // isClearPrincipal 1 becomes 0. The adapter is not notified here; the row changes when
        // RecordChangeEvent listeners reload the data.
        switch (position) {
            case 0:
                if (item3.getIsClearPrincipal() == 0) {
                    item3.setIsClearPrincipal(1);
                } else {
                    item3.setIsClearPrincipal(0);
                }
                break;
            case 1:
                if (item3.getIsClearCommission() == 0) {
                    item3.setIsClearCommission(1);
                } else {
                    item3.setIsClearCommission(0);
                }
                break;
            default:
                break;
        }
        //调后台
        updateItem(activity, item3);
        window.dismiss();
    }

    /**
     * isSelf is set to 1 on every call. Online and logged in, a record with a server id is sent
     * with archiveSectionItem. On success, isSync becomes 1, the current user id is attached, the
     * clear and doubt flags are written by server id, and RecordChangeEvent is posted. Failure
     * only shows the message.
     */
    private void updateItem(MyActivity activity, MainNormalSectionItem item) {
        item.setIsSelf(1);
        if (NetworkUtils.isConnected() && UserPrefs.getInstance().isLogin()) {
            // Same server-id guard as syncItem, but no loading indicator is involved on this path.
            if (item.getId() == null) {
                activity.toast("数据出了点小问题，请重试！");
                EventBus.getDefault().post(new RecordChangeEvent());
                return;
            }
            CashBookRecordService.archiveSectionItem(item)
                    .as(RxLifecycleUtils.bindUntilDestroy(activity))
                    .subscribe(new SingleApiObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            item.setIsSync(1);
                            item.setUserId(UserPrefs.getInstance().getUser().getId());
                            CashbookDatabase.updateRecordFlags(item.getId(),
                                    item.getIsClearCommission(), item.getIsClearPrincipal(), item.getIsDoubt(), item.getIsSync());
                            EventBus.getDefault().post(new RecordChangeEvent());
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            activity.toast(errorMessage);
                        }
                    });
        } else {
            // Logged-in records with a server id are updated by it, and others by local table id. isSync 0
            // marks the change as not yet on the server.
            if (UserPrefs.getInstance().isLogin()) {
                item.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            item.setIsSync(0);
            if (UserPrefs.getInstance().isLogin() && item.getId() != null) {
                CashbookDatabase.updateRecordFlags(item.getId(),
                        item.getIsClearCommission(), item.getIsClearPrincipal(), item.getIsDoubt(), item.getIsSync());
            } else {
                CashbookDatabase.updateRecordFlagsByTableId(item.getTableId(),
                        item.getIsClearCommission(), item.getIsClearPrincipal(), item.getIsDoubt(), item.getIsSync());
            }
            EventBus.getDefault().post(new RecordChangeEvent());
        }
    }

    /**
     * Maps a task type code to its corner badge drawable. Null and unrecognised codes fall back to
     * the same badge as "TB".
     */
    private int getTaskBadgeRes(String taskType) {
        if ("TB".equals(taskType)) {
            return R.drawable.jiaobiao_tb;
        } else if ("PDD".equals(taskType)) {
            return R.drawable.jiaobiao_pdd;
        } else if ("JD".equals(taskType)) {
            return R.drawable.jiaobiao_jd;
        } else if ("ALBB".equals(taskType)) {
            return R.drawable.jiaobiao_albb;
        } else if ("DY".equals(taskType)) {
            return R.drawable.jiaobiao_dy;
        } else if ("MT".equals(taskType)) {
            return R.drawable.jiaobiao_mt;
        } else if ("ELM".equals(taskType)) {
            return R.drawable.jiaobiao_elm;
        } else if ("QT".equals(taskType)) {
            return R.drawable.jiaobiao_qt;
        }
        return R.drawable.jiaobiao_tb;
    }
}
