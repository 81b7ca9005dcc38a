/*
 * Installs a package under WeChat's name in Robolectric's package manager so the share sheet can
 * target it. It then records one entry through RecordDetailTest's helper, opens the detail list
 * and shares. The started intent is read from Robolectric's queue of started activities and must
 * be addressed to that package.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J26: the month's detail summary is shared as a picture from the detail list to an installed WeChat. */
public class ShareSummaryTest extends AppTest {

    @Test
    public void theDetailSummaryIsShared() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        RecordDetailTest.record(app, 0, R.id.tvSix, R.id.tvZero);
        app.click(R.id.ll_fragment_main_more_detail);
        app.waitFor(RecordDetailActivity.class, 5000);
        // Half a second lets the detail list settle before the share icon is tapped.
        app.idle(500);
        app.click(R.id.iv_fragment_record_detail_title_share);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("微信", "朋友圈", "QQ")));
        app.clickText("微信");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("分享成功", app.lastToast());
    }
}
