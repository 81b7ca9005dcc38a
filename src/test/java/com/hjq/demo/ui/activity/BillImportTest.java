/*
 * Checks bill import from an Excel file. The import screen shows the current book's name.
 * Confirming before a file is chosen gives a toast. The test then writes a workbook with a header
 * row and two bills to the app's external files directory. Clicking the file field launches a
 * GET_CONTENT intent, and the test answers it with that file's URI. Once the name bills.xlsx is
 * shown, confirming imports both bills: the toast reads 已导入 2 条 and the screen finishes. The
 * server's record list then holds the two bills as date, category and amount.
 */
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

import com.google.gson.JsonElement;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J56: Mine → 常用功能 → 账单导入: an Excel file picked from the device is imported into the current book and the
 * screen says how many bills came in; none picked is refused.
 */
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
        // The import target is the current book, whose name 日常账本 is on screen.
        assertTrue(app.texts().toString(), app.texts().contains("日常账本"));

        app.click(R.id.tv_bill_import_confirm);
        // With no file chosen, confirm stops at a toast.
        assertEquals("请选择要导入的文件", app.lastToast());

        // An Excel workbook of two bills: a header row, then date, category and amount.
        File bills = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "bills.xlsx");
        // try-with-resources closes both the workbook and the output stream, even if writing
        // fails.
        try (XSSFWorkbook book = new XSSFWorkbook(); OutputStream out = new FileOutputStream(bills)) {
            Sheet sheet = book.createSheet();
            CellStyle day = book.createCellStyle();
            // This style makes column 0 show true date cells as yyyy-mm-dd instead of plain
            // numbers.
            day.setDataFormat(book.createDataFormat().getFormat("yyyy-mm-dd"));
            String[] header = {"日期", "类别", "金额"};
            Row top = sheet.createRow(0);
            for (int c = 0; c < header.length; c++) {
                top.createCell(c).setCellValue(header[c]);
            }
            Object[][] rows = {{"2026-12-01", "午餐", 36.8}, {"2026-12-02", "打车", 23.4}};
            for (int i = 0; i < rows.length; i++) {
                Row row = sheet.createRow(i + 1);
                // The date string is parsed to a Date, which POI stores as a date value; the style
                // set on the next line formats it.
                row.createCell(0).setCellValue(new SimpleDateFormat("yyyy-MM-dd").parse((String) rows[i][0]));
                row.getCell(0).setCellStyle(day);
                row.createCell(1).setCellValue((String) rows[i][1]);
                // The amounts 36.8 and 23.4 are stored as numbers; the server later returns them
                // as 36.80 and 23.40.
                row.createCell(2).setCellValue((Double) rows[i][2]);
            }
            book.write(out);
        }
        app.click(R.id.tv_bill_import_file);
        // The system's file picker answers with the file the user picks.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers RESULT_OK with the workbook's file URI to the import screen, as if the user had
        // picked that file.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bills)));
        app.until(() -> app.texts().contains("bills.xlsx"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("bills.xlsx"));

        app.click(R.id.tv_bill_import_confirm);
        // The toast and the screen closing happen after the upload finishes, so both are polled.
        app.until(() -> java.util.Objects.equals("已导入 2 条", app.lastToast()) && screen.isFinishing(), 10000);
        assertEquals("已导入 2 条", app.lastToast());
        assertTrue(screen.isFinishing());
        List<String> imported = new ArrayList<>();
        // The record list groups records by day under dayVos, each with its own cashRecordListVos.
        // The two loops flatten these into "date category amount" strings.
        for (JsonElement dayVo : AppDriver.call("POST", "api/v1/cash/record/list", "{}").getAsJsonObject().getAsJsonArray("dayVos")) {
            for (JsonElement r : dayVo.getAsJsonObject().getAsJsonArray("cashRecordListVos")) {
                imported.add(r.getAsJsonObject().get("date").getAsString() + " " + r.getAsJsonObject().get("categoryCodeName").getAsString()
                        + " " + r.getAsJsonObject().get("amount").getAsString());
            }
        }
        // The expected order puts 2026-12-02 before 2026-12-01, so the list is expected with the
        // later day first.
        assertEquals(Arrays.asList("2026-12-02 打车 23.40", "2026-12-01 午餐 36.80"), imported);
    }
}
