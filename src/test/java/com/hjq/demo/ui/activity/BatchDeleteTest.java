package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** J25: batch delete asks for a selection first, then deletes all checked records on the server. */
public class BatchDeleteTest extends AppTest {

    @Test
    public void checkedRecordsAreDeletedTogether() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002525");
        RecordDetailTest.record(app, 0, R.id.tvFour, R.id.tvZero);
        RecordDetailTest.record(app, 1, R.id.tvNine, R.id.tvZero);
        app.click(R.id.ll_fragment_main_more_detail);
        app.waitFor(RecordDetailActivity.class, 5000);
        app.idle(500);

        app.click(R.id.iv_fragment_record_detail_title_batch);
        app.waitFor(BatchNormalActivity.class, 5000);
        app.idle(500);
        app.click(R.id.tv_batch_normal_delete);
        assertEquals("请选择记录后在进行操作", app.lastToast());

        app.click(R.id.cb_batch_normal_check_all);
        app.click(R.id.tv_batch_normal_delete);
        app.clickText("确定");
        app.until(() -> "删除成功".equals(app.lastToast()), 10000);
        String summary = AppDriver.call("GET", "api/v1/cash/record/summary?cashbookId="
                + UserPrefs.getInstance().getCurrentCashbook().getId() + "&dateType=month", null).toString();
        assertEquals("删除成功", app.lastToast());
        assertTrue(summary.contains("\"income\":\"0.00\",\"pay\":\"0.00\""));
    }
}
