/*
 * Records a 35.50 expense through the API. From Home it opens the month budget screen and checks
 * that empty, zero and over-limit amounts are refused by toast. It then sets 1000 for the book and
 * 200 for its first category 餐饮, and saves. Afterwards it checks the budget in local preferences,
 * the amount left on Home, the overview reached from Mine and the per-category view. Each figure
 * follows from the one expense: 1000 − 35.50 = 964.50 left for the book.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * J53 and J54: the user sets the month's budget and a category's from Home (empty, zero and too large are refused)
 * and reviews what is left of them from Mine.
 */
public class MonthBudgetTest extends AppTest {

    @Test
    public void budgetSetOnHomeIsSavedAndReviewedWithWhatWasSpent() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        // signIn returns the Home activity, which is kept to read its budget views after the save.
        HomeActivity home = app.signIn("13800009002");
        AppDriver.call("POST", "api/v1/cash/records", "{\"amount\":\"35.50\",\"categoryType\":\"pay\",\"categoryCode\":\"RCZB_pay_1_2\",\"eventDate\":"
                + System.currentTimeMillis() + "}");

        app.click(R.id.ll_fragment_main_part_budget_click);
        MonthBudgetActivity budget = app.waitFor(MonthBudgetActivity.class, 5000);
        EditText amount = budget.findViewById(R.id.et_month_budget);
        // Each pair is an input and the toast it must raise; 100000000 is the one hundred million
        // the last toast names.
        String[][] refused = {{"", "预算不能为空"}, {"0.00", "预算不能为0"}, {"100000000", "预算不能超过1亿"}};
        // One field is reused for every try, since a refused save leaves the screen open for the
        // next input.
        for (String[] r : refused) {
            amount.setText(r[0]);
            app.clickText("保存");
            assertEquals(r[1], app.lastToast());
        }
        RecyclerView categories = budget.findViewById(R.id.rv_category_budget);
        // The category rows load after the screen opens, so the test waits for at least one row.
        app.until(() -> categories.getChildCount() > 0, 10000);
        View food = categories.getChildAt(0);
        assertEquals("餐饮", ((TextView) food.findViewById(R.id.tv_item_cashbook_category)).getText().toString());
        ((EditText) food.findViewById(R.id.et_item_cashbook_category)).setText("200");
        amount.setText("1000");
        app.clickText("保存");
        // A successful save returns to Home.
        app.waitFor(HomeActivity.class, 5000);
        // Polls until the stored budget, the title and the remaining amount have all updated,
        // since Home refreshes after returning.
        app.until(() -> java.util.Objects.equals("1000", UserPrefs.getInstance().getCurrentCashbook().getBudget()) && java.util.Objects.equals("预算剩余：", ((TextView) home.findViewById(R.id.tv_fragment_main_part_budget_amount_title)).getText().toString()) && java.util.Objects.equals("964.50", ((TextView) home.findViewById(R.id.tv_fragment_main_part_budget_amount)).getText().toString()), 10000);
        assertEquals("1000", UserPrefs.getInstance().getCurrentCashbook().getBudget());
        assertEquals("预算剩余：", ((TextView) home.findViewById(R.id.tv_fragment_main_part_budget_amount_title)).getText().toString());
        assertEquals("964.50", ((TextView) home.findViewById(R.id.tv_fragment_main_part_budget_amount)).getText().toString());

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_budget);
        app.waitFor(ChartDetailBudgetAllActivity.class, 5000);
        // The overview must show 964.50 left, 35.50 spent and the 1000.00 total.
        app.until(() -> app.texts().containsAll(Arrays.asList("964.50", "35.50", "1000.00")), 10000);
        List<String> review = app.texts();
        assertTrue(app.current() + " " + app.texts(), review.containsAll(Arrays.asList("964.50", "35.50", "1000.00")));

        // The book's row opens its budget by category: 餐饮 has 164.50 of its 200 left.
        ((RecyclerView) app.current().findViewById(R.id.rv_budget_all)).getChildAt(0).performClick();
        app.waitFor(ChartDetailBudgetActivity.class, 5000);
        // 200 − 35.50 = 164.50, the figure the 餐饮 row must show beside its 200.00 budget.
        List<String> byCategory = Arrays.asList("餐饮", "164.50", "200.00");
        app.until(() -> app.texts().containsAll(byCategory), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(byCategory));
    }
}
