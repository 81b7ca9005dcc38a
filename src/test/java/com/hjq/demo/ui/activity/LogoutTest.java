/*
 * Signs a user in, opens the personal data screen from Mine and confirms logout. It then checks
 * the toast, the switch to the login screen, the cleared login flag, and that the current book
 * carries user id 0.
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

/** A signed-in user logs out from the personal data screen. */
public class LogoutTest extends AppTest {

    @Test
    public void logoutClearsTheSessionAndOpensTheLoginScreen() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800005555");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_icon);
        app.waitFor(PersonalDataActivity.class, 5000);
        app.click(R.id.tv_logout);
        app.clickText("确认");
        app.until(() -> "退出成功".equals(app.lastToast()), 10000);
        assertEquals("退出成功", app.lastToast());
        app.waitFor(LoginActivity.class, 5000);
        assertFalse(UserPrefs.getInstance().isLogin());
        // The login screen remembers that the last sign-in was by phone number.
        assertTrue(app.texts().contains("您上次通过手机号登录"));
        // The cast selects assertEquals(long, long) for the book's user id.
        assertEquals(0L, (long) UserPrefs.getInstance().getCurrentCashbook().getUserId());
    }
}
