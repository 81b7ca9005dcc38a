package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * 常用功能 → 任务账号 → 编辑: renaming a task account that an order was recorded under makes the
 * Home order list, left open underneath, show the order with the new account name.
 */
@Config(qualifiers = "w360dp-h800dp")
public class TaskAccountRenameTest extends AppTest {

    @Test
    public void theHomeListShowsTheRenamedTaskAccount() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        app.signIn("13800002045");
        // an order under task account 小号一, recorded from another device
        JsonObject account = AppDriver.call("POST", "api/task/v1/account",
                "{\"account\":\"小号一\",\"categoryCode\":\"DF\"}").getAsJsonObject();
        AppDriver.call("POST", "api/v1/task/records", "{\"principal\":\"100\",\"commission\":\"8\",\"taskType\":\"DF\",\"platformCode\":\"QBPT_1\","
                + "\"taskAccountId\":" + account.get("id").getAsLong() + "}");
        app.click(R.id.rl_main_bottom_main);
        app.click(R.id.tv_main_tab_tx);
        app.click(R.id.tv_main_tab_wz);
        app.until(() -> shows(app, "账号：小号一"), 10000);
        assertTrue(app.current() + " " + app.texts(), shows(app, "账号：小号一"));

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_common);
        app.waitFor(CommonFunctionActivity.class, 5000);
        app.click(R.id.sb_setting_task_account);
        app.waitFor(SettingTaskAccountActivity.class, 5000);
        app.until(() -> app.current().findViewById(R.id.iv_item_setting_task_account_edit) != null, 10000);
        app.tap(app.current().findViewById(R.id.iv_item_setting_task_account_edit));
        app.enterInDialog("小号二");
        app.click(R.id.tv_input_confirm);
        app.until(() -> app.texts().contains("小号二"), 10000);
        app.current().onBackPressed();
        app.waitFor(CommonFunctionActivity.class, 5000).onBackPressed();
        app.waitFor(HomeActivity.class, 5000);
        app.click(R.id.rl_main_bottom_main);
        app.until(() -> shows(app, "账号：小号二"), 10000);
        assertTrue(app.current() + " " + app.texts(), shows(app, "账号：小号二"));
    }

    /** Whether the Home order list, its first order scrolled into view, shows a row with the text. */
    private static boolean shows(AppDriver app, String text) {
        if (app.current().findViewById(R.id.tv_item_main_section_time) == null) {
            return false;
        }
        app.scrollTo(R.id.tv_item_main_section_time);
        return app.texts().stream().anyMatch(t -> t.contains(text));
    }
}
