package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RadioButton;

import com.hjq.demo.R;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.params.RecordParams;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J16, J20: a withdrawal recorded signed in from the centre button shows in the tx list, is marked received, then deleted. */
public class WithdrawalBillTest extends AppTest {

    @Test
    public void aWithdrawalShowsInTheWithdrawList() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        app.signIn("13800002020");
        app.click(R.id.tv_main_tab_tx);
        recordWithdrawal(app, "淘宝", "3", "0");
        app.until(() -> app.texts().contains("本月提现30.00元，来自1个平台"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("本月提现30.00元，来自1个平台") && app.texts().contains("未到账"));

        app.clickText("淘宝");
        app.waitFor(KeepAccountTxEditActivity.class, 5000);
        // the detail names each value, and the type picked on the form (principal and commission)
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("提现金额", "30.00", "提现类型", "本佣")));
        // the server's copy gets a photo, which the list reloaded after the status change carries
        long id = stored().get(0).getId();
        AppDriver.call("PUT", "api/withdraw/v1", "{\"id\":" + id + ",\"imgUrls\":\"" + AppDriver.server().baseUrl() + "cashbook/a.jpg\"}");
        app.click(R.id.tv_status_toggle);
        app.until(() -> !stored().isEmpty() && Integer.valueOf(2).equals(stored().get(0).getStatus()), 10000);
        assertEquals(Integer.valueOf(2), stored().get(0).getStatus());
        // the stand-in keeps the status the app sends
        assertTrue(AppDriver.call("POST", "api/withdraw/v1/list", "{}").toString().contains("\"statusStr\":\"已到账\""));
        // the photo, deleted in the album screen of 修改, is gone from the withdrawal once it is saved
        app.current().onBackPressed();
        app.waitFor(HomeActivity.class, 5000);
        app.clickText("淘宝");
        app.waitFor(KeepAccountTxEditActivity.class, 5000);
        app.click(R.id.tv_brush_bottom_right);
        app.waitFor(KeepAccountTxActivity.class, 5000);
        app.until(() -> "1".equals(app.text(R.id.tv_brush_photos_count)), 5000);
        app.click(R.id.cl_brush_photos);
        app.waitFor(PhotoGalleryActivity.class, 5000);
        app.clickText("删除");
        app.current().onBackPressed();
        app.waitFor(KeepAccountTxActivity.class, 5000);
        app.click(R.id.tv_brush_bottom_right);
        app.waitFor(HomeActivity.class, 5000);
        app.until(() -> "".equals(AssetRecordEditTest.imgUrls(id)), 10000);
        assertEquals("", AssetRecordEditTest.imgUrls(id));
        app.clickText("淘宝");
        app.waitFor(KeepAccountTxEditActivity.class, 5000);
        app.idle(1000);
        app.click(R.id.tv_brush_bottom_left);
        app.clickText("确认");
        app.waitFor(HomeActivity.class, 5000);
        app.until(() -> stored().isEmpty(), 10000);
        assertTrue(stored().isEmpty());

        // offline, the day's header built from the device counts a new (unreceived) withdrawal as 未到账
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        recordWithdrawal(app, "淘宝", "2", "0");
        app.until(() -> app.scrollTo(R.id.rv_fragment_main_list_tx) != null && app.texts().contains("淘宝"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("未到账：") && !app.texts().contains("已到账："));
    }

    private static List<MainNormalSectionItem> stored() {
        RecordParams withdrawals = new RecordParams();
        withdrawals.setRecordType(3);
        return CashbookDatabase.searchRecords(withdrawals);
    }

    /** Records a withdrawal of principal and commission (本佣) from the platform from the Home screen's centre button, typing the amount's keys. */
    static void recordWithdrawal(AppDriver app, String platform, String... keys) {
        app.click(R.id.rl_main_bottom_center);
        app.waitFor(PlatformListActivity.class, 5000);
        app.idle(300);
        app.clickText(platform);
        app.waitFor(KeepAccountTxActivity.class, 5000);
        app.click(R.id.tv_tx_amount);
        View pad = app.popup();
        for (String key : keys) {
            RecordDetailTest.tapText(pad, key);
            app.idle(100);
        }
        RadioButton both = app.current().findViewById(R.id.rb_tx_type_all);
        assertEquals("本佣", both.getText().toString());
        both.performClick();
        app.clickText("保存");
        app.waitFor(HomeActivity.class, 5000);
    }
}
