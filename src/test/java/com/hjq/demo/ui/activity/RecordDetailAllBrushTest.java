/*
 * Records a brush-book order of 100 on the 淘宝 platform for a signed-in user. It then checks that
 * the all-books list opened from the account books shows that platform and the amount.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.Arrays;

import org.junit.Test;

/** J23: with no daily records, the all-books list from the account books shows a brush-book user's order. */
public class RecordDetailAllBrushTest extends AppTest {

    @Test
    public void theAllBooksOrderListShowsTheOrder() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        // Choosing ll_brush on first run leads to MainSettingActivity, which is closed to reach
        // Home.
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        app.signIn("13800002325");
        app.click(R.id.tv_main_tab_wz);
        BrushOrderTest.recordOrder(app, "淘宝", "100", "8");

        app.click(R.id.tv_fragment_main_title_cashbook_alpha);
        app.waitFor(AccountBooksActivity.class, 5000);
        app.click(R.id.ll_account_books_all_detail);
        app.waitFor(RecordDetailAllBrushActivity.class, 5000);
        RecyclerView list = app.current().findViewById(R.id.rv);
        // More than one item is required, since position 0 holds the day's totals and the order
        // row follows it.
        app.until(() -> list.getAdapter().getItemCount() > 1, 10000);
        list.scrollToPosition(1); // the platform's row under the day's totals
        app.idle(300);
        // Scrolling brings the platform name row into view before texts are read.
        app.scrollTo(R.id.tv_item_main_wz_level0_name);
        // The amount of 100 is shown as 100.00.
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(Arrays.asList("淘宝", "100.00")));
    }
}
