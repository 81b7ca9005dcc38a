package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.params.RecordParams;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J15, J19: an order with principal and commission, entered not returned, shows in the wz list; its
 * principal is marked returned, it is edited (its commission stays unreturned), then deleted; one
 * recorded offline is marked returned on the device.
 */
public class BrushOrderTest extends AppTest {

    @Test
    public void anOrderShowsInTheOrderList() throws Exception {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_brush, screen -> { });
        app.waitFor(MainSettingActivity.class, 3000).finish();
        app.waitFor(HomeActivity.class, 3000);
        HomeActivity home = app.signIn("13800002929");
        app.click(R.id.tv_main_tab_wz);
        app.click(R.id.rl_main_bottom_center);
        app.waitFor(PlatformListActivity.class, 5000);
        app.clickText("淘宝");
        KeepAccountBrushActivity order = app.waitFor(KeepAccountBrushActivity.class, 5000);
        field(order, "本金数额").setText("100");
        field(order, "佣金数额").setText("8");
        ((CheckBox) ((View) field(order, "是否还款（若关闭，默认为已还款）").getParent()).findViewById(R.id.cb_brush_field)).setChecked(false);
        app.clickText("保存");
        app.waitFor(HomeActivity.class, 5000);
        app.until(() -> app.texts().contains("单量：1 异常单：0"), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("单量：1 异常单：0"));
        View orders = home.findViewById(R.id.rv_fragment_main_list_wz);
        app.until(() -> orders.findViewById(R.id.content) != null, 10000);
        // the day's header and the platform's row name each figure: principal and commission
        List<String> rows = shown(orders, new java.util.ArrayList<>());
        assertTrue(rows.toString(), java.util.Collections.indexOfSubList(rows, java.util.Arrays.asList("佣金：", "8.00", "本金：", "100.00")) >= 0);
        assertTrue(rows.toString(), java.util.Collections.indexOfSubList(rows, java.util.Arrays.asList("本金", "100.00", "佣金", "8.00")) >= 0);
        List<MainNormalSectionItem> stored = stored();
        assertEquals(1, stored.size());
        assertEquals("淘宝", stored.get(0).getPlatformName());
        assertEquals(0, new BigDecimal("100").compareTo(new BigDecimal(stored.get(0).getPrincipal())));
        assertEquals(0, new BigDecimal("8").compareTo(new BigDecimal(stored.get(0).getCommission())));

        openOrder(app, home);
        // each value of the detail stands by its field's name
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("平台", "淘宝", "本金", "100.00", "佣金", "8.00")));
        app.click(R.id.tv_principal_status_toggle);
        assertEquals(1, (int) stored().get(0).getIsClearPrincipal());
        app.idle(1000);

        // an edit closes the detail; opened again it shows the new commission, still not returned
        app.clickText("编辑");
        field(app.waitFor(KeepAccountBrushActivity.class, 5000), "佣金数额").setText("15");
        app.clickText("保存");
        assertTrue(app.follow() instanceof HomeActivity);
        TextView unreturned = home.findViewById(R.id.tv_fragment_main_part_two_second_amount);
        app.until(() -> "15.00".contentEquals(unreturned.getText()), 10000);
        assertEquals("15.00", unreturned.getText().toString());
        assertEquals(0, AppDriver.call("GET", "api/v1/record/detail?tId=" + stored().get(0).getId(), null)
                .getAsJsonObject().get("isClearCommission").getAsInt());
        openOrder(app, home);
        assertEquals("15.00", ((TextView) app.current().findViewById(R.id.tv_commission_amount)).getText().toString());
        app.clickText("删除");
        app.clickText("确认");
        app.waitFor(HomeActivity.class, 5000);
        app.until(() -> stored().isEmpty() && app.texts().contains("单量：0 异常单：0"), 10000);
        assertTrue(stored().isEmpty());
        assertTrue(app.current() + " " + app.texts(), app.texts().contains("单量：0 异常单：0"));

        // offline, an order recorded then is marked principal returned from its row, and the device keeps that
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        recordOrder(app, "淘宝", "100", "8");
        app.until(() -> orders.findViewById(R.id.content) != null, 10000);
        int principal = stored().get(0).getIsClearPrincipal();
        orders.findViewById(R.id.content).performLongClick();
        ListView entries = listIn(app.popup());
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        app.idle(500);
        // read from the device's table, not from the objects the session keeps
        MyApplication.getDatabase().getMainNormalSectionItemDao().detachAll();
        assertEquals(1 - principal, (int) stored().get(0).getIsClearPrincipal());
    }

    /** The list inside a pop-up's content. */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** The words shown in a view and its children, in order. */
    private static List<String> shown(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** Opens the detail of the first order under the open platform group on Home. */
    private static void openOrder(AppDriver app, HomeActivity home) {
        View list = home.findViewById(R.id.rv_fragment_main_list_wz);
        app.until(() -> list.findViewById(R.id.content) != null, 10000);
        list.findViewById(R.id.content).performClick();
        app.waitFor(KeepAccountBrushEditNextActivity.class, 5000);
    }

    private static List<MainNormalSectionItem> stored() {
        RecordParams orders = new RecordParams();
        orders.setRecordType(1);
        return CashbookDatabase.searchRecords(orders);
    }

    /** Records an order on the platform from the Home screen's centre button. */
    static void recordOrder(AppDriver app, String platform, String principal, String commission) {
        app.click(R.id.rl_main_bottom_center);
        app.waitFor(PlatformListActivity.class, 5000);
        app.clickText(platform);
        KeepAccountBrushActivity order = app.waitFor(KeepAccountBrushActivity.class, 5000);
        field(order, "本金数额").setText(principal);
        field(order, "佣金数额").setText(commission);
        app.clickText("保存");
        app.waitFor(HomeActivity.class, 5000);
    }

    /** The input of the order field with the given label. */
    static EditText field(KeepAccountBrushActivity order, String label) {
        ViewGroup fields = order.findViewById(R.id.ll_brush_custom);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View row = fields.getChildAt(i);
            if (label.contentEquals(((TextView) row.findViewById(R.id.tv_brush_field_name)).getText())) {
                return row.findViewById(R.id.et_brush_field);
            }
        }
        throw new AssertionError("no field " + label);
    }
}
