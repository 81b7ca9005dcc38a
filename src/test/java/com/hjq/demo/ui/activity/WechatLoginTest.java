package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.hjq.umeng.ThirdPartyLoginListenerHolder;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * WeChat login: a failed WeChat sign-in leaves the user logged out; an unbound WeChat account is
 * bound to a mobile by SMS code in the bind dialog and logs in.
 */
public class WechatLoginTest extends AppTest {

    @Test
    public void anUnboundWechatBindsAMobileAndLogsIn() {
        String mobile = "13800007777";
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.click(R.id.rl_main_bottom_mine);
        app.waitFor(LoginActivity.class, 5000);
        app.click(R.id.btn_login_commit);
        app.until(() -> String.valueOf(app.lastToast()).contains("登录不可用") && !UserPrefs.getInstance().isLogin(), 10000);
        assertTrue(app.lastToast(), app.lastToast().contains("登录不可用"));
        assertFalse(UserPrefs.getInstance().isLogin());

        ThirdPartyLoginListenerHolder.setUserInfo(new ThirdPartyLoginListenerHolder.ThirdPartyUserInfo(
                "open-7777", "union-7777", "token-7777", "微信七", "1", ""));
        app.click(R.id.btn_login_commit);
        app.until(() -> app.dialog() != null, 10000);
        app.enter(R.id.et_phone, mobile);
        app.click(R.id.cv_countdown);
        app.enter(R.id.et_verify_code, app.smsCode(mobile));
        app.click(R.id.tv_bind);
        app.waitFor(HomeActivity.class, 15000);
        app.until(() -> UserPrefs.getInstance().isLogin() && 1 == UserPrefs.getInstance().getLastLoginType() && java.util.Objects.equals("微信七", UserPrefs.getInstance().getUser().getBindWx()), 10000);
        assertTrue(UserPrefs.getInstance().isLogin());
        assertEquals(1, UserPrefs.getInstance().getLastLoginType());
        assertEquals("union-7777", AppDriver.server().userField(mobile, "unionId"));
        assertEquals("微信七", UserPrefs.getInstance().getUser().getBindWx());
    }
}
