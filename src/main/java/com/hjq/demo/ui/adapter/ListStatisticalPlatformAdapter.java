/*
 * Binds a mixed list of dated header rows, task (brush) record rows and withdrawal (tx) record
 * rows, choosing the layout by each entity's item type and filling it from the entity in
 * bindEntity. Each record row wires a tap to an edit screen, a long press to a small popup that
 * flips a payment or status flag, and a swipe-menu button to deletion. Flag changes and deletions
 * go to the server when the device is online and the user is logged in, and otherwise go through
 * SyncRecordHelper. Every completed change posts a RecordChangedEvent on EventBus carrying the
 * record, its day as yyyyMMdd and its platform code, and the adapter does not edit its own list.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.AmountFormatter;
import com.hjq.demo.helper.NumberCompareHelper;
import com.hjq.demo.helper.SyncRecordHelper;
import com.hjq.demo.model.api.BorrowApi;
import com.hjq.demo.model.api.BrushRecordApi;
import com.hjq.demo.model.api.TxRecordApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.HttpLifecycle;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.RecordChangedEvent;
import com.hjq.demo.ui.activity.KeepAccountBrushEditActivity;
import com.hjq.demo.ui.activity.KeepAccountTxEditActivity;
import com.hjq.demo.widget.swipe.EasySwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The superclass is used as a raw type, so convert receives Object and casts it; each item must be
 * a MultiItemEntity whose item type is one of the constants registered in the constructor.
 */
public class ListStatisticalPlatformAdapter extends BaseMultiItemQuickAdapter  {

    /**
     * Item-type keys passed to addItemType; an entity's item type must equal one of these for its
     * row to be bound.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_BRUSH_SECTION = 2;
    public static final int TYPE_TX_SECTION = 3;

    /**
     * Used for starting activities, resource and package lookups, the loading indicator, toasts
     * and binding network calls to its lifecycle.
     */
    private MyActivity activity;
    /**
     * Selects the header labels: 1 and 3 each have their own pair of labels, and any other value
     * binds only the header date.
     */
    private int mode;




    /**
     * The three addItemType calls map each type key to its row layout; a data item whose type is
     * not registered here has no layout to inflate.
     */
    public ListStatisticalPlatformAdapter(MyActivity activity, List<MultiItemEntity> data, int mode) {
        super(data);

        this.activity = activity;

        this.mode = mode;

        addItemType(TYPE_HEADER, R.layout.item_list_header);
        addItemType(TYPE_BRUSH_SECTION, R.layout.item_main_statistical_platform);
        addItemType(TYPE_TX_SECTION, R.layout.item_main_tx_section);

    }





