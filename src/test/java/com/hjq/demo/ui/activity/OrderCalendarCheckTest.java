package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.JsonElement;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.worker.SyncDataWorker;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J28: a signed-in user with two orders on one platform opens the order reconciliation calendar:
 * today's list shows the platform with the summed principal and commission and each order as
 * settled ("已返"); marking an order's principal as not returned there stores it on the server and
 * the row then shows "未返", and the filter 本金未返 keeps that order alone; marked returned again
 * offline, it waits on the device unsynced and the next sync sends it.
 */
public class OrderCalendarCheckTest extends AppTest {

    @Test
    public void todaysOrdersAreReconciledInTheCalendar() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        app.signIn("13800002828");
        app.click(R.id.tv_main_tab_wz);
        order(app, "100", "8");
        order(app, "50.5", "3");

        app.click(R.id.iv_fragment_main_calendar_alpha);
        CalendarCheckActivity calendar = app.waitFor(CalendarCheckActivity.class, 5000);
        RecyclerView day = calendar.findViewById(R.id.rv_calendar_day);
        app.until(() -> day.getChildCount() == 4, 10000);
        assertTrue(app.texts().toString(), app.texts().contains(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date())));
        assertTrue(app.current() + " " + app.texts(), seen(app, day, 0).containsAll(Arrays.asList("150.50", "11.00")));
        assertTrue(app.texts().toString(), seen(app, day, 1).containsAll(Arrays.asList("淘宝", "150.50", "11.00")));
        List<String> orders = seen(app, day, 2);
        orders.addAll(seen(app, day, 3));
        assertTrue(orders.toString(), orders.containsAll(Arrays.asList("100.00", "8.00", "50.50", "3.00", "已返")));
        assertTrue(orders.toString(), !orders.contains("未返"));

        day.getChildAt(2).findViewById(R.id.ll_item_main_wz_calendar_content_principal_status).performClick();
        app.until(() -> returnedOrders() == 1, 10000);
        assertEquals(1, returnedOrders());
        app.until(() -> seen(app, day, 2).contains("未返"), 10000);
        assertTrue(app.texts().toString(), seen(app, day, 2).contains("未返"));

        // the day's filter by its name keeps the order whose principal is not returned
        app.clickText("本金未返");
        app.until(() -> day.getChildCount() == 3, 10000);
        assertEquals(3, day.getChildCount());
        assertTrue(app.texts().toString(), seen(app, day, 2).contains("未返"));

        // offline, marking it returned again keeps the order unsynced on the device, and the next sync sends it
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        day.getChildAt(2).findViewById(R.id.ll_item_main_wz_calendar_content_principal_status).performClick();
        app.idle(500);
        MyApplication.getDatabase().getMainNormalSectionItemDao().detachAll();
        assertEquals(1, CashbookDatabase.listUnsyncedRecords().size());
        shadowOf(cm).setActiveNetworkInfo(online);
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(new OneTimeWorkRequest.Builder(SyncDataWorker.class).build());
        app.until(() -> returnedOrders() == 2, 10000);
        assertEquals(2, returnedOrders());
    }

    /** Scrolls the row at the given position of the list on screen and returns the texts the user then sees. */
    private static List<String> seen(AppDriver app, RecyclerView list, int position) {
        View row = list.getChildAt(position);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        app.idle(200);
        return app.texts();
    }

    /** The number of the user's orders whose principal the server holds as returned. */
    private static int returnedOrders() {
        try {
            JsonElement list = AppDriver.call("POST", "api/v1/task/record/list", "{}");
            return list.toString().split("\"isClearPrincipal\":1", -1).length - 1;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records an order on 淘宝 from the Home screen's centre button. */
    private static void order(AppDriver app, String principal, String commission) {
        BrushOrderTest.recordOrder(app, "淘宝", principal, commission);
        app.idle(1000);
    }
}
