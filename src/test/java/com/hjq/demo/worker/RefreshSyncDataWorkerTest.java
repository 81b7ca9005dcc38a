/*
 * Checks that a record made offline is uploaded when connectivity returns. The user signs in and
 * the initial sync finishes; then the shadow ConnectivityManager reports no active network. A
 * record is entered through the category screen and stays unsynced locally. Restoring the network
 * and broadcasting a connectivity change should make the app upload it. The test waits for the
 * row's sync flag and looks for its server id in the backend's record list.
 */
package com.hjq.demo.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.activity.CategoryListActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * §18: a signed-in user records while the network is down; the record waits on the device and,
 * when the network comes back, the upload worker sends it and marks it synced.
 */
public class RefreshSyncDataWorkerTest extends AppTest {

    /**
     * Fetched anew on each call rather than kept in a field.
     */
    private static com.hjq.demo.db.MainNormalSectionItemDao dao() {
        return MyApplication.getDatabase().getMainNormalSectionItemDao();
    }

    @Test
    public void recordMadeOfflineIsUploadedWhenTheNetworkReturns() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800009018");
        // Waits for the full sync after sign-in before the network is cut.
        app.until(() -> UserPrefs.getInstance().isSyncAllData(), 10000);

        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same online network can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.click(R.id.rl_main_bottom_center);
        CategoryListActivity record = app.waitFor(CategoryListActivity.class, 5000);
        ViewPager pager = record.findViewById(R.id.viewPager);
        // instantiateItem returns the adapter's fragment for page 0, whose view holds the category
        // grid and the keypad.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView grid = page.findViewById(R.id.rv);
        // Taps the first category, the 7 key, then save, idling after each so each click's work
        // finishes before the next.
        for (View key : new View[]{grid.getChildAt(0), page.findViewById(R.id.tvSeven), page.findViewById(R.id.btnSave)}) {
            key.performClick();
            app.idle(100);
        }
        app.waitFor(HomeActivity.class, 5000);
        // Takes the first row of the table as the record just saved.
        MainNormalSectionItem stored = dao().loadAll().get(0);
        assertEquals(0, stored.getIsSync());

        shadowOf(cm).setActiveNetworkInfo(online);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Reloads by table id on each poll, because the stored object is a snapshot and does not
        // update.
        app.until(() -> dao().load(stored.getTableId()).getIsSync() == 1, 10000);
        assertEquals(1, dao().load(stored.getTableId()).getIsSync());
        String uploaded = AppDriver.call("POST", "api/v1/cash/record/list", "{}").toString();
        // The trailing comma stops a shorter id from matching a longer one, so 1 does not match
        // 12.
        assertTrue(uploaded, uploaded.contains("\"id\":" + dao().load(stored.getTableId()).getId() + ","));
    }
}
