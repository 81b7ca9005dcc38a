package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * J52: Mine → 账本 lists each book's balance, and a book opens its year by month; a book opened
 * offline keeps its error when a year is picked after the connection is back.
 */
public class CashbookBalanceTest extends AppTest {

    @Test
    public void bookBalanceOpensTheYearByMonth() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800009009");
        long now = System.currentTimeMillis();
        AppDriver.call("POST", "api/v1/cash/records", "{\"amount\":\"35.50\",\"categoryType\":\"pay\",\"categoryCode\":\"RCZB_pay_1_2\",\"eventDate\":" + now + "}");
        AppDriver.call("POST", "api/v1/cash/records", "{\"amount\":\"200\",\"categoryType\":\"income\",\"categoryCode\":\"RCZB_income_1_1\",\"eventDate\":" + now + "}");
        AppDriver.call("POST", "api/v1/task/records", "{\"principal\":\"100\",\"commission\":\"6.50\",\"platformCode\":\"QBPT_1\",\"eventDate\":" + now + "}");

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_cashbook);
        app.waitFor(CashbookBalanceActivity.class, 5000);
        app.until(() -> app.texts().containsAll(Arrays.asList("日常账本", "35.50", "200.00", "164.50")), 10000);
        List<String> books = app.texts();
        assertTrue(app.current() + " " + app.texts(), books.containsAll(Arrays.asList("日常账本", "35.50", "200.00", "164.50")));
        assertTrue(books.toString(), java.util.Collections.indexOfSubList(books, Arrays.asList("支出", "35.50", "收入", "200.00", "结余", "164.50")) >= 0);
        // the earning book stands in the list too, its principal paid out and its commission come in
        assertTrue(books.toString(), java.util.Collections.indexOfSubList(books, Arrays.asList("网赚账本", "支出", "100.00", "收入", "6.50", "结余", "-93.50")) >= 0);

        app.clickText("日常账本");
        app.waitFor(CashbookBalanceListActivity.class, 5000);
        app.until(() -> app.texts().containsAll(Arrays.asList((String.format("%02d月", Calendar.getInstance().get(Calendar.MONTH) + 1)), "164.50")), 10000);
        List<String> year = app.texts();
        String month = String.format("%02d月", Calendar.getInstance().get(Calendar.MONTH) + 1);
        // the months stand under their columns' names
        assertTrue(app.current() + " " + year, java.util.Collections.indexOfSubList(year, Arrays.asList("月份", "收入", "支出", "结余", month, "200.00", "35.50", "164.50")) >= 0);

        // A book opened offline keeps its error when a year is picked after the connection is back.
        app.current().onBackPressed();
        app.waitFor(CashbookBalanceActivity.class, 5000);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.clickText("日常账本");
        app.waitFor(CashbookBalanceListActivity.class, 5000);
        app.idle(1000);
        shadowOf(cm).setActiveNetworkInfo(online);
        app.click(R.id.tv_cashbook_balance_list_title_right);
        app.clickText("Confirm");
        app.idle(1000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("加载失败，请稍后重试"));
    }
}
