/*
 * Renders one of four report breakdowns as a donut chart with a hand-built legend. The int type
 * passed to newInstance picks the breakdown: platform spending, platform income, orders per task
 * type or orders per platform. initView finds the views and configures the chart once. The host
 * then calls setReport, which fills the chart through createImmersionBar and rebuilds the legend
 * through updateLegend, both from the same report and type. Both methods cap the breakdown at five
 * items and index sliceColors by position, so legend row i carries the color of slice i. A tap on
 * the chart area opens the detail screen that matches the type.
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
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.ui.activity.ChartDetailNumActivity;
import com.hjq.demo.ui.activity.ChartDetailPieBrushActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;
import com.hjq.widget.view.SmartTextView;

import java.util.ArrayList;

public final class ChartBrushFragment extends TitleBarFragment<RecordDetailChartActivity> {

    private PieChart pieChart;
    private LinearLayout legendLayout;
    private SmartTextView remarkText;
    private TextView coverText;

    /**
     * Selects both the data branch and the detail screen. Only the four constants below lead to a
     * branch.
     */
    private int type;
    public static final int TYPE_PLATFORM_PAY = 10; // 平台支出
    public static final int TYPE_PLATFORM_INCOME = 11; // 平台收入
    public static final int TYPE_TASK_ORDER_NUM = 12; // 任务单量
    public static final int TYPE_PLATFORM_ORDER_NUM = 13; // 平台单量

    private ReportEntity report;

    /**
     * Stores the type under the "type" key that onCreate reads back.
     */
    public static ChartBrushFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ChartBrushFragment fragment = new ChartBrushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // A bundle without the key gives 1, and no bundle at all leaves 0. Neither matches a
            // type constant, so the chart stays empty, the cover is shown and the legend is blank.
            type = bundle.getInt("type", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void initView() {
        // setReport dereferences pieChart and remarkText without null checks, so it relies on
        // initView having already run.
        pieChart = (PieChart) findViewById(R.id.pie_chart);
        legendLayout = (LinearLayout) findViewById(R.id.ll_pie_chart);
        remarkText = (SmartTextView) findViewById(R.id.tv_pie_chart_ps);
        coverText = (TextView) findViewById(R.id.tv_cover);

        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0, 0, 0, 0);
        // A hole radius of 85 percent turns the pie into a thin ring with room for the center
        // text. The built-in legend and entry labels are off because updateLegend draws its own.
        pieChart.setHoleRadius(85);
        pieChart.setTransparentCircleRadius(0);
        pieChart.setDrawEntryLabels(false);
        pieChart.getLegend().setEnabled(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return super.isLazyLoadEnabled();
    }

    @OnClick({R.id.view_click, R.id.tv_cover})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.view_click:
                Intent intent = new Intent();
                // Money types open the pie detail screen, and order-count types open the number
                // detail screen with isAccount false. Any other type leaves the intent without a
                // target class.
                if (type ==TYPE_PLATFORM_PAY ) {
                    intent.setClass(getAttachActivity(), ChartDetailPieBrushActivity.class);
                    intent.putExtra("type", "platformPay");
                } else if (type == TYPE_PLATFORM_INCOME ) {
                    intent.setClass(getAttachActivity(), ChartDetailPieBrushActivity.class);
                    intent.putExtra("type", "platformIncome");
                } else if (type == TYPE_TASK_ORDER_NUM) {
                    intent.setClass(getAttachActivity(), ChartDetailNumActivity.class);
                    intent.putExtra("type", "taskOrderNum");
                    intent.putExtra("isAccount", false);
                } else if (type == TYPE_PLATFORM_ORDER_NUM) {
                    intent.setClass(getAttachActivity(), ChartDetailNumActivity.class);
                    intent.putExtra("type", "platformOrderNum");
                    intent.putExtra("isAccount", false);
                }

                // The date range and cashbook selection are read from the host activity at tap
                // time.
                intent.putExtra("dateType", getAttachActivity().getDateType());
                intent.putExtra("name", getAttachActivity().getDateName());
                intent.putExtra("first", getAttachActivity().getBeginDate());
                intent.putExtra("second", getAttachActivity().getEndDate());
                intent.putExtra("cashbook", getAttachActivity().getCashbookIds());
                intent.putExtra("isAllCashbook", getAttachActivity().isAllCashbook());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void setReport(ReportEntity report) {
        this.report = report;
        // The chart is filled first and the legend second. Neither uses the other's output; both
        // read only report and type.
        createImmersionBar();
        updateLegend();
    }

    // 填充饼图数据
    private void createImmersionBar() {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        // With no report, no branch adds entries, so the cover is shown below.
        if (report == null) {
        } else if (type == TYPE_PLATFORM_PAY) {
            //平台支出
            if (report.getPlatformPay() != null) {
                pieChart.setCenterText(MoneyFormatter.format(report.getPlatformPay().getTotalPay()) + "\n总本金" );
                remarkText.setText(report.getPlatformPay().getRemark());

                for (int i = 0; i < report.getPlatformPay().getPayItemList().size() && i < 5; i++) {
                    ReportEntity.ItemList vosBean = report.getPlatformPay().getPayItemList().get(i);
                    // Amounts arrive as strings and go through Float.parseFloat, which throws
                    // NumberFormatException on text that is not a number. The icon drawable is
                    // attached but never drawn, because setDrawIcons(false) is set below.
                    entries.add(new PieEntry(Float.parseFloat(vosBean.getTotalAmount()), vosBean.getItemName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                }
            } else {
                pieChart.setCenterText(null);
                remarkText.setText(null);
            }

        } else if (type == TYPE_PLATFORM_INCOME) {
            //平台收入
            if (report.getPlatformIncome() != null && report.getPlatformIncome().getIncomeItemList() != null) {
                pieChart.setCenterText(MoneyFormatter.format(report.getPlatformIncome().getTotalIncome()) + "\n总佣金" );
                remarkText.setText(report.getPlatformIncome().getRemark());
                // An empty income list still gets one placeholder slice of 100 with an empty
                // label. The ring is drawn in full and the cover stays hidden, while the legend
                // for that case has no rows.
                if (report.getPlatformIncome().getIncomeItemList().isEmpty()) {
                    entries.add(new PieEntry(100, "", getResources().getDrawable(R.mipmap.ic_launcher)));
                } else {
                    for (int i = 0; i < report.getPlatformIncome().getIncomeItemList().size() && i < 5; i++) {
                        ReportEntity.ItemList vosBean = report.getPlatformIncome().getIncomeItemList().get(i);
                        entries.add(new PieEntry(Float.parseFloat(vosBean.getTotalAmount()),
                                vosBean.getItemName(),
                                getResources().getDrawable(R.mipmap.ic_launcher)));
                    }
                }
            } else {
                pieChart.setCenterText(null);
                remarkText.setText(null);
            }

        } else if (type == TYPE_TASK_ORDER_NUM) {
            //单量情况：
            if (report.getTaskOrderNum() != null) {
                pieChart.setCenterText(buildCenterText(report.getTaskOrderNum().getTotalNum(), "数量" ));
                for (int i = 0; i < report.getTaskOrderNum().getItemVos().size() && i < 5; i++) {
                    ReportEntity.taskOrderNum.ItemVosBean vosBean = report.getTaskOrderNum().getItemVos().get(i);
                    // Math.abs makes a negative count draw as a slice of its magnitude, but the
                    // legend shows the signed number. For example, -3 gives a slice of size 3 next
                    // to "-3 单".
                    entries.add(new PieEntry(Math.abs(vosBean.getNum()), vosBean.getTaskTypeName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                }
            } else {
                pieChart.setCenterText(null);
            }

        } else if (type == TYPE_PLATFORM_ORDER_NUM) {
            //平台单量
            if (report.getPlatformOrderNum() != null ) {
                pieChart.setCenterText(buildCenterText(report.getPlatformOrderNum().getTotalNum(), "数量" ));
                for (int i = 0; i < report.getPlatformOrderNum().getItemVos().size() && i < 5; i++) {
                    ReportEntity.platformOrderNum.ItemVosBean vosBean = report.getPlatformOrderNum().getItemVos().get(i);
                    entries.add(new PieEntry(Math.abs(vosBean.getNum()), vosBean.getPlatformName(), getResources().getDrawable(R.mipmap.ic_launcher)));
                }
            } else {
                pieChart.setCenterText(null);
            }
        }

        //饼图没数据
        if (coverText != null) {
            if ( entries.size() == 0 ) {
                    coverText.setVisibility(View.VISIBLE);
            } else {
                    coverText.setVisibility(View.GONE);
            }
        }

        //饼图渲染
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);
        // No gap between slices and no pop-out on selection, so the ring stays uniform.
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0f, 40));
        dataSet.setSelectionShift(0f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // setColors assigns these colors in order, so slice i gets sliceColors[i] for the up to
        // five slices, matching the legend rows.
        for (int color : sliceColors) {
            colors.add(color);
        }
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(pieChart));
        /**
         * 设置数值文字大小
         */
        data.setValueTextSize(11f);
        /**
         * 设置数值文字颜色
         */
        data.setValueTextColor(Color.WHITE);

        if (pieChart != null) {
            pieChart.setData(data);
            // undo all highlights
            pieChart.highlightValues(null);
            // The chart is redrawn and then animated over 2000 ms with an ease-in-out curve, which
            // replays on every setReport call.
            pieChart.invalidate();
            //设置饼状图动画
            pieChart.animateY(2000, Easing.EaseInOutQuad);
        }
    }

    /**
     * Five colors, one for each possible slice. The i < 5 caps in both methods keep sliceColors[i]
     * in bounds.
     */
    private static final int[] sliceColors = new int[]{
            Color.rgb(255, 102, 50),
            Color.rgb(255, 151, 49),
            Color.rgb(255, 201, 22),
            Color.rgb(102, 118, 253),
            Color.rgb(68, 156, 248)
    };

    private void updateLegend() {
        if (legendLayout != null) {
            // Old rows are dropped so that repeated setReport calls do not stack legends.
            legendLayout.removeAllViews();
        }

        ArrayList<LegendItem> list = new ArrayList<>();

        if ( report == null) {
        } else if (type == TYPE_PLATFORM_PAY) {
            //平台支出
            if (report.getPlatformPay() != null ) {
                // Uses the same five-item cap and order as the chart, so row i lines up with slice
                // i.
                for (int i = 0; i < report.getPlatformPay().getPayItemList().size() && i < 5; i++) {
                    list.add(new LegendItem(sliceColors[i],
                            report.getPlatformPay().getPayItemList().get(i).getItemName(),
                            report.getPlatformPay().getPayItemList().get(i).getTotalAmount()
                            ));
                }
            }

        } else if (type == TYPE_PLATFORM_INCOME) {
            //平台收入
            if (report.getPlatformIncome() != null && report.getPlatformIncome().getIncomeItemList() != null ) {
                for (int i = 0; i < report.getPlatformIncome().getIncomeItemList().size() && i < 5; i++) {
                    list.add(new LegendItem(sliceColors[i],
                            report.getPlatformIncome().getIncomeItemList().get(i).getItemName(),
                            report.getPlatformIncome().getIncomeItemList().get(i).getTotalAmount()));
                }
            }

        } else if (type == TYPE_TASK_ORDER_NUM) {
            if (report.getTaskOrderNum() != null) {
                //单量情况：
                for (int i = 0; i < report.getTaskOrderNum().getItemVos().size() && i < 5; i++) {
                    list.add(new LegendItem(sliceColors[i],
                            report.getTaskOrderNum().getItemVos().get(i).getTaskTypeName(),
                            String.valueOf(report.getTaskOrderNum().getItemVos().get(i).getNum())
                    ));
                }
            }

        } else if (type == TYPE_PLATFORM_ORDER_NUM) {
            //平台单量
            if (report.getPlatformOrderNum() != null ) {
                for (int i = 0; i < report.getPlatformOrderNum().getItemVos().size() && i < 5; i++) {
                    list.add(new LegendItem(sliceColors[i],
                            report.getPlatformOrderNum().getItemVos().get(i).getPlatformName(),
                            String.valueOf(report.getPlatformOrderNum().getItemVos().get(i).getNum())
                    ));
                }
            }
        }

        for (LegendItem legendItem : list) {
            View view = LayoutInflater.from(getAttachActivity()).inflate(R.layout.layout_legend_pie, null);
            TextView tv_circle = view.findViewById(R.id.tv_circle);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvAmount = view.findViewById(R.id.tv_amount);

            // mutate gives this row its own drawable state, so setting the color does not recolor
            // other rows that share the background resource. The cast requires tv_circle's
            // background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) tv_circle.getBackground().mutate();
            drawable.setColor(legendItem.color);
            tvName.setText(legendItem.label);
            // Money types are formatted as amounts. Order types were stored through
            // String.valueOf(int) and parse back cleanly; for example, 7 becomes "7 单".
            if (type != TYPE_TASK_ORDER_NUM && type != TYPE_PLATFORM_ORDER_NUM) {
                tvAmount.setText(toSpannable(MoneyFormatter.format(legendItem.value)));
            } else {
                tvAmount.setText(toSpannable(Integer.parseInt(legendItem.value) + " 单"));

            }

            legendLayout.addView(view);
        }
    }

    /**
     * Holds one legend row. The outer class reads the private fields directly, which Java allows
     * for nested classes.
     */
    class LegendItem {
        private int color;
        private String label;
        private String value;

        public LegendItem(int color, String label, String value) {
            this.color = color;
            this.label = label;
            this.value = value;
        }
    }

    /**
     * Builds the two-line center text. Both callers pass an order-count type, so the value gets
     * the 单 suffix. For example, 42 and 数量 give "42 单\n总数量".
     */
    private SpannableString buildCenterText(int value, String unit) {
        String valueShow;
        if (type == TYPE_TASK_ORDER_NUM || type == TYPE_PLATFORM_ORDER_NUM) {
            valueShow = value + " 单";
        } else {
            valueShow = MoneyFormatter.format(String.valueOf(value));
        }
        SpannableString s = new SpannableString(valueShow + "\n总" + unit);
        return s;
    }

    /**
     * Wraps the text with no spans, so it displays like the plain string.
     */
    private SpannableString toSpannable(String value) {
        SpannableString s = new SpannableString(value);
        return s;
    }
}
