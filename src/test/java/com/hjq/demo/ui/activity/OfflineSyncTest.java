package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * J58: a record made while signed out is kept on the device unsynced, reaches the server after sign-in and comes
 * back with the full sync; offline, Home lists the records from the device.
 */
public class OfflineSyncTest extends AppTest {

    @Test
    public void recordMadeSignedOutIsUploadedAfterSignIn() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        RecordDetailTest.record(app, 0, R.id.tvFive, R.id.tvZero);
        RecordParams all = new RecordParams();
        all.setRecordType(2);
        List<MainNormalSectionItem> stored = CashbookDatabase.listRecords(all);
        assertEquals(1, stored.size());
        assertEquals(0, stored.get(0).getIsSync());

        app.signIn("13800009008");
        app.until(() -> { try { return AppDriver.call("POST", "api/v1/cash/record/list", "{}").toString().contains("50.00"); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); } }, 10000);
        com.google.gson.JsonObject uploaded = AppDriver.call("POST", "api/v1/cash/record/list", "{}").getAsJsonObject()
                .getAsJsonArray("dayVos").get(0).getAsJsonObject().getAsJsonArray("cashRecordListVos").get(0).getAsJsonObject();
        assertEquals("50.00", uploaded.get("amount").getAsString());
        assertEquals("pay", uploaded.get("categoryType").getAsString());

        // The full sync that follows stores the server's records on the device: the uploaded one comes back.
        app.until(() -> UserPrefs.getInstance().isSyncAllData(), 10000);
        List<MainNormalSectionItem> synced = MyApplication.getDatabase().getMainNormalSectionItemDao().loadAll();
        assertEquals(1, synced.size());
        assertEquals("50.00", synced.get(0).getAmount());

        // Signed in and offline, Home lists the book's records from the device.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        RecordDetailTest.record(app, 0, R.id.tvSeven);
        app.until(() -> app.texts().contains("57.00"), 10000);
        app.scrollTo(R.id.ll_fragment_main_more_detail);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(Arrays.asList("57.00", "-50.00", "-7.00")));

        // Back online with the full sync not yet done, the full sync uploads the record made offline.
        UserPrefs.getInstance().setSyncAllData(false);
        shadowOf(cm).setActiveNetworkInfo(online);
        androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .enqueue(new androidx.work.OneTimeWorkRequest.Builder(com.hjq.demo.worker.SyncDataWorker.class).build());
        app.until(() -> UserPrefs.getInstance().isSyncAllData(), 10000);
        assertTrue(AppDriver.call("POST", "api/v1/cash/record/list", "{}").toString().contains("\"7.00\""));
    }
}
