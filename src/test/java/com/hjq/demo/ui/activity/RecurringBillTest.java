/*
 * Signs in, keys 30 on the first category page, opens the time screen, clicks its repeat switch,
 * turns the year, month and day wheels to three days ago and saves. After a pause, it counts
 * stored records of type 2 with isCycle 0 and source 2, expecting three, each of amount 30.
 * collect gathers every NumberPicker under the time layout, and turn sets a wheel and fires its
 * listener as a swipe would.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.hjq.demo.R;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.params.RecordParams;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/** J14: a daily bill that repeats from three days ago gets its missed copies, signed in too. */
public class RecurringBillTest extends AppTest {

    @Test
    public void aDailyBillStartedThreeDaysAgoFillsTheMissedDays() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800001414");
        View page = RecordDetailTest.categoryPage(app, 0, 0);
        press(app, page.findViewById(R.id.tvThree));
        press(app, page.findViewById(R.id.tvZero));
        press(app, page.findViewById(R.id.tv_fragment_category_list_date));

        TimeSelectActivity time = app.waitFor(TimeSelectActivity.class, 5000);
        app.click(R.id.sb_time_select);
        Calendar start = Calendar.getInstance();
        // Calendar normalises the result, so on the 2nd of a month this rolls back into the
        // previous month, and across a new year into the previous year.
        start.add(Calendar.DAY_OF_MONTH, -3);
        List<NumberPicker> wheels = new ArrayList<>();
        // Pickers are gathered depth first in layout order; the test relies on that order being
        // year, month, day.
        collect(time.findViewById(R.id.fl_time_select), wheels);
        turn(app, wheels.get(0), start.get(Calendar.YEAR));
        // Calendar months run 0 to 11, so +1 gives the 1 to 12 a month wheel shows.
        turn(app, wheels.get(1), start.get(Calendar.MONTH) + 1);
        turn(app, wheels.get(2), start.get(Calendar.DAY_OF_MONTH));
        app.click(R.id.tv_confirm);
        app.waitFor(CategoryListActivity.class, 5000);
        press(app, page.findViewById(R.id.btnSave));
        app.waitFor(HomeActivity.class, 5000);
        // Gives the missed copies time to be written before the database is read.
        app.idle(3000);

        RecordParams all = new RecordParams();
        all.setRecordType(2);
        List<MainNormalSectionItem> stored = CashbookDatabase.searchRecords(all);
        int copies = 0;
        for (MainNormalSectionItem item : stored) {
            if (item.getIsCycle() == 0 && item.getSource() == 2) {
                copies++;
                // compareTo ignores scale, so a stored "30" or "30.00" both match.
                assertEquals(0, new java.math.BigDecimal("30").compareTo(new java.math.BigDecimal(item.getAmount())));
            }
        }
        // Three days back means three missed days, so three generated copies.
        assertEquals(3, copies);
    }

    /**
     * NumberPicker is itself a ViewGroup, so it is tested first; otherwise the recursion would
     * descend into the picker's own children and never collect it.
     */
    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Turns a picker wheel to a value the way a finger does: the wheel tells its listener. */
    private static void turn(AppDriver app, NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // setValue does not notify the listener, so the listener is taken from the Robolectric
        // shadow and called by hand with the old and new values.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
        app.idle(100);
    }

    private static void press(AppDriver app, View key) {
        key.performClick();
        app.idle(100);
    }
}
