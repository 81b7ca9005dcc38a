/*
 * Fills a sectioned list of cashbook records. Headers show a time label plus income and spending
 * totals; content rows show one record's icon, category, time with cashbook name, signed amount,
 * members and status icons. The section library calls convertHead for header entries and convert
 * for content entries, and both cast the entry to MySection before passing it to bindHeader or
 * bindContent. Amounts stay as strings, summed and compared through AmountMath and shown through
 * MoneyFormatter. Because view holders are reused, each branch sets a view's visibility both ways
 * instead of only once.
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

/**
 * Every entry in the data list is cast to MySection when bound, so an element of any other type
 * fails with a ClassCastException.
 */
public class RecordDetailAllAdapter extends BaseSectionQuickAdapter {
    /**
     * Used for resource lookups: drawable ids by name, colors and the package name.
     */
    private Activity activity;

    /**
     * The first layout is inflated for content rows and the second for section headers.
     */
    public RecordDetailAllAdapter(Activity activity, List data) {
        super(R.layout.item_main_section, R.layout.item_record_detail_section_header, data);
        this.activity = activity;

    }


    /**
     * 绑定头部信息
     */
    protected void bindHeader(BaseViewHolder helper, MySection item) {


        helper.setText(R.id.tv_item_main_section_header_time, item.header);

        // Only the header at adapter position 1 hides the time separator view; headers at every
        // other position show it.
        if (helper.getAdapterPosition() == 1) {
            helper.setGone(R.id.view_item_main_section_header_time, false);
        } else {
            helper.setGone(R.id.view_item_main_section_header_time, true);
        }

        // Non-local sections show totals the section already carries, the first value as income
        // and the second as spending. Each title and value pair is shown only when its total is
        // not zero.
        if (!item.isLocal()) {
            helper.setGone(R.id.tv_item_main_section_header_income_title, AmountMath.compare(item.getFirstValue(), "0") != 0);
            helper.setGone(R.id.tv_item_main_section_header_income, AmountMath.compare(item.getFirstValue(), "0") != 0);
            helper.setText(R.id.tv_item_main_section_header_income, MoneyFormatter.format(item.getFirstValue()));
            helper.setGone(R.id.tv_item_main_section_header_spending_title, AmountMath.compare(item.getSecondValue(), "0") != 0);
            helper.setGone(R.id.tv_item_main_section_header_spending, AmountMath.compare(item.getSecondValue(), "0") != 0);
            helper.setText(R.id.tv_item_main_section_header_spending, MoneyFormatter.format(item.getSecondValue()));
        } else {
            // Local sections total their own records. For example, income records of 12 and 8 plus
            // a pay record of 3 give sumIncome 20 and sumSpending 3, while a record of any other
            // type counts toward neither. getCategoryType must not return null, because equals is
            // called on it.
            String sumIncome = "0";
            String sumSpending = "0";
            for (MainNormalSectionItem mainNormalSectionItem : item.getList()) {
                if (mainNormalSectionItem.getCategoryType().equals("income")) {
                    sumIncome = AmountMath.add(sumIncome, mainNormalSectionItem.getAmount());
                }
            }

            for (MainNormalSectionItem mainNormalSectionItem : item.getList()) {
                if (mainNormalSectionItem.getCategoryType().equals("pay")) {
                    sumSpending = AmountMath.add(sumSpending, mainNormalSectionItem.getAmount());
                }
            }

            // A zero total hides both the title and the value. Otherwise the title text is set
            // here, which the non-local branch does not do.
            if (AmountMath.compare(sumIncome, "0") == 0) {
                helper.setGone(R.id.tv_item_main_section_header_income_title, false);
                helper.setGone(R.id.tv_item_main_section_header_income, false);
            } else {
                helper.setVisible(R.id.tv_item_main_section_header_income_title, true);
                helper.setText(R.id.tv_item_main_section_header_income_title, "收入：");
                helper.setVisible(R.id.tv_item_main_section_header_income, true);
                helper.setText(R.id.tv_item_main_section_header_income, MoneyFormatter.format(sumIncome));
            }

            if (AmountMath.compare(sumSpending, "0") == 0) {
                helper.setGone(R.id.tv_item_main_section_header_spending_title, false);

                helper.setGone(R.id.tv_item_main_section_header_spending, false);
            } else {
                helper.setVisible(R.id.tv_item_main_section_header_spending_title, true);
                helper.setText(R.id.tv_item_main_section_header_spending_title, "支出：");
                helper.setVisible(R.id.tv_item_main_section_header_spending, true);

                helper.setText(R.id.tv_item_main_section_header_spending, MoneyFormatter.format(sumSpending));
            }
        }
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindContent(helper, (MySection) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity sectionEntity) {
        bindHeader(helper, (MySection) sectionEntity);
    }

    /**
     * 绑定内容
     */

    protected void bindContent(@NonNull BaseViewHolder helper, MySection item) {
        // mc and item.t are the same record, and both names are used below.
        MainNormalSectionItem mc = item.t;
        helper.setVisible(R.id.ll_item_main_section_right, true);

        // The lowercased image code is looked up as a drawable name in the app package.
        // getIdentifier yields 0 when no such drawable exists, the same value the empty-code
        // branch passes.
        if (!TextUtils.isEmpty(item.t.getImgCode())) {
            helper.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item.t.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
        } else {
            helper.setImageResource(R.id.iv_item_main_section_icon, 0);
        }
        // The cycle icon shows when the record's source is 2 or its isCycle flag is 1.
        if (item.t.getSource() == 2 || item.t.getIsCycle() == 1) {
            helper.setVisible(R.id.iv_item_main_section_cycle, true);
        } else {
            helper.setGone(R.id.iv_item_main_section_cycle, false);
        }
        if (!TextUtils.isEmpty(item.t.getImgUrls())) {
            helper.setVisible(R.id.iv_item_main_section_photo, true);
        } else {
            helper.setGone(R.id.iv_item_main_section_photo, false);
        }
        helper.setText(R.id.tv_item_main_section_content, mc.getCategoryCodeName());
        // Shows the time of day from the event timestamp in milliseconds, for example "09:05",
        // followed by two spaces and the cashbook name.
        helper.setText(R.id.tv_item_main_section_time, TimeUtils.millis2String(mc.getEventDate(), "HH:mm") + "  " + mc.getCashbookName());
        // Only "pay" gets the orange badge and a minus sign. Every other category type gets the
        // primary color and a plus sign, so an amount of 15 reads as "-" or "+" before its
        // formatted text.
        if (mc.getCategoryType().equals("pay")) {
            helper.setText(R.id.tv_item_main_section_money_sign, "支");
            helper.setTextColor(R.id.tv_item_main_section_money_sign, activity.getResources().getColor(R.color.color_FF6632));
            helper.setBackgroundRes(R.id.tv_item_main_section_money_sign, R.drawable.bg_circle_ff6632);
            helper.setText(R.id.tv_item_main_section_money, "-" + MoneyFormatter.format(mc.getAmount()));
        } else {
            helper.setText(R.id.tv_item_main_section_money_sign, "收");
            helper.setTextColor(R.id.tv_item_main_section_money_sign, activity.getResources().getColor(R.color.colorPrimary));
            helper.setBackgroundRes(R.id.tv_item_main_section_money_sign, R.drawable.bg_circle_2994fd);
            helper.setText(R.id.tv_item_main_section_money, "+" + MoneyFormatter.format(mc.getAmount()));
        }
        //绑定参与人
        helper.setVisible(R.id.mc_item_main_section_member, true);
        MemberCountView mcv = helper.getView(R.id.mc_item_main_section_member);
        // With no member list, the view is given "SELF" instead.
        if (item.t.getMemberInfoList() != null) {
            mcv.setItemCount(item.t.getMemberInfoList());
        } else {
            mcv.setItemCount("SELF");
        }
        // The exception label is hidden on every row.
        helper.setGone(R.id.tv_item_main_section_exception, false);
        // isSyncTask is boxed, so it is checked for null first; comparing a null value to 1 would
        // unbox it and throw. Null, or any value other than 1, hides the sync icon.
        if (mc.getIsSyncTask() != null) {
            if (mc.getIsSyncTask() == 1) {
                helper.setVisible(R.id.iv_item_main_section_sync, true);
            } else {
                helper.setGone(R.id.iv_item_main_section_sync, false);
            }
        } else {
            helper.setGone(R.id.iv_item_main_section_sync, false);
        }
    }

}
