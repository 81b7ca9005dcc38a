/*
 * Checks that a transfer appears in the source account's history and opens its own detail screen.
 * AssetTransferTest's helpers sign in, type 50 and pick 现金 as source and 微信 as destination, and
 * the transfer is saved. The 现金 account's first month is then expanded, and its row must show 转出,
 * -50.00 and the running balance 余额：-50.00. Clicking that row opens AssetTransferDetailActivity,
 * whose amount, source and destination fields are read with the text helper.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J40, J42: a transfer shows in the source account's month list and opens its detail. */
@Config(qualifiers = "w360dp-h800dp")
public class AssetTransferDetailTest extends AppTest {

    @Test
    public void aTransferInAnAccountsHistoryOpensItsDetail() {
        AppDriver app = new AppDriver();
        AssetTransferTest.openTransferOf50(app, "13800002042");
        AssetTransferTest.pick(app, R.id.tv_asset_transfer_source, "现金");
        AssetTransferTest.pick(app, R.id.tv_asset_transfer_destination, "微信");
        app.click(R.id.tv_asset_transfer_save);
        app.waitFor(AssetControlActivity.class, 5000);
        // Waiting for -50.00 on the asset list makes sure the transfer is stored before the
        // account is opened.
        app.until(() -> app.texts().contains("-50.00"), 10000);
        app.clickText("现金");

        AssetControlDetailActivity detail = app.waitFor(AssetControlDetailActivity.class, 5000);
        ExpandableListView months = detail.findViewById(R.id.expand_list);
        app.until(() -> months.getChildCount() > 0, 10000);
        // Flat position 0 expands the first month group, and the transfer row then sits at flat
        // position 1.
        months.performItemClick(months.getChildAt(0), 0, 0);
        app.until(() -> months.getChildCount() > 1, 10000);
        List<String> texts = app.texts();
        assertTrue(app.current() + " " + texts, texts.contains("转出") && texts.contains("-50.00") && texts.contains("余额：-50.00"));
        months.performItemClick(months.getChildAt(1), 1, 0);

        AssetTransferDetailActivity shown = app.waitFor(AssetTransferDetailActivity.class, 5000);
        // The detail screen shows the amount unsigned as 50.00, while the source account's list
        // shows -50.00.
        assertEquals(app.current() + " " + app.texts(), "50.00", text(shown, R.id.tv_asset_transfer_detail_amount));
        assertEquals("现金", text(shown, R.id.tv_asset_transfer_detail_source));
        assertEquals("微信", text(shown, R.id.tv_asset_transfer_detail_destination));
    }

    /**
     * Casts the found view to TextView. A view of another type would make this throw
     * ClassCastException.
     */
    private static String text(AssetTransferDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
