package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** J59 and J60: the user turns a WeChat push on and picks at most three daily reminder times. */
public class RemindSettingTest extends AppTest {

    @Test
    public void pushSwitchAndReminderTimesAreStoredOnTheServer() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800009003");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_remind_control);
        app.waitFor(SettingRemindControlActivity.class, 5000);

        boolean wasOn = UserPrefs.getInstance().isExceptionTaskPush();
        app.click(R.id.sw_setting_remind_control_exception);
        app.until(() -> java.util.Objects.equals("修改成功", app.lastToast()) && java.util.Objects.equals(!wasOn, UserPrefs.getInstance().isExceptionTaskPush()), 10000);
        assertEquals("修改成功", app.lastToast());
        assertEquals(!wasOn, UserPrefs.getInstance().isExceptionTaskPush());

        app.click(R.id.sb_setting_remind_control_remind);
        app.waitFor(SettingRemindActivity.class, 5000);
        app.clickText("设置");
        app.waitFor(SettingRemindSelectActivity.class, 5000);
        for (String time : new String[]{"01:00", "03:00", "05:00", "02:00"}) {
            app.clickText(time);
        }
        assertEquals("最多只能选择3个提醒时间", app.lastToast());
        app.clickText("保存");
        app.waitFor(SettingRemindActivity.class, 5000);
        app.until(() -> app.texts().containsAll(Arrays.asList("01:00", "03:00", "05:00")) && !(app.texts().contains("02:00")), 10000);
        List<String> shown = app.texts();
        assertTrue(app.current() + " " + app.texts(), shown.containsAll(Arrays.asList("01:00", "03:00", "05:00")));
        assertFalse(app.current() + " " + app.texts(), shown.contains("02:00"));
        assertEquals("[\"01\",\"03\",\"05\"]", AppDriver.call("GET", "api/notice/v1/record/notice", null).toString());
        assertEquals(wasOn ? 0 : 1, AppDriver.call("POST", "api/user/v1/wechat/custom", "{}").getAsJsonObject().get("exceptionTaskPush").getAsInt());
    }
}
