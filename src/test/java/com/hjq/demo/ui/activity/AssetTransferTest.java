/*
 * Tests a transfer between two accounts and provides two helpers that AssetTransferDetailTest
 * reuses. openTransferOf50 must run first: it signs in, opens 资产互转 and types 50, which leaves the
 * app on AssetTransferActivity. pick expects that screen and returns to it. The test first picks
 * 现金 on both sides and expects a refusal toast. It then changes the destination to 微信 and checks
 * both balances on the asset list, where each balance is the text that follows its account's name.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h800dp")
public class AssetTransferTest extends AppTest {

    /** 资产 → 资产互转: 50 from 现金 to 微信 moves both balances; the same account on both sides is refused. */
    @Test
    public void aTransferMovesMoneyBetweenTwoAccounts() {
        AppDriver app = new AppDriver();
        openTransferOf50(app, "13800002002");
        pick(app, R.id.tv_asset_transfer_source, "现金");
        pick(app, R.id.tv_asset_transfer_destination, "现金");
        app.click(R.id.tv_asset_transfer_save);
        // The refusal is only a toast and the transfer screen stays open, so the destination can
        // be picked again without starting over.
        assertEquals("转入账号不能和转出账号一样", app.lastToast());
        pick(app, R.id.tv_asset_transfer_destination, "微信");
        app.click(R.id.tv_asset_transfer_save);

        app.waitFor(AssetControlActivity.class, 5000);
        // A balance is read as the text right after its account name. For example, texts [..,
        // "现金", "-50.00", .., "微信", "50.00"] meet both conditions.
        app.until(() -> java.util.Objects.equals("-50.00", app.texts().get(app.texts().indexOf("现金") + 1)) && java.util.Objects.equals("50.00", app.texts().get(app.texts().indexOf("微信") + 1)), 10000);
        List<String> texts = app.texts();
        assertEquals("-50.00", texts.get(texts.indexOf("现金") + 1));
        assertEquals("50.00", texts.get(texts.indexOf("微信") + 1));
    }

    /** A new user signs in, opens 资产 → 资产互转 and types 50 as the amount. */
    public static void openTransferOf50(AppDriver app, String mobile) {
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn(mobile);
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_asset);
        app.waitFor(AssetControlActivity.class, 5000);
        // The one-second idle gives the asset screen time to show its 资产互转 entry before clickText
        // looks for it.
        app.idle(1000);
        app.clickText("资产互转");
        app.waitFor(AssetTransferActivity.class, 5000);

        app.click(R.id.tv_asset_transfer_amount);
        View keypad = app.popup();
        // On the popup keypad, 5, 0 and save enter the amount 50, with a 100 ms idle after each
        // key.
        for (int key : new int[]{R.id.tvFive, R.id.tvZero, R.id.btnSave}) {
            keypad.findViewById(key).performClick();
            app.idle(100);
        }
    }

    /**
     * Clicks a source or destination field, picks the named account in AssertListActivity and
     * waits to be back on the transfer screen.
     */
    public static void pick(AppDriver app, int field, String account) {
        app.click(field);
        app.waitFor(AssertListActivity.class, 5000);
        // The 500 ms idle lets the account list fill in before the account name is searched for.
        app.idle(500);
        app.clickText(account);
        app.waitFor(AssetTransferActivity.class, 5000);
    }
}
