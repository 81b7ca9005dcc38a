package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** A signed-in user whose session the server ended elsewhere is sent to the login screen by the next request. */
public class SessionExpiredTest extends AppTest {

    @Test
    public void aRejectedTokenWipesTheLocalUserAndOpensLogin() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800006161");
        AppDriver.call("GET", "authentication/logout", null);
        app.click(R.id.rl_main_bottom_mine);
        app.waitFor(LoginActivity.class, 10000);
        assertFalse(app.current() + " " + app.texts(), UserPrefs.getInstance().isLogin());
        assertEquals(0L, (long) UserPrefs.getInstance().getCurrentCashbook().getUserId());
    }
}