    /**
     * Forwards every row to bindEntity, which switches on the holder's view type rather than the
     * entity class, so an entity must match the type it reports.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindEntity(helper, (MultiItemEntity)item);
    }



    /**
     * Registers TYPE_HEADER with FullSpanUtil once the adapter is attached, so header rows are
     * handled as full-span rows by the layout manager.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEADER);

    }


    /**
     * Repeats the full-span treatment per attached header holder; FullSpanUtil is given the
     * adapter and TYPE_HEADER to recognise which holders are headers.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }




    /**
     * The framework calls the RecyclerView.ViewHolder form; casting and forwarding routes it into
     * the BaseViewHolder overload above so the full-span handling also runs for it.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        onViewAttachedToWindow((BaseViewHolder) holder);
    }


    /**
     * Changing the mode alters only header labels, but notifyDataSetChanged rebinds every visible
     * row so headers already on screen pick up the new labels.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }









    /**
     * Fills one row from its entity. In BaseViewHolder, setGone shows the view when the flag is
     * true and removes it from layout when false, while setVisible toggles between visible and
     * invisible, which keeps its space.
     */
    protected void bindEntity(@NonNull BaseViewHolder holder, MultiItemEntity entity) {

        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                // Headers show two amounts, each title and value pair hidden when its amount
                // compares equal to zero, so a day with only one non-zero total shows just that
                // pair.
                ListHeader header = (ListHeader)entity;

                holder.setText(R.id.tv_item_list_header_date, header.getDate());

                if (mode == 1) {

                    // The red-packet part is appended only when it is non-empty and greater than
                    // zero, giving the formatted first value followed by the formatted red-packet
                    // value in parentheses after a 红包 label.
                    String orderStr = AmountFormatter.format(header.getFirstValue());
                    if (!TextUtils.isEmpty(header.getRedpacketValue()) && NumberCompareHelper.compare(header.getRedpacketValue(), "0") > 0){
                        orderStr = orderStr + "(红包:" + AmountFormatter.format(header.getRedpacketValue()) + ")";
                    }

                    holder.setText(R.id.tv_item_list_header_first_title, "本金：");
                    holder.setText(R.id.tv_item_list_header_second_title, "佣金：");
                    holder.setText(R.id.tv_item_list_header_first, orderStr);
                    holder.setText(R.id.tv_item_list_header_second, AmountFormatter.format(header.getSecondValue()));
                    holder.setGone(R.id.tv_item_list_header_first_title, NumberCompareHelper.compare(header.getFirstValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_first, NumberCompareHelper.compare(header.getFirstValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_second_title, NumberCompareHelper.compare(header.getSecondValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_second, NumberCompareHelper.compare(header.getSecondValue(), "0") != 0);


                } else if (mode == 3) {

                    holder.setText(R.id.tv_item_list_header_first_title, "未到账：");
                    holder.setText(R.id.tv_item_list_header_second_title, "已到账：");

                    holder.setGone(R.id.tv_item_list_header_first_title, NumberCompareHelper.compare(header.getFirstValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_first, NumberCompareHelper.compare(header.getFirstValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_second_title, NumberCompareHelper.compare(header.getSecondValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_second, NumberCompareHelper.compare(header.getSecondValue(), "0") != 0);

                    holder.setText(R.id.tv_item_list_header_first, AmountFormatter.format(header.getFirstValue()));
                    holder.setText(R.id.tv_item_list_header_second, AmountFormatter.format(header.getSecondValue()));

                }

                break;

            case TYPE_BRUSH_SECTION:
                // Brush rows carry a MainNormalSectionItem directly, whereas tx rows below unwrap
                // one from a ListContent.
                MainNormalSectionItem section = (MainNormalSectionItem) entity;


                // Both of these containers are made visible on every bind, whatever the record's
                // values.
                holder.setGone(R.id.ll_item_main_wz_principal, true);
                holder.setGone(R.id.ll_item_main_wz_commission, true);

                // Principal is shown with a leading minus and total commission with a leading
                // plus, each after formatting with AmountFormatter.
                holder.setText(R.id.tv_item_main_brush_section_mat, "-" + AmountFormatter.format(section.getPrincipal()));
                holder.setText(R.id.tv_item_main_brush_section_commission, "+" + AmountFormatter.format(section.getTotalCommission()));

                // The photo marker only reports that image URLs exist; nothing is loaded from them
                // here.
                if (!TextUtils.isEmpty(section.getImgUrls())) {
                    holder.setVisible(R.id.iv_item_main_section_photo, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_photo, false);
                }


                // The row title is the platform name, followed by " - " and the shop only when a
                // shop is set.
                String text = section.getPlatformName();

                if (!TextUtils.isEmpty(section.getTaskShop())) {
                    text = text + " - " + section.getTaskShop();
                }

                holder.setText(R.id.tv_item_main_section_content, text);


                // An image code of bigCategory hides the icon; any other non-empty code is
                // lower-cased and looked up as a drawable name in the app package, so a code "Abc"
                // needs a drawable named abc, and a missing name yields resource id 0. With no
                // code, the bigcategory drawable is shown.
                if (!TextUtils.isEmpty(section.getImgCode())) {
                    if ("bigCategory".equals(section.getImgCode())) {
                        holder.setGone(R.id.iv_item_main_section_icon, false);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_icon, true);
                        holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(section.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_icon, true);
                    holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                }

                // The corner badge is always shown; unknown or null task types fall back to the
                // same badge as TB in getTaskTypeBadgeRes.
                holder.setVisible(R.id.iv_item_main_section_icon_badge, true);
                holder.setImageResource(R.id.iv_item_main_section_icon_badge, getTaskTypeBadgeRes(section.getTaskType()));


                // The time line is the event time as HH:mm, followed by the remark if one exists,
                // otherwise by the task account code if one exists, but never both.
                String time = TimeUtils.millis2String(section.getEventDate(), "HH:mm");

                if (!TextUtils.isEmpty(section.getRemark())) {
                    time += "  备注：" + section.getRemark();
                } else if (!TextUtils.isEmpty(section.getTaskAccountCode())) {
                    time += "  账号：" + section.getTaskAccountCode();
                }

                holder.setText(R.id.tv_item_main_section_time, time);


                // A flag of 0 selects icon_whk; any other value, not only 1, selects icon_yhk. The
                // commission icon below follows the same rule.
                if (section.getIsClearPrincipal() == 0) {
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_yhk);
                }


                if (section.getIsClearCommission() == 0) {
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_yhk);
                }

                // A null payment method hides the label; 1 shows 商返 and every other value shows
                // 平返.
                if (section.getPaymentMethod() != null) {
                    holder.setGone(R.id.tv_item_main_section_pay_method, true);

                    if (section.getPaymentMethod() == 1) {
                        holder.setText(R.id.tv_item_main_section_pay_method, "商返");
                    } else {
                        holder.setText(R.id.tv_item_main_section_pay_method, "平返");
                    }

                } else {
                    holder.setGone(R.id.tv_item_main_section_pay_method, false);
                }

                // Chooses the rebate tag: both rebate and red packet above zero gives tag 1, only
                // rebate above zero gives tag 2, only red packet above zero gives tag 3, otherwise
                // hidden. An empty string is treated like a non-positive value, so rebate "5" with
                // an empty red packet gives tag 2.
                if (!TextUtils.isEmpty(section.getRebate()) && !TextUtils.isEmpty(section.getRedPacket())) {
                    if (NumberCompareHelper.compare(section.getRebate(), "0") > 0 && NumberCompareHelper.compare(section.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian1);
                    } else if (NumberCompareHelper.compare(section.getRebate(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian2);
                    } else if (NumberCompareHelper.compare(section.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian3);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else if (!TextUtils.isEmpty(section.getRebate())) {
                    if (NumberCompareHelper.compare(section.getRebate(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian2);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else if (!TextUtils.isEmpty(section.getRedPacket())) {
                    if (NumberCompareHelper.compare(section.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian3);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                }

                // A null received value hides the label; 1 shows 已收 and any other value shows 未收.
                if (section.getReceived() != null) {
                    holder.setGone(R.id.tv_item_main_section_received, true);

                    if (section.getReceived() == 1) {
                        holder.setText(R.id.tv_item_main_section_received, "已收");
                    } else {
                        holder.setText(R.id.tv_item_main_section_received, "未收");
                    }
                } else {
                    holder.setGone(R.id.tv_item_main_section_received, false);
                }

                // getIsDoubt and getIsClearPrincipal are compared with == against an int here; if
                // they return boxed values, a null would throw on unboxing, unlike the
                // null-checked fields around them.
                if (section.getIsDoubt() == 1) {
                    holder.setGone(R.id.tv_item_main_section_exception, true);
                } else {
                    holder.setGone(R.id.tv_item_main_section_exception, false);
                }

                if (section.getTaskClass() != null && section.getTaskClass() == 1) {
                    holder.setGone(R.id.tv_item_main_section_return, true);
                } else {
                    holder.setGone(R.id.tv_item_main_section_return, false);
                }

                // Only a sync flag of exactly 1 shows the sync icon; null and every other value
                // remove it from layout.
                if (section.getIsSyncTask() == null) {
                    holder.setGone(R.id.iv_item_main_section_sync, false);
                } else if (section.getIsSyncTask() == 1) {
                    holder.setVisible(R.id.iv_item_main_section_sync, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_sync, false);
                }


                // Listeners are reset on every bind because holders are recycled; each lambda
                // captures this bind's section, so a reused view never acts on the record it
                // showed before.
                holder.getView(R.id.content).setOnClickListener(v -> {
                    openBrushEdit(section, v);
                });

                // The long-press handler returns true so the press is consumed and does not also
                // fire the tap that opens the editor.
                holder.getView(R.id.content).setOnLongClickListener(v -> {
                    return onBrushLongClick(holder, section, v);
                });

                // The swipe menu's right button deletes the record as type 1 through syncRecord.
                holder.getView(R.id.right).setOnClickListener(v -> {
                    onBrushRightClick(holder, section, v);
                });

                break;

            case TYPE_TX_SECTION:
                // Tx rows must be ListContent entities; the wrapped item supplies all displayed
                // fields.
                MainNormalSectionItem txSection = ((ListContent)entity).getItem();


                // Icon selection mirrors brush rows, except that bigCategory shows the platform
                // name as text in place of the image, and the text view is hidden whenever an
                // image is shown.
                if (!TextUtils.isEmpty(txSection.getImgCode())) {
                    if ("bigCategory".equals(txSection.getImgCode())) {
                        holder.setGone(R.id.iv_item_main_tx_section_icon, false);
                        holder.setGone(R.id.tv_item_main_tx_section_icon, true);
                        holder.setText(R.id.tv_item_main_tx_section_icon, txSection.getPlatformName());
                    } else {
                        holder.setGone(R.id.iv_item_main_tx_section_icon, true);
                        holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                        holder.setImageResource(R.id.iv_item_main_tx_section_icon, activity.getResources().getIdentifier(txSection.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_tx_section_icon, true);
                    holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                    holder.setImageResource(R.id.iv_item_main_tx_section_icon, R.drawable.bigcategory);
                }

                // The user setting can mask the platform name as ****, while the account code is
                // still appended after " - " when present.
                String txText = !UserManager.getInstance().isShowPlatformName() ? "****" : txSection.getPlatformName();

                if (!TextUtils.isEmpty(txSection.getPlatformAccountCode())) {
                    txText = txText + " - " + txSection.getPlatformAccountCode();
                }

                holder.setText(R.id.tv_item_main_tx_section_name, txText);


                // Withdraw type 2 shows 本金 in the FF6632 style, 3 shows 佣金 in the primary colour,
                // and any other non-null type shows 本佣; null hides the label but keeps its space.
                if (txSection.getWithdrawType() != null) {
                    holder.setVisible(R.id.tv_item_main_tx_section_type, true);

                    if (txSection.getWithdrawType() == 2) {
                        holder.setText(R.id.tv_item_main_tx_section_type, "本金");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FF6632));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ff6632);
                    } else if (txSection.getWithdrawType() == 3) {
                        holder.setText(R.id.tv_item_main_tx_section_type, "佣金");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.colorPrimary));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_primary);
                    } else {
                        holder.setText(R.id.tv_item_main_tx_section_type, "本佣");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FFAE3B));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ffae3b);
                    }
                } else {
                    holder.setVisible(R.id.tv_item_main_tx_section_type, false);
                }


                // Status 1 selects icon_whk and any other value icon_yhk; getStatus is unboxed
                // here without a null check.
                if (txSection.getStatus().intValue() == 1) {
                    holder.setImageResource(R.id.iv_item_main_tx_section_status, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_tx_section_status, R.drawable.icon_yhk);
                }

                holder.setText(R.id.tv_item_main_tx_section_amount, AmountFormatter.format(txSection.getAmount()));

                // Unlike brush rows, only the remark is appended to the time; no account code
                // fallback exists for tx rows.
                String timeStr = TimeUtils.millis2String(txSection.getEventDate(), "HH:mm");

                if (!TextUtils.isEmpty(txSection.getRemark())) {
                    timeStr += "  备注：" + txSection.getRemark();
                }

                holder.setText(R.id.tv_item_main_tx_section_time, timeStr);

                // The bank text is cleared explicitly when empty so a recycled view does not keep
                // a previous row's account name.
                if (!TextUtils.isEmpty(txSection.getAssetAccountName())) {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "提现到" + txSection.getAssetAccountName());
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "");
                }


                // Same listener pattern as brush rows, but deletion uses type 3 and the editor is
                // the tx edit screen.
                holder.getView(R.id.content).setOnClickListener(v -> {
                    openTxEdit(txSection, v);
                });

                holder.getView(R.id.content).setOnLongClickListener(v -> {
                    return onTxLongClick(holder, txSection, v);
                });

                holder.getView(R.id.right).setOnClickListener(v -> {
                    onTxRightClick(holder, txSection, v);
                });

                break;

            default:
                break;
        }



    }

    /**
     * The record travels to the edit screen as the "data" extra, so MainNormalSectionItem must be
     * storable in an Intent extra.
     */
    private void openBrushEdit(MainNormalSectionItem item, View v) {
        Intent intent = new Intent(activity, KeepAccountBrushEditActivity.class);
        intent.putExtra("data", item);
        activity.startActivity(intent);
    }

    /**
     * The analytics event is sent on every long press, even when the swipe menu is open and no
     * popup appears.
     */
    private boolean onBrushLongClick(BaseViewHolder holder, MainNormalSectionItem item, View v) {

        com.hjq.umeng.UmengClient.onEvent(activity, "10008");

        // The popup is suppressed while the row's swipe menu is open, so a long press on an opened
        // row does nothing visible.
        if (!((EasySwipeMenuLayout)holder.getView(R.id.es)).isMenuOpen()) {
            showPaymentPopup(activity, item, holder.itemView);
        }
        return true;
    }

    /**
     * The menu is closed before deletion starts so the row is not left opened while the record is
     * being removed.
     */
    private void onBrushRightClick(BaseViewHolder holder, MainNormalSectionItem item, View v) {

        ((EasySwipeMenuLayout)holder.getView(R.id.es)).closeMenu();

        syncRecord(activity, item, 1);

    }

    /**
     * Same hand-off as openBrushEdit, targeting the tx edit screen with the same "data" extra key.
     */
    private void openTxEdit(MainNormalSectionItem item, View v) {
        Intent intent = new Intent(activity, KeepAccountTxEditActivity.class);
        intent.putExtra("data", item);
        activity.startActivity(intent);
    }

    /**
     * Unlike the brush handler, the analytics event here is sent only when the popup is actually
     * shown.
     */
    private boolean onTxLongClick(BaseViewHolder holder, MainNormalSectionItem item, View v) {
        if (!((EasySwipeMenuLayout)holder.getView(R.id.es)).isMenuOpen()) {
            com.hjq.umeng.UmengClient.onEvent(activity, "10009");
            showStatusPopup(activity, item, holder.itemView);
        }
        return true;
    }

    /**
     * Closes the swipe menu, then deletes the record as type 3.
     */
    private void onTxRightClick(BaseViewHolder holder, MainNormalSectionItem item, View v) {

        ((EasySwipeMenuLayout)holder.getView(R.id.es)).closeMenu();

        syncRecord(activity, item, 3);

    }



    /**
     * Maps a task type code to its badge drawable by exact, case-sensitive string match; null and
     * any unlisted code return the TB badge, so "tb" in lower case also gets it by fallback.
     */
    private int getTaskTypeBadgeRes(String taskType) {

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
        } else if ("TT".equals(taskType)) {
            return R.drawable.jiaobiao_tt;
        } else if ("SNYG".equals(taskType)) {
            return R.drawable.jiaobiao_snyg;
        } else if ("WPH".equals(taskType)) {
            return R.drawable.jiaobiao_wph;
        }

        return R.drawable.jiaobiao_tb;
    }




