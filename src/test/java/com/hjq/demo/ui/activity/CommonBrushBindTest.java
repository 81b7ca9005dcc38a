package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * J45: the platform-phone binding screen, which nothing in the app opens, opened by an intent as a
 * caller would: 添加 binds a phone's 淘宝 to the earning book with an SMS code, and the list shows it.
 */
public class CommonBrushBindTest extends AppTest {

    @Test
    public void aPhoneIsBoundToTheEarningBook() {
        AppDriver app = new AppDriver();
        HomeActivity home = app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800004545");
        home.startActivity(new Intent(home, CommonBrushBindActivity.class));
        app.waitFor(CommonBrushBindActivity.class, 5000);
        app.clickText("添加");
        app.waitFor(CommonBrushBindOperationActivity.class, 5000);
        app.idle(1000);
        app.click(R.id.ll_common_brush_bind_operation_cashbook);
        app.clickText("网赚账本");
        String phone = "13900004545";
        app.enter(R.id.et_common_brush_bind_operation_mobile, phone);
        app.click(R.id.cv_brush_bind_countdown);
        app.enter(R.id.et_common_brush_bind_operation_code, app.smsCode(phone));
        app.clickText("淘宝");
        app.click(R.id.tv_confirm);

        app.waitFor(CommonBrushBindActivity.class, 10000);
        app.until(() -> app.texts().contains(phone), 10000);
        assertTrue(app.texts().toString(), app.texts().contains(phone));
        assertTrue(app.texts().toString(), app.texts().contains("绑定至网赚账本  1个平台"));
    }
}
