package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * J51: a signed-in order-book user with two orders on 淘宝 and one on 京东 opens Home → 账本 → 图表
 * and taps the platform order-count card: the count detail shows 3 orders, 2 on 淘宝 and 1 on 京东. The income
 * line's detail and the by-day chart show the 12.00 of commissions.
 */
public class ChartOrderCountTest extends AppTest {

    @Test
    public void theOrderCountDetailCountsOrdersPerPlatform() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        app.signIn("13800007341");
        app.click(R.id.tv_main_tab_wz);
        BrushOrderTest.recordOrder(app, "淘宝", "100", "8");
        BrushOrderTest.recordOrder(app, "京东", "50", "3");
        BrushOrderTest.recordOrder(app, "淘宝", "20", "1");

        app.click(R.id.tv_fragment_main_title_cashbook_alpha);
        app.waitFor(AccountBooksActivity.class, 5000);
        app.click(R.id.ll_account_books_all_chart);
        RecordDetailChartActivity chart = app.waitFor(RecordDetailChartActivity.class, 5000);
        ViewPager counts = chart.findViewById(R.id.vp_chart_brush_number);
        View card = ((Fragment) counts.getAdapter().instantiateItem(counts, 0)).getView().findViewById(R.id.view_click);
        app.until(() -> app.texts().containsAll(Arrays.asList("平台数量", "详情")), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(Arrays.asList("平台数量", "详情")));
        app.tap(card);
        app.waitFor(ChartDetailNumActivity.class, 5000);
        List<String> expected = Arrays.asList("3", "淘宝", "2单", "京东", "1单");
        app.until(() -> app.texts().containsAll(expected), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(expected));

        // The income line's detail lists the commissions by month; the by-day chart draws today's, by platform.
        app.current().onBackPressed();
        app.waitFor(RecordDetailChartActivity.class, 5000);
        app.click(R.id.line_chart_brush_income);
        app.waitFor(ChartDetailLineBrushActivity.class, 5000);
        ChartReportTest.expectShown(app, Arrays.asList(ChartReportTest.THIS_MONTH, "12.00"));
        app.current().onBackPressed();
        app.waitFor(RecordDetailChartActivity.class, 5000);
        app.click(R.id.tv_chart_income_line_by_date);
        LineChart byDay = app.waitFor(ChartDetailLineByDayBrushActivity.class, 5000).findViewById(R.id.line_chart);
        app.until(() -> byDay.getData() != null, 10000);
        assertTrue("the by-day chart drew nothing", byDay.getData() != null);
        assertEquals(12f, byDay.getData().getDataSets().get(0).getValues().get(0).getY(), 0.001f);
        ChartReportTest.expectShown(app, Arrays.asList("淘宝", "9.00"));

        // The commission pie's detail splits each platform's commission into 已返 and 未返: a 淘宝 order whose 2.00 is not back yet.
        AppDriver.call("POST", "api/v1/task/records", "{\"principal\":\"10\",\"commission\":\"2\",\"platformCode\":\"QBPT_1\",\"eventDate\":" + System.currentTimeMillis() + "}");
        app.current().onBackPressed();
        app.waitFor(RecordDetailChartActivity.class, 5000);
        ViewPager amounts = chart.findViewById(R.id.vp_chart_brush_amount);
        amounts.setCurrentItem(1, false);
        app.idle(300);
        app.tap(((Fragment) amounts.getAdapter().instantiateItem(amounts, 1)).getView().findViewById(R.id.view_click));
        app.waitFor(ChartDetailPieBrushActivity.class, 5000);
        List<String> split = Arrays.asList("淘宝", "11.00(78.57%)", "已返", "9.00", "未返", "2.00");
        app.until(() -> java.util.Collections.indexOfSubList(app.texts(), split) >= 0, 10000);
        assertTrue(app.current() + " " + app.texts(), java.util.Collections.indexOfSubList(app.texts(), split) >= 0);
    }
}
