/*
 * Seeds three shopping red envelopes on the test server, then walks the shop's Mine tab. It copies
 * the WeChat id, opens the envelope list, tries an expired and a usable envelope, and follows the
 * 京东红包 into the second shopping page. Started activities are read from Robolectric's queue, so
 * each getNextStartedActivity call consumes one intent.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.helper.ClipboardHelper;
import com.jalviren.cashbook.AppDriver;
import com.jalviren.cashbook.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/**
 * J86: the WeChat id is copied with a confirmation; the shopping red envelopes show usable and
 * expired ones, and only a usable one leads on to shopping; a JD one leads to JD's page, where a
 * category tab's goods show whole on a phone's screen (text measured as drawn) and open on a tap.
 */
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopRedEnvelopeTest extends AppTest {

    @Test
    public void weChatIdIsCopiedAndOnlyAUsableRedEnvelopeLeadsToShopping() {
        AppDriver app = new AppDriver();
        app.firstRun(R.id.ll_normal, screen -> { });
        app.signIn("13800000861");
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24 * 3600 * 1000L;
        // The expiry times straddle now: the first and third end a day from now and the second
        // ended a day ago, so only the second should read 已过期.
        AppDriver.server().giveShopRedPacket("13800000861", "0", "淘宝购物红包", "5.00", System.currentTimeMillis() + day);
        AppDriver.server().giveShopRedPacket("13800000861", "3", "拼多多红包", "3.00", System.currentTimeMillis() - day);
        AppDriver.server().giveShopRedPacket("13800000861", "2", "京东红包", "4.00", System.currentTimeMillis() + day);
        app.click(R.id.rl_main_bottom_taobaoke);
        TaoBaoKeMainActivity shop = app.waitFor(TaoBaoKeMainActivity.class, 5000);
        app.idle(1000);
        ViewGroup decor = (ViewGroup) shop.getWindow().getDecorView();
        app.tap(decor.getChildAt(decor.getChildCount() - 1));
        app.click(R.id.rl_taobaoke_main_bottom_mine);

        app.click(R.id.ll_mine_wechat);
        TaoBaoKeMineWeChatActivity wechat = app.waitFor(TaoBaoKeMineWeChatActivity.class, 5000);
        app.click(R.id.tv_copy);
        assertNotNull(app.dialog());
        // The copy is checked on the clipboard itself, not only by the dialog appearing.
        assertEquals("wechat_demo001", ClipboardHelper.getText().toString());
        app.dialog().dismiss();
        wechat.finish();
        app.waitFor(TaoBaoKeMainActivity.class, 5000);

        app.click(R.id.ll_mine_envelope);
        TaoBaoKeMineRedEnvelopeActivity envelopes = app.waitFor(TaoBaoKeMineRedEnvelopeActivity.class, 5000);
        app.until(() -> app.texts().containsAll(java.util.Arrays.asList("淘宝购物红包", "5.00", "去使用", "拼多多红包")), 10000);
        assertTrue(app.current() + " " + app.texts(), app.texts().containsAll(java.util.Arrays.asList("淘宝购物红包", "5.00", "去使用", "拼多多红包")));
        // Reads the second laid-out row, the expired envelope, and requires its button to say 已过期.
        TextView expired = ((RecyclerView) envelopes.findViewById(R.id.rv)).getChildAt(1).findViewById(R.id.tv_go);
        assertEquals("已过期", expired.getText().toString());
        expired.performClick();
        app.idle(300);
        // Tapping the expired button starts nothing, so the envelope list stays the current
        // screen.
        assertSame(envelopes, app.follow());
        app.clickText("去使用");
        assertEquals(TaoBaoKeMainActivity.class.getName(), org.robolectric.Shadows.shadowOf(envelopes).getNextStartedActivity().getComponent().getClassName());

        // a JD envelope leads to JD's page; the 数码 tab's goods shows down to its 月销 line
        RecyclerView list = envelopes.findViewById(R.id.rv);
        // Scrolling first ensures position 2 has a bound view holder, because
        // findViewHolderForAdapterPosition returns null for an item that is not laid out.
        list.scrollToPosition(2);
        app.idle(300);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_go).performClick();
        app.waitFor(TaoBaoKeMainSecondActivity.class, 5000);
        ArrayList<View> tabs = new ArrayList<>();
        // findViewsWithText appends matches to tabs on each poll, so the loop ends once any view
        // whose text contains 数码 has turned up, and the first one is tapped.
        app.until(() -> {
            app.current().findViewById(R.id.mi_taobaoke_main_second).findViewsWithText(tabs, "数码", View.FIND_VIEWS_WITH_TEXT);
            return !tabs.isEmpty();
        }, 10000);
        app.tap(tabs.get(0));
        app.until(() -> app.texts().contains("月销：15800"), 10000);
        assertTrue(app.texts().toString(), app.texts().contains("月销：15800"));
        app.clickText("月销：15800");
        app.waitFor(TaoBaoKeGoodDetailActivity.class, 5000);
    }
}
