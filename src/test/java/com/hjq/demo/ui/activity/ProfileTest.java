/*
 * Renames a signed-in user on the personal data screen and then sets a login account name. Each
 * change is checked on the fake server by the user's mobile, and the rename is also checked in the
 * locally saved user and on screen. An empty name is tried first and must be refused with a toast.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** A signed-in user renames the profile (an empty name is refused) and sets a login account name. */
public class ProfileTest extends AppTest {

    @Test
    public void renameAndSetTheLoginAccount() {
        String mobile = "13800006666";
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn(mobile);
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_icon);
        app.waitFor(PersonalDataActivity.class, 5000);

        app.click(R.id.sb_person_username);
        // Confirming an empty dialog input must yield the 请输入用户名 toast.
        app.enterInDialog("");
        app.clickText("确定");
        assertEquals("请输入用户名", app.lastToast());
        app.click(R.id.sb_person_username);
        app.enterInDialog("小账房");
        app.clickText("确定");
        app.until(() -> "修改成功".equals(app.lastToast()), 10000);
        assertEquals("修改成功", app.lastToast());
        // The rename is checked in three places: the server's record for this mobile, the user
        // kept in UserPrefs, and the screen's texts.
        assertEquals("小账房", AppDriver.server().userField(mobile, "nickName"));
        assertEquals("小账房", UserPrefs.getInstance().getUser().getNickName());
        java.util.List<String> texts = app.texts();
        // Each row's value follows its label in the texts order, so the entry after 用户名 is the
        // name and the entry after 手机号 is the mobile.
        assertEquals(texts.toString(), "小账房", texts.get(texts.indexOf("用户名") + 1));
        assertEquals(texts.toString(), "13800006666", texts.get(texts.indexOf("手机号") + 1));

        app.click(R.id.sb_person_account);
        app.enterInDialog("zhangfang01");
        app.clickText("确定");
        // No toast is checked for the account change, so the server field is polled instead.
        app.until(() -> "zhangfang01".equals(AppDriver.server().userField(mobile, "account")), 10000);
        assertEquals("zhangfang01", AppDriver.server().userField(mobile, "account"));
        assertTrue(app.texts().contains("zhangfang01"));
    }
}
