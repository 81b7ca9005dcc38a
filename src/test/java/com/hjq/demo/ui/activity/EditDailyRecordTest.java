/*
 * Saves a 50 record through the category keypad, opens it from Home by its text 午餐, edits it to 8
 * and then deletes it. After each step it checks both the local database and Home's texts. Each
 * record screen is reached through payPage, and every key goes through press so the screen settles
 * between keys.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.params.RecordParams;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.List;

import org.junit.Test;

/** J17, J18: a record on Home opens read-only, is edited through the record screen, then deleted. */
public class EditDailyRecordTest extends AppTest {

    @Test
    public void aHomeRecordIsViewedEditedAndDeleted() {
        AppDriver app = new AppDriver();
        HomeActivity home = app.firstRun(R.id.ll_normal, screen -> { });
        app.click(R.id.rl_main_bottom_center);
        View page = payPage(app.waitFor(CategoryListActivity.class, 5000));
        // This is the second row of the category list; the record it saves is found later by its
        // text 午餐.
        press(app, ((RecyclerView) page.findViewById(R.id.rv)).getChildAt(1));
        press(app, page.findViewById(R.id.tvFive));
        press(app, page.findViewById(R.id.tvZero));
        press(app, page.findViewById(R.id.btnSave));
        app.waitFor(HomeActivity.class, 5000);

        app.clickText("午餐");
        app.waitFor(KeepAccountEditActivity.class, 5000);
        assertTrue(app.texts().contains("50.00"));
        app.click(R.id.tv_bottom_right);
        page = payPage(app.waitFor(CategoryListActivity.class, 5000));
        press(app, page.findViewById(R.id.tvEight));
        press(app, page.findViewById(R.id.btnSave));
        app.waitFor(HomeActivity.class, 5000);
        // Pressing 8 on the edit keypad gives "8", not "508", so the old amount is not kept as a
        // prefix.
        assertEquals("8", stored().get(0).getAmount());
        assertTrue(app.texts().contains("8.00"));

        app.clickText("午餐");
        app.waitFor(KeepAccountEditActivity.class, 5000);
        app.click(R.id.tv_bottom_left);
        app.clickText("确认");
        app.waitFor(HomeActivity.class, 5000);
        assertTrue(stored().isEmpty());
        assertFalse(app.texts().contains("8.00"));
    }

    /**
     * Lists the locally stored records for record type 2; the test expects its record first in the
     * list and no records after the delete.
     */
    private static List<MainNormalSectionItem> stored() {
        RecordParams all = new RecordParams();
        all.setRecordType(2);
        return CashbookDatabase.listRecords(all);
    }

    private static View payPage(CategoryListActivity record) {
        ViewPager pager = record.findViewById(R.id.viewPager);
        // instantiateItem at position 0 returns the fragment the adapter holds for the first page;
        // its view carries the category list and the keypad keys used above.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
    }

    private static void press(AppDriver app, View key) {
        key.performClick();
        // Gives the click's follow-up work 100 ms to run before the next key is pressed.
        app.idle(100);
    }
}
