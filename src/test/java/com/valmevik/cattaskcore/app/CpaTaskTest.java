package com.valmevik.cattaskcore.app;

import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.DqbhMainActivity;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * §15/§18: an app-try task of the task hall's daily list is handed to the task module
 * (CTCTaskManager.sdkCheckCpaTasking), which takes it on the module's server and opens its detail.
 */
public class CpaTaskTest extends AppTest {

    @Test
    public void dailyAppTryTaskOpensTheModulesTaskDetail() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800007301");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_task);
        app.waitFor(DqbhMainActivity.class, 5000);
        app.until(() -> app.texts().contains("试玩记账小游戏"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("试玩记账小游戏"));

        app.clickText("试玩记账小游戏");
        app.waitFor(TaskTryActivity.class, 5000);
        app.until(() -> app.texts().contains("试玩记账小游戏"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("试玩记账小游戏"));
        // A first open shows the try guide, whose don't-remind button hides it later.
        assertTrue(app.texts().toString(), app.texts().contains("不再提示"));
    }
}
