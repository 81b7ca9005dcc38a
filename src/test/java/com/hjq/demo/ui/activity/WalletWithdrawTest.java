/*
 * Runs a withdrawal end to end against the test server. Task income is created through direct
 * server calls and then read in the wallet. The test then tries an amount above the balance, binds
 * an Alipay account with the SMS code the server issued, withdraws part of the balance and opens
 * the history. Each screen loads its data after it opens, so every value is awaited before it is
 * asserted.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/**
 * J67–J70: a user with task income sees it in the wallet, is stopped from asking for more than the
 * balance, binds an Alipay account by SMS code, withdraws part of the balance and finds the
 * withdrawal in the history.
 */
public class WalletWithdrawTest extends AppTest {

    @Test
    public void incomeIsWithdrawnToABoundAlipayAccount() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        String mobile = "13800006701";
        app.signIn(mobile);
        // Income from a task the user did yesterday on another device: claimed and passed at once.
        long order = AppDriver.call("POST", "jbh/v1/task/orders", "{\"taskId\":102}").getAsLong();
        AppDriver.call("POST", "jbh/v1/task/orders/contents", "{\"taskOrderId\":" + order + ",\"content\":\"已关注\"}");
        // Shifting the income back one day leaves today's wallet figures at 0.00, while the
        // balance and task total stay at 0.50.
        AppDriver.server().backdateIncome(mobile, 1);

        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_setting_wallet);
        WalletActivity wallet = app.waitFor(WalletActivity.class, 5000);
        app.until(() -> java.util.Objects.equals("0.50", ((android.widget.TextView) wallet.findViewById(R.id.tv_wallet_amount)).getText().toString()), 10000);
        assertEquals("0.50", ((android.widget.TextView) wallet.findViewById(R.id.tv_wallet_amount)).getText().toString());
        // yesterday's income counts in the task total, not in today's
        assertEquals("0.50", ((android.widget.TextView) wallet.findViewById(R.id.tv_wallet_dqbh_income_total)).getText().toString());
        assertEquals("0.00", ((android.widget.TextView) wallet.findViewById(R.id.tv_wallet_dqbh_income_today)).getText().toString());
        assertEquals("0.00", ((android.widget.TextView) wallet.findViewById(R.id.tv_wallet_income_today)).getText().toString());

        app.click(R.id.tv_wallet_withdraw);
        WithdrawActivity withdraw = app.waitFor(WithdrawActivity.class, 5000);
        android.widget.TextView name = withdraw.findViewById(R.id.tv_withdraw_name);
        android.widget.TextView balance = withdraw.findViewById(R.id.tv_withdraw_amount);
        // The balance must have loaded before an amount is typed, or the over-balance check would
        // compare against nothing.
        app.until(() -> "您还未绑定支付宝账户".equals(name.getText().toString()) && "0.50".equals(balance.getText().toString()), 20000);
        assertEquals(app.current() + " " + app.texts(), "您还未绑定支付宝账户", name.getText().toString());
        // Typing 1 against a balance of 0.50 must show the warning and keep confirm disabled.
        app.enter(R.id.et_withdraw_input, "1");
        android.widget.TextView overload = withdraw.findViewById(R.id.tv_withdraw_amount_overload);
        assertTrue(app.texts().toString(), overload.isShown() && "输入金额超过可提现余额".equals(overload.getText().toString()));
        assertFalse(withdraw.findViewById(R.id.tv_withdraw_confirm).isEnabled());

        app.click(R.id.tv_withdraw_bind);
        app.waitFor(WithdrawAlipayBindActivity.class, 5000);
        app.enter(R.id.et_wallet_alipay_bind_account, "pay@example.com");
        app.enter(R.id.et_wallet_alipay_bind_name, "张三");
        // Tapping the code button makes the server issue a code; the pause lets that request
        // finish before the code is read back.
        app.click(R.id.cv_wallet_alipay_bind_code);
        app.idle(500);
        app.enter(R.id.et_wallet_alipay_bind_code, AppDriver.server().lastSmsCode(mobile));
        app.click(R.id.tv_wallet_alipay_bind_confirm);
        // Binding ends with a message dialog that has to be confirmed before the test can return
        // to the withdraw screen.
        app.click(R.id.tv_message_confirm);
        app.idle(500);
        app.waitFor(WithdrawActivity.class, 5000);
        // The withdraw instance obtained earlier is still the one shown, so its account line is
        // expected to update in place.
        android.widget.TextView account = withdraw.findViewById(R.id.tv_withdraw_desc);
        app.until(() -> "pay@example.com".equals(account.getText().toString()), 20000);
        assertEquals(app.current() + " " + app.texts(), "pay@example.com", account.getText().toString());

        // Withdrawing 0.3 from 0.50 leaves 0.20, which is the server balance checked below.
        app.enter(R.id.et_withdraw_input, "0.3");
        app.click(R.id.tv_withdraw_confirm);
        app.waitFor(WithdrawSuccessActivity.class, 5000);
        // The success screen's texts are joined because the amount may sit inside a longer line.
        app.until(() -> String.join(" ", app.texts()).contains("0.3"), 10000);
        assertTrue(app.current() + " " + app.texts(), String.join(" ", app.texts()).contains("0.3"));
        assertEquals("0.20", AppDriver.call("GET", "jbh/v1/user/balance", null).getAsJsonObject().get("balance").getAsString());

        app.current().finish();
        app.waitFor(WithdrawActivity.class, 5000);
        // The title bar's right action is called directly to open the withdrawal history.
        withdraw.onRightClick(null);
        app.waitFor(WithdrawListActivity.class, 5000);
        // The history prints the amount with two decimals, as 0.30.
        app.until(() -> String.join(" ", app.texts()).contains("0.30"), 10000);
        assertTrue(app.current() + " " + app.texts(), String.join(" ", app.texts()).contains("0.30"));
    }
}
