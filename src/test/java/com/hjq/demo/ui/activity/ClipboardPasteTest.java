/*
 * Puts a shared goods text on the system clipboard and opens the shopping tab. The paste screen
 * must show the goods and its amounts, and the clipboard must end up empty. Buying then opens item
 * 100001 through a view intent, and the link must carry an R number other than the copied R1.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J82: a goods link copied in another app is recognised when the shopping screen opens, shown with
 * its rebate, and bought through the user's own rebate link; the clipboard is emptied.
 */
public class ClipboardPasteTest extends AppTest {

    @Test
    public void aCopiedGoodsLinkIsRecognisedAndBoughtThroughTheUsersRebateLink() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800000821");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The title is on the first line and the link on the second; relationId R1 marks the link
        // as someone else's.
        String friend = "原味坚果礼盒 500克\n" + AppDriver.server().baseUrl() + "taoke/item/100001?relationId=R1";
        clipboard.setPrimaryClip(ClipData.newPlainText("text", friend));
        app.click(R.id.rl_main_bottom_taobaoke);
        ClipboardInfoActivity paste = app.waitFor(ClipboardInfoActivity.class, 5000);
        // All four checks are polled together for up to 10000 ms so the lookup can land. The
        // asserts below repeat them one by one so a failure shows which one broke.
        app.until(() -> ((TextView) paste.findViewById(R.id.tv_name)).getText().toString().endsWith("原味坚果礼盒 500克") && java.util.Objects.equals("¥2.50", ((TextView) paste.findViewById(R.id.tv_share_amount)).getText().toString()) && java.util.Objects.equals("¥12.50", ((TextView) paste.findViewById(R.id.tv_buy_amount)).getText().toString()) && java.util.Objects.equals("", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText())), 10000);
        assertTrue(((TextView) paste.findViewById(R.id.tv_name)).getText().toString().endsWith("原味坚果礼盒 500克"));
        assertEquals("¥2.50", ((TextView) paste.findViewById(R.id.tv_share_amount)).getText().toString());
        assertEquals("¥12.50", ((TextView) paste.findViewById(R.id.tv_buy_amount)).getText().toString());
        // String.valueOf turns a missing text into "null", so this passes only when the clip was
        // replaced by empty text.
        assertEquals("", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));

        app.click(R.id.ll_buy);
        Intent buy = app.nextStarted(10000);
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // Any R followed by digits passes except R1.
        assertTrue(buy.getDataString(), buy.getDataString().matches(".*/taoke/item/100001\\?relationId=R\\d+")
                && !buy.getDataString().endsWith("relationId=R1"));
        assertTrue(paste.isFinishing());
    }
}
