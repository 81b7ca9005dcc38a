package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * J27 (with J13 online): a signed-in user's expense goes to the server and shows in the month calendar;
 * offline, the earning book's withdrawal is totalled on its day as unreceived.
 */
@Config(qualifiers = "w360dp-h800dp")
public class RecordCalendarTest extends AppTest {

    @Test
    public void aSignedInExpenseShowsOnItsDayInTheCalendar() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800001427");
        app.click(R.id.rl_main_bottom_center);
        CategoryListActivity record = app.waitFor(CategoryListActivity.class, 5000);
        app.idle(1000);
        ViewPager pager = record.findViewById(R.id.viewPager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        press(app, ((RecyclerView) page.findViewById(R.id.rv)).getChildAt(2));
        press(app, page.findViewById(R.id.tvSeven));
        press(app, page.findViewById(R.id.tvSix));
        press(app, page.findViewById(R.id.btnSave));
        app.waitFor(HomeActivity.class, 5000);
        app.idle(1000);
        // the server's day group is headed by its date and weekday and labels its total
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd EEEE", java.util.Locale.CHINA).format(new java.util.Date());
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(java.util.Arrays.asList(day, "支出：", "76.00")));

        app.click(R.id.iv_fragment_main_calendar);
        app.waitFor(CalendarActivity.class, 5000);
        app.until(() -> app.texts().contains((new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()))) && app.texts().contains("76.00"), 10000);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(app.current() + " " + app.texts(), app.texts().contains(today));
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("76.00"));

        // Offline in the earning book, the day's withdrawal not yet received is totalled as unreceived
        // (that book's Home opens another calendar, so this one is started by intent).
        app.current().finish();
        HomeActivity home = offlineWithdrawal(app);
        home.startActivity(new android.content.Intent(home, CalendarActivity.class));
        app.waitFor(CalendarActivity.class, 5000);
        app.until(() -> app.texts().contains("45.00"), 10000);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("未到账：", "45.00")) && !app.texts().contains("已到账："));
    }

    /** From the Home screen the signed-in user switches to the earning book, records a 45 withdrawal not yet received, and goes offline. */
    static HomeActivity offlineWithdrawal(AppDriver app) {
        app.waitFor(HomeActivity.class, 5000);
        app.click(R.id.tv_fragment_main_title_cashbook);
        app.waitFor(AccountBooksActivity.class, 5000);
        app.until(() -> app.texts().contains("网赚账本"), 10000);
        app.clickText("网赚账本");
        HomeActivity home = app.waitFor(HomeActivity.class, 5000);
        app.idle(1000);
        app.click(R.id.tv_main_tab_tx);
        WithdrawalBillTest.recordWithdrawal(app, "京东", "4", "5");
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return home;
    }

    private static void press(AppDriver app, View key) {
        key.performClick();
        app.idle(100);
    }
}
