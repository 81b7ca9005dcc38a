package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * J22, earning book: the Home header sums the orders of the range tab the user picks. With one
 * order today (a doubtful one) and one yesterday, entered from another device, the today and
 * yesterday tabs each count only their own order and its doubtful flag. J19: the orders recorded
 * on two platforms show in one group a platform, and a collapsed group opens again.
 */
public class HomeOrderRangeTest extends AppTest {

    @Test
    public void theHeaderSumsThePickedRange() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        app.signIn("13800002222");
        app.click(R.id.tv_main_tab_wz);
        int book = UserPrefs.getInstance().getCurrentCashbook().getId();
        long now = System.currentTimeMillis();
        AppDriver.call("POST", "api/v1/task/records", "{\"cashbookId\":" + book
                + ",\"platformCode\":\"QBPT_1\",\"principal\":\"120\",\"commission\":\"9\",\"isDoubt\":1,\"eventDate\":" + now + "}");
        AppDriver.call("POST", "api/v1/task/records", "{\"cashbookId\":" + book
                + ",\"platformCode\":\"QBPT_2\",\"principal\":\"30\",\"commission\":\"2\",\"eventDate\":" + (now - 86_400_000L) + "}");

        app.click(R.id.tv_main_wz_tab_today);
        app.until(() -> app.texts().contains("单量：1 异常单：1"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("单量：1 异常单：1"));
        app.click(R.id.tv_main_wz_tab_yesterday);
        app.until(() -> app.texts().contains("单量：1 异常单：0"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("单量：1 异常单：0"));

        BrushOrderTest.recordOrder(app, "淘宝", "100", "8");
        BrushOrderTest.recordOrder(app, "京东", "55", "5");
        app.click(R.id.tv_main_wz_tab_today);
        app.until(() -> app.texts().contains("单量：3 异常单：1"), 10000);
        // J19: the orders the user records show under their platform's group; the open group
        // (京东, the last recorded) collapses, opens again, and its order opens its detail
        app.clickText("京东");
        app.clickText("京东");
        app.scrollTo(R.id.tv_item_main_brush_section_mat);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("-55.00"));
        app.clickText("-55.00");
        app.waitFor(KeepAccountBrushEditNextActivity.class, 5000);
        assertEquals("5.00", ((TextView) app.current().findViewById(R.id.tv_commission_amount)).getText().toString());
    }
}
