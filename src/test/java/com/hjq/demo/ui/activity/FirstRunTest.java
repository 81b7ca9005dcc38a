package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.fragment.MainFragment;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

public class FirstRunTest extends AppTest {

    private static Fragment shownTab(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** A user who declines the privacy terms leaves the app; on the next start the user agrees and runs through to Home, and a double back leaves it. */
    @Test
    public void firstRunWithTheEverydayBookOpensItsHomeTab() {
        AppDriver app = new AppDriver();
        SplashActivity declined = app.launch(SplashActivity.class);
        // the splash's VIP entry is for signed-in users who are not VIP
        assertFalse(declined.findViewById(R.id.tv_vip).isShown());
        app.click(R.id.tv_dialog_protocol_cancel);
        app.clickText("仍不同意");
        app.clickText("退出应用");
        assertTrue(declined.isFinishing());

        HomeActivity home = app.firstRun(R.id.ll_normal, screen -> { });
        assertTrue(shownTab(home) instanceof MainFragment);
        assertEquals("RCZB", UserPrefs.getInstance().getCurrentCashbook().getTypeCode());
        assertTrue(app.texts().contains("日常账本"));
        home.onBackPressed();
        home.onBackPressed();
        app.idle(500);
        assertTrue(home.isFinishing());
    }
}
