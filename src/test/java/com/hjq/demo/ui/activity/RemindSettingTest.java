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

/** J59 and J60: the user turns a WeChat push on (once WeChat is bound) and picks at most three daily reminder times. */
public class RemindSettingTest extends AppTest {

    @Test
    public void pushSwitchAndReminderTimesAreStoredOnTheServer() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800009003");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_remind_control);
        app.waitFor(SettingRemindControlActivity.class, 5000);

        // A new user's pushes start on; turning one off needs no WeChat.
        assertTrue(UserPrefs.getInstance().isExceptionTaskPush());
        app.click(R.id.sw_setting_remind_control_exception);
        app.until(() -> java.util.Objects.equals("修改成功", app.lastToast()) && !UserPrefs.getInstance().isExceptionTaskPush(), 10000);
        assertEquals("修改成功", app.lastToast());
        assertFalse(UserPrefs.getInstance().isExceptionTaskPush());
        // Signed in by SMS with no WeChat bound, turning it on asks the user to bind WeChat and stays off.
        app.click(R.id.sw_setting_remind_control_exception);
        app.until(() -> app.texts().contains("您当前账号未绑定微信，请前往个人中心绑定微信后再进行操作"), 10000);
        assertTrue(app.texts().toString(), app.texts().contains("您当前账号未绑定微信，请前往个人中心绑定微信后再进行操作"));
        app.clickText("我知道了");
        assertFalse(UserPrefs.getInstance().isExceptionTaskPush());
        // Once WeChat is bound, the push turns on.
        AppDriver.call("POST", "api/user/v1/wx/bind", "{\"unionId\":\"union-9003\",\"openId\":\"open-9003\"}");
        app.click(R.id.sw_setting_remind_control_exception);
        app.until(() -> UserPrefs.getInstance().isExceptionTaskPush(), 10000);
        assertEquals("修改成功", app.lastToast());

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
        assertEquals(1, AppDriver.call("POST", "api/user/v1/wechat/custom", "{}").getAsJsonObject().get("exceptionTaskPush").getAsInt());
    }
}
