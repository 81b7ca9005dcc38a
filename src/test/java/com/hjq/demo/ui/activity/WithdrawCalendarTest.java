package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** J29: a signed-in user's withdrawal shows as unreceived on its day in the withdrawal reconciliation calendar. */
public class WithdrawCalendarTest extends AppTest {

    @Test
    public void aWithdrawalShowsInTheReconciliationCalendar() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        app.signIn("13800002929");
        app.click(R.id.tv_main_tab_tx);
        WithdrawalBillTest.recordWithdrawal(app, "京东", "4", "5");
        app.until(() -> {
            try {
                return AppDriver.call("POST", "api/withdraw/v1/list", "{}").toString().contains("45");
            } catch (java.io.IOException e) {
                return false;
            }
        }, 10000);

        app.click(R.id.iv_fragment_main_calendar_alpha);
        app.waitFor(CalendarCheckTxActivity.class, 5000);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The day's list grows when its data comes: it is brought on screen again each time.
        app.until(() -> app.scrollTo(R.id.fl_calendar_day) != null
                && app.texts().containsAll(java.util.Arrays.asList(today, "未到账：", "45.00")), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(java.util.Arrays.asList(today, "未到账：", "45.00")));
        // the received filter says what it filters by
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("是否到账", "全部", "否", "是")));

        // a withdrawal to another account the same day: the day's asset filter keeps that account's alone
        long wallet = AppDriver.call("POST", "api/v1/asset/accounts", "{\"name\":\"零钱包\",\"balance\":\"0\"}").getAsLong();
        AppDriver.call("POST", "api/withdraw/v1", "{\"amount\":\"30\",\"platformCode\":\"QBPT_2\",\"assetAccountId\":" + wallet + "}");
        app.current().finish();
        app.waitFor(HomeActivity.class, 5000);
        app.click(R.id.iv_fragment_main_calendar_alpha);
        app.waitFor(CalendarCheckTxActivity.class, 5000);
        app.until(() -> app.scrollTo(R.id.fl_calendar_day) != null && app.texts().containsAll(java.util.Arrays.asList("30.00", "45.00")), 10000);
        app.click(R.id.ll_calendar_check_tx_day_asset);
        RecordDetailTest.tapText(app.popup(), "零钱包");
        app.until(() -> app.scrollTo(R.id.fl_calendar_day) != null && !app.texts().contains("45.00"), 10000);
        assertTrue(app.texts().toString(), app.texts().contains("30.00") && !app.texts().contains("45.00"));
    }
}
