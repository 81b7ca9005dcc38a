package com.valmevik.cattaskcore.app;

import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;
import com.valmevik.cattaskcore.app.ui.CTCMkActivity;

import org.junit.Test;

/**
 * The task module's task centre, which a caller opens with CTCTaskManager.navToSdkTaskCenter after
 * sign-in: it lists the module server's app tasks and games, and a game opens its own detail.
 */
public class TaskCentreTest extends AppTest {

    @Test
    public void aCallerOpensTheTaskCentreAndAGamesDetail() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800007501");
        CTCTaskManager.INSTANCE.setShowGameGrade(true);
        CTCTaskManager.navToSdkTaskCenter();
        app.waitFor(CTCMkActivity.class, 5000);
        app.until(() -> app.texts().contains("试玩记账小游戏"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("试玩记账小游戏"));

        app.clickText("游戏类");
        app.until(() -> app.texts().contains("财富大亨"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("记账消消乐") && app.texts().contains("财富大亨"));
        app.clickText("财富大亨");
        app.waitFor(GameDetailActivity.class, 5000);
        app.until(() -> app.texts().contains("+36.00元"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("财富大亨") && app.texts().contains("+36.00元"));
    }
}
