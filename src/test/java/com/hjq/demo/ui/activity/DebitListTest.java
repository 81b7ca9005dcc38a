package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.hjq.demo.R;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * The borrow screen, which nothing in the app opens, opened by an intent with a borrow record's
 * id: a repayment is recorded from its keypad and listed with the amount paid back, then the debt
 * is closed on the server.
 */
public class DebitListTest extends AppTest {

    @Test
    public void aBorrowingIsRepaidAndClosed() throws Exception {
        AppDriver app = new AppDriver();
        HomeActivity home = app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800004646");
        AccountBookItem book = UserPrefs.getInstance().getCurrentCashbook();
        long id = AppDriver.call("POST", "api/v1/cash/records", "{\"cashbookId\":" + book.getId() + ",\"assetAccountId\":" + book.getDefaultAssetAccount() + ",\"amount\":\"500\",\"categoryType\":\"income\","
                + "\"categoryCode\":\"DEBITIN_INCOME\",\"categoryCodeName\":\"借入\",\"imgCode\":\"DEBITININCOME\"}").getAsJsonObject().get("id").getAsLong();
        home.startActivity(new Intent(home, DebitListActivity.class).putExtra("cashRecordId", id));
        app.waitFor(DebitListActivity.class, 5000);
        app.until(() -> app.texts().contains("记还款"), 10000);
        assertTrue(app.texts().toString(), app.texts().contains("500.00"));

        app.clickText("记还款");
        // a photo taken for the repayment stays when the date picker opened next is left with back
        java.io.File photo = RecordExpenseTest.takePhoto(app, app.popup().findViewById(R.id.cl_photo), "");
        app.popup().findViewById(R.id.tv_date).performClick();
        app.waitFor(TimeSelectActivity.class, 5000).onBackPressed();
        app.waitFor(DebitListActivity.class, 5000);
        assertTrue(photo.exists());
        // a gallery photo added next joins the one taken
        RecordExpenseTest.pickPhoto(app, app.popup().findViewById(R.id.cl_photo));
        android.widget.TextView count = app.popup().findViewById(R.id.tv_photo_count);
        app.until(() -> "2".contentEquals(count.getText()), 5000);
        assertEquals("2", count.getText().toString());
        app.popup().findViewById(R.id.tvTwo).performClick();
        app.popup().findViewById(R.id.tvZero).performClick();
        app.popup().findViewById(R.id.tvZero).performClick();
        app.popup().findViewById(R.id.btnSave).performClick();
        app.until(() -> app.scrollTo(R.id.rv) != null && app.texts().contains("还款"), 10000);
        assertTrue(app.texts() + " " + app.lastToast(), app.texts().contains("还款"));
        assertTrue(app.texts().toString(), app.texts().contains("-200.00") && app.texts().contains("200.00"));

        app.clickText("结束还款");
        app.clickText("确定");
        app.waitFor(HomeActivity.class, 10000);
        JsonObject info = AppDriver.call("GET", "api/v1/cash/record/debit?cashRecordId=" + id, null).getAsJsonObject();
        assertEquals(1, info.get("debitStatus").getAsInt());
        assertEquals("200.00", info.get("outDebitAmount").getAsString());
    }
}
