/*
 * Adds a task account from the common-function settings. The name is written straight into the
 * field, and a save without a type is refused with a toast. A type chosen on
 * SettingTaskTypeActivity is carried back to the add screen, and the next save returns to the
 * list.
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
 * Fixes the screen at 360×800 dp for every test in the class.
 */
@Config(qualifiers = "w360dp-h800dp")
public class TaskAccountTest extends AppTest {

    /** 常用功能 → 任务账号 → 添加: an account of a chosen task type is saved and listed; no type is refused. */
    @Test
    public void aTaskAccountIsAddedUnderItsType() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002006");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_common);
        app.waitFor(CommonFunctionActivity.class, 5000);
        app.click(R.id.sb_setting_task_account);
        app.waitFor(SettingTaskAccountActivity.class, 5000);
        app.idle(500);
        app.clickText("添加");
        SettingTaskAccountAddActivity add = app.waitFor(SettingTaskAccountAddActivity.class, 5000);
        ((TextView) add.findViewById(R.id.et_setting_task_account_add)).setText("小号一");
        app.clickText("保存");
        assertEquals("请选择账号类型", app.lastToast());

        app.click(R.id.sb_setting_task_account_add_type);
        app.waitFor(SettingTaskTypeActivity.class, 5000);
        app.idle(500);
        app.clickText("浏览单");
        app.waitFor(SettingTaskAccountAddActivity.class, 5000);
        app.clickText("保存");
        app.waitFor(SettingTaskAccountActivity.class, 5000);
        // Waits for the list to reload showing both the chosen type and the new name.
        app.until(() -> app.texts().contains("浏览单") && app.texts().contains("小号一"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("浏览单"));
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("小号一"));
    }
}
