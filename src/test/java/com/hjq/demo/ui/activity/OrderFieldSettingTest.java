package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * J46, order fields: the user of the earning book hides the principal field in Settings → 记账设置;
 * hiding the commission too is refused, as one of the two amounts must stay. Leaving the screen
 * saves the choice on the server, and the order form then asks for the commission alone.
 */
public class OrderFieldSettingTest extends AppTest {

    @Test
    public void aHiddenFieldLeavesTheOrderForm() {
        String mobile = "13800004646";
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        app.signIn(mobile);
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.iv_mine_setting);
        app.waitFor(SettingActivity.class, 5000);
        app.click(R.id.sb_setting_wz_keep_setting);
        SettingBrushActivity setting = app.waitFor(SettingBrushActivity.class, 5000);
        RecyclerView rows = setting.findViewById(R.id.rv_setting_brush);

        switchOf(app, rows, "本金数额").performClick();
        app.idle(300);
        switchOf(app, rows, "佣金数额").performClick();
        app.idle(300);
        assertEquals("本金数额与佣金数额至少显示一个", app.lastToast());

        setting.onBackPressed();
        app.until(() -> "0".equals(AppDriver.server().savedSetting(mobile, "recordItem", "principal")), 10000);
        assertEquals("0", AppDriver.server().savedSetting(mobile, "recordItem", "principal"));
        assertEquals("1", AppDriver.server().savedSetting(mobile, "recordItem", "commission"));

        app.waitFor(SettingActivity.class, 5000).finish();
        app.waitFor(HomeActivity.class, 5000);
        app.click(R.id.tv_main_tab_wz);
        app.click(R.id.rl_main_bottom_center);
        app.waitFor(PlatformListActivity.class, 5000);
        app.until(() -> app.texts().contains("淘宝"), 5000);
        app.clickText("淘宝");
        KeepAccountBrushActivity order = app.waitFor(KeepAccountBrushActivity.class, 5000);
        List<String> fields = fieldNames(order);
        assertTrue(fields.toString(), fields.contains("佣金数额") && !fields.contains("本金数额"));
    }

    /** The show switch of the settings row with the given name. */
    private static View switchOf(AppDriver app, RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_item_setting_brush_name)).getText())) {
                return row.findViewById(R.id.sw_item_setting_brush);
            }
        }
        throw new AssertionError("no row " + name + " on " + app.current() + ": " + app.texts());
    }

    /** The names of the fields the order form asks for. */
    private static List<String> fieldNames(KeepAccountBrushActivity order) {
        ViewGroup fields = order.findViewById(R.id.ll_brush_custom);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fields.getChildCount(); i++) {
            names.add(((TextView) fields.getChildAt(i).findViewById(R.id.tv_brush_field_name)).getText().toString());
        }
        return names;
    }
}
