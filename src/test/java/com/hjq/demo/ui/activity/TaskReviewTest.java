package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * J72 (my tasks, rejected tasks): a submitted task that the reviewer turns down shows as not
 * passed under "my tasks"; the user opens it, reads the reason and the proof sent, corrects the
 * proof and sends it again, and it is under review once more.
 */
public class TaskReviewTest extends AppTest {

    @Test
    public void aRejectedTaskIsCorrectedAndSentAgain() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        String mobile = "13800007202";
        app.signIn(mobile);
        // A task the user claimed and submitted on another device, then turned down by the reviewer.
        long order = AppDriver.call("POST", "jbh/v1/task/orders", "{\"taskId\":101}").getAsLong();
        // The app sends its form as JSON, each key to its value.
        AppDriver.call("POST", "jbh/v1/task/orders/contents", "{\"taskOrderId\":" + order + ",\"taskId\":101,\"content\":\"{\\\"content\\\":\\\"已注册\\\"}\"}");
        AppDriver.server().reviewTasks(mobile, false, "截图不清晰");

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_task);
        app.waitFor(DqbhMainActivity.class, 5000);
        app.click(R.id.ll_task);
        app.waitFor(DqbhMyTaskActivity.class, 5000);
        app.until(() -> app.texts().contains("下载并注册应用") && app.texts().contains("未通过"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("下载并注册应用"));
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("未通过"));

        app.clickText("下载并注册应用");
        DqbhTaskDetailFailActivity fail = app.waitFor(DqbhTaskDetailFailActivity.class, 5000);
        app.until(() -> app.texts().contains("截图不清晰"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("截图不清晰"));
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("通过率：90%"));
        RecyclerView form = fail.findViewById(R.id.rv_dqbh_task_detail_fail_edit);
        app.until(() -> form.getChildCount() > 0, 10000);
        assertEquals("已注册", ((EditText) form.getChildAt(0).findViewById(R.id.et_task_detail_bottom_name)).getText().toString());
        ((EditText) form.getChildAt(0).findViewById(R.id.et_task_detail_bottom_name)).setText("已注册，附清晰截图");
        app.click(R.id.tv_dqbh_task_detail_fail_commit);
        app.until(() -> java.util.Objects.equals("提交成功", app.lastToast()), 10000);
        assertEquals("提交成功", app.lastToast());

        app.waitFor(DqbhMyTaskActivity.class, 5000);
        app.until(() -> app.texts().contains("审核中"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("审核中"));
    }
}
