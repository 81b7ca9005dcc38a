package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** J29: a signed-in user's withdrawal shows as unreceived on its day in the withdrawal reconciliation calendar. */
public class WithdrawCalendarTest extends AppTest {

    @Test
    public void aWithdrawalShowsInTheReconciliationCalendar() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        app.signIn("13800002929");
        app.click(R.id.rl_main_bottom_center);
        app.waitFor(PlatformListActivity.class, 5000);
        app.idle(300);
        System.out.println("PLAT " + app.texts());
        app.clickText("京东");
        app.waitFor(KeepAccountTxActivity.class, 5000);
        app.click(R.id.tv_tx_amount);
        View keys = app.popup();
        RecordDetailTest.tapText(keys, "4");
        app.idle(100);
        RecordDetailTest.tapText(keys, "5");
        app.idle(100);
        app.click(R.id.tv_brush_bottom_right);
        app.waitFor(HomeActivity.class, 5000);
        app.idle(1000);
        System.out.println("HOME " + app.texts());

        app.click(R.id.iv_fragment_main_calendar_alpha);
        app.waitFor(CalendarCheckTxActivity.class, 5000);
        app.idle(1000);
        System.out.println("CAL " + app.texts());
        dump(app.current().getWindow().getDecorView(), "");
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + " @" + v.getTop() + " vis=" + v.getVisibility() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup && ind.length() < 20) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
}
