/*
 * Registers a mobile on the test server, then goes from the mine tab through the account-login
 * screen to the password reset. There an SMS code lets a new password be set. The reset ends back
 * on the account-login screen, which the second half fills in to log in by password.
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

/** A user who signed up by SMS resets the forgotten password, then logs in with mobile and password. */
public class ForgetPasswordTest extends AppTest {

    @Test
    public void aResetPasswordLogsTheUserInByPassword() {
        String mobile = "13800003333";
        AppDriver.server().register(mobile);
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.click(R.id.rl_main_bottom_mine);
        app.waitFor(LoginActivity.class, 5000);
        // This button offers 账号登录, which opens the account-and-password screen.
        app.click(R.id.btn_login_change);
        app.clickText("账号登录");
        app.waitFor(LoginChangeActivity.class, 5000);
        // the account way asks no code
        assertFalse(app.texts().toString(), app.texts().contains("获取验证码"));
        app.clickText("忘记密码");
        app.waitFor(ForgetPasswordActivity.class, 5000);
        app.enter(R.id.et_forget_password_phone, mobile);
        // The countdown button asks for a code; smsCode then reads the code sent to this mobile.
        app.click(R.id.cv_forget_password_countdown);
        app.enter(R.id.et_forget_password_code, app.smsCode(mobile));
        app.enter(R.id.et_forget_password_pwd, "abc12345");
        app.enter(R.id.et_forget_password_pwd_again, "abc12345");
        app.click(R.id.tv_confirm);
        app.until(() -> "密码修改成功".equals(app.lastToast()), 10000);
        assertEquals("密码修改成功", app.lastToast());
        // The server itself, not only the toast, must now hold the new password.
        assertTrue(AppDriver.server().hasPassword(mobile, "abc12345"));

        app.waitFor(LoginChangeActivity.class, 5000);
        app.enter(R.id.et_login_change_account, mobile);
        app.enter(R.id.et_login_change_password, "abc12345");
        app.click(R.id.btn_login_change_commit);
        app.waitFor(HomeActivity.class, 15000);
        // Login state is polled before the asserts below; 3 is the login type this password path
        // is expected to record.
        app.until(() -> UserPrefs.getInstance().isLogin() && java.util.Objects.equals(mobile, UserPrefs.getInstance().getUser().getMobile()) && 3 == UserPrefs.getInstance().getLastLoginType(), 10000);
        assertTrue(UserPrefs.getInstance().isLogin());
        assertEquals(mobile, UserPrefs.getInstance().getUser().getMobile());
        assertEquals(3, UserPrefs.getInstance().getLastLoginType());
    }
}
