/*
 * Walks one signed-in user through the account-book screens, checking each change both in the
 * screen texts and, through books(), in the server's list. The book-list activity is held from the
 * start, and its title bar and RecyclerView are clicked directly, while later steps wait on the
 * screen each click opens. The target step posts a task record straight to the server and reads
 * the progress line that the earning Home shows.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * J30-J32: a signed-in user lists, creates, renames, deletes and switches account books, sets the earning
 * book's month target (the earning Home reads how much of it this month's commission makes), and adds
 * and deletes a book from the account-book settings.
 */
public class AccountBooksTest extends AppTest {

    @Test
    public void aBookIsCreatedRenamedDeletedAndAnotherSwitchedTo() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800003030");
        app.click(R.id.tv_fragment_main_title_cashbook);
        AccountBooksActivity books = app.waitFor(AccountBooksActivity.class, 5000);
        // A fresh user's list is expected to hold the earning book, which loads asynchronously.
        app.until(() -> app.texts().contains("网赚账本"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("网赚账本"));

        ((RecyclerView) books.findViewById(R.id.rv_account_books)).getChildAt(0).performClick();
        app.idle(300);
        app.waitFor(AccountBooksAddActivity.class, 5000);
        // Picking the daily type adds a book that the list then shows as 日常账本2.
        app.clickText("日常账本");
        app.waitFor(AccountBooksActivity.class, 5000);
        app.until(() -> app.texts().contains("日常账本2"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("日常账本2"));

        ((ViewGroup) books.findViewById(R.id.title_bar)).getChildAt(2).performClick();
        app.idle(300);
        app.clickText("日常账本2");
        app.waitFor(AccountBooksEditActivity.class, 5000);
        app.enter(R.id.et_account_books_edit_name, "旅行账本");
        app.click(R.id.tv_account_books_edit_save);
        app.waitFor(AccountBooksActivity.class, 5000);
        // books() throws a checked exception, so the lambda rethrows it unchecked; the rename has
        // to reach both the screen and the server.
        app.until(() -> { try { return app.texts().contains("旅行账本") && books().contains("旅行账本"); } catch (Exception e) { throw new RuntimeException(e); } }, 10000);
        assertTrue(books().contains("旅行账本"));

        app.clickText("旅行账本");
        app.waitFor(AccountBooksEditActivity.class, 5000);
        app.click(R.id.tv_account_books_edit_delete);
        app.clickText("确定");
        app.waitFor(AccountBooksActivity.class, 5000);
        // The deleted book must be gone from both the screen and the server list; books() matches
        // names as substrings of the JSON text.
        app.until(() -> { try { return !app.texts().contains("旅行账本") && !books().contains("旅行账本"); } catch (Exception e) { throw new RuntimeException(e); } }, 10000);
        assertFalse(books().contains("旅行账本"));

        // the earning book's month target: 30 of commission today (another device) is 1% of 3000, whichever range the header sums
        app.clickText("网赚账本");
        app.waitFor(AccountBooksEditActivity.class, 5000);
        app.click(R.id.ll_account_books_edit_target);
        // The dialog's input takes the month target of 3000.
        app.enterInDialog("3000");
        app.click(R.id.tv_input_confirm);
        app.click(R.id.tv_account_books_edit_save);
        app.waitFor(AccountBooksActivity.class, 5000);
        ((ViewGroup) books.findViewById(R.id.title_bar)).getChildAt(2).performClick();
        app.idle(300);
        app.clickText("网赚账本");
        app.waitFor(HomeActivity.class, 5000);
        // Waits until the prefs report the earning book's type code, so the record below goes to
        // that book's id.
        app.until(() -> java.util.Objects.equals("WZZB", UserPrefs.getInstance().getCurrentCashbook().getTypeCode()), 10000);
        assertEquals("WZZB", UserPrefs.getInstance().getCurrentCashbook().getTypeCode());
        // The record is posted straight to the server, outside the app, with a commission of 30
        // dated now, so it falls in this month; the principal of 100 does not count toward the
        // target.
        AppDriver.call("POST", "api/v1/task/records", "{\"cashbookId\":" + UserPrefs.getInstance().getCurrentCashbook().getId()
                + ",\"platformCode\":\"QBPT_1\",\"principal\":\"100\",\"commission\":\"30\",\"eventDate\":" + System.currentTimeMillis() + "}");
        app.click(R.id.tv_main_tab_wz);
        app.click(R.id.tv_main_wz_tab_yesterday);
        // Both figures are shown with two decimals, the target 3000 as 3000.00 and 1 % as 1.00 %.
        app.until(() -> app.texts().contains("月目标 3000.00 已完成 1.00 %"), 10000);
        assertTrue(app.texts().toString(), app.texts().contains("月目标 3000.00 已完成 1.00 %"));

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_setting);
        app.waitFor(SettingActivity.class, 5000);
        // The same books can be reached from Settings; adding one from here returns to the
        // settings list rather than the book list.
        app.click(R.id.sb_setting_cashbook);
        app.waitFor(SettingCashbookActivity.class, 5000);
        app.clickText("添加");
        app.waitFor(AccountBooksAddActivity.class, 5000);
        app.clickText("日常账本");
        app.waitFor(SettingCashbookActivity.class, 5000);
        // The earlier 日常账本2 was renamed and deleted, so the new daily book gets that name again.
        app.until(() -> app.texts().contains("日常账本2"), 10000);
        // a book deleted from the settings list leaves it
        app.clickText("日常账本2");
        app.waitFor(AccountBooksEditActivity.class, 5000);
        app.click(R.id.tv_account_books_edit_delete);
        app.clickText("确定");
        app.waitFor(SettingCashbookActivity.class, 5000);
        app.until(() -> !app.texts().contains("日常账本2"), 10000);
        assertFalse(app.texts().toString(), app.texts().contains("日常账本2"));
    }

    /**
     * Fetches the signed-in user's books from the server and returns the JSON as text, so callers
     * check names by substring.
     */
    private static String books() throws Exception {
        JsonElement list = AppDriver.call("GET", "api/v1/cashbooks", null);
        return list.toString();
    }
}
