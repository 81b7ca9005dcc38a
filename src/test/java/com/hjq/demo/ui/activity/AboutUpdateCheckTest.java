/*
 * Drives the app through Settings to the About screen and checks the shown version against
 * AppConstants. It then checks that the update dialog offers a release the server has published.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.other.AppConstants;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

import java.util.List;

/** J63: Settings → About shows the version, and the update check offers a newer release. */
public class AboutUpdateCheckTest extends AppTest {

    @Test
    public void updateCheckOffersTheNewerReleaseWithItsNotes() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800009005");
        // Publishing a version code one above the running app's makes the server's release newer
        // than the installed one; the name, notes and download link are what the dialog should
        // then show.
        AppDriver.server().publishVersion(AppConstants.getVersionCode() + 1, "9.9.9", "修复了若干问题", AppDriver.server().baseUrl() + "app.apk", false);

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_setting);
        app.waitFor(SettingActivity.class, 5000);
        app.click(R.id.sb_setting_about);
        app.waitFor(AboutActivity.class, 5000);
        assertTrue(app.texts().toString(), app.texts().contains("当前版本：" + AppConstants.getVersionName()));

        app.click(R.id.tv_about_version_update);
        // Waits for the dialog's title, notes and dismiss button together, since the dialog
        // appears only after the update check completes.
        app.until(() -> app.texts().contains("发现新版本 9.9.9") && app.texts().contains("修复了若干问题") && app.texts().contains("以后再说"), 10000);
        List<String> dialog = app.texts();
        assertTrue(app.current() + " " + app.texts(), dialog.contains("发现新版本 9.9.9"));
        assertTrue(app.current() + " " + app.texts(), dialog.contains("修复了若干问题"));
        assertTrue(app.current() + " " + app.texts(), dialog.contains("以后再说"));
    }
}
