package com.hjq.demo.helper;

import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.SplashActivity;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * §18: with ads turned on, the splash ad the app shows on opening is reported to the server as
 * a buried point (api/v1/buried).
 */
public class BuriedPointTest extends AppTest {

    @Test
    public void aShownSplashAdIsReportedToTheServer() throws Exception {
        AppDriver.server().runAds("BYTE_DANCE", 0);
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800001801");
        int before = AppDriver.server().buriedPoints().size();

        app.launch(SplashActivity.class);
        app.idle(1000);
        app.until(() -> AppDriver.server().buriedPoints().size() > before, 5000);
        assertTrue(String.valueOf(before), AppDriver.server().buriedPoints().size() > before);
    }
}
