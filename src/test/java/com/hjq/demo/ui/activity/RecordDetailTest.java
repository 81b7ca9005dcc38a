package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** J23: the month's detail list shows a signed-in user's records with totals, and filters them by type and by category. */
public class RecordDetailTest extends AppTest {

    @Test
    public void theMonthDetailListShowsRecordsAndTotals() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002323");
        record(app, 0, R.id.tvFour, R.id.tvZero);
        record(app, 1, R.id.tvNine, R.id.tvZero);

        app.click(R.id.ll_fragment_main_more_detail);
        RecordDetailActivity detail = app.waitFor(RecordDetailActivity.class, 5000);
        app.until(() -> app.texts().containsAll(java.util.Arrays.asList("50.00", "40.00", "90.00")), 10000);
        // the month's totals stand by their names
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(java.util.Arrays.asList("结余", "50.00", "支出", "40.00", "收入", "90.00")));

        app.click(R.id.ll_type);
        tapText(app.popup(), "支出");
        app.until(() -> app.texts().contains("-40.00") && !app.texts().contains("90.00"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("-40.00"));
        assertFalse(app.current() + " " + app.texts(), app.texts().contains("90.00"));

        // the filter's 类目 row offers the pay categories; with 午餐 alone picked, the 早餐 expense leaves the list
        app.click(R.id.ll_normal_filter);
        app.waitFor(FilterActivity.class, 5000);
        app.click(R.id.sb_category);
        FilterCategoryActivity categories = app.waitFor(FilterCategoryActivity.class, 5000);
        android.widget.ExpandableListView groups = categories.findViewById(R.id.lv_filter_category);
        app.until(() -> groups.getChildCount() > 0, 10000);
        groups.expandGroup(0);
        app.idle(300);
        ((View) find(groups, "午餐").getParent()).findViewById(R.id.iv_item_expandable_child).performClick();
        app.idle(300);
        categories.onBackPressed();
        FilterActivity filter = app.waitFor(FilterActivity.class, 5000);
        assertEquals("午餐", ((com.hjq.widget.layout.SettingBar) filter.findViewById(R.id.sb_category)).getRightText().toString());
        app.click(R.id.tv_confirm);
        app.waitFor(RecordDetailActivity.class, 5000);
        app.until(() -> !app.texts().contains("-40.00"), 10000);
        assertFalse(app.current() + " " + app.texts(), app.texts().contains("-40.00"));

        // an amount range whose lower end is a bare point is refused with a hint, and the filter stays open
        app.click(R.id.ll_normal_filter);
        filter = app.waitFor(FilterActivity.class, 5000);
        app.enter(R.id.et_money_first, ".");
        app.enter(R.id.et_money_second, "50");
        app.click(R.id.tv_confirm);
        assertEquals("请输入正确金额范围", app.lastToast());
        assertFalse(filter.isFinishing());
    }

    /** Records an amount on the pay (0) or income (1) page with the first category. */
    static void record(AppDriver app, int tab, int... keys) {
        View page = categoryPage(app, tab, 0);
        for (int key : keys) {
            press(app, page.findViewById(key));
        }
        press(app, page.findViewById(R.id.btnSave));
        app.waitFor(HomeActivity.class, 5000);
        app.idle(500);
    }

    /** Opens the record screen from the centre button on the pay (0) or income (1) page, picks the category at that place and returns the page. */
    static View categoryPage(AppDriver app, int tab, int category) {
        app.click(R.id.rl_main_bottom_center);
        CategoryListActivity record = app.waitFor(CategoryListActivity.class, 5000);
        app.idle(500);
        ViewPager pager = record.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        app.idle(300);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        RecyclerView grid = page.findViewById(R.id.rv);
        app.until(() -> grid.getChildCount() > category, 10000);
        press(app, grid.getChildAt(category));
        return page;
    }

    /** Taps the row of a pop-up that shows the given text. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void press(AppDriver app, View key) {
        key.performClick();
        app.idle(100);
    }
}
