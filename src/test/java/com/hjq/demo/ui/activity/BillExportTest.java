/*
 * Checks that exporting bills mails only this month's bills of the current book. Through the
 * server API the test stores a 12 expense dated now and a 20 expense at an earlier fixed
 * timestamp, and creates a 30 withdrawal for the current book. It then opens 账单导出 from Mine →
 * 常用功能. An address without @ is refused with a toast. A valid address gets 导出成功, and the last mail
 * sent to it names the book and one record.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** J55: the user exports the current book's bills of this month to an e-mail address from Mine → 常用功能. */
public class BillExportTest extends AppTest {

    @Test
    public void billsOfTheBookAreMailedToTheGivenAddress() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800009007");
        // eventDate is in epoch milliseconds, so System.currentTimeMillis() places this expense in
        // the current month.
        AppDriver.call("POST", "api/v1/cash/records", "{\"amount\":\"12\",\"categoryType\":\"pay\",\"categoryCode\":\"RCZB_pay_1_1\",\"eventDate\":"
                + System.currentTimeMillis() + "}");
        // Left out of this month's bills of the book: a bill of an earlier month, and a withdrawal.
        AppDriver.call("POST", "api/v1/cash/records", "{\"amount\":\"20\",\"categoryType\":\"pay\",\"categoryCode\":\"RCZB_pay_1_1\",\"eventDate\":1577836800000}");
        // The withdrawal belongs to the current book, so only its kind keeps it out of the bill
        // count.
        AppDriver.call("POST", "api/withdraw/v1", "{\"amount\":\"30\",\"cashbookId\":" + UserPrefs.getInstance().getCurrentCashbook().getId()
                + ",\"eventDate\":" + System.currentTimeMillis() + "}");

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_common);
        app.waitFor(CommonFunctionActivity.class, 5000);
        app.click(R.id.sb_common_bill_export);
        BillExportActivity export = app.waitFor(BillExportActivity.class, 5000);
        app.idle(1000);
        ((EditText) export.findViewById(R.id.et_email)).setText("me-example.com");
        app.click(R.id.tv_confirm);
        assertEquals("请输入正确的邮箱", app.lastToast());

        ((EditText) export.findViewById(R.id.et_email)).setText("me@example.com");
        app.click(R.id.tv_confirm);
        app.until(() -> java.util.Objects.equals("导出成功", app.lastToast()), 10000);
        assertEquals("导出成功", app.lastToast());
        // Of the three entries only the 12 expense counts, so the mail reads 1条记录 for the book
        // 日常账本.
        assertEquals("账单导出：日常账本，1条记录", AppDriver.server().lastMail("me@example.com"));
    }
}
