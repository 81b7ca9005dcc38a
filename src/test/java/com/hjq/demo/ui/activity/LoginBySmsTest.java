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
        app.current().onBackPressed();
        app.follow();
        app.signIn("13800001111");
        assertTrue(UserPrefs.getInstance().isLogin());
        assertEquals("13800001111", UserPrefs.getInstance().getUser().getMobile());
        assertEquals("13800001111", AppDriver.server().userField("13800001111", "mobile"));
        assertEquals(UserPrefs.getInstance().getCurrentCashbook().getName(), "日常账本");
        assertTrue(app.texts().contains("日常账本"));
    }
}
