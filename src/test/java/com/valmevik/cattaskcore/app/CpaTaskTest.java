package com.valmevik.cattaskcore.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.DqbhMainActivity;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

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

        // The user took storage back in the system settings; the try screen asks again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.clickText("试玩记账小游戏");
        app.waitFor(TaskTryActivity.class, 5000);
        app.until(() -> app.texts().contains("试玩记账小游戏"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("试玩记账小游戏"));
        // A first open shows the try guide, whose don't-remind button hides it later.
        assertTrue(app.texts().toString(), app.texts().contains("不再提示"));
        // It fetches the missing app store: storage allowed, it downloads and opens no settings screen.
        app.follow();
        assertTrue(app.outside.toString(), app.outside.stream().noneMatch(i -> Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(i.getAction())));
    }
}
