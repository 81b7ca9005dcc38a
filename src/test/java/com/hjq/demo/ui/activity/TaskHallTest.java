package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * J72: from Mine the user opens the task hall, claims a task and gives it up at its notes, then
 * claims a task that passes at once, submits the proof from the detail screen and finds the
 * commission in the task income, which the hall shows as its balance. A claimed task counts down
 * its whole time, in the detail and in the hall, whose in-progress strip resumes it.
 */
@Config(qualifiers = "w360dp-h800dp")
public class TaskHallTest extends AppTest {

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aClaimedTaskSubmittedWithProofPaysItsCommission() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800007201");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_task);
        app.waitFor(DqbhMainActivity.class, 5000);
        app.idle(1500);
        app.clickText("限量任务");
        app.until(() -> app.texts().contains("关注公众号"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("关注公众号"));

        // The user claims one task, reads its notes and gives it up: the claim is cancelled.
        app.clickText("下载并注册应用");
        app.until(() -> app.texts().contains("任务须知"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("任务须知"));
        app.clickText("放弃");
        app.until(() -> { try { return 0 == AppDriver.call("GET", "jbh/v1/task/orders/processing/0", null).getAsJsonArray().size(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); } }, 10000);
        assertEquals(0, AppDriver.call("GET", "jbh/v1/task/orders/processing/0", null).getAsJsonArray().size());

        app.clickText("关注公众号");
        app.until(() -> app.texts().contains("任务须知"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("任务须知"));
        app.clickText("继续");
        DqbhTaskDetailActivity detail = app.waitFor(DqbhTaskDetailActivity.class, 5000);
        // The task runs its full ten minutes: past five seconds it counts on, with no timeout.
        app.idle(6000);
        long left = ((CountdownView) detail.findViewById(R.id.cv_dqbh_task_detail_countdown)).getRemainTime();
        assertTrue(String.valueOf(left), left > 580_000 && left < 600_000);
        assertFalse(app.texts().toString(), app.texts().contains("任务超时"));
        app.click(R.id.tv_dqbh_task_detail_submit);
        View form = app.popup();
        // The task passes at once: no working day of review.
        assertEquals("预计审核时间为0个工作日", ((TextView) form.findViewById(R.id.tv_dqbh_task_detail_income_date)).getText().toString());
        field(form).setText("已关注");
        form.findViewById(R.id.tv_dqbh_task_detail_commit).performClick();
        app.until(() -> app.texts().contains("提交成功，佣金已到账"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("提交成功，佣金已到账"));
        app.clickText("确定");
        assertTrue(detail.isFinishing());

        DqbhMainActivity hall = app.waitFor(DqbhMainActivity.class, 5000);
        app.until(() -> "0.50".contentEquals(((TextView) hall.findViewById(R.id.tv_amount)).getText()), 10000);
        assertEquals("0.50", ((TextView) hall.findViewById(R.id.tv_amount)).getText().toString());
        app.click(R.id.ll_amount);
        DqbhBalanceActivity balance = app.waitFor(DqbhBalanceActivity.class, 5000);
        app.until(() -> app.texts().contains("0.50") && app.texts().contains("关注公众号"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("0.50"));
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("关注公众号"));
        assertEquals("0.50", AppDriver.call("GET", "jbh/v1/user/balance", null).getAsJsonObject().get("balance").getAsString());

        // A task claimed on another device shows in the hall with its half hour left.
        AppDriver.call("POST", "jbh/v1/task/orders", "{\"taskId\":101}");
        balance.finish();
        app.waitFor(DqbhMainActivity.class, 5000);
        app.until(() -> hall.findViewById(R.id.ll_dqbh_main_ongoing).isShown(), 10000);
        left = ((CountdownView) hall.findViewById(R.id.cv_dqbh_main_ongoing_countdown)).getRemainTime();
        assertTrue(String.valueOf(left), left > 1_780_000 && left <= 1_800_000);
        app.click(R.id.ll_dqbh_main_ongoing);
        app.waitFor(DqbhTaskDetailActivity.class, 5000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("下载并注册应用"));
    }
}
