package com.hjq.demo.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.StatisticalNormalMonthActivity;
import com.hjq.demo.ui.activity.StatisticalNormalYearActivity;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

/** J48: the daily-book statistics tab and its month and year drill-downs, from the user's stored records. */
public class StatisticsNormalTest extends AppTest {

    @Test
    public void statisticsTabSumsTheMonthAndItsDetailListsTheDays() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        // Signing in first matters: AppDriver.call sends the token the app stored, so the records
        // below belong to this user.
        app.signIn("13800009001");
        // Used as eventDate in epoch milliseconds, it places both records in the current month and
        // the current year.
        long now = System.currentTimeMillis();
        AppDriver.call("POST", "api/v1/cash/records", "{\"amount\":\"35.50\",\"categoryType\":\"pay\",\"categoryCode\":\"RCZB_pay_1_2\",\"eventDate\":" + now + "}");
        AppDriver.call("POST", "api/v1/cash/records", "{\"amount\":\"200\",\"categoryType\":\"income\",\"categoryCode\":\"RCZB_income_1_1\",\"eventDate\":" + now + "}");

        app.click(R.id.rl_main_bottom_statistical);
        app.until(() -> app.texts().containsAll(java.util.Arrays.asList("本月", "200.00", "35.50")), 10000);
        List<String> tab = app.texts();
        assertTrue(app.current() + " " + app.texts(), tab.containsAll(java.util.Arrays.asList("本月", "200.00", "35.50")));
        assertTrue(app.current() + " " + app.texts(), tab.containsAll(java.util.Arrays.asList("收入", "支出")));
        // the tab opens on 本月: the month strip shows, the year strip waits for 本年
        assertTrue(app.current().findViewById(R.id.mi_fragment_statistical_normal_month).isShown());
        assertFalse(app.current().findViewById(R.id.mi_fragment_statistical_normal_year).isShown());
        // a month without records hides the category ranking of the month shown before
        android.view.View incomeRanking = app.current().findViewById(R.id.ll_fragment_statistical_income);
        assertTrue(incomeRanking.isShown());
        // Renders a four-digit year, a dash, a two-digit month and the literal 月, which is how the
        // month strip labels its entries.
        java.text.SimpleDateFormat label = new java.text.SimpleDateFormat("yyyy-MM月");
        Calendar lastMonth = Calendar.getInstance();
        // Calendar.add rolls the year back too, so in January this picks December of the previous
        // year.
        lastMonth.add(Calendar.MONTH, -1);
        app.clickText(label.format(lastMonth.getTime()));
        // The ranking view was looked up before the switch, so this watches the same instance
        // being hidden.
        app.until(() -> !incomeRanking.isShown(), 10000);
        assertFalse(incomeRanking.isShown());
        // Going back to this month and waiting for 200.00 ensures the detail opened next is for
        // the month that has records.
        app.clickText(label.format(new java.util.Date()));
        app.until(() -> app.texts().contains("200.00"), 10000);

        app.click(R.id.tv_statistical_pay_go_detail);
        app.waitFor(StatisticalNormalMonthActivity.class, 5000);
        // 164.50 is the balance: 200.00 income minus 35.50 spending.
        app.until(() -> app.texts().contains("164.50"), 10000);
        List<String> month = app.texts();
        // the month's totals and its days stand by their names
        assertTrue(app.current() + " " + month, java.util.Collections.indexOfSubList(month, java.util.Arrays.asList("结余", "164.50", "支出", "35.50", "收入", "200.00", "日期", "收入", "支出", "结余")) >= 0);

        // The year's detail lists its months by name; a month opens its own detail.
        app.current().onBackPressed();
        app.waitFor(HomeActivity.class, 5000);
        // Switching to 本年 first makes the same go-detail button open the year screen instead of
        // the month one.
        app.click(R.id.tv_fragment_statistical_normal_year);
        app.click(R.id.tv_statistical_pay_go_detail);
        StatisticalNormalYearActivity year = app.waitFor(StatisticalNormalYearActivity.class, 5000);
        // Calendar.MONTH counts from zero, so May is 4 and becomes 5月.
        String thisMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        app.until(() -> app.texts().contains(thisMonth), 10000);
        // indexOfSubList needs the header and this month's row in exactly this order: month name,
        // income, spending, balance.
        assertTrue(app.current() + " " + app.texts(), java.util.Collections.indexOfSubList(app.texts(), java.util.Arrays.asList("月份", "收入", "支出", "结余", thisMonth, "200.00", "35.50", "164.50")) >= 0);
        ((RecyclerView) year.findViewById(R.id.rv_statistical_normal_year)).getChildAt(0).performClick();
        // Only the balance is checked on the month screen reached from the year list's first row.
        app.waitFor(StatisticalNormalMonthActivity.class, 5000);
        app.until(() -> app.texts().contains("164.50"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("164.50"));
    }
}
