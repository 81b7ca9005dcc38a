/*
 * Creates a pay record of 88 through the API and deletes it, then opens the daily book's recycle
 * bin and waits for today's date header. It checks select-all, restores and confirms, then expects
 * the success toast and a server recycle count of 0. Next it clears the active network in the
 * ConnectivityManager shadow, opens the platform accounts bin and taps its select-all row,
 * expecting that screen to stay on top. Finally it reopens the daily bin while offline, puts the
 * saved network back and confirms a date filter, expecting the load-failure text.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import android.widget.CheckBox;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J57: a deleted record shows in the daily book's recycle bin and the user restores it. */
public class RecycleBinRestoreTest extends AppTest {

    @Test
    public void deletedRecordIsRestoredFromTheRecycleBin() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800009004");
        // The event date is now, so the record falls under today's header in the bin.
        long id = AppDriver.call("POST", "api/v1/cash/records", "{\"amount\":\"88\",\"categoryType\":\"pay\",\"categoryCode\":\"RCZB_pay_2_2\",\"eventDate\":"
                + System.currentTimeMillis() + "}").getAsJsonObject().get("id").getAsLong();
        AppDriver.call("POST", "api/v1/cash/record/del?cashRecordId=" + id, "{}");

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_recycle);
        app.waitFor(RecycleBinActivity.class, 5000);
        app.clickText("日常账本");
        RecycleBinNormalActivity bin = app.waitFor(RecycleBinNormalActivity.class, 5000);
        // Built from the device clock in the Chinese locale, giving the date followed by the
        // weekday name, as the header is expected to read.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd EEEE", java.util.Locale.CHINA).format(new java.util.Date());
        app.until(() -> app.texts().contains(today), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains(today));

        ((CheckBox) bin.findViewById(R.id.cb_recycle_bin_normal_check_all)).setChecked(true);
        app.click(R.id.tv_recycle_bin_normal_restore);
        app.clickText("确定");
        app.until(() -> java.util.Objects.equals("恢复成功", app.lastToast()), 10000);
        assertEquals("恢复成功", app.lastToast());
        // A count of 0 shows the restore reached the server, not only the toast.
        assertEquals(0, AppDriver.call("GET", "api/v1/recycle", null).getAsJsonObject().get("cashRecordNum").getAsInt());

        // Offline, the deleted platform accounts screen takes a tap on its select-all row.
        bin.onBackPressed();
        app.waitFor(RecycleBinActivity.class, 5000);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.clickText("平台账号");
        app.waitFor(RecycleBinPlatformAccountActivity.class, 5000);
        app.click(R.id.ll_all);
        // Tapping select-all offline must leave this screen open rather than close it or move
        // elsewhere.
        assertEquals(RecycleBinPlatformAccountActivity.class, app.current().getClass());

        // The daily book's bin opened offline shows its error; back online, a date filter there loads nothing.
        app.current().onBackPressed();
        app.waitFor(RecycleBinActivity.class, 5000);
        app.clickText("日常账本");
        app.waitFor(RecycleBinNormalActivity.class, 5000);
        // The network comes back only after the daily bin has opened offline.
        shadowOf(cm).setActiveNetworkInfo(online);
        app.click(R.id.ll_date);
        app.popup().findViewById(R.id.tv_date_confirm).performClick();
        // Gives the reload started by the date confirm time to run before its failure text is
        // checked.
        app.idle(1000);
        assertTrue(app.texts().toString(), app.texts().contains("加载失败，请稍后重试"));
    }
}
