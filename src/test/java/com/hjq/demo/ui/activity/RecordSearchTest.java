package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * J24: searching the detail list by a category name finds only the matching record; offline, a search
 * of the earning book's withdrawals totals the one found on its day as unreceived, and the rows on
 * screen change only when the search hands them over.
 */
public class RecordSearchTest extends AppTest {

    @Test
    public void searchingForACategoryFindsItsRecordOnly() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002424");
        RecordDetailTest.record(app, 0, R.id.tvFour, R.id.tvZero);
        RecordDetailTest.record(app, 1, R.id.tvNine, R.id.tvZero);
        app.click(R.id.ll_fragment_main_more_detail);
        app.waitFor(RecordDetailActivity.class, 5000);
        app.idle(500);

        app.click(R.id.iv_fragment_record_detail_title_search);
        app.waitFor(RecordDetailSearchActivity.class, 5000);
        app.enter(R.id.et_record_detail_search, "工资");
        app.click(R.id.tv_record_detail_search_search);
        app.until(() -> java.util.Objects.equals("90.00", app.text(R.id.tv_income)) && java.util.Objects.equals("0.00", app.text(R.id.tv_pay)), 10000);
        assertEquals("90.00", app.text(R.id.tv_income));
        assertEquals("0.00", app.text(R.id.tv_pay));

        // Offline in the earning book's withdrawals, the found withdrawal not yet received is totalled as unreceived.
        app.current().finish();
        app.waitFor(RecordDetailActivity.class, 5000).finish();
        RecordCalendarTest.offlineWithdrawal(app);
        app.click(R.id.ll_fragment_main_more_detail);
        app.waitFor(RecordDetailActivity.class, 5000);
        app.click(R.id.iv_fragment_record_detail_title_search);
        RecordDetailSearchActivity search = app.waitFor(RecordDetailSearchActivity.class, 5000);
        app.enter(R.id.et_record_detail_search, "京东");
        RecyclerView.Adapter rows = ((RecyclerView) search.findViewById(R.id.rv_record_detail_search)).getAdapter();
        int shown = rows.getItemCount();
        search.findViewById(R.id.tv_record_detail_search_search).performClick();
        // The offline search runs on a worker that takes its tasks in turn: once this one runs, the search's work there is done.
        CountDownLatch searched = new CountDownLatch(1);
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                searched.countDown();
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
        assertTrue(searched.await(10, TimeUnit.SECONDS));
        // The list on screen reads its rows on the main thread, where the search has not ended yet.
        assertEquals(shown, rows.getItemCount());
        app.until(() -> app.texts().contains("未到账：") || app.texts().contains("已到账："), 10000);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("未到账：", "45.00")) && !app.texts().contains("已到账："));
    }
}
