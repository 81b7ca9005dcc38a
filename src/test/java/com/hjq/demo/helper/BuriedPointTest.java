package com.hjq.demo.helper;

import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.SplashActivity;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * §18: with ads turned on, the splash ad the app shows on opening is reported to the server as
 * buried points (api/v1/buried) that carry the ad's code and the event.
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
        app.until(() -> AppDriver.server().buriedPoints().toString().contains("\"other\":\"start-1\",\"buriedType\":\"20104\""), 5000);
        String reports = AppDriver.server().buriedPoints().subList(before, AppDriver.server().buriedPoints().size()).toString();
        // the ad position's code and the event: loaded (20100), shown (20104)
        assertTrue(reports, reports.contains("\"other\":\"start-1\",\"buriedType\":\"20100\""));
        assertTrue(reports, reports.contains("\"other\":\"start-1\",\"buriedType\":\"20104\""));
    }
}
