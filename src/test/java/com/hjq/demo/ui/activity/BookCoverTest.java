/*
 * Checks book covers for a VIP user, set on the server for 30 days. The path is Mine → settings →
 * book settings → the current book → cover, where the preset names must be listed. Choosing the
 * photo launches a chooser intent; the test answers it with a 1000×800 blue PNG, names the cover
 * 海边 in a dialog and confirms the preview. The server's book and the locally stored current book
 * must then agree on a COVER page code and URL, and that URL must download. Picking the preset 森林
 * afterwards must give PAGE_FOREST in both places. serverBook finds the book by id in the server's
 * book lists.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J33: a VIP (granted on the server, as only a test may) makes a photo the cover of the current
 * book: picks it, the crop screen cuts it, it is uploaded, named, previewed and applied; the
 * server's book and the Home screen's current book then carry the new cover. The cover screen
 * lists the server's preset covers too, and a preset picked there replaces the photo.
 */
public class BookCoverTest extends AppTest {

    @Test
    public void aPhotoBecomesTheBookCover() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        String mobile = "13800003333";
        app.signIn(mobile);
        // 30 * 86_400_000L is 2,592,000,000 ms, which is 30 days. The L keeps the product in long,
        // because as int it would pass 2,147,483,647 and overflow.
        AppDriver.server().grantVip(mobile, System.currentTimeMillis() + 30 * 86_400_000L);
        app.click(R.id.rl_main_bottom_mine);
        // VIP status reaches UserPrefs only after the Mine screen is shown, so the test waits for
        // it before editing the book.
        app.until(() -> UserPrefs.getInstance().isVip(), 10000);
        app.click(R.id.iv_mine_setting);
        app.waitFor(SettingActivity.class, 5000);
        app.click(R.id.sb_setting_cashbook);
        app.waitFor(SettingCashbookActivity.class, 5000);
        app.idle(1000);
        // The book is opened by clicking the current book's name in the settings list.
        app.clickText(UserPrefs.getInstance().getCurrentCashbook().getName());
        app.waitFor(AccountBooksEditActivity.class, 5000);
        app.click(R.id.ll_account_books_edit_cover);
        Activity covers = app.waitFor(CustomBgActivity.class, 5000);
        // Waiting for 晚霞, the last of the four checked names, makes sure the preset list has
        // loaded before it is asserted.
        app.until(() -> app.texts().contains("晚霞"), 5000);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("默认", "蓝天", "森林", "晚霞")));

        app.click(R.id.iv_custom_bg_title_photo);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The photo button launches an ACTION_CHOOSER intent, which Robolectric records without
        // opening it.
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        Bitmap bitmap = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the PNG's file URI to the cover screen, as if that photo had
        // been picked.
        shadowOf(covers).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.follow();
        app.until(() -> app.dialog() != null, 10000);
        // The naming dialog is the one titled 自定义背景.
        assertTrue(app.current() + " " + app.texts() + " " + app.lastToast(), app.texts().contains("自定义背景"));
        app.enterInDialog("海边");
        app.clickText("确认");
        app.waitFor(CustomBgPreviewActivity.class, 10000);
        app.click(R.id.tv_confirm);
        app.waitFor(AccountBooksEditActivity.class, 10000);

        long bookId = UserPrefs.getInstance().getCurrentCashbook().getId();
        // pageUrl is set in UserPrefs only after the cover is applied, so the test waits for it
        // before comparing with the server.
        app.until(() -> UserPrefs.getInstance().getCurrentCashbook().getPageUrl() != null, 5000);
        JsonObject book = serverBook(bookId);
        assertNotNull(book.toString(), book.get("pageCode"));
        assertTrue(book.toString(), book.get("pageCode").getAsString().startsWith("COVER"));
        assertEquals(book.get("pageCode").getAsString(), UserPrefs.getInstance().getCurrentCashbook().getPageCode());
        String url = book.get("pageUrl").getAsString();
        assertEquals(url, UserPrefs.getInstance().getCurrentCashbook().getPageUrl());
        // Downloading the cover from its URL shows that the picture is stored on the server.
        byte[] stored = new URL(url).openStream().readAllBytes();
        assertTrue("the cover picture is on the server: " + url, stored.length > 0);

        // a preset cover of the server, picked and confirmed, replaces it
        app.click(R.id.ll_account_books_edit_cover);
        app.waitFor(CustomBgActivity.class, 5000);
        // Picking a preset also goes through the preview screen before it is confirmed.
        app.clickText("森林");
        app.waitFor(CustomBgPreviewActivity.class, 5000);
        app.click(R.id.tv_confirm);
        app.waitFor(AccountBooksEditActivity.class, 10000);
        assertEquals("PAGE_FOREST", serverBook(bookId).get("pageCode").getAsString());
        assertEquals("PAGE_FOREST", UserPrefs.getInstance().getCurrentCashbook().getPageCode());
        // The preset's URL must also be downloadable from the server.
        assertTrue(new URL(UserPrefs.getInstance().getCurrentCashbook().getPageUrl()).openStream().readAllBytes().length > 0);
    }

    /** The user's book with the given id as the server holds it. */
    private static JsonObject serverBook(long id) throws Exception {
        // The server returns the user's books split into appersList and hideList, so both lists
        // are searched for the id.
        JsonElement books = AppDriver.call("GET", "api/v1/cashbooks", null);
        for (String list : new String[]{"appersList", "hideList"}) {
            for (JsonElement b : books.getAsJsonObject().getAsJsonArray(list)) {
                if (b.getAsJsonObject().get("id").getAsLong() == id) {
                    return b.getAsJsonObject();
                }
            }
        }
        // If neither list has the id, the failure message includes the whole server reply.
        throw new AssertionError("no book " + id + " in " + books);
    }
}
