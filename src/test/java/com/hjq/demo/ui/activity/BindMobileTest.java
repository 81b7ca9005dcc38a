package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.hjq.umeng.ThirdPartyLoginListenerHolder;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** A user who logged in by WeChat alone (skipping the bind dialog) binds a mobile number. */
public class BindMobileTest extends AppTest {

    @Test
    public void aWechatOnlyUserBindsAMobile() {
        String mobile = "13800008888";
        ThirdPartyLoginListenerHolder.setUserInfo(new ThirdPartyLoginListenerHolder.ThirdPartyUserInfo(
                "open-8888", "union-8888", "token-8888", "微信八", "1", ""));
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.click(R.id.rl_main_bottom_mine);
        app.waitFor(LoginActivity.class, 5000);
        app.click(R.id.btn_login_commit);
        // The login's progress dialog shows first: wait for the bind dialog itself.
        app.until(() -> app.dialog() != null && app.dialog().findViewById(R.id.tv_skip) != null, 10000);
        app.click(R.id.tv_skip);
        app.waitFor(HomeActivity.class, 15000);
        app.until(() -> UserPrefs.getInstance().isLogin() && UserPrefs.getInstance().getUser().getMobile().isEmpty(), 10000);
        assertTrue(UserPrefs.getInstance().isLogin());
        assertTrue(UserPrefs.getInstance().getUser().getMobile().isEmpty());

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_icon);
        app.waitFor(PersonalDataActivity.class, 5000);
        app.click(R.id.sb_person_mobile);
        app.waitFor(SettingMobileBindActivity.class, 5000);
        // no number is bound yet: one number to enter, one code to ask for
        assertEquals(app.texts().toString(), 1, java.util.Collections.frequency(app.texts(), "获取验证码"));
        app.enter(R.id.et_setting_mobile_bind_mobile, mobile);
        app.click(R.id.cv_setting_mobile_bind_countdown);
        app.enter(R.id.et_setting_mobile_bind_code, app.smsCode(mobile));
        app.click(R.id.tv_confirm);
        // the code's own reply may show its toast after this one, so the screen it returns to is what is checked
        app.waitFor(PersonalDataActivity.class, 10000);
        assertEquals(mobile, AppDriver.server().userField("union-8888", "mobile"));
        assertTrue(app.texts().toString(), app.texts().contains(mobile));
    }
}
