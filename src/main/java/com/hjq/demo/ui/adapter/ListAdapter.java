/*
 * Binds the rows of a grouped, date-sectioned bookkeeping list and handles the edits a user can
 * start from a row. The list holds five row kinds: date headers, expandable platform summaries
 * with their task records beneath them, withdrawal records, and plain income or expense entries.
 * Each kind maps to its own layout, and convertItem fills it from display settings cached from
 * UserPrefs; refreshSettings reloads those settings and redraws every row. Taps open an edit
 * screen. Long presses open a small popup that flips a flag and saves it. The swipe button removes
 * or hides the record through syncItem. Every write updates CashbookDatabase, directly or after a
 * server call, and then posts a SectionItemHolderAn on EventBus so listeners can refresh the
 * affected day.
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
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.WzPlatformSummary;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.CashBookRecordService;
import com.hjq.demo.model.api.WithdrawApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.event.SectionItemHolderAn;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.activity.KeepAccountBrushEditActivity;
import com.hjq.demo.ui.activity.KeepAccountEditActivity;
import com.hjq.demo.ui.activity.KeepAccountTxEditActivity;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.demo.widget.swipe.EasySwipeMenuLayout;
import com.hjq.umeng.UmengAnalytics;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw BaseMultiItemQuickAdapter, so the base class passes items as Object and convert casts them
 * back to MultiItemEntity.
 */
public class ListAdapter extends BaseMultiItemQuickAdapter {
    /**
     * View-type ids that each entity's getItemType must return; the constructor maps each id to a
     * layout, and 0 is also the type handed to FullSpanUtil.
     */
    public final static int TYPE_HEADER=0;
    public final static int TYPE_WZ_LEVEL0 = 1;
    public final static int TYPE_WZ_LEVEL1 = 2;
    public final static int TYPE_TX_SECTION = 3;
    public final static int TYPE_SECTION = 4;

    /**
     * Owning screen: used for resources, starting edit activities, showing and hiding the progress
     * dialog, toasts, and binding requests to its lifecycle.
     */
    private MyActivity activity;
    /**
     * When true, the time line of task and plain-entry rows shows the cashbook name instead of the
     * remark or account code.
     */
    private boolean showCashbookName;
    /**
     * Chooses the header labels and masking: 1 principal/commission, 2 expense/income, 3
     * not-yet-arrived/arrived; any other value leaves the title and amount texts unset.
     */
    private int headerMode;
    /**
     * Adapter position of the expandable parent of the last task row opened or long-pressed, or 0
     * if that lookup threw; other code reads it through getParentPosition.
     */
    private int parentPosition;
    /**
     * Display settings are copied from UserPrefs once, when the adapter is built, and stay fixed
     * until refreshSettings runs; the withdrawal platform-name flag is the one setting read on
     * every bind instead.
     */
    private int taskDisplayMode = UserPrefs.getInstance().getWzShowMode();
    private boolean showTaskTypeName = UserPrefs.getInstance().isWzPlatformSummary();
    /**
     * Amount mode used by headers and task rows: 3 shows principal and commission, 1 only
     * principal, 2 only commission.
     */
    private int amountDisplayMode = UserPrefs.getInstance().getSummaryContentMode();
    private boolean showCommission = UserPrefs.getInstance().isWzCommissionShow();
    private boolean showPrincipal = UserPrefs.getInstance().isWzPrincipalShow();
    private boolean showClearIcon = UserPrefs.getInstance().isWzStatusShow();
    private boolean showPlatformName = UserPrefs.getInstance().isWzPlatformShow();
    private boolean showAmount = UserPrefs.getInstance().isTxAmountShow();
    private boolean showImageIcon = UserPrefs.getInstance().isPlatformIconShow();

    /**
     * data must hold entities whose getItemType values are among the TYPE_ constants, or the base
     * adapter has no layout for them.
     */
    public ListAdapter(MyActivity activity, List<MultiItemEntity> data,boolean showCashbookName,int headerMode) {
        super(data);
        this.activity=activity;
        this.showCashbookName=showCashbookName;
        this.headerMode=headerMode;

        // Registers one layout per row kind; BaseMultiItemQuickAdapter inflates the layout
        // matching each entity's item type.
        addItemType(TYPE_HEADER, R.layout.item_list_header);
        addItemType(TYPE_WZ_LEVEL0, R.layout.item_main_wz_level0);
        addItemType(TYPE_WZ_LEVEL1, R.layout.item_main_wz_level1);
        addItemType(TYPE_TX_SECTION, R.layout.item_main_tx_section);
        addItemType(TYPE_SECTION, R.layout.item_main_section);
    }

    /**
     * Entry point called by the base adapter on every bind; all work happens in convertItem, keyed
     * on the holder's view type.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        convertItem(holder, (MultiItemEntity) item);
    }

    /**
     * Besides the normal attach, lets FullSpanUtil stretch rows of type 0 (the date headers)
     * across the full width when the RecyclerView uses a grid or staggered layout manager.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this,0);
    }


    /**
     * Repeats the full-span setup per row as it attaches; a staggered layout reads that span from
     * each attached view's layout params.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this,0);
    }

    /**
     * Re-reads every cached display flag from UserPrefs and calls notifyDataSetChanged so all
     * visible rows rebind with the new settings; call it after the settings change, because
     * binding only uses the cached copies.
     */
    public void refreshSettings(){
        showPlatformName = UserPrefs.getInstance().isWzPlatformShow();
        taskDisplayMode = UserPrefs.getInstance().getWzShowMode();
        showTaskTypeName = UserPrefs.getInstance().isWzPlatformSummary();
        amountDisplayMode = UserPrefs.getInstance().getSummaryContentMode();
        showCommission = UserPrefs.getInstance().isWzCommissionShow();
        showPrincipal = UserPrefs.getInstance().isWzPrincipalShow();
        showClearIcon = UserPrefs.getInstance().isWzStatusShow();
        showAmount = UserPrefs.getInstance().isTxAmountShow();
        showImageIcon = UserPrefs.getInstance().isPlatformIconShow();
        notifyDataSetChanged();
    }

    /**
     * Returns the parent position captured by openBrushEdit or onBrushLongClick; it stays 0 until
     * one of them runs.
     */
    public int getParentPosition() {
        return parentPosition;
    }

