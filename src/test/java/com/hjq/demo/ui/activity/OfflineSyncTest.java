package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.params.RecordParams;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

import java.util.List;

/** J58: a record made while signed out is kept on the device unsynced and reaches the server after sign-in. */
public class OfflineSyncTest extends AppTest {

    @Test
    public void recordMadeSignedOutIsUploadedAfterSignIn() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.click(R.id.rl_main_bottom_center);
        CategoryListActivity record = app.waitFor(CategoryListActivity.class, 5000);
        app.idle(1000);
        ViewPager pager = record.findViewById(R.id.viewPager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView grid = page.findViewById(R.id.rv);
        app.until(() -> grid.getChildCount() > 0, 10000);
        for (View key : new View[]{grid.getChildAt(0), page.findViewById(R.id.tvFive), page.findViewById(R.id.tvZero), page.findViewById(R.id.btnSave)}) {
            key.performClick();
            app.idle(100);
        }
        app.waitFor(HomeActivity.class, 5000);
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
    }
}
