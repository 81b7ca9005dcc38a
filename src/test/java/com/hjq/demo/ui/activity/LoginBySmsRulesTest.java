/*
 * Checks that the SMS login form refuses bad input. The commit button stays disabled while the
 * fields are empty. A ten-digit number gets the phone input error toast and no code is issued. A
 * wrong code is rejected, the user stays signed out, the form stays current and the server creates
 * no account.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

public class LoginBySmsRulesTest extends AppTest {

    @Test
    public void emptyFieldsAShortNumberAndAWrongCodeAreRefused() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.click(R.id.rl_main_bottom_mine);
        app.waitFor(LoginActivity.class, 5000);
        app.click(R.id.btn_login_change);
        app.clickText("手机号登录");
        // The form is reached from the login screen's switch button and its 手机号登录 option.
        LoginChangeActivity form = app.waitFor(LoginChangeActivity.class, 5000);
        View commit = form.findViewById(R.id.btn_login_change_commit);
        assertFalse("commit with empty fields", commit.isEnabled());

        app.enter(R.id.et_login_change_mobile, "1380000222");
        app.click(R.id.cv_login_change_countdown);
        assertEquals(form.getString(R.string.common_phone_input_error), app.lastToast());
        // A null code shows that the server never sent an SMS for the short number.
        assertNull(AppDriver.server().lastSmsCode("1380000222"));

        app.enter(R.id.et_login_change_mobile, "13800002222");
        app.click(R.id.cv_login_change_countdown);
        String code = app.smsCode("13800002222");
        // Picks a code that cannot match the real one: if the real code is 000000, 111111 is
        // entered, otherwise 000000.
        app.enter(R.id.et_login_change_sms_code, code.equals("000000") ? "111111" : "000000");
        assertTrue(commit.isEnabled());
        app.click(R.id.btn_login_change_commit);
        app.until(() -> "验证码错误".equals(app.lastToast()), 10000);
        assertEquals("验证码错误", app.lastToast());
        assertFalse(UserPrefs.getInstance().isLogin());
        // follow() still returning the form shows that the failed login opened no other screen.
        assertEquals(form, app.follow());
        assertNull(AppDriver.server().userField("13800002222", "id"));
    }
}
