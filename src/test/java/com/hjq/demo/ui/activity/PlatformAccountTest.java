/*
 * Adds a platform account through the common-functions settings and checks that it is listed under
 * the platform chosen. Saving with only a name must first be refused with a toast. Only after a
 * platform is picked from the platform list does saving return to the account list.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Each test here runs under a fixed 360 by 800 dp screen configuration.
 */
@Config(qualifiers = "w360dp-h800dp")
public class PlatformAccountTest extends AppTest {

    /** 常用功能 → 平台账号 → 添加: the platform is picked from the platform list, the account is listed under it. */
    @Test
    public void aPlatformAccountIsAddedUnderThePickedPlatform() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002007");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_common);
        app.waitFor(CommonFunctionActivity.class, 5000);
        app.click(R.id.sb_setting_platform_account);
        app.waitFor(SettingPlatformAccountActivity.class, 5000);
        app.idle(500);
        app.clickText("添加");
        SettingPlatformAccountAddActivity add = app.waitFor(SettingPlatformAccountAddActivity.class, 5000);
        ((TextView) add.findViewById(R.id.et_setting_platform_account_add)).setText("买家A");
        app.clickText("保存");
        assertEquals("请选择账号平台", app.lastToast());

        // Picking 京东 on the category screen returns to the add screen with that platform set, so
        // the second save is accepted.
        app.click(R.id.sb_setting_platform_account_add_type);
        app.waitFor(CategoryControlActivity.class, 5000);
        app.idle(1000);
        app.clickText("京东");
        app.waitFor(SettingPlatformAccountAddActivity.class, 5000);
        app.clickText("保存");
        app.waitFor(SettingPlatformAccountActivity.class, 5000);
        // The list heads the account with the platform name followed by 账号, as in 京东账号.
        app.until(() -> app.texts().contains("京东账号") && app.texts().contains("买家A"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("京东账号"));
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("买家A"));
    }
}