    /**
     * Fills one row according to its view type. The holder's setGone(id, true) makes a view
     * VISIBLE and false makes it GONE, while setVisible(id, false) makes it INVISIBLE but keeps
     * its space. Rows are recycled, so each branch sets every view it controls in all cases, and
     * click listeners are replaced on every bind so they capture the current item.
     */
    protected void convertItem(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            // Date header: two amounts with titles, chosen by headerMode and shown or masked
            // according to the cached flags.
            case TYPE_HEADER:
                ListHeader cb=(ListHeader) item;
                holder.setText(R.id.tv_item_list_header_date,cb.getDate());
                // Expense/income header: a side is hidden when its value compares equal to "0";
                // for example first "0" and second "12.50" shows only the second title and amount.
                if(headerMode==2){
                    holder.setText(R.id.tv_item_list_header_first_title,"支出：");
                    holder.setText(R.id.tv_item_list_header_second_title,"收入：");
                    holder.setGone(R.id.tv_item_list_header_first_title, !(DecimalUtils.compare(cb.getFirstValue(),"0")== 0));
                    holder.setGone(R.id.tv_item_list_header_first, !(DecimalUtils.compare(cb.getFirstValue(),"0")== 0));
                    holder.setGone(R.id.tv_item_list_header_second_title, !(DecimalUtils.compare(cb.getSecondValue(),"0")== 0));
                    holder.setGone(R.id.tv_item_list_header_second, !(DecimalUtils.compare(cb.getSecondValue(),"0")== 0));
                    holder.setText(R.id.tv_item_list_header_first, MoneyFormatter.format(cb.getFirstValue()));
                    holder.setText(R.id.tv_item_list_header_second,MoneyFormatter.format(cb.getSecondValue()));
                }else if (headerMode==1){
                    holder.setText(R.id.tv_item_list_header_first_title,"本金：");
                    holder.setText(R.id.tv_item_list_header_second_title,"佣金：");
                    holder.setText(R.id.tv_item_list_header_first,showPrincipal?MoneyFormatter.format(cb.getFirstValue()):"****");
                    holder.setText(R.id.tv_item_list_header_second,showCommission?MoneyFormatter.format(cb.getSecondValue()):"****");
                    // Mode 3 shows both sides unless zero. Modes 1 and 2 force the other side GONE
                    // whatever its value, so mode 1 with a principal of 5 and a commission of 3
                    // shows only the principal.
                    if(amountDisplayMode==3){
                        holder.setGone(R.id.tv_item_list_header_first_title, !(DecimalUtils.compare(cb.getFirstValue(),"0")== 0));
                        holder.setGone(R.id.tv_item_list_header_first, !(DecimalUtils.compare(cb.getFirstValue(),"0")== 0));
                        holder.setGone(R.id.tv_item_list_header_second_title, !(DecimalUtils.compare(cb.getSecondValue(),"0")== 0));
                        holder.setGone(R.id.tv_item_list_header_second, !(DecimalUtils.compare(cb.getSecondValue(),"0")== 0));
                    }else if (amountDisplayMode==1){
                        holder.setGone(R.id.tv_item_list_header_first_title, !(DecimalUtils.compare(cb.getFirstValue(),"0")== 0));
                        holder.setGone(R.id.tv_item_list_header_first, !(DecimalUtils.compare(cb.getFirstValue(),"0")== 0));
                        holder.setGone(R.id.tv_item_list_header_second_title,false);
                        holder.setGone(R.id.tv_item_list_header_second,false);
                    }else if (amountDisplayMode==2){
                        holder.setGone(R.id.tv_item_list_header_first_title,false);
                        holder.setGone(R.id.tv_item_list_header_first,false);
                        holder.setGone(R.id.tv_item_list_header_second_title, !(DecimalUtils.compare(cb.getSecondValue(),"0")== 0));
                        holder.setGone(R.id.tv_item_list_header_second, !(DecimalUtils.compare(cb.getSecondValue(),"0")== 0));
                    }
                }else if(headerMode==3){
                    holder.setText(R.id.tv_item_list_header_first_title,"未到账：");
                    holder.setText(R.id.tv_item_list_header_second_title,"已到账：");
                    holder.setGone(R.id.tv_item_list_header_first_title, !(DecimalUtils.compare(cb.getFirstValue(),"0")== 0));
                    holder.setGone(R.id.tv_item_list_header_first, !(DecimalUtils.compare(cb.getFirstValue(),"0")== 0));
                    holder.setGone(R.id.tv_item_list_header_second_title, !(DecimalUtils.compare(cb.getSecondValue(),"0")== 0));
                    holder.setGone(R.id.tv_item_list_header_second, !(DecimalUtils.compare(cb.getSecondValue(),"0")== 0));
                    holder.setText(R.id.tv_item_list_header_first, showAmount?MoneyFormatter.format(cb.getFirstValue()):"****");
                    holder.setText(R.id.tv_item_list_header_second,showAmount?MoneyFormatter.format(cb.getSecondValue()):"****");
                }
                break;
            // Platform summary row: name, icon, totals, record count and an expand arrow; tapping
            // it expands its task rows and collapses the others.
            case TYPE_WZ_LEVEL0:
                final WzPlatformSummary entity = (WzPlatformSummary) item;
                holder.setText(R.id.tv_item_main_wz_level0_name, showPlatformName?entity.getName():"****");
                // Icon rules shared with task and withdrawal rows: an image code of "bigCategory"
                // shows the name as a text icon, an empty code shows the bigcategory drawable, and
                // any other code is lowercased and looked up as a drawable of that name.
                if(showImageIcon){
                    if (!TextUtils.isEmpty(entity.getImgCode())) {
                        if ("bigCategory".equals(entity.getImgCode())) {
                            holder.setGone(R.id.iv_item_main_wz_level0_icon, false);
                            holder.setGone(R.id.tv_item_main_wz_level0_icon, true);
                            holder.setText(R.id.tv_item_main_wz_level0_icon, entity.getName());
                        } else {
                            holder.setGone(R.id.iv_item_main_wz_level0_icon, true);
                            holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                            // getIdentifier returns the resource id for a drawable named like the
                            // lowercased code, or 0 when no such drawable exists in the package.
                            holder.setImageResource(R.id.iv_item_main_wz_level0_icon, activity.getResources().getIdentifier(entity.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    } else {
                        holder.setGone(R.id.iv_item_main_wz_level0_icon, true);
                        holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                        holder.setImageResource(R.id.iv_item_main_wz_level0_icon, R.drawable.bigcategory);
                    }
                }else {
                    holder.setGone(R.id.iv_item_main_wz_level0_icon, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                }

                // Shows only the totals the amount mode allows; the symbol views follow their
                // amount views. Any other mode changes no visibility.
                if(amountDisplayMode==3){
                    holder.setGone(R.id.tv_item_main_wz_level0_principal,true);
                    holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission,true);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, true);
                }else if (amountDisplayMode==1){
                    holder.setGone(R.id.tv_item_main_wz_level0_principal,true);
                    holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission,false);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, false);
                }else if (amountDisplayMode==2){
                    holder.setGone(R.id.tv_item_main_wz_level0_principal,false);
                    holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission,true);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, true);
                }
                // Texts are set in every mode, even for hidden views, so a later mode change only
                // needs visibility updates.
                holder.setText(R.id.tv_item_main_wz_level0_principal, showPrincipal?MoneyFormatter.format(entity.getPrincipal()):"****");
                holder.setText(R.id.tv_item_main_wz_level0_commission,showCommission?MoneyFormatter.format(entity.getCommission()):"****");

                // With an exception count, the suffix text changes and the second and third count
                // views appear; with none, both extra views are removed.
                holder.setText(R.id.tv_item_main_wz_level0_count, String.valueOf(entity.getCount()));
                if (entity.getExceptionCount() != 0) {

                    holder.setText(R.id.tv_item_main_wz_level0_count_ex1, " 单，异常单 ");
                    holder.setText(R.id.tv_item_main_wz_level0_count_ex2, String.valueOf(entity.getExceptionCount()));
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex2, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex3, true);
                } else {
                    holder.setText(R.id.tv_item_main_wz_level0_count_ex1, " 单");
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex2, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex3, false);
                }
                // The arrow drawable reflects the entity's expanded state, which the base adapter
                // keeps up to date through expand and collapse.
                holder.setImageResource(R.id.iv_item_main_wz_level0_arrow, entity.isExpanded() ? R.drawable.icon_jtu : R.drawable.icon_jtd);

                // Accordion behaviour: at most one summary stays expanded after a tap.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because rows above
                        // may have been inserted or removed since binding; NO_POSITION means the
                        // row is being removed.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION){
                            return;
                        }
                        try {
                            // Collapsing an open group is enough; the other groups were already
                            // closed by earlier taps.
                            if (entity.isExpanded()) {
                                collapse(pos,false);
                            } else {
                                // Keeps a reference to the tapped entity, because collapsing other
                                // groups removes their child rows and shifts its index.
                                IExpandable expandable = (IExpandable) getData().get(pos);
                                // Walks the data and collapses every expanded group. Any exception
                                // thrown here or below is caught and ignored, leaving the list as
                                // it is.
                                for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                                    IExpandable IExpandable = (IExpandable) getData().get(i);
                                    if (IExpandable.isExpanded()) {
                                        collapse(i,false);
                                    }
                                }

                                // Recomputes the index after the collapses. For example, with
                                // group A at 0 expanded over three children and group B tapped at
                                // 4, collapsing A moves B to index 1, so index 1 plus the header
                                // count is expanded.
                                expand(getData().indexOf(expandable) + getHeaderLayoutCount(),false);
                            }
                        }catch (Exception e){

                        }
                    }
                });

                break;
            // Task record row under a platform summary: amounts, settlement icons, content line,
            // icon and badge, time line, status labels and swipe actions.
            case TYPE_WZ_LEVEL1:
                final MainNormalSectionItem brushItem = (MainNormalSectionItem) item;

                // Mode 3 shows both amount blocks, mode 1 only principal, mode 2 only commission.
                // Principal is prefixed "-" and commission "+", or replaced by "****" when masked;
                // modes 1 and 2 only set the text of the block they show.
                if(amountDisplayMode==3){
                    holder.setGone(R.id.ll_item_main_wz_principal, true);
                    holder.setGone(R.id.ll_item_main_wz_commission, true);
                    holder.setText(R.id.tv_item_main_brush_section_mat, showPrincipal?"-" + MoneyFormatter.format(brushItem.getPrincipal()):"****");
                    holder.setText(R.id.tv_item_main_brush_section_commission, showCommission?"+" + MoneyFormatter.format(brushItem.getCommission()):"****");
                }else if (amountDisplayMode==1){
                    holder.setGone(R.id.ll_item_main_wz_principal, true);
                    holder.setGone(R.id.ll_item_main_wz_commission, false);
                    holder.setText(R.id.tv_item_main_brush_section_mat, showPrincipal?"-" + MoneyFormatter.format(brushItem.getPrincipal()):"****");
                }else if (amountDisplayMode==2){
                    holder.setGone(R.id.ll_item_main_wz_principal, false);
                    holder.setGone(R.id.ll_item_main_wz_commission, true);
                    holder.setText(R.id.tv_item_main_brush_section_commission, showCommission?"+" + MoneyFormatter.format(brushItem.getCommission()):"****");
                }
                // The two settlement icons are shown only when the status flag is on, and are
                // removed otherwise.
                holder.setGone(R.id.iv_item_main_brush_section_mat,showClearIcon);
                holder.setGone(R.id.iv_item_main_brush_section_commission,showClearIcon);

                // A photo marker appears when the record has image URLs; when it has none the
                // marker is GONE, not INVISIBLE.
                if (!TextUtils.isEmpty(brushItem.getImgUrls())) {
                    holder.setVisible(R.id.iv_item_main_section_photo, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_photo, false);
                }
                // content stays null for taskDisplayMode values other than 1 to 3, in which case
                // the content text is set to null.
                String content=null;
                // In mode 1 with task-type naming, the line is the task type name and the icon
                // comes from the task type code; otherwise, and in modes 2 and 3, it is the
                // platform name or "****", and the shop is appended after " - " when present.
                if(taskDisplayMode==1){
                    if(showTaskTypeName){
                        content = brushItem.getTaskTypeName();
                        if (!TextUtils.isEmpty(brushItem.getTaskShop())) {
                            content = content + " - " + brushItem.getTaskShop();
                        }
                        if (!TextUtils.isEmpty(brushItem.getTaskType())) {
                            // The task type code, lowercased, is used as a drawable name; an empty
                            // code falls back to the qt drawable. The badge is made INVISIBLE
                            // because the main icon already shows the task type.
                            holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(brushItem.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                        } else {
                            holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                        }
                        holder.setGone(R.id.iv_item_main_section_icon, true);
                        holder.setGone(R.id.tv_item_main_section_icon, false);
                        holder.setVisible(R.id.iv_item_main_section_icon_badge,false);

                    }else {
                        content=showPlatformName?brushItem.getPlatformName():"****";
                        if (!TextUtils.isEmpty(brushItem.getTaskShop())) {
                            content = content + " - " + brushItem.getTaskShop();
                        }
                        // With platform icons on, the main icon shows the platform and a corner
                        // badge shows the task type from getBadgeIcon.
                        if(showImageIcon){
                            if (!TextUtils.isEmpty(brushItem.getImgCode())) {
                                if ("bigCategory".equals(brushItem.getImgCode())) {
                                    holder.setGone(R.id.iv_item_main_section_icon, false);
                                    holder.setGone(R.id.tv_item_main_section_icon, true);
                                    holder.setText(R.id.tv_item_main_section_icon, brushItem.getPlatformName());
                                } else {
                                    holder.setGone(R.id.iv_item_main_section_icon, true);
                                    holder.setGone(R.id.tv_item_main_section_icon, false);
                                    holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(brushItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                                }
                            } else {
                                holder.setGone(R.id.iv_item_main_section_icon, true);
                                holder.setGone(R.id.tv_item_main_section_icon, false);
                                holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                            }
                            // The badge uses setVisible, so when hidden elsewhere it stays
                            // INVISIBLE and keeps its space in the layout.
                            holder.setVisible(R.id.iv_item_main_section_icon_badge,true);
                            holder.setImageResource(R.id.iv_item_main_section_icon_badge, getBadgeIcon(brushItem.getTaskType()));
                        }else {
                            if (!TextUtils.isEmpty(brushItem.getTaskType())) {
                                holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(brushItem.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                            } else {
                                holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                            }
                            holder.setGone(R.id.iv_item_main_section_icon, true);
                            holder.setGone(R.id.tv_item_main_section_icon, false);
                            holder.setVisible(R.id.iv_item_main_section_icon_badge,false);
                        }
                    }
                }else if (taskDisplayMode==2||taskDisplayMode==3){
                    content=showPlatformName?brushItem.getPlatformName():"****";
                    if (!TextUtils.isEmpty(brushItem.getTaskShop())) {
                        content = content + " - " + brushItem.getTaskShop();
                    }
                    if(showImageIcon){
                        if (!TextUtils.isEmpty(brushItem.getImgCode())) {
                            if ("bigCategory".equals(brushItem.getImgCode())) {
                                holder.setGone(R.id.iv_item_main_section_icon, false);
                                holder.setGone(R.id.tv_item_main_section_icon, true);
                                holder.setText(R.id.tv_item_main_section_icon, brushItem.getPlatformName());
                            } else {
                                holder.setGone(R.id.iv_item_main_section_icon, true);
                                holder.setGone(R.id.tv_item_main_section_icon, false);
                                holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(brushItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                            }
                        } else {
                            holder.setGone(R.id.iv_item_main_section_icon, true);
                            holder.setGone(R.id.tv_item_main_section_icon, false);
                            holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                        }
                        holder.setVisible(R.id.iv_item_main_section_icon_badge,true);
                        holder.setImageResource(R.id.iv_item_main_section_icon_badge, getBadgeIcon(brushItem.getTaskType()));
                    }else {
                        if (!TextUtils.isEmpty(brushItem.getImgCode())) {
                            holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(brushItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        } else {
                            holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                        }
                        holder.setGone(R.id.iv_item_main_section_icon, true);
                        holder.setGone(R.id.tv_item_main_section_icon, false);
                        holder.setVisible(R.id.iv_item_main_section_icon_badge,false);
                    }
                }

                holder.setText(R.id.tv_item_main_section_content, content);
                // The event time is formatted as hours and minutes only; the date is given by the
                // header above.
                String time = TimeUtils.millis2String(brushItem.getEventDate(), "HH:mm");
                // Either the cashbook name, or the remark, or the account code follows the time: a
                // remark wins over the account code, and neither is shown when the cashbook name
                // is.
                if(showCashbookName){
                    holder.setText(R.id.tv_item_main_section_time, time + "  " + brushItem.getCashbookName());
                }else {
                    if (!TextUtils.isEmpty(brushItem.getRemark())) {
                        time = time + "  备注：" + brushItem.getRemark();
                    } else if (!TextUtils.isEmpty(brushItem.getTaskAccountCode())) {
                        time = time + "  账号：" + brushItem.getTaskAccountCode();
                    }
                    holder.setText(R.id.tv_item_main_section_time, time);
                }
                // 0 means not cleared and shows icon_whk; any other value shows icon_yhk.
                // Commission follows the same rule.
                if (brushItem.getIsClearPrincipal() == 0) {
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat,R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat,R.drawable.icon_yhk);
                }
                if (brushItem.getIsClearCommission() == 0) {
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission,R.drawable.icon_whk);

                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission,R.drawable.icon_yhk);
                }
                // These Integer flags are null-checked before comparison so that unboxing a null
                // does not throw; null hides the label, 1 picks the first text, and any other
                // value the second.
                if(brushItem.getPaymentMethod()!=null){
                    holder.setGone(R.id.tv_item_main_section_pay_method,true);
                    if(brushItem.getPaymentMethod()==1){
                        holder.setText(R.id.tv_item_main_section_pay_method,"商返");
                    }else {
                        holder.setText(R.id.tv_item_main_section_pay_method,"平返");
                    }
                }else {
                    holder.setGone(R.id.tv_item_main_section_pay_method,false);
                }

                if(brushItem.getReceived()!=null){
                    holder.setGone(R.id.tv_item_main_section_received,true);
                    if(brushItem.getReceived()==1){
                        holder.setText(R.id.tv_item_main_section_received,"已收");
                    }else {
                        holder.setText(R.id.tv_item_main_section_received,"未收");
                    }
                }else {
                    holder.setGone(R.id.tv_item_main_section_received,false);
                }
                // The exception label appears only when the doubt flag is 1.
                if (brushItem.getIsDoubt()==1) {
                    holder.setGone(R.id.tv_item_main_section_exception,true);
                }else {
                    holder.setGone(R.id.tv_item_main_section_exception,false);
                }
                // The return label needs a non-null task class equal to 1.
                if (brushItem.getTaskClass()!=null&&brushItem.getTaskClass()==1) {
                    holder.setGone(R.id.tv_item_main_section_return,true);
                }else {
                    holder.setGone(R.id.tv_item_main_section_return,false);
                }

                // The sync icon is shown only for a non-null flag equal to 1; null or any other
                // value removes it.
                if(brushItem.getIsSyncTask()!=null){
                    if(brushItem.getIsSyncTask()==1){
                        holder.setVisible(R.id.iv_item_main_section_sync,true);
                    }else {
                        holder.setGone(R.id.iv_item_main_section_sync,false);
                    }
                }else {
                    holder.setGone(R.id.iv_item_main_section_sync,false);
                }


                // Tap opens the task editor, long press opens the settlement popup, and the swipe
                // menu's right button removes the record.
                holder.getView(R.id.content).setOnClickListener(v -> openBrushEdit(brushItem,holder,v));
                holder.getView(R.id.content).setOnLongClickListener(v -> onBrushLongClick(holder,brushItem,v));
                holder.getView(R.id.right).setOnClickListener(v -> onPrincipalSwipeClick(holder,brushItem,v));
                break;

            // Withdrawal row; the entity is a ListContent wrapper and the record itself comes from
            // getItem.
            case TYPE_TX_SECTION:
                final MainNormalSectionItem txItem = ((ListContent) item).getItem();
                if (showImageIcon){
                    if (!TextUtils.isEmpty(txItem.getImgCode())) {
                        if ("bigCategory".equals(txItem.getImgCode())) {
                            holder.setGone(R.id.iv_item_main_tx_section_icon, false);
                            holder.setGone(R.id.tv_item_main_tx_section_icon, true);
                            holder.setText(R.id.tv_item_main_tx_section_icon, txItem.getPlatformName());
                        } else {
                            holder.setGone(R.id.iv_item_main_tx_section_icon, true);
                            holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                            holder.setImageResource(R.id.iv_item_main_tx_section_icon, activity.getResources().getIdentifier(txItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    } else {
                        holder.setGone(R.id.iv_item_main_tx_section_icon, true);
                        holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                        holder.setImageResource(R.id.iv_item_main_tx_section_icon, R.drawable.bigcategory);
                    }
                }else {
                    holder.setGone(R.id.iv_item_main_tx_section_icon, false);
                    holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                }

                // This platform-name flag is read from UserPrefs on each bind, so it takes effect
                // without refreshSettings; the account code is appended after " - " when present.
                String platformName = UserPrefs.getInstance().isTxPlatformShow()?txItem.getPlatformName():"****";
                if (!TextUtils.isEmpty(txItem.getPlatformAccountCode())) {
                    platformName=platformName+" - "+txItem.getPlatformAccountCode();
                }
                holder.setText(R.id.tv_item_main_tx_section_name,platformName);
                // A non-null withdrawal type shows a coloured tag: 2 principal, 3 commission, any
                // other value the combined label. A null type makes the tag INVISIBLE.
                if(txItem.getWithdrawType()!=null){
                    holder.setVisible(R.id.tv_item_main_tx_section_type,true);
                    if (txItem.getWithdrawType()==2){
                        holder.setText(R.id.tv_item_main_tx_section_type,"本金");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type,activity.getResources().getColor(R.color.color_FF6632));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type,R.drawable.bg_rectangle_ff6632);
                    }else if (txItem.getWithdrawType()==3){
                        holder.setText(R.id.tv_item_main_tx_section_type,"佣金");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type,activity.getResources().getColor(R.color.colorPrimary));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type,R.drawable.bg_rectangle_primary);
                    }else {
                        holder.setText(R.id.tv_item_main_tx_section_type,"本佣");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type,activity.getResources().getColor(R.color.color_FFAE3B));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type,R.drawable.bg_rectangle_ffae3b);
                    }
                }else {
                    holder.setVisible(R.id.tv_item_main_tx_section_type,false);
                }

                // Status 1 shows the icon_whk image; every other status shows icon_yhk. The status
                // popup flips between 1 and 2.
                if (txItem.getStatus()==1){
                    holder.setImageResource(R.id.iv_item_main_tx_section_status,R.drawable.icon_whk);
                }else {
                    holder.setImageResource(R.id.iv_item_main_tx_section_status,R.drawable.icon_yhk);
                }

                // The amount is masked with "****" when the withdrawal amount flag is off.
                holder.setText(R.id.tv_item_main_tx_section_amount,showAmount?MoneyFormatter.format(txItem.getAmount()):"****");
                String tx_time = TimeUtils.millis2String(txItem.getEventDate(), "HH:mm");
                if (!TextUtils.isEmpty(txItem.getRemark())) {
                    tx_time = tx_time + "  备注：" + txItem.getRemark();
                }
                holder.setText(R.id.tv_item_main_tx_section_time, tx_time);
                // The destination account text is cleared when empty so a recycled row does not
                // keep another record's account.
                if (!TextUtils.isEmpty(txItem.getAssetAccountName())) {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "提现到" + txItem.getAssetAccountName());
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "");
                }
                // Tap opens the withdrawal editor, long press opens the status popup, and the
                // swipe button removes the record with sync type 3.
                holder.getView(R.id.content).setOnClickListener(v -> openTxEdit(txItem,v));
                holder.getView(R.id.content).setOnLongClickListener(v -> onTxLongClick(holder,txItem,v));
                holder.getView(R.id.right).setOnClickListener(v -> onTxSwipeClick(holder,txItem,v));
                break;
            // Plain income or expense entry; the entity is a ListContent wrapper. The right-side
            // block is always made visible in this layout.
            case TYPE_SECTION:
                final MainNormalSectionItem gdItem = ((ListContent) item).getItem();
                holder.setVisible(R.id.ll_item_main_section_right, true);
                if (!TextUtils.isEmpty(gdItem.getImgCode())) {
                    if ("bigCategory".equals(gdItem.getImgCode())) {
                        holder.setGone(R.id.iv_item_main_section_icon, false);
                        holder.setGone(R.id.tv_item_main_section_icon, true);
                        holder.setText(R.id.tv_item_main_section_icon, gdItem.getCategoryCodeName());
                    } else {
                        holder.setGone(R.id.iv_item_main_section_icon, true);
                        holder.setGone(R.id.tv_item_main_section_icon, false);
                        holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(gdItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_icon, true);
                    holder.setGone(R.id.tv_item_main_section_icon, false);
                    holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                }
                // The cycle icon appears when the source is 2 or the record is marked as recurring
                // with isCycle 1.
                if(gdItem.getSource()==2||gdItem.getIsCycle()==1){
                    holder.setVisible(R.id.iv_item_main_section_cycle,true);
                }else {
                    holder.setGone(R.id.iv_item_main_section_cycle,false);
                }
                // Same photo marker rule as task rows.
                if (!TextUtils.isEmpty(gdItem.getImgUrls())) {
                    holder.setVisible(R.id.iv_item_main_section_photo, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_photo, false);
                }
                holder.setText(R.id.tv_item_main_section_content, gdItem.getCategoryCodeName());
                String gd_time = TimeUtils.millis2String(gdItem.getEventDate(), "HH:mm");
                if(showCashbookName){
                    holder.setText(R.id.tv_item_main_section_time, gd_time + "  " + gdItem.getCashbookName());
                }else {
                    if (!TextUtils.isEmpty(gdItem.getRemark())) {
                        gd_time = gd_time + "  备注：" + gdItem.getRemark();
                    }
                    holder.setText(R.id.tv_item_main_section_time, gd_time);
                }

                // Only the exact category type "pay" is drawn as an expense, with a minus sign;
                // any other type is drawn as income with a plus sign, so "income" and an unknown
                // string look alike.
                if (gdItem.getCategoryType().equals("pay")) {
                    holder.setText(R.id.tv_item_main_section_money_sign, "支");
                    holder.setTextColor(R.id.tv_item_main_section_money_sign,activity.getResources().getColor(R.color.color_FF6632));
                    holder.setBackgroundRes(R.id.tv_item_main_section_money_sign, R.drawable.bg_circle_ff6632);
                    holder.setText(R.id.tv_item_main_section_money, "-" + MoneyFormatter.format(gdItem.getAmount()));
                } else {
                    holder.setText(R.id.tv_item_main_section_money_sign, "收");
                    holder.setTextColor(R.id.tv_item_main_section_money_sign,activity.getResources().getColor(R.color.colorPrimary));
                    holder.setBackgroundRes(R.id.tv_item_main_section_money_sign, R.drawable.bg_circle_2994fd);
                    holder.setText(R.id.tv_item_main_section_money, "+" + MoneyFormatter.format(gdItem.getAmount()));
                }
                // The member view shows the record's member list, or the "SELF" value when the
                // list is null.
                holder.setVisible(R.id.mc_item_main_section_member, true);
                MemberCountView mc = (MemberCountView) holder.getView(R.id.mc_item_main_section_member);
                if(gdItem.getMemberInfoList()!=null){
                    mc.setItemCount(gdItem.getMemberInfoList());
                }else {
                    mc.setItemCount("SELF");
                }
                // The shared exception label is always removed for plain entries, since recycled
                // views may have shown it for another row.
                holder.setGone(R.id.tv_item_main_section_exception,false);

                if(gdItem.getIsSyncTask()!=null){
                    if(gdItem.getIsSyncTask()==1){
                        holder.setVisible(R.id.iv_item_main_section_sync,true);
                    }else {
                        holder.setGone(R.id.iv_item_main_section_sync,false);
                    }
                }else {
                    holder.setGone(R.id.iv_item_main_section_sync,false);
                }

                // Plain entries have tap-to-edit and the swipe removal (sync type 2), but no
                // long-press menu.
                holder.getView(R.id.content).setOnClickListener(v -> openEdit(gdItem,v));
                holder.getView(R.id.right).setOnClickListener(v -> onCommissionSwipeClick(holder,gdItem,v));
                break;
        }
    }

    /**
     * Starts the task editor with the record as the "data" extra and then records its parent
     * position. If the lookup throws, for example because the holder has no position any more, the
     * position falls back to 0.
     */
    private void openBrushEdit(MainNormalSectionItem item,BaseViewHolder holder,View v){
        Intent intent = new Intent(activity, KeepAccountBrushEditActivity.class);
        intent.putExtra("data",item);
        activity.startActivity(intent);
        try {
            parentPosition =getParentPositionInAll(holder.getAdapterPosition());
        }catch (Exception e){
            parentPosition=0;
        }
    }

    /**
     * Sends analytics event 10008 on each long press. The popup opens only while the swipe menu is
     * closed, and true is returned so the press is consumed and no tap follows.
     */
    private boolean onBrushLongClick(BaseViewHolder holder,MainNormalSectionItem item,View v){
        UmengAnalytics.onEvent(activity,"10008");
        if (!((EasySwipeMenuLayout)holder.getView(R.id.es)).isMenuOpen()){
            try {
                parentPosition =getParentPositionInAll(holder.getAdapterPosition());
            }catch (Exception e){
                parentPosition=0;
            }
            showPrincipalMenu(activity,item,holder.itemView);
        }
        return true;
    }

    /**
     * Closes the swipe menu first so the row is back in its normal state, then removes or hides
     * the task record with sync type 1.
     */
    private void onPrincipalSwipeClick(BaseViewHolder holder,MainNormalSectionItem item,View v){
        ((EasySwipeMenuLayout)holder.getView(R.id.es)).closeMenu();
        syncItem(activity,item,1);
    }

    /**
     * Starts the withdrawal editor with the record as the "data" extra.
     */
    private void openTxEdit(MainNormalSectionItem item,View v){
        Intent Intent = new Intent(activity, KeepAccountTxEditActivity.class);
        Intent.putExtra("data",item);
        activity.startActivity(Intent);
    }

    /**
     * The analytics event fires only when the popup will open, unlike onBrushLongClick, which
     * sends its event first.
     */
    private boolean onTxLongClick(BaseViewHolder holder,MainNormalSectionItem item,View v){
        if (!((EasySwipeMenuLayout)holder.getView(R.id.es)).isMenuOpen()){
            UmengAnalytics.onEvent(activity,"10009");
            showStatusMenu(activity,item,holder.itemView);
        }
        return true;
    }

    /**
     * Closes the swipe menu, then removes or hides the withdrawal record with sync type 3.
     */
    private void onTxSwipeClick(BaseViewHolder holder,MainNormalSectionItem item,View v){
        ((EasySwipeMenuLayout)holder.getView(R.id.es)).closeMenu();
        syncItem(activity,item,3);
    }

    /**
     * Starts the editor for plain entries with the record as the "data" extra.
     */
    private void openEdit(MainNormalSectionItem item,View v){
        Intent Intent = new Intent(activity, KeepAccountEditActivity.class);
        Intent.putExtra("data",item);
        activity.startActivity(Intent);
    }

    /**
     * Closes the swipe menu, then removes or hides the plain entry with sync type 2.
     */
    private void onCommissionSwipeClick(BaseViewHolder holder,MainNormalSectionItem item,View v){
        ((EasySwipeMenuLayout)holder.getView(R.id.es)).closeMenu();
        syncItem(activity,item,2);
    }

    /**
     * Maps a task type code to its corner badge drawable. Each literal's equals is called with the
     * argument, so a null code matches nothing instead of throwing.
     */
    private int getBadgeIcon(String platform){
        if("TB".equals(platform)){
            return R.drawable.jiaobiao_tb;
        }else if ("PDD".equals(platform)){
            return R.drawable.jiaobiao_pdd;
        }else if ("JD".equals(platform)){
            return R.drawable.jiaobiao_jd;
        }else if ("ALBB".equals(platform)){
            return R.drawable.jiaobiao_albb;
        }else if ("DY".equals(platform)){
            return R.drawable.jiaobiao_dy;
        }else if ("MT".equals(platform)){
            return R.drawable.jiaobiao_mt;
        }else if ("ELM".equals(platform)){
            return R.drawable.jiaobiao_elm;
        }else if ("QT".equals(platform)){
            return R.drawable.jiaobiao_qt;
        }
        // Unknown and null codes fall back to the same badge used for "TB".
        return R.drawable.jiaobiao_tb;
    }

    // type 1: task item, 2: bookkeeping item, 3: withdrawal item
    private void syncItem(MyActivity activity,MainNormalSectionItem item,int type){
        // Opens a progress dialog that every offline path, and every success or failure callback
        // of types 1 to 3, closes again.
        activity.showDialog();
        // Offline or logged-out: works only on the local database and marks the item unsynced. A
        // logged-in user's record with a server id goes through deleteOrHideRecord with the given
        // type; otherwise the row is deleted by its local table id.
        if(!NetworkUtils.isConnected()||!UserPrefs.getInstance().isLogin()){
            item.setIsSync(0);
            if(UserPrefs.getInstance().isLogin()&&item.getId()!=null){
                CashbookDatabase.deleteOrHideRecord(item,type);
            }else {
                CashbookDatabase.deleteRecordByTableId(item.getTableId());
            }
            // The event carries the item, its event day as a yyyyMMdd string and its platform
            // code, so listeners can find the section to update.
            EventBus.getDefault().post(new SectionItemHolderAn(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),item.getPlatformCode()));
            activity.hideDialog();
        }else {
            // Online: each type calls its own endpoint, and only a successful reply changes local
            // data. A failure shows the message and leaves the database untouched.
            switch (type){
                case 1:
                    // Type 1 request with the record's server id; the reply is cast to String and
                    // is not used beyond the cast.
                    CashBookRecordService.exportSectionItem(item.getId()).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            onSyncSuccess((String)result);
                        }

                        public void onSyncSuccess(String result) {
                            item.setIsSync(1);
                            CashbookDatabase.deleteOrHideRecord(item,1);
                            EventBus.getDefault().post(new SectionItemHolderAn(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),item.getPlatformCode()));
                            activity.hideDialog();
                        }

                        @Override
                        public void onFailure(String message) {
                            activity.toast(message);
                            activity.hideDialog();
                        }
                    });
                    break;
                case 2:
                    // Type 2 request; the reply is cast to Long. The local record is handled the
                    // same way as in the other types, and the returned id is not stored.
                    CashBookRecordService.createSectionItem(item.getId(),"123").as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            onSyncSuccessId((Long) result);
                        }

                        public void onSyncSuccessId(Long newId) {
                            item.setIsSync(1);
                            CashbookDatabase.deleteOrHideRecord(item,2);
                            EventBus.getDefault().post(new SectionItemHolderAn(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),item.getPlatformCode()));
                            activity.hideDialog();
                        }

                        @Override
                        public void onFailure(String message) {
                            activity.toast(message);
                            activity.hideDialog();
                        }
                    });
                    break;
                case 3:
                    // Type 3 request for withdrawals; its success path mirrors the other two with
                    // type 3 passed to deleteOrHideRecord.
                    WithdrawApi.cancelRecord(item.getId()).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object result) {
                            onSyncTxSuccess((String) result);
                        }

                        public void onSyncTxSuccess(String result) {
                            item.setIsSync(1);
                            CashbookDatabase.deleteOrHideRecord(item,3);
                            EventBus.getDefault().post(new SectionItemHolderAn(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),item.getPlatformCode()));
                            activity.hideDialog();
                        }

                        @Override
                        public void onFailure(String message) {
                            activity.toast(message);
                            activity.hideDialog();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Builds a two-entry popup whose labels state the opposite of the current principal and
     * commission settlement flags. Position 0 is always principal and 1 always commission, which
     * onPrincipalMenuSelected relies on.
     */
    private void showPrincipalMenu(MyActivity activity, MainNormalSectionItem item, View anchorView) {
        List<String> list = new ArrayList<>();
        // A flag of 1 offers switching back to not repaid; any other value offers marking as
        // repaid.
        if (item.getIsClearPrincipal() == 1) {
            list.add("本金修改为未还款");
        } else {
            list.add("本金修改为已还款");
        }
        if (item.getIsClearCommission() == 1) {
            list.add("佣金修改为未还款");
        } else {
            list.add("佣金修改为已还款");
        }

        // Same popup setup as showStatusMenu: anchored to the row, half the row's width (a 1080 px
        // row gives 540 px), wrapped in height and modal so outside touches only dismiss it.
        ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, list));
        listPopupWindow.setWidth(anchorView.getWidth()/2);
        listPopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_list_pop_item));
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> onPrincipalMenuSelected(item,activity,listPopupWindow,parent,view,position,id));
        listPopupWindow.show();
    }

    /**
     * Flips the chosen flag between 0 and 1 on the item itself, then saves and dismisses. A value
     * other than 0 becomes 0.
     */
    private void onPrincipalMenuSelected(MainNormalSectionItem item, MyActivity activity, ListPopupWindow listPopupWindow, AdapterView parent, View v, int position, long id) {
        switch (position){
            case 0:
                if(item.getIsClearPrincipal()==0){
                    item.setIsClearPrincipal(1);
                }else {
                    item.setIsClearPrincipal(0);
                }
                break;
            case 1:
                if (item.getIsClearCommission()==0){
                    item.setIsClearCommission(1);
                }else {
                    item.setIsClearCommission(0);
                }
                break;
        }
        // The save runs before the popup closes; the online path is asynchronous, so the popup
        // dismisses before the reply arrives.
        saveItem(activity,item);
        listPopupWindow.dismiss();
    }

    /**
     * Saves the settlement and doubt flags of a task record. Offline or logged out, it updates the
     * local row straight away. Online, it writes locally only after the server accepts the change.
     * No progress dialog is shown here.
     */
    private void saveItem(MyActivity activity, MainNormalSectionItem item){
        item.setIsSelf(1);
        // Offline: a logged-in user's record is updated by server id with the user id attached; a
        // logged-out user's record is updated by its local table id. In both cases it is marked
        // unsynced.
        if(!NetworkUtils.isConnected()||!UserPrefs.getInstance().isLogin()){
            if(UserPrefs.getInstance().isLogin()){
                item.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            item.setIsSync(0);
            if(UserPrefs.getInstance().isLogin()){
                CashbookDatabase.updateRecordFlags(item.getId(),item.getIsClearCommission(),item.getIsClearPrincipal(),item.getIsDoubt(),item.getIsSync());
            }else {
                CashbookDatabase.updateRecordFlagsByTableId(item.getTableId(),item.getIsClearCommission(),item.getIsClearPrincipal(),item.getIsDoubt(),item.getIsSync());
            }
            EventBus.getDefault().post(new SectionItemHolderAn(item,TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),item.getPlatformCode()));
        }else {
            // The online path needs a server id; without one it shows a toast and stops, and the
            // flag already flipped on the item is not saved.
            if (item.getId()==null){
                activity.toast("数据出了点小问题，请重试！");
                return;
            }
            // Sends the whole item; on success the local flags are rewritten with isSync 1 and the
            // current user id, and the change event is posted.
            CashBookRecordService.archiveSectionItem(item).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object result) {
                    onSaveSuccess((String) result);
                }

                public void onSaveSuccess(String result) {
                    item.setIsSync(1);
                    item.setUserId(UserPrefs.getInstance().getUser().getId());
                    CashbookDatabase.updateRecordFlags(item.getId(),item.getIsClearCommission(),item.getIsClearPrincipal(),item.getIsDoubt(),item.getIsSync());
                    EventBus.getDefault().post(new SectionItemHolderAn(item,TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),item.getPlatformCode()));
                }

                @Override
                public void onFailure(String message) {
                    activity.toast(message);
                }
            });
        }
    }

    /**
     * Builds a one-entry popup offering to flip the withdrawal status: status 1 offers the arrived
     * state and any other status offers the not-arrived state.
     */
    private void showStatusMenu(MyActivity activity,MainNormalSectionItem item,View anchorView) {
        List<String> list = new ArrayList<>();
        if(item.getStatus()==1){
            list.add("状态修改为已到账");
        }else {
            list.add("状态修改为未到账");
        }
        ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, list));
        listPopupWindow.setWidth(anchorView.getWidth()/2);
        listPopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_list_pop_item));
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> onStatusMenuSelected(item,activity,listPopupWindow,parent,view,position,id));
        listPopupWindow.show();
    }

    /**
     * Position 0 is the only entry: status 1 becomes 2, and any other status becomes 1.
     */
    private void onStatusMenuSelected(MainNormalSectionItem item, MyActivity activity, ListPopupWindow listPopupWindow, AdapterView parent, View v, int position, long id) {
        switch (position){
            case 0:
                if(item.getStatus()==1){
                    item.setStatus(2);
                }else {
                    item.setStatus(1);
                }
                break;
        }
        // Saves before dismissing, as in onPrincipalMenuSelected.
        saveTx(activity,item);
        listPopupWindow.dismiss();
    }

    /**
     * Saves a changed withdrawal status. The record type is forced to 3 and isSelf to 1 before
     * either path runs, so both local and remote writes see these values.
     */
    private void saveTx(MyActivity activity, MainNormalSectionItem item){
        // Record type 3 is the same value syncItem uses for withdrawal rows.
        item.setRecordType(3);
        item.setIsSelf(1);
        // Offline: a logged-in user's record goes through syncRecord with the user id set, a
        // logged-out one through refreshRecordTableId; both are marked unsynced and the change
        // event is posted.
        if(!NetworkUtils.isConnected()||!UserPrefs.getInstance().isLogin()){
            if(UserPrefs.getInstance().isLogin()){
                item.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            item.setIsSync(0);
            if(UserPrefs.getInstance().isLogin()){
                CashbookDatabase.syncRecord(item);
            }else {
                CashbookDatabase.refreshRecordTableId(item);
            }
            EventBus.getDefault().post(new SectionItemHolderAn(item,TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),item.getPlatformCode()));
        }else {
            if (item.getId()==null){
                activity.toast("数据出了点小问题，请重试！");
                return;
            }
            // Online with a server id: the reply is cast to MainNormalSectionItem but only the
            // local item is written back, marked synced and stamped with the current user id.
            WithdrawApi.deleteRecord(item).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new SingleApiObserver() {
                @Override
                public void onSuccess(Object result) {
                    onSaveTxSuccess((MainNormalSectionItem) result);
                }

                public void onSaveTxSuccess(MainNormalSectionItem result) {
                    item.setIsSync(1);
                    item.setUserId(UserPrefs.getInstance().getUser().getId());
                    CashbookDatabase.syncRecord(item);                    EventBus.getDefault().post(new SectionItemHolderAn(item,TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),item.getPlatformCode()));
                }

                @Override
                public void onFailure(String message) {
                    activity.toast(message);
                }
            });
        }
    }

}
