package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h800dp")
public class PlatformManageTest extends AppTest {

    /** Mine → 平台管理: the common and all platforms are listed, and a platform added with an icon from the grid shows under 全部平台. */
    @Test
    public void aPlatformIsAddedToAllPlatforms() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002009");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_platform_control);
        app.waitFor(SettingCategoryBrushActivity.class, 5000);
        app.until(() -> app.texts().containsAll(java.util.List.of("常用平台", "全部平台", "京东")), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(java.util.List.of("常用平台", "全部平台", "京东")));

        app.click(R.id.tv_setting_category_add);
        CategoryAddActivity add = app.waitFor(CategoryAddActivity.class, 5000);
        app.clickText("抖音");
        ((TextView) add.findViewById(R.id.et_category_add)).setText("抖音");
        app.clickText("保存");
        app.waitFor(SettingCategoryBrushActivity.class, 5000);
        app.until(() -> app.texts().contains("抖音"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("抖音"));
        // the icon picked from the platform grid is the one saved
        assertTrue(AppDriver.call("GET", "api/v1/category?cashbookTypeCode=WZZB&categoryTypeCode=other", null).toString()
                .contains("\"name\":\"抖音\",\"imgCode\":\"dy\""));
    }
}
