/*
 * Drives the app through AppDriver to edit an expense reached from an account's history. A new
 * user records 50 paid from 微信 with payFifty, opens 微信 from Mine's asset list, expands the first
 * month and opens the record's row. In the editor the amount is retyped as 8, a photo is taken,
 * and the date picker is opened and left before saving; the balance then reads -8.00 and the
 * server holds a single record of 8.00. Next, one photo URL is put on that record through the
 * server API, deleted in the album screen, and the record is saved again. The test then polls
 * imgUrls until the server reports no photos left.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.Objects;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J13 (KeepAccountsActivity), J40: an expense paid from 微信 is opened from the account's detail and its amount changed. */
@Config(qualifiers = "w360dp-h800dp")
public class AssetRecordEditTest extends AppTest {

    @Test
    public void aRecordOpenedFromAnAccountsDetailIsEdited() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002013");
        payFifty(app, "微信");

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_asset);
        app.waitFor(AssetControlActivity.class, 5000);
        app.clickText("微信");
        AssetControlDetailActivity detail = app.waitFor(AssetControlDetailActivity.class, 5000);
        TextView balance = detail.findViewById(R.id.tv_asset_control_detail_balance);
        ExpandableListView months = detail.findViewById(R.id.expand_list);
        // The balance text and the month list load asynchronously, so the wait covers both. The
        // assertion message carries the current screen and its texts to show where the run
        // stopped.
        app.until(() -> "-50.00".equals(balance.getText().toString()) && months.getChildCount() > 0, 10000);
        assertEquals(app.current() + " " + app.texts(), "-50.00", balance.getText().toString());
        // Clicking the group view at flat position 0 expands the first month. The record then
        // appears as list child 1, which is why the next wait is for more than one child.
        months.performItemClick(months.getChildAt(0), 0, 0);
        app.until(() -> months.getChildCount() > 1, 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("-50.00") && months.getChildCount() > 1);
        // Flat position 1 is the first record under the expanded month; clicking it opens that
        // record in KeepAccountsActivity.
        months.performItemClick(months.getChildAt(1), 1, 0);

        KeepAccountsActivity edit = app.waitFor(KeepAccountsActivity.class, 5000);
        TextView amount = edit.findViewById(R.id.tv_fragment_keep_accounts_amount);
        app.until(() -> "50.00".equals(amount.getText().toString()), 10000);
        assertEquals(app.current() + " " + app.texts(), "50.00", amount.getText().toString());
        app.click(R.id.tv_fragment_keep_accounts_amount);
        // Tapping the amount opens a keypad popup, and 8 followed by save sets the amount to 8,
        // not 508. The later -8.00 balance and the stored 8.00 confirm this.
        for (int key : new int[]{R.id.tvEight, R.id.btnSave}) {
            app.popup().findViewById(key).performClick();
            // The 100 ms idle lets each key's click take effect before the next key is pressed.
            app.idle(100);
        }
        // a photo taken for the record stays when the date picker opened next is left with back
        java.io.File photo = RecordExpenseTest.takePhoto(app, edit.findViewById(R.id.cl_fragment_keep_accounts_photo), "");
        app.click(R.id.ll_fragment_keep_accounts_date);
        // Backing out of TimeSelectActivity returns to the editor without choosing a date, so the
        // photo file must still exist afterwards.
        app.waitFor(TimeSelectActivity.class, 5000).onBackPressed();
        app.waitFor(KeepAccountsActivity.class, 5000);
        assertTrue(photo.exists());
        app.click(R.id.tv_fragment_keep_accounts_save);

        // balance and months are still the views of the detail screen opened earlier. The waits
        // below therefore read that same screen as it reloads after the save.
        app.waitFor(AssetControlDetailActivity.class, 10000);
        app.until(() -> "-8.00".equals(balance.getText().toString()), 10000);
        assertEquals(app.current() + " " + app.texts(), "-8.00", balance.getText().toString());
        // The asset records endpoint, called with an empty body, returns a JSON array. Its size of
        // 1 shows that the edit changed the record instead of adding a second one.
        JsonArray stored = AppDriver.call("POST", "api/v1/cash/record/asset", "{}").getAsJsonArray();
        assertEquals(stored.toString(), 1, stored.size());
        assertEquals(stored.toString(), "8.00",
                new java.math.BigDecimal(stored.get(0).getAsJsonObject().get("amount").getAsString()).setScale(2).toPlainString());

        // a record's one photo, deleted in the album screen, is gone from the record once it is saved
        long id = stored.get(0).getAsJsonObject().get("id").getAsLong();
        // Attaches exactly one image URL, built from the test server's base URL, to the stored
        // record. When the record is reopened, its photo count should therefore read "1".
        AppDriver.call("POST", "api/v1/cash/record/mod", "{\"id\":" + id + ",\"imgUrls\":\"" + AppDriver.server().baseUrl() + "cashbook/a.jpg\"}");
        app.idle(1000);
        // After the save the detail list reloads, so the test waits again for the record row
        // before clicking it.
        app.until(() -> months.getChildCount() > 1, 10000);
        months.performItemClick(months.getChildAt(1), 1, 0);
        app.waitFor(KeepAccountsActivity.class, 5000);
        app.until(() -> "1".equals(app.text(R.id.tv_fragment_keep_accounts_photo_count)), 10000);
        app.click(R.id.cl_fragment_keep_accounts_photo);
        app.waitFor(PhotoGalleryActivity.class, 5000);
        app.clickText("删除");
        app.current().onBackPressed();
        app.waitFor(KeepAccountsActivity.class, 5000);
        app.click(R.id.tv_fragment_keep_accounts_save);
        app.waitFor(AssetControlDetailActivity.class, 10000);
        // Deleting the photo and saving are only confirmed once the server's detail for this id
        // shows an empty imgUrls. The test polls until then.
        app.until(() -> "".equals(imgUrls(id)), 10000);
        assertEquals("", imgUrls(id));
    }

    /** The photos the server holds for the record with this id. */
    static String imgUrls(long id) {
        // Reads the record detail with cId set to the id and returns its imgUrls string.
        try {
            return AppDriver.call("GET", "api/v1/record/detail?cId=" + id, null).getAsJsonObject().get("imgUrls").getAsString();
        } catch (java.io.IOException e) {
            // Wrapping the IOException in an AssertionError lets callers, such as the until
            // condition above, use this helper without handling a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Records an expense of 50 paid from the named account, from Home's record button. */
    static void payFifty(AppDriver app, String account) {
        // The returned page holds the asset field and the keypad keys that are pressed below.
        View page = RecordDetailTest.categoryPage(app, 0, 1);
        press(app, page.findViewById(R.id.tv_fragment_category_list_asset));
        // Choosing the account goes through AssertListActivity; clicking the name returns to
        // CategoryListActivity.
        app.waitFor(AssertListActivity.class, 5000);
        app.clickText(account);
        app.waitFor(CategoryListActivity.class, 5000);
        // The keys 5, 0 and save enter 50 and save the expense, which brings the app back to
        // HomeActivity.
        press(app, page.findViewById(R.id.tvFive));
        press(app, page.findViewById(R.id.tvZero));
        press(app, page.findViewById(R.id.btnSave));
        app.waitFor(HomeActivity.class, 5000);
    }

    /**
     * Clicks one keypad key, then idles 100 ms so the click is handled before the next key.
     */
    private static void press(AppDriver app, View key) {
        key.performClick();
        app.idle(100);
    }
}
