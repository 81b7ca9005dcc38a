package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h800dp")
public class AssetAddTest extends AppTest {

    /**
     * Mine → 资产 lists the accounts with net worth; 添加 → 现金 adds one, refusing an empty or taken name; 储蓄卡 adds a bank's card;
     * 信用卡 adds a card whose figure is owed (负债), and spending with it raises its 欠款.
     */
    @Test
    public void aCashAccountIsAddedWithItsBalanceAndCountsInNetWorth() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002001");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_asset);
        app.waitFor(AssetControlActivity.class, 5000);
        app.until(() -> app.texts().containsAll(List.of("资金账户", "现金", "微信", "支付宝")), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(List.of("资金账户", "现金", "微信", "支付宝")));

        app.click(R.id.tv_asset_control_add);
        app.waitFor(AssetAddActivity.class, 5000);
        app.clickText("现金");
        AssetAddEditActivity form = app.waitFor(AssetAddEditActivity.class, 5000);
        TextView name = form.findViewById(R.id.et_account_add_edit_name);
        ((TextView) form.findViewById(R.id.tv_account_add_edit_amount)).setText("100");
        name.setText("");
        app.click(R.id.tv_account_add_edit_save);
        assertEquals("请输入账户名称", app.lastToast());
        name.setText("现金");
        app.click(R.id.tv_account_add_edit_save);
        app.until(() -> java.util.Objects.equals("账户名称已存在", app.lastToast()), 10000);
        assertEquals("账户名称已存在", app.lastToast());
        name.setText("零钱包");
        app.click(R.id.tv_account_add_edit_save);

        app.waitFor(AssetControlActivity.class, 5000);
        app.until(() -> app.texts().contains("零钱包") && java.util.Objects.equals("100.00", app.text(R.id.tv_asset_control_net_asset)), 10000);
        List<String> texts = app.texts();
        assertTrue(app.current() + " " + app.texts(), texts.contains("零钱包"));
        assertEquals("100.00", app.text(R.id.tv_asset_control_net_asset));

        // 储蓄卡 lists the banks; the bank picked names the new card account
        addCard(app, "储蓄卡", "招商银行", "500");
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("招商银行"));

        // 信用卡: the figure entered under 负债 is owed, so it counts as debt and lowers the net worth
        List<String> creditForm = addCard(app, "信用卡", "工商银行", "800");
        assertTrue(creditForm.toString(), creditForm.contains("负债"));
        assertEquals(List.of("600.00", "800.00", "-200.00"), List.of(app.text(R.id.tv_asset_control_asset),
                app.text(R.id.tv_asset_control_debt), app.text(R.id.tv_asset_control_net_asset)));

        // paying 50 with the card raises what is owed on it, on Mine and in the card's 欠款
        app.current().finish();
        app.waitFor(HomeActivity.class, 5000);
        AssetRecordEditTest.payFifty(app, "工商银行");
        app.click(R.id.rl_main_bottom_mine);
        app.until(() -> "850.00".equals(app.text(R.id.tv_mine_asset_debt)), 10000);
        assertEquals(List.of("600.00", "850.00", "-250.00"), List.of(app.text(R.id.tv_mine_asset_total),
                app.text(R.id.tv_mine_asset_debt), app.text(R.id.tv_mine_asset_balance)));
        app.click(R.id.ll_mine_asset);
        app.waitFor(AssetControlActivity.class, 5000);
        app.until(() -> app.texts().contains("工商银行"), 10000);
        app.clickText("工商银行");
        app.waitFor(AssetControlDetailActivity.class, 5000);
        app.until(() -> "850.00".equals(app.text(R.id.tv_asset_control_detail_balance)), 10000);
        assertTrue(app.texts().toString(), app.texts().contains("当前欠款"));
        assertEquals("850.00", app.text(R.id.tv_asset_control_detail_balance));
    }

    /** Adds a card of the type (储蓄卡, 信用卡) at the bank with the amount, and returns the texts its form showed. */
    private static List<String> addCard(AppDriver app, String type, String bank, String amount) {
        app.click(R.id.tv_asset_control_add);
        app.waitFor(AssetAddActivity.class, 5000);
        app.clickText(type);
        app.waitFor(AssetBankListActivity.class, 5000);
        app.clickText(bank);
        AssetAddEditActivity form = app.waitFor(AssetAddEditActivity.class, 5000);
        List<String> texts = app.texts();
        ((TextView) form.findViewById(R.id.tv_account_add_edit_amount)).setText(amount);
        app.click(R.id.tv_account_add_edit_save);
        app.waitFor(AssetControlActivity.class, 5000);
        app.until(() -> app.texts().contains(bank), 10000);
        return texts;
    }
}
