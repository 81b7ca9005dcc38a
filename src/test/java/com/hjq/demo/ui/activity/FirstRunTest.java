package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void firstRunWithTheEverydayBookOpensItsHomeTab() {
        AppDriver app = new AppDriver();
        HomeActivity home = app.firstRun(R.id.ll_normal, screen -> { });
        assertTrue(shownTab(home) instanceof MainFragment);
        assertEquals("RCZB", UserPrefs.getInstance().getCurrentCashbook().getTypeCode());
        assertTrue(app.texts().contains("日常账本"));
    }
}
