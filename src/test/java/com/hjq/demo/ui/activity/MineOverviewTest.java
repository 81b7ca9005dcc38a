package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The Mine tab of a signed-in user shows the profile, the login way and the VIP card the server holds. */
public class MineOverviewTest extends AppTest {

    @Test
    public void mineShowsTheUserAndTheVipCard() {
        String mobile = "13800001212";
        long until = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn(mobile);
        AppDriver.server().grantVip(mobile, until);
        app.click(R.id.rl_main_bottom_mine);
        app.until(() -> app.texts().contains("用户1212"), 10000);
        assertTrue(app.texts().toString(), app.texts().contains("用户1212"));
        assertEquals(app.texts().toString(), "0", app.texts().get(app.texts().indexOf("记账天数") + 1));
        app.scrollTo(R.id.tv_mine_login_type);
        String vip = "会员有效期至：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(until));
        app.until(() -> app.texts().contains(vip), 10000);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("登录方式：1380****212（手机）"));
        assertTrue(texts.toString(), texts.contains(vip));
        app.scrollTo(R.id.ll_mine_setting_recycle);
        app.clickText("回收站");
        app.waitFor(RecycleBinActivity.class, 5000);
    }
}
