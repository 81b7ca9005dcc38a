/*
 * Drives the personal data and password screens through AppDriver and checks each step against the
 * test server's stored password via hasPassword, not only against the screen. The first pass fills
 * the add fields because no password exists yet. The second pass fills the update fields, so the
 * two passes must run in this order.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** A signed-in user sets a first login password, then changes it; a wrong old password is refused. */
public class SettingPasswordTest extends AppTest {

    @Test
    public void setThenChangeThePassword() {
        String mobile = "13800004444";
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn(mobile);
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_icon);
        app.waitFor(PersonalDataActivity.class, 5000);
        // Before any password is set the row must not read 已设置, the label checked again after the
        // first save.
        assertFalse(app.texts().contains("已设置"));

        app.click(R.id.sb_person_password);
        app.waitFor(SettingPasswordActivity.class, 5000);
        app.enter(R.id.et_setting_password_add_1, "abc12345");
        app.enter(R.id.et_setting_password_add_2, "abc12345");
        app.click(R.id.tv_confirm);
        app.until(() -> "修改成功".equals(app.lastToast()), 10000);
        assertEquals("修改成功", app.lastToast());
        assertTrue(AppDriver.server().hasPassword(mobile, "abc12345"));
        app.waitFor(PersonalDataActivity.class, 5000);
        assertTrue(app.texts().contains("已设置"));

        app.click(R.id.sb_person_password);
        app.waitFor(SettingPasswordActivity.class, 5000);
        app.enter(R.id.et_setting_password_update_1, "wrong123");
        app.enter(R.id.et_setting_password_update_2, "xyz67890");
        app.enter(R.id.et_setting_password_update_3, "xyz67890");
        app.click(R.id.tv_confirm);
        // A refused change gives nothing to wait for, so a fixed one-second idle comes before
        // checking that the server still lacks the new password.
        app.idle(1000);
        assertFalse(AppDriver.server().hasPassword(mobile, "xyz67890"));

        // Only the old-password field is entered again; the two new-password fields still hold
        // xyz67890 from the refused attempt.
        app.enter(R.id.et_setting_password_update_1, "abc12345");
        app.click(R.id.tv_confirm);
        app.until(() -> AppDriver.server().hasPassword(mobile, "xyz67890"), 10000);
        assertTrue(AppDriver.server().hasPassword(mobile, "xyz67890"));
        assertEquals(PersonalDataActivity.class, app.follow().getClass());
    }
}
