package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** J25: batch delete asks for a selection first, then deletes the checked records on the server and keeps listing the rest. */
public class BatchDeleteTest extends AppTest {

    @Test
    public void checkedRecordsAreDeletedTogether() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002525");
        RecordDetailTest.record(app, 0, R.id.tvFour, R.id.tvZero);
        RecordDetailTest.record(app, 0, R.id.tvTwo, R.id.tvFive);
        RecordDetailTest.record(app, 1, R.id.tvNine, R.id.tvZero, R.id.tvZero);
        app.click(R.id.ll_fragment_main_more_detail);
        app.waitFor(RecordDetailActivity.class, 5000);
        app.idle(500);

        app.click(R.id.iv_fragment_record_detail_title_batch);
        app.waitFor(BatchNormalActivity.class, 5000);
        app.idle(500);
        app.click(R.id.tv_batch_normal_delete);
        assertEquals("请选择记录后在进行操作", app.lastToast());

        // the two expenses are checked, the income of the same day is left
        RecyclerView rows = app.current().findViewById(R.id.rv_batch_normal);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView money = row(app, rows, i).findViewById(R.id.tv_item_batch_section_money);
            ViewGroup tapArea = row(app, rows, i).findViewById(R.id.content);
            for (int c = 0; tapArea != null && c < tapArea.getChildCount(); c++) {
                assertFalse("a row's tap area shows no fixed word", tapArea.getChildAt(c) instanceof TextView);
            }
            if (money != null && money.getText().toString().startsWith("-")) {
                tapArea.performClick();
                app.idle(100);
            }
        }
        app.click(R.id.tv_batch_normal_delete);
        app.clickText("确定");
        app.until(() -> "删除成功".equals(app.lastToast()), 10000);
        String summary = AppDriver.call("GET", "api/v1/cash/record/summary?cashbookId="
                + UserPrefs.getInstance().getCurrentCashbook().getId() + "&dateType=month", null).toString();
        assertEquals("删除成功", app.lastToast());
        assertTrue(summary, summary.contains("\"income\":\"900.00\",\"pay\":\"0.00\""));
        // the day is loaded again and still lists the income
        app.until(() -> rows.getAdapter().getItemCount() == 2, 10000);
        assertEquals(2, rows.getAdapter().getItemCount());
        row(app, rows, 1);
        assertTrue(app.texts().toString(), app.texts().contains("+900.00"));
    }

    /** Scrolls the list as a user does until the row at that place shows, and returns it. */
    private static android.view.View row(AppDriver app, RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        app.idle(200);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
