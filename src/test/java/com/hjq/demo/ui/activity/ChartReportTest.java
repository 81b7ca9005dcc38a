package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** J51: after recording an expense, Home → 账本 → 图表 shows the pay of all books by category, and its line's detail by month within the range picked. */
public class ChartReportTest extends AppTest {

    @Test
    public void chartReportBreaksThePayDownByCategory() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800009012");
        app.click(R.id.rl_main_bottom_center);
        CategoryListActivity record = app.waitFor(CategoryListActivity.class, 5000);
        app.idle(1000);
        ViewPager pager = record.findViewById(R.id.viewPager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView grid = page.findViewById(R.id.rv);
        app.until(() -> grid.getChildCount() > 0, 10000);
        for (View key : new View[]{grid.getChildAt(0), page.findViewById(R.id.tvFive), page.findViewById(R.id.tvZero), page.findViewById(R.id.btnSave)}) {
            key.performClick();
            app.idle(100);
        }
        app.waitFor(HomeActivity.class, 5000);

        app.click(R.id.tv_fragment_main_title_cashbook);
        app.waitFor(AccountBooksActivity.class, 5000);
        app.click(R.id.ll_account_books_all_chart);
        RecordDetailChartActivity chart = app.waitFor(RecordDetailChartActivity.class, 5000);
        app.until(() -> app.texts().containsAll(Arrays.asList("餐饮", "50.00")), 10000);
        List<String> shown = app.texts();
        assertTrue(app.current() + " " + shown, shown.containsAll(Arrays.asList("餐饮", "50.00")));
        // A daily book's chart has no per-day platform income: its 按日期 link stays with the earning book's income line.
        assertFalse(chart.findViewById(R.id.tv_chart_income_line_by_date).isShown());
        // The pie page keeps its pie beside the legend it fills, and its detail names the total above the categories.
        ViewPager pies = chart.findViewById(R.id.vp_chart);
        View pie = ((Fragment) pies.getAdapter().instantiateItem(pies, 0)).getView();
        assertTrue("the pie left its page", pie.findViewById(R.id.pie_chart) != null && pie.findViewById(R.id.pie_chart).isShown());
        app.tap(pie.findViewById(R.id.view_click));
        app.waitFor(ChartDetailPieActivity.class, 5000);
        app.until(() -> app.texts().containsAll(Arrays.asList("总支出", "餐饮")), 10000);
        assertTrue(app.current() + " " + app.texts(), java.util.Collections.indexOfSubList(app.texts(), Arrays.asList("本月", "总支出", "50.00", "餐饮", "50.00")) >= 0);
        app.current().onBackPressed();
        app.waitFor(RecordDetailChartActivity.class, 5000);

        // The pay line's detail over 本月 lists the pay by month, and its axis names the month, not a day.
        app.click(R.id.ll_chart_normal_pay_line);
        ChartDetailLineActivity line = app.waitFor(ChartDetailLineActivity.class, 5000);
        expectShown(app, Arrays.asList("本月", THIS_MONTH, "50.00"));
        assertEquals(THIS_MONTH.replace("-", ""), ((LineChart) line.findViewById(R.id.line_chart)).getXAxis().getFormattedLabel(0));

        // Each range picked for the line leaves out a record dated outside it: 上季 and 去年 today's, 本季 and 最近七天 one dated the first day of last quarter.
        java.util.Calendar lastQuarter = java.util.Calendar.getInstance();
        lastQuarter.set(java.util.Calendar.DAY_OF_MONTH, 1);
        lastQuarter.add(java.util.Calendar.MONTH, -lastQuarter.get(java.util.Calendar.MONTH) % 3 - 3);
        AppDriver.call("POST", "api/v1/cash/records", "{\"amount\":\"300\",\"categoryType\":\"pay\",\"categoryCode\":\"RCZB_pay_1_2\",\"eventDate\":" + lastQuarter.getTimeInMillis() + "}");
        String quarterMonth = new java.text.SimpleDateFormat("yyyy-MM").format(lastQuarter.getTime());
        pickRange(app, R.id.ll_last_quarter, quarterMonth, THIS_MONTH);
        pickRange(app, R.id.ll_quarter, THIS_MONTH, quarterMonth);
        pickRange(app, R.id.ll_last_year, null, THIS_MONTH);
        pickRange(app, R.id.ll_seven_day, THIS_MONTH, quarterMonth);

        // The range picker ticks the chart's 本月 alone, keeps the custom dates folded while 自定义 is off,
        // and its rows read their names: 昨天 turns the chart to yesterday.
        line.finish();
        app.idle(300);
        app.follow();
        app.click(R.id.ll_record_chart_title);
        FilterTimeActivity picker = app.waitFor(FilterTimeActivity.class, 5000);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.iv_month).getVisibility());
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.iv_all).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.ll_custom_plus).getVisibility());
        app.clickText("昨天");
        app.waitFor(RecordDetailChartActivity.class, 5000);
        String yesterday = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        assertEquals(yesterday, ((TextView) chart.findViewById(R.id.tv_record_chart_title)).getText().toString());
        // Yesterday has no record: the chart shows 暂无数据 and none of today's figures.
        app.until(() -> app.texts().contains("暂无数据"), 10000);
        assertTrue(app.texts().toString(), app.texts().contains("暂无数据") && !app.texts().contains("50.00"));
    }

    /** Picks a range on the line detail's time picker; the line then lists the month shown (if any) and not the month left out. */
    static void pickRange(AppDriver app, int range, String shown, String leftOut) {
        app.click(R.id.tv_record_chart_title);
        app.waitFor(FilterTimeActivity.class, 5000);
        app.click(range);
        app.waitFor(ChartDetailLineActivity.class, 5000);
        app.until(() -> (shown == null || app.texts().contains(shown)) && !app.texts().contains(leftOut), 10000);
        assertTrue(app.current() + " " + app.texts(), (shown == null || app.texts().contains(shown)) && !app.texts().contains(leftOut));
    }

    static final String THIS_MONTH = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());

    /** Waits for the screen to show all the texts, and fails if it doesn't. */
    static void expectShown(AppDriver app, List<String> expected) {
        app.until(() -> app.texts().containsAll(expected), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(expected));
    }
}
