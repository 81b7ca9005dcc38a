/*
 * Drives one signed-in user from Mine into the VIP centre, then to the join screen, through a
 * payment attempt that fails, and back to the purchase history. The same outcome is checked in
 * three places: the toast, the server's VIP status and the app's local VIP flag.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * J64–J66: a user who never joined opens the VIP centre from Mine, tries to buy the default package
 * (the payment stand-in answers unpaid, so the purchase fails and no membership starts), and finds
 * no purchase in the history.
 */
public class VipCentreTest extends AppTest {

    @Test
    public void anUnpaidPurchaseLeavesTheUserOutsideVip() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800006401");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_vip);
        app.waitFor(VipActivity.class, 5000);
        // The centre fills its button and member count after it opens, so the test waits for both
        // texts before asserting them.
        app.until(() -> app.texts().contains("立即加入") && app.texts().contains("0人已加入VIP"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("立即加入"));
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("0人已加入VIP"));

        app.click(R.id.tv_vip_card_button);
        app.waitFor(VipJoinActivity.class, 5000);
        app.until(() -> app.texts().contains("您当前未加入会员") && app.texts().contains("立即支付98.00元"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("您当前未加入会员"));
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("立即支付98.00元"));
        app.click(R.id.tv_vip_join_confirm);
        // The toast and the local flag are awaited together, so the assertions below run only once
        // the failure has been handled.
        app.until(() -> java.util.Objects.equals("支付失败", app.lastToast()) && !UserPrefs.getInstance().isVip(), 10000);
        assertEquals("支付失败", app.lastToast());
        // A server status of 0 agrees with the local flag checked next, so both sides say no
        // membership began.
        assertEquals(0, AppDriver.call("GET", "api/vip/status", null).getAsInt());
        assertFalse(UserPrefs.getInstance().isVip());

        // Closing the join screen returns to the VIP centre, whose title button opens the history.
        app.current().finish();
        app.idle(300);
        app.follow();
        app.click(R.id.ll_vip_title_right);
        VipRecordActivity history = app.waitFor(VipRecordActivity.class, 5000);
        // An empty list leaves no text to wait for, so a fixed pause lets the history load before
        // its items are counted.
        app.idle(1000);
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) history.findViewById(R.id.rv_vip_record)).getAdapter().getItemCount());
    }
}
