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

/** J13: a new user records an expense from the centre button; an empty amount is refused first. */
public class RecordExpenseTest extends AppTest {

    @Test
    public void anExpenseRecordedFromTheCentreButtonShowsOnHome() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.click(R.id.rl_main_bottom_center);
        CategoryListActivity record = app.waitFor(CategoryListActivity.class, 5000);
        ViewPager pager = record.findViewById(R.id.viewPager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView grid = page.findViewById(R.id.rv);
        press(app, grid.getChildAt(0));
        press(app, page.findViewById(R.id.btnSave));
        assertFalse("an empty amount is refused", record.isFinishing());

        press(app, page.findViewById(R.id.tvFive));
        press(app, page.findViewById(R.id.tvZero));
        press(app, page.findViewById(R.id.btnSave));
        app.waitFor(HomeActivity.class, 5000);
        app.idle(500);

        RecordParams all = new RecordParams();
        all.setRecordType(2);
        List<MainNormalSectionItem> stored = CashbookDatabase.listRecords(all);
        assertEquals(1, stored.size());
        assertEquals("pay", stored.get(0).getCategoryType());
        assertTrue(app.texts().contains("50.00"));

        // the month's detail heads the day with its expense under the expense label
        app.click(R.id.ll_fragment_main_more_detail);
        app.waitFor(RecordDetailActivity.class, 5000);
        app.until(() -> app.texts().contains("50.00"), 5000);
        List<String> detail = app.texts();
        int pay = detail.indexOf("支出：");
        assertTrue(detail.toString(), pay >= 0 && "50.00".equals(detail.get(pay + 1)) && !detail.contains("收入："));
    }

    private static void press(AppDriver app, View key) {
        key.performClick();
        app.idle(100);
    }
}
