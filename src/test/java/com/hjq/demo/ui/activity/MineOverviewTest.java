/*
 * Signs in, has the server grant a VIP lasting 30 days, sets a 1000 budget on the current book and
 * records a 300 expense today through the API, then opens Mine and checks what it shows. Values
 * are found as the entry right after their label in app.texts(), so each label must come just
 * before its value on screen.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The Mine tab of a signed-in user shows the profile, the login way, the month's budget left and used, and the VIP card the server holds. */
public class MineOverviewTest extends AppTest {

    @Test
    public void mineShowsTheUserAndTheVipCard() throws Exception {
        String mobile = "13800001212";
        // 30 days is 2,592,000,000 ms, which is above Integer.MAX_VALUE, so 30L keeps the product
        // in long arithmetic.
        long until = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn(mobile);
        AppDriver.server().grantVip(mobile, until);
        // a 1000 budget on the daily book, of which 300 is spent today
        AppDriver.call("POST", "api/v1/cashbooks/mod", "{\"id\":" + UserPrefs.getInstance().getCurrentCashbook().getId() + ",\"budget\":\"1000\"}");
        AppDriver.call("POST", "api/v1/cash/records", "{\"amount\":\"300\",\"categoryType\":\"pay\",\"categoryCode\":\"RCZB_pay_1_1\",\"eventDate\":" + System.currentTimeMillis() + "}");
        app.click(R.id.rl_main_bottom_mine);
        // Waits for both the name built from the mobile's last four digits and a 记账天数 count of 1,
        // since the data loads after the tab opens.
        app.until(() -> app.texts().contains("用户1212") && "1".equals(app.texts().get(app.texts().indexOf("记账天数") + 1)), 10000);
        assertTrue(app.texts().toString(), app.texts().contains("用户1212"));
        assertEquals(app.texts().toString(), "1", app.texts().get(app.texts().indexOf("记账天数") + 1));
        app.scrollTo(R.id.tv_mine_login_type);
        // The expected expiry is the date part of until, formatted in the default time zone.
        String vip = "会员有效期至：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(until));
        app.until(() -> app.texts().contains(vip), 10000);
        List<String> texts = app.texts();
        // The mobile is expected masked as its first four digits, four stars and its last three.
        assertTrue(texts.toString(), texts.contains("登录方式：1380****212（手机）"));
        assertTrue(texts.toString(), texts.contains(vip));
        app.scrollTo(R.id.ll_mine_budget);
        texts = app.texts();
        // 1000 budget minus the 300 spent leaves 700.00, with 300.00 shown as used.
        assertEquals(texts.toString(), "700.00", texts.get(texts.indexOf("月剩余预算") + 1));
        assertEquals(texts.toString(), "300.00", texts.get(texts.indexOf("已用") + 1));
        app.scrollTo(R.id.ll_mine_setting_recycle);
        app.clickText("回收站");
        app.waitFor(RecycleBinActivity.class, 5000);
    }
}
