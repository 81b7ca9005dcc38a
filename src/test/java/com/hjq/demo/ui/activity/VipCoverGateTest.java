package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * §20: a photo as a book's cover is for VIP members. A signed-in user without VIP who taps the
 * photo button is sent away instead of to the picker; once a VIP (granted on the server, as only
 * a test may), the same tap opens the picture picker.
 */
public class VipCoverGateTest extends AppTest {

    private static void openCover(AppDriver app) {
        app.click(R.id.iv_mine_setting);
        app.waitFor(SettingActivity.class, 5000);
        app.click(R.id.sb_setting_cashbook);
        app.waitFor(SettingCashbookActivity.class, 5000);
        app.idle(1000);
        app.clickText("日常账本");
        app.waitFor(AccountBooksEditActivity.class, 5000);
        app.click(R.id.ll_account_books_edit_cover);
        app.waitFor(CustomBgActivity.class, 5000);
        app.idle(500);
    }

    @Test
    public void onlyAVipPicksAPhotoCover() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        String mobile = "13800002001";
        app.signIn(mobile);
        app.click(R.id.rl_main_bottom_mine);
        openCover(app);
        app.click(R.id.iv_custom_bg_title_photo);
        app.waitFor(LoginActivity.class, 5000);

        for (Activity screen = app.current(); !(screen instanceof HomeActivity); screen = app.follow()) {
            screen.finish();
            app.idle(200);
        }
        AppDriver.server().grantVip(mobile, System.currentTimeMillis() + 30 * 86_400_000L);
        app.click(R.id.rl_main_bottom_main);
        app.click(R.id.rl_main_bottom_mine);
        app.scrollTo(R.id.ll_mine_vip);
        app.until(() -> app.texts().contains("VIP会员"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("VIP会员"));
        app.scrollTo(R.id.iv_mine_setting);
        openCover(app);
        app.click(R.id.iv_custom_bg_title_photo);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
