package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.Arrays;

import org.junit.Test;

/** J23: the all-books record list opened from the account books shows a signed-in user's expense. */
public class RecordDetailAllTest extends AppTest {

    @Test
    public void theAllBooksListShowsTheExpense() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002324");
        RecordDetailTest.record(app, 0, R.id.tvFour, R.id.tvTwo);

        app.click(R.id.tv_fragment_main_title_cashbook);
        app.waitFor(AccountBooksActivity.class, 5000);
        app.click(R.id.ll_account_books_all_detail);
        app.waitFor(RecordDetailAllActivity.class, 5000);
        app.until(() -> app.current().findViewById(R.id.tv_item_main_section_money) != null, 10000);
        app.scrollTo(R.id.tv_item_main_section_money);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(Arrays.asList("早餐", "-42.00")));
    }
}
