/*
 * Checks WeChat binding for a user who signed in by SMS. From personal data, the test taps the
 * WeChat row and confirms 绑定, then waits for the 微信绑定成功 toast. After that, the server's user must
 * carry a unionId starting with wechat-union-, and the screen must show the server's bindWx value.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** A user signed in by SMS binds WeChat from the personal data screen. */
public class BindWechatTest extends AppTest {

    @Test
    public void anSmsUserBindsWechat() {
        String mobile = "13800009999";
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn(mobile);
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_icon);
        app.waitFor(PersonalDataActivity.class, 5000);
        app.click(R.id.sb_person_wechat);
        // The half-second idle lets the 绑定 choice appear before clickText looks for it.
        app.idle(500);
        app.clickText("绑定");
        app.until(() -> "微信绑定成功".equals(app.lastToast()), 10000);
        assertEquals("微信绑定成功", app.lastToast());
        assertTrue(AppDriver.server().userField(mobile, "unionId").startsWith("wechat-union-"));
        assertTrue(app.texts().contains(AppDriver.server().userField(mobile, "bindWx")));
    }
}
