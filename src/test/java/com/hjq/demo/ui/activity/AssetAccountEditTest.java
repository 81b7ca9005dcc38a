/*
 * Takes one account through its detail screen: a balance correction, a rename that first collides
 * and then succeeds, and a delete. Each step is judged by the texts or toast that follow it.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Fixes the screen at 360 by 800 dp so the layout the test clicks through is the same on every
 * run.
 */
@Config(qualifiers = "w360dp-h800dp")
public class AssetAccountEditTest extends AppTest {

    /**
     * 资产 → an account: its balance is corrected, then 编辑 renames it (a name another account has
     * is refused) and 删除 removes it from the list.
     */
    @Test
    public void anAccountIsAdjustedRenamedAndDeleted() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800002003");
        app.click(R.id.rl_main_bottom_mine);
        app.click(R.id.ll_mine_asset);
        app.waitFor(AssetControlActivity.class, 5000);
        // Gives the account list time to load before a row is tapped by its text.
        app.idle(1000);
        app.clickText("微信");
        AssetControlDetailActivity detail = app.waitFor(AssetControlDetailActivity.class, 5000);
        app.idle(500);

        app.click(R.id.iv_asset_control_detail_balance_edit);
        // A confirm step comes before the amount can be entered.
        app.click(R.id.tv_confirm);
        app.enterInDialog("88.5");
        app.click(R.id.tv_input_confirm);
        // The entered 88.5 is shown with two decimals, as 88.50.
        app.until(() -> java.util.Objects.equals("88.50", ((TextView) detail.findViewById(R.id.tv_asset_control_detail_balance)).getText().toString()), 10000);
        assertEquals("88.50", ((TextView) detail.findViewById(R.id.tv_asset_control_detail_balance)).getText().toString());

        app.clickText("编辑");
        SettingAssetEditActivity edit = app.waitFor(SettingAssetEditActivity.class, 5000);
        assertEquals("the edit screen shows the adjusted balance", "88.50",
                ((TextView) edit.findViewById(R.id.et_setting_asset_edit_amount)).getText().toString());
        TextView name = edit.findViewById(R.id.et_setting_asset_edit_name);
        // Text is set on the field directly rather than typed; 支付宝 is the name of another existing
        // account, so the save is refused with a toast and the screen stays.
        name.setText("支付宝");
        app.click(R.id.tv_bottom_right);
        app.until(() -> java.util.Objects.equals("账户名称已存在", app.lastToast()), 10000);
        assertEquals("账户名称已存在", app.lastToast());
        name.setText("微信零钱");
        app.click(R.id.tv_bottom_right);
        app.waitFor(AssetControlDetailActivity.class, 5000);
        // The detail screen shows the new name once the save succeeds.
        assertTrue(app.texts().contains("微信零钱"));

        app.clickText("编辑");
        app.waitFor(SettingAssetEditActivity.class, 5000);
        // The left bottom button deletes the account, after a confirm prompt.
        app.click(R.id.tv_bottom_left);
        app.clickText("确认");
        app.waitFor(AssetControlActivity.class, 5000);
        // Only the edited account leaves the list: the other account is still shown.
        app.until(() -> !app.texts().contains("微信零钱") && app.texts().contains("支付宝"), 10000);
        assertFalse(app.current() + " " + app.texts(), app.texts().contains("微信零钱"));
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("支付宝"));
    }
}
