/*
 * Creates two expenses for one signed-in user. One of 42 is recorded through the UI in the current
 * book. The other, of 17, is posted straight to the server into a newly created second book, whose
 * id and name are then known to the test. The all-books list must show both records. Unticking the
 * second book under the filter's 账本 row must drop its record while the other stays. The filter
 * steps depend on the API-created book, because its name is how that book's row is told apart from
 * the others.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.Arrays;

import org.junit.Test;

/**
 * J23: the all-books record list opened from the account books shows a signed-in user's expense,
 * and its filter's 账本 row keeps the records of the books picked there.
 */
public class RecordDetailAllTest extends AppTest {

    @Test
    public void theAllBooksListShowsTheExpense() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002324");
        // Keys 4 then 2 enter 42 under the first pay category, which the list later shows as 早餐
        // with -42.00.
        RecordDetailTest.record(app, 0, R.id.tvFour, R.id.tvTwo);
        // The returned book gives the id for the record below and the name matched against the
        // filter rows.
        JsonObject other = AppDriver.call("POST", "api/v1/cashbooks?cashbookTypeId=2", null).getAsJsonObject();
        // eventDate is the current time, so the record falls on today, alongside the UI expense.
        AppDriver.call("POST", "api/v1/cash/records", "{\"cashbookId\":" + other.get("id") + ",\"amount\":\"17\",\"categoryType\":\"pay\","
                + "\"categoryCode\":\"RCZB_pay_1_2\",\"eventDate\":" + System.currentTimeMillis() + "}");

        app.click(R.id.tv_fragment_main_title_cashbook);
        app.waitFor(AccountBooksActivity.class, 5000);
        app.click(R.id.ll_account_books_all_detail);
        app.waitFor(RecordDetailAllActivity.class, 5000);
        // The list is polled until a section total view exists, which means records have loaded.
        app.until(() -> app.current().findViewById(R.id.tv_item_main_section_money) != null, 10000);
        app.scrollTo(R.id.tv_item_main_section_money);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(Arrays.asList("早餐", "-42.00", "-17.00")));

        // the filter's 账本 row lists the books; the user unticks the new one and confirms
        app.click(R.id.ll_filter);
        app.waitFor(FilterActivity.class, 5000);
        app.click(R.id.sb_cashbook);
        FilterCashbookActivity books = app.waitFor(FilterCashbookActivity.class, 5000);
        RecyclerView rows = books.findViewById(R.id.rv_filter_cashbook);
        // More than one row must be bound, so the new book and at least one other are present
        // before the loop reads them.
        app.until(() -> rows.getChildCount() > 1, 5000);
        String kept = null;
        // Only bound child rows are walked. The row whose name equals the new book's is unticked
        // by its icon, and every other name overwrites kept, so kept ends as the last other name.
        for (int i = 0; i < rows.getChildCount(); i++) {
            String name = ((TextView) rows.getChildAt(i).findViewById(R.id.tv_item_filter_cashbook)).getText().toString();
            if (other.get("name").getAsString().equals(name)) {
                rows.getChildAt(i).findViewById(R.id.iv_item_filter_cashbook).performClick();
            } else {
                kept = name;
            }
        }
        app.idle(300);
        books.onBackPressed();
        FilterActivity filter = app.waitFor(FilterActivity.class, 5000);
        app.idle(300);
        // The 账本 row's right text must equal kept, the last other book seen in the list.
        assertEquals(kept, ((com.hjq.widget.layout.SettingBar) filter.findViewById(R.id.sb_cashbook)).getRightText().toString());
        app.click(R.id.tv_confirm);
        app.waitFor(RecordDetailAllActivity.class, 5000);
        // The poll waits for -17.00 to leave the list, and -42.00 from the kept book must remain.
        app.until(() -> !app.texts().contains("-17.00"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("-42.00"));
        assertFalse(app.current() + " " + app.texts(), app.texts().contains("-17.00"));
    }
}
