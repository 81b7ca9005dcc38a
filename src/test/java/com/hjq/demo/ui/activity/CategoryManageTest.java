/*
 * Adds a category named 宠物 through the input dialog and checks that adding the same name again is
 * refused with 类别已存在. It then deletes the category from its row and brings it back from the
 * restore screen. rowWith finds the row by its label inside the list on the manage screen's first
 * pager page. Each step waits for the list's texts to change before it asserts.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h800dp")
public class CategoryManageTest extends AppTest {

    /**
     * 常用功能 → 普通类型: a pay category is added (a second one of the same name is refused),
     * deleted, and brought back from the restore screen.
     */
    @Test
    public void aCategoryIsAddedDeletedAndRestored() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002005");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_common);
        app.waitFor(CommonFunctionActivity.class, 5000);
        app.click(R.id.sb_setting_category_normal);
        SettingCategoryNormalActivity manage = app.waitFor(SettingCategoryNormalActivity.class, 5000);
        // Gives the category list time to load, so the first add is not racing the initial fill.
        app.idle(1000);

        app.click(R.id.iv_setting_category_normal_add);
        app.enterInDialog("宠物");
        app.click(R.id.tv_input_confirm);
        app.until(() -> app.texts().contains("宠物"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("宠物"));
        app.click(R.id.iv_setting_category_normal_add);
        app.enterInDialog("宠物");
        app.click(R.id.tv_input_confirm);
        // The refused duplicate is detectable only through its toast, because 宠物 is already on
        // screen from the first add.
        app.until(() -> java.util.Objects.equals("类别已存在", app.lastToast()), 10000);
        assertEquals("类别已存在", app.lastToast());

        rowWith(manage, "宠物").findViewById(R.id.iv_item_setting_category_normal_delete).performClick();
        // The delete button opens a confirmation dialog, and the pause lets it show before 确定 is
        // clicked.
        app.idle(300);
        app.clickText("确定");
        app.until(() -> !app.texts().contains("宠物"), 10000);
        assertFalse(app.current() + " " + app.texts(), app.texts().contains("宠物"));

        app.click(R.id.iv_setting_category_normal_restore);
        SettingCategoryResumeActivity restore = app.waitFor(SettingCategoryResumeActivity.class, 5000);
        app.idle(500);
        app.clickText("宠物");
        TitleBar bar = restore.findViewById(R.id.title_bar);
        // Clicking the title bar's child at index 2, after 宠物 is ticked, is what returns to the
        // manage screen with the category restored.
        bar.getChildAt(2).performClick();
        app.waitFor(SettingCategoryNormalActivity.class, 5000);
        app.until(() -> app.texts().contains("宠物"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("宠物"));
    }

    /**
     * Looks only at the ViewPager's child at index 0 and only at rows the RecyclerView has laid
     * out. If no label matches, it throws an AssertionError naming the category, so a missing row
     * fails the test at this point.
     */
    private static View rowWith(android.app.Activity screen, String name) {
        ViewGroup pager = screen.findViewById(R.id.vp_setting_category_normal);
        RecyclerView rows = pager.getChildAt(0).findViewById(R.id.rv_fragment_setting_category_normal);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.tv_item_setting_category_normal_name);
            if (name.contentEquals(label.getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