    /**
     * Deletes a record; type selects the server API and the local helper call, and the brush and
     * tx rows here pass 1 and 3. The loading indicator shown first is hidden on every path, on
     * success or failure of the request, or directly in the local branch.
     */
    private void syncRecord(MyActivity activity, MainNormalSectionItem item , int type) {

        activity.showLoading();

        // Offline or not logged in: apply the change locally only
        if (!NetworkUtils.isConnected() || !UserManager.getInstance().isLogin()) {
            // Marks the record unsynced before the local change. A logged-in user's record with a
            // server id goes through deleteRecord with its type; otherwise only the local table
            // row is removed by its table id.
            item.setIsSync(0);

            if (UserManager.getInstance().isLogin() && item.getId() != null) {
                SyncRecordHelper.deleteRecord(item, type);
            } else {
                SyncRecordHelper.deleteLocalRecord(item.getTableId());
            }

            // The event is posted in the local branch too, so listeners refresh the same way
            // whether or not the server was reached.
            EventBus.getDefault().post(new RecordChangedEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));

            activity.hideLoading();
            return;
        }


        // Type 1 uses BrushRecordApi.delete, 2 BrushRecordApi.deleteTask, 3 TxRecordApi.delete and
        // 4 BorrowApi.delete; any other type leaves the loading indicator showing, because no
        // branch hides it.
        switch(type) {
            case 1:
                // HttpLifecycle.bind ties the request to the activity's lifecycle; on success the
                // record is marked synced and removed locally before the event is posted, and on
                // failure only a toast is shown and local data is kept.
                BrushRecordApi.delete(item.getId())
                        .as(HttpLifecycle.bind(activity))
                        .subscribe(new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                item.setIsSync(1);
                                SyncRecordHelper.deleteRecord(item, 1);

                                EventBus.getDefault().post(new RecordChangedEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));

                                activity.hideLoading();
                            }

