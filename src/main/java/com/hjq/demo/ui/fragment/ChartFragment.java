/*
 * Draws a ring-shaped pie chart and a matching legend of rows for one section of a ReportEntity,
 * chosen by the integer type kept in the fragment arguments. The host passes data in through
 * setReport, which rebuilds the chart entries and center text in createImmersionBar and then
 * rebuilds the legend rows in updateLegend. Both read the same section and keep at most its first
 * five items, so slice i and legend row i share CHART_COLORS[i]. setReport needs initView to have
 * run first, because it uses the looked-up views. Tapping the chart area opens
 * ChartDetailPieActivity with the type as a string key plus the host activity's date range and
 * cashbook selection.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.ui.activity.ChartDetailPieActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;
import com.hjq.widget.view.SmartTextView;

import java.util.ArrayList;

public final class ChartFragment extends TitleBarFragment<RecordDetailChartActivity> {

    /**
     * Set in initView; createImmersionBar uses it without a null check, so setReport must not run
     * before the view exists.
     */
    private PieChart pieChart;
    /**
     * Container that updateLegend empties and then refills with one inflated row per item.
     */
    private LinearLayout legendLayout;
    /**
     * Shows the selected section's remark; it keeps its old text when that section is null.
     */
    private SmartTextView remarkView;

    /**
     * Values for the type argument; each one picks one section of ReportEntity in
     * createImmersionBar and updateLegend and one string key in OnClick.
     * TYPE_SMALL_CATEGORY_INCOME reads getCategoryIncome.
     */
    public static final int TYPE_BIG_CATEGORY_PAY = 1;
    public static final int TYPE_SMALL_CATEGORY_PAY = 2;
    public static final int TYPE_ACCOUNT_PAY = 3;
    public static final int TYPE_MEMBER_PAY = 4;
    public static final int TYPE_SMALL_CATEGORY_INCOME = 5;
    public static final int TYPE_ACCOUNT_INCOME = 6;
    public static final int TYPE_MEMBER_INCOME = 7;
    public static final int TYPE_BIG_CATEGORY_INCOME = 8;

    /**
     * Overlay shown when the chart has no entries; it is null-checked before use.
     */
    private TextView coverView;
    /**
     * Read once in onCreate; it stays 0 if the fragment has no arguments, and 0 matches none of
     * the TYPE_ constants, so nothing is drawn.
     */
    private int type;
    /**
     * Last report passed to setReport; null gives an empty chart and an empty legend.
     */
    private ReportEntity report;

    /**
     * Five slice colors. The data set takes them in order and the legend indexes them by item
     * position, so the five-item cap in both builders keeps the index in bounds and the colors
     * aligned.
     */
    private static final int[] CHART_COLORS = {
            Color.rgb(255, 102, 50),
            Color.rgb(255, 151, 49),
            Color.rgb(255, 201, 22),
            Color.rgb(102, 118, 253),
            Color.rgb(68, 156, 248)
    };

    /**
     * Stores type under the "type" argument key, which onCreate reads back; fragment arguments are
     * restored when the system re-creates the fragment.
     */
    public static ChartFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ChartFragment homeFragment = new ChartFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key falls back to 1, which is TYPE_BIG_CATEGORY_PAY.
            type = arguments.getInt("type", 1);
        }
    }

    /**
     * Each call replaces the previous chart data and legend rows. The chart step runs first, so an
     * exception there stops the legend from being rebuilt.
     */
    public void setReport(ReportEntity report) {
        this.report = report;
        createImmersionBar();
        updateLegend();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void initView() {
        pieChart = (PieChart) findViewById(R.id.pie_chart);
        legendLayout = (LinearLayout) findViewById(R.id.ll_pie_chart);
        remarkView = (SmartTextView) findViewById(R.id.tv_pie_chart_ps);
        coverView = (TextView) findViewById(R.id.tv_cover);

        // The built-in description and legend are off because the legend is drawn as custom rows
        // in legendLayout; entry labels are off so item names do not appear on the slices.
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f);
        // A hole of 85 percent of the pie radius leaves a thin ring and frees the center for the
        // total text.
        pieChart.setHoleRadius(85f);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setDrawEntryLabels(false);
        pieChart.getLegend().setEnabled(false);
    }

    @Override
    protected void initData() {
    }

    /**
     * Bound to both the click area and the cover, but only the click-area id opens the detail
     * screen; a tap on the cover matches no branch.
     */
    @OnClick({R.id.view_click, R.id.tv_cover})
    public void OnClick(View view) {
        if (view.getId() == R.id.view_click) {
            Intent intent = new Intent(getAttachActivity(), ChartDetailPieActivity.class);
            // Maps the int type to the string key the detail screen receives; a type outside 1..8,
            // such as 0, adds no "type" extra.
            if (type == TYPE_BIG_CATEGORY_PAY) {
                intent.putExtra("type", "bigCategoryPay");
            } else if (type == TYPE_SMALL_CATEGORY_PAY) {
                intent.putExtra("type", "smallCategoryPay");
            } else if (type == TYPE_ACCOUNT_PAY) {
                intent.putExtra("type", "accountPay");
            } else if (type == TYPE_MEMBER_PAY) {
                intent.putExtra("type", "memberPay");
            } else if (type == TYPE_SMALL_CATEGORY_INCOME) {
                intent.putExtra("type", "smallCategoryIncome");
            } else if (type == TYPE_ACCOUNT_INCOME) {
                intent.putExtra("type", "accountIncome");
            } else if (type == TYPE_MEMBER_INCOME) {
                intent.putExtra("type", "memberIncome");
            } else if (type == TYPE_BIG_CATEGORY_INCOME) {
                intent.putExtra("type", "bigCategoryIncome");
            }
            // Passes on the period and cashbook filter that the host activity currently holds.
            intent.putExtra("dateType", getAttachActivity().getDateType());
            intent.putExtra("name", getAttachActivity().getDateName());
            intent.putExtra("first", getAttachActivity().getBeginDate());
            intent.putExtra("second", getAttachActivity().getEndDate());
            intent.putExtra("cashbook", getAttachActivity().getCashbookIds());
            intent.putExtra("isAllCashbook", getAttachActivity().isAllCashbook());
            startActivity(intent);
        }
    }

    /**
     * Builds pie entries from the section chosen by type and applies them to the chart. For
     * example, with type 2 and a small-category pay list of seven items, only items 0 to 4 become
     * entries, although the loop still walks all seven. If the section is null, the center text is
     * cleared. If report is null or type matches no constant, the center text is left as it was.
     * In every case the chart is given a new data set, which may be empty.
     */
    private void createImmersionBar() {
        ArrayList<PieEntry> yValues = new ArrayList<>();

        if (report != null) {
            if (type == TYPE_BIG_CATEGORY_PAY) {
                if (report.getBigCategoryPay() != null) {
                    // Center text is the formatted total plus a label line; pay branches use
                    // getTotalPay and income branches use getTotalIncome.
                    pieChart.setCenterText(buildCenterText(report.getBigCategoryPay().getTotalPay(), "支出"));
                    remarkView.setText(report.getBigCategoryPay().getRemark());
                    // The i < 5 test caps the entries at five, the length of CHART_COLORS.
                    for (int i = 0; i < report.getBigCategoryPay().getPayItemList().size(); i++) {
                        if (i < 5) {
                            ReportEntity.ItemList itemList = report.getBigCategoryPay().getPayItemList().get(i);
                            // Float.parseFloat throws on a null or non-numeric amount, and the
                            // exception leaves setReport. The icon drawable is attached to each
                            // entry, but setDrawIcons(false) below keeps it from being drawn.
                            yValues.add(new PieEntry(Float.parseFloat(itemList.getAmount()), itemList.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                        }
                    }
                } else {
                    // A null section clears the center text only; remarkView is not reset here.
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_SMALL_CATEGORY_PAY) {
                if (report.getSmallCategoryPay() != null) {
                    pieChart.setCenterText(buildCenterText(report.getSmallCategoryPay().getTotalPay(), "支出"));
                    remarkView.setText(report.getSmallCategoryPay().getRemark());
                    for (int i = 0; i < report.getSmallCategoryPay().getPayItemList().size(); i++) {
                        if (i < 5) {
                            ReportEntity.ItemList itemList = report.getSmallCategoryPay().getPayItemList().get(i);
                            yValues.add(new PieEntry(Float.parseFloat(itemList.getAmount()), itemList.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                        }
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_ACCOUNT_PAY) {
                if (report.getAccountPay() != null) {
                    pieChart.setCenterText(buildCenterText(report.getAccountPay().getTotalPay(), "支出"));
                    remarkView.setText(report.getAccountPay().getRemark());
                    for (int i = 0; i < report.getAccountPay().getPayItemList().size(); i++) {
                        if (i < 5) {
                            ReportEntity.ItemList itemList = report.getAccountPay().getPayItemList().get(i);
                            yValues.add(new PieEntry(Float.parseFloat(itemList.getAmount()), itemList.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                        }
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_MEMBER_PAY) {
                if (report.getMemberPay() != null) {
                    pieChart.setCenterText(buildCenterText(report.getMemberPay().getTotalPay(), "支出"));
                    remarkView.setText(report.getMemberPay().getRemark());
                    for (int i = 0; i < report.getMemberPay().getPayItemList().size(); i++) {
                        if (i < 5) {
                            ReportEntity.ItemList itemList = report.getMemberPay().getPayItemList().get(i);
                            yValues.add(new PieEntry(Float.parseFloat(itemList.getAmount()), itemList.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                        }
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_SMALL_CATEGORY_INCOME) {
                if (report.getCategoryIncome() != null) {
                    pieChart.setCenterText(buildCenterText(report.getCategoryIncome().getTotalIncome(), "收入"));
                    remarkView.setText(report.getCategoryIncome().getRemark());
                    for (int i = 0; i < report.getCategoryIncome().getIncomeItemList().size(); i++) {
                        if (i < 5) {
                            ReportEntity.ItemList itemList = report.getCategoryIncome().getIncomeItemList().get(i);
                            yValues.add(new PieEntry(Float.parseFloat(itemList.getAmount()), itemList.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                        }
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_ACCOUNT_INCOME) {
                if (report.getAccountIncome() != null) {
                    pieChart.setCenterText(buildCenterText(report.getAccountIncome().getTotalIncome(), "收入"));
                    remarkView.setText(report.getAccountIncome().getRemark());
                    for (int i = 0; i < report.getAccountIncome().getIncomeItemList().size(); i++) {
                        if (i < 5) {
                            ReportEntity.ItemList itemList = report.getAccountIncome().getIncomeItemList().get(i);
                            yValues.add(new PieEntry(Float.parseFloat(itemList.getAmount()), itemList.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                        }
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_MEMBER_INCOME) {
                if (report.getMemberIncome() != null) {
                    pieChart.setCenterText(buildCenterText(report.getMemberIncome().getTotalIncome(), "收入"));
                    remarkView.setText(report.getMemberIncome().getRemark());
                    for (int i = 0; i < report.getMemberIncome().getIncomeItemList().size(); i++) {
                        if (i < 5) {
                            ReportEntity.ItemList itemList = report.getMemberIncome().getIncomeItemList().get(i);
                            yValues.add(new PieEntry(Float.parseFloat(itemList.getAmount()), itemList.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                        }
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            } else if (type == TYPE_BIG_CATEGORY_INCOME) {
                if (report.getBigCategoryIncome() != null) {
                    pieChart.setCenterText(buildCenterText(report.getBigCategoryIncome().getTotalIncome(), "收入"));
                    remarkView.setText(report.getBigCategoryIncome().getRemark());
                    for (int i = 0; i < report.getBigCategoryIncome().getIncomeItemList().size(); i++) {
                        if (i < 5) {
                            ReportEntity.ItemList itemList = report.getBigCategoryIncome().getIncomeItemList().get(i);
                            yValues.add(new PieEntry(Float.parseFloat(itemList.getAmount()), itemList.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                        }
                    }
                } else {
                    pieChart.setCenterText(null);
                }
            }
        }

        // The cover is visible only when no entries were added: a null report, a null section, an
        // empty item list or an unmatched type.
        if (coverView != null) {
            if (yValues.size() == 0) {
                coverView.setVisibility(View.VISIBLE);
            } else {
                coverView.setVisibility(View.GONE);
            }
        }

        // The label string is not shown because the chart legend is disabled in initView. Slices
        // have no gap and no selection shift, so a tapped slice does not pop out.
        PieDataSet set1 = new PieDataSet(yValues, "Election Results");
        set1.setDrawIcons(false);
        set1.setDrawValues(false);
        set1.setSliceSpace(0f);
        set1.setIconsOffset(new MPPointF(0f, 40f));
        set1.setSelectionShift(0f);

        // MPAndroidChart picks each slice's color by entry index modulo the color-list size; with
        // at most five entries, slice i gets CHART_COLORS[i], the same color as legend row i.
        ArrayList<Integer> colors = new ArrayList<>();
        for (int c : CHART_COLORS) {
            colors.add(c);
        }
        set1.setColors(colors);

        PieData data = new PieData(set1);
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // Clears any slice selection left from the previous data, then invalidate redraws with the
        // new data.
        pieChart.highlightValues(null);
        pieChart.invalidate();

        // Replays a 2000 ms vertical reveal animation on every setReport call.
        pieChart.animateY(2000, Easing.EaseInOutQuad);
    }

    /**
     * Rebuilds the legend rows for the same section that createImmersionBar reads. Existing rows
     * are removed first, so repeated setReport calls do not stack rows. Amounts stay strings here
     * and go through MoneyFormatter without being parsed to a float. A null report or section
     * leaves the legend empty.
     */
    private void updateLegend() {
        legendLayout.removeAllViews();
        ArrayList<LegendItem> legendItems = new ArrayList<>();
        if (report != null) {
            if (type == TYPE_BIG_CATEGORY_PAY) {
                if (report.getBigCategoryPay() != null) {
                    for (int i = 0; i < report.getBigCategoryPay().getPayItemList().size(); i++) {
                        if (i < 5) {
                            // CHART_COLORS[i] stays in bounds only because i < 5 holds in this
                            // branch.
                            legendItems.add(new LegendItem(CHART_COLORS[i],
                                    report.getBigCategoryPay().getPayItemList().get(i).getItemName(),
                                    report.getBigCategoryPay().getPayItemList().get(i).getAmount()));
                        }
                    }
                }
            } else if (type == TYPE_SMALL_CATEGORY_PAY) {
                if (report.getSmallCategoryPay() != null) {
                    for (int i = 0; i < report.getSmallCategoryPay().getPayItemList().size(); i++) {
                        if (i < 5) {
                            legendItems.add(new LegendItem(CHART_COLORS[i],
                                    report.getSmallCategoryPay().getPayItemList().get(i).getItemName(),
                                    report.getSmallCategoryPay().getPayItemList().get(i).getAmount()));
                        }
                    }
                }
            } else if (type == TYPE_ACCOUNT_PAY) {
                if (report.getAccountPay() != null) {
                    for (int i = 0; i < report.getAccountPay().getPayItemList().size(); i++) {
                        if (i < 5) {
                            legendItems.add(new LegendItem(CHART_COLORS[i],
                                    report.getAccountPay().getPayItemList().get(i).getItemName(),
                                    report.getAccountPay().getPayItemList().get(i).getAmount()));
                        }
                    }
                }
            } else if (type == TYPE_MEMBER_PAY) {
                if (report.getMemberPay() != null) {
                    for (int i = 0; i < report.getMemberPay().getPayItemList().size(); i++) {
                        if (i < 5) {
                            legendItems.add(new LegendItem(CHART_COLORS[i],
                                    report.getMemberPay().getPayItemList().get(i).getItemName(),
                                    report.getMemberPay().getPayItemList().get(i).getAmount()));
                        }
                    }
                }
            } else if (type == TYPE_SMALL_CATEGORY_INCOME) {
                if (report.getCategoryIncome() != null) {
                    for (int i = 0; i < report.getCategoryIncome().getIncomeItemList().size(); i++) {
                        if (i < 5) {
                            legendItems.add(new LegendItem(CHART_COLORS[i],
                                    report.getCategoryIncome().getIncomeItemList().get(i).getItemName(),
                                    report.getCategoryIncome().getIncomeItemList().get(i).getAmount()));
                        }
                    }
                }
            } else if (type == TYPE_ACCOUNT_INCOME) {
                if (report.getAccountIncome() != null) {
                    for (int i = 0; i < report.getAccountIncome().getIncomeItemList().size(); i++) {
                        if (i < 5) {
                            legendItems.add(new LegendItem(CHART_COLORS[i],
                                    report.getAccountIncome().getIncomeItemList().get(i).getItemName(),
                                    report.getAccountIncome().getIncomeItemList().get(i).getAmount()));
                        }
                    }
                }
            } else if (type == TYPE_MEMBER_INCOME) {
                if (report.getMemberIncome() != null) {
                    for (int i = 0; i < report.getMemberIncome().getIncomeItemList().size(); i++) {
                        if (i < 5) {
                            legendItems.add(new LegendItem(CHART_COLORS[i],
                                    report.getMemberIncome().getIncomeItemList().get(i).getItemName(),
                                    report.getMemberIncome().getIncomeItemList().get(i).getAmount()));
                        }
                    }
                }
            } else if (type == TYPE_BIG_CATEGORY_INCOME) {
                if (report.getBigCategoryIncome() != null) {
                    for (int i = 0; i < report.getBigCategoryIncome().getIncomeItemList().size(); i++) {
                        if (i < 5) {
                            legendItems.add(new LegendItem(CHART_COLORS[i],
                                    report.getBigCategoryIncome().getIncomeItemList().get(i).getItemName(),
                                    report.getBigCategoryIncome().getIncomeItemList().get(i).getAmount()));
                        }
                    }
                }
            }
        }

        for (LegendItem item : legendItems) {
            // Each row inflates layout_legend_pie with no parent and is then added to
            // legendLayout.
            View view2 = LayoutInflater.from(getAttachActivity()).inflate(R.layout.layout_legend_pie, null);
            TextView circle = view2.findViewById(R.id.tv_circle);
            TextView name = view2.findViewById(R.id.tv_name);
            TextView amount = view2.findViewById(R.id.tv_amount);

            // The circle's background must be a GradientDrawable or the cast throws; its fill is
            // set to the row's slice color.
            GradientDrawable gd = (GradientDrawable) circle.getBackground();
            gd.setColor(item.color);

            name.setText(item.name);
            // The raw amount string is formatted for display and wrapped without spans.
            amount.setText(buildSpannable(MoneyFormatter.format(item.amount)));
            legendLayout.addView(view2);
        }
    }

    /**
     * Formats the total with MoneyFormatter and adds a second line made of "总" followed by the
     * label. The type parameter here is that label text, not the fragment's type field.
     */
    private SpannableString buildCenterText(String totalPrice, String type) {
        String s = MoneyFormatter.format(totalPrice);
        return new SpannableString(s + "\n总" + type);
    }

    /**
     * Wraps the text in a SpannableString without adding any spans, so no styling is applied.
     */
    private SpannableString buildSpannable(String spannableString) {
        return new SpannableString(spannableString);
    }

    /**
     * Data for one legend row: the slice color, the item name and the unparsed amount string.
     * updateLegend reads the fields directly.
     */
    class LegendItem {

        private int color;
        private String name;
        private String amount;

        public LegendItem(int color, String name, String amount) {
            this.color = color;
            this.name = name;
            this.amount = amount;
        }
    }
}
