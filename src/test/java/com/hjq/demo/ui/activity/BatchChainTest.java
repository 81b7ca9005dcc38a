/*
 * Checks batch link conversion on the shopping tab. After sign-in the test taps the last child of
 * the window's decor view, then opens batch conversion. Before any conversion, the reconversion
 * button and the success count must be hidden. The input gets two lines: a goods link containing
 * 100001 and a link to an unknown host. After 转换, the status, success count and fail count must
 * read 转链成功, 1 and 1. The buttons then swap, and the input text keeps the goods link while the
 * unknown link is removed.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.demo.R;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;

/** J83: batch link conversion turns the pasted goods links into the user's own and counts the ones it could not. */
public class BatchChainTest extends AppTest {

    @Test
    public void batchConversionReplacesTheLinksAndCountsSuccessesAndFailures() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800000831");
        app.click(R.id.rl_main_bottom_taobaoke);
        TaoBaoKeMainActivity shop = app.waitFor(TaoBaoKeMainActivity.class, 5000);
        // The one-second idle lets the shop screen settle before its decor view is inspected.
        app.idle(1000);
        ViewGroup decor = (ViewGroup) shop.getWindow().getDecorView();
        // The last child of the decor view is drawn above the others, so it is tapped before the
        // batch entry is clicked.
        app.tap(decor.getChildAt(decor.getChildCount() - 1));
        app.click(R.id.ll_batch_chain);
        TaoBaoKeMineBatchChainActivity batch = app.waitFor(TaoBaoKeMineBatchChainActivity.class, 5000);
        assertFalse(batch.findViewById(R.id.tv_reconversion).isShown() || batch.findViewById(R.id.tv_success_count).isShown());
        // The two links sit on separate lines; only the first should convert, giving one success
        // and one failure.
        app.enter(R.id.et_input, "原味坚果礼盒 500克 https://item.example/100001\n不认识的链接 https://nowhere.example/1");
        app.click(R.id.tv_conversion);
        // The status and both counts are updated asynchronously, so the wait covers all three
        // texts.
        app.until(() -> java.util.Objects.equals("转链成功", ((TextView) batch.findViewById(R.id.tv_conversion_status)).getText().toString()) && java.util.Objects.equals("1", ((TextView) batch.findViewById(R.id.tv_success_count)).getText().toString()) && java.util.Objects.equals("1", ((TextView) batch.findViewById(R.id.tv_fail_count)).getText().toString()), 10000);
        assertEquals("转链成功", ((TextView) batch.findViewById(R.id.tv_conversion_status)).getText().toString());
        assertEquals("1", ((TextView) batch.findViewById(R.id.tv_success_count)).getText().toString());
        assertEquals("1", ((TextView) batch.findViewById(R.id.tv_fail_count)).getText().toString());
        // After conversion, the reconversion button and the counts are shown and the conversion
        // button is hidden.
        assertTrue(batch.findViewById(R.id.tv_reconversion).isShown() && batch.findViewById(R.id.tv_success_count).isShown() && !batch.findViewById(R.id.tv_conversion).isShown());
        String converted = ((TextView) batch.findViewById(R.id.et_input)).getText().toString();
        // The converted text still contains the goods id 100001 and no longer contains the unknown
        // host.
        assertTrue(converted, converted.contains("100001") && !converted.contains("nowhere"));
    }
}
