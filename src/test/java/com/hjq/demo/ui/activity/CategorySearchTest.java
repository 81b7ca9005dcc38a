/*
 * From the recording screen, opens 管理 and its category search, types 午, and picks 餐饮 - 午餐 from the
 * results. It then checks that the recording screen's first page names 午餐 as its category. The
 * idle calls give the search results, and the return to the recording screen, time to settle.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h800dp")
public class CategorySearchTest extends AppTest {

    /** Recording → 管理 → search: a category found by part of its name becomes the record's category. */
    @Test
    public void aSearchedCategoryIsPickedForTheRecord() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002010");
        app.click(R.id.rl_main_bottom_center);
        CategoryListActivity record = app.waitFor(CategoryListActivity.class, 5000);
        app.clickText("管理");
        app.waitFor(CategoryControlActivity.class, 5000);
        app.idle(500);
        app.click(R.id.ll_category_control_search);
        CategorySearchActivity search = app.waitFor(CategorySearchActivity.class, 5000);
        app.idle(500);
        ((TextView) search.findViewById(R.id.et_category_search)).setText("午");
        app.idle(1500);
        app.clickText("餐饮 - 午餐");
        // The recording activity kept in record is read after this wait, so the picked category
        // must have been applied to that same activity.
        app.waitFor(CategoryListActivity.class, 8000);
        app.idle(500);

        ViewPager pager = record.findViewById(R.id.viewPager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        assertEquals("午餐", ((TextView) page.findViewById(R.id.tv_fragment_category_list_category_name)).getText().toString());
    }
}
