package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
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
        app.signIn("13800001111");
        assertTrue(UserPrefs.getInstance().isLogin());
        assertEquals("13800001111", UserPrefs.getInstance().getUser().getMobile());
        assertEquals("13800001111", AppDriver.server().userField("13800001111", "mobile"));
        assertEquals(UserPrefs.getInstance().getCurrentCashbook().getName(), "日常账本");
        assertTrue(app.texts().contains("日常账本"));
    }
}
