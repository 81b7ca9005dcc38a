package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** J56: Mine → 常用功能 → 账单导入: a file picked from the device is sent to the current book; none picked is refused. */
public class BillImportTest extends AppTest {

    @Test
    public void pickedFileIsImportedIntoTheCurrentBook() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800009013");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_common);
        app.waitFor(CommonFunctionActivity.class, 5000);
        app.click(R.id.sb_common_bill_import);
        BillImportActivity screen = app.waitFor(BillImportActivity.class, 5000);
        assertTrue(app.texts().toString(), app.texts().contains("日常账本"));

        app.click(R.id.tv_bill_import_confirm);
        assertEquals("请选择要导入的文件", app.lastToast());

        File bills = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "bills.csv");
        Files.write(bills.toPath(), "日期,类别,金额\n2026-12-01,午餐,25\n".getBytes("UTF-8"));
        app.click(R.id.tv_bill_import_file);
        // The system's file picker answers with the file the user picks.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bills)));
        app.until(() -> app.texts().contains("bills.csv"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("bills.csv"));

        app.click(R.id.tv_bill_import_confirm);
        app.until(() -> java.util.Objects.equals("导入成功", app.lastToast()) && screen.isFinishing(), 10000);
        assertEquals("导入成功", app.lastToast());
        assertTrue(screen.isFinishing());
        com.google.gson.JsonObject imported = AppDriver.call("POST", "api/v1/cash/record/list", "{}").getAsJsonObject()
                .getAsJsonArray("dayVos").get(0).getAsJsonObject().getAsJsonArray("cashRecordListVos").get(0).getAsJsonObject();
        assertEquals("25.00", imported.get("amount").getAsString());
        assertEquals("午餐", imported.get("categoryCodeName").getAsString());
    }
}