                            @Override
                            public void onFail(String message) {
                                activity.toast(message);

                                activity.hideLoading();
                            }
                        });

                break;

            case 2:
                BrushRecordApi.deleteTask(item.getId(), "123")
                        .as(HttpLifecycle.bind(activity))
                        .subscribe(new HttpCallback<Long>() {
                            @Override
                            public void onSuccess(Long data) {
                                item.setIsSync(1);
                                SyncRecordHelper.deleteRecord(item, 2);

                                EventBus.getDefault().post(new RecordChangedEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));

                                activity.hideLoading();
                            }

                            @Override
                            public void onFail(String message) {
                                activity.toast(message);

                                activity.hideLoading();
                            }
                        });

                break;

            case 3:
                TxRecordApi.delete(item.getId())
                        .as(HttpLifecycle.bind(activity))
                        .subscribe(new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                item.setIsSync(1);
                                SyncRecordHelper.deleteRecord(item, 3);

                                EventBus.getDefault().post(new RecordChangedEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));

                                activity.hideLoading();
                            }

                            @Override
                            public void onFail(String message) {
                                activity.toast(message);

                                activity.hideLoading();
                            }
                        });

                break;

            case 4:
                // Borrow deletion only posts the event on success; it neither marks the item
                // synced nor calls SyncRecordHelper.
                BorrowApi.delete(item.getId())
                        .as(HttpLifecycle.bind(activity))
                        .subscribe(new HttpCallback<Long>() {
                            @Override
                            public void onSuccess(Long data) {
                                EventBus.getDefault().post(new RecordChangedEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));

                                activity.hideLoading();
                            }

                            @Override
                            public void onFail(String message) {
                                activity.toast(message);

                                activity.hideLoading();
                            }
                        });

                break;
        }

    }


    /**
     * Builds a two-entry menu whose order fixes the positions onPaymentItemSelected expects:
     * position 0 is principal, position 1 is commission. Each entry's text offers the opposite of
     * the current flag, judged by the flag being exactly 1.
     */
    private void showPaymentPopup(MyActivity activity, MainNormalSectionItem item, View v) {


        List<String> data = new ArrayList<>();

        if (item.getIsClearPrincipal() == 1) {
            data.add("本金修改为未还款");
        } else {
            data.add("本金修改为已还款");
        }


        if (item.getIsClearCommission() == 1) {
            data.add("佣金修改为未还款");
        } else {
            data.add("佣金修改为已还款");
        }


        ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
        listPopupWindow.setAdapter(new ArrayAdapter<>(
                activity,
                android.R.layout.simple_list_item_1,
                data));

        // The popup is half as wide as the anchored row and as tall as its content; being modal,
        // it takes touches until dismissed.
        listPopupWindow.setWidth(v.getWidth() / 2);

        Drawable drawable = activity.getResources().getDrawable(R.drawable.bg_list_pop_item);
        listPopupWindow.setBackgroundDrawable(drawable);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(v);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            onPaymentItemSelected(item, activity, listPopupWindow, parent, view, position, id);
        });

        listPopupWindow.show();
    }

    /**
     * Each flag toggles as 0 to 1 and anything else to 0. When online and logged in, the item is
     * changed in memory before the upload is attempted.
     */
    private void onPaymentItemSelected(MainNormalSectionItem item, MyActivity activity, ListPopupWindow listPopupWindow, AdapterView<?> parent, View view, int position, long id) {

        // Offline or logged out, the flags stay unchanged and uploadBrushRecord then shows the
        // go-online toast, so the choice has no effect in that case.
        if (NetworkUtils.isConnected() && UserManager.getInstance().isLogin()) {
            switch (position) {
                case 0:
                    // For example, a principal flag of 0 becomes 1, and a flag of 1 or 2 becomes
                    // 0.
                    item.setIsClearPrincipal(item.getIsClearPrincipal() == 0 ? 1 : 0);
                    break;

                case 1:
                    item.setIsClearCommission(item.getIsClearCommission() == 0 ? 1 : 0);
                    break;
            }
        }


        // The popup is dismissed only after the upload has been started, not after it completes.
        uploadBrushRecord(activity, item);

        listPopupWindow.dismiss();
    }


    /**
     * Marks the record as self-owned, then requires a connection, a login and a server id before
     * calling BrushRecordApi.update. It does not call showLoading.
     */
    private void uploadBrushRecord(MyActivity activity, MainNormalSectionItem item) {

        item.setIsSelf(1);

        if (!NetworkUtils.isConnected() || !UserManager.getInstance().isLogin()) {
            activity.hideLoading();

            activity.toast("请联网后再进行操作");
            return;
        }


        // Without a server id no update can be addressed, so a retry toast is shown; the in-memory
        // flag change made by the caller stays applied.
        if (item.getId() == null) {
            activity.toast("数据出了点小问题，请重试！");
            return;
        }


        // On success the record is marked synced, written locally through updateBrushRecord and
        // announced by event; on failure only a toast appears and the in-memory change is not
        // reverted.
        BrushRecordApi.update(item)
                .as(HttpLifecycle.bind(activity))
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        item.setIsSync(1);
                        SyncRecordHelper.updateBrushRecord(item);
                        EventBus.getDefault().post(new RecordChangedEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                    }

                    @Override
                    public void onFail(String message) {
                        activity.toast(message);
                    }
                });
    }


    /**
     * Builds a single-entry menu offering to flip the tx status; status 1 offers 已到账 and any other
     * value offers 未到账. The popup setup matches showPaymentPopup.
     */
    private void showStatusPopup(MyActivity activity, MainNormalSectionItem item, View v) {

        List<String> data = new ArrayList<>();

        if (item.getStatus() == 1) {
            data.add("状态修改为已到账");
        } else {
            data.add("状态修改为未到账");
        }



        ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
        listPopupWindow.setAdapter(new ArrayAdapter<>(
                activity,
                android.R.layout.simple_list_item_1,
                data));

        listPopupWindow.setWidth(v.getWidth() / 2);

        Drawable drawable = activity.getResources().getDrawable(R.drawable.bg_list_pop_item);
        listPopupWindow.setBackgroundDrawable(drawable);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(v);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            onStatusItemSelected(item, activity, listPopupWindow, parent, view, position, id);
        });

        listPopupWindow.show();
    }

    /**
     * Unlike the payment flow, the status flip happens before any connectivity check, so it is
     * applied offline as well. Status 1 becomes 2 and any other value becomes 1.
     */
    private void onStatusItemSelected(MainNormalSectionItem item, MyActivity activity, ListPopupWindow listPopupWindow, AdapterView<?> parent, View view, int position, long id) {

        switch (position) {
            case 0:
                item.setStatus(item.getStatus() == 1 ? 2 : 1);
                break;
        }


        uploadTxRecord(activity, item);

        listPopupWindow.dismiss();
    }


    /**
     * Forces record type 3 and self ownership, then saves either locally or on the server
     * depending on connection and login.
     */
    private void uploadTxRecord(MyActivity activity, MainNormalSectionItem item) {

        item.setRecordType(3);
        item.setIsSelf(1);

        // Offline or not logged in: store the change locally
        if (!NetworkUtils.isConnected() || !UserManager.getInstance().isLogin()) {
            // Logged in but offline, the user id is attached and updateTxRecord is used; logged
            // out, updateLocalTxRecord is used. Both paths mark the record unsynced and post the
            // change event without a server call.
            if ( UserManager.getInstance().isLogin()) {
                item.setUserId(UserManager.getInstance().getUser().getId());
            }
            item.setIsSync(0);
            if (UserManager.getInstance().isLogin()) {
                SyncRecordHelper.updateTxRecord(item);
            } else {
                SyncRecordHelper.updateLocalTxRecord(item);
            }

            EventBus.getDefault().post(new RecordChangedEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
            return;
        }


        // A record without a server id cannot be updated remotely, so the user gets a retry toast
        // and nothing is saved.
        if (item.getId() == null) {
            activity.toast("数据出了点小问题，请重试！");
            return;
        }


        // On success the record is marked synced, stamped with the current user's id and saved
        // locally through updateTxRecord before the event; the returned item is not used. On
        // failure only a toast is shown.
        TxRecordApi.update(item)
                .as(HttpLifecycle.bind(activity))
                .subscribe(new HttpCallback<MainNormalSectionItem>() {
                    @Override
                    public void onSuccess(MainNormalSectionItem data) {
                        item.setIsSync(1);
                        item.setUserId(UserManager.getInstance().getUser().getId());
                        SyncRecordHelper.updateTxRecord(item);
                        EventBus.getDefault().post(new RecordChangedEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                    }

                    @Override
                    public void onFail(String message) {
                        activity.toast(message);
                    }
                });
    }





}
