package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * WeChat login: a new WeChat account is bound to a mobile by SMS code in the bind dialog and logs
 * in; after logging out, WeChat logs in again as the same user, without the dialog.
 */
public class WechatLoginTest extends AppTest {

    @Test
    public void aNewWechatBindsAMobileAndLogsInAgainAsTheSameUser() {
        String mobile = "13800007777";
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.click(R.id.rl_main_bottom_mine);
        app.waitFor(LoginActivity.class, 5000);
        app.click(R.id.btn_login_commit);
        // The login's progress dialog shows first: wait for the bind dialog itself.
        app.until(() -> app.dialog() != null && app.dialog().findViewById(R.id.et_phone) != null, 10000);
        app.enter(R.id.et_phone, mobile);
        app.click(R.id.cv_countdown);
        app.enter(R.id.et_verify_code, app.smsCode(mobile));
        app.click(R.id.tv_bind);
        app.waitFor(HomeActivity.class, 15000);
        String wechatName = AppDriver.server().userField(mobile, "bindWx");
        app.until(() -> UserPrefs.getInstance().isLogin() && 1 == UserPrefs.getInstance().getLastLoginType()
                && wechatName.equals(UserPrefs.getInstance().getUser().getBindWx()), 10000);
        assertEquals(1, UserPrefs.getInstance().getLastLoginType());
        assertEquals(wechatName, UserPrefs.getInstance().getUser().getBindWx());
        assertTrue(AppDriver.server().userField(mobile, "unionId").startsWith("wechat-union-"));
        int userId = UserPrefs.getInstance().getUser().getId();

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_icon);
        app.waitFor(PersonalDataActivity.class, 5000);
        app.click(R.id.tv_logout);
        app.clickText("确认");
        app.waitFor(LoginActivity.class, 10000);
        assertFalse(UserPrefs.getInstance().isLogin());
        app.click(R.id.btn_login_commit);
        app.waitFor(HomeActivity.class, 15000);
        app.until(() -> UserPrefs.getInstance().isLogin(), 10000);
        assertTrue(UserPrefs.getInstance().isLogin());
        assertEquals(userId, UserPrefs.getInstance().getUser().getId());
        assertEquals(mobile, UserPrefs.getInstance().getUser().getMobile());
    }
}
