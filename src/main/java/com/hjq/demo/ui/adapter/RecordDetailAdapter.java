/*
 * Binds a sectioned record list in which each header summarises the records of its section and
 * each content row shows one record. The header takes its date and record type from the section's
 * first record and sums two totals over all of its records. For bookkeeping records (type 2) these
 * are income and pay amounts; for every other type they are commission and principal. Content rows
 * switch between a bookkeeping block and a task block on the same record type, so headers and rows
 * follow the same split.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.AmountMath;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.demo.widget.section.MySection;
import com.jalviren.cashbook.R;

import java.util.List;

public class RecordDetailAdapter extends BaseSectionQuickAdapter {

    /**
     * Used for drawable lookups by name and for colors.
     */
    private Activity activity;

    /**
     * Rows use item_main_section and headers use item_record_detail_section_header; every item is
     * expected to be a MySection.
     */
    public RecordDetailAdapter(Activity activity, List data) {
        super(R.layout.item_main_section, R.layout.item_record_detail_section_header, data);
        this.activity = activity;
    }

    /**
     * Content rows delegate to bindContent with the item cast to MySection.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        this.bindContent(helper, (MySection) item);
    }

    /**
     * Header rows delegate to bindHeader with the same cast.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        this.bindHeader(helper, (MySection) item);
    }

    /**
     * Requires a non-empty section list, since get(0) fails on an empty one; that first record
     * decides the date text and the label set for the whole section.
     */
    protected void bindHeader(BaseViewHolder helper, MySection item) {
        MainNormalSectionItem record = item.getList().get(0);
        helper.setText(R.id.tv_item_main_section_header_time, record.getDate() + " " + record.getDayOfWeek());
        // Totals start as the string "0" and are accumulated through AmountMath, so amounts stay
        // strings throughout.
        String totalIncome = "0";
        String totalSpending = "0";

        if (record.getRecordType() == 2) { // 记账
            for (MainNormalSectionItem content : item.getList()) {
                // Only a categoryType of exactly "income" counts toward income and "pay" toward
                // spending; other values are left out of both totals, and a null categoryType
                // throws here.
                if (content.getCategoryType().equals("income")) {
                    totalIncome = AmountMath.add(totalIncome, content.getAmount());
                }
            }
            for (MainNormalSectionItem content : item.getList()) {
                if (content.getCategoryType().equals("pay")) {
                    totalSpending = AmountMath.add(totalSpending, content.getAmount());
                }
            }

            // A zero total hides its title and value as GONE, and a nonzero one makes both visible
            // and sets the label; e.g. a section with only pay rows hides the income pair.
            if (AmountMath.compare(totalIncome, "0") != 0) {
                helper.setVisible(R.id.tv_item_main_section_header_income_title, true);
                helper.setText(R.id.tv_item_main_section_header_income_title, "收入：");
                helper.setVisible(R.id.tv_item_main_section_header_income, true);
                helper.setText(R.id.tv_item_main_section_header_income, MoneyFormatter.format(totalIncome));
            } else {
                helper.setGone(R.id.tv_item_main_section_header_income_title, false);
                helper.setGone(R.id.tv_item_main_section_header_income, false);
            }

            if (AmountMath.compare(totalSpending, "0") != 0) {
                helper.setVisible(R.id.tv_item_main_section_header_spending_title, true);
                helper.setText(R.id.tv_item_main_section_header_spending_title, "支出：");
                helper.setVisible(R.id.tv_item_main_section_header_spending, true);
                helper.setText(R.id.tv_item_main_section_header_spending, MoneyFormatter.format(totalSpending));
            } else {
                helper.setGone(R.id.tv_item_main_section_header_spending_title, false);
                helper.setGone(R.id.tv_item_main_section_header_spending, false);
            }
        } else { // 兼职
            // For non-bookkeeping records every row counts: commission goes into the income slot
            // and principal into the spending slot, under the labels 佣金 and 本金.
            for (MainNormalSectionItem content : item.getList()) {
                totalIncome = AmountMath.add(totalIncome, content.getCommission());
            }
            for (MainNormalSectionItem content : item.getList()) {
                totalSpending = AmountMath.add(totalSpending, content.getPrincipal());
            }
            if (AmountMath.compare(totalIncome, "0") != 0) {
                helper.setVisible(R.id.tv_item_main_section_header_income_title, true);
                helper.setText(R.id.tv_item_main_section_header_income_title, "佣金：");
                helper.setVisible(R.id.tv_item_main_section_header_income, true);
                helper.setText(R.id.tv_item_main_section_header_income, MoneyFormatter.format(totalIncome));
            } else {
                helper.setGone(R.id.tv_item_main_section_header_income_title, false);
                helper.setGone(R.id.tv_item_main_section_header_income, false);
            }

            if (AmountMath.compare(totalSpending, "0") != 0) {
                helper.setVisible(R.id.tv_item_main_section_header_spending_title, true);
                helper.setText(R.id.tv_item_main_section_header_spending_title, "本金：");
                helper.setVisible(R.id.tv_item_main_section_header_spending, true);
                helper.setText(R.id.tv_item_main_section_header_spending, MoneyFormatter.format(totalSpending));
            } else {
                helper.setGone(R.id.tv_item_main_section_header_spending_title, false);
                helper.setGone(R.id.tv_item_main_section_header_spending, false);
            }
        }
    }

    /**
     * item.t is this row's record. Both branches look up the icon by the lowercased imgCode, so
     * imgCode must not be null; an unknown name resolves to 0 and leaves no image.
     */
    protected void bindContent(@NonNull BaseViewHolder helper, MySection item) {
        MainNormalSectionItem detail = item.t;
        // Type 2 shows the bookkeeping block and hides the task block, and the else branch does
        // the reverse, so every bind sets both blocks.
        if (detail.getRecordType() == 2) {
            helper.setVisible(R.id.ll_item_main_section_right, true);
            helper.setGone(R.id.ll_item_main_brush_section_right, false);
            int drawableGrayId = activity.getResources().getIdentifier(item.t.getImgCode().toLowerCase(),
                    "drawable", activity.getPackageName());
            helper.setImageResource(R.id.iv_item_main_section_icon, drawableGrayId);
            // The cycle icon shows only for source 2, and the photo icon whenever imgUrls is
            // non-empty.
            if (item.t.getSource() == 2) {
                helper.setVisible(R.id.iv_item_main_section_cycle, true);
            } else {
                helper.setGone(R.id.iv_item_main_section_cycle, false);
            }
            if (!TextUtils.isEmpty(item.t.getImgUrls())) {
                helper.setVisible(R.id.iv_item_main_section_photo, true);
            } else {
                helper.setGone(R.id.iv_item_main_section_photo, false);
            }
            helper.setText(R.id.tv_item_main_section_content, detail.getCategoryCodeName());
            // 设置时间
            String time = TimeUtils.millis2String(detail.getEventDate(), "HH:mm");
            if (!TextUtils.isEmpty(detail.getRemark())) {
                time = time + "  备注：" + detail.getRemark();
            }
            helper.setText(R.id.tv_item_main_section_time, time);
            // 设置金额
            if (detail.getCategoryType().equals("pay")) {
                //支
                helper.setText(R.id.tv_item_main_section_money_sign, "支");
                // Pay rows get the 支 sign in the FF6632 style and a "-" prefix; the else branch
                // treats every other categoryType as income with a "+" prefix, wider than the
                // header's exact "income" match.
                helper.setTextColor(R.id.tv_item_main_section_money_sign, activity.getResources().getColor(R.color.color_FF6632));
                helper.setBackgroundRes(R.id.tv_item_main_section_money_sign, R.drawable.bg_circle_ff6632);
                helper.setText(R.id.tv_item_main_section_money, "-" + MoneyFormatter.format(detail.getAmount()));
            } else {
                //收
                helper.setText(R.id.tv_item_main_section_money_sign, "收");
                helper.setTextColor(R.id.tv_item_main_section_money_sign, activity.getResources().getColor(R.color.colorPrimary));
                helper.setBackgroundRes(R.id.tv_item_main_section_money_sign, R.drawable.bg_circle_2994fd);
                helper.setText(R.id.tv_item_main_section_money, "+" + MoneyFormatter.format(detail.getAmount()));
            }
            // The member view receives the member list when present and the string "SELF"
            // otherwise.
            helper.setVisible(R.id.mc_item_main_section_member, true);
            MemberCountView mcMain = (MemberCountView) helper.getView(R.id.mc_item_main_section_member);
            if (item.t.getMemberInfoList() != null) {
                mcMain.setItemCount(item.t.getMemberInfoList());
            } else {
                mcMain.setItemCount("SELF");
            }
            // Bookkeeping rows never show the exception marker.
            helper.setGone(R.id.tv_item_main_section_exception, false);

            // 同步的标识
            if (null != detail.getIsSyncTask()) {
                if (detail.getIsSyncTask() == 1) { // 同步
                    helper.setVisible(R.id.iv_item_main_section_sync, true);
                } else { // 未同步
                    helper.setGone(R.id.iv_item_main_section_sync, false);
                }
            } else {
                helper.setGone(R.id.iv_item_main_section_sync, false);
            }

        } else {
            helper.setGone(R.id.ll_item_main_section_right, false);
            helper.setVisible(R.id.ll_item_main_brush_section_right, true);

            // Task rows never show the cycle icon.
            helper.setGone(R.id.iv_item_main_section_cycle, false);
            if (!TextUtils.isEmpty(item.t.getImgUrls())) {
                helper.setVisible(R.id.iv_item_main_section_photo, true);
            } else {
                helper.setGone(R.id.iv_item_main_section_photo, false);
            }

            int drawableGrayId = activity.getResources().getIdentifier(item.t.getImgCode().toLowerCase(),
                    "drawable", activity.getPackageName());
            helper.setImageResource(R.id.iv_item_main_section_icon, drawableGrayId);
            // The title joins platform name and task type with " - ", and the remark follows the
            // time without a label.
            helper.setText(R.id.tv_item_main_section_content, detail.getPlatformName() + " - " + detail.getTaskTypeName());
            // 设置时间
            String time = TimeUtils.millis2String(detail.getEventDate(), "HH:mm");
            if (!TextUtils.isEmpty(detail.getRemark())) {
                time = time + "  " + detail.getRemark();
            }
            helper.setText(R.id.tv_item_main_section_time, time);
            // Principal is shown with a "-" prefix and commission with a "+" prefix.
            helper.setText(R.id.tv_item_main_brush_section_mat, "-" + MoneyFormatter.format(detail.getPrincipal()));
            helper.setText(R.id.tv_item_main_brush_section_commission, "+" + MoneyFormatter.format(detail.getCommission()));
            // setVisible(false) makes the member view INVISIBLE rather than GONE, so it keeps its
            // space in the layout.
            helper.setVisible(R.id.mc_item_main_section_member, false);
            // 设置是否已经清账本金
            if (detail.getIsClearPrincipal() == 0) { // 未清账
                // Only 0 shows the uncleared icon; any other value shows the cleared one, here and
                // for commission below.
                helper.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_whk);
            } else { // 已清帐
                helper.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_yhk);
            }

            // 设置是否已经清账佣金
            if (detail.getIsClearCommission() == 0) { // 未清账
                helper.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_whk);
            } else { // 已清帐
                helper.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_yhk);
            }

            // 异常判断
            if (detail.getIsDoubt() == 0) { // 正常
                // Any nonzero isDoubt shows the exception marker here, whereas
                // MainWzMonthCheckAdapter shows it only for 1.
                helper.setGone(R.id.tv_item_main_section_exception, false);
            } else { // 异常
                helper.setGone(R.id.tv_item_main_section_exception, true);
            }
        }

    }
}
