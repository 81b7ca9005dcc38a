/*
 * Signs up two new mobiles. The first goes through SMS sign-in, after which local preferences, the
 * server's user record and Home all show the user and the default book 日常账本. The second goes
 * through the register screen, after which the server holds the chosen password. Before that, the
 * login screen of a user with no stored number must not show 获取验证码.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

public class LoginBySmsTest extends AppTest {

    @Test
    public void aNewMobileRegistersByItsSmsCodeAndHomeShowsItsDefaultBook() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        // a new user's login screen has no stored number to send a code to: it offers WeChat and the switch
        app.click(R.id.rl_main_bottom_mine);
        app.waitFor(LoginActivity.class, 5000);
        assertFalse(app.texts().toString(), app.texts().contains("获取验证码"));
        // Leaves the login screen so that signIn starts its own flow from the screen underneath.
        app.current().onBackPressed();
        app.follow();
        app.signIn("13800001111");
        assertTrue(UserPrefs.getInstance().isLogin());
        assertEquals("13800001111", UserPrefs.getInstance().getUser().getMobile());
        assertEquals("13800001111", AppDriver.server().userField("13800001111", "mobile"));
        assertEquals(UserPrefs.getInstance().getCurrentCashbook().getName(), "日常账本");
        assertTrue(app.texts().contains("日常账本"));

        // the register screen signs a new mobile up with the password chosen there
        app.current().startActivity(new android.content.Intent(app.current(), RegisterActivity.class));
        app.waitFor(RegisterActivity.class, 5000);
        app.enter(R.id.et_register_phone, "13800001112");
        app.click(R.id.cv_register_countdown);
        // The code is read from what the server sent to this number, so no real SMS is needed.
        app.enter(R.id.et_register_code, app.smsCode("13800001112"));
        app.enter(R.id.et_register_password1, "abc12345");
        app.enter(R.id.et_register_password2, "abc12345");
        app.click(R.id.btn_register_commit);
        app.until(() -> "注册成功".equals(app.lastToast()), 10000);
        assertEquals("注册成功", app.lastToast());
        // The server-side password check shows that the two matching password fields were accepted
        // and sent.
        assertTrue(AppDriver.server().hasPassword("13800001112", "abc12345"));
    }
}
