package com.hjq.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.StatisticalCommissionMonthActivity;
import com.hjq.demo.ui.activity.StatisticalWithdrawMonthActivity;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** J49 and J50: the earning book's statistics tab sums commissions and opens the month's and the year's commissions and withdrawals. */
public class StatisticsBrushTest extends AppTest {

    @Test
    public void commissionSummaryAndItsMonthDetail() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        // The earning book's first-run guide ends on its settings screen; the user goes back and closes the next guide.
        app.waitFor(com.hjq.demo.ui.activity.MainSettingActivity.class, 5000).onBackPressed();
        HomeActivity home = app.waitFor(HomeActivity.class, 5000);
        app.idle(1000);
        android.view.ViewGroup decor = (android.view.ViewGroup) home.getWindow().getDecorView();
        while ("MaskView".equals(decor.getChildAt(decor.getChildCount() - 1).getClass().getSimpleName())) {
            app.tap(decor.getChildAt(decor.getChildCount() - 1));
            app.follow();
        }
        home = app.signIn("13800009010");
        long now = System.currentTimeMillis();
        AppDriver.call("POST", "api/v1/task/records", "{\"principal\":\"100\",\"commission\":\"6.50\",\"platformCode\":\"WZZB_other_1\",\"eventDate\":" + now + "}");
        AppDriver.call("POST", "api/v1/task/records", "{\"principal\":\"50\",\"commission\":\"3.50\",\"platformCode\":\"WZZB_other_2\",\"isClearCommission\":1,\"eventDate\":" + now + "}");
        long wallet = AppDriver.call("POST", "api/v1/asset/accounts", "{\"name\":\"零钱包\",\"balance\":\"0\"}").getAsLong();
        AppDriver.call("POST", "api/withdraw/v1", "{\"amount\":\"30\",\"platformCode\":\"QBPT_2\",\"assetAccountId\":" + wallet + ",\"eventDate\":" + now + "}");
        long order = AppDriver.call("POST", "jbh/v1/task/orders", "{\"taskId\":102}").getAsLong();
        AppDriver.call("POST", "jbh/v1/task/orders/contents", "{\"taskOrderId\":" + order + ",\"content\":\"已关注\"}");

        app.click(R.id.rl_main_bottom_statistical);
        app.until(() -> java.util.Objects.equals("10.00", ((TextView) app.current().findViewById(R.id.tv_fragment_statistical_brush_commission_all)).getText().toString()) && java.util.Objects.equals("6.50", ((TextView) app.current().findViewById(R.id.tv_fragment_statistical_brush_commission_no_back_amount)).getText().toString()), 10000);
        assertEquals("10.00", ((TextView) home.findViewById(R.id.tv_fragment_statistical_brush_commission_all)).getText().toString());
        assertEquals("6.50", ((TextView) home.findViewById(R.id.tv_fragment_statistical_brush_commission_no_back_amount)).getText().toString());
        // the tab opens on 本月: the month strip shows, the year strip waits for 本年
        assertTrue(home.findViewById(R.id.mi_fragment_statistical_brush_month).isShown());
        assertFalse(home.findViewById(R.id.mi_fragment_statistical_brush_year).isShown());
        TextView taskAll = home.findViewById(R.id.tv_fragment_statistical_brush_task_all);
        app.until(() -> "0.50".equals(taskAll.getText().toString()), 10000);
        assertEquals("0.50", taskAll.getText().toString());
        // Last month had no task income: its task figure is its own, not the all-time one.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        app.clickText(new java.text.SimpleDateFormat("yyyy-MM").format(last.getTime()) + "月");
        app.until(() -> "0.00".equals(taskAll.getText().toString()), 10000);
        assertEquals("0.00", taskAll.getText().toString());
        app.clickText(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()) + "月");

        app.click(R.id.tv_fragment_statistical_brush_commission_all_go_detail);
        app.waitFor(StatisticalCommissionMonthActivity.class, 5000);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        app.until(() -> app.texts().containsAll(Arrays.asList("10.00", "2")), 10000);
        List<String> month = app.texts();
        // the month's figures and its days stand by their names
        assertTrue(app.current() + " " + month, java.util.Collections.indexOfSubList(month, Arrays.asList("佣金", "10.00", "平台数", "2", "任务数", "2", "日期", "平台数", "任务数", "佣金", today, "2", "2", "10.00")) >= 0);

        // In year mode, the commission and withdrawal details list the year's months; this month opens its detail.
        app.current().onBackPressed();
        app.waitFor(HomeActivity.class, 5000);
        app.click(R.id.tv_fragment_statistical_brush_year);
        openThisMonthOfYear(app, R.id.tv_fragment_statistical_brush_commission_all_go_detail, R.id.rv_statistical_commission_year,
                StatisticalCommissionMonthActivity.class, Arrays.asList("佣金", "10.00", "平台数", "2"), () -> { });
        // The month's withdrawals list by platform, and by asset account on the asset tab.
        openThisMonthOfYear(app, R.id.tv_fragment_statistical_brush_withdraw_all_go_detail, R.id.rv_statistical_withdraw_year,
                StatisticalWithdrawMonthActivity.class, Arrays.asList("平台名称", "已到账", "未到账", "京东", "0.00", "30.00"), () -> {
                    app.click(R.id.tv_statistical_withdraw_month_asset);
                    app.until(() -> app.texts().contains("零钱包"), 10000);
                    assertTrue(app.current() + " " + app.texts(), java.util.Collections.indexOfSubList(app.texts(), Arrays.asList("资产账户", "已到账", "未到账", "零钱包", "0.00", "30.00")) >= 0);
                });
    }

    /** Opens a year detail from the statistics tab, taps this month in it and expects its month detail to show the texts. */
    private static void openThisMonthOfYear(AppDriver app, int goDetail, int monthList, Class<? extends Activity> monthScreen, List<String> expected, Runnable inMonth) {
        app.click(goDetail);
        app.follow();
        String thisMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        app.until(() -> app.texts().contains(thisMonth), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains(thisMonth));
        Activity year = app.current();
        ((RecyclerView) year.findViewById(monthList)).getChildAt(0).performClick();
        app.waitFor(monthScreen, 5000);
        app.until(() -> app.texts().containsAll(expected), 10000);
        assertTrue(app.current() + " " + app.texts(), java.util.Collections.indexOfSubList(app.texts(), expected) >= 0);
        inMonth.run();
        app.current().onBackPressed();
        app.waitFor(year.getClass(), 5000).onBackPressed();
        app.waitFor(HomeActivity.class, 5000);
    }
}
