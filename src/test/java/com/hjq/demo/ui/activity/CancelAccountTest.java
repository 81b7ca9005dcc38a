/*
 * Signs in with a fresh mobile number, goes from Mine through personal data to both cancellation
 * steps, and confirms 确定注销. The result is checked in three places: the 退出成功 toast, the login
 * screen together with UserPrefs reporting no sign-in, and the test server holding no user id for
 * that number.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** A signed-in user cancels the account through both cancellation steps. */
public class CancelAccountTest extends AppTest {

    @Test
    public void cancellingRemovesTheAccountAndLogsOut() {
        String mobile = "13800001010";
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn(mobile);
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_icon);
        app.waitFor(PersonalDataActivity.class, 5000);
        app.click(R.id.tv_cancellation);
        app.waitFor(CancellationStep1Activity.class, 5000);
        assertTrue(app.texts().contains("注销后，账号的记账信息将全部清除，且无法恢复"));
        app.click(R.id.tv_cancellation_step1_confirm);
        app.waitFor(CancellationStep2Activity.class, 5000);
        app.click(R.id.tv_cancellation_step2_confirm);
        app.clickText("确定注销");
        app.until(() -> "退出成功".equals(app.lastToast()), 10000);
        assertEquals("退出成功", app.lastToast());
        app.waitFor(LoginActivity.class, 5000);
        assertFalse(UserPrefs.getInstance().isLogin());
        // The mobile number given to signIn is the key for the server's user record, so a null id
        // means that record is gone.
        assertNull(AppDriver.server().userField(mobile, "id"));
    }
}
