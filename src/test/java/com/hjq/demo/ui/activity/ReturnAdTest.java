package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * J90 and §20: with ads turned on by the operator, a user without VIP who comes back to the app
 * sees an ad (the ad stand-in's placeholder) that closes itself into Home, and opening the app
 * again starts with a splash ad; once the user is a VIP, coming back shows no ad.
 */
public class ReturnAdTest extends AppTest {

    @Test
    public void anAdGreetsAReturningUserUnlessVip() throws Exception {
        AppDriver.server().runAds("BYTE_DANCE", 0);
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        String mobile = "13800009001";
        app.signIn(mobile);

        app.background(1000);
        app.waitFor(AdActivity.class, 5000);
        app.until(() -> app.texts().contains("AD"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("AD"));
        app.idle(6000);
        app.waitFor(HomeActivity.class, 3000);

        // Opened again from the launcher, the app starts with a splash ad.
        app.launch(SplashActivity.class);
        app.until(() -> app.texts().contains("AD"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("AD"));
        app.waitFor(HomeActivity.class, 10000);

        AppDriver.server().grantVip(mobile, System.currentTimeMillis() + 30 * 86_400_000L);
        app.background(1000);
        app.idle(3000);
        assertTrue(String.valueOf(app.follow()), app.follow() instanceof HomeActivity);
    }
}
