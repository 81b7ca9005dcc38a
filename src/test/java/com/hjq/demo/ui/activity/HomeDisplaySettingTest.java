/*
 * Drives the app from first run through sign-in to the Home display settings screen, picks the
 * weekly summary and the no option for platform summary, and checks the local preferences and the
 * settings the server stores. The platform flag changes locally on its click. The server copy is
 * only checked after leaving the screen, so the test polls before asserting.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs this test on a screen 360dp wide and 800dp tall.
 */
@Config(qualifiers = "w360dp-h800dp")
public class HomeDisplaySettingTest extends AppTest {

    /** Settings → 首页设置: the summary period and platform summary picked are kept and sent to the server on leaving. */
    @Test
    public void theChosenSummaryPeriodIsKeptAndSaved() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002008");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_setting);
        app.waitFor(SettingActivity.class, 5000);
        app.click(R.id.sb_setting_main_setting);
        MainSettingActivity settings = app.waitFor(MainSettingActivity.class, 5000);
        app.click(R.id.rb_main_setting_default_summary_week);
        app.click(R.id.rb_platform_summary_no);
        // Checked before leaving, so this shows the platform choice is stored locally at the click
        // itself.
        assertEquals(false, UserPrefs.getInstance().isWzPlatformSummary());
        settings.onBackPressed();
        // Waits up to 10 s until both the local mode and the server's sumDate have changed, so the
        // save on leaving can finish.
        app.until(() -> 2 == UserPrefs.getInstance().getSummaryMode() && "week".equals(AppDriver.server().savedSetting("13800002008", "custom", "sumDate")), 10000);
        assertEquals(2, UserPrefs.getInstance().getSummaryMode());
        assertEquals("week", AppDriver.server().savedSetting("13800002008", "custom", "sumDate"));
        // The no option is expected to reach the server as isSum "2".
        assertEquals("2", AppDriver.server().savedSetting("13800002008", "custom", "isSum"));
    }
}
