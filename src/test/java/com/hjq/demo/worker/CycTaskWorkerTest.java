/*
 * Checks that launching the daily book runs the recurring-record worker. A daily recurring
 * template with id 777, dated 73 hours back, is written to the local database before the app
 * starts. The test then polls the table for rows whose origin id is 777 and expects three
 * non-recurring copies with the template's amount.
 */
package com.hjq.demo.worker;

import static org.junit.Assert.assertEquals;

import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** §18: the recurring-record worker the home screen enqueues writes the copies that fell due. */
public class CycTaskWorkerTest extends AppTest {

    @Test
    public void homeScreenRunsTheRecurringWorkerWhichWritesTheDueDailyCopies() {
        long hour = 3600_000L;
        MainNormalSectionItem template = new MainNormalSectionItem();
        template.setId(777L);
        template.setUserId(0);
        template.setRecordType(0);
        template.setAmount("12.50");
        template.setIsCycle(1);
        template.setCycleType("day");
        template.setIsLimit(0);
        // Seventy-three hours back spans three full days, and the assertion below expects exactly
        // three copies for that gap.
        template.setEventDate(System.currentTimeMillis() - 72 * hour - hour);
        template.setLastUpdateTime(System.currentTimeMillis() - 72 * hour - hour);
        template.setIsSync(1);
        template.setIsDelete(0);
        // Inserted before firstRun so the row is already stored when the home screen enqueues the
        // worker.
        MyApplication.getDatabase().getMainNormalSectionItemDao().insert(template);

        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        List<MainNormalSectionItem> copies = new ArrayList<>();
        // Polls at most 50 times at 100 ms, about 5 s of app time, stopping early once three
        // copies exist.
        for (int t = 0; t < 50 && copies.size() < 3; t++) {
            app.idle(100);
            // Rebuilt on each pass, so rows seen on an earlier pass are not counted twice.
            copies.clear();
            for (MainNormalSectionItem row : MyApplication.getDatabase().getMainNormalSectionItemDao().loadAll()) {
                // Comparing from the Long side keeps rows with a null origin id from failing;
                // equals just returns false for them.
                if (Long.valueOf(777L).equals(row.getOriginId())) {
                    copies.add(row);
                }
            }
        }
        assertEquals(3, copies.size());
        for (MainNormalSectionItem copy : copies) {
            assertEquals(0, copy.getIsCycle());
            // Copies are plain records (isCycle 0) and carry source 2.
            assertEquals(2, copy.getSource());
            assertEquals("12.50", copy.getAmount());
        }
    }
}
