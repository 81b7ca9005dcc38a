/*
 * Drives the app end to end with an AppDriver: a signed-in user opens a goods detail from the
 * rebate shop, follows its buy link, and reads the order number from the fetched page. That number
 * is then searched on the order-recovery screen, claimed, and followed into the order list, the
 * balance and the history. The steps must run in this order because each later screen checks what
 * the claim left behind. Each check first polls with until, for up to ten seconds, before
 * asserting, so slow asynchronous loads do not fail at once.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * J84, J85: an order bought through the rebate link but missing from the user's orders is found on
 * its own platform only, claimed once, then listed with the orders and counted in the earnings,
 * under this month in the earnings history.
 */
public class OrderRecoveryTest extends AppTest {

    @Test
    public void aMissingOrderIsFoundOnItsPlatformClaimedOnceAndCountedInTheEarnings() throws Exception {
        AppDriver app = new AppDriver();
        // The first-run choice takes the ll_normal entry, and the callback does nothing with the
        // screen it is given.
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800000841");
        app.click(R.id.rl_main_bottom_taobaoke);
        TaoBaoKeMainActivity shop = app.waitFor(TaoBaoKeMainActivity.class, 5000);
        app.idle(1000);
        ViewGroup decor = (ViewGroup) shop.getWindow().getDecorView();
        // The decor view's last child is the one drawn on top, so this taps whatever lies over the
        // content before the goods name is clicked.
        app.tap(decor.getChildAt(decor.getChildCount() - 1));
        app.clickText("原味坚果礼盒 500克");
        TaoBaoKeGoodDetailActivity detail = app.waitFor(TaoBaoKeGoodDetailActivity.class, 5000);
        app.idle(1500);
        app.click(R.id.ll_buy);
        // The user buys on the platform's page the rebate link opens; the page shows the order number.
        String link = app.nextStarted(10000).getDataString();
        // The page is decoded as UTF-8 so its Chinese label can match the pattern below.
        String page = new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("订单号 (\\d+)").matcher(page);
        // The pattern captures the digits after the label and a space. If it does not match, the
        // assertion message is the whole page, so the failure shows what was served.
        assertTrue(page, m.find());
        String orderNo = m.group(1);
        // Finishing the detail returns to the shop's main screen, whose bottom bar holds the tab
        // clicked next.
        detail.finish();
        app.waitFor(TaoBaoKeMainActivity.class, 5000);

        app.click(R.id.rl_taobaoke_main_bottom_mine);
        app.click(R.id.ll_mine_order_back);
        TaoBaoKeMineOrderBackActivity back = app.waitFor(TaoBaoKeMineOrderBackActivity.class, 5000);
        app.click(R.id.tv_platform_type);
        // The first search runs under the wrong platform and must fail, because the order is found
        // only on the platform it was bought on.
        app.clickText("京东");
        app.enter(R.id.et_input, orderNo);
        app.click(R.id.ll_search);
        app.until(() -> java.util.Objects.equals(View.VISIBLE, back.findViewById(R.id.ll_view_search_fail).getVisibility()), 10000);
        assertEquals(View.VISIBLE, back.findViewById(R.id.ll_view_search_fail).getVisibility());

        // tv_research resets the search, so the platform can be switched and the same number
        // searched again.
        app.click(R.id.tv_research);
        app.click(R.id.tv_platform_type);
        app.clickText("淘宝");
        app.click(R.id.ll_search);
        // Success is polled together with the goods name and the paid amount 49.90, so the result
        // matched is this order's and not an earlier one.
        app.until(() -> java.util.Objects.equals(View.VISIBLE, back.findViewById(R.id.ll_view_search_success).getVisibility()) && app.texts().contains("原味坚果礼盒 500克") && app.texts().contains("付款：¥49.90"), 10000);
        assertEquals(View.VISIBLE, back.findViewById(R.id.ll_view_search_success).getVisibility());
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("原味坚果礼盒 500克") && app.texts().contains("付款：¥49.90"));
        app.click(R.id.tv_confirm);
        app.until(() -> java.util.Objects.equals("找回成功", app.lastToast()), 10000);
        assertEquals("找回成功", app.lastToast());
        // The same number is searched again after the claim and must fail, which shows that an
        // order is claimed only once.
        app.enter(R.id.et_input, orderNo);
        app.click(R.id.ll_search);
        app.until(() -> java.util.Objects.equals(View.VISIBLE, back.findViewById(R.id.ll_view_search_fail).getVisibility()), 10000);
        assertEquals(View.VISIBLE, back.findViewById(R.id.ll_view_search_fail).getVisibility());
        back.finish();
        app.waitFor(TaoBaoKeMainActivity.class, 5000);

