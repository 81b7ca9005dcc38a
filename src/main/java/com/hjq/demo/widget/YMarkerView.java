/*
 * Chart marker that shows a label picked from the report type, followed by the formatted y value
 * of the highlighted entry.
 */
package com.hjq.demo.widget;

import android.app.Activity;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.hjq.demo.R;
import com.hjq.demo.helper.MoneyFormatter;

/**
 * 折线图选中点上方的提示：显示该点的金额，type 是图表的报表类型（如 "monthPay"、"dayIncome"），
 * 决定金额前的文字
 */
public final class YMarkerView extends MarkerView {

    private final TextView mTvContent;
    private final String type;

    public YMarkerView(Activity activity, String type) {
        super(activity, R.layout.layout_y_marker_view);
        // A null type becomes "", so contains() in getLabel cannot throw and no label is shown.
        this.type = type == null ? "" : type;
        mTvContent = findViewById(R.id.tv_marker_content);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // The text is set before super.refreshContent, which measures and lays out the marker, so
        // the marker's size fits the new text.
        mTvContent.setText(getLabel() + MoneyFormatter.format(String.valueOf(entry.getY())));
        super.refreshContent(entry, highlight);
    }

    private String getLabel() {
        // Substring checks run in this order and are case-sensitive. "dayIncome" gets the income
        // label and "monthPay" the pay label; a type containing both "Income" and "Pay" gets the
        // income label.
        if (type.contains("Income")) {
            return "收入：";
        } else if (type.contains("Pay")) {
            return "支出：";
        } else if (type.contains("Balance")) {
            return "结余：";
        }
        return "";
    }
}