        app.click(R.id.ll_mine_order);
        TaoBaoKeMineOrderActivity orders = app.waitFor(TaoBaoKeMineOrderActivity.class, 5000);
        // The claimed order is listed by its number after the full-width colon label.
        app.until(() -> app.texts().contains("订单号：" + orderNo), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("订单号：" + orderNo));
        // The filter above the tabs reads 全部 before the user picks one.
        assertEquals("全部", ((TextView) orders.findViewById(R.id.tv_title)).getText().toString());
        // Filtered to orders in a rights dispute, the list is empty; back to normal orders, the order shows.
        for (String type : new String[]{"维权", "正常"}) {
            app.click(R.id.tv_title);
            // The option view is chosen from the loop's label: 维权 maps to tv_type_error and
            // anything else to tv_type_normal. The next assert checks that the popup's text agrees
            // with the label.
            TextView option = app.popup().findViewById("维权".equals(type) ? R.id.tv_type_error : R.id.tv_type_normal);
            assertEquals(type, option.getText().toString());
            option.performClick();
            app.popup().findViewById(R.id.tv_confirm).performClick();
            // The poll waits until the order's presence equals whether the type is 正常. For 维权 it
            // waits for the order to be gone; for 正常 it waits for the order to show.
            app.until(() -> app.texts().contains("订单号：" + orderNo) == "正常".equals(type), 10000);
            assertEquals(app.texts().toString(), "正常".equals(type), app.texts().contains("订单号：" + orderNo));
            // The filter title becomes the type joined to 全部, for example 维权-全部.
            assertEquals(type + "-全部", ((TextView) orders.findViewById(R.id.tv_title)).getText().toString());
        }
        orders.finish();
        app.waitFor(TaoBaoKeMainActivity.class, 5000);

        app.click(R.id.ll_amount);
        TaoBaoKeBalanceActivity balance = app.waitFor(TaoBaoKeBalanceActivity.class, 5000);
        // All three balance fields are polled together, because they may fill at different moments
        // once the single claimed order is counted.
        app.until(() -> java.util.Objects.equals("2.50", ((TextView) balance.findViewById(R.id.tv_amount)).getText().toString()) && java.util.Objects.equals("1", ((TextView) balance.findViewById(R.id.tv_count)).getText().toString()) && java.util.Objects.equals("2.50", ((TextView) balance.findViewById(R.id.tv_balance1)).getText().toString()), 10000);
        assertEquals("2.50", ((TextView) balance.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("1", ((TextView) balance.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("2.50", ((TextView) balance.findViewById(R.id.tv_balance1)).getText().toString());

        app.click(R.id.tv_history);
        app.waitFor(TaoBaoKeBalanceHistoryActivity.class, 5000);
        // The month label is formatted from the current clock in the China locale, so it matches
        // whatever month the test runs in.
        String month = new java.text.SimpleDateFormat("yyyy年MM月", java.util.Locale.CHINA).format(new java.util.Date());
        app.clickText(month);
        TaoBaoKeBalanceHistoryDetailActivity history = app.waitFor(TaoBaoKeBalanceHistoryDetailActivity.class, 5000);
        app.until(() -> app.texts().contains("2.50"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains(month) && app.texts().contains("2.50"));
        // onRightClick is called directly with a null view. The test then expects the history
        // screen again, listing today's date in the day format below.
        history.onRightClick(null);
        app.waitFor(TaoBaoKeBalanceHistoryActivity.class, 5000);
        String day = new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.CHINA).format(new java.util.Date());
        app.until(() -> app.texts().contains(day), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains(day));
    }
}
